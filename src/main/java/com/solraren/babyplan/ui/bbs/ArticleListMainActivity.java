/*
 * Shows the posts of one discussion circle, read from the application value store under
 * "talkentity", in a pull-to-refresh list backed by the shared talks list. loadData sends
 * requestTalkList, whose reply goes to TalkListCallback. parseTalks appends a batch and then
 * always requests a page with direction 1 from anchor "0". addTalks merges later pages: refreshed
 * posts go in after the first three rows and loaded posts go at the end. Opening a post hands it
 * to ArticleReplyActivity under "circleentity" and applies its like and reply changes in
 * onActivityResult; writing a post comes back with code 6666 and starts a refresh request.
 */
package com.solraren.babyplan.ui.bbs;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.TalkMainAdapter;
import com.solraren.babyplan.ui.entity.CircleChildEntity;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.pullfresh.OnLoadListener;
import com.solraren.babyplan.utils.plug.pullfresh.OnRefreshListener;
import com.solraren.babyplan.utils.plug.pullfresh.PullToRefreshLayout;
import com.solraren.babyplan.utils.plug.pullfresh.PullableListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ContentView(R.layout.activity_article_main)
public class ArticleListMainActivity extends BaseActivity implements OnRefreshListener, OnLoadListener {
    public final String TAG = ArticleListMainActivity.class.getSimpleName();
    //讨论场条目
    @ViewInject(R.id.lv_talk)
    PullableListView listView;
    //讨论场标题
    @ViewInject(R.id.tv_talk_title)
    TextView talkTitle;
    //当前讨论场内容
    CircleChildEntity talkEntity;
    //上拉下拉刷新组件
    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    //讨论条目数据结构
    ArrayList<ValueBag13> talks = new ArrayList<ValueBag13>();

    //发表条目的数据适配器
    private TalkMainAdapter adapter;

    //刷新与加载的模式及每页条数
    private final int MODE_REFRESH = 0;
    /**
     * The same 0/1 values are sent as the Direction parameter of requestTalkPage, so a request's
     * direction and the mode used to finish it agree.
     */
    private final int MODE_LOAD = 1;
    /**
     * Sent as Count on every page request, so at most ten posts are asked for per refresh or
     * load-more.
     */
    private final int PAGE_SIZE = 10;

    /**
     * 停止刷新和加载
     *
     * @param mode 0：刷新，1：加载更多
     */
    void finishRefreshOrLoad(int mode) {
        // Any mode other than 0 or 1 stops neither spinner.
        if (mode == MODE_REFRESH) {
            refreshView.refreshFinish(0);
        } else if (mode == MODE_LOAD) {
            listView.finishLoading();
        }
    }

    /**
     * 解析列表中第一页的数据
     *
     * @param jsonArray
     */
    void parseTalks(JSONArray jsonArray) {
        try {
            // Parsing stops at the first failure. An element that is not a JSONObject makes the
            // cast throw, so rows added before it stay in talks but the adapter is not notified.
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ValueBag13 meinid = new ValueBag13();
                JSONObject obj = (JSONObject) jsonArray.get(i);
                meinid.setFirst(obj.optString("Id")); //帖子ID
                meinid.setSecond(obj.optString("话题名称")); //话题名称
                meinid.setThird(obj.optString("发布人手机号")); //发布人手机号码
                meinid.setFourth(obj.optString("发布人姓名")); //发布人姓名
                meinid.setFifth(obj.optString("发布人头像")); //发布人头像URL
                meinid.setSixth(obj.optString("发布时间")); //发布时间
                // Image address goes to the eighth slot and content to the seventh;
                // ArticleReplyActivity copies them from these slots. The eleventh (like count) and
                // twelfth (like state) slots are the ones onActivityResult later adjusts.
                meinid.setEighth(obj.optString("话题图片地址")); //话题图片地址
                meinid.setSeventh(obj.optString("话题内容")); //话题内容
                meinid.setNinth(obj.optString("回复总数")); //回复总数
                meinid.setTenth(obj.optString("置顶")); //是否置顶
                meinid.setEleventh(obj.optString("赞总数")); //赞的总数
                meinid.setTwelfth(obj.optString("赞状态")); //赞状态
                meinid.setThirteenth(obj.optString("地区"));  //地区
                talks.add(meinid);
            }
            // The adapter holds this same talks list, so a notify is enough to show the appended
            // rows.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when parsing throws, so the follow-up page request (anchor "0", direction
            // 1, PAGE_SIZE) is sent after every first load.
            if (application.isLogin()) {
                // A logged-in user is identified by getUserId_2; otherwise the fixed mobile value
                // in the else branch is sent.
                requestTalkPage(application.getUserId_2(), talkEntity.getCircleChildId(), "0", 1, PAGE_SIZE);
            } else {
                requestTalkPage("12121212121", talkEntity.getCircleChildId(), "0", 1, PAGE_SIZE);
            }
        }
    }

    /**
     * 刷新或加载更多时解析数据
     *
     * @param jsonArray
     * @param mode 0：刷新，1：加载更多
     */
    void addTalks(JSONArray jsonArray, int mode) {
        try {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ValueBag13 meinid = new ValueBag13();
                JSONObject obj = (JSONObject) jsonArray.get(i);
                meinid.setFirst(obj.optString("Id")); //帖子ID
                meinid.setSecond(obj.optString("话题名称")); //话题名称
                meinid.setThird(obj.optString("发布人手机号")); //发布人手机号码
                meinid.setFourth(obj.optString("发布人姓名")); //发布人姓名
                meinid.setFifth(obj.optString("发布人头像")); //发布人头像URL
                meinid.setSixth(obj.optString("发布时间")); //发布时间
                meinid.setEighth(obj.optString("话题图片地址")); //话题图片地址
                meinid.setSeventh(obj.optString("话题内容")); //话题内容
                meinid.setNinth(obj.optString("回复总数")); //回复总数
                meinid.setTenth(obj.optString("置顶")); //是否置顶
                meinid.setEleventh(obj.optString("赞总数")); //赞的总数
                meinid.setTwelfth(obj.optString("赞状态")); //赞状态
                meinid.setThirteenth(obj.optString("地区"));  //地区

                if (mode == MODE_REFRESH) {
                    // The first three rows stay on top and each refreshed post goes in at index 3,
                    // or at the end of a shorter list. With ten rows and a batch A, B, C, each
                    // insert lands at 3, so the rows at 3 to 5 read C, B, A.
                    talks.add(Math.min(3, talks.size()), meinid);
                } else if (mode == MODE_LOAD) {
                    // Load-more keeps server order by appending.
                    talks.add(meinid);
                }
            }
            adapter.notifyDataSetChanged();
            // 行视图只为同一位置复用，刷新在顶部插入后重设适配器才能显示新的条目
            if (mode == MODE_REFRESH) listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Stops the matching spinner even when parsing failed, so the pull gesture never stays
            // stuck.
            finishRefreshOrLoad(mode);
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @Override
    public void Pre(View view) {
        finish();
    }

    //列表中的条目点击
    private int selectedPosition = 0;

    /**
     * arg2 is used directly as the index into talks. The post goes into the value store under
     * "circleentity", which ArticleReplyActivity.init reads. selectedPosition remembers which row
     * onActivityResult must update.
     */
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        application.addValue("circleentity", talks.get(arg2));
        selectedPosition = arg2;
        //跳转至详情页
        Intent intent = new Intent(this, ArticleReplyActivity.class);
        // ArticleReplyActivity keeps this as replyType; any value other than "main" makes it
        // answer with result code 10010.
        intent.putExtra("type", "bbs");
        // 10010 must match the first branch of onActivityResult.
        startActivityForResult(intent, 10010);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The refresh work runs 3000 ms later on this thread's Handler through
        // ArticleListLoadTask.
        new Handler().postDelayed(new ArticleListLoadTask(this), 3000);
    }

    @Override
    public void onLoadMore(PullableListView pullableListView) {
        new Handler().postDelayed(new LoadMoreRunnable(this), 3000);
    }

    /**
     * 网络请求讨论场内的条目集合
     * 第一次进入时调用
     *
     * @param mobile
     * @param circleid
     */
    public void requestTalkList(String mobile, String circleid) {
        RequestParams params = new RequestParams();
        // Every body parameter goes through AppUtils.encryptParam before sending.
        params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
        params.addBodyParameter("CircleClassId", AppUtils.encryptParam(circleid));
        HttpUtils httpUtils = new HttpUtils();
        // The POST is asynchronous; the result reaches TalkListCallback, which is given this
        // activity.
        httpUtils
                .send(HttpRequest.HttpMethod.POST, "http://bbs.service.example" + AppConfig.searchCircleTopListUrl, params,
                        new TalkListCallback(this));
    }

    /**
     * 网络请求讨论场条目的分页信息
     *
     * @param mobile
     * @param direction 0：刷新，1：加载更多
     */
    public void requestTalkPage(String mobile, String circleid, String idx, int direction, int count) {
        // idx is a post Id used as the paging anchor. parseTalks passes "0"; onActivityResult
        // passes the Id of the row at min(3, size-1).
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
        params.addBodyParameter("CircleClassId", AppUtils.encryptParam(circleid));
        params.addBodyParameter("CircleId", AppUtils.encryptParam(idx));
        params.addBodyParameter("Direction", AppUtils.encryptParam(direction + ""));
        params.addBodyParameter("Count", AppUtils.encryptParam(count + ""));

        HttpUtils httpUtils = new HttpUtils();

        // The direction is handed to ArticleListCallback along with the request, so the reply can
        // be merged in the matching mode.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://bbs.service.example" + AppConfig.searchCircleListUrl, params,
                new ArticleListCallback(this, direction));
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // Views must be injected before talkTitle, listView and refreshView are touched below.
        ViewUtils.inject(this);
        // talkEntity must already be stored under "talkentity"; if it is null, getCircleChildName
        // throws.
        talkEntity = (CircleChildEntity) application.getValue("talkentity");
        talkTitle.setText(talkEntity.getCircleChildName());
        // The adapter wraps the same talks list that parseTalks and addTalks mutate.
        adapter = new TalkMainAdapter(this, talks);
        listView.setAdapter(adapter);
        AppUtils.applyAlphaAnimation(listView, adapter);
        listView.setCanLoadMore(true);
        listView.setAutoLoad(true);
        refreshView.setCanRefresh(true);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Listeners and the first request use talkEntity and adapter, so init must have run before
        // this.
        refreshView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        if (application.isLogin()) {
            requestTalkList(application.getUserId_2(), talkEntity.getCircleChildId());
        } else {
            requestTalkList("12121212121", talkEntity.getCircleChildId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // State 0 (unlike) lowers the like count by one and state 1 (like) raises it, storing the
        // state in the twelfth slot. State 3 raises the reply count by one. For example, count "5"
        // with state 1 becomes "6" and state "1". getInt returns 0 when the extra is absent, and
        // the counts must be numeric text because parseInt throws otherwise.
        if (requestCode == 10010) {
            // ArticleReplyActivity passes null data when the like state ends where it started, so
            // nothing changes here.
            if (data != null) {
                int dd = data.getExtras().getInt("state");
                if (dd == 0) //表示取消点赞，此时要减一
                {
                    ValueBag13 entity = (ValueBag13) talks.get(selectedPosition);
                    int val = Integer.parseInt(entity.getEleventh());
                    entity.setTwelfth(dd + "");
                    entity.setEleventh(val - 1 + "");
                    talks.set(selectedPosition, entity);
                } else if (dd == 1) //表示点赞，此时要加一
                {
                    ValueBag13 entity = (ValueBag13) talks.get(selectedPosition);
                    int val = Integer.parseInt(entity.getEleventh());
                    entity.setTwelfth(dd + "");
                    entity.setEleventh(val + 1 + "");
                    talks.set(selectedPosition, entity);
                } else if (dd == 3) {
                    ValueBag13 entity = (ValueBag13) talks.get(selectedPosition);
                    entity.setNinth((Integer.parseInt(entity.getNinth()) + 1) + "");
                    talks.set(selectedPosition, entity);
                }
                // 行视图只为同一位置复用而不重新绑定，重设适配器才能显示新的计数
                listView.setAdapter(adapter);
            }
        } else if (requestCode == 6666) {
            // Back from WriteArticleActivity. An empty list sends nothing; otherwise a refresh
            // (direction 0) is anchored at the row just below the three kept on top. For example,
            // two rows anchor at index 1 and eight rows at index 3.
            if (talks.size() == 0) {
                return;
            } else {
                if (application.isLogin()) {
                    requestTalkPage(application.getUserId_2(), talkEntity.getCircleChildId(),
                            ((ValueBag13) talks.get(Math.min(3, talks.size() - 1))).getFirst(), 0, PAGE_SIZE);
                } else {
                    requestTalkPage("12121212121", talkEntity.getCircleChildId(),
                            ((ValueBag13) talks.get(Math.min(3, talks.size() - 1))).getFirst(), 0, PAGE_SIZE);
                }
            }
        }
    }

    /**
     * 发表文章
     *
     * @param view
     */
    @OnClick(R.id.iv_addbabyinfo)
    public void writeTalk(View view) {
        // Only logged-in users write a post. talkEntity is stored under "circleWriteEntity" for
        // WriteArticleActivity, and the 6666 result triggers the refresh above.
        if (application.isLogin()) {
            application.addValue("circleWriteEntity", talkEntity);
            startActivityForResult(new Intent(this, WriteArticleActivity.class), 6666);
        } else {
            // Login is started without a request code, so returning from it triggers no reload.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

}
