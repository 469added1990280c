/*
 * Shows daily limits for alcohol, solid fat and added sugar, and turns a typed alcohol strength
 * into a permitted intake. initViews sets a text watcher on the strength field and fires three
 * submitAlcohol requests with the same arguments. Each response reads one key from the first
 * object of the returned JSON array into its own text view. The drink response stores drinkAmount,
 * which updateIntake shares with the watcher, so the intake appears once both a nonzero amount and
 * a strength exist, whichever comes last.
 */
package com.brarenia.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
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

@FLayout(layout = R.layout.limit_intake_alcohol)
@FTitle(titleRes = R.string.alcohol)
public class LimitAllFragment extends FakeActionBarFragment {

	EditText strengthInput;// 酒的浓度输入框
	
	TextView intakeText;//可饮用量
	
	TextView limitOn8Text;
	TextView limitOn12Text;
	TextView limitOn50Text;
	
	TextView solidFatLimitText;
	TextView sugarLimitText;
	
	/**
	 * Stays zero until the drink response arrives. updateIntake treats zero as not loaded and
	 * leaves the intake text unchanged.
	 */
	int drinkAmount = 0;
	@Override
	protected void initViews() {

		strengthInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Enlarges the text once anything is typed and goes back to the smaller size when
				// the field is cleared; setTextSize(float) uses scaled pixels.
				if (strengthInput.getText().toString().length() > 0) {
					strengthInput.setTextSize(16);
				} else {
					strengthInput.setTextSize(14);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
					// Runs on every edit, including deletions, so the intake follows the current
					// strength. Clearing the field leaves the last value shown, because
					// updateIntake skips empty text.
					updateIntake(s.toString());
			}
		});
		// 固态脂肪的网络请求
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
					// Only the first element of the array is read. A body that is not a JSON
					// array, or a missing key, lands in the catch and leaves the view unchanged.
					jsonObject = new JSONArray(content).getJSONObject(0);
					solidFatLimitText.setText(jsonObject.getString("solid_fat"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		// 酒的网络请求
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
					drinkAmount = jsonObject.getInt("drink");
					// Recomputes the intake here because a strength may have been typed before
					// drinkAmount was known.
					updateIntake(strengthInput.getText().toString());
					// Uses integer division by fixed strengths: a drinkAmount of 500 gives 62, 41
					// and 10 for 8, 12 and 50.
					limitOn8Text.setText((drinkAmount/8)+"");
					limitOn12Text.setText((drinkAmount/12)+"");
					limitOn50Text.setText((drinkAmount/50)+"");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		// 糖的网络请求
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
					sugarLimitText.setText(jsonObject.getString("added_sugar"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Divides drinkAmount by the typed strength using integer division, so 500 and 12 give 41.
	 * Nothing is set while drinkAmount is zero, the text is empty or the strength is zero; the
	 * zero check also keeps the division from throwing ArithmeticException. Text that is not a
	 * whole number makes Integer.parseInt throw NumberFormatException.
	 */
	final void updateIntake(String s) {
		String content = s.toString();
		if (drinkAmount != 0 && !TextUtils.isEmpty(content)) {
			int strength = Integer.parseInt(content);
			if (strength != 0) {
				intakeText.setText(""+(drinkAmount/strength));
			}
		}
	}
}
