package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SendMessageActivity;
import com.brarenia.bbs.activity.FriendWeiBoActivity;
import com.brarenia.bbs.activity.SendTopicsInfoActivity;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.CommunityTabFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Base of the community tests: three users, one of them (zhangsan) logged in, and the ways to the community screens. */
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public abstract class CommunitySupport extends JobSupport {
	protected MainActivity1 main;
	private ActivityController<MainActivity1> controller;
	protected String wangwu;
	protected String zhaoliu;
	protected String zhangsan;

	/** Two other users, created through the server's API; zhangsan logs in on the app's login screen. */
	@Before
	public void logInToMain() throws Exception {
		wangwu = createUser("wangwu", "secret2", PROFILE);
		zhaoliu = createUser("zhaoliu", "secret3", PROFILE);
		zhangsan = createUser("zhangsan", "secret1", PROFILE);
		controller = openMain(logIn("zhangsan", "secret1"));
		main = controller.get();
	}

	/** The main screen closes, letting go of the database it shares with the next test's screens. */
	@After
	public void closeMain() {
		controller.pause().stop().destroy();
	}

	// ---- helpers ----

	protected Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	protected TabFragment community() {
		return (TabFragment) shown();
	}

	/** Picks a row of the left sliding menu, which the home page's left button opens. */
	protected void leftMenu(int row) throws InterruptedException {
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.left_btn).performClick();
		settle();
		main.findViewById(row).performClick();
		settle();
	}

	protected TabFragment openCommunity() throws InterruptedException {
		leftMenu(R.id.commity);
		Fragment shown = ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		assertEquals(CommunityTabFragment.class, shown.getClass());
		return (TabFragment) shown;
	}

	protected static ListView feed(TabFragment community, int tab) {
		return (ListView) community.getFragment(tab).getView().findViewById(R.id.prlv_weibo_main);
	}

	/** The rows of a list between its header and footer, as the adapter makes them. */
	protected static View row(ListView list, int index) {
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	protected static List<String> messages(ListView list) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
			View row = row(list, i);
			boolean post = row.findViewById(R.id.wb_bbs_item).getVisibility() == View.VISIBLE;
			texts.add(text(row, post ? R.id.tv_message : R.id.tv_title));
		}
		return texts;
	}

	protected static String commentText(ListView comments, int index) {
		return text(row(comments, index), R.id.tv_topicscomment_info);
	}

	/** Opens the screen's overflow menu and picks the entry of that title. */
	protected static void overflow(FakeActionBarFragment screen, String title) {
		screen.rightButtons.getChildAt(screen.rightButtons.getChildCount() - 1).performClick();
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildAt(i) instanceof TextView && title.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
				menu.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/** GETs a path of the stub server's API; answers the body, or the error body. */
	protected static String get(String path) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + PORT + "/brarenia_services/" + path).openConnection();
		java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}

	protected static View footer(ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger drags the list down from its top and lets go. */
	protected static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 50; y <= 650; y += 100) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 650, 0));
	}
}
