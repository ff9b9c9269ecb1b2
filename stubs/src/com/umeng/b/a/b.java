/*
 * Stand-in for the Umeng SDK device/app info helper under its obfuscated name: the version code
 * and version name of the running app, read from the PackageManager.
 */
package com.umeng.b.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class b {

	/** The app's version code, or "" when the package info can't be read. */
	public static String a(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	/** The app's version name, or "" when the package info can't be read. */
	public static String b(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
