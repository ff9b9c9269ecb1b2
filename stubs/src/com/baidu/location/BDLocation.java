// Plain stand-in for the Baidu Location SDK (not rebuilt): the fix is the position that a setting gives.
package com.baidu.location;

/**
 * One location fix in degrees.
 */
public class BDLocation {

	private double latitude;
	private double longitude;

	/**
	 * The fix that a setting "latitude,longitude" names, or null when it names none.
	 */
	static BDLocation fromSetting(String setting) {
		String[] parts = setting == null ? new String[0] : setting.split(",");
		if (parts.length != 2) {
			return null;
		}
		BDLocation location = new BDLocation();
		try {
			location.latitude = Double.parseDouble(parts[0].trim());
			location.longitude = Double.parseDouble(parts[1].trim());
		} catch (NumberFormatException e) {
			return null;
		}
		return location;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
