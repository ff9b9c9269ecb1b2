/*
 * Confirmation screen after registration. It shows the VIP benefits text, and when the entry
 * button is pressed it forwards the account, password, area and area id from its own intent to
 * LoginActivity with action RE, then closes itself. loadData fills those fields, so it must run
 * before the button is pressed.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @ClassName: RegistResultActivity
 * @Description: 注册成功Activity
 * 
 */
@ContentView(R.layout.activity_registresult)
public class RegistResultActivity extends BaseActivity {

	public static String vipMessage = "恭喜您已成为宝贝计划的注册用户,升级VIP用户所享受特权：\n\n"
			+ "1、显示VIP标识，彰显尊贵身份；\n" + "2、可以查看儿童所有未种疫苗种类、名称；\n" + "3、完整的接种流程和疫苗追本溯源；\n"
			+ "4、可以查询所有未种疫苗的应种时间；\n" + "5、可接收更贴心的推送信息，根据宝宝接种日系统计算出应种时间，推送提醒功能；\n"
			+ "6、成长记录功能，可以开启VIP区域；\n" + "7、每月下载高品质有声资源，为宝宝提供更优质的听觉体验；\n"
			+ "8、更多特权即将开放......";

	String account;
	String pwd;
	String area;
	String areaId;

	@Override
	public void Pre(View v) {
		finish();
	}

	@OnClick(R.id.entry)
	public  void RegistSuccess(View v){
		Intent i = new Intent(this, LoginActivity.class);
		i.putExtra("account", account);
		i.putExtra("pwd", pwd);
		i.putExtra("area", area);
		i.putExtra("areaid", areaId);
		i.setAction("RE");
		startActivity(i);
		finish();
	}
	
	@Override
	public void init() {
		ViewUtils.inject(this);
		((TextView)findViewById(R.id.tv_title_txt)).setText("注册成功");
		((TextView)findViewById(R.id.tv_vipmsg)).setText(RegistResultActivity.vipMessage);
	}

	@Override
	public void loadData() {
		// A missing extra leaves its field null, and that null is forwarded unchanged.
		account = getIntent().getStringExtra("account");
		pwd = getIntent().getStringExtra("pwd");
		area = getIntent().getStringExtra("area");
		areaId = getIntent().getStringExtra("areaid");
	}

}
