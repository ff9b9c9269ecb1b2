/*
 * Refreshes the reply at one list position when the server returns a non-null, non-empty
 * "messagelist" array. A new ValueBag14 copies eight fields of the old entry and stores the
 * array's JSON text as its fourteenth field. It then replaces the entry, and the list gets a fresh
 * ArticleListAdapter before scrolling back to that position. Null or empty arrays, exceptions and
 * network failures leave the list untouched.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.ui.adapter.ArticleListAdapter;
import com.solraren.babyplan.ui.entity.ValueBag14;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 用于更新回复列表中某一项时的回调
 */
class ReplyItemUpdateCallback extends RequestCallBack {
    final ArticleReplyActivity activity;

    private final int position;

    ReplyItemUpdateCallback(ArticleReplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String jsonData = AppUtils.extractStringValue(((String) responseInfo.result));
            JSONArray jsonArray = AppUtils.parseJsonArrayFromText(jsonData, "message", "messagelist", activity.controller);

            if (jsonArray != null && jsonArray.length() != 0) {
                // position must still be inside replies; if the list shrank since the request, get
                // throws and the catch drops the update.
                ValueBag14 oldReply = activity.replies.get(position);
                ValueBag14 newReply = new ValueBag14();

                // Only the fields set below are carried over; any other field of the old reply is
                // not copied to the new entry.
                newReply.setFirst(oldReply.getFirst());
                newReply.setSecond(oldReply.getSecond());
                newReply.setSixth(oldReply.getSixth());
                newReply.setThird(oldReply.getThird());
                newReply.setFifth(oldReply.getFifth());
                newReply.setFourth(oldReply.getFourth());
                newReply.setSeventh(oldReply.getSeventh());
                newReply.setThirteenth(oldReply.getThirteenth());
                // Concatenating with "" stores JSONArray.toString(), the compact JSON text, e.g.
                // [{"a":1}].
                newReply.setFourteenth(jsonArray + "");

                activity.replies.set(position, newReply);

                // Setting a new adapter resets the list's scroll position, which is why
                // setSelection(position) follows to bring the updated item back into view.
                activity.adapter = new ArticleListAdapter(activity);
                activity.adapter.setItems(activity.replies);
                activity.replyListView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                activity.replyListView.setSelection(position);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
