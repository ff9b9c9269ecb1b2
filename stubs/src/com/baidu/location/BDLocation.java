// Plain stand-in for the Baidu Location SDK (not rebuilt): no location device, so no fix is delivered.
package com.baidu.location;

/**
 * One location fix in degrees.
 */
public class BDLocation {

	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
