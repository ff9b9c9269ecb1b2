/*
 * Reloads the hospital list through the activity's loadHospitals method each time a shake is
 * reported.
 */
package com.solraren.babyplan.ui.findhospital;

class PositionRefreshListener implements OnShakeListener {
    final FindPositonAndHosActivity activity;

    PositionRefreshListener(FindPositonAndHosActivity findpositonandhosactivity) {
        activity = findpositonandhosactivity;
    }

    @Override
    public void onShake() {
        activity.loadHospitals();
    }
}
