// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	/**
	 * One step of the route: where it begins and what to do there.
	 */
	public static class TransitStep {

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
