/*
 * Opens the reply screen for a tapped topic. The chosen entry is stored in the application under
 * "circleentity", and ArticleReplyActivity is started for a result with request code 10086.
 */
package com.solraren.babyplan.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solraren.babyplan.ui.bbs.ArticleReplyActivity;
import com.solraren.babyplan.ui.entity.ValueBag13;

class CircleItemClickListener
        implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    CircleItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedTopicIndex = position;

        // 点击头条
        if (position == 0) {
            // The headline at position 0 takes exactly the same steps as any other post.
            ValueBag13 vbCircle = (ValueBag13) activity.topics.get(position);
            // The entity is handed over through the application's shared value store rather than
            // the intent, so ArticleReplyActivity has to read it back under this same key.
            activity.application.addValue("circleentity", vbCircle);
            Intent it = new Intent(activity, ArticleReplyActivity.class);
            it.putExtra("type", "main");
            activity.startActivityForResult(it, 10086);
        }

        // 点击帖子
        else {
            ValueBag13 vbCircle = (ValueBag13) activity.topics.get(position);
            activity.application.addValue("circleentity", vbCircle);
            Intent it = new Intent(activity, ArticleReplyActivity.class);
            it.putExtra("type", "main");
            activity.startActivityForResult(it, 10086);
        }

    }
}
