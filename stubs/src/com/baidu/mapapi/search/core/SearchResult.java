// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.core;

/**
 * Base of all search answers; error tells whether the search found anything.
 */
public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error;
}
