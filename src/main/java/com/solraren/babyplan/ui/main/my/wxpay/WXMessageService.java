/*
 * Polls the order-status endpoint after payment. onStartCommand takes the order id from the intent
 * and schedules a query 5 s later. OrderQueryCallback counts each attempt in retryCount and hands
 * responses to handleQueryResult, which reschedules until the order is paid or the limit is
 * reached. A reply of 200 broadcasts action.wxpay with ISSUCCESS OK, and a non-200 reply to the
 * fifth attempt broadcasts FAIL.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class WXMessageService extends Service{

	public static String EXTRA_ORDER_ID = "orderid";
	String orderId;
	boolean paySuccess;
	int retryCount = 0;
	private final int maxRetry = 5;
	private final Handler delayHandler = new Handler();

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent leaves orderId null, so no query is scheduled.
		orderId = intent != null ? intent.getStringExtra(EXTRA_ORDER_ID) : null;
        Log2.logDebug("mOrderId = " + orderId);
        
        if (orderId != null && ! orderId.isEmpty()) {
        	if (!paySuccess)
        		queryOrderAfterDelay(orderId);
        }
		
		return super.onStartCommand(intent, flags, startId);
	}

	final void queryOrderAfterDelay(String orderId) {
		// 5 秒后再查询，不阻塞主线程
		delayHandler.postDelayed(new OrderQueryRunnable(this, orderId), 5000);
	}

	final void queryOrder(String orderId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_no", AppUtils.encryptParam(orderId));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://forphone.example" + AppConfig.wxOrderQueryUrl, params,
				new OrderQueryCallback(this));
	}

	final void handleQueryResult(String jsonResult) {
		if (jsonResult != null) {
			try {
				// 提取Json，消除html，判断是否支付成功
				jsonResult = AppUtils.stripHtml(AppUtils.extractStringValue(jsonResult));
				Log2.logDebug(">>>" + jsonResult);
				if (jsonResult != null && !jsonResult.isEmpty()) {
					Log2.logDebug(jsonResult);
					if (jsonResult.trim().equals("200")) {
						paySuccess = true;
						// 广播事件
						Intent intent = new Intent();
						intent.putExtra("ISSUCCESS", "OK");
						intent.setAction("action.wxpay");
						sendBroadcast(intent);
					} else {
						// retryCount is bumped in the callback's onStart, so 5 here means the
						// fifth request returned something other than 200; the finally block then
						// stops, as 5 is not below maxRetry.
						if (retryCount >= 5) {
							Intent intent = new Intent();
							intent.putExtra("ISSUCCESS", "FAIL");
							intent.setAction("action.wxpay");
							sendBroadcast(intent);
						}
					}
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				// Runs after a paid result, a non-200 value or a parse exception, so a parse error
				// still retries; once paySuccess is set no new query is posted.
				if (orderId != null && !orderId.isEmpty() && retryCount < maxRetry)
					if (!paySuccess)
						queryOrderAfterDelay(orderId);
			}
		} else if (orderId != null && !orderId.isEmpty() && retryCount < maxRetry){
			if (!paySuccess) 
				queryOrderAfterDelay(orderId);
		}
	}

}
