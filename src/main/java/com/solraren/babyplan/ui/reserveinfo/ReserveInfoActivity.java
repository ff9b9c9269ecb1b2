/*
 * Shows the details of a vaccination reservation that the application store holds under
 * reserveInfoKey. init reads the entity and shows its SMS text. loadData parses the entity's JSON
 * content into VaccineDose items and adds one clickable row per item. It then fetches related
 * messages for the items one at a time. Each request goes to the controller as message 102. Every
 * 204 message handled here advances currentIndex and sends the next request, until the last item
 * closes the loading dialog. A row click looks up the vaccine in the local database by alias name
 * and opens VaccineInfoActivity when a usable record is found.
 */
package com.solraren.babyplan.ui.reserveinfo;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.ReserveInfoEntity;
import com.solraren.babyplan.ui.vaccinepool.Vaccine;
import com.solraren.babyplan.ui.vaccinepool.VaccineInfoActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.DatabaseManager;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 接种预约后信息
 */
@ContentView(value = R.layout.activity_reserveinfo)
public class ReserveInfoActivity extends BaseActivity {

    private final String tag = ReserveInfoActivity.class.getSimpleName();
    /**
     * This is the key init uses to read the ReserveInfoEntity from the shared application store,
     * so whoever opens this screen must have stored it under this key first.
     */
    public static String reserveInfoKey = "reserveinfo";
    @ViewInject(R.id.llyt_reserveinfo)
    LinearLayout vaccineContainer;
    @ViewInject(R.id.tv_reserveinfo)
    TextView smsText;
    @ViewInject(R.id.tv_title_txt)
    private TextView titleText;
    // 数据库
    private SQLiteDatabase database;
    private LayoutInflater inflater = null;
    private LoadingDialog loadingDialog;
    private ReserveInfoEntity reserveInfo;
    /**
     * These are VaccineDose objects in JSON order. Their index is what currentIndex walks through
     * during the request chain.
     */
    private ArrayList vaccineItems = new ArrayList();
    private ArrayList pendingItems = new ArrayList();
    /**
     * This is the position of the item whose request is in flight. It starts at 0, matching the
     * first request sent from loadData.
     */
    private int currentIndex;


    @Override
    public void Pre(View view) {
        finish();
    }

    @Override
    public void init() {
        ViewUtils.inject(this);
        titleText.setText(getResources().getString(R.string.activity_reserveinfo_top_name));
        database = DatabaseManager.getDatabase();
        // The cast assumes the stored value is a ReserveInfoEntity, and the next line assumes it
        // is present.
        reserveInfo = (ReserveInfoEntity) application.getValue(reserveInfoKey);
        smsText.setText(reserveInfo.getSmsInfo());
        // 实例化Inflater对象
        inflater = LayoutInflater.from(this);

        loadingDialog = new LoadingDialog(this);
    }


    @Override
    public void loadData() {
        String jsonStr = reserveInfo.getContent();
        try {
            // Each array element must be a JSON object, because the cast below would otherwise
            // throw. A JSONException stops parsing, but items already added are kept and still
            // displayed.
            JSONArray array = new JSONArray(jsonStr);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject value = (JSONObject) array.get(i);
                VaccineDose vaccine = new VaccineDose(this);
                vaccine.setDoseName(value.optString("疫苗剂次名称"));
                vaccine.setVaccineName(value.optString("疫苗"));
                vaccine.setVaccineId(value.optString("疫苗ID"));
                vaccine.setAliasName(value.optString("疫苗名称"));
                vaccineItems.add(vaccine);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rows are built from whatever items parsed, so an empty or malformed array leaves the
        // container empty.
        addVaccineViews();
        // Only the first request starts here; onVaccineLoaded chains the rest. With no items, no
        // request is sent and the dialog is never shown.
        if (!vaccineItems.isEmpty()) {
            loadingDialog.show();
            this.requestVaccineInfo(((VaccineDose) vaccineItems.get(0)).getVaccineId());
        }
    }

    private void addVaccineViews() {
        for (int index = 0; index < vaccineItems.size(); index++) {
            // Each row is a fresh inflation of the title layout, and only its RelativeLayout is
            // added to the container.
            View view = inflater.inflate(R.layout.layout_vaccine_title, null);
            RelativeLayout parentView = (RelativeLayout) view.findViewById(R.id.vaccinexx);

            // Child index 1 shows the dose name, despite this variable's name, and child index 2
            // shows the vaccine name in parentheses. The layout's child order must keep that
            // arrangement.
            TextView vaccineNameView = (TextView) parentView.getChildAt(1);
            vaccineNameView.setText(((VaccineDose) vaccineItems.get(index)).getDoseName());

            TextView doseNameView = (TextView) parentView.getChildAt(2);
            doseNameView.setText("(" + ((VaccineDose) vaccineItems.get(index)).getVaccineName() + ")");
            // The click target is bound to the alias name, not the vaccine ID, because
            // showVaccineInfo looks rows up by alias_name.
            String bacId = ((VaccineDose) vaccineItems.get(index)).getAliasName();

            parentView.setOnClickListener(new VaccineClickListener(this, bacId));

            vaccineContainer.addView(parentView);
        }
    }

    private void onLoadStart() {
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // It returns true only for 202, 203 and 204, so other message codes are left for other
        // handling.
        boolean flag = false;
        switch (msg.what) {
            case 202:
                flag = true;
                this.onLoadStart();
                break;
            case 203:
                flag = true;
                this.onLoadEnd();
                break;
            case 204:
                flag = true;
                onVaccineLoaded(msg);
                break;

        }
        return flag;
    }


    private void onVaccineLoaded(Message msg) {
        String jsonData = (String) msg.obj;
        // The guard stops currentIndex from passing the list size. With 3 items, the first three
        // 204 messages move it to 1, 2 and then 3. Any later 204 leaves it at 3 and just dismisses
        // the dialog again.
        if (currentIndex < vaccineItems.size()) {
            currentIndex += 1;
        }
        // The next request is sent before this response is parsed. When the index reaches the
        // size, the loading dialog is closed instead.
        if (currentIndex != vaccineItems.size()) {
            this.requestVaccineInfo(((VaccineDose) vaccineItems.get(currentIndex)).getVaccineId());
        } else {
            loadingDialog.dismiss();
        }
        // A null payload still advances the chain but is not parsed. Otherwise the extracted text
        // is read under the "message" and "messagelist" keys and handed to the controller.
        if (jsonData != null) {
            jsonData = AppUtils.extractStringValue(jsonData);
            AppUtils.parseJsonArrayFromText(jsonData, "message", "messagelist", this.controller);
        }

    }


    private void onLoadEnd() {
    }

    void showVaccineInfo(String bacId) {
        // The query is parameterized by alias name. If several rows match, each loop pass
        // overwrites the fields, so the last row wins.
        Cursor cursor = database.rawQuery("select * from vaccine where alias_name =?", new String[]{bacId});
        Vaccine vaccine = new Vaccine();
        while (cursor.moveToNext()) {
            String shortName = cursor.getString(cursor.getColumnIndex("short_name"));
            String code = cursor.getString(cursor.getColumnIndex("code"));
            String fullName = cursor.getString(cursor.getColumnIndex("full_name"));
            String isMust = cursor.getString(cursor.getColumnIndex("is_must"));
            String isFree = cursor.getString(cursor.getColumnIndex("is_free"));
            String injectObject = cursor.getString(cursor.getColumnIndex("inject_object"));
            String inoculateWay = cursor.getString(cursor.getColumnIndex("inoculate_way"));
            String trait = cursor.getString(cursor.getColumnIndex("trait"));
            String specification = cursor.getString(cursor.getColumnIndex("specification"));
            String injectType = cursor.getString(cursor.getColumnIndex("inject_type"));
            String prevention = cursor.getString(cursor.getColumnIndex("prevention"));
            String effect = cursor.getString(cursor.getColumnIndex("effect"));
            String immuneProcedure = cursor.getString(cursor.getColumnIndex("immune_procedure"));
            String beforeAnnouncements = cursor.getString(cursor.getColumnIndex("before_announcements"));
            String afterAnnouncements = cursor.getString(cursor.getColumnIndex("after_announcements"));
            String untowardEffect = cursor.getString(cursor.getColumnIndex("untoward_effect"));
            String taboo = cursor.getString(cursor.getColumnIndex("taboo"));
            String announcements = cursor.getString(cursor.getColumnIndex("announcements"));
            String fungibleList = cursor.getString(cursor.getColumnIndex("fungible_list"));

            // Only codes "1" and "2" get a label. Any other value leaves isMust null, which sends
            // the code down the no-info branch below.
            if (isMust.equals("1")) {
                vaccine.setIsMust("必打");
            } else if (isMust.equals("2")) {
                vaccine.setIsMust("可选");
            }
            if (isFree.equals("1")) {
                vaccine.setIsFree("免费");
            } else if (isFree.equals("2")) {
                vaccine.setIsFree("自费");
            }
            vaccine.setCode(code);
            vaccine.setEffect(effect);
            vaccine.setFullName(fullName);
            vaccine.setInjectObject(injectObject);
            vaccine.setInjectType(injectType);
            vaccine.setInoculateWay(inoculateWay);
            vaccine.setTrait(trait);
            vaccine.setShortName(shortName);
            vaccine.setPrevention(prevention);
            vaccine.setSpecification(specification);
            vaccine.setImmuneProcedure(immuneProcedure);
            vaccine.setBeforeAnnouncements(beforeAnnouncements);
            vaccine.setAfterAnnouncements(afterAnnouncements);
            vaccine.setUntowardEffect(untowardEffect);
            vaccine.setTaboo(taboo);
            vaccine.setAnnouncements(announcements);
            vaccine.setFungibleList(fungibleList);
        }
        cursor.close();

        // An empty cursor or an unrecognised is_must code both end here with an info toast instead
        // of opening the details screen.
        if (vaccine.getIsMust() == null || vaccine.getIsMust().trim().equals("")) {
            showToast("暂无疫苗信息", ToastType.INFO);

        } else {
            // VaccineInfoActivity is expected to read the record from the application store under
            // "vaccine", since nothing is passed in the intent.
            application.addValue("vaccine", vaccine);
            Intent intent = new Intent(ReserveInfoActivity.this, VaccineInfoActivity.class);
            startActivity(intent);
        }
    }

    private void requestVaccineInfo(String pVaccineUuid) {
        Message message = this.handler.obtainMessage();
        // 获取请求参数
        RequestParams params = new RequestParams();
        // The vaccine ID is encrypted before being sent as the BacHtm body parameter.
        params.addBodyParameter("BacHtm", AppUtils.encryptParam(pVaccineUuid));
        // 添加参数、设置资源
        String url = "http://api.vaccine.example" + AppConfig.searchNewsListByBacHtmUrl;
        // The message carries the URL and the parameters together as one built map object.
        message.obj = AppUtils.buildParamMap(url, params);

        // Code 102 is what the controller's handler receives, and the message is sent there rather
        // than to this activity's own handler.
        message.what = 102;
        this.controller.getHandler().sendMessage(message);

    }
}
