/*
 * Stands in for the server's parenting content web methods: the baby messages (GetTSMessage), the
 * weekly parenting knowledge (GetBabyURLbyBirthdayHtml / GetBabyURLbyBirthdayUpHtml), the recipes
 * by age (BabyRecipes) and the vaccine knowledge (SearchVaccineKnowledgeList /
 * SearchVaccineKnowledge). Replies are worked out from the data seeded under "messages",
 * "knowledge", "recipes" and "vaccineKnowledge"; the pages they link are in stubs/server/pages.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class StubContent {

	private final StubService service;
	private final JSONObject data;

	StubContent(StubService service, JSONObject data) {
		this.service = service;
		this.data = data;
	}

	/** The messages sent about the babies bound to this mobile in this area, newest first. */
	String messages(String mobile, String area) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("messages");
		for (int i = 0; i < all.length(); i++) {
			JSONObject message = all.getJSONObject(i);
			JSONObject baby = service.find("babies", "儿童编号", message.optString("儿童编号"));
			if (baby != null && baby.optString("手机号").equals(mobile) && baby.optString("绑定").equals("1")
					&& baby.optString("地区").equals(area)) {
				found.add(message);
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("发送时间").compareTo(a.optString("发送时间"));
			}
		});
		JSONArray items = new JSONArray();
		for (JSONObject message : found) {
			items.put(new JSONObject().put("儿童编号", message.optString("儿童编号"))
					.put("短信内容", message.optString("短信内容")).put("发送时间", message.optString("发送时间")));
		}
		return StubService.list(items);
	}

	/**
	 * The articles for a baby in the given week of life (counted from 1), or with newer, for the
	 * week after it: one per subject whose weeks hold that week. An age that is not a week number
	 * gets an empty list.
	 */
	String knowledge(String week, boolean newer) throws JSONException {
		JSONArray items = new JSONArray();
		int number;
		try {
			number = Integer.parseInt(week == null ? "" : week.trim());
		} catch (NumberFormatException e) {
			return "{message:{messagelist:[]}}";
		}
		if (newer) number++;
		JSONArray all = data.getJSONArray("knowledge");
		for (int i = 0; i < all.length(); i++) {
			JSONObject subject = all.getJSONObject(i);
			if (number < subject.optInt("from") || number > subject.optInt("to")) continue;
			items.put(new JSONObject().put("ID", subject.optString("id") + "-" + number).put("周次", String.valueOf(number))
					.put("标题", subject.optString("标题"))
					.put("内容", "宝宝出生第" + number + "周：" + subject.optString("内容"))
					.put("图片", subject.optString("图片"))
					.put("url", "http://forphone13.example/yuer/" + subject.optString("id") + ".html"));
		}
		return StubService.list(items);
	}

	/** The recipes for an age group ("1" 0-1 years, "2" 1-2, "3" 2-3, "4" 3-6). */
	String recipes(String age) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("recipes");
		for (int i = 0; i < all.length(); i++) {
			JSONObject recipe = all.getJSONObject(i);
			if (!recipe.optString("age").equals(age)) continue;
			items.put(new JSONObject().put("RecipesNo", recipe.optString("RecipesNo"))
					.put("RecipesName", recipe.optString("RecipesName"))
					.put("RecipesPhotoPath", recipe.optString("RecipesPhotoPath"))
					.put("RecipesContent", recipe.optString("RecipesContent"))
					.put("url", "http://app-server.example/recipes/" + recipe.optString("RecipesNo") + ".html"));
		}
		return "{Recipes:{RecipesList:" + items + "}}";
	}

	/** Every vaccine knowledge item: its id, title, picture and page (empty when its text is read by id). */
	String vaccineKnowledgeList() throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("vaccineKnowledge");
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			items.put(new JSONObject().put("Id", item.optString("Id")).put("标题", item.optString("标题"))
					.put("图片", item.optString("图片")).put("url", item.optString("url")));
		}
		return StubService.list(items);
	}

	/** The title and text of one vaccine knowledge item; an empty list for an unknown id. */
	String vaccineKnowledge(String id) throws JSONException {
		JSONObject item = service.find("vaccineKnowledge", "Id", id);
		if (item == null) return "{message:{messagelist:[]}}";
		return StubService.list(new JSONArray().put(new JSONObject().put("标题", item.optString("标题"))
				.put("知识内容", item.optString("知识内容"))));
	}

	/** Whether a picture path (without ".jpg") is one this content names. */
	boolean namesImage(String path) throws JSONException {
		String yuer = "UploadFile/YUER/";
		return path.startsWith(yuer) && service.find("knowledge", "图片", path.substring(yuer.length())) != null
				|| service.find("recipes", "RecipesPhotoPath", path) != null || service.find("vaccineKnowledge", "图片", path) != null;
	}
}
