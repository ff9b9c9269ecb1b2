/*
 * Opens the reply screen for a tapped talk in MyArticleActivity's list. The talk is handed over
 * through the application's value store under "circleentity", and the intent is marked with type
 * "bbs".
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solraren.babyplan.ui.bbs.ArticleReplyActivity;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final MyArticleActivity activity;

    ArticleItemClickListener(MyArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 has no talk behind it, so each other row maps to the talk at position minus one; a
        // tap on row 3 passes talks.get(2).
        if (position > 0) {
            activity.application.addValue("circleentity", activity.talks.get(position - 1));
            Intent intent = new Intent(activity, ArticleReplyActivity.class);
            intent.putExtra("type", "bbs");
            activity.startActivity(intent);
        }
    }
}
