/*
 * Shows one baby's growth records at a time in a pull-to-refresh list with load-more. init injects
 * the views, sets the title and builds the floating avatar menu; loadData relies on those views,
 * so init has to run first. loadData wires the adapter, click listeners and broadcast receiver and
 * requests the first ten records. Each request sends encrypted form fields, and its callback
 * passes the parsed array to addRecords, which adds to the entities list that the adapter, the
 * listeners and the runnables all read. babyIndex picks the baby number and name that every
 * request and new entity uses.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.GrowthRecordEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.materialshowcaseview.MaterialShowcaseSequence;
import com.solraren.babyplan.utils.plug.materialshowcaseview.ShowcaseConfig;
import com.solraren.babyplan.utils.plug.pullfresh.OnLoadListener;
import com.solraren.babyplan.utils.plug.pullfresh.OnRefreshListener;
import com.solraren.babyplan.utils.plug.pullfresh.PullToRefreshLayout;
import com.solraren.babyplan.utils.plug.pullfresh.PullableListView;
import com.solraren.babyplan.utils.widget.FloatingActionMenu;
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

@ContentView(R.layout.activity_growingdiary)
public class GrowingDiaryActivity extends BaseActivity implements OnRefreshListener, OnLoadListener
{
    // "0" puts new records at the top of the list, "1" appends them at the bottom
    private final String directionTop = "0";
    private final String directionBottom = "1";
    GrowthRecordAdapter adapter;
    /**
     * Passed to the adapter in loadData and changed in place by addRecords, the baby switch and
     * onActivityResult, each followed by notifyDataSetChanged.
     */
    List entities = new ArrayList();

    /**
     * onActivityResult compares resultCode with this value, so the detail screen must finish with
     * 101 as its result code for a deletion to be applied here.
     */
    private final int itemRequestCode = 101;

    /**
     * Index into both the baby name list and the baby number list; it starts at the first baby and
     * only BabySwitchClickListener changes it.
     */
    int babyIndex = 0;

    @ViewInject(R.id.tv_title_txt)
    TextView titleView;

    @ViewInject(R.id.llyt_addhw)
    LinearLayout addHeightWeightLayout;

    @ViewInject(R.id.llyt_adddiary)
    LinearLayout addDiaryLayout;

    @ViewInject(R.id.listview_growingdairy)
    PullableListView listView;

    @ViewInject(R.id.tv_bottomtemp)
    TextView bottomTempView;

    LoadingDialog progressDialog;

    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    @ViewInject(R.id.container)
    FrameLayout containerLayout;

    /**
     * Adds one avatar button per baby, taking the count from the name list but the paths from the
     * number list, so the two lists must line up; the main button always shows the first baby, so
     * at least one baby is required.
     */
    private void loadBabyImages() {
        FloatingActionMenu floatingActionMenu = new FloatingActionMenu();
        floatingActionMenu.init(getApplicationContext(), this.containerLayout);
        int babyCount = super.application.getBabyNames().size();
        for (int i = 0; i < babyCount; ++i) {
            floatingActionMenu.addButton(AppConfig.avatarDirPath + super.application.getBabyNums().get(i) + ".jpg", new BabySwitchClickListener(this, i, floatingActionMenu));
        }

        floatingActionMenu.addMainButton(AppConfig.avatarDirPath + super.application.getBabyNums().get(0) + ".jpg");
    }

    /**
     * Sends the given image names, encrypted, to the delete-growth-record endpoint;
     * DeleteRecordCallBack only shows a toast for the reply.
     */
    private void uploadImage(String imageName) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("LocalImageName", AppUtils.encryptParam(imageName));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://service.example" + AppConfig.deleteGrowthRecordNewUrl, params, new DeleteRecordCallBack(this));
    }

    /**
     * Builds one page request. WriteTime carries the start id, "0" for a first page or the last
     * entity's step id for the next one; Direction "1" appends and "0" prepends; Count is the page
     * size as text. Example: loadData sends ("1", "0", "1", 10), ten records appended with the
     * progress dialog.
     */
    final void requestGrowthRecords(String userUid, String babyId, String contentType, String startRecordId, String guildPlace, int recordCount, boolean showProgress) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("mobile", AppUtils.encryptParam(userUid));
        requestParams.addBodyParameter("babynumber", AppUtils.encryptParam(babyId));
        requestParams.addBodyParameter("type", AppUtils.encryptParam(contentType));
        requestParams.addBodyParameter("WriteTime", AppUtils.encryptParam(startRecordId));
        requestParams.addBodyParameter("Direction", AppUtils.encryptParam(guildPlace));
        requestParams.addBodyParameter("Count", AppUtils.encryptParam("" + recordCount));
        HttpUtils httpUtils = new HttpUtils();
        // The direction goes to the callback too, which passes the same value to addRecords.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://service.example" + AppConfig.searchAllGrowthRecordNewInfoUrl, requestParams, new GrowthRecordLoadCallBack(this, showProgress, guildPlace));
    }

    /**
     * Turns each JSON object into a GrowthRecordEntity for the current baby and user. With place
     * "1" entities are appended; with "0" each goes to index 0, so a batch A, B ends up as B, A
     * above the old items; any other place drops them.
     */
    final void addRecords(JSONArray result, String place) {
        try {
            int resultLength = result.length();
            for (int i = 0; i < resultLength; ++i) {
                GrowthRecordEntity entity = new GrowthRecordEntity();
                JSONObject jsonObject = (JSONObject) result.get(i);
                entity.setStepId(jsonObject.optString("Id"));
                entity.setAuthor("孩子他娘");
                entity.setContent(jsonObject.optString("内容"));
                String imgPaths = jsonObject.optString("图片名称");
                entity.setImgPaths(imgPaths);
                String time = jsonObject.optString("具体时间");
                // An empty time leaves the entity's time unset; otherwise dashes become slashes to
                // match the yyyy/MM/dd HH:mm:ss pattern.
                if (!time.equals("")) {
                    entity.setTime(AppUtils.parseTimestamp(time.replace("-", "/"), "yyyy/MM/dd HH:mm:ss"));
                }
                entity.setYear(jsonObject.optString("地址1"));
                entity.setMonth(jsonObject.optString("地址2"));
                entity.setDay(jsonObject.optString("地址3"));
                // The type is the first character of the image-name field, which
                // GrowthInfoActivity checks for "5" and "1"; an empty field throws here, and the
                // catch ends the batch with the earlier entities kept.
                entity.setType("" + imgPaths.charAt(0));
                entity.setBabynum((String) super.application.getBabyNums().get(this.babyIndex));
                entity.setUser(super.application.getUserId_2());
                entity.setBabyName((String) super.application.getBabyNames().get(this.babyIndex));
                entity.setHeight(jsonObject.optString("身高"));
                entity.setWeight(jsonObject.optString("体重"));
                entity.setHeightId(jsonObject.optString("身高Id"));
                if (place.equals(this.directionBottom)) {
                    entities.add(entity);
                } else if (place.equals(this.directionTop)) {
                    entities.add(0, entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs after a failure too, so the list is redrawn, the footer
            // stopped and the dialog closed either way.
            this.adapter.notifyDataSetChanged();
            this.listView.finishLoading();
            this.progressDialog.dismiss();
        }
    }

    /**
     * Turns on both pull-down refresh and automatic load-more; this activity receives both
     * callbacks.
     */
    private void initPullRefresh() {
        this.listView.setCanLoadMore(true);
        this.listView.setAutoLoad(true);
        this.refreshLayout.setCanRefresh(true);
        this.refreshLayout.setOnRefreshListener(this);
        this.listView.setOnLoadListener(this);
    }

    private void showGuide() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.a(200L);

        // The sequence is created with the key "GrowingDiaryActivity" and then given the baby
        // switch area, the height-weight button and the diary button, each with its caption.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "GrowingDiaryActivity");
        sequence.a(config);

        sequence.a(bottomTempView, "切换您的宝宝", "下一个");
        sequence.a(addHeightWeightLayout, "记录宝宝的生长曲线", "下一个");
        sequence.a(addDiaryLayout, "记录宝宝成长记录", "我知道了");

        sequence.a();
    }

    @Override
    public void init() {
        // Injection must come first, because the annotated view fields stay null until
        // ViewUtils.inject fills them.
        ViewUtils.inject(this);
        this.progressDialog = new LoadingDialog(this);
        this.titleView.setText((CharSequence) super.application.getBabyNames().get(this.babyIndex));
        this.loadBabyImages();
    }

    @Override
    public void loadData() {
        this.adapter = new GrowthRecordAdapter(this, this.entities);
        this.listView.setAdapter(this.adapter);
        AppUtils.applySlideAnimation(this.listView, this.adapter);
        this.initPullRefresh();
        this.listView.setOnItemClickListener(new DiaryItemClickListener(this));
        this.addHeightWeightLayout.setOnClickListener(new AddHeightWeightClickListener(this));
        this.addDiaryLayout.setOnClickListener(new AddDiaryClickListener(this));
        // The receiver is assigned before addMyBroadcast is called with the same action string
        // that DiaryRefreshReceiver tests on receipt.
        this.mRefreshBroadcastReceiver = new DiaryRefreshReceiver(this);
        this.addMyBroadcast("action.ChildStepActivity");
        this.requestGrowthRecords(super.application.getUserId_2(), (String) super.application.getBabyNums().get(this.babyIndex), "1", "0", "1", 10, true);
        this.showGuide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The entity stored under "deleteitem" is removed by equals; if no value is stored there,
        // getImgPaths below throws.
        if (resultCode == itemRequestCode) {
            GrowthRecordEntity deletedItem = (GrowthRecordEntity) super.application.getValue("deleteitem");
            this.entities.remove(deletedItem);
            this.adapter.notifyDataSetChanged();
            // The item leaves the list before the server request, and nothing in this flow puts it
            // back.
            this.uploadImage(deletedItem.getImgPaths());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void Pre(View v) {
        this.finish();
    }

    /**
     * Both pull actions wait three seconds on a Handler bound to the calling thread before their
     * runnable runs.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        (new Handler()).postDelayed(new GrowingDiaryRefresher(this), 3000);
    }

    /**
     * LoadMoreRunnable requests the page after the last entity, or only stops the footer when the
     * list is empty.
     */
    @Override
    public void onLoadMore(PullableListView pullableListView) {
        (new Handler()).postDelayed(new LoadMoreRunnable(this), 3000);
    }



}
