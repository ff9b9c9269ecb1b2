/*
 * Small stand-in for xUtils' OnClick, written for this project. Marks a public void m(View)
 * method of an activity; ViewUtils.inject sets it as the click listener of every id in value.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int[] value();
}
