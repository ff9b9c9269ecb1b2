/*
 * Splash screen that plays a fade-in animation and then routes onward. init injects views, reads
 * the first-use flag and sends a notice request for a fixed area; SplashNoticeCallback stores the
 * reply on the application. loadData runs the animation, and SplashAnimationListener uses the flag
 * to open the guide or the login screen when it ends. Navigation does not wait for the notice
 * request.
 */
package com.solraren.babyplan.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_splash_main)
public class SplashActivity extends BaseActivity {

	private static final String logTag = SplashActivity.class.getSimpleName();

	@ViewInject(R.id.rlyt_splash)RelativeLayout splashLayout;

	private Animation welcomeAnimation;

	private SharedPreferences preferences;
	/**
	 * Package-visible so SplashAnimationListener can read it; it stays true unless the "splash"
	 * key in the "firstuse" preferences holds false.
	 */
	boolean firstUse;


	private void postArea(String areaId) {
		RequestParams reqParams = new RequestParams();
		// The area id is sent encrypted in the "area" form field.
		reqParams.addBodyParameter("area", AppUtils.encryptParam(areaId));
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpMethod.POST, "http://app.server.example" + AppConfig.loginNoticeUrl, reqParams, new SplashNoticeCallback(this));
	}



	/**
	 * 初始化欢迎动画
	 */
	private void initWelcomeAnimation() {
		welcomeAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
		// Sets the fade to 3000 ms whatever the resource declares, and this decides how long the
		// splash stays before navigation.
		welcomeAnimation.setDuration(3000);
	}

	/**
	 * 绑定动画监听器
	 *
	 */
	public void bindAnimationListener() {

		welcomeAnimation.setAnimationListener(new SplashAnimationListener(this));
	}

	@Override
	public void init() {
		// 控件注入
		ViewUtils.inject(this);

		// 判断是否第一次启动该应用
		preferences = getSharedPreferences("firstuse", Context.MODE_PRIVATE);
		firstUse = preferences.getBoolean("splash", true);

		// 固定的区域编码
		postArea("1309");
	}

	@Override
	public void loadData() {
		initWelcomeAnimation();
		splashLayout.startAnimation(welcomeAnimation);
		bindAnimationListener();
	}

}
