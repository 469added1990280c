/*
 * Shows a user's diet-risk summary: nutrient-deficiency rows, a dietary score, a health score and
 * a prediabetes assessment text. Three tappable views and a "检查" menu action open detail screens.
 * onActivityCreated sets the assessment text from a per-user preference or a network request, then
 * renders any health assessment cached in the JSONData table. onResume fetches a fresh assessment,
 * caches it under the same tag and renders it again through showHealthAssess. showHealthAssess
 * also fires a dietary-survey request, caching the reply and showing its score. The host must be a
 * MainActivity1, whose database helper is used throughout.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.AddNutriIndexAty;
import com.brarenia.activity.DailyLCustomeAty;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.NutriDetail;
import com.brarenia.activity.NutriLackDetail;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.HealthAssess.Nutrient;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.engine.NetEngine.HealthAssessJsonHandler;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu index 0 ("检查") is handled by case 0 in onActionSelected.
 */
@FMenu(menuIds = { 0 }, titles = { "检查" }, fragments = { Fragment.class }, iconIds = { 0 }, positions = { Position.RIGHT })
@FTitle(titleRes = -1)
@FLayout(layout = R.layout.risk)
public class RiskFragment extends FakeActionBarFragment {

	// Built in onCreate from the host activity and used to inflate the nutrient rows in
	// showHealthAssess.
	private LayoutInflater inflater;
	LinearLayout nutriContainer;// 营养不良布局
	HealthAssess healthAssess;
	// Raw dietary-survey reply, set in the survey success callback. It stays null until then, and
	// FoodLack attaches nothing while it is null.
	String dietarySurveyJson;
	MainActivity1 mainActivity;
	TextView scoreTv;
	// Loaded in onActivityCreated before the cached render, because showHealthAssess applies it to
	// the health score.
	private Typeface typeface;
	TextView healthScoreTv;
	TextView checkTv;
	List<Nutrient> nutriList = new ArrayList<HealthAssess.Nutrient>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity1) getActivity();
		inflater = LayoutInflater.from(mainActivity);
	}

	void Check() {
		Intent intent = new Intent(getActivity(), DailyLCustomeAty.class);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_parent_stay);
	}

	// Passes the survey JSON string under the "date" extra.
	void FoodLack() {
		Intent intent = new Intent(getActivity(), NutriDetail.class);
		if (dietarySurveyJson != null) {
			intent.putExtra("date", dietarySurveyJson);
		}
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_parent_stay);
	}

	// Passes the current nutrient list under the same "date" key. Nothing is attached until an
	// assessment has been loaded from the cache or the network.
	void VerticalLack() {
		Intent intent = new Intent(getActivity(), NutriLackDetail.class);
		if (healthAssess != null && healthAssess.getNutrients() != null) {
			intent.putExtra("date", (Serializable) healthAssess.getNutrients());
		}
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_parent_stay);
	}

	@Override
	protected final void onActionSelected(int index) {
		super.onActionSelected(index);
		switch (index) {
		case 0:
			Intent intent = new Intent(getActivity(), AddNutriIndexAty.class);
			startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.animation_right_in,
					R.anim.animation_parent_stay);
			break;

		}
	}

	// Returns early when the fragment is detached, since both network callbacks can arrive after
	// detach. The cast assumes getNutrients returns an ArrayList.
	public final void showHealthAssess(HealthAssess healthAssessment) {
		if (getActivity() == null) {
			return;
		}
		List<Nutrient> nutrients = (ArrayList<Nutrient>) healthAssessment
				.getNutrients();
		// Clearing first keeps repeated calls from stacking rows. The cached render in
		// onActivityCreated and the fresh one from onResume would otherwise show two sets.
		nutriContainer.removeAllViews();
		// 无营养不良
		if (nutrients.size() == 0) {
			// An empty list shows one nutri_log placeholder instead of nutrient rows.
			View layout = inflater.inflate(R.layout.nutri_log, null);
			nutriContainer.addView(layout);
		} else {// 有营养不良
			for (int i = 0; i < nutrients.size(); i++) {
				View layout = inflater.inflate(R.layout.nutri_item, null);
				TextView nutriNameTv = (TextView) layout
						.findViewById(R.id.nutri_name);
				Nutrient nutri = nutrients.get(i);
				nutriNameTv.setText("" + nutri.getName());
				nutriContainer.addView(layout);
			}
		}
		// Each call sends a new survey request, so a start with a cached assessment issues two:
		// one from onActivityCreated and one from onResume.
		NetEngine.getDietarySurvey(appConfig.getUid(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						System.out.println("膳食评估获失败===="+content);
					};

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// A "[]" reply means no survey: nothing is cached and the score text keeps
						// its previous value.
						if (content.equals("[]")) {

						} else {
							// 保存到数据库
							JSONData jsonData = new JSONData(
									appConfig.getUid() + "downDietarySurvey",
									"", "", appConfig.getUid(), content);
							// The reply is cached and kept in dietarySurveyJson before parsing, so
							// a body that later fails to parse is still stored and passed on by
							// FoodLack.
							mainActivity.getDbHelper()
									.getRuntimeExceptionDao(JSONData.class)
									.createOrUpdate(jsonData);
							dietarySurveyJson = content;

							try {
								// Only the first array element is read. A missing dietary_score
								// key throws JSONException, which is caught below and leaves the
								// score unchanged.
								JSONArray j = new JSONArray(content);
								JSONObject b = j.getJSONObject(0);
								if ("".equals(content) || "[]".equals(content)) {

								} else {
									scoreTv.setText(b
											.getString("dietary_score") != null ? b
											.getString("dietary_score")
											: "--");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				});// 膳食交互

		// A health score of 0 counts as no score; then neither the score nor the assessment text
		// is updated here.
		if (App.getAppConfig().getHealthScore() != 0) {// 健康评分
			healthScoreTv.setTypeface(typeface);
			healthScoreTv.setText(App.getAppConfig().getHealthScore() + "");
			if (App.getAppConfig().getPrediabetesAssessment() != null) {// 评估详情
				checkTv.setText(App.getAppConfig().getPrediabetesAssessment());
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/DINCondensedBold.ttf");// 字体

		// Per-user file named "risk" plus the uid. An empty or absent "content" value triggers the
		// network request instead.
		SharedPreferences sp = getActivity().getSharedPreferences(
				"risk" + App.getInstance().getUid(), Context.MODE_PRIVATE);
		String content = sp.getString("content", "");
		if (content.equals("")) {
			NetEngine
					.getPrediabetesRisk(
							App.getInstance().getUid(), new AsyncHttpResponseHandler() {// 糖尿病高危评估
								@Override
								public void onSuccess(int httpStatusCode,
										String content) {
									super.onSuccess(httpStatusCode, content);
									System.out.println("评价------->" + content);
									// saveAssessments stores into the app config, and the text is
									// read back from there. If the reply's code is not "10000",
									// the previously stored assessment is shown.
									saveAssessments(content);
									App.getInstance();
									checkTv.setText(App.getAppConfig().getPrediabetesAssessment());
								};
							});
		} else {
			checkTv.setText(content);
		}

		// Reads the first JSONData row tagged uid plus "health_assess", the same tag onResume
		// writes. A cached assessment can therefore render before the network answers.
		QueryBuilder<JSONData, ?> queryBuilder = ((MainActivity1) getActivity())
				.getDbHelper().getRuntimeExceptionDao(JSONData.class)
				.queryBuilder();

		Where<JSONData, ?> where = queryBuilder.where();
		JSONData t = null;
		try {
			where.eq("tag", appConfig.getUid() + "health_assess");
			t = queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// 营养不良
		if (t != null) {
			JSONObject data = null;
			try {
				data = new JSONObject(t.jsonData);
				healthAssess = new HealthAssess(data);
				if (healthAssess != null) {
					showHealthAssess(healthAssess);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// With no cached row, VerticalLack sends no nutrient list until onResume's request
			// succeeds.
			healthAssess = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests a fresh assessment on every resume; each success overwrites the cache and
		// renders it again.
		NetEngine.getHealthAssessment(appConfig.getUid(),
				new HealthAssessJsonHandler() {
					@Override
					public void onFailure(Throwable error, JSONObject response) {
						super.onFailure(error, response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onResult(JSONObject response) {
						super.onResult(response);
						// The field is updated before the detach check, so it holds the latest
						// assessment even when the cache write and render are skipped.
						healthAssess = new HealthAssess(response);
						if (getActivity() == null) {
							return;
						}
						JSONData jsonData = new JSONData(
								appConfig.getUid() + "health_assess", "", "",
								appConfig.getUid(), response.toString());
						((MainActivity1) getActivity()).getDbHelper()
								.getJSONDataDao().createOrUpdate(jsonData);
						showHealthAssess(healthAssess);

					}

				});// 营养评估
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@SuppressWarnings("unused")
	public static void saveAssessments(String content) {//解析返回数据
		if (content != null) {
			try {
				JSONObject json = new JSONObject(content);
				if (json.getString("code").equals("10000")) {
					JSONArray a = json.getJSONArray("body");
					int l = a.length();
					for (int i = 0; i < a.length(); i++) {
						JSONObject item = a.getJSONObject(i);
						if (item.getString("assessment_prediabetes") != null
								&& !item.getString("assessment_prediabetes")
										.equals("")) {
							// 糖尿病高危
							App.getAppConfig().setPrediabetesAssessment(
									item.getString("assessment_prediabetes"));
						}
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
