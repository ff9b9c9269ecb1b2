/*
 * Hosts the vaccine library with two tabs, all vaccines and vaccines by age, sharing one
 * container. init picks up tab fragments the system restored by their tags and gets the SQLite
 * database from DatabaseHolder. When the holder has none, it opens the database through
 * DatabaseManager. showTab restyles both buttons, hides every existing fragment, then shows the
 * chosen one or creates it with the database and adds it under its tag, all in one transaction.
 * loadData opens on the all-vaccines tab.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseFragmentActivity;
import com.solraren.babyplan.utils.common.DatabaseHolder;
import com.solraren.babyplan.utils.widget.DatabaseManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaccinepool)
/**
 * 疫苗库
 */
public class VaccinePoolActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	@ViewInject(R.id.btn_all)private Button allButton;
	@ViewInject(R.id.btn_age)private Button ageButton;
	@ViewInject(R.id.tv_title_txt)private TextView titleText;
	
	private AllVaccineFragment allFragment;
	private AgeVaccineFragment ageFragment;
	
	private android.support.v4.app.FragmentManager fragmentManager;
	//存放sqlite数据库对象
	private SQLiteDatabase database;

	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		fragmentManager=this.getSupportFragmentManager();
		// After a restore the system has already added the tabs again.
		allFragment=(AllVaccineFragment) fragmentManager.findFragmentByTag("all");
		ageFragment=(AgeVaccineFragment) fragmentManager.findFragmentByTag("age");
		titleText.setText("疫苗库");
		//打开数据库，读取数据库对象
		database=DatabaseHolder.getDatabase();
		// showTab passes this database to each fragment it creates, so it must be set before
		// showTab first runs.
		if(database==null){
			DatabaseManager.initialize(this);
			database=DatabaseManager.getInstance().openDatabase("vaccine");
		}
	}

	@Override
	public void loadData() {
		allButton.setOnClickListener(this);
		ageButton.setOnClickListener(this);
		showTab(0);
		
	}
	
	
	/**
	 * 重置所有tab   相当于初始化
	 */
	private void resetTabs() {
		allButton.setBackgroundResource(R.drawable.roundrect_articlereply_txt_bg_re);
		ageButton.setBackgroundResource(R.drawable.roundrect_articlereply_txt_bg_re);
		allButton.setTextColor(Color.parseColor("#333333"));
		ageButton.setTextColor(Color.parseColor("#333333"));
		allButton.setTextSize(14.0f);
		ageButton.setTextSize(14.0f);
	}

	/**
	 * 显示不同的tab
	 * 
	 * @param index
	 */
	private void showTab(int index) {
		// Every call starts from the unselected style, so only the chosen button ends up
		// highlighted. An index other than 0 or 1 leaves both buttons plain and both fragments
		// hidden.
		resetTabs();
		
		//开启一个fragment事物
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		//先隐藏所有Fragment
		hideFragments(fragmentTransaction);
		switch (index) {
			case 0:
				//改变tab时界面颜色的变化
				allButton.setBackgroundResource(R.drawable.roundrect_articlereply_txt_bg_pre);
				allButton.setTextColor(Color.parseColor("#ffffff"));
				allButton.setTextSize(18.0f);
				// Creates the fragment only on first use; later selections show the same instance
				// with its loaded list. Example: all, then age, then all again adds the all
				// fragment, adds the age fragment, then shows the all fragment without rebuilding
				// it.
				if(allFragment==null){
					//如果allFragment为空,则创建一个并添加到界面上
					allFragment=new AllVaccineFragment(database);
					fragmentTransaction.add(R.id.vaccine_content, allFragment, "all");
				}else{
					//否则显示出来
					fragmentTransaction.show(this.allFragment);
				}
				
				break;
		
			case 1:
				ageButton.setBackgroundResource(R.drawable.roundrect_articlereply_txt_bg_pre);
				ageButton.setTextColor(Color.parseColor("#ffffff"));
				ageButton.setTextSize(18.0f);
				if(ageFragment==null){
					ageFragment=new AgeVaccineFragment(database);
					//如果ageFragment为空，则创建一个并且添加到界面
					fragmentTransaction.add(R.id.vaccine_content, ageFragment, "age");
					}else{
						fragmentTransaction.show(ageFragment);
					}
				
				break;
	
			default:
				break;
			}
		//提交事务
		fragmentTransaction.commit();
	}
	
	
	/**
	 * 隐藏fragment
	 * 
	 * @param fragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		// The null checks are needed because each fragment exists only after its tab has been
		// shown once or restored.
		if(allFragment!=null){
			fragmentTransaction.hide(allFragment);
		}
		
		if(ageFragment!=null){
			fragmentTransaction.hide(this.ageFragment);
		}
	}
	
	//响应疫苗库的点击事件
	@Override
	public void onClick(View v) {
		// The two buttons are the only views that loadData registers with this listener.
		if(v.equals(allButton)){
			//全部疫苗
			showTab(0);
		}else if(v.equals(ageButton)){
			showTab(1);
		}
	}
	
	//友盟页面统计
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.b.a(this);
	}
	
	//友盟页面统计
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.b.b(this);
	}
}
