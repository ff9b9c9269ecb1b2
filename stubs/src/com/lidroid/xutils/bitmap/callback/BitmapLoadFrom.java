/*
 * Small stand-in for xUtils' BitmapLoadFrom, written for this project: where a displayed bitmap
 * came from.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	DISK_CACHE, URI
}
