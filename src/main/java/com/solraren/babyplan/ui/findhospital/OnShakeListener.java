/*
 * Callback that ShakeListener calls each time a sampled accelerometer change is large enough to
 * count as a shake.
 */
package com.solraren.babyplan.ui.findhospital;

public interface OnShakeListener {

    void onShake();
}
