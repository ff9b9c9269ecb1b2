/*
 * Fetches prepay data for one order off the UI thread. A GET on the pay URL returns JSON, and when
 * retcode is 0 its prepayid, noncestr, timestamp, package and sign fields fill the request object
 * passed to the activity's wxApi.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import com.solraren.babyplan.utils.widget.HttpUtil;
import com.solraren.babyplan.utils.widget.Log2;

import org.json.JSONObject;

class PrepayThread extends Thread {

	final PayActivity activity;
	String payUrl;

	public PrepayThread(PayActivity activity, String payUrl) {
		super();
		this.activity = activity;
		this.payUrl = payUrl;
	}

	@Override
	public void run() {
		try {
			byte[] buf = HttpUtil.httpGet(payUrl);
			if (buf != null && buf.length > 0) {
				// Bytes are decoded with the platform default charset before parsing.
				String content = new String(buf);
				JSONObject json = new JSONObject(content);
				// A non-zero retcode only logs retmsg; nothing is passed to wxApi and the user
				// sees no message from this thread.
				if (json == null || json.getInt("retcode") != 0) {
					Log2.logDebug("返回" + json.getString("retmsg"));
				} else {
					Log2.logDebug("json = " + json);
					com.tencent.a.b.f.a_2 req = new com.tencent.a.b.f.a_2();
					req.c = "WX_APP_ID_PLACEHOLDER"; // 应用号的Appid
					req.d = "WX_PARTNER_ID_PLACEHOLDER"; // 商户号的PartnerId
					req.e = json.getString("prepayid");// 调起微信页面的预订单Id
					req.f = json.getString("noncestr");// 随机字符串
					req.g = json.getString("timestamp");// 时间戳
					req.h = json.getString("package");// 扩展字段
					req.i = json.getString("sign");// 签名
					req.j = "app data";// 附加数据
					Log2.logDebug("正常调起支付");
					activity.wxApi.a(req);// 调用微信接口
				}
			} else {
				Log2.logDebug("服务器请求错误");
			}
		} catch (Exception e) {
			// 请求或解析失败时不调起支付
			Log2.logDebug("异常：" + e.getMessage());
		}
	}

}
