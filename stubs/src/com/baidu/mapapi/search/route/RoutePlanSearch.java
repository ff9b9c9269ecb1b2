// Plain stand-in for the Baidu Map SDK (not rebuilt): no map server; routes are worked out from the
// positions given.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * A route runs from the start east or west to the end's longitude, then north or south to the end:
 * one step per leg, each told in metres. With no start or end, or more than 1000 km between them,
 * the route is not found. Answers come on the main thread; after destroy() none is delivered.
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

	/**
	 * Fills the line from start to end with one step per leg; false when there is no route.
	 */
	private static <T> boolean plan(RouteLine<T> line, PlanNode from, PlanNode to, String verb,
			BiFunction<RouteNode, String, T> step) {
		if (from == null || to == null || from.location == null || to.location == null
				|| DistanceUtil.getDistance(from.location, to.location) > 1000000) {
			return false;
		}
		LatLng corner = new LatLng(from.location.latitude, to.location.longitude);
		LatLng[] points = { from.location, corner, to.location };
		List<T> steps = new ArrayList<T>();
		for (int i = 0; i < 2; i++) {
			long metres = Math.round(DistanceUtil.getDistance(points[i], points[i + 1]));
			String direction = i == 0 ? (points[1].longitude > points[0].longitude ? "东" : "西")
					: (points[2].latitude > points[1].latitude ? "北" : "南");
			if (metres > 0 || (i == 1 && steps.isEmpty())) {
				steps.add(step.apply(RouteNode.location(points[i]), "向" + direction + verb + metres + "米"
						+ (i == 1 ? "，到达终点" : "")));
			}
		}
		line.setStarting(RouteNode.location(from.location));
		line.setTerminal(RouteNode.location(to.location));
		line.setSteps(steps);
		return true;
	}

	private static <L> List<L> lines(L line, boolean found) {
		List<L> lines = new ArrayList<L>();
		lines.add(line);
		return found ? lines : null;
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		WalkingRouteLine line = new WalkingRouteLine();
		result.routeLines = lines(line, plan(line, option.from, option.to, "步行", WalkingRouteLine.WalkingStep::new));
		result.error = result.routeLines == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		DrivingRouteLine line = new DrivingRouteLine();
		result.routeLines = lines(line, plan(line, option.from, option.to, "驾车", DrivingRouteLine.DrivingStep::new));
		result.error = result.routeLines == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
	}

	public void transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		TransitRouteLine line = new TransitRouteLine();
		result.routeLines = lines(line, plan(line, option.from, option.to, "乘公交", TransitRouteLine.TransitStep::new));
		result.error = result.routeLines == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
