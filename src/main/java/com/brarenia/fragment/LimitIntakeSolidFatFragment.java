/*
 * Fetches limits through submitAlcohol using the uid from appConfig, then shows the solid_fat
 * value from the first object of the returned JSON array in the one bound text view. The request
 * starts from initViews, and nothing else here touches the view, so the text keeps its layout
 * default until a successful response arrives.
 */
package com.brarenia.fragment;

import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.limit_intake_solid_fat)
@FTitle(titleRes = R.string.solid_fat)
public class LimitIntakeSolidFatFragment extends FakeActionBarFragment {

	TextView solidFatText;// 固态脂肪文本

	@Override
	protected void initViews() {
	

		NetEngine.submitAlcohol(appConfig.getUid() + "", "volume", "1", new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONArray(content).getJSONObject(0);
					// getString throws JSONException when the key is absent. That exception is
					// only printed, so the text stays as it was.
					solidFatText.setText(jsonObject.getString("solid_fat"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
