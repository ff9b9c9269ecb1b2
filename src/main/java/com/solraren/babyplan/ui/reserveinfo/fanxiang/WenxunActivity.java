/*
 * Opens an inquiry web page for one baby inside a WebView, with JavaScript, file access and DOM
 * storage on and caching off. The days extra picks the inquiry type, and the index extra picks the
 * baby. Two JavaScript interfaces are exposed, under the names injs and contactsAction. The page
 * URL carries the area, user id, baby number, inquiry type and today's date. If any of the three
 * ids is empty, the activity finishes without loading anything.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppUtils;

/**
 * 接种问询
 * 
 */
public class WenxunActivity extends BaseActivity {
	private WebView webView = null;
	private Handler handler = new Handler();
	/**
	 * Stays 0 unless days is 0, 3 or 5.
	 */
	private int inquiryType = 0; // 问询类型
	private int babyIndex = 0; // 宝宝序号

/**
 * Intent extra keys that callers use for the day count and the baby index.
 */
public static String EXTRA_DAYS = "days" ;
public static String EXTRA_INDEX = "index" ;
	
	@Override
	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_wenxun);
		TextView titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText("接种问询");
		Intent intent = getIntent();
		int day = intent.getIntExtra(EXTRA_DAYS,0) ;
		babyIndex = intent.getIntExtra(EXTRA_INDEX,0) ;
		// The mapping is days 0 to type 2, days 3 to type 1, and days 5 to type 3; any other value
		// keeps type 0.
		if (day == 0) {
			inquiryType = 2;
		} else if (day == 3) {
			inquiryType = 1;
		} else if (day == 5) {
			inquiryType = 3;
		}
		webView = (WebView) findViewById(R.id.webview);
		// Both interfaces are registered before any page loads, so page scripts can call them from
		// the start.
		webView.addJavascriptInterface(new ConsultPageHolder(this),"injs");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		// LOAD_NO_CACHE makes each load fetch the page again instead of using cached copies.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(new ConsultActivityHolder(this),"contactsAction"); // 供js调用
		webView.setWebViewClient(new WenxunWebViewClient(this));
		webView.setWebChromeClient(new ConsultWebChromeClient(this));
		String areaId = application.getAreaId().trim();
		String userId = application.getUserId_2().trim();
		// Reads the babyNums field directly; the index comes from the intent and defaults to 0.
		String babyId = ((String)application.babyNums.get(babyIndex)).trim();
		// All three values are trimmed first, so whitespace-only ids also close the screen.
		if (areaId.isEmpty()||userId.isEmpty()||babyId.isEmpty()){
			finish();
		}else{
			// The host is taken from a system property, or the given default when that property is
			// unset; stype is fixed at 1, and time is today's date in yyyy-MM-dd.
			String url = "http://" + System.getProperty("ip.203.0.113.10", "203.0.113.10") + "/Inquiries.aspx?area="
					+ areaId + "&p="
					+ userId + "&bn="
					+ babyId + "&itype="
					+ inquiryType
					+ "&stype=1&time="
					+ AppUtils.formatCurrentDate("yyyy-MM-dd");
			webView.loadUrl(url); // 加载请求的url
		}
	}

	@Override
	public void loadData() {

	}
}
