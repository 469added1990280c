/*
 * Robolectric tests that log a new user in to the main screen and then drive the left menu, the
 * e-paper tabs and the wiki list against the stub server. They check the rows shown, an article's
 * page, its comments, collecting it, and the issue dates. Each test starts from a fresh user and
 * main screen, built before every test. row() clicks a menu row and returns the fragment now in
 * the main frame. article() opens a WebActivity and ends its page load, so the comments and the
 * collection state arrive.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.EWebActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.WebActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.EExpertFragment;
import com.brarenia.fragment.EPaperFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-paper tabs and an article's comments and collection; the diabetes wiki. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class ArticlesTest extends JobSupport {
	// Set anew before each test; row() and the tests reach the main frame's fragments through it.
	private MainActivity1 main;

	@Before
	public void logInToMain() throws Exception {
		createUser("zhangsan", "secret1", PROFILE);
		main = openMain(logIn("zhangsan", "secret1")).get();
	}

	/** The screen a left-menu row shows on the main frame. */
	private android.support.v4.app.Fragment row(int id) throws Exception {
		// The click only starts the change; settle() lets the fragment switch and the server jobs
		// finish before the frame is read.
		main.findViewById(id).performClick();
		settle();
		// Gives whatever fragment now sits in mainFrame, so callers cast it to the screen they
		// expect.
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private static WebActivity article(Intent intent) throws Exception {
		WebActivity web = ConsultTest.open(intent, WebActivity.class);
		WebView page = (WebView) web.findViewById(R.id.webView);
		// The shadowed WebView never finishes a page by itself, so the client's onPageFinished is
		// called by hand with an empty URL; what that handler starts is then settled.
		shadowOf(page).getWebViewClient().onPageFinished(page, "");
		settle();
		return web;
	}

	@Test
	public void ePaperTabsListArticlesWhichTakeCommentsAndCollection() throws Exception {
		// the More page's e-paper thumbs open the e-paper tabs
		row(R.id.left_more).getView().findViewById(R.id.ePaperVp).performClick();
		settle();
		EPaperFragment paper = (EPaperFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		// The hot list of the tab tagged "Tab1" is kept here and clicked after the switch to Tab3.
		ListView hot = (ListView) paper.getChildFragmentManager().findFragmentByTag("Tab1").getView().findViewById(R.id.newsletter_list);
		List<String> all = ConsultTest.rows(hot);
		assertTrue(all.toString(), all.contains("餐后血糖怎么测") && all.contains("孩子挑食怎么办"));
		// ttv3 shows the third tab, whose list must hold the diabetes article but not the
		// parenting one.
		paper.getView().findViewById(R.id.ttv3).performClick();
		settle();
		List<String> diabetes = ConsultTest.rows((ListView) paper.getChildFragmentManager().findFragmentByTag("Tab3").getView().findViewById(R.id.newsletter_list));
		assertTrue(diabetes.toString(), diabetes.contains("糖尿病前期能逆转吗") && !diabetes.contains("孩子挑食怎么办"));

		// Row 0 of the hot list is the article whose title and body are checked next, the same nid
		// 607 reopened below.
		ConsultTest.click(hot, 0);
		WebActivity web = article(shadowOf(main).getNextStartedActivity());
		assertEquals("餐后血糖怎么测", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("两小时后测量"));
		((TextView) web.findViewById(R.id.et_ecomment)).setText("写得很清楚");
		web.findViewById(R.id.bt_send_ecomment).performClick();
		settle();
		web.findViewById(R.id.btn_cang_control).performClick();
		settle();
		// Only the collect click is checked by its toast; the comment is checked when the article
		// is reopened.
		assertEquals("收藏成功", toastText());

		// opened again (from the collection, with "cang"), the comment is there and the article is taken out
		Intent again = new Intent(web, WebActivity.class).putExtra("nid", 607).putExtra("title", "餐后血糖怎么测").putExtra("cang", true);
		WebActivity collected = article(again);
		assertTrue(ConsultTest.rows((ListView) collected.findViewById(R.id.lv_topics_comment)).toString(),
				ConsultTest.rows((ListView) collected.findViewById(R.id.lv_topics_comment)).contains("写得很清楚"));
		assertEquals("删除收藏", ((TextView) collected.findViewById(R.id.btn_cang_control)).getText().toString());
		collected.findViewById(R.id.btn_cang_control).performClick();
		settle();
		assertEquals("删除成功", toastText());
		// Removing the article from the collection leaves RESULT_OK as the activity's result.
		assertEquals(Activity.RESULT_OK, shadowOf(collected).getResultCode());
	}

	/** The e-paper list dates an issue by its day (the server's created of 607 is 2026-06-01), not in 1970. */
	@Test
	public void ePaperListShowsEachIssuesDate() throws Exception {
		row(R.id.left_more).getView().findViewById(R.id.ePaperVp).performClick();
		settle();
		EPaperFragment paper = (EPaperFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		List<String> hot = ConsultTest.rows((ListView) paper.getChildFragmentManager().findFragmentByTag("Tab1").getView().findViewById(R.id.newsletter_list));
		assertTrue(hot.toString(), hot.contains("2026-06-01") && !hot.contains("1970-01-21"));
	}

	@Test
	public void wikiEntryOpensItsPage() throws Exception {
		EExpertFragment wiki = (EExpertFragment) row(R.id.left_e_expert);
		ListView entries = (ListView) wiki.getView().findViewById(R.id.lv_baike);
		assertTrue(ConsultTest.rows(entries).toString(), ConsultTest.rows(entries).contains("低血糖的处理"));
		// Clicks the row view the adapter builds for position 1, with id 1, the second wiki entry,
		// whose page holds the text checked below.
		entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
		EWebActivity page = ConsultTest.open(shadowOf(main).getNextStartedActivity(), EWebActivity.class);
		assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("15分钟后复测血糖"));
	}
}
