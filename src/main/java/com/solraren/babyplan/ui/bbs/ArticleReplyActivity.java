/*
 * Shows one topic followed by its replies. init turns the list entry stored under "circleentity"
 * into a ValueBag14 that stays at index 0, and every later insert relies on that row being there.
 * loadData requests the first page of replies, checks the like state when logged in, and registers
 * for the "action.Reply" broadcast. addReplies merges each page and rebuilds the adapter. The like
 * state lives in row 0's eighth slot: toggleLike picks which request to send, and showLike stores
 * the answer and sets the result the list screen reads. The comment dialog sends its text through
 * submitReply.
 */
package com.solraren.babyplan.ui.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.ArticleListAdapter;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.ui.entity.ValueBag14;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.pullfresh.OnLoadListener;
import com.solraren.babyplan.utils.plug.pullfresh.OnRefreshListener;
import com.solraren.babyplan.utils.plug.pullfresh.PullToRefreshLayout;
import com.solraren.babyplan.utils.plug.pullfresh.PullableListView;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ContentView(R.layout.activity_articlereply_main)
public class ArticleReplyActivity extends BaseActivity implements OnRefreshListener, OnLoadListener {
    public final String TAG = ArticleReplyActivity.class.getSimpleName();
    //文章标题
    @ViewInject(R.id.tv_title_txt)
    TextView titleText;
    //文章回复内容
    @ViewInject(R.id.Lv_talkitem)
    PullableListView replyListView;
    //上下刷新组件
    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    //回复条目的数据结构
    List<ValueBag14> replies = new ArrayList<ValueBag14>();

    //讨论场条目
    ValueBag13 talkEntity;
    // 适配器
    ArticleListAdapter adapter;

    /**
     * These values are also sent as the Direction parameter by requestReplyPage.
     */
    private final int MODE_REFRESH = 0;
    private final int MODE_LOAD = 1;

    //解析完成后列表定位的位置
    private int selectedPosition = 0;

    /**
     * The topic shown as row 0, built from talkEntity in init.
     */
    private ValueBag14 draftReply;

    /**
     * 停止刷新和加载
     *
     * @param mode 0：刷新，1：加载更多
     */
    void finishRefreshOrLoad(int mode) {
        // Mode 0 ends the pull-to-refresh; mode 1 ends the list's load-more; other values stop
        // neither.
        if (mode == MODE_REFRESH) {
            refreshView.refreshFinish(0);
        } else if (mode == MODE_LOAD) {
            replyListView.finishLoading();
        }
    }

    /**
     * 解析回复条目的回复数据
     *
     * @param jsonArray
     * @param mode
     */
    void addReplies(JSONArray jsonArray, int mode) {
        try {
            // Row 0 is added in init, so this check always passes here. After a refresh the list
            // is positioned at index 1, the first reply under the topic. After a load it stays on
            // the last old row; for example, with 6 rows it goes to index 5.
            if (replies.size() > 0) {
                if (mode == MODE_REFRESH) {
                    selectedPosition = 1;
                } else {
                    selectedPosition = replies.size() - 1;
                }
            }
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ValueBag14 meinid = new ValueBag14();
                JSONObject obj = (JSONObject) jsonArray.get(i);
                meinid.setFirst(obj.optString("Id"));//回复Id
                meinid.setSecond(obj.optString("话题ID")); //话题ID
                meinid.setSixth(obj.optString("回复内容"));//回复内容
                meinid.setThird(obj.optString("回复人手机号"));//回复人手机号
                meinid.setFifth(obj.optString("回复人头像"));//回复人头像
                meinid.setFourth(obj.optString("回复人姓名"));//回复人姓名
                meinid.setSeventh(obj.optString("回复时间"));//回复时间
                meinid.setThirteenth(obj.optString("地区")); //地区
                meinid.setFourteenth(obj.optString("评论")); //评论

                if (mode == MODE_REFRESH) {
                    // Each refreshed reply goes in at index 1, just under the topic, so a batch A,
                    // B ends up as B, A. This index needs row 0 to exist.
                    replies.add(1, meinid);
                } else if (mode == MODE_LOAD) {
                    replies.add(meinid);
                }
            }

            // A fresh adapter is built and set on every merge instead of notifying the old one,
            // and setSelection then restores the computed position.
            adapter = new ArticleListAdapter(this);
            adapter.setItems(replies);
            replyListView.setAdapter(adapter);
            replyListView.setSelection(selectedPosition);

        } catch (Exception e) {
            // If parsing throws, rows added so far stay in replies but no new adapter is set, so
            // they are not shown until the next rebuild.
            e.printStackTrace();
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

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The refresh work runs 3000 ms later through RefreshFinishTask on this thread's Handler.
        new Handler().postDelayed(new RefreshFinishTask(this), 3000);
    }

    @Override
    public void onLoadMore(PullableListView pullableListView) {
        new Handler().postDelayed(new LoadMoreReplyTask(this), 3000);
    }

    /**
     * 查询当前用户是否赞过该话题（mode -1），或点赞（1）、取消赞（0）
     */
    void requestLike(String url, int mode) {
        // mode -1 asks whether the user has liked the topic, 1 likes it and 0 removes the like;
        // LikeCallback receives the mode. It sends getUserId_2, so both callers check isLogin
        // first.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", AppUtils.encryptParam(application.getUserId_2()));
        params.addBodyParameter("CircleId", AppUtils.encryptParam(talkEntity.getFirst()));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://bbs.service.example" + url, params, new LikeCallback(this, mode));
    }

    /**
     * 点击赞图标：未登录先登录，已赞则取消，否则点赞
     */
    public void toggleLike() {
        // Row 0's eighth slot holds the like state copied from the list (its twelfth slot). "0"
        // sends the increase request; any other value sends the decrease request.
        if (!application.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (replies.get(0).getEighth().equals("0")) {
            requestLike(AppConfig.increaseCircleLikeCountUrl, 1);
        } else {
            requestLike(AppConfig.decreaseCircleLikeCountUrl, 0);
        }
    }

    /**
     * 显示赞状态；state 与列表带来的状态不同时把它交回列表（0：取消赞，1：点赞）
     */
    void showLike(int state, boolean changed) {
        // Row 0 keeps the new state and the list is rebuilt so the icon updates. Data is null when
        // the new state equals the state the list passed in. For example, the list passes "1" and
        // the user unlikes, so state 0 goes back and the list lowers the count. A like after that
        // gives 1 again, and the later setResult with null wins, so the list changes nothing.
        replies.get(0).setEighth(state + "");
        adapter = new ArticleListAdapter(this);
        adapter.setItems(replies);
        replyListView.setAdapter(adapter);
        if (changed) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("state", state);
            // The "main" type answers with 10086; any other type, including "bbs", answers with
            // 10010.
            setResult(replyType.equals("main") ? 10086 : 10010, (state + "").equals(talkEntity.getTwelfth()) ? null : dataIntent);
        }
    }

    /**
     * 网络请求文章回复
     *
     * @param circleid
     * @param position
     */
    public void requestReplies(String circleid, int position) {
        // Asks for up to 100 comments of one reply with mobile, review id and direction all "0".
        // position travels with ReplyItemUpdateCallback so the answer can be tied to its row.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", AppUtils.encryptParam("0"));
        params.addBodyParameter("CircleReplyId", AppUtils.encryptParam(circleid));
        params.addBodyParameter("CircleReviewId", AppUtils.encryptParam("0"));
        params.addBodyParameter("Direction", AppUtils.encryptParam("0"));
        params.addBodyParameter("Count", AppUtils.encryptParam("100"));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://bbs.service.example" + AppConfig.searchCircleReviewUrl, params,
                new ReplyItemUpdateCallback(this, position));

    }

    /**
     * 请求回复信息
     *
     * @param direction
     */
    public void requestReplyPage(String mobile, String circleid, String replyId, int direction, String count) {
        // replyId is the paging anchor, "0" on the first load. Count is passed as text here, and
        // ReplyListCallback gets direction to merge in the matching mode.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
        params.addBodyParameter("CircleId", AppUtils.encryptParam(circleid));
        params.addBodyParameter("CircleReplyId", AppUtils.encryptParam(replyId));
        params.addBodyParameter("FirstTimeLoad", AppUtils.encryptParam("0"));
        params.addBodyParameter("Direction", AppUtils.encryptParam(direction + ""));
        params.addBodyParameter("Count", AppUtils.encryptParam(count));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://bbs.service.example" + AppConfig.searchCircleReplyUrl, params,
                new ReplyListCallback(this, direction));

    }

    public void showReplyDialog(final String area, final String ReviewMobile, final String ReviewToMobile, final String CircleReplyId, final int position) {
        final AlertDialog popupDialog;
        View view = View.inflate(this, R.layout.layout_poparticle_dialog, null);
        popupDialog = new AlertDialog.Builder(ArticleReplyActivity.this).create();
        popupDialog.setView(view);
        final ContainsEmojiEditText content = (ContainsEmojiEditText) view.findViewById(R.id.editText1);
        TextView submit = (TextView) view.findViewById(R.id.tv_popreply);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The submit listener gets the editor, both mobiles, the reply id, the row position and
        // the dialog, so it can send the comment and close the dialog itself.
        submit.setOnClickListener(new ReplySubmitListener(this, content, ReviewMobile, ReviewToMobile, CircleReplyId, position, popupDialog));

        cancel.setOnClickListener(new CancelDialogListener(this, popupDialog));

        popupDialog.show();//注意：需要在所有东西都弄好了再show。
    }

    /**
     * 发表评论
     */
    public void submitReply(String area, final String ReviewMobile, String ReviewToMobile, String Content, final String CircleReplyId, final int position) {
        // Every field goes through AppUtils.encryptParam. CommentPostCallback gets the same reply
        // id and position that requestReplies takes.
        RequestParams params = new RequestParams();
        params.addBodyParameter("Area", AppUtils.encryptParam(area));
        params.addBodyParameter("ReviewMobile", AppUtils.encryptParam(ReviewMobile));
        params.addBodyParameter("ReviewToMobile", AppUtils.encryptParam(ReviewToMobile));
        params.addBodyParameter("Content", AppUtils.encryptParam(Content));
        params.addBodyParameter("CircleReply_Id", AppUtils.encryptParam(CircleReplyId));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://bbs.service.example" + AppConfig.addCircleReviewUrl, params, new CommentPostCallback(this, CircleReplyId, position));
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        ViewUtils.inject(this);
        titleText.setText("回复详细");
        // The list screen passes "bbs". Without the extra, getStringExtra returns null and
        // replaces the "" default that showLike compares against.
        replyType = getIntent().getStringExtra("type");
        //讨论场的条目内容
        talkEntity = (ValueBag13) application.getValue("circleentity");

        //话题本身作为列表的第一条
        draftReply = new ValueBag14();
        // Topic slots move to different reply slots: name 2→9, content 7→10, image 8→11, like
        // state 12→8, reply count 9→12, author, avatar, time, area, phone and Id to their reply
        // counterparts. ArticleListAdapter reads row 0 through these slots.
        draftReply.setNinth(talkEntity.getSecond());
        draftReply.setTenth(talkEntity.getSeventh());
        draftReply.setEleventh(talkEntity.getEighth());
        draftReply.setEighth(talkEntity.getTwelfth());
        draftReply.setFourth(talkEntity.getFourth());
        draftReply.setTwelfth(talkEntity.getNinth());
        draftReply.setFifth(talkEntity.getFifth());
        draftReply.setSeventh(talkEntity.getSixth());
        draftReply.setThirteenth(talkEntity.getThirteenth());
        draftReply.setThird(talkEntity.getThird());
        draftReply.setFirst(talkEntity.getFirst());

        // Row 0 is added before the adapter is built. addReplies inserts at index 1 and toggleLike
        // and showLike read index 0, so all of them depend on it.
        replies.add(draftReply);

        adapter = new ArticleListAdapter(this);
        adapter.setItems(replies);
        replyListView.setAdapter(adapter);

        AppUtils.applyAlphaAnimation(replyListView, adapter);
        replyListView.setCanLoadMore(true);
        replyListView.setAutoLoad(true);
        refreshView.setCanRefresh(true);
    }

    //跳转的类型
    String replyType = "";

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        refreshView.setOnRefreshListener(this);
        replyListView.setOnLoadListener(this);
        // The first page is asked for with anchor "0", direction 1 and count "5", using the fixed
        // mobile value. The like query runs only when logged in; otherwise row 0 keeps the state
        // copied from the list.
        requestReplyPage("14376898765", talkEntity.getFirst(), "0", 1, "5");
        if (application.isLogin()) {
            requestLike(AppConfig.searchCircleLikedUrl, -1);
        }
        // The receiver goes into the inherited field before addMyBroadcast is called with the
        // action name.
        mRefreshBroadcastReceiver = new ReplyBroadcastReceiver(this);
        addMyBroadcast("action.Reply");
    }

    /**
     * 对文章进行回复
     *
     * @param view
     */
    @OnClick(2131296296)
    public void writeArticleReply(View view) {
        if (application.isLogin()) {
            // The topic Id is stored under "replyid" for WriteArticleReplyActivity, which is
            // started without a request code.
            application.addValue("replyid", talkEntity.getFirst());
            startActivity(new Intent(this, WriteArticleReplyActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

}
