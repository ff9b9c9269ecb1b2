/*
 * Gives the hospital path WebView its browser chrome. Load progress goes to the window progress
 * bar and the page title becomes the activity title. JavaScript alert and confirm calls, and
 * geolocation requests, are shown as native dialogs that answer the callback the WebView passed
 * in. Storage quota requests are granted at twice the requested size.
 */
package com.solraren.babyplan.ui.findhospital;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class HosPathChromeClient extends WebChromeClient {

	final HosPathActivity activity;

	HosPathChromeClient(HosPathActivity activity){
		this.activity = activity;
	}
	// 设置网页加载的进度条
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The window progress feature counts from 0 to 10000 while WebView reports 0 to 100, so 45
		// percent becomes 4500.
		activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				newProgress * 100);
		super.onProgressChanged(view, newProgress);
	}


	// 设置应用程序的标题 title
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}


	// 处理 alert 弹出框
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		final JsResult res = result;
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("Alert");
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok, new AlertOkListener(this,res));
		// Without this, Back could close the dialog with no button pressed, and the result would
		// be left unanswered while the page waits.
		b.setCancelable(false);
		b.create();
		b.show();

		// Returning true tells the WebView that this code shows the dialog and will answer the
		// result itself.
		return true;
	}

	// 处理confirm弹出框
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		final JsResult res = result;
		AlertDialog.Builder b2 = new AlertDialog.Builder(activity);
		b2.setTitle("confirm");
		b2.setMessage(message);
		b2.setPositiveButton(android.R.string.ok,
				new ConfirmOkListener(this,res));
		b2.setNegativeButton(android.R.string.cancel,
				new ConfirmCancelListener(this,res));
		b2.setCancelable(false);
		b2.create();
		b2.show();
		return true;
	}


	// 设置定位的权限
	@Override
	public void onGeolocationPermissionsShowPrompt(
			final String origin,
			final GeolocationPermissions.Callback callback) {
		AlertDialog.Builder b3 = new AlertDialog.Builder(activity);
		b3.setTitle("Location");
		// Both buttons answer the callback, and the dialog cannot be cancelled, so each prompt
		// ends in exactly one decision.
		b3.setMessage("是否允许 " + origin + " 获取您的位置？");
		b3.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The third argument is false, so the permission is not remembered and the
						// same origin is asked again next time.
						callback.invoke(origin, true, false);
					}
				});
		b3.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				});
		b3.setCancelable(false);
		b3.create();
		b3.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	// 扩充缓存的容量
	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier,
			long quota, long estimatedDatabaseSize, long totalQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// The new quota is double the estimated size: an estimate of 5 MB grants 10 MB.
		quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
	}

	// 扩充缓存的容量
	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// The same doubling applies here: needing 2 MB grants 4 MB.
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}
}
