/*
 * Stands in for the server's vaccination records, clinic appointments and reviews (the web
 * methods of the records, booking and review screens). Replies are worked out from the data:
 * the baby's birthday and the schedule ("vaccines"), the doses the clinics recorded ("doses"),
 * the districts and clinics of an area ("districts", "clinics"), and the bookings and reviews,
 * which are kept and changed in memory.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;

class StubReserve {

	/** What the clinic records for a dose given, as the records screen reads it. */
	private static final String[] DOSE_KEYS = { "接种日期", "生产厂家", "疫苗批号", "电子码", "接种门诊", "接种医生" };

	private final StubService service;
	private final JSONObject data;

	StubReserve(StubService service) {
		this.service = service;
		this.data = service.data;
	}

	/**
	 * GetVaInfoNewCode: one row per dose of the schedule that is given or due by the baby's age.
	 * The schedule holds the national programme's vaccines: each is 一类 (free) and 必打.
	 */
	String records(String babyNumber) throws JSONException {
		JSONArray rows = new JSONArray();
		JSONObject baby = service.find("babies", "儿童编号", babyNumber);
		LocalDate birth = baby == null ? null : StubService.parseDay(baby.optString("出生日期"));
		JSONArray vaccines = data.getJSONArray("vaccines");
		for (int i = 0; birth != null && i < vaccines.length(); i++) {
			JSONObject vaccine = vaccines.getJSONObject(i);
			String name = vaccine.getString("name");
			LocalDate due = birth.plusMonths(vaccine.optInt("months")).plusDays(vaccine.optInt("days"));
			JSONObject dose = dose(babyNumber, name);
			if (dose == null && due.isAfter(LocalDate.now())) continue;
			int months = vaccine.optInt("months");
			JSONObject row = new JSONObject().put("疫苗名称", vaccineOf(name)).put("剂次名称", name.substring(vaccineOf(name).length()))
					.put("接种时间", due.format(StubService.DAY)).put("时间天数", months == 0 ? "出生时" : months + "月龄")
					.put("接种必要", "必打").put("是否收费", "一类");
			for (String key : DOSE_KEYS) row.put(key, dose == null ? "" : dose.optString(key));
			rows.put(row);
		}
		return "{vainfo:{vainfolist:" + rows + "}}";
	}

	/** MethVaccinesflow: the steps the dose with this electronic code went through, from its maker to the clinic. */
	String trace(String code) throws JSONException {
		JSONObject dose = service.find("doses", "电子码", code);
		JSONArray steps = dose == null ? null : dose.optJSONArray("流通");
		return StubService.list(steps == null ? new JSONArray() : steps);
	}

	/** The doses of the schedule due from..to (inclusive) that the baby has not been given, as the reminder and booking screens read them. */
	JSONArray dueDoses(String babyNumber, LocalDate from, LocalDate to) throws JSONException {
		JSONArray doses = new JSONArray();
		JSONObject baby = service.find("babies", "儿童编号", babyNumber);
		LocalDate birth = baby == null ? null : StubService.parseDay(baby.optString("出生日期"));
		JSONArray vaccines = data.getJSONArray("vaccines");
		for (int i = 0; birth != null && i < vaccines.length(); i++) {
			JSONObject vaccine = vaccines.getJSONObject(i);
			String name = vaccine.getString("name");
			LocalDate due = birth.plusMonths(vaccine.optInt("months")).plusDays(vaccine.optInt("days"));
			if (due.isBefore(from) || due.isAfter(to) || dose(babyNumber, name) != null) continue;
			doses.put(new JSONObject().put("疫苗剂次名称", name).put("疫苗", vaccineOf(name))
					.put("疫苗ID", String.valueOf(i + 1)).put("疫苗名称", vaccineOf(name)));
		}
		return doses;
	}

	/** GetBabyPreBacByPreDate: the doses due by that date and not given yet; an empty list when there are none. */
	String dueBy(String babyNumber, String preDate) throws JSONException {
		LocalDate day = StubService.parseDay(preDate);
		JSONArray doses = day == null ? new JSONArray() : dueDoses(babyNumber, LocalDate.MIN, day);
		if (doses.length() == 0) return "{message:{messagelist:[]}}";
		return StubService.list("messagelist", new JSONObject().put("疫苗名称", doses.toString()));
	}

	/** Test control: the clinic records a dose of the schedule given to the baby on that day (yyyy/MM/dd). */
	void giveDose(String babyNumber, String vaccine, String day) throws JSONException {
		JSONArray doses = data.getJSONArray("doses");
		doses.put(new JSONObject().put("儿童编号", babyNumber).put("疫苗", vaccine).put("接种日期", day)
				.put("电子码", String.format("8%s%07d", babyNumber, doses.length())));
	}

	/** GetCityListByArea: the districts of the area. */
	String districts(String area) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("districts");
		for (int i = 0; i < all.length(); i++) {
			JSONObject district = all.getJSONObject(i);
			if (district.optString("area").equals(area)) {
				items.put(new JSONObject().put("ID", district.optString("ID")).put("City", district.optString("City")));
			}
		}
		return StubService.list(items);
	}

	/** GetHospitalListByArea: the clinics of a district. */
	String clinics(String districtId) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("clinics");
		for (int i = 0; i < all.length(); i++) {
			JSONObject clinic = all.getJSONObject(i);
			if (clinic.optString("district").equals(districtId)) {
				items.put(new JSONObject().put("id", clinic.optString("门诊ID")).put("hospital", clinic.optString("名称")));
			}
		}
		return StubService.list(items);
	}

	/** GetHospitalInfoByArea: a clinic's address, opening days and phone. */
	String clinic(String hospitalId) throws JSONException {
		JSONObject clinic = service.find("clinics", "门诊ID", hospitalId);
		if (clinic == null) return "{message:{messagelist:[]}}";
		return StubService.list("messagelist", new JSONObject().put("地址", clinic.optString("地址")).put("开诊日期", clinic.optString("开诊日期"))
				.put("电话", clinic.optString("电话")));
	}

	/** RegisteredHospital: books the slot (time code) of a clinic on a day for the baby, one baby a slot and one booking a baby a day. */
	String book(String area, String babyNumber, String preDate, String preTime, String hospitalId) throws JSONException {
		LocalDate day = StubService.parseDay(preDate);
		if (service.find("babies", "儿童编号", babyNumber) == null) return StubService.ff("未查询到该儿童信息");
		if (service.find("clinics", "门诊ID", hospitalId) == null) return StubService.ff("请选择门诊");
		if (day == null || day.isBefore(LocalDate.now())) return StubService.ff("预约日期不正确");
		JSONArray bookings = data.getJSONArray("bookings");
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject booking = bookings.getJSONObject(i);
			if (!booking.optString("predate").equals(day.format(StubService.DAY))) continue;
			if (booking.optString("babynumber").equals(babyNumber)) return StubService.ff("宝宝当天已有预约");
			if (booking.optString("hospitalid").equals(hospitalId) && booking.optString("pretime").equals(preTime)) {
				return StubService.ff("该时间段已约满，请选择其他时间");
			}
		}
		bookings.put(new JSONObject().put("area", area).put("babynumber", babyNumber).put("predate", day.format(StubService.DAY))
				.put("pretime", preTime).put("hospitalid", hospitalId));
		return StubService.ff("200");
	}

	/** GetBabyRegistered: the bookings of the babies registered under the mobile. */
	String bookings(String mobile) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray bookings = data.getJSONArray("bookings");
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject booking = bookings.getJSONObject(i);
			JSONObject baby = service.find("babies", "儿童编号", booking.optString("babynumber"));
			JSONObject clinic = service.find("clinics", "门诊ID", booking.optString("hospitalid"));
			if (baby == null || !baby.optString("手机号").equals(mobile)) continue;
			items.put(new JSONObject().put("babyname", baby.optString("儿童姓名")).put("babynumber", booking.optString("babynumber"))
					.put("hospital", clinic == null ? "" : clinic.optString("名称")).put("predate", booking.optString("predate"))
					.put("pretime", booking.optString("pretime")));
		}
		return StubService.list(items);
	}

	/** CancelRegistered: drops the baby's booking on that day. */
	String cancel(String babyNumber, String preDate) throws JSONException {
		LocalDate day = StubService.parseDay(preDate);
		JSONArray bookings = data.getJSONArray("bookings");
		for (int i = 0; day != null && i < bookings.length(); i++) {
			JSONObject booking = bookings.getJSONObject(i);
			if (booking.optString("babynumber").equals(babyNumber) && booking.optString("predate").equals(day.format(StubService.DAY))) {
				bookings.remove(i);
				return StubService.ff("取消成功");
			}
		}
		return StubService.ff("未找到该预约");
	}

	/** ADDCircleReview: keeps a review (comment) on an item, "200" when kept. */
	String addReview(String area, String mobile, String toMobile, String content, String itemId) throws JSONException {
		if (content == null || content.trim().isEmpty() || itemId == null || itemId.isEmpty()) return "400";
		JSONObject account = service.find("accounts", "mobile", mobile);
		data.getJSONArray("reviews").put(new JSONObject().put("话题ID", itemId).put("评论人手机号", mobile)
				.put("评论人姓名", account == null ? "" : account.optString("昵称")).put("评论人头像", account == null ? "" : account.optString("avatar"))
				.put("被评论人手机号", toMobile == null ? "" : toMobile).put("被评论人姓名", "").put("评论内容", content).put("地区", area)
				.put("评论时间", StubService.now()));
		return "200";
	}

	/** SearchCircleReview: the last count reviews on an item, by the mobile's user ("0": by anyone). */
	String reviews(String mobile, String itemId, String count) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = data.getJSONArray("reviews");
		for (int i = 0; i < all.length(); i++) {
			JSONObject review = all.getJSONObject(i);
			if (review.optString("话题ID").equals(itemId) && ("0".equals(mobile) || review.optString("评论人手机号").equals(mobile))) {
				items.put(review);
			}
		}
		int keep = count == null || !count.matches("\\d+") ? items.length() : Integer.parseInt(count);
		while (items.length() > keep) items.remove(0);
		return StubService.list(items);
	}

	/** The dose of that schedule name the clinic recorded for the baby, or null. */
	private JSONObject dose(String babyNumber, String name) throws JSONException {
		JSONArray doses = data.getJSONArray("doses");
		for (int i = 0; i < doses.length(); i++) {
			JSONObject dose = doses.getJSONObject(i);
			if (dose.optString("儿童编号").equals(babyNumber) && dose.optString("疫苗").equals(name)) return dose;
		}
		return null;
	}

	/** The vaccine of a schedule name without its dose: "乙肝疫苗（第1剂）" is 乙肝疫苗. */
	private static String vaccineOf(String name) {
		int dose = name.indexOf('（');
		return dose < 0 ? name : name.substring(0, dose);
	}
}
