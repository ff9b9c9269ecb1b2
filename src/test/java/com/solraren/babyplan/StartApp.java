package com.solraren.babyplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The start command (see README): runs the app in Robolectric against the server stand-in, from the
 * manifest's launcher activity on, and prints each screen that comes up with its texts. A picture of
 * each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private int shown;

	@Before
	public void startServer() {
		StubServer.start();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		show(screen);
		// The splash fetches the notice, then its welcome animation runs for three seconds.
		Screens.waitFor(() -> ((com.solraren.babyplan.annotation.application.MyApplication) context).getGonggaoString() != null);
		Screens.idleFor(3500);
		screen = Screens.next(screen);
		show(screen);
		if (screen instanceof com.solraren.babyplan.ui.splash.GuideActivity) {
			// Swipe to the last guide page and press its start button.
			android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.pager);
			for (int page = 1; page < 4; page++) {
				pager.setCurrentItem(page, false);
				Screens.idleFor(500);
			}
			show(screen);
			screen.findViewById(R.id.t4_start).performClick();
			screen = Screens.next(screen);
			show(screen);
		}
	}

	private void show(Activity screen) throws Exception {
		Screens.idleFor(200);
		shown++;
		System.out.println("== screen " + shown + ": " + screen.getClass().getSimpleName());
		System.out.println("   " + Screens.texts(screen));
		View decor = screen.getWindow().getDecorView();
		Screens.save(decor, new File("target/screens/" + shown + "-" + screen.getClass().getSimpleName() + ".png"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   dialog: " + Screens.texts(dialog));
			Screens.save(dialog.getWindow().getDecorView(), new File("target/screens/" + shown + "-dialog.png"));
		}
	}
}
