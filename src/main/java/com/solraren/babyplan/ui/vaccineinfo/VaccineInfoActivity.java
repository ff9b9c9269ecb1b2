/*
 * Displays a web page in a WebView, using the URL stored in the application under "url" or a fixed
 * default when none is stored. init configures the view and installs VaccineWebViewClient and
 * VaccineWebChromeClient. It then posts message 0 to VaccineInfoHandler to show the loading
 * dialog; the chrome client posts message 1 when progress reaches 100, which hides it. The chrome
 * client also writes the package-visible customView and customViewCallback fields when it swaps
 * the WebView in contentLayout for a full-screen view and back. Back presses walk the page history
 * before leaving.
 */
package com.solraren.babyplan.ui.vaccineinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaccineinfo)
/**
 * 疫苗信息页
 * @see VaccineInfoHandler 信息处理引擎
 * @see VaccineWebViewClient 浏览器引擎
 * @see VaccineWebChromeClient 网页辅助引擎
 * @see LoadingDialog 加载等待窗口
 */
public class VaccineInfoActivity extends BaseActivity{
	//标签
	private final String TAG=VaccineInfoActivity.class.getSimpleName();
	//加载等待窗口
	LoadingDialog loadingDialog;
	//网页辅助类
	private WebChromeClient chromeClient=null;
	//网页自定义view
	View customView=null;
	//自定义view响应回调
	WebChromeClient.CustomViewCallback customViewCallback=null;
	//信息处理引擎
	Handler loadingHandler=new VaccineInfoHandler(this);
	
	//注入浏览器控件
	@ViewInject(R.id.webview)
	WebView webView;
	//注入内容控件
	@ViewInject(R.id.linearlayout)
	LinearLayout contentLayout;
	
	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		//注入视图
		ViewUtils.inject(this);
		//加载等待窗口
		loadingDialog=new LoadingDialog(this);
		//声明允许js脚本
		webView.getSettings().setJavaScriptEnabled(true);
		//允许js打开新窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//设置web控件
		webView.setWebViewClient(new VaccineWebViewClient(this));
		//设置浏览器辅助类
		chromeClient=new VaccineWebChromeClient(this);;
		webView.setWebChromeClient(chromeClient);
		//设置缓存模式,不使用缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		//设置屏幕适应模式
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		//禁掉滚动条
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		//在UA后追加标识
		String ua=webView.getSettings().getUserAgentString();
		// The marker is appended to the WebView's existing user agent, so the default string stays
		// in front; the leading space separates the two.
		ua+=" Rong/2.0";
		webView.getSettings().setUserAgentString(ua);
		//禁止缩放
		webView.getSettings().setSupportZoom(false);
		//启用插件
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		//设置浏览器支持窗口自适应
		webView.getSettings().setLoadWithOverviewMode(true);
		//显示加载等待
		loadingHandler.sendEmptyMessage(0);
		//取得需要打开的网页url
		String url=(String) application.getValue("url");
		// The show message was queued just above, before any page loads, on the same handler that
		// later receives the chrome client's hide message, so it is handled first. With no stored
		// url, a fixed default page is opened.
		if(url==null){
			webView.loadUrl("http://site-two.example/BacQuestion/");
		}else{
			webView.loadUrl(url);
		}
		//恢复浏览器
		if(savedInstanceState!=null){
			// Runs after loadUrl, so when a saved bundle exists the WebView's back/forward list is
			// rebuilt from it.
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void loadData() {
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the WebView's history into the bundle that init later hands to restoreState.
		webView.saveState(outState);
	}
	
	@Override
	public void onBackPressed() {
		//浏览器后退
		if(webView.canGoBack()){
			// Pages are stepped back one at a time. Only when no history is left is any
			// full-screen view taken down and the activity finished; onHideCustomView does nothing
			// when no such view is shown.
			webView.goBack();
		}else{
			//退出全屏模式
			chromeClient.onHideCustomView();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed and the WebView released before super.onDestroy runs.
		loadingDialog.dismiss();
		AppUtils.releaseWebView(webView);
		super.onDestroy();
	}
}
