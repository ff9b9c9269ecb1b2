package com.solraren.babyplan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows or hides one row's nested reply container and switches the label between "+ 展开" and "-
 * 收起".
 */
class ReplyExpandClickListener implements View.OnClickListener{
	final ArticleListAdapter adapter;
	private final LinearLayout replyLayout;
	private final TextView replyCountView;

	ReplyExpandClickListener(ArticleListAdapter adapter,LinearLayout replyLayout,TextView replyCountView) {
		this.adapter=adapter;
		this.replyLayout=replyLayout;
		this.replyCountView=replyCountView;
	}
	@Override
	public void onClick(View v) {
		// The state is this row's own reply container, so a click acts on this row alone;
		// adapter.expanded still records what the last click left.
		if (replyLayout.getVisibility() == View.VISIBLE) {
			replyLayout.setVisibility(View.GONE);
			adapter.expanded = false;
			replyCountView.setText("+ 展开");
		} else {
			replyCountView.setText("- 收起");
			replyLayout.setVisibility(View.VISIBLE);
			adapter.expanded = true;
		}
	}
}
