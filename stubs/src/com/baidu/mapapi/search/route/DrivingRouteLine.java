// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

	/**
	 * One step of the route: where it begins and what to do there.
	 */
	public static class DrivingStep {

		private RouteNode entrace;
		private String instructions;

		DrivingStep(RouteNode entrace, String instructions) {
			this.entrace = entrace;
			this.instructions = instructions;
		}

		public RouteNode getEntrace() {
			return entrace;
		}

		public String getInstructions() {
			return instructions;
		}
	}
}
