package com.solraren.babyplan.ui.vaccinepool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * Detail pages for one vaccine. The vaccine is the application value "vaccine", which the list
 * item click listeners store before starting this screen. VaccineInfoPagerAdapter supplies the
 * pages, and the tab strip switches between them.
 */
@ContentView(R.layout.activity_singlevaccineinfo)
/**
 * 某一种疫苗的信息
 * @see PagerSlidingTabStrip 滑动切换标题栏
 * @see ViewPager 视图滚动切换器
 */
public class VaccineInfoActivity extends BaseFragmentActivity{
	
	private TextView titleText;
	//屏幕显示参数
	private DisplayMetrics displayMetrics;
	//滑动视图组件
	private PagerSlidingTabStrip tabStrip;
	//滚动视图组件
	private ViewPager viewPager;
	//当前adapter显示的选项卡下标
	private int currentItem;
	//Vaccine对象类
	Vaccine vaccine;

	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		// 加入注解
		ViewUtils.inject(this);
		// Used below to turn dp and sp into pixels. For example, 2 dp at density 3.0 gives 6 px,
		// and 16 sp at scaled density 3.0 gives 48 px; the int cast drops any fraction.
		displayMetrics=getResources().getDisplayMetrics();
		titleText=(TextView)findViewById(R.id.tv_title_txt);
		titleText.setText("疫苗详细");
		//取得选中的疫苗
		vaccine=(Vaccine)application.getValue("vaccine");
		// 系统重建界面时从保存的状态取回疫苗
		if (savedInstanceState != null) {
			vaccine = (Vaccine) savedInstanceState.getSerializable("vaccine");
		}
		
		//用于呈现viewPager
		viewPager=(ViewPager)findViewById(R.id.vaccine_pager);
		//加载视图区，getSupportFragmentManager()获取管理碎片的接口
		VaccineInfoPagerAdapter pagerAdapter=new VaccineInfoPagerAdapter(this, getSupportFragmentManager());
		//将adaper和ViewPager捆绑在一起
		viewPager.setAdapter(pagerAdapter);
		//设置当前的选项卡界面
		viewPager.setCurrentItem(currentItem);
		
		// The pager already has its adapter at this point, and the strip builds its tabs from the
		// pager it is given.
		tabStrip=(PagerSlidingTabStrip)findViewById(R.id.vaccine_title_strip);
		//将标题栏与viewPager绑定
		tabStrip.setViewPager(viewPager);
		
		//设置选项卡的外观
		setupTabStrip();
		
	}

	// 初始化数据
	@Override
	public void loadData() {
		
	}
	
	/**
	 * 设置选项卡的外观
	 */
	private void setupTabStrip() {
		// Tabs share the strip width instead of taking only the width of their text.
		tabStrip.setShouldExpand(true);
		//属性：tab之间的分割线的颜色,设置无色，少了一道灰线 
		tabStrip.setDividerColor(0);
		//适应屏幕的分辨率，设置下划线的高
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		//设置滑动栏的高度
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
		//设置字体大小
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		//设置被选中tab下的线的颜色
		tabStrip.setIndicatorColor(Color.parseColor("#09a5e9"));
		
		//属性：被选中的tab字体的颜色
		tabStrip.setSelectedTextColor(Color.parseColor("#ffffff"));
		//设置被选中tab的背景色
		tabStrip.setSelectedTabBgColor(Color.parseColor("#09a5e9"));
		//设置背景色
		tabStrip.setTabBackground(0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("vaccine", vaccine);
	}
}
