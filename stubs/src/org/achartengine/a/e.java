/*
 * Stand-in for the AChartEngine point style (PointStyle) under its obfuscated name.
 */
package org.achartengine.a;

public enum e {
	CIRCLE, DIAMOND, POINT
}
