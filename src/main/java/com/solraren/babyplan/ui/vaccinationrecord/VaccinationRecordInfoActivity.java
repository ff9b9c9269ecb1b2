/*
 * Shows one vaccination record, read from the application value "VaccineRecordInfoActivity", and
 * offers three follow-ups. init fills the detail fields from the record, or gives all of them red
 * placeholder text when the record's second value is blank. queryVaccineInfo looks up the local
 * vaccine table by the record's first value and hands the result to VaccineInfoActivity.
 * seeLiuTong and toReview both store the record's fifth value under "code" and ask the controller
 * to open LiuTongActivity or VaccinationRecordReviewActivity.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.entity.ValueBag12;
import com.solraren.babyplan.ui.vaccinepool.Vaccine;
import com.solraren.babyplan.ui.vaccinepool.VaccineInfoActivity;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.DatabaseManager;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;

@ContentView(R.layout.activity_vaccinerecordinfo)
public class VaccinationRecordInfoActivity extends BaseActivity {

	@ViewInject(R.id.record_changjia)
	private TextView changjia;

	@ViewInject(R.id.tv_recordnum)
	private TextView pishu;

	@ViewInject(R.id.tv_recordcode)
	private TextView tm;

	@ViewInject(R.id.tv_recordmenzhen)
	private TextView menzhen;

	@ViewInject(R.id.tv_recorddoctor)
	private TextView doctor;

	@ViewInject(R.id.tv_vaccinename)
	private TextView vaccinename;

	@ViewInject(R.id.tv_arrowright)
	private TextView arrowright;

	@ViewInject(R.id.llyt_bottominfo)
	private LinearLayout llyt_bottominfo;

	/**
	 * Set in init and read by seeLiuTong and toReview, so both rely on init having run first.
	 */
	private ValueBag12 recordInfo;

	private SQLiteDatabase database;

	/**
	 * The record's first value; queryVaccineInfo matches it against the alias_name column, not
	 * short_name.
	 */
	private String shortName;

	@ViewInject(R.id.tv_title_txt)
	private TextView title;

	/**
	 * Placeholder written to all five detail fields when the record's second value is blank.
	 */
	private final String EMPTY_TEXT = "无信息";

	/**
	 * The trimmed second value; when it is blank, init shows placeholders instead of the record's
	 * details.
	 */
	private String regformCode;

	/**
	 * Reads every row whose alias_name equals shortName into the same Vaccine, so with several
	 * matches each row overwrites the previous one and the last row wins; with no match the
	 * Vaccine stays empty.
	 */
	final void queryVaccineInfo() {
		Cursor cursor = database.rawQuery(
				"select * from vaccine where alias_name =?",
				new String[] { shortName });
		Vaccine vaccine = new Vaccine();
		while (cursor.moveToNext()) {
			String short_name = cursor.getString(cursor
					.getColumnIndex("short_name"));
			String code = cursor.getString(cursor.getColumnIndex("code"));
			String full_name = cursor
					.getString(cursor.getColumnIndex("full_name"));
			String is_must = cursor.getString(cursor.getColumnIndex("is_must"));
			String is_free = cursor.getString(cursor.getColumnIndex("is_free"));
			String inject_object = cursor.getString(cursor
					.getColumnIndex("inject_object"));
			String inoculate_way = cursor.getString(cursor
					.getColumnIndex("inoculate_way"));
			String trait = cursor.getString(cursor.getColumnIndex("trait"));
			String specification = cursor.getString(cursor
					.getColumnIndex("specification"));
			String inject_type = cursor.getString(cursor
					.getColumnIndex("inject_type"));
			String prevention = cursor.getString(cursor
					.getColumnIndex("prevention"));
			String effect = cursor.getString(cursor.getColumnIndex("effect"));
			String immune_procedure = cursor.getString(cursor
					.getColumnIndex("immune_procedure"));
			String before_announcements = cursor.getString(cursor
					.getColumnIndex("before_announcements"));
			String after_announcements = cursor.getString(cursor
					.getColumnIndex("after_announcements"));
			String untoward_effect = cursor.getString(cursor
					.getColumnIndex("untoward_effect"));
			String taboo = cursor.getString(cursor.getColumnIndex("taboo"));
			String announcements = cursor.getString(cursor
					.getColumnIndex("announcements"));
			String fungible_list = cursor.getString(cursor
					.getColumnIndex("fungible_list"));

			// Only the codes "1" and "2" set a label, for is_must and likewise for is_free; any
			// other value leaves that field unset.
			if (is_must.equals("1")) {
				vaccine.setIsMust("必打");
			} else if (is_must.equals("2")) {
				vaccine.setIsMust("可选");
			}
			if (is_free.equals("1")) {
				vaccine.setIsFree("免费");
			} else if (is_free.equals("2")) {
				vaccine.setIsFree("自费");
			}
			vaccine.setCode(code);
			vaccine.setEffect(effect);
			vaccine.setFullName(full_name);
			vaccine.setInjectObject(inject_object);
			vaccine.setInjectType(inject_type);
			vaccine.setInoculateWay(inoculate_way);
			vaccine.setTrait(trait);
			vaccine.setShortName(short_name);
			vaccine.setPrevention(prevention);
			vaccine.setSpecification(specification);
			vaccine.setImmuneProcedure(immune_procedure);
			vaccine.setBeforeAnnouncements(before_announcements);
			vaccine.setAfterAnnouncements(after_announcements);
			vaccine.setUntowardEffect(untoward_effect);
			vaccine.setTaboo(taboo);
			vaccine.setAnnouncements(announcements);
			vaccine.setFungibleList(fungible_list);
		}
		cursor.close();
		// A missing or blank is_must label is taken as "no vaccine found". Otherwise the Vaccine goes to
		// VaccineInfoActivity through the application value "vaccine", not through the Intent.
		if (vaccine.getIsMust() == null || vaccine.getIsMust().trim().equals("")) {
			showToast("暂无疫苗信息", ToastType.INFO);
		} else {
			this.application.addValue("vaccine", vaccine);
			startActivity(new Intent(VaccinationRecordInfoActivity.this,
					VaccineInfoActivity.class));
		}
	}

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		title.setText(getResources().getString(
				R.string.activity_vaccinerecordinfo_top_name));
		// The same database handle serves queryVaccineInfo later.
		database = DatabaseManager.getDatabase();
		recordInfo = (ValueBag12) this.application
				.getValue("VaccineRecordInfoActivity");
		// The same second value decides the placeholders here, and toReview trims it again and
		// parses it as a date.
		regformCode = recordInfo.getSecond().trim();
		shortName = recordInfo.getFirst();
		// Blank second value: all five fields get the placeholder in red; otherwise the record's
		// third to seventh values fill them in order.
		if (regformCode.equals("")) {
			changjia.setText(EMPTY_TEXT);
			pishu.setText(EMPTY_TEXT);
			tm.setText(EMPTY_TEXT);
			menzhen.setText(EMPTY_TEXT);
			doctor.setText(EMPTY_TEXT);
			changjia.setTextColor(Color.parseColor("#FF0000"));
			doctor.setTextColor(Color.parseColor("#FF0000"));
			menzhen.setTextColor(Color.parseColor("#FF0000"));
			tm.setTextColor(Color.parseColor("#FF0000"));
			pishu.setTextColor(Color.parseColor("#FF0000"));
		} else {
			changjia.setText(recordInfo.getThird());
			pishu.setText(recordInfo.getFourth());
			tm.setText(recordInfo.getFifth());
			menzhen.setText(recordInfo.getSixth());
			doctor.setText(recordInfo.getSeventh());
		}
		// The arrow shows only when the fifth value has more than 3 characters, e.g. "1234" shows
		// it and "123" hides it; seeLiuTong applies the same length test.
		if (recordInfo.getFifth().length() > 3) {
			arrowright.setVisibility(View.VISIBLE);
		} else {
			arrowright.setVisibility(View.GONE);
		}
		vaccinename.setText(recordInfo.getFirst());
		// The record's first value replaces the resource title set at the start of init.
		title.setText(recordInfo.getFirst());
	}

	@Override
	public void loadData() {
		llyt_bottominfo.setOnClickListener(new InfoBackClickListener(this));
	}

	@OnClick(R.id.iv_arrow)
	public void seeLiuTong(View v) {
		if (recordInfo.getFifth().length() > 3) {
			// LiuTongActivity.init reads this value back as the code for its request.
			this.application.addValue("code", recordInfo.getFifth());
			ControllerUtils.getInstance(this).postActivityMessage(handler,
					getPackageName(), LiuTongActivity.class.getName(),
					controller);
		}
	}

	@OnClick(R.id.asvt_btn)
	public void toReview(View v) {
		try {
			// Compares the record's second value with today's date formatted as yyyy/MM/dd; a
			// result of 8 is refused, while 7 or less, including any negative result, goes on.
			if (AppUtils.daysBetweenStrings(recordInfo.getSecond().trim(),
					AppUtils.formatCurrentDate("yyyy/MM/dd")) > 7) {
				showToast("接种后7天内可以评价", ToastType.WARNING);
				return;
			}
			// VaccinationRecordReviewActivity.init reads the dose's code back from "code".
			this.application.addValue("code", recordInfo.getFifth());
			ControllerUtils.getInstance(this).postActivityMessage(handler,
					getPackageName(),
					VaccinationRecordReviewActivity.class.getName(), controller);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
