/*
 * Shows a story page in a ProgressWebView under the title bar. init injects the annotated views,
 * sets the title and configures the web view before it loads a fixed address. The back key steps
 * back through web history before leaving the page. The view is released when the activity is
 * destroyed.
 */
package com.solraren.babyplan.ui.audiobook;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.widget.ProgressWebView;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_storybook)
public class StoryBookActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_txt)
    private TextView tvTitle;
    ProgressWebView webView;


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDatabaseEnabled(true);
        // Web database files go in the app's private database directory.
        webSettings.setDatabasePath(this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // On a back key press, the web view goes back one page and consumes the event. With no
        // history, returning false lets the activity handle back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }

        });
        webView.loadUrl("http://t.m.beva.com/gushi");

    }

    @Override
    public void Pre(View v) {
        finish();
    }

    @Override
    public void init() {
        // Injection must come first, because it fills tvTitle, which the next line uses.
        ViewUtils.inject(this);
        tvTitle.setText("有声读物");
        webView = (ProgressWebView) findViewById(R.id.webView);
        initWebView();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onPause() {
        // Each pause reloads the current page before the superclass pause runs.
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppUtils.releaseWebView(webView);
        super.onDestroy();
    }
}
