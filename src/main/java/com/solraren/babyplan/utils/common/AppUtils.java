/*
 * Static helpers shared by the screens. Replies go through extractStringValue and unescape before
 * parseJsonArray reads them as JSON, while stripHtml reduces a plain status reply to its text.
 * Every date helper relies on parseDate, which accepts millisecond counts, /Date(ms)/ and slash or
 * dash dates, and ageOf builds the child-age texts on top of it. Also covers Base64 request
 * parameters, a lasting device id, storage folders, releasing web views and list entry animations.
 * Apart from its compiled patterns, the class keeps no state.
 */
package com.solraren.babyplan.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.solraren.babyplan.annotation.controller.ActionCallback;
import com.solraren.babyplan.ui.entity.ValueTriple;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用工具类：请求参数编码、服务器返回解析、日期、文件和列表动画。
 *
 * The server answers like an ASP.NET web service:
 * &lt;?xml version="1.0" encoding="utf-8"?&gt;&lt;string xmlns="http://tempuri.org/"&gt;TEXT&lt;/string&gt;
 * where TEXT is XML-escaped and usually JSON such as {"message":{"messagelist":[{...}]}}.
 */
public class AppUtils {

	/**
	 * Matches the first <string> element, with or without attributes. Group 1 holds its text, or
	 * is null for a self-closed <string/>. DOTALL lets the text span lines, and the lazy .*? stops
	 * at the first closing tag.
	 */
	private static final Pattern STRING_ELEMENT = Pattern.compile(
			"<string(?:\\s[^>]*)?(?:/>|>(.*?)</string>)", Pattern.DOTALL);

	private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

	/**
	 * Ten or more digits, optionally negative, either bare or wrapped as /Date(...)/ with an
	 * optional ±hhmm suffix that is ignored. For example, "/Date(1400000000000+0800)/" gives group
	 * 1 = 1400000000000. Shorter digit runs are never read as milliseconds.
	 */
	private static final Pattern MILLIS = Pattern.compile("^(?:/Date\\()?(-?\\d{10,})(?:[+-]\\d{4})?(?:\\)/)?$");

	/**
	 * 请求参数编码：UTF-8 字节的 Base64（不换行），null 为空串
	 */
	public static String encryptParam(String value) {
		if (value == null) {
			return "";
		}
		try {
			// NO_WRAP keeps the result on one line, so long values get no line breaks inside the
			// parameter. Java always supports UTF-8, so the catch is not expected to run.
			return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * 取出 &lt;string&gt; 元素的文本（已反转义）；没有该元素时原样返回
	 */
	public static String extractStringValue(String xml) {
		if (xml == null) {
			return null;
		}
		Matcher matcher = STRING_ELEMENT.matcher(xml);
		// When there is no <string> element the input is returned unchanged, so a bare JSON reply
		// still parses; a self-closed element yields "".
		if (!matcher.find()) {
			return xml;
		}
		String text = matcher.group(1);
		return text == null ? "" : unescape(text);
	}

	/**
	 * 去掉 XML 声明和所有标签，反转义并去掉首尾空白
	 */
	public static String stripHtml(String text) {
		if (text == null) {
			return "";
		}
		// Both patterns use (?s) to span lines. Tags are removed before unescaping, so an escaped
		// &lt;b&gt; in the text survives as a literal "<b>".
		String plain = text.replaceAll("(?s)<\\?xml.*?\\?>", "").replaceAll("(?s)<[^>]*>", "");
		return unescape(plain).trim();
	}

	/**
	 * 服务器返回的状态码文本，如 "200"
	 */
	public static String parseResponseCode(String response) {
		return stripHtml(response);
	}

	private static String unescape(String text) {
		// A single pass: "&amp;lt;" becomes "&lt;", not "<". Numeric references become their code
		// point, so "&#65;" gives "A". Unknown names such as "&copy;" are kept as written.
		Matcher matcher = ENTITY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String name = matcher.group(1);
			String value;
			if (name.startsWith("#x")) {
				value = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
			} else if (name.startsWith("#")) {
				value = new String(Character.toChars(Integer.parseInt(name.substring(1))));
			} else if (name.equals("lt")) {
				value = "<";
			} else if (name.equals("gt")) {
				value = ">";
			} else if (name.equals("amp")) {
				value = "&";
			} else if (name.equals("quot")) {
				value = "\"";
			} else if (name.equals("apos")) {
				value = "'";
			} else if (name.equals("nbsp")) {
				value = " ";
			} else {
				value = matcher.group();
			}
			// quoteReplacement is needed because a replacement containing "$" or "\" would
			// otherwise be read by appendReplacement as a group reference or an escape.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 解析 {key1:{key2:[...]}} 取出数组；缺少或无法解析时返回 null
	 */
	public static JSONArray parseJsonArrayFromText(String text, String key1, String key2,
			ActionCallback controller) {
		return parseJsonArray(text, key1, key2);
	}

	public static JSONArray parseJsonArray(String text, String key1, String key2, Object owner) {
		return parseJsonArray(text, key1, key2);
	}

	public static JSONArray parseJsonArray(String text, String key1, String key2) {
		if (text == null) {
			return null;
		}
		try {
			// The reply is unwrapped and trimmed before parsing. getJSONObject and getJSONArray
			// throw when key1 or key2 is missing or of another type, and that becomes null. For
			// example, {"message":{"messagelist":[...]}} with "message", "messagelist" yields the
			// list.
			JSONObject object = new JSONObject(extractStringValue(text).trim());
			return object.getJSONObject(key1).getJSONArray(key2);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * 流通记录：messagelist 中每项的 from、to、time 放入 ValueTriple
	 */
	public static List parseRecords(String text) {
		List<ValueTriple> records = new ArrayList<ValueTriple>();
		JSONArray array = parseJsonArray(text, "message", "messagelist");
		// Returns an empty list, never null. Entries that are not objects are skipped, and missing
		// fields read as "" through optString.
		if (array == null) {
			return records;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			if (object == null) {
				continue;
			}
			ValueTriple record = new ValueTriple();
			record.setFirst(object.optString("from"));
			record.setSecond(object.optString("to"));
			record.setThird(object.optString("time"));
			records.add(record);
		}
		return records;
	}

	/**
	 * 交给控制器的请求：地址和参数
	 */
	public static HashMap<String, Object> buildParamMap(String url, RequestParams params) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("url", url);
		map.put("param", params);
		return map;
	}

	/**
	 * 请求控制器关闭（消息 101）
	 */
	public static void postStartup(ActionCallback controller) {
		// The controller's handler receives the bare message 101.
		controller.getHandler().sendEmptyMessage(101);
	}

	/*------------日期------------*/

	public static String formatCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * 把时间（毫秒数、/Date(毫秒)/ 或 yyyy/MM/dd HH:mm:ss 等日期文本）按 pattern 格式化；空为空串，
	 * 无法识别时原样返回
	 */
	public static String formatTimestamp(String time, String pattern) {
		if (time == null || time.trim().length() == 0) {
			return "";
		}
		// Example: ("2014-03-05 08:30", "MM-dd") reaches parseDate's second pattern and gives
		// "03-05"; text that parseDate rejects comes back unchanged.
		Date date = parseDate(time);
		if (date == null) {
			return time;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 按 pattern 解析日期，返回毫秒数文本；无法解析时为 null
	 */
	public static String parseTimestamp(String text, String pattern) {
		try {
			// Unlike parseDate, this keeps SimpleDateFormat's lenient default, so an out-of-range
			// day rolls over instead of failing.
			return String.valueOf(new SimpleDateFormat(pattern).parse(text).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * from 到 to 相隔的天数
	 */
	public static int daysBetween(Date from, Date to) {
		// Rounding absorbs 23- or 25-hour days from clock shifts. For example, 36 hours (1.5)
		// gives 2, while -36 hours gives -1.
		return (int) Math.round((to.getTime() - from.getTime()) / 86400000.0);
	}

	/**
	 * Throws a ParseException at offset 0, carrying the text parseDate could not read.
	 */
	public static int daysBetweenStrings(String from, String to) throws ParseException {
		Date fromDate = parseDate(from);
		if (fromDate == null) {
			throw new ParseException(from, 0);
		}
		Date toDate = parseDate(to);
		if (toDate == null) {
			throw new ParseException(to, 0);
		}
		return daysBetween(fromDate, toDate);
	}

	/**
	 * 宝宝在 date 时的年龄，如 "1岁2个月"、"3个月5天"、"6天"；日期无法识别时为空串
	 */
	public static String getChildAge(String birth, String date) {
		int[] age = ageOf(birth, date);
		// A date shortly before birth yields months below zero, which gives "". Days are dropped
		// once the age reaches a year.
		if (age == null || age[0] < 0 || age[1] < 0) {
			return "";
		}
		if (age[0] > 0) {
			return age[0] + "岁" + age[1] + "个月";
		}
		if (age[1] > 0) {
			return age[1] + "个月" + age[2] + "天";
		}
		return age[2] + "天";
	}

	/**
	 * 育儿知识的年龄标记：byWeek 时为出生后第几周（从 1 开始），否则为月龄；超过
	 * AppConfig.ageMonths 的最后月龄时为 "过期"，日期无法识别时为 null
	 */
	public static String getAgeLabel(String birth, String today, boolean byWeek) {
		int[] age = ageOf(birth, today);
		if (age == null) {
			return null;
		}
		// No day part is used for month ages. Negative months are raised to 0, and with byWeek,
		// days 0 to 6 give week "1" while day 7 gives "2".
		int months = age[0] * 12 + age[1];
		// 超过生长曲线的最后一个月龄
		if (months > AppConfig.ageMonths[AppConfig.ageMonths.length - 1]) {
			return "过期";
		}
		if (!byWeek) {
			return String.valueOf(Math.max(months, 0));
		}
		// Both dates already parsed inside ageOf, so neither is null here.
		int days = daysBetween(parseDate(birth), parseDate(today));
		return String.valueOf(Math.max(days, 0) / 7 + 1);
	}

	/**
	 * 年、月、日之差（date 早于 birth 时月份为负）；日期无法识别时为 null
	 */
	private static int[] ageOf(String birth, String date) {
		Date birthDate = parseDate(birth);
		Date nowDate = parseDate(date);
		if (birthDate == null || nowDate == null) {
			return null;
		}
		Calendar from = Calendar.getInstance();
		from.setTime(birthDate);
		Calendar to = Calendar.getInstance();
		to.setTime(nowDate);
		// Counts the month difference from calendar fields alone, then steps back one month if
		// birth plus that many months passes the date. Example: birth 2013/01/10 and date
		// 2014/03/15 give 14 months, landing on 2014/03/10, so the result is {1, 2, 5}. For a date
		// five days before birth, -1 month gives years -1/12 = 0 and months -1%12 = -1.
		int totalMonths = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
				+ to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
		Calendar monthsLater = (Calendar) from.clone();
		// Calendar.add clamps to month ends: Jan 31 plus one month lands on Feb 28 or 29.
		monthsLater.add(Calendar.MONTH, totalMonths);
		if (monthsLater.after(to)) {
			totalMonths--;
			monthsLater = (Calendar) from.clone();
			monthsLater.add(Calendar.MONTH, totalMonths);
		}
		int years = totalMonths / 12;
		int months = totalMonths % 12;
		int days = daysBetween(monthsLater.getTime(), nowDate);
		return new int[] { years, months, days };
	}

	/**
	 * 识别毫秒数、/Date(毫秒)/ 和 yyyy/MM/dd[ HH:mm[:ss]]（分隔符 / 或 -）；无法识别时为 null
	 */
	private static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		String value = text.trim();
		Matcher millis = MILLIS.matcher(value);
		// Millisecond forms are checked before '-' is replaced, so a negative count keeps its
		// sign.
		if (millis.matches()) {
			return new Date(Long.parseLong(millis.group(1)));
		}
		// 'T' becomes a space so ISO forms such as 2014-03-05T08:30:00 match the first pattern.
		value = value.replace('-', '/').replace('T', ' ');
		// Longest pattern first: parse need not consume the whole text, so "yyyy/MM/dd" tried
		// first would accept a dated time and drop the time. Strict parsing rejects dates such as
		// 2014/02/30.
		String[] patterns = { "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd" };
		for (String pattern : patterns) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				format.setLenient(false);
				return format.parse(value);
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		return null;
	}

	/*------------设备和存储------------*/

	/**
	 * 设备标识：ANDROID_ID，取不到时用保存在 SharedPreferences 中的 UUID
	 */
	public static String getUniqueDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// When ANDROID_ID is missing or empty, a random UUID is stored once under "uuid" in the
		// "device" preferences and reused on later calls.
		if (id == null || id.length() == 0) {
			SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			id = prefs.getString("uuid", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString("uuid", id).commit();
			}
		}
		return id;
	}

	public static boolean isSdCardMounted() {
		// A read-only mount counts as not mounted.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 创建应用目录（根目录、图片缓存、头像、视频缓存、下载）
	 */
	public static void initStorageDirs(Context context) {
		if (!isSdCardMounted()) {
			return;
		}
		String[] dirs = { AppConfig.rootDirPath, AppConfig.imageCacheDirPath,
				AppConfig.avatarDirPath, AppConfig.videoCacheDirPath,
				AppConfig.apkDownloadDirPath };
		for (String dir : dirs) {
			new File(dir).mkdirs();
		}
	}

	/**
	 * 图片缓存目录中的文件改名
	 */
	/**
	 * Stops a closing screen's web view and frees it, so its scripts and loads end with the screen.
	 */
	public static void releaseWebView(WebView webView) {
		if (webView != null) {
			webView.stopLoading();
			// The view is detached from its parent before destroy(); a null view is ignored.
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
		}
	}

	public static void renameFile(String oldName, String newName) {
		new File(AppConfig.imageCacheDirPath, oldName)
				.renameTo(new File(AppConfig.imageCacheDirPath, newName));
	}

	/*------------文本------------*/

	public static String[] splitByDelimiter(String text, String delimiter) {
		// Pattern.quote makes "|" or "." literal, and split drops trailing empty items, so
		// ("a|b||", "|") gives [a, b] while "|a" gives ["", "a"].
		return text.split(Pattern.quote(delimiter));
	}

	/**
	 * 按分隔符拆成列表，空项不要，如 "a,b," 为 [a, b]
	 */
	public static List<String> splitToList(String text, String delimiter) {
		List<String> list = new ArrayList<String>();
		if (text == null) {
			return list;
		}
		// Items are trimmed and blank ones dropped, so " a , ,b" split on "," gives [a, b].
		for (String item : text.split(Pattern.quote(delimiter))) {
			if (item.trim().length() != 0) {
				list.add(item.trim());
			}
		}
		return list;
	}

	/*------------列表动画------------*/

	public static void applyAlphaAnimation(AbsListView listView, BaseAdapter adapter) {
		applyAnimation(listView, new AlphaAnimation(0f, 1f));
	}

	public static void applyScaleAnimation(AbsListView listView, BaseAdapter adapter) {
		applyAnimation(listView, new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}

	public static void applySlideAnimation(AbsListView listView, BaseAdapter adapter) {
		applyAnimation(listView, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f));
	}

	/**
	 * 列表项依次以 animation 出现
	 */
	private static void applyAnimation(AbsListView listView, Animation animation) {
		animation.setDuration(300L);
		// Delay 0.1 of the 300 ms duration: each item starts 30 ms after the one before.
		LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
		listView.setLayoutAnimation(controller);
	}
}
