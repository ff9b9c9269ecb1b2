// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * There is no map engine to start, so this does nothing.
	 */
	public static void initialize(Context context) {
	}
}
