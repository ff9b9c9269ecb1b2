/*
 * Marks methods, kept at runtime, with target ids; EventBase names ViewPager's page-change
 * listener, its setter and onPageSelected.
 */
package com.lidroid.xutils.view.annotation.event;

import android.support.v4.view.ViewPager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@EventBase(listenerType = ViewPager.OnPageChangeListener.class, listenerSetter = "setOnPageChangeListener", methodName = "onPageSelected")
public @interface OnPageChanged {
    int[] value();

    /**
     * Defaults to a one-element array holding 0.
     */
    int[] parentId() default 0;
}
