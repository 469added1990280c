/*
 * Shows a health summary: a calorie ring and balance, dietary risk percentages, weight, blood
 * pressure, blood sugar, blood fat, nutrient shortfalls and family history, plus buttons that open
 * entry and history screens. onActivityCreated paints from ORMLite-cached JSON rows whose tag is
 * the uid plus a suffix. onResume then requests fresh data, writes each reply back to that cache
 * and repaints. The calorie fields are shared: the home-page callback sets the totals and the
 * local step broadcast updates stepCalories, and both recompute calorieRemaining and redraw the
 * ring.
 */
package com.brarenia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.engine.NetEngine.HealthAssessJsonHandler;
import com.brarenia.engine.NetEngine.NoNullJsonHandler;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.Utils;
import com.brarenia.view.CaloriesRing1;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import butterknife.ButterKnife;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

@FLayout(layout = R.layout.fragment_yueyou)
@FTitle(titleRes = R.string.yueyou)
public class YueYouFragment extends FakeActionBarFragment {

	/**
	 * Package-private so YueYouFragment$$ViewInjector can assign it; these view fields are null
	 * after its reset.
	 */
	TextView balanceTv;
	CaloriesRing1 caloriesRing;
	TextView dietaryTv1;
	TextView dietaryTv2;
	TextView dietaryTv3;
	TextView dietaryTv4;
	TextView dietaryTv5;
	TextView dietaryTv6;
	TextView dietaryName1;
	TextView dietaryName2;
	TextView dietaryName3;
	TextView dietaryName4;
	TextView dietaryName5;
	TextView dietaryName6;
	
	TextView dietaryScoreTv;
	
	TextView weightScoreTv;
	TextView bmiTv;
	TextView bodyFatTv;
	TextView visceralFatTv;
	TextView gghlTv;
	TextView jrhlTv;
	TextView sfhlTv;
	TextView weightAdviceTv;

	TextView bloodPressureTv;
	TextView bloodPressureResultTv;
	TextView fastingGlucoseTv;
	TextView postprandialGlucoseTv;
	TextView bloodSugarJudgeTv;

	RelativeLayout triglyceridesContainer;
	RelativeLayout cholesterolContainer;
	RelativeLayout hdlContainer;
	RelativeLayout ldlContainer;

	TextView bloodFatResultTv;
	TextView triglyceridesTv;
	TextView hdlTv;
	TextView ldlTv;
	TextView cholesterolTv;
	
    LinearLayout nutrientsContainer;
	
	TextView obesityFamilyTv;
	TextView diabetesFamilyTv;
	TextView hypertensionFamilyTv;
	TextView goutFamilyTv;
	/**
	 * Set in onActivityCreated by casting getActivity(); every database call below goes through
	 * it.
	 */
	MainActivity1 mainActivity;
	/**
	 * Inflated in initViews; showHealthAssess hides it when the nutrient list is null.
	 */
	private View nutrientLackFooter;
	/**
	 * The date at onActivityCreated, captured once and sent with every home-page request from
	 * onResume.
	 */
	private int year, weekOfYear, dayOfWeek;
	
	/**
	 * Writes value as a percentage after a fixed prefix, so 25.0 becomes 增加25.0%. All three sign
	 * branches apply R.color.font_black1 to both the name label and the value.
	 */
	private void setIncreaseText(TextView titleTv, TextView dietaryTv,float value) {
		dietaryTv.setText("增加" + value + "%");
		if(value>0){
			titleTv.setTextColor(getResources().getColor(R.color.font_black1));
			dietaryTv.setTextColor(getResources().getColor(R.color.font_black1));
		}else if(value==0){
			titleTv.setTextColor(getResources().getColor(R.color.font_black1));
			dietaryTv.setTextColor(getResources().getColor(R.color.font_black1));
		}else
		{
			titleTv.setTextColor(getResources().getColor(R.color.font_black1));
			dietaryTv.setTextColor(getResources().getColor(R.color.font_black1));
		}
	}

	/**
	 * Repaints every section from one parsed assessment. The weight, blood sugar and blood fat
	 * parts sit inside the getActivity() != null guard; blood pressure, nutrients and family
	 * history come after it and run either way.
	 */
	private void showHealthAssess(HealthAssess healthAssess) {
	    if(getActivity()!=null){
	        HealthAssess.Weight w = healthAssess.getWeight();
	        if (w != null) {
	            // kg is appended only when the server value lacks it: 65 becomes 65kg, while 65kg
	            // stays as is.
	            if (w.getWeight() != null && !w.getWeight().equals("")) {
	                String s1 = "";
	                if (w.getWeight().contains("kg")) {
	                    s1 = w.getWeight();
	                }else {
	                    s1 = w.getWeight()+"kg";
	                }
	                String s2 = "";
	                if (w.getStandard().contains("kg")) {
	                    s2 = w.getStandard();
	                }else {
	                    s2 = getString(R.string.standard_weight_with_colon)+w.getStandard()+"kg";
	                }
	                weightScoreTv.setText(s1);
	            }
	            try {
	                // A numeric adjustment chooses the advice by sign: 3 uses weight_advice_lose,
	                // -3 uses weight_advice_gain and 0 uses please_keep. Text that
	                // Float.parseFloat rejects lands in the catch and is shown verbatim.
	                String adjustment=w.getAdjustment();
	                if(!adjustment.equals("")&&adjustment!=null){
	                    float value = Float.parseFloat(adjustment);
	                    if (value > 0) {
	                        weightAdviceTv.setText(getString(
	                                R.string.weight_advice_lose,
	                                w.getAdjustment()));
	                    } else if (value < 0) {
	                        weightAdviceTv.setText(getString(
	                                R.string.weight_advice_gain,
	                                w.getAdjustment()));
	                    } else {
	                        weightAdviceTv.setText(R.string.please_keep);
	                    }
	                }else{
	                    weightAdviceTv.setText("暂无评估数据");
	                }
	            } catch (NumberFormatException e) {
	                weightAdviceTv.setText(w.getAdjustment());
	            }

	            if (w.getBmi() != null && !w.getBmi().equals("")) {
	                bmiTv.setText("" + w.getBmi());
	            }
	            weightAdviceTv.setText(w.getSize());
	            // 肥胖比例

	            if (!TextUtils.isEmpty(w.getBodyFatValue())) {
	                // Body fat gets a % suffix and visceral fat a 级 suffix; an empty value leaves
	                // the earlier text in place.
	                bodyFatTv.setText(w.getBodyFatValue() + "%");
	            }
	            // 内脏比例
	            if (!TextUtils.isEmpty(w.getVisceralFatValue())) {
	                visceralFatTv.setText(w.getVisceralFatValue() + "级");
	            }
	        }
	        // Empty glucose values likewise keep whatever the views showed before.
	        HealthAssess.BloodSugar bs = healthAssess.getBloodSugar();
	        if (bs != null) {
	            if (!TextUtils.isEmpty(bs.getFastingGlucose()))
	                fastingGlucoseTv.setText(bs.getFastingGlucose());
	            if (!TextUtils.isEmpty(bs.getPostprandialGlucose()))
	                postprandialGlucoseTv.setText(bs.getPostprandialGlucose());
	            // The judgement line merges two fields: judge A with result B shows as A,B; if
	            // only one is present it is shown alone, and if neither is, the placeholder text
	            // appears.
	            if (bs.getJudge().equals("") || bs.getJudge() == null) {
	                if (bs.getResult().equals("") || bs.getResult() == null)
	                    bloodSugarJudgeTv.setText("暂无评估数据");
	                else
	                    bloodSugarJudgeTv.setText(bs.getResult());
	            } else {
	                if (bs.getResult().equals("") || bs.getResult() == null)
	                    bloodSugarJudgeTv.setText(bs.getJudge());
	                else
	                    bloodSugarJudgeTv.setText(bs.getJudge() + ","
	                            + bs.getResult());
	            }
	        }
	        // An empty lab value hides its whole row rather than showing a blank. Each row is
	        // shown again first, so a value that arrives later is displayed.
	        HealthAssess.BloodFat bf = healthAssess.getBloodFat();
	        if (bf != null) {
	            triglyceridesContainer.setVisibility(View.VISIBLE);
	            cholesterolContainer.setVisibility(View.VISIBLE);
	            hdlContainer.setVisibility(View.VISIBLE);
	            ldlContainer.setVisibility(View.VISIBLE);
	            // Each present value gets a mmol/L suffix, so 1.7 becomes 1.7mmol/L.
	            if (!TextUtils.isEmpty(bf.getTriglycerides()))
	                triglyceridesTv.setText(bf.getTriglycerides() + "mmol/L");
	            else {
	                triglyceridesContainer.setVisibility(View.GONE);
	            }
	            if (!TextUtils.isEmpty(bf.getCholesterol()))
	                cholesterolTv.setText(bf.getCholesterol() + "mmol/L");
	            else {
	                cholesterolContainer.setVisibility(View.GONE);
	            }
	            if (!TextUtils.isEmpty(bf.getHdlC()))
	                hdlTv.setText(bf.getHdlC() + "mmol/L");
	            else {
	                hdlContainer.setVisibility(View.GONE);
	            }
	            if (!TextUtils.isEmpty(bf.getLdlC()))
	                ldlTv.setText(bf.getLdlC() + "mmol/L");
	            else {
	                ldlContainer.setVisibility(View.GONE);
	            }
	            // The overall blood fat result falls back to the placeholder text when empty.
	            if (bf.getResult().equals("") || bf.getResult() == null)
	                bloodFatResultTv.setText("暂无评估数据");
	            else
	                bloodFatResultTv.setText(bf.getResult());
	        }
	    }
		// Systolic and diastolic are joined with a slash: 120 and 80 give 120/80, a missing
		// systolic gives /80, and a missing diastolic gives 120/.
		HealthAssess.BloodPressure bp = healthAssess.getBloodPressure();
		if (bp != null) {
			String s1 = "";
			String s2 = "";
			if (!TextUtils.isEmpty(bp.getSystolicPressure()))
				s1 = bp.getSystolicPressure();
			if (!TextUtils.isEmpty(bp.getDiastolicPressure()))
				s2 = bp.getDiastolicPressure();
			if (bp.getResult().equals("") || bp.getResult() == null)
				bloodPressureResultTv.setText("暂无评估数据");
			else
				bloodPressureResultTv.setText(bp.getResult());
			if (s1.equals("")) {
				bloodPressureTv.setText("/" + s2);
			} else {
				bloodPressureTv.setText(s1 + "/" + s2);
			}
		}
        List<HealthAssess.Nutrient> nutrients = healthAssess.getNutrients();
        System.out.println("营养缺乏的数据是====="+(nutrients == null ? 0 : nutrients.size()));
        // Clearing first stops rows from piling up, because this method runs once from the cache
        // and again after each network reply.
        nutrientsContainer.removeAllViews();
        if (nutrients != null) {
            for (int i = 0; i < nutrients.size(); i++) {
                // Rows are inflated from nutrient_list_item and filled directly, without
                // NutrientsAdapter: the title gets a bullet prefix and the content shows the risk
                // text.
                View nview = View.inflate(nutrientsContainer.getContext(), R.layout.nutrient_list_item, null);
                TextView titleTv = (TextView) nview.findViewById(R.id.title_tv);
                TextView contentTv = (TextView) nview.findViewById(R.id.content_tv);
                titleTv.setText("• "+nutrients.get(i).getName());
                contentTv.setText(nutrients.get(i).getRisk());
                nutrientsContainer.addView(nview);
            }
        } else {
            // A null list leaves the container empty and sets nutrientLackFooter to GONE; an empty
            // but non-null list only clears the rows.
            nutrientLackFooter.setVisibility(View.GONE);
        }
		// Each family history field shows the placeholder text when it is empty.
		HealthAssess.Family f = healthAssess.getFamily();
		if(f!=null){
    		if (f.getGout().equals("") || f.getGout() == null)
    			goutFamilyTv.setText("暂无评估数据");
    		else
    			goutFamilyTv.setText(f.getGout());
    		if (f.getObesity().equals("") || f.getObesity() == null)
    			obesityFamilyTv.setText("暂无评估数据");
    		else
    			obesityFamilyTv.setText(f.getObesity());
    		if (f.getDiabetes().equals("") || f.getDiabetes() == null)
    			diabetesFamilyTv.setText("暂无评估数据");
    		else
    			diabetesFamilyTv.setText(f.getDiabetes());
    		if (f.getHypertension().equals("") || f.getHypertension() == null)
    			hypertensionFamilyTv.setText("暂无评估数据");
    		else
    			hypertensionFamilyTv.setText(f.getHypertension());
		}
	}

	/**
	 * The pattern 0 prints whole numbers only, so a balance of 1699.6 is shown as 1700.
	 */
	DecimalFormat formatter = new DecimalFormat("0");
	/**
	 * Shared between the home-page callback and stepsReceiver; both set calorieRemaining to
	 * calorieEaten minus stepCalories and push all values to caloriesRing.
	 */
	float calorieTotal = 0;
	float exerciseCalories = 0;
	float calorieRemaining = 0;// 剩余卡路里
	float calorieEaten = 0;// 摄入卡路里
	float energy = 0;
	/**
	 * Rounded to a whole number each time a calories broadcast arrives.
	 */
	float stepCalories = 0;// 计步服务广播的卡路里
	private long lastUpdateTime = 0l;

	/**
	 * Runs the parent setup first, then builds the nutrient footer view; tapping the footer sets
	 * appConfig.debugEnabled to true.
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		
		nutrientLackFooter = View.inflate(getActivity(),
                R.layout.nutrient_lack_footer, null);
        nutrientLackFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appConfig.debugEnabled = true;
                DateUtil.getDayofWeek(System.currentTimeMillis());
            }
        });
	}

	/**
	 * Cached data is shown here, before the requests in onResume return, so the screen has content
	 * while they are in flight. The cast to MainActivity1 throws ClassCastException under any
	 * other host activity.
	 */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mainActivity = (MainActivity1) getActivity();
		year = DateUtil.getYear(System.currentTimeMillis());
		weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
		dayOfWeek = DateUtil.getDayofWeek(System.currentTimeMillis());
		lastUpdateTime = System.currentTimeMillis();
		// The cached survey row is looked up by the tag uid + downDietarySurvey. A SQLException is
		// printed, and the survey then stays unshown until the network reply arrives.
		RuntimeExceptionDao<JSONData, String> dietarydao = mainActivity.getDbHelper().getRuntimeExceptionDao(JSONData.class);
		JSONData json = null;
		try {
			json = dietarydao
					.queryBuilder()
					.where()
					.eq("tag", appConfig.getUid() + "downDietarySurvey")
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (json != null) {
			showDietarySurvey(json.jsonData);
		}
		loadHealthAssess();
	}

	/**
	 * Reads the row tagged uid + health_assess and renders it. Startup and the network callback
	 * both use this, so fresh data always passes through the cache before display. A missing row
	 * does nothing, and malformed JSON is printed and ignored.
	 */
	final void loadHealthAssess() {
		RuntimeExceptionDao<JSONData, String> dietarydao = mainActivity
				.getDbHelper().getRuntimeExceptionDao(JSONData.class);
		JSONData json = null;
		try {
			json = dietarydao.queryBuilder().where()
					.eq("tag", appConfig.getUid() + "health_assess").queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (json != null)
			try {
				showHealthAssess(new HealthAssess(new JSONObject(json.jsonData)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Registers for the two step-service broadcasts and starts three requests; all of this repeats
	 * every time the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
		filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				stepsReceiver, filter);
		// The reply is cached under uid + balcanceSurvey before parsing. other_config then
		// supplies calorie_eaten, calorie_total, exee and energy: eaten 1800 with stepCalories 250
		// gives calorieRemaining 1550, and energy 2000 with exee 300 gives a balance of 1700. A
		// missing key throws JSONException, which skips the remaining assignments and the ring
		// update.
		NetEngine.getHomePage(appConfig.getUid(), year, weekOfYear, dayOfWeek,
				new NoNullJsonHandler() {
					@Override
					public void onResult(JSONObject jsonObj) {
						
						String jsonresult = jsonObj.toString();
						System.out.println("获取热量平衡deshuju shi ==========="+jsonresult);
						JSONData jsonData = new JSONData(appConfig.getUid()
								+ "balcanceSurvey", "", "", appConfig.getUid(),
								jsonresult);
						mainActivity.getDbHelper()
								.getRuntimeExceptionDao(JSONData.class)
								.createOrUpdate(jsonData);
						try {
							JSONObject jsonObject = new JSONObject(jsonresult);
							JSONObject other = jsonObject
									.getJSONObject("other_config");
							calorieEaten = (float) other
									.getDouble("calorie_eaten");
							calorieTotal = (float) other
									.getDouble("calorie_total");
							exerciseCalories = (float) other.getDouble("exee");
							calorieRemaining = calorieEaten - stepCalories;
							energy = (float) other.getDouble("energy");
							caloriesRing.setValues(calorieTotal,
									calorieRemaining, calorieEaten,
									stepCalories, energy - exerciseCalories);
							System.out.println(".................."
									+ other.getDouble("energy") + "==="
									+ other.getDouble("exee"));
							balanceTv.setText(formatter.format(energy
									- exerciseCalories));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		// A reply of exactly [] is neither cached nor shown, so the last stored survey survives an
		// empty answer.
		NetEngine.getDietarySurvey(appConfig.getUid(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println("膳食评估获失败===="+content);
			};

			@Override
			public void onSuccess(java.lang.String content) {
				super.onSuccess(content);
				if (!content.equals("[]")) {
					JSONData json = new JSONData(appConfig.getUid()
							+ "downDietarySurvey", "", "", appConfig.getUid(),
							content);
					mainActivity.getDbHelper()
							.getRuntimeExceptionDao(JSONData.class)
							.createOrUpdate(json);
					showDietarySurvey(content);
				}
			}
		});
		// The assessment is stored under uid + health_assess and then re-read through
		// loadHealthAssess rather than rendered directly.
		NetEngine.getHealthAssessment(appConfig.getUid(), new HealthAssessJsonHandler(){
			@Override
			public void onResult(JSONObject jsonObj) {
				super.onResult(jsonObj);
				HealthAssess hasd=new HealthAssess(jsonObj);
				JSONData json = new JSONData(appConfig.getUid()
						+ "health_assess", "", "", appConfig.getUid(),jsonObj.toString());
				mainActivity.getDbHelper().getJSONDataDao().createOrUpdate(json);
				loadHealthAssess();
			}
		});
	}
	
	/**
	 * Pairs with the registration in onResume; any exception from unregistering is printed and
	 * swallowed.
	 */
	@Override
	public void onStop() {
	    super.onStop();
	    try {
	        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
	                stepsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	// 将倍数换算为增加的百分比，保留一位小数
	private static float parsePercent(String percent){
        // An empty string counts as a multiplier of 1, which gives 0.0. The int cast truncates
        // before the division: 1.25 gives 250/10 = 25.0 and 1.5 gives 50.0. A non-numeric string
        // throws NumberFormatException to the caller.
        if(percent.equals("")){
            percent ="1";
        }
        return ((int) ((Float.parseFloat(percent) -1) * 1000))/10f;
	}

	/**
	 * Reads only the first element of the array. An empty array or empty string fails at the array
	 * parsing and ends in the JSONException catch, so the views keep their text; a missing key
	 * aborts the rows after it.
	 */
	public final void showDietarySurvey(String content){
		try {
			JSONObject json = new JSONArray(content).getJSONObject(0);
			if (!"".equals(content)&& !"[]".equals(content)) {
				dietaryScoreTv.setText((json.getString("dietary_score")));
				// Row order is fixed: major_chronic_disease, cvd, chd, stroke, diabetes and cancer
				// map to rows 1 to 6.
				setIncreaseText(dietaryName1,dietaryTv1,parsePercent(json.getString("major_chronic_disease")));
				setIncreaseText(dietaryName2,dietaryTv2,parsePercent(json.getString("cvd")));
				setIncreaseText(dietaryName3,dietaryTv3,parsePercent(json.getString("chd")));
				setIncreaseText(dietaryName4,dietaryTv4,parsePercent(json.getString("stroke")));
				setIncreaseText(dietaryName5,dietaryTv5,parsePercent(json.getString("diabetes")));
				setIncreaseText(dietaryName6,dietaryTv6,parsePercent(json.getString("cancer")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the calories action changes state; it combines the step service's value with the latest
	 * server totals, which stay 0 until the home-page reply has arrived.
	 */
	private BroadcastReceiver stepsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {
				intent.getIntExtra("steps", 0);
			} else if ("com.brarenia.StepService.ACTION_CALORIES_CHANGED".equals(action)) {
				// The calories extra defaults to 0 when absent and is rounded before use, so 123.6
				// becomes 124.
				stepCalories = intent.getFloatExtra("calories", 0);
				stepCalories = Math.round(stepCalories);
				calorieRemaining = calorieEaten - stepCalories;
				caloriesRing.setValues(calorieTotal, calorieRemaining,
						calorieEaten, stepCalories, energy - exerciseCalories);
				// Forces the ring to redraw with the values just set.
				caloriesRing.invalidate();
			}
		};
	};

	/**
	 * Click targets wired by the view injector; each one only opens a fragment through
	 * showFragmentByClass.
	 */
	void attachBloodDev() {
		showFragmentByClass(BloodPressureMonitorFragment.class);
	}

	/**
	 * The weight screen class is chosen at run time by Utils.findWeightFragment.
	 */
	void atthWeightDevice() {
		showFragmentByClass(Utils.findWeightFragment(getActivity()));
	}

	void checkDietary() {
		showFragmentByClass(LifeInputFragment.class);
	}

	void checkHirtery() {
		showFragmentByClass(HeredityCheckFragment.class);
	}

	void checkNutrision() {
		showFragmentByClass(NutritionCheckAdultFragment.class);
	}

	/**
	 * history1 to history4 all open HeartRateHistoryFragment; only history5 opens a different
	 * screen.
	 */
	void getHistory1() {
		showFragmentByClass(HeartRateHistoryFragment.class);
	}

	void getHistory2() {
		showFragmentByClass(HeartRateHistoryFragment.class);
	}

	void getHistory3() {
		showFragmentByClass(HeartRateHistoryFragment.class);
	}

	void getHistory4() {
		showFragmentByClass(HeartRateHistoryFragment.class);
	}

	void getHistory5() {
		showFragmentByClass(NutritionHistoryFragment.class);
	}

	/**
	 * Chooses the entry screen by which uid is active: getMyUid() opens the specific examine
	 * fragment, getItUid() opens HealthExamineFragment, and any other uid does nothing. The next
	 * three methods follow the same rule.
	 */
	void inPutBlood() {
		if (appConfig.getUid() == appConfig.getMyUid()) {
			showFragmentByClass(BloodExamineFragment.class);
		} else if (appConfig.getUid() == appConfig.getItUid()) {
			showFragmentByClass(HealthExamineFragment.class);
		}
	}

	void inPutSuger() {
		if (appConfig.getUid() == appConfig.getMyUid()) {
			showFragmentByClass(SugerExamineFragment.class);
		} else if (appConfig.getUid() == appConfig.getItUid()) {
			showFragmentByClass(HealthExamineFragment.class);
		}
	}

	void inPutWeight() {
		if (appConfig.getUid() == appConfig.getMyUid()) {
			showFragmentByClass(WeightExamineFragment.class);
		} else if (appConfig.getUid() == appConfig.getItUid()) {
			showFragmentByClass(HealthExamineFragment.class);
		}
	}

	void inPutXz() {
		if (appConfig.getUid() == appConfig.getMyUid()) {
			showFragmentByClass(BloodFatExamineFragment.class);
		} else if (appConfig.getUid() == appConfig.getItUid()) {
			showFragmentByClass(HealthExamineFragment.class);
		}
	}
	


	/**
	 * BaseAdapter over a nutrient list using a view holder: a new row is inflated and tagged with
	 * its Holder, and a recycled row reuses the Holder taken from its tag.
	 */
	static class NutrientsAdapter extends BaseAdapter{
	    private Holder holder;
	    private List<HealthAssess.Nutrient> nutrients;
	    private YueYouFragment fragment;
	    @Override
	    public int getCount() {
	        return nutrients.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return nutrients.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        // Every row reports id 0.
	        return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if(convertView==null){
	            convertView = View.inflate(fragment.getActivity(), R.layout.nutrient_list_item, null);
	            holder =new Holder(this, convertView);
	            convertView.setTag(holder);

	        }else{
	            holder = (Holder) convertView.getTag();
	        }
	        holder.titleTv.setText("• "+nutrients.get(position).getName());
	        holder.contentTv.setText(nutrients.get(position).getRisk());
	        return convertView;
	    }

		/**
		 * Its fields are filled by ButterKnife.inject, which runs
		 * YueYouFragment$NutrientsAdapter$Holder$$ViewInjector against the row view.
		 */
		static class Holder {
		    TextView titleTv;
		    TextView contentTv;
		    public Holder(NutrientsAdapter adapter, View nview) {
		        ButterKnife.inject(this, nview);
		    }
		}
	}
}
