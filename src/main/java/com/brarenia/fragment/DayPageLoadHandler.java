/*
 * Fills the current day page's item container from a plan response. The response must be a JSON
 * object with code 10000 and a body array. The first body entry's pa array gives one sport_item1
 * row per element, and each row opens an ItemClickListener. The container is whichever one
 * loadDayPage last assigned, so a response always fills the most recently loaded page.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DayPageLoadHandler extends AsyncHttpResponseHandler {
	private MySportFragment fragment;

	DayPageLoadHandler(MySportFragment mySportFragment) {
		this.fragment = mySportFragment;
	}

	@Override
	public void onSuccess(int statusCode, String response) {
		super.onSuccess(statusCode, response);
		// Clearing runs first, so a different code, a missing body or a parse error leaves the
		// page empty rather than showing stale rows.
		fragment.itemContainer.removeAllViews();
		final MySportFragment sportFragment = this.fragment;
		try {
			JSONObject object = new JSONObject(response);
			int status = object.getInt("code");
			if (status == 10000) {
				if (response.contains("body")) {
					JSONArray bodyarr = object.getJSONArray("body");
					if (bodyarr.length() != 0) {

						JSONArray pa = bodyarr.getJSONObject(0).getJSONArray(
								"pa");
						if (bodyarr == null || bodyarr.length() <= 0) {
							return;
						}
						for (int i = 0; i < pa.length(); i++) {
							JSONObject jo = pa.getJSONObject(i);
							View item1 = View.inflate(
									sportFragment.getActivity(),
									R.layout.sport_item1, null);
							((TextView) item1.findViewById(R.id.index)).setText(jo.getInt(
									"count") + "次");
							((TextView) item1.findViewById(R.id.sport_name)).setText(jo
									.getString("pa_name")
									+ "       " + jo.getString("duration")
									+ "分钟");
							((TextView) item1.findViewById(R.id.sport_type)).setText(jo
									.getString("pa_description"));
							((TextView) item1.findViewById(R.id.sport_mount)).setText("健身量"
									+ jo.getString("ex"));
							// kcal is 1.2075 times ex times the stored weight, truncated to int.
							// For example, ex "2" and weight 60 give 144.9, which is shown as
							// 144kcal.
							double kcal = 1.2075 * Float.parseFloat(jo.getString("ex")) * sportFragment.appConfig.loadPhr().getWeight();
							((TextView) item1.findViewById(R.id.sport_kcal)).setText("热量" + (int)kcal
									+ "kcal");
							item1.setOnClickListener(new ItemClickListener(sportFragment));
							sportFragment.itemContainer.addView(item1);
						}
					}
				}

			}
		} catch (JSONException e) {
			// A missing key or a non-numeric ex stops the loop here, and the rows added before it
			// stay on screen.
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}}
