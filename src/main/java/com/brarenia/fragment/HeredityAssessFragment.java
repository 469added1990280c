/*
 * Shows the current user's heredity assessment as four texts taken from one JSON object.
 * onActivityCreated first shows the last body cached in the JSONData table under the user's tag,
 * then always requests a fresh one through NetEngine.getHeredity. The nested handler stores a
 * non-empty reply in that table and shows it. Both the cached and the live path end in
 * showResults, and a newer reply overwrites the cached texts.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.App;
import com.brarenia.AppConfig;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

@FLayout(layout = R.layout.heredity_assess)
@FMenu(menuIds = 1, titles = "检查", iconIds = R.drawable.ic_menu_examine, positions = FMenu.Position.RIGHT, fragments = HeredityCheckFragment.class)
public class HeredityAssessFragment extends FakeActionBarFragment {
	/**
	 * Read once when the fragment is built. Its uid forms both the cache tag and the request
	 * parameter, and the handler reads it through the fragment.
	 */
	AppConfig serverConfig = App.getAppConfig();

	@InjectView(R.id.goutAssessTv)
	TextView goutAssessTv;
	
	@InjectView(R.id.obesityAssessTv)
	TextView obesityAssessTv;
	
	@InjectView(R.id.diabetesAssessTv)
	TextView diabetesAssessTv;
	
	@InjectView(R.id.hypertensionAssessTv)
	TextView hypertensionAssessTv;

	/**
	 * Parses jsonPa as one JSON object and sets the four texts in order. A missing key throws
	 * JSONException at that key, so earlier texts are updated and later ones keep their old
	 * values. Input that isn't a JSON object changes nothing, and errors are only printed.
	 */
	public final void showResults(String jsonPa) {
		try {
			JSONObject jsonObject = new JSONObject(jsonPa);
			goutAssessTv.setText(jsonObject.getString("gout_result"));
			obesityAssessTv.setText(jsonObject.getString("obesity_result"));
			diabetesAssessTv.setText(jsonObject.getString("diabetes_result"));
			hypertensionAssessTv
					.setText(jsonObject.getString("hypertension_result"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JSONData jsonData = null;
		MainActivity1 activity = (MainActivity1) getActivity();
		QueryBuilder<JSONData, ?> queryBuilder = activity
				.getDbHelper().getRuntimeExceptionDao(JSONData.class)
				.queryBuilder();
		try {
			// The tag is the user id followed by "heredity". It must match the key that
			// HeredityResultResponseHandler writes.
			queryBuilder.where().eq("tag", serverConfig.getUid() + "heredity");
			// queryForFirst gives null when no row has the tag. On SQLException jsonData also
			// stays null, so no cached result is shown.
			jsonData = queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (jsonData != null) {
			showResults(jsonData.jsonData);
		}
		NetEngine.getHeredity(serverConfig.getUid(),
				new HeredityResultResponseHandler(this));
	}

	static class HeredityResultResponseHandler extends AsyncHttpResponseHandler {
		private HeredityAssessFragment assessFragment;

		HeredityResultResponseHandler(HeredityAssessFragment assessFragment){
			this.assessFragment=assessFragment;
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// A body of exactly "[]" means no result: it is neither cached nor shown, so any earlier
			// cached text stays on screen. Otherwise the body is saved under the same tag that
			// onActivityCreated reads. A reply arriving after the screen was left is dropped.
			if (!content.equals("[]") && assessFragment.getActivity() != null) {
				// 保存数据
				JSONData jsonData = new JSONData(assessFragment.serverConfig.getUid()
						+ "heredity", "", "", assessFragment.serverConfig.getUid(),
						content);
				((MainActivity1) assessFragment.getActivity())
						.getDbHelper().getRuntimeExceptionDao(
								JSONData.class).createOrUpdate(jsonData);
				// The body is stored before it is parsed, so a body that showResults can't parse
				// is still cached and is read again on the next open.
				assessFragment.showResults(content);
			}
		}
	}
}
