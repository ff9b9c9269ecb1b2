/*
 * Shows a four-page intro in a ViewPager. onCreate inflates the four layouts, keeps the animated
 * images from the first three and the start button from the fourth, and adds the pages to
 * pageViews in display order. It then installs a GuidePagerAdapter built with this activity and
 * registers this activity for page changes. Each selected page replays its animations through
 * playPageAnimation. Page 0 is played straight from onCreate, which loads the shared top and
 * bottom animations that pages 1 and 2 reuse. Reaching the last page wires the start button, and
 * finishGuide saves the first-use flag and moves on to LoginActivity.
 */
package com.solraren.babyplan.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.plug.viewpager.PageChangeListener;
import com.solraren.babyplan.utils.plug.viewpager.ViewPager;
import com.lidroid.xutils.view.annotation.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 引导页
 * 
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends FragmentActivity implements PageChangeListener {
	/**
	 * pager适配器
	 */
	private GuidePagerAdapter pagerAdapter;

	/**
	 * 装各引导页View的集合
	 */
	List pageViews = new ArrayList<View>();

	/**
	 * 主导航栏  第一页
	 */
	private ImageView icon1Page1,
	fixPage1,nextPage1;
	/**
	 * 主导航栏  第二页
	 */
	private ImageView icon1Page2,
	fixPage2,nextPage2;
	/**
	 * 主导航栏  第三页
	 */
	private ImageView icon1Page3,
	fixPage3,nextPage3;
	
	/**
	 * 开始使用  按钮
	 */
	private Button startButton;
	
	/**
	 * 欢迎页 滚动条目动画
	 * 从顶动画
	 */
	private Animation scaleTopAnim;
	/**
	 * 底部动画
	 */
	private Animation bottomAnim;
	/**
	 * 欢迎页 滚动条目动画
	 * 旋转动画
	 */
	private Animation rotateAnim;
	
	/**
	 * Preference file "firstuse"; its key "splash" reads true until finishGuide writes false.
	 */
	private SharedPreferences prefs;

	/**
	 * Read once in onCreate and defaults to true when the key is absent; finishGuide acts only
	 * while it is true.
	 */
	private Boolean firstUse;

	private ViewPager viewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Cast to the app's own ViewPager, whose listener type is the PageChangeListener this
		// activity implements.
		viewPager =  (ViewPager) findViewById(R.id.pager);
		prefs = getSharedPreferences("firstuse", MODE_PRIVATE);
		firstUse = prefs.getBoolean("splash", true);
		// 实例化
		LayoutInflater inflater = LayoutInflater.from(this);
		/**
		 * 新生界面总共有四个界面
		 */
		// 第一个界面
		View view1 = inflater.inflate(R.layout.layout_guide_1, null);
		nextPage1 = (ImageView) view1.findViewById(R.id.t1_next);
		icon1Page1 = (ImageView) view1.findViewById(R.id.t1_icon1);
		fixPage1 = (ImageView) view1.findViewById(R.id.t1_fix);
		// The order of these adds sets page order, so indexes 0 to 3 match the cases in
		// playPageAnimation.
		pageViews.add(view1);
		// 第二个界面
		View view2 = inflater.inflate(R.layout.layout_guide_2, null);
		nextPage2 = (ImageView) view2.findViewById(R.id.t2_next);
		icon1Page2 = (ImageView) view2.findViewById(R.id.t2_icon1);
		fixPage2 = (ImageView) view2.findViewById(R.id.t2_fix);
		pageViews.add(view2);
		// 第三个界面
		View view3= inflater.inflate(R.layout.layout_guide_3, null);
		nextPage3 = (ImageView) view3.findViewById(R.id.t3_next);
		icon1Page3 = (ImageView) view3.findViewById(R.id.t3_icon1);
		fixPage3 = (ImageView) view3.findViewById(R.id.t3_fix);
		pageViews.add(view3);
		// 第四个界面
		View view4= inflater.inflate(R.layout.layout_guide_4, null);
		startButton = (Button) view4.findViewById(R.id.t4_start);
		pageViews.add(view4);
		
		//初始化PagerAdapter
		pagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// 为ViewPager添加监听器
		viewPager.setOnPageChangeListener(this);
		// Plays page 0 directly, which also loads scaleTopAnim and bottomAnim; cases 1 and 2 reuse
		// those fields, so they would be null if case 0 had not run first.
		playPageAnimation(0);

	}
	
	@Override
	public void onPageSelected(int position) {
		playPageAnimation(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}
	
	/**
	 * 页面动画
	 * 
	 * @param position 页码
	 */
	private void playPageAnimation(int position) {
		// Positions outside 0 to 3 fall to the default case and do nothing.
		switch (position) {
		case 0:
			scaleTopAnim = AnimationUtils.loadAnimation(this, R.anim.tutorail_scalate_top);
			rotateAnim = AnimationUtils.loadAnimation(this, R.anim.tutorail_rotate);
			bottomAnim = AnimationUtils.loadAnimation(this, R.anim.tutorail_bottom);
			icon1Page1.startAnimation(rotateAnim);
			fixPage1.startAnimation(scaleTopAnim);
			nextPage1.startAnimation(bottomAnim);
			break;
		case 1:
			// Pages 1 and 2 each load their own icon animation on every visit, while the top and
			// bottom animations are the shared instances from case 0.
			Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.tutorail_sacle);
			icon1Page2.startAnimation(scaleAnim);
			fixPage2.startAnimation(scaleTopAnim);
			nextPage2.startAnimation(bottomAnim);
			break;
		case 2:
			Animation translateAnim = AnimationUtils.loadAnimation(this, R.anim.tutorail_translate);
			icon1Page3.startAnimation(translateAnim);
			fixPage3.startAnimation(scaleTopAnim);
			nextPage3.startAnimation(bottomAnim);
			break;
		case 3:
			//点击开始使用的结束欢迎页
			startButton.setOnClickListener(new GuideClickListener(this));
			break;

		default:
			break;
		}
	}


	/**
	 * When firstUse is false this returns without saving, starting LoginActivity or finishing.
	 */
	public void finishGuide() {
		if(firstUse) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("splash",false);
			// commit writes synchronously, so the flag is stored before LoginActivity starts and
			// this activity finishes.
			editor.commit();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}


}
