/*
 * Shows recipes for four age ranges in a ViewPager. All four pages are inflated from the same list
 * layout and share one RecipeViewPagerAdapter and one recipeList. init injects the views and
 * builds the pager, and loadData then requests category "1". Each request posts the category to
 * the server with a RecipeListCallBack, whose success path fills recipeList through parseRecipes.
 * Swiping or tapping a tab changes the page, and RecipePageChangeListener then clears the list,
 * highlights the tab and requests that page's category.
 */
package com.solraren.babyplan.ui.cookbook;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.RecipeViewPagerAdapter;
import com.solraren.babyplan.ui.entity.RecipeEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 食谱列表界面.
 *
 */
@ContentView(R.layout.activity_recipe_main)
public class CookBookMainActivity extends BaseActivity {

    private static final String TAG = CookBookMainActivity.class.getSimpleName();

    /**
     * xUtils标注控件
     */
    @ViewInject(R.id.vPager)
    private ViewPager viewPager;

    @ViewInject(R.id.tv_title_txt)
    private TextView titleText;

    @ViewInject(R.id.tv_0to1)
    TextView tab0to1;

    @ViewInject(R.id.tv_1to2)
    TextView tab1to2;

    @ViewInject(R.id.tv_2to3)
    TextView tab2to3;

    @ViewInject(R.id.tv_3to6)
    TextView tab3to6;


    /**
     * Holds the four inflated page views; the index of each matches the tab order 0to1, 1to2,
     * 2to3, 3to6.
     */
    private List pageViews;
    private MyApplication app;
    /**
     * Last requested age code "1" to "4", written by RecipePageChangeListener before it calls
     * loadRecipes.
     */
    String category;
    LoadingDialog loadingDialog;
    RecipeViewPagerAdapter adapter;
    /**
     * Read once by RecipePageChangeListener's constructor, which runs inside initPager, to derive
     * its scroll offsets.
     */
    int pageWidth;
    int pageSpacing;
    /**
     * One list instance is shared with the adapter and the page listener: the listener clears it
     * on a page change and parseRecipes appends to it.
     */
    List recipeList = new ArrayList<>();

    private void initLayout() {
    }

    /**
     * 解析食谱数据
     */
    void parseRecipes(JSONArray jArray) {
        // Appends to recipeList rather than replacing it, so a reload relies on the page listener
        // having cleared it first. Missing keys become "" through optString. An element that is
        // not a JSONObject throws inside the try and skips only that element.
        int len = jArray.length();
        for (int i = 0; i < len; i++) {
            try {
                JSONObject jObject = (JSONObject) jArray.get(i);
                RecipeEntity rEntity = new RecipeEntity(jObject.optString("RecipesNo"),
                        jObject.optString("RecipesName"),
                        jObject.optString("RecipesPhotoPath"),
                        jObject.optString("RecipesContent"),
                        jObject.optString("url"));
                recipeList.add(rEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same list instance is passed back, then notifyDataSetChanged redraws the pages.
        adapter.setRecipes(recipeList); // 设置数据源为食谱list
        adapter.notifyDataSetChanged();
    }

    private void initPager() {
        pageViews = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        pageViews.add(layoutInflater.inflate(R.layout.activity_recipe_list, null));
        pageViews.add(layoutInflater.inflate(R.layout.activity_recipe_list, null));
        pageViews.add(layoutInflater.inflate(R.layout.activity_recipe_list, null));
        pageViews.add(layoutInflater.inflate(R.layout.activity_recipe_list, null));

        // 设置适配器，显示pager数据
        adapter = new RecipeViewPagerAdapter(this, pageViews, recipeList, handler, controller);
        viewPager.setAdapter(adapter);
        // Page 0 is set before the listener is attached, so no onPageSelected fires for it;
        // loadData's request for "1" fills the first page instead.
        viewPager.setCurrentItem(0);
        // 页面切换监听
        viewPager.setOnPageChangeListener(new RecipePageChangeListener(this));
        // 保存适配器
        app.addValue("rvpAdapter", adapter);
    }


    /**
     * 重设tab颜色
     */
    final void resetTabColors() {
        // Every tab returns to grey 14; onPageSelected then enlarges only the chosen tab to 18 in
        // blue.
        tab0to1.setTextColor(Color.parseColor("#333333"));
        tab1to2.setTextColor(Color.parseColor("#333333"));
        tab2to3.setTextColor(Color.parseColor("#333333"));
        tab3to6.setTextColor(Color.parseColor("#333333"));

        tab0to1.setTextSize(14);
        tab1to2.setTextSize(14);
        tab2to3.setTextSize(14);
        tab3to6.setTextSize(14);
    }

    /**
     * 加载年龄段食谱
     */
    public void loadRecipes(String category) {
        RequestParams params = new RequestParams();
        // The category code is sent as the "age" body field; for example, page 2 sends "3".
        params.addBodyParameter("age", category);
        HttpUtils hutils = new HttpUtils();
        hutils.send(HttpMethod.POST, "http://app-server.example" + AppConfig.babyRecipesUrl, params, new RecipeListCallBack(this));

    }

    //	处理 btn_left 按钮的 OnClick 事件
    @Override
    public void Pre(View v) {
        finish();
    }

    //	处理 tv_0to1 的 OnClick 事件
    @OnClick(R.id.tv_0to1)
    public void click_0to1(View v) {
        // Only switches the page; RecipePageChangeListener does the loading when the selection
        // changes.
        viewPager.setCurrentItem(0);
    }

    //	处理 tv_1to2 的 OnClick 事件
    @OnClick(R.id.tv_1to2)
    public void click_1to2(View v) {
        viewPager.setCurrentItem(1);
    }

    //	处理 tv_2to3 的 OnClick 事件
    @OnClick(R.id.tv_2to3)
    public void click_2to3(View v) {
        viewPager.setCurrentItem(2);
    }

    //	处理 tv_3to6 的 OnClick 事件
    @OnClick(R.id.tv_3to6)
    public void click_3to6(View v) {
        viewPager.setCurrentItem(3);
    }

    //------------------------实现基类方法-----------------------------------

    @Override
    public void init() {
        ViewUtils.inject(this);
        app = (MyApplication) getApplication();
        titleText.setText(getResources().getString(R.string.activity_recipe_top_name));
        loadingDialog = new LoadingDialog(this);

        initLayout();
        initPager();
    }

    @Override
    public void loadData() {
        // "1" matches the category that onPageSelected assigns to page 0.
        loadRecipes("1");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking: onPause and onResume calls are paired with the activity's own
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
