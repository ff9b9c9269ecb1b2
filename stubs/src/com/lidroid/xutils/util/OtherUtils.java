/*
 * Small stand-in for xUtils' OtherUtils, written for this project. Only the default user agent
 * is needed (HttpManager passes a null context).
 */
package com.lidroid.xutils.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class OtherUtils {

	public static String getUserAgent(Context context) {
		return "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "
				+ Locale.getDefault().toString().replace('_', '-').toLowerCase(Locale.US) + "; "
				+ Build.MODEL + " Build/" + Build.ID + ") AppleWebKit/533.1 (KHTML, like Gecko)"
				+ " Version/4.0 Mobile Safari/533.1";
	}
}
