// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.core;

/**
 * One step of a route: where it begins and what to do there.
 */
public class RouteStep {

	private RouteNode entrace;
	private String instructions;

	protected RouteStep(RouteNode entrace, String instructions) {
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
