// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

	/**
	 * One step of the route: where it begins and what to do there.
	 */
	public static class WalkingStep {

		private RouteNode entrace;
		private String instructions;

		public RouteNode getEntrace() {
			return entrace;
		}

		public String getInstructions() {
			return instructions;
		}
	}
}
