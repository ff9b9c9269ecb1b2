/*
 * Stands in for the server's web methods behind the "my" pages: the user's nickname and a baby's
 * record. Changes are kept in the stand-in's data, so the next login reads them back.
 */
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class StubMyPages {

	/** The record fields the baby page sends, and the keys the data (and the login reply) keep them under. */
	private static final String[][] BABY_FIELDS = { { "babyname", "儿童姓名" }, { "babyidcard", "儿童身份证号" },
			{ "motheridcard", "母亲身份证号" }, { "fatheridcard", "父亲身份证号" }, { "mothername", "母亲姓名" },
			{ "fathername", "父亲姓名" }, { "address", "详细地址" } };

	/** "200" saved, "405" a name with characters a nickname can't hold, "400" no such account or no name. */
	static String changeNickName(StubService service, String mobile, String nickName) throws JSONException {
		JSONObject account = service.account(mobile);
		if (account == null || nickName == null || nickName.trim().isEmpty()) return "400";
		if (!nickName.matches("[\\p{IsHan}\\p{L}\\p{N}_]{1,20}")) return "405";
		account.put("昵称", nickName);
		return "200";
	}

	/** "200" when the baby is one of the account's and its record is stored, "400" otherwise. */
	static String updateBaby(StubService service, Map<String, String> p) throws JSONException {
		JSONObject baby = service.find("babies", "儿童编号", p.get("babynumber"));
		if (baby == null || !baby.optString("手机号").equals(p.get("mobile")) || p.get("babyname") == null
				|| p.get("babyname").isEmpty()) {
			return "400";
		}
		for (String[] field : BABY_FIELDS) {
			if (p.containsKey(field[0])) baby.put(field[1], p.get(field[0]));
		}
		return "200";
	}
}
