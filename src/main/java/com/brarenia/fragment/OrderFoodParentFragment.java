/*
 * Hosts the weekly order-food tab screen inside a fake action bar, adds an overflow popup menu,
 * and marks each day's tab with the meals planned for it. initViews builds the popup.
 * onActivityCreated finds the child OrderFoodFragment, then for each of its seven tabs looks up
 * the Scheme row for that day and passes the day of month and four meal flags to the tab's
 * FoodCircle. onDestroyView removes the child fragment, so the next onActivityCreated looks it up
 * again.
 */
package com.brarenia.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Scheme;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.Utils;
import com.brarenia.view.FoodCircle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点菜父 Fragment
 */
@FLayout(layout = R.layout.orderparent)
@FTitle(titleRes = -1)
public class OrderFoodParentFragment extends FakeActionBarFragment {

	/**
	 * These four are set by OrderFoodParentFragment$$ViewInjector.inject and nulled by its reset.
	 */
	ImageView backButton;
	ImageView overflowButton;
	RelativeLayout locationLayout;
	TextView availabilityText;

	private LinearLayout overflowMenuView;
	PopupWindow overflowPopup;
	private OrderFoodFragment tabFragment;

	@Override
	protected final void initViews() {
		// 初始化TitleBar
		super.initViews();
		overflowButton.setImageResource(R.drawable.gengduo_icon);
		overflowMenuView = (LinearLayout) View.inflate(getActivity(),
				R.layout.overflow_menu1, null);
		// 200 dp wide, converted to pixels for this screen, and as tall as its content.
		overflowPopup = new PopupWindow(overflowMenuView, Utils.dp2px(
				getActivity(), 200), LayoutParams.WRAP_CONTENT);
		// PopupWindow needs a background drawable to be dismissed by outside touches, and focus
		// lets it take the back key.
		overflowPopup.setBackgroundDrawable(new ColorDrawable());
		overflowPopup.setFocusable(true);

		overflowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				overflowPopup.showAsDropDown(overflowButton);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// The tab fragment is the layout's R.id.main fragment, a child of this one. It must already
		// be there with its seven tabs created.
		if (tabFragment == null)
			tabFragment = (OrderFoodFragment) getChildFragmentManager().findFragmentById(R.id.main);
		// Tab i stands for day i+1 of the current week as counted by
		// DateUtil.getMondayOfThisWeek1. Its indicator must contain a FoodCircle with id circle.
		for (int i = 0; i < 7; i++) {
			TabWidget tabWidget = tabFragment.tabHost.getTabWidget();
			View childAt = tabWidget.getChildAt(i);
			FoodCircle circle = (FoodCircle) childAt.findViewById(R.id.circle);
			Date date = DateUtil.getMondayOfThisWeek1(i + 1);
			int year = DateUtil.getYear(date.getTime());
			int weekofYear = DateUtil.getWeekofYear(date.getTime());
			int weekday = DateUtil.getDayofWeek(date);
			// Scheme rows are keyed by a date column of the form year-weekOfYear-weekday, built
			// from the three values above; only the first match is read.
			List<Scheme> dlist = (ArrayList<Scheme>) ((MainActivity1) getActivity())
					.getDbHelper().getSchemeRuntimeDao()
					.queryForEq("date", year + "-" + weekofYear + "-" + weekday);
			boolean hasbr = false;
			boolean haslunch = false;
			boolean hasdinner = false;
			boolean hasextra = false;
			System.out.println("=================>>>>>>>>>>>>>>"+dlist.size());
			if (dlist.size() > 0) {
				String scheme = dlist.get(0).getType();
				try {
					// The row's type field is a JSON object, and a meal counts as planned when its
					// key holds a non-empty string. getString throws when a key is absent, so the
					// flags after that key stay false.
					JSONObject jo1 = new JSONObject(scheme);
					hasbr = (jo1.getString("breakfast").equals("") ? false
							: true);
					haslunch = (jo1.getString("lunch").equals("") ? false : true);
					hasdinner = (jo1.getString("dinner").equals("") ? false
							: true);
					hasextra = (jo1.getString("add_meal").equals("") ? false
							: true);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			Calendar instance = Calendar.getInstance();
			instance.setTime(date);
			// The circle gets the day of month as text, together with the four meal flags.
			circle.setValues(instance.get(Calendar.DAY_OF_MONTH) + "", hasbr, haslunch, hasdinner,hasextra);
			
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The layout's tab fragment is removed along with this view.
		if (tabFragment != null) {
			getChildFragmentManager().beginTransaction().remove(tabFragment).commitAllowingStateLoss();
			tabFragment = null;
		}
	}
}
