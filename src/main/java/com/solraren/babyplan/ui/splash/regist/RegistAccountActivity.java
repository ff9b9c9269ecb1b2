/*
 * Hosts the three-step registration flow in a pager: area and agreement, then phone verification,
 * then password. init sets the layout and finds the pager. loadData builds the step fragments,
 * reusing any that the fragment manager restored, points each one back at this activity and
 * installs the adapter. The steps move the flow on themselves by setting the pager's current item,
 * and the bridges installed here pass each step's results onward.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseFragmentActivity;
import com.solraren.babyplan.utils.widget.BBJHViewPaper;

import java.util.ArrayList;

/**
 * 
 * @ClassName: RegistAccountActivity
 * @Description: 注册主Activity,包含注册的三个子Fragment:RegistAreaFragment子用户条约,地区选择,RegistPhoneFragment子第二步verify手机,RegistPwdFragment子第三步用户密码注册
 * 
 */
public class RegistAccountActivity extends BaseFragmentActivity {

	/**
	 * Package-visible so step listeners and callbacks can switch pages directly.
	 */
	protected BBJHViewPaper viewPager;

	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_registaccount);
		TextView tv = (TextView) findViewById(R.id.tv_title_txt);
		viewPager = (BBJHViewPaper) findViewById(R.id.viewpager_regist);
		tv.setText(getResources().getString(
				R.string.activity_regist_top_name));
	}

	@Override
	public void loadData() {
		initFragments();
	}

	RegistPhoneFragment phoneFragment;

	RegistPwdFragment pwdFragment;

	private RegistAreaFragment areaFragment;

	public void initFragments() {
		this.fragments = new ArrayList<android.support.v4.app.Fragment>();
		// Each call is given a fresh fragment, which is dropped when the manager already holds one
		// for that index.
		areaFragment = (RegistAreaFragment) restoredStep(0, new RegistAreaFragment(this));
		phoneFragment = (RegistPhoneFragment) restoredStep(1, new RegistPhoneFragment(this));
		pwdFragment = (RegistPwdFragment) restoredStep(2, new RegistPwdFragment(this));
		// Restored fragments come back through their no-argument constructors, so the activity
		// reference is set again here for all three.
		areaFragment.activity = this;
		phoneFragment.activity = this;
		pwdFragment.activity = this;
		initViewPager();
	}

	/**
	 * After a restore, the pager shows the steps the system rebuilt under its own tags, so those
	 * are the ones to wire up.
	 */
	private android.support.v4.app.Fragment restoredStep(int index, android.support.v4.app.Fragment fresh) {
		// This is the tag form the support FragmentPagerAdapter gives its pages, built from the
		// pager view id and the page index; index 1, for example, looks up the phone step.
		android.support.v4.app.Fragment restored = getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_regist + ":" + index);
		return restored != null ? restored : fresh;
	}

	private ArrayList fragments;
	int currentIndex = 0;

	private void initViewPager() {
		// Clearing first keeps the list at exactly three steps if this runs again.
		this.fragments.clear();
		this.fragments.add(areaFragment);
		this.fragments.add(phoneFragment);
		this.fragments.add(pwdFragment);
		RegistPagerAdapter viewPaperAdapter = new RegistPagerAdapter(getSupportFragmentManager(),
				this.fragments);
		this.viewPager.setAdapter(viewPaperAdapter);
		this.viewPager.setOnPageChangeListener(this.pageChangeListener);
		//添加viewpager的异步滚动 
		ViewPagerScroller scroller = new ViewPagerScroller(this); 
		// Sets the animation duration passed to the custom scroller for page changes made in code.
		scroller.setDuration(2000); 
		scroller.attachToPager(viewPager); 
		
		// Only the area and phone steps get callbacks. Their submit methods call these callbacks
		// directly, so they must be in place before the user can press next.
		areaFragment.setCallback(new AccountBridge(this));
		phoneFragment.setCallback(new AccountInfoBridge(this));
	}

	
	/**
	 * Created with the instance, so it already exists when initViewPager installs it.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

}
