/*
 * Shows a health assessment in two tabs and keeps the latest server result cached in the local
 * database. On activity creation, loadHealthAssess reads the current user's cached JSON row and,
 * when a value results, sends a local "com.health.changed" broadcast. Each onResume asks the
 * server again; HealthAssessLoadHandler saves the reply and calls loadHealthAssess, so listeners
 * may be notified once from the cache and again after the fetch.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.CaloriesRing2;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

@FTitle(titleRes = R.string.estimate)
//评估界面
@FMenu(menuIds = { 0, 1 }, titles = { "qq", "ddd" }, iconIds = {
		R.drawable.add_icon, R.drawable.history }, fragments = { Fragment.class,
		Fragment.class }, positions = { Position.RIGHT, Position.LEFT })
@FLayout(layout = R.layout.fragment_estimate)
public class EstimateFragment extends FakeActionBarFragment {

	HealthAssess healthAssess;

	TabHost tabHost;

	CaloriesRing2 ring;

	
	
	// Inflates a custom tab header from estimate_tabs_bg and writes the given title into its
	// titleTv text view.
	private View createTabIndicator(String title) {
		View tab = View.inflate(getActivity(), R.layout.estimate_tabs_bg, null);
		TextView tv = (TextView) tab.findViewById(R.id.titleTv);
		tv.setText(title);
		return tab;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// A TabHost taken from a layout needs setup() before addTab. The no-argument form fits
		// here because each tab's content is an existing view id in the layout.
		tabHost.setup();

		tabHost.addTab(tabHost.newTabSpec("bodyindex")
				.setIndicator((createTabIndicator("身体指标")))
				.setContent(R.id.bodyindex));
		tabHost.addTab(tabHost.newTabSpec("risk")
				.setIndicator((createTabIndicator("风险评估")))
				.setContent(R.id.risk));
	}

	public final void loadHealthAssess() {
		JSONData healthAssessJsonData = null;
		QueryBuilder<JSONData, ?> healthAssessJsonDataqQueryBuilder = ((MainActivity1) getActivity())
				.getDbHelper().getRuntimeExceptionDao(JSONData.class)
				.queryBuilder();
		Where<JSONData, ?> where = healthAssessJsonDataqQueryBuilder
				.where();
		try {
			where.eq("tag", appConfig.getUid() + "health_assess");
			healthAssessJsonData = healthAssessJsonDataqQueryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (healthAssessJsonData != null) {
			// If the stored text is not valid JSON, healthAssess keeps its earlier value, and the
			// broadcast below still fires when that value is non-null.
			try {
				healthAssess = new HealthAssess(new JSONObject(
						healthAssessJsonData.jsonData));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// When no cached row exists, the field is cleared and no broadcast is sent.
			healthAssess = null;
		}

		if (healthAssess != null) {
			Intent intent = new Intent();
			intent.setAction("com.health.changed");

			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					intent);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		loadHealthAssess();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// the two tabs' <fragment>s of the layout are this fragment's children, already stopped here

		Fragment fragment1 = getChildFragmentManager()
				.findFragmentById(R.id.bodyindex);
		Fragment fragment2 = getChildFragmentManager()
				.findFragmentById(R.id.risk);

		// Each removal is its own transaction. commit() is asynchronous, and the manager
		// runs the children's callbacks when the removals happen.
		if (fragment1 != null) {
			getChildFragmentManager().beginTransaction()
					.remove(fragment1).commitAllowingStateLoss();
		}
		if (fragment2 != null) {
			getChildFragmentManager().beginTransaction()
					.remove(fragment2).commitAllowingStateLoss();
		}

		System.out.println("==" + fragment1 + "===" + fragment2);

	}

	@Override
	public void onResume() {
		
		super.onResume();

		// This runs on every resume, so each return to the screen issues a new request.
		NetEngine.getHealthAssessment(appConfig.getUid(),
				new HealthAssessLoadHandler(this));

	}
}
