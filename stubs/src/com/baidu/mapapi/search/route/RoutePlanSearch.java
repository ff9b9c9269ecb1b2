// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * With no search service, every route search is answered on the main thread with a result whose
 * error is RESULT_NOT_FOUND. After destroy() no answer is delivered.
 */
public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					WalkingRouteResult result = new WalkingRouteResult();
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					DrivingRouteResult result = new DrivingRouteResult();
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
	}

	public void transitSearch(TransitRoutePlanOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					TransitRouteResult result = new TransitRouteResult();
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					listener.onGetTransitRouteResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
