/*
 * Shows parenting articles for one of the user's babies, picked from a row of avatar buttons, and
 * fetches them from a server by the baby's age label. init wires the views, adapter and listeners,
 * then loadData builds the baby row and loads the list for index 0. Tapping a baby rebuilds the
 * row with that entry pressed and posts its index to MainHandler, which clears the shared
 * knowledgeList and reloads. loadKnowledge bumps loadSeq, and each callback keeps the value it
 * saw, so a reply that arrives after a newer load is dropped. Pull-to-refresh puts newer items at
 * the top, and tapping a row opens ParentKnowledgeInfo with that item's url.
 */
package com.solraren.babyplan.ui.parentalknowledge.firstversion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.KnowledgeAdapter;
import com.solraren.babyplan.ui.entity.ParentKnowledgeEntity;
import com.solraren.babyplan.ui.parentalknowledge.ParentKnowledgeInfo;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.plug.pullfresh.OnLoadListener;
import com.solraren.babyplan.utils.plug.pullfresh.OnRefreshListener;
import com.solraren.babyplan.utils.plug.pullfresh.PullToRefreshLayout;
import com.solraren.babyplan.utils.plug.pullfresh.PullableListView;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 父母课堂-首页界面
 */
@ContentView(R.layout.activity_knowledgemain)
public class KnowledgeMainActivity extends BaseActivity
		implements OnRefreshListener, OnLoadListener
{

	/**
	 * Set only by ViewUtils.inject in init. RefreshCallback and LoadTodayRunnable close its
	 * indicator with refreshFinish(0).
	 */
	@ViewInject(R.id.refresh_view) PullToRefreshLayout refreshLayout;

	private TextView titleView;// 头部标题显示

	LoadingDialog loadingDialog;// 加载提示框

	LayoutInflater inflater;

	PullableListView listView;// 列表数据显示区

	/**
	 * Backs the adapter and is never replaced. LoadCallback appends to it, RefreshCallback
	 * prepends, and MainHandler and loadKnowledge clear it.
	 */
	List<ParentKnowledgeEntity> knowledgeList = new ArrayList<ParentKnowledgeEntity>();// 列表数据集合

	KnowledgeAdapter adapter;// 适配器

	LinearLayout babyLayout;// 将宝宝头像加入的线性布局

	/**
	 * Index into the application's parallel baby lists of names, numbers and births. MainHandler
	 * sets it from the message, and the callbacks read it when they tag each entity with the
	 * baby's number.
	 */
	int selectedIndex = 0;// 当前选择宝宝的索引

	/**
	 * Load generation counter. Example: tap baby 1 (loadSeq becomes 2), then baby 0 (3) before the
	 * first reply; that reply carries seq 2, so it is ignored.
	 */
	int loadSeq = 0;// 当前列表加载的序号



	@SuppressWarnings("deprecation")
	@Override
	public void init()
	{
		// Must run first, because refreshLayout is assigned only by injection and is used below.
		ViewUtils.inject(this);
		titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText("育儿知识");

		loadingDialog = new LoadingDialog(KnowledgeMainActivity.this);

		babyLayout = (LinearLayout) findViewById(R.id.llyt_mybabyface);

		listView = (PullableListView) findViewById(R.id.lv_knowledgemain);
		adapter = new KnowledgeAdapter(KnowledgeMainActivity.this, knowledgeList);
		listView.setAdapter(adapter);
		// Load-more is off; onLoadMore only hides the footer after a delay.
		listView.setCanLoadMore(false);
		listView.setAutoLoad(false);
		refreshLayout.setCanRefresh(true);

		refreshLayout.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}

	@Override
	public void Pre(View v)
	{
		finish();
	}

	@Override
	public void loadData()
	{
		// The buttons come first so that button 0 shows pressed, matching selectedIndex 0, which
		// the first loadKnowledge uses.
		initBabyButtons();
		loadKnowledge();
		listView.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * 刷新数据，从网络上读取
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
	{
		// LoadTodayRunnable runs after 3000 ms on this thread's looper; the refresh indicator
		// stays until it or RefreshCallback calls refreshFinish.
		Handler handler = new Handler();
		handler.postDelayed(new LoadTodayRunnable(), 3000);
	}

	/**
	 * 加载更多，延时后结束加载
	 */
	@Override
	public void onLoadMore(PullableListView pullableListView)
	{
		Handler handler = new Handler();
		handler.postDelayed(new FinishLoadRunnable(), 3000);
	}

	// 给线性布局添加按钮并且设置点击事件
	private void initBabyButtons()
	{
		inflater = getLayoutInflater();
		// The count comes from the name list, so the number and birth lists need at least as many
		// entries. With no babies the row stays empty and loadKnowledge's get(0) throws, which is
		// caught there.
		for (int i = 0, length = application.getBabyNames().size(); i < length; i++) {
			View buttonView;
			if (i == 0) {
				buttonView = createBabyView(inflater, i, R.layout.item_main_baby_pressed);
			} else {
				buttonView = createBabyView(inflater, i, R.layout.item_main_baby_released);
			}

			babyLayout.addView(buttonView);
		}

	}

	/**
	 * 创建一个填充宝宝信息的view
	 */
	final View createBabyView(LayoutInflater inflater, int index, int babyView)
	{
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Pixel margins: 10 on the left, 5 above and below.
		params.setMargins(10, 5, 0, 5);

		View buttonView = inflater.inflate(babyView, null);
		buttonView.setLayoutParams(params);

		TextView babyName = (TextView) buttonView.findViewById(R.id.tv_mybabyname);
		babyName.setText(application.getBabyNames().get(index));
		RoundImageView babyFace = (RoundImageView) buttonView.findViewById(R.id.iv_mybabyface);
		// The avatar file is the baby's number plus .jpg in the avatar directory; if it is
		// missing, the layout's own image stays.
		String facePath = AppConfig.avatarDirPath + application.getBabyNums().get(index) + ".jpg";
		File face = new File(facePath);
		if (face.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(facePath);
			babyFace.setImageBitmap(bitmap);
		}

		// Each button gets its own listener that holds its index, so a rebuilt button keeps
		// working.
		buttonView.setOnClickListener(new BabyClickListener(index, inflater));
		return buttonView;
	}

	/**
	 * 主要实时响应对宝宝切换的动作
	 */
	private class BabyClickListener implements OnClickListener
	{
		private final int position;

		private final LayoutInflater inflater;

		public BabyClickListener(int position, LayoutInflater inflater)
		{
			super();
			this.position = position;
			this.inflater = inflater;
		}

		@Override
		public void onClick(View v)
		{
			// Rebuilds every button in place, removing and re-adding it at the same index, so only
			// the tapped one uses the pressed layout. Only the tapped index is sent, and it
			// reloads even when that baby is already selected.
			for (int i = 0; i < application.getBabyNames().size(); i++) {
				if (i == position) {
					babyLayout.removeViewAt(position);
					View babyView = createBabyView(inflater, position, R.layout.item_main_baby_pressed);
					babyLayout.addView(babyView, position);
					handler.sendEmptyMessage(position);
				} else {
					babyLayout.removeViewAt(i);
					View view_released = createBabyView(inflater, i, R.layout.item_main_baby_released);
					babyLayout.addView(view_released, i);
				}
			}
		}
	}

	/**
	 * Created when the activity is constructed, so it binds to that thread's looper. The static
	 * class reaches fields through the activity reference.
	 */
	Handler handler = new MainHandler(this);

	private static class MainHandler extends Handler
	{
		private final KnowledgeMainActivity activity;

		public MainHandler(KnowledgeMainActivity activity)
		{
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// msg.what carries the tapped baby index.
			activity.selectedIndex = msg.what;
			activity.knowledgeList.clear();// 清空
			activity.loadKnowledge();
		}
	}

	/**
	 * 根据从服务器端获取的数据加载列表数据
	 */
	final void loadKnowledge()
	{
		// Incremented before anything else, so even the expired or error path makes pending
		// replies stale.
		loadSeq++;
		try {
			String birthday = application.getBabyBirths().get(selectedIndex);

			String today = AppUtils.formatCurrentDate("yyyy/MM/dd");
			// A null label shows a busy toast. "过期" empties the list under a fresh adapter over
			// the same list object, and any other label is sent to the server.
			String age = AppUtils.getAgeLabel(birthday, today, true);
			if (age != null) {
				if (age.equals("过期")) {
					knowledgeList.clear();
					adapter = new KnowledgeAdapter(KnowledgeMainActivity.this, knowledgeList);
					listView.setAdapter(adapter);

				} else {// 否则，加载数据
					requestKnowledge(age);
				}
			} else {
				showToast("服务器繁忙，请稍后再试~", ToastType.ERROR);
			}

		} catch (Exception e) {
			// Failures such as an index outside the birth list are only printed.
			e.printStackTrace();
		}
	}

	private void requestKnowledge(String birthday)
	{
		RequestParams params = new RequestParams();
		// The age label, encrypted, goes under the parameter name birthday.
		params.addBodyParameter("birthday", AppUtils.encryptParam(birthday));
		new HttpUtils().send(HttpMethod.POST, "http://forphone13.example" + AppConfig.babyUrlByBirthdayHtmlUrl, params, new LoadCallback(this));
	}

	/**
	 * 加载的响应回调
	 */
	private static class LoadCallback extends RequestCallBack<String>
	{

		private final KnowledgeMainActivity activity;

		private final int seq;

		public LoadCallback(KnowledgeMainActivity activity)
		{
			super();
			this.activity = activity;
			// Taken when the request is sent, just after loadSeq was incremented.
			this.seq = activity.loadSeq;
		}

		@Override
		public void onStart()
		{// 启动加载动画
			// Shown here and dismissed on every outcome, including stale replies, through the
			// finally in onSuccess or in onFailure.
			activity.loadingDialog.show();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{

		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			try {
				String result = responseInfo.result;
				// A null or stale reply leaves the list untouched; otherwise items are appended in
				// server order.
				if (result != null && seq == activity.loadSeq) {
					// Takes the item array out of the reply using the keys message and
					// messagelist, passing the activity's controller along.
					JSONArray array = AppUtils.parseJsonArrayFromText(result, "message", "messagelist", activity.controller);
					for (int i = 0, length = array.length(); i < length; i++) {
						JSONObject obj = (JSONObject) array.get(i);
						String id = obj.optString("ID");
						String week = obj.optString("周次");
						String title = obj.optString("标题");
						String context = obj.optString("内容");
						String face = obj.optString("图片");
						String url = obj.optString("url");
						// Tags the entity with the number of the baby selected when the reply
						// arrives.
						ParentKnowledgeEntity knowledge = new ParentKnowledgeEntity(id, context, title, face, week, activity.application.getBabyNums()
								.get(activity.selectedIndex), url);
						activity.knowledgeList.add(knowledge);
					}
					activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				activity.loadingDialog.dismiss();
			}
		}

		@Override
		public void onFailure(HttpException error, String msg)
		{
			activity.loadingDialog.dismiss();
		}

	}

	/* 刷新过程中需要获取的数据 */
	private final class LoadTodayRunnable implements Runnable
	{
		@Override
		public void run()
		{
			// A refresh needs an existing item, since the first item's getToday value is the
			// reference sent to the server.
			if (knowledgeList.size() > 0) {// 只有列表中有数据时，才访问服务器
				String today = knowledgeList.get(0).getToday();
				requestNewKnowledge(today);
			} else {
				refreshLayout.refreshFinish(0);
			}
		}
	}

	/**
	 * 向服务器发起请求，获取更新的数据
	 */
	final void requestNewKnowledge(String today)
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("birthday", AppUtils.encryptParam(today));
		// Uses a different endpoint from requestKnowledge and shows no dialog; RefreshCallback's
		// onStart is empty.
		new HttpUtils().send(HttpMethod.POST, "http://forphone13.example" + AppConfig.babyUrlByBirthdayUpHtmlUrl, params, new RefreshCallback(this));
	}

	/**
	 * 刷新时更新数据的回调
	 */
	private static class RefreshCallback extends RequestCallBack<String>
	{

		private final KnowledgeMainActivity activity;

		private final int seq;

		public RefreshCallback(KnowledgeMainActivity activity)
		{
			super();
			this.activity = activity;
			this.seq = activity.loadSeq;
		}

		@Override
		public void onStart()
		{
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{

		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			try {
				String result = responseInfo.result;
				if (result != null && seq == activity.loadSeq) {
					JSONArray array = AppUtils.parseJsonArrayFromText(result, "message", "messagelist", activity.controller);
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject obj = (JSONObject) array.get(i);
						String id = obj.optString("ID");
						String week = obj.optString("周次");
						String title = obj.optString("标题");
						String context = obj.optString("内容");
						String face = obj.optString("图片");
						String url = obj.optString("url");

						ParentKnowledgeEntity knowledge = new ParentKnowledgeEntity(id, context, title, face, week, activity.application.getBabyNums().get(
								activity.selectedIndex), url);
						// Each item is inserted at index 0, so server order is reversed: [A, B]
						// ends up as B, A, then the older items.
						activity.knowledgeList.add(0, knowledge);
					}
					// The adapter is notified only when something was added.
					if (length != 0) {
						activity.adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally so the indicator closes even when parsing throws or the reply is
				// stale.
				activity.refreshLayout.refreshFinish(0);
			}
		}

		@Override
		public void onFailure(HttpException error, String msg)
		{
			activity.refreshLayout.refreshFinish(0);
		}
	}

	private final class FinishLoadRunnable implements Runnable
	{
		@Override
		public void run()
		{
			/* 加载完毕，隐藏“更多” */
			listView.finishLoading();
		}
	}

	private class ItemClickListener implements OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			Intent intent = new Intent(KnowledgeMainActivity.this, ParentKnowledgeInfo.class);
			// The click position indexes knowledgeList directly, and the item's url travels as the
			// "url" extra.
			intent.putExtra("url", knowledgeList.get(position).getUrl());
			KnowledgeMainActivity.this.startActivity(intent);
		}
	}

}
