/*
 * Stands in for the app's own web service (/service.asmx/<method>) and update host: every reply is
 * worked out from the data seeded from data.json (kept and changed in memory) and from the
 * request. The text returned here is what the .asmx <string> element carries.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers the app's web methods from a JSON document that is read once from a file and then
 * changed only in memory, so registrations, bindings, opinions and password changes last only
 * while this object lives. call decodes every sent field except those that PLAIN lists for the
 * method, then dispatches by method name to local helpers or to the StubReserve, StubVip,
 * StubContent, StubCommunity and StubGrowth objects, which all read or change the same data.
 * versionXml, file and image serve the update document, the apk and database files made at
 * construction, and pictures. setVersion, setDataVersion, setPaid, giveDose and lastSms let a
 * caller change or inspect that state.
 */
class StubService {

	/** The keys of a baby that the login reply hands out, in the order LoginActivity reads them. */
	private static final String[] BABY_KEYS = { "儿童编号", "儿童姓名", "出生日期", "性别", "儿童头像地址", "坐标",
			"详细地址", "儿童身份证号", "母亲身份证号", "父亲身份证号", "母亲姓名", "父亲姓名" };

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

	final JSONObject data;
	/** mobile -> the verification code last sent to it */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** mobile -> the text of the last SMS sent to it */
	final Map<String, String> sms = new HashMap<String, String>();
	/** mobile -> deviceId of the last successful login */
	private final Map<String, String> devices = new HashMap<String, String>();
	private final Set<String> paid = new HashSet<String>();
	private final StubVip vip = new StubVip(this);
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final StubCommunity community;
	private final SecureRandom random = new SecureRandom();
	private final StubContent content;
	private final StubGrowth growth;

	StubService(File dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		content = new StubContent(this, data);
		community = new StubCommunity(data, uploads);
		growth = new StubGrowth(data, uploads);
		JSONObject update = data.getJSONObject("update");
		files.put(update.getString("name") + ".apk", StubFiles.apk(update.getString("name"), update.getString("version")));
		for (String db : new String[] { "vaccinedb", "hosdb", "citysdb" }) {
			files.put(update.getString(db + "file"), StubFiles.database(update.getString(db + "file"), update.getInt(db + "version")));
		}
	}

	/** Makes the update document name this version of the vaccine, clinic and city data. */
	synchronized void setDataVersion(int version) throws JSONException, IOException {
		JSONObject update = data.getJSONObject("update");
		for (String db : new String[] { "vaccinedb", "hosdb", "citysdb" }) {
			update.put(db + "version", String.valueOf(version));
			files.put(update.getString(db + "file"), StubFiles.database(update.getString(db + "file"), version));
		}
	}

	synchronized void setPaid(String mobile, boolean isPaid) {
		if (isPaid) paid.add(mobile);
		else paid.remove(mobile);
	}

	synchronized void setVersion(int version) throws JSONException, IOException {
		JSONObject update = data.getJSONObject("update");
		update.put("version", String.valueOf(version));
		files.put(update.getString("name") + ".apk", StubFiles.apk(update.getString("name"), update.getString("version")));
	}

	synchronized void giveDose(String babyNumber, String vaccine, String day) throws JSONException {
		new StubReserve(this).giveDose(babyNumber, vaccine, day);
	}

	synchronized boolean isPaid(String mobile) {
		return paid.contains(mobile);
	}

	/** The WeChat prepay order that the order host (/index.asp) answers. */
	synchronized String prepay(Map<String, String> query) throws JSONException {
		return vip.prepay(query);
	}

	synchronized String lastSms(String mobile) {
		return sms.get(mobile);
	}

	/** Per web method, the fields the app sends as they are; every other field comes through AppUtils.encryptParam. */
	private static final Map<String, Set<String>> PLAIN = new HashMap<String, Set<String>>();

	private static void plain(String method, String... fields) {
		PLAIN.put(method, new HashSet<String>(java.util.Arrays.asList(fields)));
	}

	static {
		plain("UploadOpinion", "Opinion");
		plain("BabyRecipes", "age");
		plain("UPDateGrowthRecord_new", "Content", "TranDate", "ImgName");
	}

	/** The reply text of a web method, or null when there is no such method. */
	synchronized String call(String method, Map<String, String> sent) throws JSONException {
		Map<String, String> p = new HashMap<String, String>();
		for (Map.Entry<String, String> field : sent.entrySet()) {
			boolean plain = PLAIN.containsKey(method) && PLAIN.get(method).contains(field.getKey());
			p.put(field.getKey(), plain ? field.getValue() : StubServer.decode(field.getValue()));
		}
		switch (method) {
		case "LoginNotice":
			return loginNotice(p.get("area"));
		case "LoginWithOnlineState":
			return login(p.get("mobile"), p.get("deviceId"), p.get("pass"));
		case "LoginOnlineState":
			String last = devices.get(p.get("mobile"));
			return last == null || last.equals(p.get("deviceId")) ? "200" : "400";
		case "SearchUsersHeardByMobile":
			JSONObject account = account(p.get("mobile"));
			return account == null ? "" : account.optString("avatar");
		case "NoBaby":
			return list("messagelist", new JSONObject().put("申请结果", bindBabies(p.get("mobile"), p.get("area"))));
		case "SearchFirstPageWeather":
			return weather(p.get("area"));
		case "SearchFirstPageGraphicRecommend":
			return topics(p.get("mobile"), p.get("area"));
		case "GetNextVaccineDaysByBabynumber":
			return nextVaccine(p.get("babynumber"), p.get("birthday"));
		case "GetBabyTempByBabynumberAndDays":
			return vaccineReminder(p.get("babynumber"), p.get("days"));
		case "GetTSMessage":
			return content.messages(p.get("mobile"), p.get("area"));
		case "GetBabyURLbyBirthdayHtml":
		case "GetBabyURLbyBirthdayUpHtml":
			return content.knowledge(p.get("birthday"), method.endsWith("UpHtml"));
		case "BabyRecipes":
			return content.recipes(p.get("age"));
		case "SearchVaccineKnowledgeList":
			return content.vaccineKnowledgeList();
		case "SearchVaccineKnowledge":
			return content.vaccineKnowledge(p.get("VaccineKnowledgeId"));
		case "GetVaInfoNewCode":
			return new StubReserve(this).records(p.get("babynumber"));
		case "MethVaccinesflow":
			return new StubReserve(this).trace(p.get("regcode"));
		// One method for comments on a board reply and for reviews of a given dose (by its code).
		case "ADDCircleReview":
			if (community.hasReply(p.get("CircleReply_Id"))) return community.call(method, p);
			return "OK" + new StubReserve(this).addReview(p.get("Area"), p.get("ReviewMobile"), p.get("ReviewToMobile"), p.get("Content"), p.get("CircleReply_Id"));
		case "SearchCircleReview":
			if (community.hasReply(p.get("CircleReplyId"))) return community.call(method, p);
			return new StubReserve(this).reviews(p.get("mobile"), p.get("CircleReplyId"), p.get("Count"));
		case "GetCityListByArea":
			return new StubReserve(this).districts(p.get("area"));
		case "GetHospitalListByArea":
			return new StubReserve(this).clinics(p.get("Cityid"));
		case "GetHospitalInfoByArea":
			return new StubReserve(this).clinic(p.get("hospitalid"));
		case "GetBabyPreBacByPreDate":
			return new StubReserve(this).dueBy(p.get("babynumber"), p.get("predate"));
		case "RegisteredHospital":
			return new StubReserve(this).book(p.get("area"), p.get("babynumber"), p.get("predate"), p.get("pretime"), p.get("hospitalid"));
		case "GetBabyRegistered":
			return new StubReserve(this).bookings(p.get("Mobile"));
		case "CancelRegistered":
			return new StubReserve(this).cancel(p.get("babynumber"), p.get("predate"));
		case "SendTmpPassOnly":
			return ff(sendCode(p.get("mobile")));
		case "UserVCodeCheck":
			return codeMatches(p.get("mobile"), p.get("vcode")) ? "200" : "400";
		case "UserRegister":
			return ff(register(p.get("mobile"), p.get("pass"), p.get("vcode"), p.get("area")));
		case "SearhPass":
			return ff(sendPassword(p.get("mobile")));
		case "UploadOpinion":
			return addOpinion(p.get("Mobile"), p.get("Opinion"));
		case "UserOpinionAndReply":
			return opinions(p.get("Mobile"));
		case "HaveBaby":
			return vip.haveBaby(p.get("mobile"), p.get("area"));
		case "OpenSms":
			return vip.openSms(p.get("mobile"), p.get("area"));
		case "GetPricePackage":
			return vip.pricePackages(p.get("area"));
		case "WxOrderQuery":
			return vip.orderQuery(p.get("order_no"));
		case "ModPass":
			return ff(changePassword(p.get("mobile"), p.get("oldpass"), p.get("newpass")));
		case "ChangeNickName":
			return StubMyPages.changeNickName(this, p.get("mobile"), p.get("newNickName"));
		case "UpdateBabyAndParentsIdCardAndOtherInfo":
			return StubMyPages.updateBaby(this, p);
		case "SearchNearHospital":
			return StubClinics.near(data, p.get("longitude"), p.get("latitude"), p.get("area"));
		case "SearchAllGrowthRecord_New_Info":
			return growth.diary(p.get("mobile"), p.get("babynumber"), p.get("WriteTime"), p.get("Direction"), p.get("Count"));
		case "UPDateGrowthRecord_new":
			return growth.write(p.get("mobile"), p.get("Content"), p.get("TranDate"), p.get("ImgName"));
		case "DeleteGrowthRecord_new":
			return growth.delete(p.get("LocalImageName"));
		case "SearchAllGrowthRecord_Weight":
			return growth.measured(p.get("mobile"), p.get("babynumber"), "w");
		case "SearchAllGrowthRecord_Height":
			return growth.measured(p.get("mobile"), p.get("babynumber"), "h");
		case "SearchGrowthRecord_HeightWeightList":
			return growth.measurementList(p.get("mobile"), p.get("babynumber"), p.get("heightWeightId"), p.get("direction"), p.get("Count"));
		case "ADDGrowthRecord_HeightWeight":
			return growth.addMeasurement(p.get("mobile"), p.get("babynumber"), p.get("height"), p.get("weight"), p.get("writetime"));
		default:
			return community.call(method, p);
		}
	}

	/** The update document; file URLs point at baseUrl, the directory version.xml was asked from. */
	synchronized String versionXml(String baseUrl) throws JSONException {
		JSONObject update = data.getJSONObject("update");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
		element(xml, "version", update.getString("version"));
		element(xml, "jieshao", update.getString("jieshao"));
		element(xml, "url", baseUrl + update.getString("name") + ".apk");
		element(xml, "name", update.getString("name"));
		for (String db : new String[] { "vaccinedb", "hosdb", "citysdb" }) {
			element(xml, db + "path", baseUrl + update.getString(db + "file"));
			element(xml, db + "version", update.getString(db + "version"));
		}
		return xml.append("</update>\n").toString();
	}

	/** An apk/db file by its name, or null. */
	synchronized byte[] file(String name) {
		return files.get(name);
	}

	/** Keeps a file sent to upload.aspx under its name. */
	synchronized void upload(String name, byte[] body) {
		uploads.put(name, body);
	}

	/** The picture for a path the data names (without ".jpg"), or null. */
	synchronized byte[] image(String path) throws IOException, JSONException {
		byte[] photo = community.image(path);
		// an avatar uploaded as "<mobile or baby number>.jpg" replaces the user's or baby's picture
		if (photo == null && path.matches("UploadFile/(UserHead|BabyHead)/\\d+")) {
			photo = uploads.get(path.substring(path.lastIndexOf('/') + 1) + ".jpg");
		}
		if (photo == null) photo = growth.photo(path);
		if (photo != null) return photo;
		if (!images.containsKey(path)) {
			if (!namesImage(path)) return null;
			images.put(path, StubFiles.jpeg(path));
		}
		return images.get(path);
	}

	private boolean namesImage(String path) throws JSONException {
		return find("accounts", "avatar", path) != null || find("babies", "儿童头像地址", path) != null
				|| find("topics", "话题图片地址", path) != null || find("topics", "发布人头像", path) != null
				|| content.namesImage(path) || community.namesImage(path);
	}

	private String loginNotice(String area) throws JSONException {
		JSONObject found = find("areas", "code", area);
		return found == null ? "" : found.optString("notice");
	}

	private String login(String mobile, String deviceId, String pass) throws JSONException {
		JSONObject account = account(mobile);
		if (account == null) return list("info", new JSONObject().put("FF", "该手机号尚未注册"));
		if (!account.optString("pass").equals(pass)) return list("info", new JSONObject().put("FF", "密码错误，请重新输入"));
		devices.put(mobile, deviceId);
		boolean isPaid = paid.contains(mobile);
		JSONObject area = find("areas", "code", account.optString("area"));
		JSONObject state = new JSONObject();
		state.put("支付方式", area == null ? "0" : area.optString("支付方式"));
		state.put("定制信息", isPaid ? "已定制" : "未定制");
		// "1" is a paying (VIP) member; "12" a registered member who has not paid.
		state.put("定制状态", isPaid ? "1" : "12");
		state.put("昵称", account.optString("昵称"));
		state.put("地区", account.optString("area"));
		state.put("nc", account.optString("昵称").isEmpty() ? "0" : "1");
		JSONArray babies = new JSONArray();
		JSONArray all = data.getJSONArray("babies");
		for (int i = 0; i < all.length(); i++) {
			JSONObject baby = all.getJSONObject(i);
			if (baby.optString("手机号").equals(mobile) && baby.optString("绑定").equals("1")) {
				JSONObject item = new JSONObject();
				for (String key : BABY_KEYS) item.put(key, baby.optString(key));
				babies.put(item);
			}
		}
		String text = "{message:{orderState:" + new JSONArray().put(state);
		if (babies.length() > 0) text += ",messagelist:" + babies;
		return text + "}}";
	}

	/** Binds the babies the clinics registered under this mobile in this area to the account. */
	private String bindBabies(String mobile, String area) throws JSONException {
		if (account(mobile) == null) return "该手机号尚未注册";
		JSONArray all = data.getJSONArray("babies");
		for (int i = 0; i < all.length(); i++) {
			JSONObject baby = all.getJSONObject(i);
			if (baby.optString("手机号").equals(mobile) && baby.optString("绑定").equals("1")) return "您已绑定儿童，请直接登录";
		}
		int bound = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject baby = all.getJSONObject(i);
			if (baby.optString("手机号").equals(mobile) && baby.optString("地区").equals(area)) {
				baby.put("绑定", "1");
				bound++;
			}
		}
		if (bound == 0) return "未查询到该手机号登记的儿童信息，请到接种门诊登记手机号后再绑定";
		return "绑定成功，共绑定" + bound + "名儿童，请重新登录";
	}

	private String weather(String area) throws JSONException {
		JSONObject found = find("areas", "code", area);
		if (found == null || found.optJSONObject("weather") == null) return "";
		JSONObject info = new JSONObject(found.getJSONObject("weather").toString());
		info.put("city", found.optString("name"));
		return new JSONObject().put("weatherinfo", info).toString();
	}

	private String topics(String mobile, String area) throws JSONException {
		String[] keys = { "Id", "话题名称", "图文分类", "发布时间", "话题图片地址", "话题内容", "发布人手机号", "发布人头像", "地区" };
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("topics");
		for (int i = 0; i < all.length(); i++) {
			JSONObject topic = all.getJSONObject(i);
			String topicArea = topic.optString("地区编号");
			if (!topicArea.isEmpty() && !topicArea.equals(area)) continue;
			if (topic.optString("推荐").equals("0")) continue;
			JSONObject item = new JSONObject();
			for (String key : keys) item.put(key, topic.optString(key));
			JSONArray likes = topic.optJSONArray("likes");
			JSONArray replies = topic.optJSONArray("replies");
			item.put("回复总数", String.valueOf(replies == null ? 0 : replies.length()));
			item.put("赞总数", String.valueOf(likes == null ? 0 : likes.length()));
			item.put("赞状态", contains(likes, mobile) ? "1" : "0").put("发布人姓名", community.name(topic.optString("发布人手机号")));
			items.put(item);
		}
		return list(items);
	}

	/**
	 * Days from today to the next dose in the schedule, counted from the baby's birthday (the one
	 * sent, else the one stored for the baby number), with the date of the last dose already due.
	 */
	private String nextVaccine(String babyNumber, String birthday) throws JSONException {
		LocalDate birth = parseDay(birthday);
		JSONObject baby = find("babies", "儿童编号", babyNumber);
		if (birth == null && baby != null) birth = parseDay(baby.optString("出生日期"));
		if (birth == null) return list("messagelist", new JSONObject().put("info", "-1"));
		LocalDate today = LocalDate.now();
		LocalDate next = null;
		LocalDate last = null;
		String names = "";
		String tip = "";
		JSONArray vaccines = data.getJSONArray("vaccines");
		for (int i = 0; i < vaccines.length(); i++) {
			JSONObject vaccine = vaccines.getJSONObject(i);
			LocalDate due = birth.plusMonths(vaccine.optInt("months")).plusDays(vaccine.optInt("days"));
			if (due.isBefore(today)) {
				if (last == null || due.isAfter(last)) last = due;
			} else if (next == null || due.isBefore(next)) {
				next = due;
				names = vaccine.optString("name");
				tip = vaccine.optString("tip");
			} else if (due.equals(next)) {
				names += "、" + vaccine.optString("name");
			}
		}
		JSONArray items = new JSONArray();
		if (next == null) items.put(new JSONObject().put("info", "无应种疫苗"));
		else items.put(new JSONObject().put("info", String.valueOf(ChronoUnit.DAYS.between(today, next)))
				.put("疫苗名称", names).put("提示", tip));
		if (last != null) items.put(new JSONObject().put("lastvatime", last.format(DAY)));
		return list(items);
	}

	/** The reminder for the baby's next dose, due in the given number of days; an empty list when none is due. */
	private String vaccineReminder(String babyNumber, String days) throws JSONException {
		JSONObject baby = find("babies", "儿童编号", babyNumber);
		JSONObject next = baby == null ? null : new JSONObject(nextVaccine(babyNumber, null))
				.getJSONObject("message").getJSONArray("messagelist").getJSONObject(0);
		if (next == null || next.optString("疫苗名称").isEmpty()) return "{message:{messagelist:[]}}";
		String name = baby.optString("儿童姓名");
		LocalDate day = LocalDate.now().plusDays(Long.parseLong(next.optString("info")));
		JSONArray doses = new StubReserve(this).dueDoses(babyNumber, day, day);
		// No reminder when the clinic has already given every dose due that day.
		if (doses.length() == 0) return "{message:{messagelist:[]}}";
		return list("messagelist", new JSONObject().put("儿童编号", babyNumber).put("儿童姓名", name)
				.put("疫苗名称", doses.toString())
				.put("短信", name + "还有" + days + "天可接种" + next.optString("疫苗名称") + "。" + next.optString("提示")));
	}

	private String sendCode(String mobile) {
		if (mobile == null || !mobile.matches("1\\d{10}")) return "手机号码格式不正确";
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		// No SMS is sent by this stub: the code and message text are only stored, and lastSms
		// hands the text back, although the reply says it was sent to the phone.
		sms.put(mobile, "您的宝贝计划验证码是" + code + "，请勿告诉他人。");
		return "验证码已发送至" + mobile + "，请注意查收";
	}

	private boolean codeMatches(String mobile, String vcode) {
		return codes.get(mobile) != null && codes.get(mobile).equals(vcode);
	}

	private String register(String mobile, String pass, String vcode, String area) throws JSONException {
		if (account(mobile) != null) return "该手机号已注册，请直接登录";
		if (!codeMatches(mobile, vcode)) return "验证码错误";
		if (pass == null || pass.isEmpty()) return "密码不能为空";
		codes.remove(mobile);
		data.getJSONArray("accounts").put(new JSONObject().put("mobile", mobile).put("pass", pass).put("昵称", "")
				.put("area", area).put("avatar", "UploadFile/UserHead/" + mobile));
		return "注册成功";
	}

	private String sendPassword(String mobile) throws JSONException {
		JSONObject account = account(mobile);
		if (account == null) return "该手机号尚未注册";
		// As with verification codes, the password text is only kept in sms for lastSms and is
		// never delivered to the phone.
		sms.put(mobile, "您的宝贝计划登录密码是" + account.optString("pass") + "，请妥善保管。");
		return "密码已发送至您的手机" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "，请注意查收";
	}

	private String addOpinion(String mobile, String opinion) throws JSONException {
		if (opinion == null || opinion.trim().isEmpty()) return "添加失败";
		data.getJSONArray("opinions").put(new JSONObject().put("Mobile", mobile).put("反馈内容", opinion)
				.put("回复内容", "").put("反馈时间", now()));
		return "添加成功";
	}

	private String opinions(String mobile) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("opinions");
		for (int i = 0; i < all.length(); i++) {
			JSONObject opinion = all.getJSONObject(i);
			if (opinion.optString("Mobile").equals(mobile)) {
				items.put(new JSONObject().put("反馈内容", opinion.optString("反馈内容"))
						.put("回复内容", opinion.optString("回复内容")).put("反馈时间", opinion.optString("反馈时间")));
			}
		}
		return list(items);
	}

	private String changePassword(String mobile, String oldPass, String newPass) throws JSONException {
		JSONObject account = account(mobile);
		if (account == null) return "该手机号尚未注册";
		if (!account.optString("pass").equals(oldPass)) return "原密码错误";
		if (newPass == null || newPass.isEmpty()) return "新密码不能为空";
		account.put("pass", newPass);
		return "OK";
	}

	JSONObject account(String mobile) throws JSONException {
		return find("accounts", "mobile", mobile);
	}

	/** The first object of data[listKey] whose key equals value, or null. */
	JSONObject find(String listKey, String key, String value) throws JSONException {
		return find(data.getJSONArray(listKey), key, value);
	}

	/** The first object of the list whose key equals value, or null. */
	static JSONObject find(JSONArray list, String key, String value) throws JSONException {
		for (int i = 0; value != null && i < list.length(); i++) {
			if (list.getJSONObject(i).optString(key).equals(value)) return list.getJSONObject(i);
		}
		return null;
	}

	/** The time now as the data writes it. */
	static String now() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
	}

	static boolean contains(JSONArray array, String value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.optString(i).equals(value)) return true;
		}
		return false;
	}

	/** A date written yyyy/MM/dd or yyyy-MM-dd, with or without a time after it; null otherwise. */
	static LocalDate parseDay(String text) {
		if (text == null || !text.trim().matches("\\d{4}[/-]\\d{1,2}[/-]\\d{1,2}( .*)?")) return null;
		String[] parts = text.trim().split(" ")[0].split("[/-]");
		try {
			return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
		} catch (DateTimeException e) {
			return null;
		}
	}

	/** The reply shape the list screens parse: {message:{messagelist:[items]}} (keys unquoted, as the screens look for "{message"). */
	static String list(JSONArray items) {
		return "{message:{messagelist:" + items + "}}";
	}

	/** The same shape with one item under the given key. */
	static String list(String key, JSONObject item) {
		return "{message:{" + key + ":" + new JSONArray().put(item) + "}}";
	}

	static String ff(String text) throws JSONException {
		return list("messagelist", new JSONObject().put("FF", text));
	}

	private static void element(StringBuilder xml, String name, String value) {
		xml.append("  <").append(name).append('>').append(StubServer.escape(value)).append("</").append(name).append(">\n");
	}
}
