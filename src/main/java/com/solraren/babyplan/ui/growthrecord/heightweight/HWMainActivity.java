/*
 * Shows one baby's height and weight records as a paged list, with a row of baby faces and a
 * floating menu that leads to the add screen and the two curve screens. The records live in one
 * list that the adapter is built on. Requests go out through requestHwList, and parseHwList
 * appends each returned item, then ends the refresh or load state through finishRefresh. A refresh
 * clears the list and asks again from id 0, while load-more passes the id of the last record as
 * its cursor. init finds the views and wires the swipe layout. loadData then builds the menu and
 * faces, hooks up the refresh icon and change receiver, and sends the first request.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.adapter.HWMainAdapter;
import com.solraren.babyplan.ui.entity.LabelQuad;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.RapidFloatingActionButton;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.RapidFloatingActionLayout;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.RapidFloatingController;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.utils.ui.DensityUtils;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist.LabelItemBuilder;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist.LabelListListener;
import com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.solraren.babyplan.utils.plug.swiperefreshandload.OnLoadListener;
import com.solraren.babyplan.utils.plug.swiperefreshandload.OnRefreshListener;
import com.solraren.babyplan.utils.plug.swiperefreshandload.RefreshMode;
import com.solraren.babyplan.utils.plug.swiperefreshandload.SwipeRefreshLayout;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身高体重首页
 */
public class HWMainActivity extends BaseActivity implements
		LabelListListener, OnRefreshListener, OnLoadListener {

	private TextView titleText;

	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	HWMainAdapter adapter;
	private ImageView refreshIcon;

	private BitmapUtils imageLoader;

	/**
	 * Direction values sent as a request field and compared in finishRefresh. Refresh and the
	 * first load send 0, and load-more sends 1 together with the last record's id.
	 */
	private final String refreshFlag = "0";
	private final String loadFlag = "1";

	/**
	 * Index of the baby whose records are shown. The starting value 0 matches the face drawn
	 * pressed in showBabyFaces and the first request in loadData.
	 */
	public int babyIndex = 0;

	/**
	 * Number of records asked for per request, sent in string form as the Count field.
	 */
	int pageSize = 10;

	/**
	 * Given to HWMainAdapter in init. parseHwList appends to it and onRefresh clears it, and each
	 * is followed by notifyDataSetChanged.
	 */
	List<LabelQuad> records = new ArrayList<LabelQuad>();

	Handler handler = new HWMainHandler(this);

	/**
	 * 动态创建宝宝脸部简图View
	 */
	View createBabyView(LayoutInflater inflater, int babyIndex,
			int layoutId) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 10 on the left, 5 on top and bottom, 0 on the right.
		params.setMargins(10, 5, 0, 5);

		View view = inflater.inflate(layoutId, null);
		view.setLayoutParams(params);
		TextView nameText = (TextView) view.findViewById(R.id.tv_mybabyname);
		nameText.setText(application.getBabyNames().get(babyIndex));
		RoundImageView face = (RoundImageView) view
				.findViewById(R.id.iv_mybabyface);
		// The avatar file is named by the baby's number. When the file is absent, the layout's own
		// image stays.
		String path = AppConfig.avatarDirPath
				+ application.getBabyNums().get(babyIndex) + ".jpg";
		if (new File(path).exists()) {
			imageLoader.display(face, path);
		}
		// Each face gets a listener that holds its own index and the shared inflater.
		view.setOnClickListener(new BabyTabClickListener(this, babyIndex,
				inflater));
		return view;
	}

	/**
	 * 请求身高体重结果
	 */
	final void requestHwList(String mobile, String babyNumber,
			String heightWeightId, String direction, String Count, boolean more) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("babynumber", AppUtils.encryptParam(babyNumber));
		params.addBodyParameter("heightWeightId",
				AppUtils.encryptParam(heightWeightId));
		params.addBodyParameter("direction", AppUtils.encryptParam(direction));
		// Count is already a String, so the concatenation leaves it unchanged.
		params.addBodyParameter("Count", AppUtils.encryptParam(Count + ""));

		HttpUtils http = new HttpUtils();
		// Besides this activity, the callback is given the more flag and the direction, the two
		// values that parseHwList and finishRefresh take along with the array.
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example" + AppConfig.searchGrowthRecordHeightWeightListUrl,
				params, new HWMainLoadCallback(this, more, direction));
	}

	/**
	 * 结束刷新或加载更多状态
	 */
	void finishRefresh(String isRefresh, boolean more) {
		// Direction 0 stops only the pull spinner. Direction 1 always ends the load state, and
		// also stops the spinner when more is true, so more matters only on that path. Any other
		// value only redraws the list.
		if (isRefresh.equals(refreshFlag)) {
			refreshLayout.setRefreshing(false);
		} else if (isRefresh.equals(loadFlag)) {
			if (more) {
				refreshLayout.setRefreshing(false);
			}
			refreshLayout.setLoading(false);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 解析返回结果
	 */
	void parseHwList(JSONArray hwsArray, String isRefresh, boolean more) {
		try {
			int length = hwsArray.length();
			// Each element is cast to a JSON object. Its id, h, w and t go to first through
			// fourth, and the id in first is the cursor onLoadMore uses. optString gives an empty
			// string for a missing key instead of throwing.
			for (int i = 0; i < length; i++) {
				LabelQuad record = new LabelQuad();
				JSONObject recordObject = (JSONObject) hwsArray.get(i);
				record.setFirst(recordObject.optString("id"));
				record.setSecond(recordObject.optString("h"));
				record.setThird(recordObject.optString("w"));
				record.setFourth(recordObject.optString("t"));
				records.add(record);
			}
			finishRefresh(isRefresh, more);
			adapter.notifyDataSetChanged();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	LinearLayout babyFaceLayout;

	LayoutInflater inflater;

	private void showBabyFaces() {
		inflater = getLayoutInflater();
		int length = application.getBabyNames().size();
		for (int i = 0; i < length; i++) {
			View view;
			// Only the first face uses the pressed layout, which matches babyIndex starting at 0.
			if (i == 0) {
				view = createBabyView(inflater, i,
						R.layout.item_main_baby_pressed);
			} else {
				view = createBabyView(inflater, i,
						R.layout.item_main_baby_released);
			}
			babyFaceLayout.addView(view);
		}
	}

	private RapidFloatingActionLayout rapidLayout;
	private RapidFloatingActionButton rapidButton;
	private RapidFloatingController rapidController;

	private LabelItemBuilder addLabel;
	private LabelItemBuilder heightLabel;
	private LabelItemBuilder weightLabel;

	/**
	 * 初始化悬浮按钮
	 */
	private void initFloatingMenu() {
		// Items are listed as add, height curve, weight curve, and that list order is the position
		// order the two click handlers switch on.
		RapidFloatingActionContentLabelList labelList = new RapidFloatingActionContentLabelList(
				this);
		labelList.setOnRapidFloatingActionContentListener(this);

		addLabel = new LabelItemBuilder().setLabel("添加")
				.setIconNormalColor(Integer.valueOf(-1118482))
				.setIconPressedColor(Integer.valueOf(-13648621))
				.setLabelColor(Integer.valueOf(-13421773))
				.setWrapper((Object) Integer.valueOf(0));

		heightLabel = new LabelItemBuilder().setLabel("身高曲线")
				.setIconNormalColor(Integer.valueOf(-1118482))
				.setIconPressedColor(Integer.valueOf(-13648621))
				.setLabelColor(Integer.valueOf(-13421773))
				.setWrapper((Object) Integer.valueOf(0));

		weightLabel = new LabelItemBuilder()
				.setLabel("体重曲线")
				.setIconNormalColor(Integer.valueOf(-1118482))
				.setIconPressedColor(Integer.valueOf(-13648621))
				.setLabelColor(Integer.valueOf(-13421773))
				.setLabelSizeSp(Integer.valueOf(14))
				.setWrapper((Object) Integer.valueOf(1));

		List<LabelItemBuilder> list = new ArrayList<LabelItemBuilder>();
		list.add(addLabel);
		list.add(heightLabel);
		list.add(weightLabel);
		labelList.setItems(list)
				.setIconShadowRadius(DensityUtils.dip2px(this, 5.0F))
				.setIconShadowColor(-7829368)
				.setIconShadowDy(DensityUtils.dip2px(this, 5.0F));

		// The controller joins the layout, the button and the label list. Its collapseContent is
		// called after each menu choice that opens a screen.
		rapidController = new RapidFloatingController(this, rapidLayout,
				rapidButton, labelList).build();
	}

	@Override
	public void Pre(View v) {
		this.finish();
	}

	/**
	 * Maps the menu position to a screen, opens it, then collapses the menu.
	 */
	@Override
	public void onItemLabelClick(int position, LabelItemBuilder labelItem) {
		Class cls = null;
		switch (position) {
		case 0:
			// The add screen reads the current baby index from this key in its init.
			application.addValue("babyselectindex", babyIndex);
			cls = AddHWActivity.class;
			break;
		case 1:
			cls = HeightLineActivity.class;
			break;
		case 2:
			cls = WeightLineActivity.class;
			break;
		}

		// A position outside 0 to 2 leaves cls null, so nothing opens and the menu stays expanded.
		if (cls != null) {
			Intent intent = new Intent(HWMainActivity.this, cls);
			startActivity(intent);
			rapidController.collapseContent();
		}
	}

	/**
	 * Uses the same mapping as onItemLabelClick, so tapping an item's icon or its label leads to
	 * the same screen.
	 */
	@Override
	public void onItemIconClick(int position, LabelItemBuilder labelItem) {
		Class cls = null;
		switch (position) {
		case 0:
			application.addValue("babyselectindex", babyIndex);
			cls = AddHWActivity.class;
			break;
		case 1:
			cls = HeightLineActivity.class;
			break;
		case 2:
			cls = WeightLineActivity.class;
			break;
		}

		if (cls != null) {
			Intent intent = new Intent(HWMainActivity.this, cls);
			startActivity(intent);
			rapidController.collapseContent();
		}
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh loads the first page again, as the refresh icon does; it is sent with
		// the refresh direction, so finishRefresh stops the spinner when the answer comes.
		records.clear();
		adapter.notifyDataSetChanged();
		requestHwList(application.getUserId_2(),
				application.getBabyNums().get(babyIndex), "0", refreshFlag, pageSize + "",
				false);
	}

	@Override
	public void onLoadMore() {
		// The last record's id, held in its first field, is the paging cursor. With no records
		// there is nothing to page from, so the load state simply ends.
		if (records.size() > 0) {
			String id = records.get(records.size() - 1).getFirst();
			requestHwList(application.getUserId_2(),
					application.getBabyNums().get(babyIndex), id, "1", pageSize + "",
					false);
		} else {
			refreshLayout.setLoading(false);
		}
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_hwmain);

		imageLoader = ImageLoader.getInstance(this).getBitmapUtils(
				R.drawable.pic_image_break);

		titleText = (TextView) findViewById(R.id.tv_title_txt);
		titleText.setText(getResources().getString(
				R.string.activity_hw_top_name));

		listView = (ListView) findViewById(R.id.lv_hws);
		adapter = new HWMainAdapter(this, records);
		listView.setAdapter(adapter);

		babyFaceLayout = (LinearLayout) findViewById(R.id.llyt_mybabyface);

		rapidLayout = (RapidFloatingActionLayout) findViewById(R.id.label_list_sample_rfal);
		rapidButton = (RapidFloatingActionButton) findViewById(R.id.label_list_sample_rfab);

		refreshIcon = (ImageView) findViewById(R.id.iv_refresh);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_green_light);
		// Both pull-to-refresh and load-more are enabled, and they drive onRefresh and onLoadMore.
		refreshLayout.setMode(RefreshMode.BOTH);
		refreshLayout.setLoadNoFull(false);
	}

	@Override
	public void loadData() {
		// Relies on refreshIcon, babyFaceLayout, rapidLayout, rapidButton and imageLoader having
		// been set in init.
		initFloatingMenu();
		showBabyFaces();
		refreshIcon.setOnClickListener(new HWMainClickListener(this));
		// The receiver is stored in the inherited field before addMyBroadcast is called with the
		// action name.
		this.mRefreshBroadcastReceiver = new HWChangeReceiver(this);
		this.addMyBroadcast("action.ChangeHW");
		// The first page is asked for with id 0, direction 0 and more set to true, so
		// finishRefresh takes the refresh path.
		requestHwList(application.getUserId_2(),
				application.getBabyNums().get(babyIndex), "0", "0", pageSize
						+ "", true);
	}
}
