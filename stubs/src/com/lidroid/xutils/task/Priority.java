/*
 * Small stand-in for xUtils' Priority, written for this project. RequestParams hands it to
 * HttpHandler; the project never picks another level, so only the default one exists.
 */
package com.lidroid.xutils.task;

public enum Priority {
	DEFAULT
}
