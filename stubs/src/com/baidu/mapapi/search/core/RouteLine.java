// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * A planned route: where it starts, where it ends and its steps.
 */
public class RouteLine<T> {

	private RouteNode starting;
	private RouteNode terminal;
	private List<T> steps;

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public List<T> getAllStep() {
		return steps;
	}

	public void setStarting(RouteNode starting) {
		this.starting = starting;
	}

	public void setTerminal(RouteNode terminal) {
		this.terminal = terminal;
	}

	public void setSteps(List<T> steps) {
		this.steps = steps;
	}
}
