// Plain stand-in for the Baidu Map SDK (not rebuilt): no map server; the reverse geocode is worked out
// from a small table of city centres.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * A reverse geocode names the city whose centre is nearest the point, when it lies within 100 km;
 * farther points are not found. The answer comes on the main thread.
 */
public class GeoCoder {

	/** province, city, latitude and longitude of the city centre */
	private static final Object[][] CITIES = {
			{ "河北省", "石家庄市", 38.0428, 114.5149 }, { "河北省", "唐山市", 39.6305, 118.1802 },
			{ "河北省", "秦皇岛市", 39.9354, 119.6005 }, { "河北省", "邯郸市", 36.6256, 114.5391 },
			{ "河北省", "邢台市", 37.0706, 114.5044 }, { "河北省", "保定市", 38.8739, 115.4646 },
			{ "河北省", "张家口市", 40.8244, 114.8875 }, { "河北省", "承德市", 40.9510, 117.9633 },
			{ "河北省", "沧州市", 38.3037, 116.8388 }, { "河北省", "廊坊市", 39.5380, 116.6838 },
			{ "河北省", "衡水市", 37.7389, 115.6707 }, { "", "北京市", 39.9042, 116.4074 } };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * After this, answers still on their way reach no listener.
	 */
	public void destroy() {
		listener = null;
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		double nearest = 100000;
		for (Object[] city : CITIES) {
			double distance = option.location == null ? nearest
					: DistanceUtil.getDistance(option.location, new LatLng((Double) city[2], (Double) city[3]));
			if (distance < nearest) {
				nearest = distance;
				result.error = SearchResult.ERRORNO.NO_ERROR;
				result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
				result.addressDetail.city = (String) city[1];
				result.address = city[0] + "" + city[1] + String.format("(距市中心%.1f公里)", distance / 1000);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}
}
