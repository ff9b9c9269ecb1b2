/*
 * Screen listing vaccination records for the family's babies. init injects views, creates the
 * loading dialog and adapter, and starts a first fetch; loadData builds one avatar per baby, wires
 * the list, refresh and broadcast listeners, and starts a tutorial. fetchRecords posts an
 * encrypted request to the controller's handler, and handleMessage routes code 204 to
 * handleQueryResult, which parses the JSON into the shared records list shown by the adapter.
 * Avatar taps go through BabyFaceClickListener and BabySwitchHandler, which update
 * selectedBabyIndex and fetch again.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.adapter.VaccineRecordAdapter;
import com.solraren.babyplan.ui.entity.ValueBag12;
import com.solraren.babyplan.ui.findhospital.FindPositonAndHosActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.PrefsHelper;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.materialshowcaseview.MaterialShowcaseSequence;
import com.solraren.babyplan.utils.plug.materialshowcaseview.ShowcaseConfig;
import com.solraren.babyplan.utils.widget.Log2;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ContentView(R.layout.activity_vaccinerecord_main)
public class VaccineRecordMainActivity extends BaseActivity {

    @ViewInject(R.id.lv_vaccinerecord)
    private ListView recordListView;
    @ViewInject(R.id.btn_findHospital)
    private Button findHospitalButton;
    /**
     * Holds one avatar view per baby, in the same order as the application's baby lists; listeners
     * replace children by index.
     */
    @ViewInject(R.id.llyt_mybabyface)
    LinearLayout babyFaceLayout;
    VaccineRecordAdapter recordAdapter;
    String areaId;
    LayoutInflater inflater;
    private LoadingDialog loadingDialog;
    private PrefsHelper dialogHelper;
    private ImageView refreshButton;
    private BitmapUtils imageLoader;
    private final String tag = "VaccineRecordMainActivity";
    /**
     * The adapter is given this same list object, so parseRecords and the receiver edit it in
     * place and then notify, rather than replacing it.
     */
    List records = new ArrayList();
    /**
     * Index into the application's baby lists for the baby whose records are shown; it starts at
     * 0, matching the pressed first avatar.
     */
    int selectedBabyIndex = 0;
    /**
     * Created during construction, so the no-argument Handler binds to the constructing thread's
     * Looper.
     */
    Handler babySwitchHandler = new BabySwitchHandler(this);

    final View createBabyView(LayoutInflater inflater, int babyIndex,
            int layoutRes) {
        // Margins are in pixels. The view is inflated with a null parent, so its layout params
        // must be set by hand.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 0, 5);
        View babyView = inflater.inflate(layoutRes, null);
        babyView.setLayoutParams(lp);

        TextView babyName = (TextView) babyView.findViewById(R.id.tv_mybabyname);
        babyName.setText((CharSequence) application.getBabyNames().get(babyIndex));
        RoundImageView babyFace = (RoundImageView) babyView
                .findViewById(R.id.iv_mybabyface);
        // The avatar file is named after the baby number, as avatarDirPath + number + ".jpg"; when
        // the file is absent, the layout's own image stays.
        String babyFacePath = AppConfig.avatarDirPath
                + (String) application.getBabyNums().get(babyIndex) + ".jpg";
        if (new File(babyFacePath).exists()) {
            imageLoader.display(babyFace, babyFacePath);
        }
        babyView.setOnClickListener(new BabyFaceClickListener(this, babyIndex, inflater));
        return babyView;
    }

    private void handleRefreshRequest() {
    }

    /**
     * Every exit path, including exceptions, dismisses the loading dialog that fetchRecords
     * showed.
     */
    private void handleQueryResult(Message msg) {
        String item = (String) msg.obj;
        try {
            if (item == null) {
                loadingDialog.dismiss();
                return;
            }
            // The reply text is unwrapped and logged, then the array is pulled out using the keys
            // vainfo and vainfolist.
            String result = AppUtils.extractStringValue(item);
            Log2.logFault(tag, result);
            JSONArray vainfoJsonArray = AppUtils.parseJsonArrayFromText(result, "vainfo",
                    "vainfolist", controller);
            // A null or empty array leaves records untouched, so only a non-empty reply replaces
            // the list.
            if (null == vainfoJsonArray) {
                loadingDialog.dismiss();
                return;
            } else if (vainfoJsonArray.length() == 0) {
                loadingDialog.dismiss();
                return;
            } else {
                loadingDialog.dismiss();
                parseRecords(vainfoJsonArray);
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            e.printStackTrace();
            return;
        }
    }

    /**
     * Shows the loading dialog, then posts a message with what 102 whose obj is the request map
     * holding the encrypted baby number and area code.
     */
    final void fetchRecords(String babynumber, String areacode) {
        loadingDialog.show();
        // The message is obtained from the activity's handler but sent through the controller's
        // handler; sendMessage retargets it to that handler.
        Message msg = handler.obtainMessage();
        RequestParams params = new RequestParams();
        params.addBodyParameter("babynumber",
                AppUtils.encryptParam(babynumber));
        params.addBodyParameter("area", AppUtils.encryptParam(areacode));
        msg.obj = AppUtils.buildParamMap("http://records.example"
                + AppConfig.vaInfoNewCodeUrl, params);

        msg.what = 102;
        controller.getHandler().sendMessage(msg);
    }

    /**
     * Replaces the list contents: clear, add one ValueBag12 per array element, then refresh the
     * adapter once. A failing element, such as a non-object entry, is skipped while the rest are
     * still added, so 3 elements with one bad entry yield 2 rows.
     */
    private void parseRecords(JSONArray vainfoJsonArray) {
        int n = vainfoJsonArray.length();
        records.clear();
        for (int i = 0; i < n; i++) {
            ValueBag12 vainfoItem = new ValueBag12();
            try {
                JSONObject object = (JSONObject) vainfoJsonArray.get(i);
                // optString returns a default rather than throwing on a missing key, so absent
                // fields do not drop the row.
                vainfoItem.setFirst(object.optString("疫苗名称"));// 疫苗名称
                vainfoItem.setTenth(object.optString("接种必要"));// 接种必要程度

                vainfoItem.setThird(object.optString("生产厂家"));// 生产厂家
                vainfoItem.setNinth(object.optString("时间天数"));// 时间天数

                vainfoItem.setFifth(object.optString("电子码"));// 电子码
                vainfoItem.setSeventh(object.optString("接种医生"));// 接种医生

                vainfoItem.setEighth(object.optString("接种时间"));// 接种时间
                vainfoItem.setSixth(object.optString("接种门诊"));// 接种门诊

                vainfoItem.setTwelfth(object.optString("剂次名称"));// 剂次名称
                vainfoItem.setFourth(object.optString("疫苗批号"));// 疫苗批号

                vainfoItem.setEleventh(object.optString("是否收费"));// 是否收费
                vainfoItem.setSecond(object.optString("接种日期"));// 接种日期

                records.add(vainfoItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recordAdapter.notifyDataSetChanged();
    }

    // =================== 事件处理
    private void handleSelectionRequest() {
    }

    /**
     * Builds one avatar per baby name, the first pressed and the rest released, which matches the
     * initial selectedBabyIndex of 0; with no babies nothing is added.
     */
    private void initBabyFaces() {
        inflater = getLayoutInflater();
        int n = application.getBabyNames().size();
        for (int i = 0; i < n; i++) {
            View newBabyView = null;
            if (i == 0) {
                newBabyView = createBabyView(inflater, i,
                        R.layout.item_main_baby_pressed);
            } else {
                newBabyView = createBabyView(inflater, i,
                        R.layout.item_main_baby_released);
            }
            babyFaceLayout.addView(newBabyView);
        }
    }

    @OnClick(R.id.btn_findHospital)
    public void findHospital(View v) {
        this.startActivity(new Intent(this, FindPositonAndHosActivity.class));
    }

    // ================== 生命周期
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 202:
            handleRefreshRequest();
            return true;
        case 203:
            handleSelectionRequest();
            return true;
        case 204:
            handleQueryResult(msg);
            return true;
        default:
            return false;
        }
    }

    @Override
    public void init() {
        // Views are injected first, since the injected fields are used below.
        ViewUtils.inject(this);
        dialogHelper = new PrefsHelper(this);
        // loadingDialog has to exist before fetchRecords, which shows it.
        loadingDialog = new LoadingDialog(this);
        areaId = application.getAreaId();
        // Fetches only while the list is empty, for the baby at selectedBabyIndex.
        if (records.size() == 0) {
            fetchRecords(
                    (String) application.getBabyNums().get(selectedBabyIndex),
                    areaId);
        }

        refreshButton = (ImageView) findViewById(R.id.iv_refresh);
        // The adapter shares records and gets the birth entry at the application's current baby
        // index.
        recordAdapter = new VaccineRecordAdapter(this, records, (String) application
                .getBabyBirths().get(application.getNowBabyIndex()));
        recordListView.setAdapter(recordAdapter);
        AppUtils.applyScaleAnimation(recordListView, recordAdapter);

        // createBabyView uses imageLoader, so init has to run before loadData builds the avatars.
        imageLoader = ImageLoader.getInstance(this).getBitmapUtils(
                R.drawable.pic_image_break);
    }

    @Override
    public void loadData() {
        initBabyFaces();
        recordListView
                .setOnItemClickListener(new RecordItemClickListener(this));

        refreshButton.setOnClickListener(new RefreshClickListener(this));

        // This receiver clears the list when BabySwitchHandler broadcasts the same action.
        mRefreshBroadcastReceiver = new RefreshBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.VaccineRecordActivity");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        // refreshButton is found in init, so the tutorial relies on init having run.
        showTutorial();
    }

    /**
     * Two-step tutorial shown after a 500 ms delay that highlights the refresh button, then the
     * find-hospital button; the sequence is keyed by tag.
     */
    private void showTutorial() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L);
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, tag);
        sequence.setConfig(config);
        sequence.addSequenceItem(refreshButton, "刷新接种记录", "下一个");
        sequence.addSequenceItem(findHospitalButton, "查看附近的门诊", "我知道了");
        sequence.start();
    }

    @Override
    public void Pre(View v) {
        this.finish();
    }

}
