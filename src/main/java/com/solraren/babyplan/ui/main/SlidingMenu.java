package com.solraren.babyplan.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 首页侧滑菜单容器：第一个子布局是菜单，第二个是内容。toggle() 打开或关闭菜单；打开时内容右移到菜单
 * 右侧，菜单的 layout_marginRight 留出的内容左边缘（“我的”按钮）仍可点。
 */
public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The menu starts closed.
		getChildAt(0).setVisibility(View.GONE);
		getChildAt(0).bringToFront();
	}

	private View menu() {
		// bringToFront moved the menu to the last position, above the content.
		return getChildAt(getChildCount() - 1);
	}

	public boolean isShowing() {
		return menu().getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		boolean show = !isShowing();
		int menuWidth = getWidth() - ((MarginLayoutParams) menu().getLayoutParams()).rightMargin;
		getChildAt(0).setTranslationX(show ? menuWidth : 0);
		menu().setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
