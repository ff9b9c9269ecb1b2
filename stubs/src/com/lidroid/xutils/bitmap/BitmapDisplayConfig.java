/*
 * Small stand-in for xUtils' BitmapDisplayConfig, written for this project: the settings of one
 * display() call, handed to its callback. The project reads none of them.
 */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
