package com.brarenia;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.MyBrareniaFragment;
import com.brarenia.fragment.MySportFragment;
import com.brarenia.fragment.SchemeTabFragment;
import com.brarenia.util.DateUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 10 of #18: a day's plan collected from the day page and the week's sport plan from the sport tab; the favourites tabs list them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class DietCollectTest extends JobSupport {
	private MainActivity1 main;

	@Before
	public void logInToMain() throws Exception {
		String uid = createUser("fengshi", "secret1", PROFILE);
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走&muscles1=俯卧撑&intensity=2");
		main = openMain(logIn("fengshi", "secret1")).get();
	}

	private Fragment shown() {
		return ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	private void leftRow(int row) throws Exception {
		main.slidingMenu.toggle();
		settle();
		main.findViewById(row).performClick();
		settle();
	}

	/** The favourites tab's list once its footer has fetched the kept entries. */
	private ExpandableListView favourites(int tab) throws Exception {
		TabFragment tabs = (TabFragment) shown();
		tabs.tabHost.setCurrentTab(tab);
		settle();
		Fragment list = tabs.getFragment(tab);
		list.getView().findViewById(R.id.tv_event_load).performClick();
		settle();
		return (ExpandableListView) list.getView().findViewById(R.id.elv_collectsportweek);
	}

	@Test
	public void dayAndSportWeekCollectedOnceAndListed() throws Exception {
		leftRow(R.id.left_my_brarenia);
		MyBrareniaFragment week = (MyBrareniaFragment) shown();
		Fragment page = week.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (DateUtil.getDayofWeek(System.currentTimeMillis()) - 1));
		page.getView().findViewById(R.id.iv_yesudoosb_zao).performClick();
		ViewGroup rows = (ViewGroup) page.getView().findViewById(R.id.ll_yesudoosb_recipe);
		for (int i = 0; i < 2; i++) {
			rows.getChildAt(0).findViewById(R.id.ll_showdialog).performClick();
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle5).performClick();
			settle();
		}
		assertEquals("你已经收藏过了", toastText());

		main.onBackPressed();
		settle();
		for (Fragment day : main.getSupportFragmentManager().getFragments()) {
			if (day.getArguments() != null && day.getArguments().getInt("index", -1) == 999) {
				day.getView().findViewById(R.id.scheme).performClick();
			}
		}
		settle();
		SchemeTabFragment scheme = (SchemeTabFragment) shown();
		scheme.tabHost.setCurrentTab(1);
		settle();
		MySportFragment sport = (MySportFragment) scheme.getFragment(1);
		((ViewGroup) sport.getView().findViewById(R.id.container)).getChildAt(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.menutitle1).performClick();
		settle();
		assertEquals("收藏成功", toastText());
		main.onBackPressed();
		settle();

		leftRow(R.id.collect);
		ExpandableListView days = favourites(2);
		assertEquals(1, days.getExpandableListAdapter().getGroupCount());
		ExpandableListView weeks = favourites(3);
		assertEquals(1, weeks.getExpandableListAdapter().getGroupCount());
	}
}
