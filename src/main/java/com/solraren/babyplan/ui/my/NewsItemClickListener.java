/*
 * Forwards list item clicks unchanged to the activity's openNewsDetail, so the detail logic stays
 * in MyNewsCollectActivity and this class holds no state of its own.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final MyNewsCollectActivity activity;

    NewsItemClickListener(MyNewsCollectActivity myNewsCollectActivity) {
        activity = myNewsCollectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.openNewsDetail(parent, view, position, id);
    }
}
