/*
 * Shows a web page whose URL and title come from the shared application store. A fixed default
 * page is used when no URL is stored. init configures the WebView and attaches ViewClient and
 * ChromeClient, which write back into the package-visible fields here. Loading feedback runs
 * through progressHandler: message 0 here shows the dialog, and ChromeClient sends 1 at full
 * progress to hide it. Back navigation walks the page history before leaving the screen.
 */
package com.solraren.babyplan.ui.reserveinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.vaccineinfo.VaccineInfoActivity;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Description: 展示网页，实现html的播放
 */
@ContentView(value = R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {

    private final String tag = VaccineInfoActivity.class.getSimpleName();
    @ViewInject(R.id.title)
    private TextView titleText;
    @ViewInject(R.id.linearlayout)
    LinearLayout container;
    @ViewInject(R.id.webview)
    WebView webView;
    LoadingDialog loadingDialog;
    private WebChromeClient chromeClient = null;
    View customView = null;
    WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * The handler is created with the activity, so it exists before init posts the show message.
     */
    Handler progressHandler = new ProgressHandler(this);

    @Override
    public void Pre(View view) {
        finish();
    }

    @Override
    public void init() {
        ViewUtils.inject(this);
        loadingDialog = new LoadingDialog(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new ViewClient(this));
        chromeClient = new ChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        String userAgent = webView.getSettings().getUserAgentString();
        // The app marker is appended to the default user agent, so servers can still see the
        // normal browser identity.
        webView.getSettings().setUserAgentString(userAgent + " AppClient/2.0");
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);


        // The dialog is shown before loadUrl, and it stays up until ChromeClient reports progress
        // 100.
        progressHandler.sendEmptyMessage(0);

        String webUrl = (String) application.getValue("url");
        String webTitle = (String) application.getValue("title");
        // Without a stored URL, the default page loads and the title text is left unchanged.
        if (webUrl == null) {
            webView.loadUrl("http://web.vaccine.example/BacQuestion/");
        } else {
            webView.loadUrl(webUrl);
            titleText.setText(webTitle);
        }

        // A saved WebView state restores the previous page history after the initial load has been
        // requested.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and only leaves once none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Any shown custom view is taken down first, so its callback is told before the
            // activity finishes.
            chromeClient.onHideCustomView();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        webView.saveState(outState);

    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class's teardown runs.
        AppUtils.releaseWebView(webView);
        super.onDestroy();
    }

}
