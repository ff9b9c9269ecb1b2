/*
 * Routes WebView events back into VaccineInfoActivity. Page console output is logged with its
 * source and line number. Reaching progress 100 sends message 1 to the activity's loadingHandler,
 * which hides the loading dialog. Full-screen requests swap views inside the activity's
 * contentLayout. onShowCustomView and onHideCustomView share the activity's customView and
 * customViewCallback fields, which hold the view currently shown in place of the WebView.
 */
package com.solraren.babyplan.ui.vaccineinfo;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solraren.babyplan.utils.widget.Log2;

/**
 * 网页辅助引擎
 *
 */
public class VaccineWebChromeClient extends WebChromeClient{
	final VaccineInfoActivity activity;
	
	public VaccineWebChromeClient(VaccineInfoActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Log2.logInfo("ZR", consoleMessage.message()+" at "+consoleMessage.sourceId()+":"+consoleMessage.lineNumber());
		return super.onConsoleMessage(consoleMessage);
	}
	
	@Override
	public void onHideCustomView() {
		// Acts only while a custom view is shown, so calling it from onBackPressed with nothing
		// shown has no effect.
		if(activity.customView!=null){
			//退出全屏模式,移除自定义视图
			activity.contentLayout.removeView(activity.customView);
			activity.customView=null;
			//重新显示浏览器视图
			activity.contentLayout.addView(activity.webView);
			activity.customViewCallback.onCustomViewHidden();;
		}
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		//如果加载完成隐藏等待窗口
		if(newProgress==100){
			activity.loadingHandler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}
	
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// A second request while a custom view is already shown is refused by telling its callback
		// at once that it is hidden.
		if(activity.customView!=null){
			callback.onCustomViewHidden();
		}else{
			//先移除浏览器视图，再加入自定义视图
			activity.contentLayout.removeView(activity.webView);
			activity.contentLayout.addView(view);
			activity.customView=view;
			activity.customViewCallback=callback;
		}
	}
}
