/*
 * Holds one package's name, price and code as strings fixed at construction. The getters only read
 * them, so a package cannot change after it is created.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

/**
 * 套餐：名称、价格和订单号前缀
 */
class PricePackage {

	final PayActivity activity;
	private final String name;
	private final String price;
	private final String code;

	PricePackage(PayActivity activity, String name, String price, String code) {
		this.activity = activity;
		this.name = name;
		this.price = price;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getCode() {
		return code;
	}
}
