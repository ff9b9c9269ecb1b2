/*
 * Lists the user's favourited news in a pull-to-refresh list. loadData requests the first batch. A
 * pull-down or pull-up schedules a task three seconds later, and every request passes its
 * direction to NewsCollectCallback. parseNews inserts the parsed entries at the top or bottom of
 * newsList, which DailyNewsAdapter shows. Tapping an entry opens either the native article or a
 * web page with request code 111. When that screen returns data, the tapped entry is removed.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.DailyNewsAdapter;
import com.solraren.babyplan.ui.dailynews.DailyNewsWebActivity;
import com.solraren.babyplan.ui.entity.NewsEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.pullfresh.OnLoadListener;
import com.solraren.babyplan.utils.plug.pullfresh.OnRefreshListener;
import com.solraren.babyplan.utils.plug.pullfresh.PullToRefreshLayout;
import com.solraren.babyplan.utils.plug.pullfresh.PullableListView;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的新闻收藏界面模块
 */
@ContentView(R.layout.activity_mynewscollect)
public class MyNewsCollectActivity extends BaseActivity implements OnRefreshListener, OnLoadListener{
	
	/**
	 * Filled by ViewUtils.inject in init, so these fields are null before init.
	 */
	@ViewInject(R.id.refresh_view)
	PullToRefreshLayout refreshLayout;// 下拉上拉控件
	@ViewInject(R.id.lv_dailynewscollect)
	PullableListView listView;// 每日新闻列表
	/**
	 * The adapter is given this same list, so parseNews and onActivityResult change it in place
	 * and then notify the adapter.
	 */
	List newsList = new ArrayList();// 新闻信息集合
	private DailyNewsAdapter adapter;// 每日新闻Adapter
	private TextView titleText;	//titleview 
	
	// 下拉刷新标识
	private final int topDirection = 0; 
	// 上拉加载标识
	private final int bottomDirection = 1;
	
	// 点击item的position
	private int clickedPosition = 0;
	
	/** 关闭上拉加载框 */
	void finishLoad(int direction){
		// Direction 0 ends the pull-down state on the layout and direction 1 ends the pull-up
		// state on the list. Any other value does nothing.
		if (direction == topDirection) {
			refreshLayout.refreshFinish(0);
		} else if (direction == bottomDirection){
			listView.finishLoading();
		}
	}
	
	/**
	 * 加载新闻资讯
	 * @param NewsId
	 * @param Direction
	 * @param Count
	 * @param Mobile
	 */
	void loadNews(String NewsId,int Direction,
			String Count,String Mobile){
		// Direction is turned into the text "0" or "1" before encryption, while Count already
		// arrives as text.
		RequestParams params = new RequestParams();
		params.addBodyParameter("NewsId", AppUtils.encryptParam(NewsId));
		params.addBodyParameter("Direction", AppUtils.encryptParam(Direction + ""));
		params.addBodyParameter("Count", AppUtils.encryptParam(Count));
		params.addBodyParameter("Mobile", AppUtils.encryptParam(Mobile));
		
		HttpUtils httpUtils = new HttpUtils();
		// The callback is given this request's direction.
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://service.example" + AppConfig.searchNewsFavoriteUrl, 
				params, new NewsCollectCallback(this, Direction));
	}
	
	/**
	 * 解析新闻
	 * @param weBabyNewsList
	 * @param Direction
	 */
	final void parseNews(JSONArray weBabyNewsList,int Direction){
		// Each element is parsed on its own, so a malformed element is printed and skipped while
		// the rest are still added.
		int len = weBabyNewsList.length();		
		for (int i = 0; i < len; i++) {
			try{
				JSONObject jsonObject = (JSONObject) weBabyNewsList.get(i);
				
				// optString returns "" for an absent key, so missing fields become empty strings
				// instead of exceptions.
				NewsEntity newsEntity = new NewsEntity(
						jsonObject.optString("Id"), 
						jsonObject.optString("标题"), 
						jsonObject.optString("发布时间"), 
						jsonObject.optString("文章图片"),
						jsonObject.optString("浏览量"),
						jsonObject.optString("简介"),
						jsonObject.optString("Url"),
						jsonObject.optString("收藏"));
				
				Log2.logDebug("收藏 = " + jsonObject.optString("收藏"));
				
				// Top inserts put each entry at index 0, so a batch A, B, C ends up as C, B, A
				// above the older entries. Bottom inserts keep the order.
				if (Direction == topDirection) {
					newsList.add(0, newsEntity);
				} else if (Direction == bottomDirection) {
					newsList.add(newsEntity);
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		// The adapter is notified once, after the whole batch.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 新闻资讯列表点击事件
	 */
	public void openNewsDetail(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DailyNewsWebActivity.class);
		
		// Remembered so onActivityResult knows which entry to remove.
		clickedPosition = position;
		// 没有网址的资讯是原生文章，按编号在详情页显示
		if (((NewsEntity) newsList.get(position)).getUrl().isEmpty()) {
			application.addValue("newsId", ((NewsEntity) newsList.get(position)).getNewsId());
			startActivityForResult(new Intent(this, com.solraren.babyplan.ui.dailynews.DailyNewsInfoActivity.class), 111);
			return;
		}
		// The whole NewsEntity is stored under the key "url", not just its address.
		application.addValue("url", newsList.get(position));

		// Both paths use request code 111, so either return can trigger the removal.
		startActivityForResult(intent, 111);
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText = (TextView)findViewById(R.id.tv_title_txt);
		titleText.setText(getResources().getString(R.string.activity_dailynewscollect_top_name));
		adapter = new DailyNewsAdapter(this, newsList);
		listView.setAdapter(adapter);
		
		AppUtils.applyAlphaAnimation(listView, adapter);
		listView.setCanLoadMore(true);
		listView.setAutoLoad(true);
		refreshLayout.setCanRefresh(true);
		refreshLayout.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	@Override
	public void loadData() {
		// The first load sends NewsId "0", the top direction, a count of "5" and the user id as
		// Mobile.
		loadNews("0", topDirection, "5", application.getUserId_2());
	}
	
	/**
	 * 刷新最新数据
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// The refresh task runs 3000 ms later on the main looper.
		new Handler().postDelayed(new LoadFirstNewsTask(this), 3000);
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoad(PullableListView pullableListView) {
		new Handler().postDelayed(new LoadNextNewsTask(this), 3000);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A return without data removes nothing, even for code 111.
		if(data == null){
			return;
		}
		
		if(requestCode==111){ // 从列表中移除刚打开的新闻
			// The saved position is correct only while the list has not changed since the tap.
			newsList.remove(clickedPosition);
			adapter.notifyDataSetChanged();
		}
	
	}
}
