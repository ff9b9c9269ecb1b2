/*
 * Holds one order id, so that a later run calls service.queryOrder for exactly that order.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

/**
 * 延时到点后查询订单是否已支付
 */
class OrderQueryRunnable implements Runnable {

	final WXMessageService service;
	private final String orderId;

	OrderQueryRunnable(WXMessageService service, String orderId) {
		this.service = service;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		service.queryOrder(orderId);
	}
}
