/*
 * Shows one recipe's web page. init reads the RecipeEntity stored under "recipeitem" in the shared
 * application values, and when its URL is non-empty, loadPage configures the ProgressWebView and
 * loads that URL. loadPage also attaches a WebViewKeyListener so the back key first steps back
 * through web history. onDestroy passes the view to AppUtils.releaseWebView before the base
 * teardown runs.
 */
package com.solraren.babyplan.ui.cookbook;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.RecipeEntity;
import com.solraren.babyplan.utils.widget.ProgressWebView;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 食谱内容activity.
 *
 */
@ContentView(R.layout.activity_recipe_info)
public class CookBookInfoActivity extends BaseActivity {

    /**
     * xUtils标注控件
     */
    @ViewInject(R.id.tv_title_txt)
    private TextView titleText;
    /**
     * Package-private so WebViewKeyListener can call canGoBack and goBack on it.
     */
    @ViewInject(R.id.webView)
    ProgressWebView webView;
    private WebSettings settings;

    private void loadPage(String url) {
        settings = webView.getSettings();
        // 开启 JavaScript 支持
        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        // 数据库文件的存储路径
        String cacheDirPath = getApplicationContext().getDir(
                "database", Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // Web database storage goes into the app-private "database" directory fetched just above.
        settings.setDatabasePath(cacheDirPath);
        // 自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 按返回键时先回退网页
        webView.setOnKeyListener(new WebViewKeyListener(this));

        webView.loadUrl(url);  // 加载 url
    }

    //	处理 btn_left 按钮的 OnClick 事件
    @Override
    public void Pre(View v) {
        finish();
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        ViewUtils.inject(this);

        titleText.setText(getResources().getString(R.string.activity_recipeinfo_top_name));
        // The list screen must have stored an entity here before this activity starts; if the
        // value is missing, getUrl throws a NullPointerException.
        RecipeEntity entity = (RecipeEntity) application.getValue("recipeitem");
        String url = entity.getUrl();
        // With a null or empty URL nothing is loaded, so the page stays blank and only the title
        // shows.
        if (!(url == null || url.isEmpty())) {
            loadPage(url);
        }


    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy, while the activity is still intact.
        AppUtils.releaseWebView(webView);
        super.onDestroy();
    }
}
