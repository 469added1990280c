/*
 * Shows a user's health assessment (weight, blood sugar, blood fat and blood pressure) as text,
 * badges and bar graphs. onActivityCreated opens the prefs and reads a cached JSON record tagged
 * with the uid plus "health_assess" from the local database. It parses the record into a
 * HealthAssess and passes it to showAssess. onResume then requests fresh data through NetEngine,
 * writes the response back under the same tag with createOrUpdate, and calls showAssess again.
 * Each showAssess call replaces the history list fields with lists taken from the HealthAssess it
 * is given.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.engine.NetEngine.HealthAssessJsonHandler;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.Bar1;
import com.brarenia.view.OnIndexBarGraph;
import com.brarenia.view.TwoIndexBarGraph;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only item id 0 does anything in onActionSelected: it opens AddBodyIndexAtyFragment. Item id 1
 * has an empty title and falls through to the default case.
 */
@FMenu(menuIds = { 1, 0 }, titles = { "", "检查" }, iconIds = { 0, 0 }, positions = { FMenu.Position.RIGHT, FMenu.Position.RIGHT }, fragments = { Fragment.class, Fragment.class })
@FLayout(layout = R.layout.bodyindex)
@FTitle(titleRes = -1)
public class BodyIndexFragment extends FakeActionBarFragment {

	// Opened in onActivityCreated from the "bodyindex" file. The blood pressure section of
	// showAssess reads "pulse" from it, so showAssess must not run before onActivityCreated has
	// set this field.
	private SharedPreferences prefs;

	// 体重
	@InjectView(R.id.estimate_bmi)
	TextView bmiTv;
	@InjectView(R.id.estimate_weight_num)
	TextView Weightscore;// 体重分数
	@InjectView(R.id.estimate_weight_desc)
	TextView Weightdesc;// 体重评估（偏胖或者偏瘦）
	@InjectView(R.id.estimate_weight_size)
	TextView WeightSize;// 正常体重值（超重、正常、偏瘦、过低）
	@InjectView(R.id.estimate_rat1)
	TextView rate;// 心跳

	@InjectView(R.id.weight_history)
	OnIndexBarGraph weightHis;

	// 血糖
	@InjectView(R.id.suger_history)
	TwoIndexBarGraph sugerHis;
	@InjectView(R.id.xz_index)
	OnIndexBarGraph xuezhiHis;
	@InjectView(R.id.blood_history)
	TwoIndexBarGraph bloodHis;

	// 体重血糖
	@InjectView(R.id.estimate_suger_before)
	TextView Weight_xt_kong;
	@InjectView(R.id.estimate_suger_after)
	TextView Weight_xt_after;
	@InjectView(R.id.estimate_suger_desc)
	TextView Weight_xt_result;

	// 体重血脂
	@InjectView(R.id.estimate_fat_juice)
	TextView Juice_xz;
	@InjectView(R.id.estimate_fat_desc)
	TextView desc_xz;
	@InjectView(R.id.estimate_gysz_tv)
	TextView Weight_xz_gysz;
	@InjectView(R.id.estimate_dgc_tv)
	TextView Weight_xz_dgc;
	@InjectView(R.id.estimate_gmdzdb_tv)
	TextView Weight_xz_gmd;
	@InjectView(R.id.estimate_dmdzdb_tv)
	TextView Weight_xz_dmd;

	// 体重血压
	@InjectView(R.id.estimate_presure_num)
	TextView Weightblood;
	@InjectView(R.id.estimate_presure_desc)
	TextView Weightblood_des;

	@InjectView(R.id.heart_rank)
	TextView hRank;// 心跳的评估

	private static final String COLORS[] = new String[] { "#fa6767", "#ffa22a", "#63bba1", "#47b2e5" };

	private long lastTime = 0L;
	// The latest assessment, taken from the cached record in onActivityCreated or from the network
	// response in onResume.
	HealthAssess assess;
	// Loaded in initViews and applied to the weight score, glucose and blood pressure numbers.
	private Typeface tf;

	// 体重历史
	private List<Bar1> weightBar = new ArrayList<Bar1>();

	// 血糖历史min
	private List<Bar1> bar_min = new ArrayList<Bar1>();

	// 血糖历史最大值
	private List<Bar1> bar_max = new ArrayList<Bar1>();

	// 血压历史的舒张压
	private List<Bar1> potent = new ArrayList<Bar1>();

	// 血压历史的收缩压
	private List<Bar1> potentCon = new ArrayList<Bar1>();

	// 血脂的历史
	private List<Bar1> chreos = new ArrayList<Bar1>();

	@Override
	protected final void onActionSelected(int itemId) {
		super.onActionSelected(itemId);
		switch (itemId) {
		case 0:
			showFragmentByClass(AddBodyIndexAtyFragment.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 展示数据
	 * 
	 * @param assess
	 */
	public final void showAssess(HealthAssess assess) {
		// This guard covers only the weight, blood sugar and blood fat sections. The blood
		// pressure section after the closing brace runs even when the fragment has no activity.
		if (getActivity() != null) {
			// 体重指数
			HealthAssess.Weight weight = assess.getWeight();
			if (weight != null) {
				// 体重分数
				if (weight.getWeight() != null && !weight.getWeight().equals("")) {
					// Both branches set the same text, so the weight string is shown as is whether
					// or not it contains "kg".
					if (weight.getWeight().contains("kg")) {
						Weightscore.setText(weight.getWeight().toString());
					} else {
						Weightscore.setText(weight.getWeight().toString());
					}
					Weightscore.setTypeface(tf);
				}
				// The adjustment chooses the advice text. A number above zero gives
				// weight_advice_lose, below zero weight_advice_gain, and zero please_keep. For
				// example, "2.5" gives the lose advice with "2.5" filled in, and "-1" gives the
				// gain advice. Text that is not a number lands in the NumberFormatException branch
				// and is shown verbatim.
				String scord=weight.getAdjustment();
				try {
					//判断分值是否为空、判断类型是字符串还是 int 型或float型
					if (scord.equals("")||scord==null) {
						Weightdesc.setText("暂无评估数据");
					}else{
						float score = Float.parseFloat(weight.getAdjustment());
						if (score > 0) {
							Weightdesc.setText(getString(R.string.weight_advice_lose, weight.getAdjustment()));
						} else if (score < 0) {
							Weightdesc.setText(getString(R.string.weight_advice_gain, weight.getAdjustment()));
						} else {
							Weightdesc.setText(R.string.please_keep);
						}
					}
				} catch (NumberFormatException e) {

					Weightdesc.setText(weight.getAdjustment());
				}

				// The weight bars are reversed in place before use. The last element after
				// reversal supplies the juice value that picks the badge background below.
				weightBar = assess.getWeightBars();
				Collections.reverse(weightBar);
				if (weightBar != null && weightBar.size() != 0) {
					WeightSize.setVisibility(android.view.View.VISIBLE);
					// 设置体重的大小状态
					int weightbars = weightBar.get(weightBar.size() - 1).getJuice();
					// The badge text is Bmi_level when that is not empty. Otherwise it is the part
					// of size after "属于", where indexOf plus 2 skips those two characters, so
					// "...属于超重" yields "超重". If size lacks "属于", the text is "正常".
					if (weight.getSize() != null) {
						String weight_case;
						if (!weight.getBmi_level().equals("") && weight.getBmi_level() != null) {
							weight_case = weight.getBmi_level();
						} else {
							String case_type = weight.getSize();
							if (case_type.contains("属于")) {
								weight_case = case_type.substring(case_type.indexOf("属于") + 2, case_type.length());
							} else {
								weight_case = "正常";
							}
						}
						WeightSize.setText(weight_case);
						// Juice -1 maps to solid_3, 0 to solid_2, 1 to solid_1 and 2 to solid_0.
						// Any other value leaves the previous background.
						if (weightbars == -1) {
							WeightSize.setBackgroundResource(R.drawable.solid_3_button);
						} else if (weightbars == 0) {
							WeightSize.setBackgroundResource(R.drawable.solid_2_button);
						} else if (weightbars == 1) {
							WeightSize.setBackgroundResource(R.drawable.solid_1_button);
						} else if (weightbars == 2) {
							WeightSize.setBackgroundResource(R.drawable.solid_0_button);
						}
						// A "正常" case always ends with solid_2, overriding whatever the juice
						// value chose.
						if (weight_case.equals("正常")) {
							WeightSize.setBackgroundResource(R.drawable.solid_2_button);
						}

					}
					weightHis.setValues(weightBar);
				} else {
					WeightSize.setVisibility(android.view.View.INVISIBLE);
				}

				// bmi
				if (weight.getBmi() != null && !weight.getBmi().equals("")) {
					bmiTv.setText(weight.getBmi() + "");
				} else {
					bmiTv.setText("--");
				}

				// Weightdesc is overwritten here with the size text, so the advice set from the
				// adjustment above is replaced once the weight section completes.
				Weightdesc.setText(weight.getSize());
			}

			// 血糖
			HealthAssess.BloodSugar bloodSugar = assess.getBloodSugar();
			// The typeface is applied even when there is no blood sugar data.
			Weight_xt_kong.setTypeface(tf);
			Weight_xt_after.setTypeface(tf);
			if (bloodSugar != null) {
				// Each glucose value replaces the text only when it is non-empty, so an empty
				// value leaves the earlier text in place.
				if (!TextUtils.isEmpty(bloodSugar.getFastingGlucose())) {
					Weight_xt_kong.setText(bloodSugar.getFastingGlucose());
				}
				if (!TextUtils.isEmpty(bloodSugar.getPostprandialGlucose())) {
					Weight_xt_after.setText(bloodSugar.getPostprandialGlucose());
				}
				// The result line joins judge and result with a comma when both are non-empty;
				// judge "A" and result "B" show "A,B". If only one is present, that one is shown
				// alone. If neither is present, "暂无评估数据" is shown.
				if (!bloodSugar.getJudge().equals("") && bloodSugar.getJudge() != null) {
					if (!bloodSugar.getResult().equals("") && bloodSugar.getResult() != null) {
						Weight_xt_result.setText(bloodSugar.getJudge() + "," + bloodSugar.getResult());
					} else {
						Weight_xt_result.setText(bloodSugar.getJudge());
					}
				} else {
					if (!bloodSugar.getResult().equals("") && bloodSugar.getResult() != null) {
						Weight_xt_result.setText(bloodSugar.getResult());
					} else {
						Weight_xt_result.setText("暂无评估数据");
					}
				}
				bar_min = assess.getMinSugerBars();
				bar_max = assess.getMaxSugerBars();
				// The sugar graph is updated only when both lists are non-empty. Both are reversed
				// in place and passed as min first, then max.
				if (bar_min != null && bar_max != null && bar_max.size() != 0 && bar_min.size() != 0) {
					Collections.reverse(bar_min);
					Collections.reverse(bar_max);
					sugerHis.setValues(bar_min, bar_max);
				}
			}

			// 血脂
			HealthAssess.BloodFat bloodFat = assess.getBloodFat();
			if (bloodFat != null) {
				if (!TextUtils.isEmpty(bloodFat.getTriglycerides())) {
					Weight_xz_gysz.setText(bloodFat.getTriglycerides());
				}
				if (!TextUtils.isEmpty(bloodFat.getCholesterol())) {
					Weight_xz_dgc.setText(bloodFat.getCholesterol());
				}
				if (!TextUtils.isEmpty(bloodFat.getHdlC())) {
					Weight_xz_gmd.setText(bloodFat.getHdlC());
				}
				if (!TextUtils.isEmpty(bloodFat.getLdlC())) {
					Weight_xz_dmd.setText(bloodFat.getLdlC());
				}
				if (!bloodFat.getResult().equals("") && bloodFat.getResult() != null) {
					desc_xz.setText(bloodFat.getResult());
				} else {
					desc_xz.setText("暂无评估数据");
				}

				// 处理血脂的历史数据
				chreos = assess.getChreos();
				// 设置血脂状态
				if (!bloodFat.getJudge().equals("") && bloodFat.getJudge() != null) {
					// A judge containing "正常" gives the solid_2 badge with "正常" and sets juice 0
					// on the last blood fat bar. Any other judge gives solid_0, "异常" and juice 2.
					// The last bar therefore follows the judge, not the juice it came with. This
					// list is not reversed, unlike the other histories.
					if (bloodFat.getJudge().contains("正常")) {
						Juice_xz.setBackgroundResource(R.drawable.solid_2_button);
						Juice_xz.setText("正常");
						if (chreos != null && chreos.size() != 0) {
							Bar1 bar1 = chreos.get(chreos.size() - 1);
							bar1.setJuice(0);
							chreos.set(chreos.size() - 1, bar1);
							xuezhiHis.setValues(chreos);
						}
					} else {
						Juice_xz.setBackgroundResource(R.drawable.solid_0_button);
						Juice_xz.setText("异常");
						if (chreos != null && chreos.size() != 0) {
							Bar1 bar1 = chreos.get(chreos.size() - 1);
							bar1.setJuice(2);
							chreos.set(chreos.size() - 1, bar1);
							xuezhiHis.setValues(chreos);
						}
					}
				} else {

					// With no judge, only the text changes. The badge background and the graph
					// keep their previous state.
					Juice_xz.setText("暂无评估数据");
				}
			}
		}

		// 血压
		HealthAssess.BloodPressure bloodPressure = assess.getBloodPressure();
		if (bloodPressure != null) {
			String systolicPressure = "";
			String diastolicPressure = "";
			if (!TextUtils.isEmpty(bloodPressure.getSystolicPressure())) {
				systolicPressure = bloodPressure.getSystolicPressure();
			}
			if (!TextUtils.isEmpty(bloodPressure.getDiastolicPressure())) {
				diastolicPressure = bloodPressure.getDiastolicPressure();
			}
			// hRank receives the result here, but the judge check just below always overwrites it
			// with "正常" or "异常".
			if (!bloodPressure.getResult().equals("") && bloodPressure.getResult() != null) {
				Weightblood_des.setText(bloodPressure.getResult());
				hRank.setText(bloodPressure.getResult());
			} else {
				Weightblood_des.setText("暂无评估数据");
				hRank.setText("");
			}
			// 设置心跳的评估状态
			if (bloodPressure.getJudge().contains("正常血压") || bloodPressure.getJudge().contains("理想血压") || bloodPressure.getJudge().contains("血压正常")) {
				hRank.setText("正常");
			} else {
				hRank.setText("异常");
			}

			// 获取血压的历史表格值
			potentCon = assess.getSystolic_Bars();
			Collections.reverse(potentCon);
			potent = assess.getDiastolic_Bars();
			Collections.reverse(potent);

			// The pressure graph is set only when both lists are non-empty. The diastolic list is
			// passed first and the systolic list second, each already reversed in place.
			if (potentCon != null && potent != null && potentCon.size() != 0 && potent.size() != 0) {
				bloodHis.setValues(potent, potentCon);
			}

			Weightblood.setTypeface(tf);
			// The reading shows "/80" when only the diastolic value exists, "--/--" when both are
			// missing, and otherwise "systolic/diastolic", for example "120/80", or "120/" when
			// only the systolic value exists. The hRank background changes only in that last
			// branch.
			if (systolicPressure.equals("") && !diastolicPressure.equals("")) {
				Weightblood.setText("/" + diastolicPressure);
			} else if (systolicPressure.equals("") && diastolicPressure.equals("")) {
				Weightblood.setText("--/--");
			} else {
				Weightblood.setText(systolicPressure + "/" + diastolicPressure);
				// 给血压设置颜色背景
				if (hRank.getText().toString().equals("异常")) {
					hRank.setBackgroundResource(R.drawable.solid_0_button);
				} else {
					hRank.setBackgroundResource(R.drawable.solid_2_button);
				}
			}

			System.out.println("获取本地的心率数据是" + prefs.getInt("pulse", 0));
			// The pulse shown is whatever was last stored under "pulse", or 0 if nothing was ever
			// stored.
			rate.setText(prefs.getInt("pulse", 0) + "");
			System.out.println("血压的评估是" + bloodPressure.getJudge());
		}

	}

	@Override
	protected final void initViews() {
		super.initViews();
		System.out.println("body initView================");
		// The font must exist in assets under this path. createFromAsset throws if it is missing.
		tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCondensedBold.ttf");

		// A starting score from the app config, replaced by showAssess whenever the weight string
		// is non-empty.
		Weightscore.setText(App.getAppConfig().getHealthScore() + "");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		prefs = getActivity().getSharedPreferences("bodyindex", Context.MODE_PRIVATE);

		getActivity();
		int year = DateUtil.getYear(System.currentTimeMillis());
		int week = DateUtil.getWeekofYear(System.currentTimeMillis());
		int dayofweek = DateUtil.getDayofWeek(System.currentTimeMillis());
		lastTime = System.currentTimeMillis();

		// Hidden until showAssess finds weight history bars to show a badge for.
		WeightSize.setVisibility(android.view.View.INVISIBLE);

		/*
		 * 获取本地数据库数据
		 */
		QueryBuilder qd = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(JSONData.class).queryBuilder();
		// This looks up the same tag that onResult writes, so a response saved by onResume becomes
		// the cache read here on the next creation.
		Where where = qd.where();
		JSONData entry = null;
		try {
			where.eq("tag", appConfig.getUid() + "health_assess");
			entry = (JSONData) qd.queryForFirst();
		} catch (SQLException e) {
			System.out.println("有异常=====" + e.getMessage());
			e.printStackTrace();
		}
		if (entry != null) {
			System.out.println("step1======================" + entry);
			try {
				// If the cached JSON does not parse, the exception is printed and assess keeps its
				// previous value.
				assess = new HealthAssess(new JSONObject(entry.jsonData));
			} catch (JSONException e) {
				System.out.println("step5======================");
				e.printStackTrace();
			}
		} else {
			assess = null;
		}
		if (assess != null) {
			showAssess(assess);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("=============网络获取================");
		// A request is started on every resume, so the display is refreshed each time the fragment
		// comes back to the foreground.
		NetEngine.getHealthAssessment(appConfig.getUid(), new HealthAssessJsonHandler() {

			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public final void onResult(JSONObject response) {
				// assess is replaced before the activity check, so the field holds the new data
				// even if the fragment has been detached.
				assess = new HealthAssess(response);
				if (getActivity() == null) {
					return;
				}
				// The raw response is cached with createOrUpdate under the uid-based tag,
				// replacing any earlier record for this user.
				JSONData entry = new JSONData(appConfig.getUid() + "health_assess", "", "", appConfig.getUid(), response.toString());
				((MainActivity1) getActivity()).getDbHelper().getJSONDataDao().createOrUpdate(entry);
				if (assess != null) {
					showAssess(assess);
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				super.onFailure(error, errorResponse);

			}
		});
	}

}
