/*
 * Shows a news list headed by an ad banner, with pull-down refresh and pull-up load-more. loadData
 * registers the pull listeners and sends two requests: the first news page (direction 1, count 7)
 * and the banner ads for position "2". parseNews and parseAds fill newsList and adList, which both
 * feed one BannerNewsAdapter. Pull gestures post RefreshFinishTask or LoadNextNewsTask after 3
 * seconds. Tapping a row or a banner page stores data in the application values and posts a
 * ControllerUtils message that opens DailyNewsInfoActivity or DailyNewsWebActivity.
 */
package com.solraren.babyplan.ui.dailynews;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.adapter.BannerNewsAdapter;
import com.solraren.babyplan.ui.entity.NewsEntity;
import com.solraren.babyplan.ui.entity.ValueQuint;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日新闻.
 * 显示广告轮播和新闻列表数据
 */
@ContentView(R.layout.activity_dailynews_main)
public class DailyNewsActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadListener, View.OnClickListener {

    /**
     * xUtils标注控件
     */
    @ViewInject(R.id.tv_title_txt)
    private TextView titleText;

    @ViewInject(R.id.lv_dailynews)
    PullableListView listView;

    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * Row 0 of the list is the banner, so list position p shows newsList entry p-1.
     */
    List newsList = new ArrayList<>(); // 新闻列表数据源

    private BannerNewsAdapter newsAdapter; // 新闻列表适配器
    /**
     * parseAds appends here and does not clear the list, so repeated calls accumulate ads.
     */
    private List adList = new ArrayList<>(); // 广告轮播数据

    /**
     * These also serve as the Direction values sent to the server: 0 means refresh and inserts at
     * the top, and 1 means load-more and appends.
     */
    private final int MODE_REFRESH = 0;
    private final int MODE_LOAD_MORE = 1;
    private final int PAGE_COUNT = 5;

    /**
     * 完成（下拉刷新/上拉加载更多）
     */
    final void finishLoading(int mode, boolean isFirstUpdate) {
        // mode==0：下拉对listView刷新进行收尾工作
        if (mode == MODE_REFRESH) {
            refreshLayout.refreshFinish(0);

            // mode==1：首次加载时同时结束下拉刷新，并结束上拉加载
        } else if (mode == MODE_LOAD_MORE) {
            // The first load goes through MODE_LOAD_MORE with isFirstUpdate true, so it closes the
            // pull-down header as well as the footer.
            if (isFirstUpdate) {
                refreshLayout.refreshFinish(0);
            }
            // 加载完后调用该方法
            listView.finishLoading();
        }
    }

    /**
     * 解析广告轮播数据
     */
    void parseAds(JSONArray jArray) {
        try {
            int len = jArray.length();
            for (int i = 0; i < len; i++) {
                ValueQuint valueQuint = new ValueQuint();
                JSONObject jObject = (JSONObject) jArray.get(i);
                valueQuint.setFirst(jObject.optString("Id"));
                // Slot mapping is first = Id, second = name, third = link, fourth = description
                // and fifth = image; openBannerNews reads the third slot as the URL and the fifth
                // as the picture.
                valueQuint.setThird(jObject.optString("广告链接"));
                valueQuint.setFourth(jObject.optString("广告描述"));
                valueQuint.setSecond(jObject.optString("广告名称"));
                valueQuint.setFifth(jObject.optString("广告图片"));
                adList.add(valueQuint);
            }
            // 用新的广告数据重建适配器
            newsAdapter = new BannerNewsAdapter(this, newsList, adList);
            listView.setAdapter(newsAdapter);
            newsAdapter.notifyDataSetChanged(); // 刷新 listView 视图
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

    }

    /**
     * 加载顶部广告轮播
     */
    private void loadAds(String positionIdValue) {
        RequestParams params = new RequestParams();
        // Every body parameter in this class passes through AppUtils.encryptParam before sending.
        params.addBodyParameter("PositionId", AppUtils.encryptParam(positionIdValue));
        HttpUtils hutils = new HttpUtils();
        hutils.send(HttpMethod.POST, "http://app-server.example" + AppConfig.searchCircleTopBannerUrl, params, new NewsMoreCallBack(this));
    }

    /**
     * 加载滚动新闻数据
     */
    final void loadNews(String NewsId, int Direction, int Count, boolean isFirstUpdate, String Mobile) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("NewsId", AppUtils.encryptParam(NewsId));
        params.addBodyParameter("Direction", AppUtils.encryptParam("" + Direction));
        params.addBodyParameter("Count", AppUtils.encryptParam("" + Count));
        params.addBodyParameter("Mobile", AppUtils.encryptParam(Mobile));
        HttpUtils hutils = new HttpUtils();
        // The callback receives Direction and isFirstUpdate so the reply can be handled in the
        // matching mode.
        hutils.send(HttpMethod.POST, "http://app-server.example" + AppConfig.searchNewsListWithUrl, params, new NewsListCallBack(this, Direction, isFirstUpdate));
    }

    /**
     * 解析新闻json数据
     */
    final void parseNews(JSONArray jArray, int Direction, boolean isFirstUpdate) {
        try {
            int len = jArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jObject = (JSONObject) jArray.get(i);
                NewsEntity newsEntity = new NewsEntity(
                        jObject.optString("Id"),
                        jObject.optString("标题"),
                        jObject.optString("发布时间"),
                        jObject.optString("文章图片"),
                        jObject.optString("浏览量"),
                        jObject.optString("简介"),
                        jObject.optString("Url"),
                        jObject.optString("收藏"));

                // Refresh inserts each item at index 0, so a batch a, b, c ends up at the top as
                // c, b, a.
                if (Direction == MODE_REFRESH) {
                    newsList.add(0, newsEntity);
                } else if (Direction == MODE_LOAD_MORE) {
                    newsList.add(newsEntity);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finishLoading(Direction, isFirstUpdate);
        newsAdapter.notifyDataSetChanged(); // 刷新listView
        // 行视图只为同一位置复用，下拉在顶部插入后重设适配器才能显示新的资讯
        if (Direction == MODE_REFRESH) listView.setAdapter(newsAdapter);
    }

    //	处理 btn_left 按钮的 OnClick 事件
    @Override
    public void Pre(View v) {
        finish();
    }

    /**
     * ListView 每一个Item点击事件处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openNewsDetail(parent, view, position, id);
    }

    public void openNewsDetail(AdapterView<?> parent, View view, int position, long id) {
        // 保存当前选中的新闻
        // position - 1 -- 注意：去除了第一个item
        // 第一行是广告轮播，它的页面自己响应点击
        if (position == 0) {
            return;
        }
        // Subtracts one for the banner row; for example, position 3 opens newsList index 2.
        NewsEntity news = (NewsEntity) newsList.get(position - 1);
        // 没有网址的资讯是原生文章，按编号在详情页显示
        if (news.getUrl().isEmpty()) {
            application.addValue("newsId", news.getNewsId());
            ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
                    DailyNewsInfoActivity.class.getName(), controller);
            return;
        }
        // The whole entity is stored under "url", not just the address string.
        application.addValue("url", news);

        ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
                DailyNewsWebActivity.class.getName(), controller);
    }

    /**
     * 点击广告轮播的一页：打开它链接的资讯
     */
    @Override
    public void onClick(View page) {
        // Expects each banner page's tag to hold its ValueQuint.
        ValueQuint ad = (ValueQuint) page.getTag();
        // Guests skip the favourite lookup and open the news with collect status "0".
        if (!application.isLogin()) {
            openBannerNews(ad, "0");
            return;
        }
        // 先查询用户自己的收藏状态，与列表中的资讯一样
        RequestParams params = new RequestParams();
        params.addBodyParameter("NewsId", AppUtils.encryptParam(ad.getFirst()));
        params.addBodyParameter("Mobile", AppUtils.encryptParam(application.getUserId_2()));
        // The lookup goes to a different host from the other requests; BannerNewsCallBack keeps
        // the ad so it can open it once the reply arrives.
        new HttpUtils().send(HttpMethod.POST, "http://service.example" + AppConfig.searchNewsByMobileUrl, params,
                new BannerNewsCallBack(this, ad));
    }

    final void openBannerNews(ValueQuint ad, String collect) {
        // Builds a news item from the ad using its id, its image, "0" views, its link as URL and
        // the given collect status; the title, time and summary are left empty.
        application.addValue("url", new NewsEntity(ad.getFirst(), "", "", ad.getFifth(), "0", "", ad.getThird(), collect));
        ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
                DailyNewsWebActivity.class.getName(), controller);
    }

    /**
     * 下拉刷新新闻列表数据
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler().postDelayed(new RefreshFinishTask(this), 3000);
    }

    /**
     * 上拉加载更多新闻列表数据
     */
    @Override
    public void onLoadMore(PullableListView pullableListView) {
        // 加载操作
        new Handler().postDelayed(new LoadNextNewsTask(this), 3000);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        ViewUtils.inject(this);

        titleText.setText(getResources().getString(R.string.activity_dailynews_top_name));
        // An adapter exists from the start, so parseNews can notify it before any ads arrive.
        newsAdapter = new BannerNewsAdapter(this, newsList, adList);
        listView.setAdapter(newsAdapter);
        AppUtils.applyAlphaAnimation(listView, newsAdapter);

        listView.setOnItemClickListener(this); // 添加listView的监听事件
        // Lets the list start load-more on its own when scrolled to the end.
        listView.setCanLoadMore(true);
        listView.setAutoLoad(true);
        refreshLayout.setCanRefresh(true);

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // 设置下拉刷新时的操作
        refreshLayout.setOnRefreshListener(this);
        // 设置上拉加载时的操作
        listView.setOnLoadListener(this);

        // 加载新闻列表
        String pageIndex = "0";
        // Mode "1" is MODE_LOAD_MORE, so the first page is appended, and pageIndex "0" is sent as
        // the NewsId.
        String mode = "1";
        // isFirstUpdate true makes finishLoading close both the refresh header and the load
        // footer.
        loadNews(pageIndex, Integer.parseInt(mode), 7, true, application.getUserId_2());

        // 加载顶部广告轮播
        loadAds("2");

    }
}
