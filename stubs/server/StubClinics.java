/*
 * Stands in for the web service's SearchNearHospital: the clinics of data.json's "clinics" in the
 * area asked for, nearest the position sent first, worked out from their coordinates.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class StubClinics {

	/** At most this many clinics are sent. */
	private static final int MOST = 10;

	/**
	 * The area's clinics nearest (longitude, latitude), with 距离 in km; an FF message when the
	 * area has none or the position is no number.
	 */
	static String near(JSONObject data, String longitude, String latitude, String area) throws JSONException {
		double lon, lat;
		try {
			lon = Double.parseDouble(longitude);
			lat = Double.parseDouble(latitude);
		} catch (RuntimeException e) {
			return StubService.ff("位置信息有误");
		}
		JSONArray clinics = data.getJSONArray("clinics");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < clinics.length(); i++) {
			JSONObject clinic = clinics.getJSONObject(i);
			if (clinic.getString("area").equals(area)) {
				String[] at = clinic.getString("坐标").split(",");
				double km = distance(lat, lon, Double.parseDouble(at[1]), Double.parseDouble(at[0]));
				found.add(new JSONObject(clinic.toString()).put("距离", String.format("%.2f", km)));
			}
		}
		if (found.isEmpty()) {
			return StubService.ff("您所在的地区暂无门诊信息");
		}
		found.sort((a, b) -> Double.compare(a.optDouble("距离"), b.optDouble("距离")));
		JSONArray list = new JSONArray();
		for (JSONObject clinic : found.subList(0, Math.min(MOST, found.size()))) {
			clinic.remove("area");
			list.put(clinic);
		}
		return StubService.list(list);
	}

	/** Great-circle distance in km. */
	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
