// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

/**
 * A point of interest on the map. Nothing is drawn, so none is ever clicked.
 */
public class MapPoi {
}
