/*
 * Checks that the parenting hub's gallery opens vaccine knowledge text or a page of its own, and
 * that the content screen stays usable when its request fails. The first test reaches the hub
 * through TilesJobsTest.openHub, while the second builds VaccineContentActivity directly.
 */
package com.solraren.babyplan.ui.vaccineinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.TilesJobsTest;
import com.solraren.babyplan.ui.main.yuer.MyAdGallery;
import com.solraren.babyplan.ui.main.yuer.YuerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Vaccine knowledge, opened from the parenting hub's gallery, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccineKnowledgeJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	@Test
	public void galleryPicturesOpenTheirKnowledge() throws Exception {
		YuerActivity hub = TilesJobsTest.openHub();
		MyAdGallery gallery = (MyAdGallery) hub.findViewById(R.id.gallery_yuer);
		// Gallery items come from StubServer, so clicks wait until the adapter holds some.
		Screens.waitFor(() -> gallery.getAdapter().getCount() > 0);

		gallery.performItemClick(null, 0, 0);
		VaccineContentActivity content = (VaccineContentActivity) Screens.next(hub);
		Screens.waitFor(() -> Screens.texts(content).contains("接种前要做哪些准备"));
		assertTrue(Screens.texts(content).toString().contains("接种前一天给宝宝洗澡"));

		// The third item has a page of its own.
		gallery.performItemClick(null, 2, 2);
		VaccineInfoActivity page = (VaccineInfoActivity) Screens.next(hub);
		// The third item's URL is read back as the last URL loaded into the page's WebView.
		assertEquals("http://site-two.example/BacQuestion/3.html", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void failedRequestLeavesTheContentScreenUsable() throws Exception {
		((MyApplication) RuntimeEnvironment.getApplication()).addValue("vaccineknowledge", "1");
		// The vaccineknowledge value is put into MyApplication before the screen is built without
		// the gallery, and StubServer is stopped so the screen's request fails.
		StubServer.stop();
		VaccineContentActivity content = Robolectric.buildActivity(VaccineContentActivity.class).setup().get();
		// The failure shows as the latest dialog existing but no longer showing, and none of the
		// content's text appears.
		Screens.waitFor(() -> {
			Dialog loading = ShadowDialog.getLatestDialog();
			return loading != null && !loading.isShowing();
		});
		assertFalse(Screens.texts(content).contains("接种前要做哪些准备"));
		// Back must still finish the screen after the failure.
		content.onBackPressed();
		assertTrue(content.isFinishing());
	}
}
