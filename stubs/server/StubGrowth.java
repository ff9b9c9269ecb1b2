/*
 * Stands in for the server's growth records: the diary (entries with photos, the photos uploaded
 * through upload.aspx and served back from /saveDir/<year>/<month>/<day>/<mobile>/<baby>/<name>.jpg)
 * and the height and weight measurements. Seeded from data.json ("diary", "measurements"); changes
 * are kept in memory.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StubGrowth {

	private static final Pattern DAY = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})\\D*(?:(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?)?.*");

	private final JSONObject data;
	/** the files sent to upload.aspx, by the name they were sent under */
	private final Map<String, byte[]> uploads;
	private int lastId = 1000;

	StubGrowth(JSONObject data, Map<String, byte[]> uploads) {
		this.data = data;
		this.uploads = uploads;
	}

	/**
	 * The baby's entries, last written first: direction "1" the next older ones after the entry Id
	 * writeTime ("0": from the newest), direction "0" the newest ones after it, oldest first.
	 */
	String diary(String mobile, String baby, String writeTime, String direction, String count) throws JSONException {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("diary");
		for (int i = 0; i < all.length(); i++) {
			JSONObject entry = all.getJSONObject(i);
			if (entry.optString("mobile").equals(mobile) && entry.optString("babynumber").equals(baby)) entries.add(entry);
		}
		Collections.sort(entries, (a, b) -> sortKey(b).compareTo(sortKey(a)));
		int from = 0;
		int to = entries.size();
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).optString("Id").equals(writeTime)) {
				from = i + 1;
				to = i;
			}
		}
		List<JSONObject> page = "0".equals(direction) ? entries.subList(0, Math.min(to, entries.size()))
				: entries.subList(Math.min(from, entries.size()), entries.size());
		page = new ArrayList<JSONObject>(page.subList(0, Math.min(page.size(), Integer.parseInt(count))));
		if ("0".equals(direction)) Collections.reverse(page);
		JSONArray items = new JSONArray();
		for (JSONObject entry : page) {
			String[] day = day(entry.optString("具体时间"));
			items.put(new JSONObject().put("Id", entry.optString("Id")).put("内容", entry.optString("内容"))
					.put("图片名称", entry.optString("图片名称")).put("具体时间", String.join("-", day[0], day[1], day[2]) + " " + day[3])
					.put("地址1", day[0]).put("地址2", day[1]).put("地址3", day[2]));
		}
		return StubService.list(items);
	}

	/** Stores an entry; the baby is the one its picture names carry after the mobile. */
	String write(String mobile, String content, String date, String images) throws JSONException {
		String first = images == null ? "" : images.split(",")[0];
		if (mobile == null || !first.startsWith(mobile, 1) || first.length() < mobile.length() + 16 || day(date) == null) return "400";
		String baby = first.substring(1 + mobile.length(), first.length() - 15);
		if (!isBabyOf(mobile, baby)) return "400";
		if (content == null || content.trim().isEmpty()) return "400";
		data.getJSONArray("diary").put(new JSONObject().put("Id", String.valueOf(++lastId)).put("mobile", mobile)
				.put("babynumber", baby).put("内容", content).put("图片名称", images).put("具体时间", date));
		return "200";
	}

	/** Deletes the entry whose picture names are these. */
	String delete(String images) throws JSONException {
		JSONArray all = data.getJSONArray("diary");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optString("图片名称").equals(images)) {
				all.remove(i);
				return "200";
			}
		}
		return "400";
	}

	/** The photo at saveDir/<year>/<month>/<day>/<mobile>/<baby>/<name>, when an entry there names it. */
	synchronized byte[] photo(String path) throws JSONException, IOException {
		String[] parts = path.split("/");
		if (parts.length != 7 || !parts[0].equals("saveDir")) return null;
		JSONArray all = data.getJSONArray("diary");
		for (int i = 0; i < all.length(); i++) {
			JSONObject entry = all.getJSONObject(i);
			String[] day = day(entry.optString("具体时间"));
			if (entry.optString("mobile").equals(parts[4]) && entry.optString("babynumber").equals(parts[5])
					&& day[0].equals(parts[1]) && day[1].equals(parts[2]) && day[2].equals(parts[3])
					&& ("," + entry.optString("图片名称") + ",").contains("," + parts[6] + ",")) {
				// an uploaded photo is kept under its sent name, e.g. "<name>.lp"
				for (Map.Entry<String, byte[]> uploaded : uploads.entrySet()) {
					if (uploaded.getKey().replaceAll("\\.[^.]*$", "").equals(parts[6])) return uploaded.getValue();
				}
				return StubFiles.jpeg(path);
			}
		}
		return null;
	}

	/** The baby's weights ("w") or heights ("h") with their dates ("t", yyyy/MM/dd), oldest first. */
	String measured(String mobile, String baby, String key) throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject item : measurements(mobile, baby, false)) {
			items.put(new JSONObject().put(key, item.optString(key)).put("t", item.optString("t")));
		}
		return StubService.list(items);
	}

	/** Newest first: direction "1" the next older after id ("0": from the newest), "0" the newer ones. */
	String measurementList(String mobile, String baby, String id, String direction, String count) throws JSONException {
		List<JSONObject> list = measurements(mobile, baby, true);
		int at = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).optString("id").equals(id)) at = i;
		}
		List<JSONObject> page = at < 0 ? list : "0".equals(direction) ? list.subList(0, at) : list.subList(at + 1, list.size());
		JSONArray items = new JSONArray();
		for (int i = 0; i < Math.min(page.size(), Integer.parseInt(count)); i++) {
			JSONObject item = page.get(i);
			items.put(new JSONObject().put("id", item.optString("id")).put("h", item.optString("h"))
					.put("w", item.optString("w")).put("t", item.optString("t")));
		}
		return StubService.list(items);
	}

	/** Stores a measurement dated yyyy/MM/dd from the date sent (any of the forms the screens write). */
	String addMeasurement(String mobile, String baby, String height, String weight, String date) throws JSONException {
		String[] day = day(date);
		String result;
		if (!isBabyOf(mobile, baby)) result = "未找到该儿童";
		else if (day == null) result = "日期格式不正确";
		else if (!isNumber(height) || !isNumber(weight)) result = "身高体重须为数字";
		else {
			data.getJSONArray("measurements").put(new JSONObject().put("id", String.valueOf(++lastId)).put("mobile", mobile)
					.put("babynumber", baby).put("h", height.trim()).put("w", weight.trim()).put("t", day[0] + "/" + day[1] + "/" + day[2]));
			result = "保存成功";
		}
		return StubService.list(new JSONArray().put(new JSONObject().put("结果", result)));
	}

	private List<JSONObject> measurements(String mobile, String baby, boolean newestFirst) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("measurements");
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.optString("mobile").equals(mobile) && item.optString("babynumber").equals(baby)) list.add(item);
		}
		Collections.sort(list, (a, b) -> (newestFirst ? -1 : 1) * (a.optString("t") + pad(a.optString("id"))).compareTo(b.optString("t") + pad(b.optString("id"))));
		return list;
	}

	private boolean isBabyOf(String mobile, String baby) throws JSONException {
		JSONArray babies = data.getJSONArray("babies");
		for (int i = 0; i < babies.length(); i++) {
			JSONObject item = babies.getJSONObject(i);
			if (item.optString("儿童编号").equals(baby) && item.optString("手机号").equals(mobile)) return true;
		}
		return false;
	}

	private static boolean isNumber(String text) {
		return text != null && text.trim().matches("\\d+(\\.\\d+)?");
	}

	/** Entries are listed in the order they were written. */
	private static String sortKey(JSONObject entry) {
		return pad(entry.optString("Id"));
	}

	private static String pad(String id) {
		return String.format("%10s", id);
	}

	/** year, zero-padded month and day, and HH:mm:ss of a date written y/M/d [H:m[:s]] (any separators); null otherwise. */
	private static String[] day(String text) {
		Matcher m = DAY.matcher(text == null ? "" : text.trim());
		if (!m.matches()) return null;
		int[] time = new int[3];
		for (int i = 0; i < 3; i++) time[i] = m.group(4 + i) == null ? 0 : Integer.parseInt(m.group(4 + i));
		return new String[] { m.group(1), String.format("%02d", Integer.parseInt(m.group(2))),
				String.format("%02d", Integer.parseInt(m.group(3))), String.format("%02d:%02d:%02d", time[0], time[1], time[2]) };
	}
}
