/*
 * Drop-down menu for a growth record screen, one third of the display wide, with a delete row and
 * a share row. Each row's listener reaches the activity through this popup's activity field.
 * toggle shows the menu under a view, or hides it if it is already visible.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;

public class GrowthInfoPopupWindow extends PopupWindow {

	private View contentView;
	final GrowthInfoActivity activity;

	@SuppressWarnings("deprecation")
	public GrowthInfoPopupWindow(GrowthInfoActivity activity,Activity context) {
		this.activity = activity;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_dialog_growthinfo, null);
		// The display size is read once, when the popup is built.
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(w/3);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable and outside-touchable, with a background drawable set, let a touch outside the
		// window dismiss it.
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0000000000);
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPreview);
		LinearLayout delete_layout = (LinearLayout) contentView
				.findViewById(R.id.delete_layout);
		LinearLayout share_layout = (LinearLayout) contentView
				.findViewById(R.id.share_layout);
		delete_layout.setOnClickListener(new PopupDeleteClickListener(this));
		share_layout.setOnClickListener(new PopupShareClickListener(this));
	}

	public void toggle(View view) {
		if (!this.isShowing()) {
			// Anchors the menu below the view, shifted right by half the view's layout width and
			// down 20 px. For example, a 200 px wide view gives an x offset of 100. A MATCH_PARENT
			// or WRAP_CONTENT width gives 0 or -1.
			this.showAsDropDown(view,
					view.getLayoutParams().width/2, 20);
		} else {
			this.dismiss();
		}

	}
}
