/*
 * Callback for one order-status query: onStart counts the attempt on the service's shared counter,
 * a response goes to the service to judge, and a transport failure schedules another delayed
 * query.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OrderQueryCallback extends RequestCallBack<String> {

	final WXMessageService service;
	
	OrderQueryCallback(WXMessageService service) {
		this.service = service;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Retries only while an order id is set, fewer than 5 attempts have started and payment is
		// not confirmed; onStart has already counted this attempt, so a failing fifth request ends
		// the cycle.
		if (service.orderId != null && !service.orderId.isEmpty() && service.retryCount < 5)
			if (!service.paySuccess) {
				Log2.logDebug("-----------onFailure----------");
				service.queryOrderAfterDelay(service.orderId);
			}
    }

    @Override
    public void onLoading(long arg0, long arg1, boolean arg2) {

    }

    @Override
    public void onStart() {
        service.retryCount ++;
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        String jsonResult = arg0.result;
        Log2.logDebug("-----------onSuccess----------" + jsonResult);
        service.handleQueryResult(jsonResult);
    }
    

}
