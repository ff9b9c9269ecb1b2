/*
 * Stands in for the VIP part of the app's server: opening VIP at the business hall (HaveBaby) or by
 * SMS (OpenSms), the price packages of an area (GetPricePackage), the WeChat prepay order of the
 * order host (/index.asp on port 8082) and the order query (WxOrderQuery). Nothing here makes an
 * account paid: an order counts as paid only when the data records its account's payment, which
 * only a test's own StubServer.setPaid does.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class StubVip {

	private final StubService service;
	/** mobiles that asked the business hall to open VIP */
	private final Set<String> applied = new HashSet<String>();
	/** order number -> the mobile of the account that ordered */
	private final Map<String, String> orders = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	StubVip(StubService service) {
		this.service = service;
	}

	/**
	 * The business hall's answer: the message and whether the application stands, as
	 * {"FF":"…","ok":1}; the app cuts the nine characters after the message.
	 */
	String haveBaby(String mobile, String area) throws JSONException {
		if (service.account(mobile) == null) return answer("您的手机号尚未注册宝贝计划，请先注册", 0);
		if (service.isPaid(mobile)) return answer("您已是宝贝计划VIP用户，无需重复开通", 0);
		JSONObject found = service.find("areas", "code", area);
		String hall = (found == null ? "" : found.optString("name")) + "营业厅";
		if (!applied.add(mobile)) return answer("您的手机号" + mobile + "已申请开通VIP，请尽快到" + hall + "办理", 1);
		return answer("您的手机号" + mobile + "开通VIP的申请已提交，请到" + hall + "办理，办理成功后重新登录即可使用VIP服务", 1);
	}

	private static String answer(String text, int ok) {
		return "{\"FF\":" + JSONObject.quote(text) + ",\"ok\":" + ok + "}";
	}

	/** The SMS answer in the messagelist shape; the app cuts the five characters after the message. */
	String openSms(String mobile, String area) throws JSONException {
		if (service.account(mobile) == null) return StubService.ff("您的手机号尚未注册宝贝计划，请先注册");
		service.sms.put(mobile, "回复“是”开通宝贝计划VIP服务，开通后重新登录即可使用。");
		return StubService.ff("您的手机号" + mobile + "已登记，开通短信已发送，请按短信提示回复");
	}

	String pricePackages(String area) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = service.data.getJSONArray("pricePackages");
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.optString("area").equals(area)) {
				items.put(new JSONObject().put("price", item.optString("price")).put("notes", item.optString("notes"))
						.put("code", item.optString("code")));
			}
		}
		return "{message:{info:" + items + "}}";
	}

	/** The prepay order for order_no (the account's mobile, a package code, a time) at order_price. */
	String prepay(Map<String, String> query) throws JSONException {
		String orderNo = String.valueOf(query.get("order_no"));
		String price = query.get("order_price");
		JSONArray all = service.data.getJSONArray("pricePackages");
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			String mobile = orderNo.length() > 11 ? orderNo.substring(0, 11) : "";
			if (item.optString("price").equals(price) && orderNo.startsWith(mobile + item.optString("code"))
					&& service.account(mobile) != null) {
				orders.put(orderNo, mobile);
				JSONObject reply = new JSONObject().put("retcode", 0).put("retmsg", "OK")
						.put("prepayid", "wx" + hex(10)).put("noncestr", hex(16))
						.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay");
				return reply.put("sign", sign(reply)).toString();
			}
		}
		return new JSONObject().put("retcode", -1).put("retmsg", "订单信息有误").toString();
	}

	/** "200" when the order was made here and its account's payment is recorded. */
	String orderQuery(String orderNo) {
		String mobile = orders.get(orderNo);
		return mobile != null && service.isPaid(mobile) ? "200" : "400";
	}

	private String hex(int bytes) {
		byte[] value = new byte[bytes];
		random.nextBytes(value);
		StringBuilder out = new StringBuilder();
		for (byte b : value) out.append(String.format("%02x", b));
		return out.toString();
	}

	private static String sign(JSONObject reply) throws JSONException {
		String text = "noncestr=" + reply.getString("noncestr") + "&package=" + reply.getString("package")
				+ "&prepayid=" + reply.getString("prepayid") + "&timestamp=" + reply.getString("timestamp");
		try {
			StringBuilder out = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				out.append(String.format("%02X", b));
			}
			return out.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
