/*
 * Shows a booking confirmation built from intent extras: baby name, clinic, date and a time label.
 * The time label is looked up from the time code in AppConfig's parallel code and slot arrays.
 * loadData shows the saved avatar file if one exists, otherwise a default icon, and then starts a
 * BackgroundTask thread. The handler field runs playSlideAnimation on message 1, and that
 * animation reveals the payment info layout, with ReserveSuccessFadeInListener listening for its
 * events.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.widget.RoundImageView;

import java.io.File;

/**
 * 预约成功
 * 
 */
public class ReserveSuccessActivity extends BaseActivity {

	private String babyNum;
	private TextView titleView;
	private TextView babyNameView;
	private TextView hospitalView;
	private TextView dateView;
	private TextView timeView;
	private RoundImageView babyImageView;
	private Animation slideAnimation;
	private RelativeLayout payInfoLayout;
	Button seeButton;

	/**
	 * 启动后台线程
	 */
	private void startImageDownload() {
		// Work that is passed to the worker thread must reach the views through handler, not
		// directly.
		Thread workThread = new Thread(new BackgroundTask(this));
		workThread.start(); // 启动线程
	}

	/**
	 * Created while the activity object is built, so it is tied to that thread's looper; messages
	 * sent from the worker thread run there.
	 */
	Handler handler = new ReserveHandler(this);

	final void playSlideAnimation() {
		// setFillAfter(true) in init keeps the layout at the animation's end state.
		payInfoLayout.startAnimation(slideAnimation);
		// Makes the layout focusable and touch-focusable as the slide starts.
		payInfoLayout.setFocusable(true);
		payInfoLayout.setFocusableInTouchMode(true);
	}

	@Override
	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_reservesuccess);
		titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText(getResources().getString(
				R.string.activity_yysuccess_top_name));
		// Loaded once in init, then forced to 500 ms and to keep its end state.
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_in);
		slideAnimation.setDuration(500);
		slideAnimation.setFillAfter(true);
		payInfoLayout = (RelativeLayout) findViewById(R.id.rl_payInfo);
		babyNameView = (TextView) findViewById(R.id.tv_yuyue_babyname);
		hospitalView = (TextView) findViewById(R.id.tv_yuyue_hos);
		dateView = (TextView) findViewById(R.id.tv_yuyue_date);
		seeButton = (Button) findViewById(R.id.btn_see);
		timeView = (TextView) findViewById(R.id.tv_yuyue_time);
		babyImageView = (RoundImageView) findViewById(R.id.iv_babyImage);
		Intent intent = getIntent();
		String babyName = intent.getStringExtra("name");
		String hospitalName = intent.getStringExtra("menzhen");
		String date = intent.getStringExtra("date");
		String timeCode = intent.getStringExtra("time");
		babyNum = intent.getStringExtra("babynum");
		babyNameView.setText(babyName);
		hospitalView.setText(hospitalName);
		dateView.setText(date);
		// 显示接种时间
		if (null != timeCode) {
			// Codes and slots are parallel arrays: a code at index i shows the slot at index i,
			// and an unknown code leaves timeView unset.
			for (int i = 0; i < AppConfig.appointmentTimeCodes.length; i++) {
				if (timeCode.equals(AppConfig.appointmentTimeCodes[i])) {
					timeView.setText(AppConfig.appointmentTimeSlots[i]);
					break;
				}
			}
		}
		seeButton.setOnClickListener(new ReserveSuccessOpenOrdersListener(this));
		// The listener is attached before loadData starts the worker thread.
		slideAnimation.setAnimationListener(new ReserveSuccessFadeInListener(this));
	}

	@Override
	public void loadData() {
		// 设置宝宝头像
		String imgPath = AppConfig.avatarDirPath + babyNum + ".jpg";
		File imgFile = new File(imgPath);
		if (imgFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			babyImageView.setImageBitmap(bitmap);
		} else {
			babyImageView.setImageResource(R.drawable.icon_requesthead);
		}
		// The download thread starts after a placeholder or the cached avatar is already on
		// screen.
		startImageDownload();
	}
}
