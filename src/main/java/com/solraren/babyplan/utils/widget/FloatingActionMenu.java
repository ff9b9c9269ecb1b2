/*
 * Builds a bottom-right avatar menu inside a FrameLayout. init computes pixel sizes from the
 * screen density, and addButton adds secondary buttons that start hidden. addMainButton adds the
 * main button, whose clicks run the expand or collapse animation and flip expanded. Call init
 * first, then addButton for each item, then addMainButton. Each button joins the container as soon
 * as it is created, and later children draw on top, so the main button covers the others.
 */
package com.solraren.babyplan.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solraren.babyplan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 右下角的圆形头像菜单：点主按钮时其余按钮向上展开或收起。按钮图片是头像文件，
 * 文件不存在时用默认头像。容器须是 FrameLayout。
 */
public class FloatingActionMenu {

	/** 其余按钮是否已展开 */
	public boolean expanded;

	private Context context;
	private ViewGroup container;
	private RoundImageView mainButton;
	private final List<View> buttons = new ArrayList<View>();
	/**
	 * Sizes in pixels are set by init as 56 dp, 44 dp and 16 dp; for example, at density 2 they
	 * are 112, 88 and 32.
	 */
	private int mainSize;
	private int buttonSize;
	private int margin;

	public void init(Context context, ViewGroup container) {
		this.context = context;
		this.container = container;
		float density = context.getResources().getDisplayMetrics().density;
		mainSize = (int) (56 * density);
		buttonSize = (int) (44 * density);
		margin = (int) (16 * density);
	}

	/**
	 * 添加一个收起时隐藏的按钮，点击交给 listener
	 */
	public void addButton(String imgPath, View.OnClickListener listener) {
		// This right/bottom margin centers a small button on the main one; with 112, 88 and 32 px
		// it is 32 + (112 - 88) / 2 = 44 px.
		RoundImageView button = createButton(imgPath, buttonSize, margin + (mainSize - buttonSize) / 2);
		button.setVisibility(View.GONE);
		// The button starts invisible and transparent so the expand animation can fade it in from
		// zero.
		button.setAlpha(0f);
		button.setOnClickListener(listener);
		buttons.add(button);
	}

	/**
	 * 主按钮最后添加，位于其余按钮之上
	 */
	public void addMainButton(String imgPath) {
		mainButton = createButton(imgPath, mainSize, margin);
		mainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expanded) {
					// expanded is flipped after the animation starts. The collapse listener checks
					// it only when the animation ends, so a second click during a collapse leaves
					// the buttons visible.
					createCollapseSet().start();
				} else {
					createExpandSet().start();
				}
				expanded = !expanded;
			}
		});
	}

	public void replaceMainButton(String imgPath) {
		setImage(mainButton, imgPath);
	}

	/**
	 * 收起动画：按钮回到主按钮处并淡出，结束后隐藏
	 */
	public AnimatorSet createCollapseSet() {
		AnimatorSet set = new AnimatorSet();
		List<Animator> animators = new ArrayList<Animator>();
		for (View button : buttons) {
			// Moving translationY back to 0 returns each button to its laid-out spot, which is
			// under the main button.
			animators.add(ObjectAnimator.ofFloat(button, "translationY", 0f));
			animators.add(ObjectAnimator.ofFloat(button, "alpha", 0f));
		}
		set.playTogether(animators);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (!expanded) {
					for (View button : buttons) {
						button.setVisibility(View.GONE);
					}
				}
			}
		});
		return set;
	}

	private AnimatorSet createExpandSet() {
		AnimatorSet set = new AnimatorSet();
		List<Animator> animators = new ArrayList<Animator>();
		for (int i = 0; i < buttons.size(); i++) {
			View button = buttons.get(i);
			button.setVisibility(View.VISIBLE);
			// This is how far button i rises above its resting spot, with margin / 2 computed as
			// an integer. With 112, 88 and 32 px, button 0 rises 112 + 16 = 128 px and button 1
			// rises 128 + 104 = 232 px.
			float distance = mainSize + margin / 2 + i * (buttonSize + margin / 2);
			animators.add(ObjectAnimator.ofFloat(button, "translationY", -distance));
			animators.add(ObjectAnimator.ofFloat(button, "alpha", 1f));
		}
		set.playTogether(animators);
		return set;
	}

	private RoundImageView createButton(String imgPath, int size, int marginRightBottom) {
		RoundImageView button = new RoundImageView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size,
				Gravity.BOTTOM | Gravity.RIGHT);
		params.setMargins(0, 0, marginRightBottom, marginRightBottom);
		button.setLayoutParams(params);
		setImage(button, imgPath);
		container.addView(button);
		return button;
	}

	private void setImage(RoundImageView button, String imgPath) {
		// decodeFile returns null for a missing or unreadable file, and that selects the default
		// avatar drawable.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		if (bitmap != null) {
			button.setImageBitmap(bitmap);
		} else {
			button.setImageResource(R.drawable.icon_requesthead);
		}
	}
}
