/*
 * Stand-in for the Umeng push message under its obfuscated name, parsed from the JSON of one
 * message (the "body" extra of the intent). The format read:
 * <pre>
 * {
 *   "alias": "...",            -> e, the alias the message was sent to
 *   "display_type": "YY",      -> f, the message type: YY, GX or YJ ("notification": one
 *                                 that the SDK shows itself, see PushAgent.receive)
 *   "builder_id": 1,           (read by PushAgent.receive only)
 *   "body": {                  (required)
 *     "title": "...",          -> g, notification title
 *     "text": "...",           -> h, notification text
 *     "custom": "{\"topic\":\"...\"}"  -> n, custom content, itself JSON text
 *   },
 *   "extra": { "url": "..." }  -> u, string pairs, e.g. the url opened for YJ
 * }
 * </pre>
 * A missing key leaves its field null (u empty); a missing "body" throws JSONException.
 */
package com.umeng.message.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 {

	public String e;
	public String f;
	public String g;
	public String h;
	public String n;
	public Map<String, String> u = new HashMap<String, String>();

	public a_2(JSONObject json) throws JSONException {
		e = json.optString("alias", null);
		f = json.optString("display_type", null);
		JSONObject body = json.getJSONObject("body");
		g = body.optString("title", null);
		h = body.optString("text", null);
		n = body.optString("custom", null);
		JSONObject extra = json.optJSONObject("extra");
		if (extra != null) {
			Iterator<String> keys = extra.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				u.put(key, extra.getString(key));
			}
		}
	}
}
