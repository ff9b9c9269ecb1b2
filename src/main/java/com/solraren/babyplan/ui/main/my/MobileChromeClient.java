/*
 * Browser-chrome callbacks for Mobile10086's WebView. JavaScript alert and confirm calls and
 * geolocation requests become non-cancelable Android dialogs, and their button listeners answer
 * the pending callback. Storage quotas are raised whenever the page runs out, and load progress
 * and page title are mirrored onto the activity. The dialogs are built on the held activity, so
 * that activity must still be alive when the page raises them.
 */
package com.solraren.babyplan.ui.main.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * WebChromeClient子类
 *
 */
class MobileChromeClient extends WebChromeClient {
	final Mobile10086 activity;
	MobileChromeClient(Mobile10086 activity) {
		this.activity = activity;
	}

	@Override
	public void onExceededDatabaseQuota(String url_, String databaseIdentifier,
			long currentQuota, long estimatedSize, long totalUseQuota,
			WebStorage.QuotaUpdater quotaUpdater)
	{
		// Grants twice the page's estimate and ignores the current and total figures; e.g. an
		// estimate of 5,000,000 bytes gives a 10,000,000-byte quota.
		quotaUpdater.updateQuota(estimatedSize * 2);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("Geolocation");
		b.setMessage(origin);
		b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The third argument false means the choice is not retained, so the same origin is
				// prompted again on its next request.
				callback.invoke(origin, true, false);
			}
		});
		b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, false, false);
			}
		});
		// Non-cancelable, so the dialog closes only through a button and the callback is always
		// invoked.
		b.setCancelable(false);
		b.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);  
		b.setTitle("Alert");  
		b.setMessage(message);
		b.setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result));  
		b.setCancelable(false);
		b.create();
		b.show(); 
		// Returning true tells WebView the app shows its own dialog, so the JsResult must be
		// answered by the button listener.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);  
		b.setTitle("confirm");  
		b.setMessage(message);  
		b.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, result));  
		b.setNegativeButton(android.R.string.cancel, new JsCancelClickListener(this, result));  
		// Without Back or outside-touch dismissal, the page's confirm() can only end through one
		// of the two buttons.
		b.setCancelable(false);
		b.create();
		b.show(); 
		return true;
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		final int PROGRESS_FACTOR = 100;
		// WebView reports 0 to 100 while the window progress feature runs to 10000, so e.g. 45
		// becomes 4500.
		activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * PROGRESS_FACTOR);
		super.onProgressChanged(webView, progress);
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
		final long MB_FACTOR = 2;
		// Grants double the space needed; e.g. 3,000,000 bytes needed gives a 6,000,000-byte cache
		// quota.
		quotaUpdater.updateQuota(spaceNeeded * MB_FACTOR);
	}

	@Override
	public void onReceivedTitle(WebView webView, String title) {
		// The page title replaces the activity title each time a title arrives.
		activity.setTitle(title);
		super.onReceivedTitle(webView, title);
	}

}
