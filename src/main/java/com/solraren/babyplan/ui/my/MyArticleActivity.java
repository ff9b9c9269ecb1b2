/*
 * Lists the topics posted by one user, with pull-to-refresh and load-more. loadData reads the
 * phone, name and face extras, decides whose topics to request, sets the title, and builds
 * MySheetAdapter over the shared talks list. requestTalks POSTs encrypted paging parameters,
 * ArticleLoadCallback handles the reply, and parseTalks turns a JSON array into ValueBag13 rows
 * appended to talks. Refresh and load-more each schedule a task three seconds later. parseTalks
 * notifies adapter, so adapter must be set before any reply is parsed.
 */
package com.solraren.babyplan.ui.my;

import android.os.Handler;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.MySheetAdapter;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.pullfresh.OnLoadListener;
import com.solraren.babyplan.utils.plug.pullfresh.OnRefreshListener;
import com.solraren.babyplan.utils.plug.pullfresh.PullToRefreshLayout;
import com.solraren.babyplan.utils.plug.pullfresh.PullableListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: MyArticleActivity
 * @Description: 个人中心->“我的话题”
 */
@ContentView(R.layout.activity_myarticle)
public class MyArticleActivity extends BaseActivity implements OnRefreshListener,OnLoadListener {
	/** 顶部标题 */
    @ViewInject(R.id.tv_title_txt)
    private TextView tv_top_title;
    /** 话题列表 */
    @ViewInject(R.id.lv_mytalks)
  	PullableListView listview;
    /** 刷新控件 */
  	@ViewInject(R.id.refresh_view)
  	PullToRefreshLayout pullToRefreshLayout;
  	/** 适配器列表    */
  	private MySheetAdapter adapter;
  	/** 默认为“我的话题” */
  	String phone = null;
  	private String nickname = null;
  	private String faceUrl = null;
  	private final String tag = MyArticleActivity.class.getSimpleName();
  	/**
  	 * Intent extra keys read by loadData; callers put the phone, nickname and face URL under these
  	 * names.
  	 */
  	public static String telExtra = "tel";
  	public static String nameExtra = "name";
  	public static String faceExtra = "face";
    
    /**
     * Raw list shared by reference with the adapter; parseTalks only appends to it, so earlier
     * rows are kept.
     */
    ArrayList talks = new ArrayList();// 话题信息
      
  	/**
  	 * 解析话题数据
  	 */
  	void parseTalks(JSONArray jsonArray){
  		ValueBag13 bag;
  		// An exception, such as an element that is not a JSONObject, ends the loop: rows added
  		// before it stay in talks, but notifyDataSetChanged is not reached.
  		try {
  			int i;
			// optString returns "" for a missing key, so an absent field becomes an empty string
			// instead of an error.
			for( i=0;i<jsonArray.length();i++){
				bag = new ValueBag13();			
				JSONObject json = (JSONObject)jsonArray.get(i);
				bag.setFirst(json.optString("Id"));
				bag.setSecond(json.optString("话题名称"));
				bag.setThird(json.optString("发布人手机号"));
				bag.setFourth(json.optString("发布人姓名"));
				bag.setFifth(json.optString("发布人头像"));
				bag.setSixth(json.optString("发布时间"));
				bag.setEighth(json.optString("话题图片地址"));
				bag.setSeventh(json.optString("话题内容"));
				bag.setNinth(json.optString("回复总数"));
				bag.setEleventh(json.optString("赞总数"));
				bag.setTwelfth(json.optString("赞状态"));
				bag.setThirteenth(json.optString("地区"));
				talks.add(bag);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		    e.printStackTrace();
		}    	
  	}
  	
  	/**
  	 * 开始页数
  	 */
  	private final int startPage = 1;
  	/**
  	 * 每页加载数
  	 */
  	private final int pageSize = 5;

  	/**
  	 * 刷新回调
  	 */
  	@Override
  	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
  		// new Handler() binds to the calling thread's looper, so RefreshFinishTask runs on that
  		// thread 3000 ms later.
  		new Handler().postDelayed(new RefreshFinishTask(MyArticleActivity.this), 3000);
  	}

  	/**
  	 * 加载更多回调
  	 */
  	@Override
  	public void onLoadMore(PullableListView pullableListView) {
  		// Load-more uses the same three-second delay through its own task.
  		new Handler().postDelayed(new LoadMoreTask( MyArticleActivity.this), 3000);
  	}
  	
    /**
  	 * 获取所有话题
  	 */
  	public void requestTalks(String mobile , String startid,String pagetype,String pagesize) {
  		RequestParams params = new RequestParams();
  		// Every value, including the paging numbers, goes through AppUtils.encryptParam before
  		// being sent as a body parameter.
  		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
  		params.addBodyParameter("CircleId", AppUtils.encryptParam(startid));
  		params.addBodyParameter("Direction", AppUtils.encryptParam(pagetype));
  		params.addBodyParameter("Count", AppUtils.encryptParam(pagesize));
  		HttpUtils http = new HttpUtils();
  		String url = "http://api.example" + AppConfig.searchMyCircleListUrl;
  		// The reply goes to ArticleLoadCallback, which holds this activity.
  		http.send(HttpMethod.POST, url, params, new ArticleLoadCallback(MyArticleActivity.this));
  	}
  	
    /**
	 * 父类方法重写
	 */
	@Override
	public void init(){
	 ViewUtils.inject(MyArticleActivity.this);
     // 设置顶部名称
	 tv_top_title.setText(getResources().getString(R.string.activity_mytalk_top_name));	 
	}
	
	@Override
	public void loadData(){ 
      // 设置刷新数据
	  phone = MyArticleActivity.this.getIntent().getStringExtra(MyArticleActivity.telExtra);
	  nickname = MyArticleActivity.this.getIntent().getStringExtra(MyArticleActivity.nameExtra);
	  faceUrl = MyArticleActivity.this.getIntent().getStringExtra(MyArticleActivity.faceExtra);
	  // 显示不同的标题并执行加载数据
	  if(null != phone && null != nickname && null != faceUrl ){
	    // Example: a tel extra of "  " trims to "" and loads the user's own topics in "my" mode,
	    // while a non-blank tel loads that person's topics and passes faceUrl to the adapter.
	    if(phone.trim().equals("")){
	      tv_top_title.setText("我的话题");
  		  // The arguments are start id "0", direction "0" and count "5", which asks for the first
  		  // five topics.
  		  requestTalks(application.getUserId_2(),"0","0","5"); 
  		  adapter = new MySheetAdapter(MyArticleActivity.this, talks, "my");	
	    }else{
		  tv_top_title.setText(nickname);
		  requestTalks(phone,"0","0","5");
    	  adapter = new MySheetAdapter(MyArticleActivity.this, talks, faceUrl);	
	    }
	  }else{
        tv_top_title.setText("我的话题");
  		requestTalks(application.getUserId_2(),"0","0","5");
  	    adapter = new MySheetAdapter(MyArticleActivity.this, talks, "my");	
	  }
      // Set after the branches, so every path has built adapter before it is attached.
      listview.setAdapter(adapter);
      // 设置动画
	  AppUtils.applyAlphaAnimation(listview, adapter);
	  // 设置刷新配置参数
	  listview.setCanLoadMore(true);
	  listview.setAutoLoad(true);
	  pullToRefreshLayout.setCanRefresh(true);
	  pullToRefreshLayout.setOnRefreshListener(this);
	  listview.setOnLoadListener(this);
	  // 设置列表事件监听器
	  listview.setOnItemClickListener(new ArticleItemClickListener(MyArticleActivity.this));
	}	

}
