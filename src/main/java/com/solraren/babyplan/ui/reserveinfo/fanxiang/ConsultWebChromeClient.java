/*
 * Supplies WebView browser-chrome behaviour for a WenxunActivity. Geolocation requests and
 * JavaScript alert and confirm calls become native dialogs, and storage quota requests are granted
 * at twice the requested size. Page progress and title are pushed to the activity window. The
 * alert and confirm dialogs hand their JsResult to small listener classes, which confirm or cancel
 * it when a button is pressed.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class ConsultWebChromeClient extends WebChromeClient {

    final WenxunActivity consultActivity;

    ConsultWebChromeClient(final WenxunActivity activity) {
        super();
        this.consultActivity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(consultActivity);

        builder.setTitle("提示");
        builder.setMessage(origin + " 请求获取您的位置信息");
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // invoke(origin, allow, retain): the request is granted or refused for
                        // this time only and the answer is not remembered.
                        callback.invoke(origin, true, false);
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
        // Not cancelable, so the dialog closes only through one of its two buttons and the
        // callback always gets an answer.
        builder.setCancelable(false);
        builder.create();
        builder.show();

        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                        long quota, long estimatedDatabaseSize, long totalQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        // For example, an estimated size of 5,000,000 bytes yields a new quota of 10,000,000.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalQuota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        // Same doubling rule for the app cache: 2,000 bytes needed gives a quota of 4,000.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // WebView reports progress from 0 to 100, while the window progress feature uses 0 to
        // 10000, so 50 percent becomes 5000.
        consultActivity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                progress * 100);
        super.onProgressChanged(view, progress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(consultActivity);

        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new JsAlertOkListener(this, jsResult));
        builder.setCancelable(false);
        builder.create();
        builder.show();

        // Returning true tells WebView that the dialog is handled here, and the script waits until
        // the JsResult is confirmed.
        return true;
    }

    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult jsResult) {

        AlertDialog.Builder builder = new AlertDialog.Builder(consultActivity);

        builder.setTitle("confirm");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new JsConfirmOkListener(this, jsResult));
        builder.setNegativeButton(android.R.string.cancel,
                new JsConfirmCancelListener(this, jsResult));
        // Not cancelable, so the JsResult is settled only through OK (confirm) or Cancel (cancel).
        builder.setCancelable(false);
        builder.create();
        builder.show();

        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The page title becomes the activity title.
        consultActivity.setTitle(title);
        super.onReceivedTitle(view, title);
    }

}
