/*
 * Builds the parenting main screen. init injects the views, sets the title and shows the
 * new-message icon. loadData wires five module tiles to onClick and fills the ad gallery; it
 * relies on init running first, since it uses the injected views. The gallery adapter also acts as
 * the item click listener and is handed to GalleryListCallback, which receives the reply to a POST
 * for the vaccine knowledge list. onClick maps the tapped tile's id to an activity class and
 * starts it, or leaves the class null when the tile should open nothing.
 */
package com.solraren.babyplan.ui.main.yuer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.BaseFragmentActivity;
import com.solraren.babyplan.ui.audiobook.StoryBookActivity;
import com.solraren.babyplan.ui.bbs.BBSMainActivity;
import com.solraren.babyplan.ui.cookbook.CookBookMainActivity;
import com.solraren.babyplan.ui.parentalknowledge.firstversion.KnowledgeMainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.vaccinepool.VaccinePoolActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @ClassName: YuerActivity
 * @Description: “育儿”主界面
 */
@ContentView(R.layout.activity_yuermain)
public class YuerActivity extends BaseFragmentActivity implements View.OnClickListener {
	/** 育儿圈模块 */
   @ViewInject(R.id.llyt_yuer_yuerquan)
   private LinearLayout llyt_yuerquan;
   /** 育儿知识模块 */
   @ViewInject(R.id.llyt_yuer_knowledge)
   private LinearLayout llyt_knowledge;
   /** 食谱模块 */
   @ViewInject(R.id.llyt_yuer_cookbook)
   private LinearLayout llyt_cookbook;
   /** 儿歌故事模块 */
   @ViewInject(R.id.llyt_yuer_audio)
   private LinearLayout llyt_audio;
   /** 疫苗库 */
   @ViewInject(R.id.llyt_yuer_yimiaoku)
   private LinearLayout llyt_yimiaoku;
   /** 顶部标题 */
   @ViewInject(R.id.tv_title_txt)
   private TextView tv_top_title;
   /** 疫苗知识轮播图 */
   @ViewInject(R.id.gallery_yuer)
   private MyAdGallery gallery;
   /** 新消息刷新 */
   @ViewInject(R.id.img_havemsg)
   private ImageView img_newmsg;
   /** 全局变量 */
   private MyApplication myApplication;
   
   /**
    * 父类方法重写
    */
   @Override
   public void init(){
	 // Fills every @ViewInject field; those fields are null until this runs, so it must come
	 // before any view is used.
	 ViewUtils.inject(YuerActivity.this);
	 // 设置顶部名称
	 tv_top_title.setText(getResources().getString(R.string.baby));	
	 // 获取全局变量
	 myApplication = (MyApplication) getApplication();
	 // 显示新消息图标
	 img_newmsg.setVisibility(View.VISIBLE);
   }

   @Override
   public void loadData() {		
	 // 设置事件处理监听器
	 llyt_yuerquan.setOnClickListener(YuerActivity.this);
	 llyt_knowledge.setOnClickListener(YuerActivity.this);
	 llyt_cookbook.setOnClickListener(YuerActivity.this);
	 llyt_audio.setOnClickListener(YuerActivity.this);
	 llyt_yimiaoku.setOnClickListener(YuerActivity.this);
	 // 轮播图：疫苗知识列表
	 AdGalleryAdapter galleryAdapter = new AdGalleryAdapter(this);
	 gallery.setAdapter(galleryAdapter);
	 gallery.setOnItemClickListener(galleryAdapter);
	 // The request carries an empty parameter set; only the URL suffix from AppConfig selects the
	 // list.
	 new HttpUtils().send(HttpMethod.POST, "http://api-one.example" + AppConfig.searchVaccineKnowledgeListUrl,
			 new RequestParams(), new GalleryListCallback(galleryAdapter));
   }
   
   @Override
   public void onClick(View v) {
     // Stays null when no screen applies, so the null check at the end starts nothing.
     Class<?> cls = null;
     
     switch(v.getId()){
	     case R.id.llyt_yuer_yuerquan: 
	    	  //隐藏新消息刷新图标
	    	  img_newmsg.setVisibility(View.GONE);
	    	  cls = BBSMainActivity.class;
	     break;
	     case R.id.llyt_yuer_knowledge:
	    	 // A logged-out user is sent to login; a logged-in user opens knowledge only when the
	    	 // state string equals "12" or "1", and otherwise nothing opens. getUserState must not
	    	 // return null here, because equals is called on its result.
	    	 if(myApplication.isLogin()){
	    		 String stateString = myApplication.getUserState();
	    		 if(stateString.equals("12") || stateString.equals("1")){
	    			 cls = KnowledgeMainActivity.class;
	    		 }
	    	 }else{
	    		 cls = LoginActivity.class;
	    	 }
	     break;
	     case R.id.llyt_yuer_cookbook: 
	    	 cls = CookBookMainActivity.class;
	     break;
	     case R.id.llyt_yuer_audio:
	    	 // Stories open only with a mounted SD card; otherwise a toast is shown and nothing
	    	 // opens.
	    	 // Logged-in VIP members get the monthly audio album (privilege 7 of VIP), others the stories site.
	    	 if(AppUtils.isSdCardMounted())
	    	   cls = myApplication.isLogin() && myApplication.isVip() ? com.solraren.babyplan.ui.main.my.Mobile10086.class : StoryBookActivity.class;
	    	 else
	    	   Toast.makeText(YuerActivity.this, "请准备SD卡", 1000).show();
         break;
	     case R.id.llyt_yuer_yimiaoku:
	    	 cls = VaccinePoolActivity.class;
	     break;
     }
     // One Intent serves every branch; the null check covers unmatched ids, refused knowledge
     // access and a missing SD card.
     if(null != cls) startActivity(new Intent(this,cls));
   }

   /**	
    * 点击顶部“返回”按钮后，执行的操作：	     
    * @param v 当前View对象
    */
   public void Pre(View v){
      finish();
   }
   
   @Override
   protected void onResume() {
      super.onResume();
   }
}
