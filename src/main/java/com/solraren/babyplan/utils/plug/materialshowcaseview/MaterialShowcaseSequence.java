package com.solraren.babyplan.utils.plug.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：shows the texts of its items one after another, each in a small dialog next to its
 * target view, and moves on when the item's button is pressed. A sequence is shown only once per
 * id; that is remembered in SharedPreferences.
 */
public class MaterialShowcaseSequence {

	private static final String PREFS_NAME = "material_showcaseview_prefs";

	private final Activity activity;
	private final String showcaseId;
	private ShowcaseConfig config = new ShowcaseConfig();
	private final List<View> targets = new ArrayList<View>();
	private final List<String> contents = new ArrayList<String>();
	private final List<String> dismissTexts = new ArrayList<String>();
	private int current = 0;
	private final Handler handler = new Handler();

	public MaterialShowcaseSequence(Activity activity, String showcaseId) {
		this.activity = activity;
		this.showcaseId = showcaseId;
	}

	public void setConfig(ShowcaseConfig config) {
		this.config = config;
	}

	/**
	 * Same as setConfig (name used by GrowingDiaryActivity).
	 */
	public void a(ShowcaseConfig config) {
		setConfig(config);
	}

	public void addSequenceItem(View target, String content, String dismissText) {
		targets.add(target);
		contents.add(content);
		dismissTexts.add(dismissText);
	}

	/**
	 * Same as addSequenceItem (name used by GrowingDiaryActivity).
	 */
	public void a(View target, String content, String dismissText) {
		addSequenceItem(target, content, dismissText);
	}

	/**
	 * Shows the items unless this id has been shown before.
	 */
	public void start() {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String key = "status_" + showcaseId;
		if (prefs.getBoolean(key, false) || targets.isEmpty()) {
			return;
		}
		prefs.edit().putBoolean(key, true).commit();
		current = 0;
		showNext();
	}

	/**
	 * Same as start (name used by GrowingDiaryActivity).
	 */
	public void a() {
		start();
	}

	private void showNext() {
		if (current >= targets.size()) {
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showItem(current);
			}
		}, config.getDelay());
	}

	private void showItem(int index) {
		if (activity.isFinishing()) {
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage(contents.get(index))
				.setCancelable(false)
				.setPositiveButton(dismissTexts.get(index), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						current++;
						showNext();
					}
				}).create();
		View target = targets.get(index);
		int screenHeight = activity.getWindow().getDecorView().getHeight();
		if (target != null && target.getHeight() > 0 && screenHeight > 0) {
			// Below a target in the upper half of the screen, above one in the lower half.
			int[] location = new int[2];
			target.getLocationOnScreen(location);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			if (location[1] + target.getHeight() / 2 < screenHeight / 2) {
				window.setGravity(Gravity.TOP);
				params.y = location[1] + target.getHeight();
			} else {
				window.setGravity(Gravity.BOTTOM);
				params.y = screenHeight - location[1];
			}
			window.setAttributes(params);
		}
		dialog.show();
	}
}
