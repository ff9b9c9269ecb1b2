/*
 * Small stand-in for xUtils' ViewUtils, written for this project. inject(Activity) sets the
 * layout named by @ContentView, fills @ViewInject fields with findViewById and makes each
 * @OnClick method the click listener of the views it names. The activity's class and its
 * superclasses (up to the Android ones) are searched.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		for (Class<?> cls = activity.getClass(); isOwnClass(cls); cls = cls.getSuperclass()) {
			ContentView contentView = cls.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		for (Class<?> cls = activity.getClass(); isOwnClass(cls); cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject != null) {
					setField(field, activity, activity.findViewById(viewInject.value()));
				}
			}
			// Only @OnClick methods are bound here. xUtils' own ViewUtils also binds its other
			// event annotations, such as @OnLongClick and @OnItemClick.
			for (Method method : cls.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					for (int id : onClick.value()) {
						View view = activity.findViewById(id);
						if (view != null) {
							view.setOnClickListener(new MethodClickListener(activity, method));
						}
					}
				}
			}
		}
	}

	private static boolean isOwnClass(Class<?> cls) {
		return cls != null && !cls.getName().startsWith("android.")
				&& !cls.getName().startsWith("java.");
	}

	private static void setField(Field field, Object target, View view) {
		try {
			field.setAccessible(true);
			field.set(target, view);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException("view " + view + " does not fit field " + field, e);
		}
	}

	private static class MethodClickListener implements View.OnClickListener {

		private final Object target;
		private final Method method;

		MethodClickListener(Object target, Method method) {
			this.target = target;
			this.method = method;
			method.setAccessible(true);
		}

		@Override
		public void onClick(View v) {
			try {
				method.invoke(target, v);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			}
		}
	}
}
