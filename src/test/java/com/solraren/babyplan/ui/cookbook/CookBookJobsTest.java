/*
 * Opens the recipe book through the hub reached by TilesJobsTest.openHub and checks, against
 * StubServer, that each age tab turns the pager to its page and refills the activity's recipeList
 * with that age's recipes. It also checks that tapping a recipe starts CookBookInfoActivity on
 * that recipe's page URL. names() flattens recipeList into its recipe names in List.toString form,
 * such as "[A, B]", so a tab's whole contents compare as one string in the wait.
 */
package com.solraren.babyplan.ui.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.entity.RecipeEntity;
import com.solraren.babyplan.ui.main.TilesJobsTest;
import com.solraren.babyplan.ui.main.yuer.YuerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Recipes by age, opened from the parenting hub, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CookBookJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	private static CookBookMainActivity openCookBook() throws Exception {
		YuerActivity hub = TilesJobsTest.openHub();
		hub.findViewById(R.id.llyt_yuer_cookbook).performClick();
		// Screens.next gives the activity started from the hub; the cast holds because the
		// cookbook tile starts CookBookMainActivity.
		return (CookBookMainActivity) Screens.next(hub);
	}

	private static String names(CookBookMainActivity book) {
		List<String> names = new ArrayList<String>();
		for (Object recipe : book.recipeList) names.add(((RecipeEntity) recipe).getName());
		return names.toString();
	}

	private static void assertTabShows(CookBookMainActivity book, int tab, int page, String recipes) {
		book.findViewById(tab).performClick();
		Screens.waitFor(() -> names(book).equals(recipes));
		assertEquals(page, ((ViewPager) book.findViewById(R.id.vPager)).getCurrentItem());
		// The first recipe's content must also appear on screen, so the page is drawn from the
		// list and not only the field filled.
		assertTrue(Screens.texts(book).contains(((RecipeEntity) book.recipeList.get(0)).getContent()));
	}

	@Test
	public void eachAgeTabListsThatAgesRecipes() throws Exception {
		CookBookMainActivity book = openCookBook();
		Screens.waitFor(() -> names(book).equals("[蛋黄米糊, 胡萝卜泥]"));
		assertTabShows(book, R.id.tv_1to2, 1, "[番茄鸡蛋面, 南瓜软饭]");
		assertTabShows(book, R.id.tv_2to3, 2, "[虾仁豆腐羹]");
		assertTabShows(book, R.id.tv_3to6, 3, "[杂粮蔬菜饼]");
		// Going back to the first tab reloads its two recipes after the other tabs have replaced
		// the list.
		assertTabShows(book, R.id.tv_0to1, 0, "[蛋黄米糊, 胡萝卜泥]");
	}

	@Test
	public void tappingARecipeOpensItsPage() throws Exception {
		CookBookMainActivity book = openCookBook();
		Screens.waitFor(() -> book.recipeList.size() == 2);
		ViewPager pager = (ViewPager) book.findViewById(R.id.vPager);
		// The first age page's list lives inside the pager's first child view.
		ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.listiview_cookbook);
		list.performItemClick(null, 1, 1);
		// The controller starts the screen from its own thread.
		Intent[] next = new Intent[1];
		Screens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		Intent started = next[0];
		assertEquals(CookBookInfoActivity.class.getName(), started.getComponent().getClassName());
		// The started intent is only recorded, so the recipe screen is built from it here to check
		// the URL it loads.
		CookBookInfoActivity recipe = Robolectric.buildActivity(CookBookInfoActivity.class, started).setup().get();
		assertEquals("http://app-server.example/recipes/r102.html", shadowOf((WebView) recipe.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
