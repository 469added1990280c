/*
 * Shows the current uid's latest health assessment, covering weight, fat, blood sugar, blood fat
 * and blood pressure, and offers a one-time full-screen guide image. onActivityCreated renders the
 * copy cached in the JSONData table under uid + "health_assess", then asks NetEngine for a fresh
 * one. HealthAssessResponseHandler writes the reply back under the same key and renders again. The
 * guide's seen flag lives in the "healthTrackFragment" preferences; onStart adds the image as its
 * own window, and onDestroy removes it if it is still attached.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.App;
import com.brarenia.AppConfig;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu ids 2 and 1 are the history and examine entries. Id 1 is also handled in
 * onActionSelected.
 */
@FLayout(layout = R.layout.fragment_health_track)
@FMenu(menuIds = {2, 1}, titles = {"历史", "检查"}, iconIds = {R.drawable.ic_menu_history, R.drawable.ic_menu_examine}, positions = {FMenu.Position.RIGHT, FMenu.Position.RIGHT}, fragments = {HeartRateHistoryFragment.class, Fragment.class})
public class HealthTrackFragment extends FakeActionBarFragment {
	// serverConfig.getUid() selects whose data is shown, and it keys both the cache row and the
	// network request.
	AppConfig serverConfig = App.getAppConfig();
	// Set in onActivityCreated. showHealthAssess and the response handler need it for the database
	// helper, so neither may run before that.
	MainActivity1 activity;
	// View fields are package-visible so HealthTrackFragment$$ViewInjector can assign and clear
	// them.
	TextView weightTv;
	TextView bmiTv;
	TextView weightResultTv;
	TextView weightAdviceTv;
	TextView bodyFatTv;
	TextView visceralFatTv;
	TextView fatResultTv;
	TextView fatAdviceTv;
	TextView fbgTv;
	TextView pbgTv;
	TextView bloodSugarResultTv;
	TextView bloodSugarAdviceTv;
	TextView systolicBloodPressureTv;
	TextView diastolicBloodPressureTv;
	TextView bloodPressureResultTv;
	TextView bloodPressureAdviceTv;
	TextView triglycerideTv;
	TextView cholesterolTv;
	TextView hdlCTv;
	TextView ldlCTv;
	TextView bloodFatResultTv;
	TextView bloodFatAdviceTv;

	private Context context;
	// Package-visible so HideGuideClickListener can write the seen flag. It is null until
	// onActivityCreated.
	SharedPreferences sharedPreferences;
	// True until the guide has been dismissed once. It also defaults to true when the key has
	// never been written.
	private boolean isFirstIn;
	// Set true in onActivityCreated and false in onPause. The guide therefore appears only on the
	// onStart that follows onActivityCreated, not when the fragment restarts after a pause.
	private boolean isResumed;
	// Holds the guide while it is attached to the window manager, so onDestroy can remove it. It
	// is null once the guide is dismissed, or if it was never shown.
	private ImageView guideWindowView;
	
	// Reads the first cached row for the current uid and fills whichever views have data. With no
	// row or unparsable JSON, nothing changes. A detached fragment is skipped because getString
	// needs an attached activity.
	final void showHealthAssess() {
		JSONData data = null;
		QueryBuilder<JSONData, ?> builder = activity.getDbHelper().getRuntimeExceptionDao(JSONData.class).queryBuilder();
		Where<JSONData, ?> where = builder.where();
		try {
			where.eq("tag", serverConfig.getUid() + "health_assess");
			// SQL errors only print a stack trace; data stays null and the method returns without
			// touching the views.
			data = builder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (data != null) {
			try {
				HealthAssess healthAssess = new HealthAssess(new JSONObject(data.jsonData));
				if (getActivity() != null) {
					HealthAssess.Weight weight = healthAssess.getWeight();
					if (weight != null) {
						if (weight.getWeight() != null && !weight.getWeight().equals("")) {
							String weightWithColon = null;
							String standardWeightWithColon = null;
							// A unit that is already present is kept; otherwise "kg" is appended.
							// Example: "65" becomes the label plus "65kg", while "65kg" gets only
							// the label.
							if (weight.getWeight().contains("kg")) {
								weightWithColon = getString(R.string.weight_with_colon) + weight.getWeight();
							} else {
								weightWithColon = getString(R.string.weight_with_colon) + weight.getWeight() + "kg";
							}
							// When the standard already carries "kg", it is shown without the
							// standard-weight label.
							if (weight.getStandard().contains("kg")) {
								standardWeightWithColon = weight.getStandard();
							} else {
								standardWeightWithColon = getString(R.string.standard_weight_with_colon) + weight.getStandard() + "kg";
							}
							weightTv.setText(weightWithColon + "(" + standardWeightWithColon + ")");
						}
						float adjustment = 0.0f;
						try {
							// The sign of the adjustment picks the advice: "3" gives the lose text
							// with 3, "-2" gives the gain text with -2, and "0" gives the keep
							// text. A non-number such as "n/a" is shown verbatim by the catch.
							adjustment = Float.parseFloat(weight.getAdjustment());
							if (adjustment > 0.0f) {
								weightAdviceTv.setText(getString(R.string.weight_advice_lose, weight.getAdjustment()));
							} else if (adjustment < 0.0f) {
								weightAdviceTv.setText(getString(R.string.weight_advice_gain, weight.getAdjustment()));
							} else {
								weightAdviceTv.setText(R.string.please_keep);
							}
						} catch (NumberFormatException e) {
							weightAdviceTv.setText(weight.getAdjustment());
						}
						if (weight.getBmi() != null && !weight.getBmi().equals("")) {
							bmiTv.setText(getString(R.string.bmi_with_colon) + weight.getBmi());
						}
						// Verdict and advice lines are set even when empty, so a newer assessment
						// clears older text. Value lines are only overwritten when the new value
						// is non-empty.
						weightResultTv.setText(weight.getSize());
						
						if (!TextUtils.isEmpty(weight.getBodyFatValue())) {
							bodyFatTv.setText(getString(R.string.body_fat_with_colon) + weight.getBodyFatValue() + "%");
						}
						if (!TextUtils.isEmpty(weight.getVisceralFatValue())) {
							visceralFatTv.setText(getString(R.string.visceral_fat_with_colon) + weight.getVisceralFatValue() + "级");
						}
						fatResultTv.setText(weight.getBodyFat());
						fatAdviceTv.setText(weight.getVisceralFat());
					}
					
					HealthAssess.BloodSugar bloodSugar = healthAssess.getBloodSugar();
					if (bloodSugar != null) {
						if (!TextUtils.isEmpty(bloodSugar.getFastingGlucose())) {
							// Each reading gets its unit appended after the label. An empty
							// reading leaves the line as it was.
							fbgTv.setText(getString(R.string.fasting_blood_glucose_with_colon) + bloodSugar.getFastingGlucose() + "mmol/L");
						}
						if (!TextUtils.isEmpty(bloodSugar.getPostprandialGlucose())) {
							pbgTv.setText(getString(R.string.postprandial_blood_glucose_with_colon) + bloodSugar.getPostprandialGlucose() + "mmol/L");
						}
						// getJudge fills the result line and getResult fills the advice line.
						// Blood fat and blood pressure below use the same pairing.
						bloodSugarResultTv.setText(bloodSugar.getJudge());
						bloodSugarAdviceTv.setText(bloodSugar.getResult());
					}
					
					HealthAssess.BloodFat bloodFat = healthAssess.getBloodFat();
					if (bloodFat != null) {
						if (!TextUtils.isEmpty(bloodFat.getTriglycerides())) {
							triglycerideTv.setText(getString(R.string.triglyceride_with_colon) + bloodFat.getTriglycerides() + "mmol/L");
						}
						if (!TextUtils.isEmpty(bloodFat.getCholesterol())) {
							cholesterolTv.setText(getString(R.string.cholesterol_with_colon) + bloodFat.getCholesterol() + "mmol/L");
						}
						if (!TextUtils.isEmpty(bloodFat.getHdlC())) {
							hdlCTv.setText(getString(R.string.hdl_c_with_colon) + bloodFat.getHdlC() + "mmol/L");
						}
						if (!TextUtils.isEmpty(bloodFat.getLdlC())) {
							ldlCTv.setText(getString(R.string.ldl_c_with_colon) + bloodFat.getLdlC() + "mmol/L");
						}
						bloodFatResultTv.setText(bloodFat.getJudge());
						bloodFatAdviceTv.setText(bloodFat.getResult());
					}
					
					HealthAssess.BloodPressure bloodPressure = healthAssess.getBloodPressure();
					if (bloodPressure != null) {
						if (!TextUtils.isEmpty(bloodPressure.getSystolicPressure())) {
							systolicBloodPressureTv.setText(getString(R.string.systolic_blood_pressure_with_colon) + bloodPressure.getSystolicPressure() + "mmHg");
						}
						if (!TextUtils.isEmpty(bloodPressure.getDiastolicPressure())) {
							diastolicBloodPressureTv.setText(getString(R.string.diastolic_blood_pressure_with_colon) + bloodPressure.getDiastolicPressure() + "mmHg");
						}
						bloodPressureResultTv.setText(bloodPressure.getJudge());
						bloodPressureAdviceTv.setText(bloodPressure.getResult());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onActionSelected(int id) {
		// Only id 1 is handled; id 2 and any other id do nothing here. If the uid matches neither
		// stored member id, no screen opens.
		switch (id) {
			case 1:
				// The examine screen depends on whether the current member is the adult or the child
				if (serverConfig.getUid() == serverConfig.getMyUid()) {
					showFragmentByClass(HealthExamineFragment.class);
				} else if (serverConfig.getUid() == serverConfig.getItUid()) {
					showFragmentByClass(HealthExamineFragment.class);
				}
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The host must be MainActivity1, or this cast throws ClassCastException.
		activity = (MainActivity1)getActivity();
		
		// Cached data is shown first, so the screen is filled before the network reply arrives;
		// the reply then re-renders over it.
		showHealthAssess();
		NetEngine.getHealthAssessment(serverConfig.getUid(), new HealthAssessResponseHandler(this));
		
		context = getActivity();
		// The preferences must be loaded here, before onStart reads isFirstIn and before the
		// guide's click listener writes to them.
		sharedPreferences = context.getSharedPreferences("healthTrackFragment", Context.MODE_PRIVATE);
		// The key "isFristIn" must match the one written in HideGuideClickListener, or the guide
		// keeps showing.
		isFirstIn = sharedPreferences.getBoolean("isFristIn", true);
		isResumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Full-screen guide image shown until the user taps it once
		if (isFirstIn && isResumed) {
			// Default LayoutParams are used, so no size or type is set explicitly.
			final WindowManager windowManager = getActivity().getWindowManager();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			ImageView guideView = new ImageView(getActivity());
			guideView.setImageDrawable(getResources().getDrawable(R.drawable.adult_guide_six));
			guideView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Default LayoutParams fill the window. A tap hides the image, records that the
			// guide was seen and removes the window.
			windowManager.addView(guideView, params);
			// Kept so onDestroy can remove the window if the user never taps the guide.
			guideWindowView = guideView;
			final View.OnClickListener hideListener = new HideGuideClickListener(this, guideView);
			guideView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideListener.onClick(v);
					// The token check skips views that are no longer attached, since removeView on
					// a detached view throws IllegalArgumentException.
					if (v.getWindowToken() != null) {
						windowManager.removeView(v);
					}
					guideWindowView = null;
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		// A view added directly to the WindowManager outlives the fragment, so an undismissed
		// guide is removed synchronously here. The checks skip this when the view is already
		// detached or no activity is left.
		if (guideWindowView != null && guideWindowView.getWindowToken() != null && getActivity() != null) {
			getActivity().getWindowManager().removeViewImmediate(guideWindowView);
		}
		guideWindowView = null;
		super.onDestroy();
	}

	// Holds the fragment explicitly and, on each reply, replaces the cached row through
	// createOrUpdate and then calls showHealthAssess to display it.
	static class HealthAssessResponseHandler extends NetEngine.HealthAssessJsonHandler {
	    private HealthTrackFragment fragment;

	    HealthAssessResponseHandler(HealthTrackFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public final void onResult(JSONObject response) {
	        new HealthAssess(response);
	        // This tag must equal the where clause in showHealthAssess, or the fresh data would be
	        // saved but never read back.
	        JSONData data = new JSONData(this.fragment.serverConfig.getUid() + "health_assess", "", "", this.fragment.serverConfig.getUid(), response.toString());
	        this.fragment.activity.getDbHelper().getJSONDataDao().createOrUpdate(data);
	        this.fragment.showHealthAssess();
	    }
	}

	// Hides the guide and saves the seen flag. Removing the window is left to the wrapping
	// listener in onStart.
	static class HideGuideClickListener implements View.OnClickListener {
	    private HealthTrackFragment fragment;
	    private ImageView guideView;

	    HideGuideClickListener(HealthTrackFragment fragment, ImageView imageView) {
	        this.fragment = fragment;
	        this.guideView = imageView;
	    }

	    @Override
	    public void onClick(View view) {
	        this.guideView.setVisibility(View.GONE);
	        SharedPreferences.Editor edit = this.fragment.sharedPreferences.edit();
	        edit.putBoolean("isFristIn", false);
	        // commit writes synchronously, so the flag is stored before the click returns.
	        edit.commit();
	    }
	}
}
