/*
 * Reports whether a service with the given fully qualified class name appears in the
 * running-services list that ActivityManager returns.
 */
package com.solraren.babyplan.utils.umpush;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务状态工具
 */
public class ServiceUtils {

	/**
	 * 按完整类名判断服务是否正在运行
	 */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(Integer.MAX_VALUE);
		// A null list counts as not running.
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			// The comparison is exact and case-sensitive, and className must not be null.
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
