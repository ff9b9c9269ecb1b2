/*
 * Shows the forum home screen: a grid of circle categories above a rotating banner. loadData sends
 * two encrypted POST requests, one for the child categories of parent "0" and one for banner
 * position "5", handled by BbsListCallback and BbsPageCallback. parseTalks and parseBanners turn
 * the JSON arrays into rows appended to talkList and bannerList, then refresh the grid adapter and
 * the banner view. A grid tap stores the chosen entity and its position as application values and
 * then dispatches to ArticleListMainActivity.
 */
package com.solraren.babyplan.ui.bbs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.control.ActivityDispatcher;
import com.solraren.babyplan.annotation.base.BaseFragmentActivity;
import com.solraren.babyplan.ui.adapter.BbsMainAdapter;
import com.solraren.babyplan.ui.entity.CircleChildEntity;
import com.solraren.babyplan.ui.entity.ValueQuint;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.banner.BannerView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 妈妈圈主页面
 */
@ContentView(R.layout.activity_circle_main)
public class BBSMainActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;

	@ViewInject(R.id.gridview_bbscategory)
	private GridView gridCategory;

	private BbsMainAdapter talkAdapter;
	private BannerView bannerView;

	LoadingDialog loadingDialog = null;

	/**
	 * Shared with talkAdapter and appended to in place, so the grid shows new rows once
	 * notifyDataSetChanged runs; its indexes are the positions onTalkClick receives.
	 */
	private List talkList = new ArrayList();// /菜单
	private List bannerList = new ArrayList();// 广告条

	/**
	 * Both values go through AppUtils.encryptParam before being sent as POST body fields.
	 */
	private void loadTalks(String mobile, String parentid) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("parentid", AppUtils.encryptParam(parentid));
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://api.example"
				+ AppConfig.searchChildCircleClassListUrl, params, new BbsListCallback(this));
	}

	/**
	 * Builds one CircleChildEntity per JSON object; optString returns "" for a missing key, so
	 * absent fields become empty strings. An exception, such as an element that is not a
	 * JSONObject, ends the loop with earlier rows kept and skips both the adapter refresh and the
	 * dialog dismissal.
	 */
	void parseTalks(JSONArray jArray) {
		try {
			int length = jArray.length();
			for (int i = 0; i < length; i++) {
				CircleChildEntity entity = new CircleChildEntity();
				JSONObject json = (JSONObject) jArray.get(i);
				entity.setCircleChildId(json.optString("Id"));
				entity.setCircleChildName(json.optString("菜单名称"));
				entity.setMiaoshu(json.optString("描述"));
				entity.setHuati(json.optString("话题总数"));
				entity.setHuifu(json.optString("回复总数"));
				entity.setTime(json.optString("发表时间"));
				entity.setImgpath(json.optString("图片"));
				entity.setTalkTop(json.optString("置顶"));
				talkList.add(entity);
			}

			talkAdapter.notifyDataSetChanged();
			loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same request pattern as loadTalks, with the position id as the only body field.
	 */
	private void loadBanners(String PositionId){
		RequestParams params = new RequestParams();
		params.addBodyParameter("PositionId", AppUtils.encryptParam(PositionId));
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://api.example"
				+ AppConfig.searchCircleTopBannerUrl, params, new BbsPageCallback(this));
		
	}
	/**
	 * Slots of each ValueQuint: first is Id, second the name, third the link, fourth the
	 * description, fifth the image. bannerList is not cleared, so a second call passes old and new
	 * banners together to initView.
	 */
	void parseBanners(JSONArray jArray){
		try {
			int length = jArray.length();
			for (int i = 0; i < length; i++) {
				ValueQuint talk = new ValueQuint();
				JSONObject json = (JSONObject) jArray.get(i);
				talk.setFirst(json.optString("Id"));
				talk.setThird(json.optString("广告链接"));
				talk.setFourth(json.optString("广告描述"));
				talk.setSecond(json.optString("广告名称"));
				talk.setFifth(json.optString("广告图片"));
				bannerList.add(talk);
			}
			bannerView.initView(BBSMainActivity.this, bannerList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void Pre(View view) {
		finish();
	}

	/**
	 * The tapped entity is stored under "talkentity" and its grid position under "clickTalkId";
	 * WriteArticleActivity.parseTalks reads "clickTalkId" as its default category index.
	 */
	public void onTalkClick(AdapterView<?> parent, View view, int position, long id) {
		application.addValue("talkentity", talkList.get(position));
		application.addValue("clickTalkId", position);
		ActivityDispatcher.getInstance(this).postActivityMessage(handler, getPackageName(),
				ArticleListMainActivity.class.getName(), controller);
	}

	@Override
	public void init() {
		// Must run first, because titleText and gridCategory stay null until the injection fills
		// them.
		ViewUtils.inject(this);
		titleText.setText(getResources().getString(R.string.activity_talk_top_name));

		loadingDialog = new LoadingDialog(BBSMainActivity.this);
		bannerView = (BannerView) findViewById(R.id.bannerview1);
		talkAdapter = new BbsMainAdapter(this, talkList);
		gridCategory.setAdapter(talkAdapter);
		gridCategory.setOnItemClickListener(this);
		
	}

	@Override
	public void loadData() {
		loadTalks("13000000000", "0");
		loadBanners("5");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onTalkClick(parent, view, position, id);
	}

	@Override
	public void onPause() {
		// Banner rotation stops while the screen is hidden; onResume starts it again.
		super.onPause();
		// 停止ViewFlow滚动
		bannerView.bannerStopPlay();
		com.umeng.a.b.b("luntan");
		com.umeng.a.b.a(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// bannerView开启滚动
		bannerView.bannerStartPlay();
		com.umeng.a.b.a("luntan"); // 统计页面
		com.umeng.a.b.b(this);
	}
}
