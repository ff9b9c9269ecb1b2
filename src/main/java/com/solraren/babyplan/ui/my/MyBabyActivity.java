/*
 * Lists the user's babies and opens a baby's detail screen on tap. init copies the per-baby lists
 * held in application into ValueQuad rows (name, birth, number, sex) and binds them to
 * MyBabyAdapter. loadData attaches BabyItemClickListener, and onBabyClick stores the chosen row
 * and starts MyBabyInfoActivity with its position.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.MyBabyAdapter;
import com.solraren.babyplan.ui.entity.ValueQuad;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyBabyActivity
 * @Description: “宝宝”
 */
@ContentView(R.layout.activity_mybaby)
public class MyBabyActivity extends BaseActivity {
	/** 顶部标题 */
	@ViewInject(R.id.tv_title_txt)
    private TextView tv_top_title;
	/** 我的宝宝列表 */
	@ViewInject(R.id.listview_babylist)
	ListView listview;
	/** listview适配器 */
	private MyBabyAdapter adapter;
	/** 宝宝列表 */
	private List mybaby = new ArrayList();
	
	/**
	 * 父类方法重写
	 */
	@Override
	public void init(){
	  ViewUtils.inject(MyBabyActivity.this);
	  // 设置顶部名称
	  tv_top_title.setText(getResources().getString(R.string.activity_mybaby_top_name));
	  int i;
	  ValueQuad quad = null;
	  // The loop is bounded by the births list, while names, numbers and sexes are read at the
	  // same index, so each of those lists must be at least as long.
	  for(i=0;i<application.getBabyBirths().size();i++){
		quad = new ValueQuad();
		quad.setFirst(application.getBabyNames().get(i));
		quad.setSecond(application.getBabyBirths().get(i));
		quad.setThird(application.getBabyNums().get(i));
		quad.setFourth(application.getBabySexs().get(i));
		mybaby.add(quad);
	  } 
	  adapter = new MyBabyAdapter(MyBabyActivity.this);
	  // The adapter is given mybaby itself, so list positions equal indexes into mybaby.
	  adapter.setItems(mybaby);	  
	  listview.setAdapter(adapter);
	}
	
	@Override
	public void loadData(){ 
	  // 设置事件监听器
	  listview.setOnItemClickListener(new BabyItemClickListener(this)); 
	}	

	/**	
     * 点击顶部“返回”按钮后，执行的操作：	     
     * @param v 当前View对象
     */
	@Override
	public void Pre(View v){
	  finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Uses the adapter built in init; it only redraws the existing rows, because mybaby is not
	    // rebuilt here.
	    adapter.notifyDataSetChanged();
	}

	public void onBabyClick(AdapterView<?> parent,View view,int position ,long id){
	  Intent intent = new Intent(this,MyBabyInfoActivity.class);
      intent.putExtra("babyIndex", position);
			
	  // 添加当前宝宝属性
	  application.addValue("babyNow", mybaby.get(position));
	  
      startActivity(intent);
    }	

}
