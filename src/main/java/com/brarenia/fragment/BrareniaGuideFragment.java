/*
 * Shows a user's daily guide screen: sugar points and program stage from daily-info JSON,
 * food-group amounts and a plate chart from a Quota, an activity summary from a Phr, and a list of
 * 38 nutrient amounts. onActivityCreated first paints locally held values: stored advice, cached
 * daily info and the stored quota. It then starts network requests whose callbacks repaint the
 * same views. Nutrient rows pair vitaminNames and adviceTexts by index, and that index also
 * matches the JSON keys in parseAdvice and the a1..a38 preference keys, so all four orders must
 * change together.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.database.DailyInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.view.CustomLinearLayout;
import com.brarenia.view.PlateView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.brarenia_guide)
@FTitle(titleRes = R.string.brarenia_guide)
public class BrareniaGuideFragment extends FakeActionBarFragment
{
	/**
	 * Despite its name, bindQuota writes the saturated-fat limit into this view.
	 */
	TextView				dairyText;
	int						selectedIndex;
	private SharedPreferences	peoplePrefs;

	PlateView				plateView;
	TextView				stageText, sugarPerDayText, sugarEatenText;
	float[]					floatsA, floatsB;

	TextView				emptyView;
	TextView				activityLifeText, aerobicText, muscleText, boneText, totalActivityText, activityLevelText;
	TextView				calorieText, weightLossText, fatText, oilText, stapleText, meatText, fruitText, vegetableText,
			nutText, milkText, grainText, tuberText, legumeText, darkGreenText, orangeText, fungiVeggiesText,
			otherVeggiesText;
	/**
	 * Both start null; onActivityCreated replaces them with empty objects for AsyncUtils to fill,
	 * and the handler binds only the non-null ones.
	 */
	Quota					quota	= null;
	Phr						phr		= null;
	CustomLinearLayout		adviceList;
	private Handler			handler	= null;
	/**
	 * Parallel lists: adviceTexts sets the adapter's row count, and each row reads vitaminNames at
	 * the same index, so names must cover every text index.
	 */
	List<String>			vitaminNames, adviceTexts;
	SharedPreferences		advicePrefs;						// 表示营养建议的sharedpreference结构
	/**
	 * Pattern "0.##" keeps at most two decimals and drops trailing zeros, e.g. 3.0 gives "3" and
	 * 1.456 gives "1.46".
	 */
	NumberFormat			decimalFormat;
	AdviceAdapter			adviceAdapter	= null;

	/**
	 * Builds prefix, the value wrapped in a coloured font tag, two spaces, then the suffix; a
	 * float value prints through string concatenation, e.g. 25.0f gives "25.0".
	 */
	private static void setFloatValueHtml(String pre, TextView t, float value, String c, String post)
	{
		t.setText(Html.fromHtml(pre + "<font color='" + c + "'>" + value + "</font>" + "  " + post));
	}

	/**
	 * Same markup as the float variant, for int values.
	 */
	private static void setIntValueHtml(String pre, TextView t, int value, String c, String post)
	{
		t.setText(Html.fromHtml(pre + "<font color='" + c + "'>" + value + "</font>" + "  " + post));
	}

	/**
	 * Same markup again; the string goes into the HTML as is, so any tags inside it are rendered
	 * rather than shown.
	 */
	private static void setStringValueHtml(String pre, TextView t, String value, String c, String post)
	{
		t.setText(Html.fromHtml(pre + "<font color='" + c + "'>" + value + "</font>" + "  " + post));

	}

	/**
	 * Diet programme identifiers; bindPhr searches them for phr.getProgramme().
	 */
	private static final String[]	DIET_KEYS		=
													{ "healthy", "low_carbo_a", "low_carbo_b", "low_carbo_c",
			"high_carbo_a", "high_carbo_b", "high_carbo_c", "mediterranean_a", "mediterranean_b", "mediterranean_c",
			"dash", "vegetarian" };
	/**
	 * Nine activity-level identifiers, in the same order as the labels chosen in bindPhr.
	 */
	private static final String[]	EXERCISE_KEYS	=
													{ "sedentary13", "low_active14", "low_active15", "active16",
			"active17", "active18", "very_active19", "very_active20", "very_active21" };

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Per-user preference file; bindQuota reads plan_weightloss from it, so it must be
		// assigned before the bindQuota call further down.
		peoplePrefs = getActivity().getSharedPreferences("people" + appConfig.getUid(), Context.MODE_PRIVATE);
		// The request sends this time in seconds, hence the division of the millisecond value by
		// 1000.
		Date today = DateUtil.getRoundDate(new Date(System.currentTimeMillis()), 0);
		NetEngine.getMyDailyInfo(App.getInstance().getUid() + "", today.getTime() / 1000L + "", "1", new HttpResult()
		{
			@Override
			public void onResult(int resultCode, String message, String data)
			{
				// resultCode is ignored; any non-null body is parsed, and applyDailyInfo copes
				// with bad JSON itself.
				if (data != null)
				{
					applyDailyInfo(data);
				}
			}
		});
		// 38 display names, in the same order as the keys in parseAdvice.
		vitaminNames = Arrays.asList(new String[]
			{ "维生素A", "维生素D", "维生素E", "维生素C", "硫胺素（维生素B1）", "核黄素（维生素B2）",
					"烟酸（维生素B3）", "泛酸（维生素B5）", "维生素B6", "维生素B12", "叶酸",
					"生物素（维生素H）", "肌醇", "胆碱", "辅酶Q10", "维生素K", "钙元素",
					"铁元素", "镁元素", "锌元素", "铬元素", "锰元素", "硒元素", "钾元素",
					"钠元素", "Omega-3脂肪酸", "蛋白质", "膳食纤维", "蔓越莓提取物", "叶黄素",
					"胶原蛋白", "氨基葡萄糖", "褪色素", "葡萄籽提取物", "银杏提取物", "大蒜素",
					"蓝莓提取物", "番茄红素", });
		adviceTexts = new ArrayList<String>();
		adviceAdapter = new AdviceAdapter();
		adviceList.setAdapter(adviceAdapter);
		System.out.println("adaptyerde sizii111 ===" + adviceAdapter.getCount());
		// adviceTexts was just created empty, so the count is 0 here and emptyView stays visible
		// until refreshAdvice fills the list.
		if (adviceAdapter.getCount() != 0)
		{
			emptyView.setVisibility(View.GONE);
		}
		// Created on the thread running onActivityCreated, so handleMessage runs on that thread's
		// looper and may touch views; it ignores the message contents.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (quota != null)
					bindQuota(quota);
				if (phr != null)
					bindPhr(phr);
			}
		};

		// advicePrefs and decimalFormat must both exist before refreshAdvice, which reads the
		// first and formats with the second.
		advicePrefs = getActivity().getSharedPreferences("advice_" + appConfig.getUid(),
				getActivity().MODE_PRIVATE);
		decimalFormat = new DecimalFormat("0.##");
		// Keys that were never stored read as 0, so before any advice arrives the list shows 38
		// rows of "0微克".
		refreshAdvice();
		// Paints cached daily info at once; the network reply requested above repaints it later.
		applyDailyInfo(appConfig.getDailyInfo());
		bindQuota(appConfig.loadQuota());
		// Overwrites the quota that bindQuota just stored with an empty object that AsyncUtils
		// fills, so the handler binds fresh data.
		quota = new Quota();
		phr = new Phr();
		AsyncUtils asyncUtils = new AsyncUtils();
		asyncUtils.getQuotaPhr(quota, phr, "" + appConfig.getUid(), handler);
		NetEngine.getNutritionAdvice(appConfig.getUid(), new HttpResult()
		{
			@Override
			public void onResult(int resultCode, String message, String data)
			{
				if (data != null)
				{
					try
					{
						// Parsed values reach the screen through the preferences: refreshAdvice
						// rereads a1..a38 and does not use the list parseAdvice returns. On
						// JSONException nothing is stored and the list keeps its earlier values.
						parseAdvice(data);
						refreshAdvice();
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	protected final void bindPhr(Phr phr)
	{
		this.phr = phr;
		// The indices found by these two loops end at the array length when nothing matches; the
		// label below is chosen by comparing pal directly.
		int i = 0;
		for (i = 0; i < EXERCISE_KEYS.length; i++)
		{
			if (EXERCISE_KEYS[i].equals(phr.getPal()))
				break;
		}
		int diet = 0;
		for (diet = 0; diet < DIET_KEYS.length; diet++)
		{
			if (DIET_KEYS[diet].equals(phr.getProgramme()))
				break;
		}
		// An unrecognised pal leaves the label empty.
		String s = "";
		String pal = this.phr.getPal();
		if (pal.equals("sedentary13")) s += "久坐";
		else if (pal.equals("low_active14")) s += "小运动量1级";
		else if (pal.equals("low_active15")) s += "小运动量2级";
		else if (pal.equals("active16")) s += "中等运动量1级";
		else if (pal.equals("active17")) s += "中等运动量2级";
		else if (pal.equals("active18")) s += "中等运动量3级";
		else if (pal.equals("very_active19")) s += "大运动量1级";
		else if (pal.equals("very_active20")) s += "大运动量2级";
		else if (pal.equals("very_active21")) s += "大运动量3级";
		setStringValueHtml("", activityLevelText, s, "#b4b4b4", "");
		// The Phr amounts are shown as given, each followed by "健身量".
		setStringValueHtml("生活活动:", activityLifeText, phr.getShenghuo(), "#424242", "健身量");
		setStringValueHtml("有氧运动:", aerobicText, phr.getYouyang(), "#424242", "健身量");
		setStringValueHtml("肌肉增强运动:", muscleText, phr.getJirou(), "#424242", "健身量");
		setStringValueHtml("骨骼增强运动:", boneText, phr.getGuge(), "#424242", "健身量");
		setStringValueHtml("总运动量:", totalActivityText, phr.getTotal(), "#424242", "健身量");
	}

	protected final void bindQuota(Quota quota)
	{
		// Kept so the handler can rebind the latest quota.
		this.quota = quota;
		setFloatValueHtml("", calorieText, quota.energy, "#b4b4b4", "千卡");
		// Every food-group amount except oil uses the R.string.yuefen unit suffix; oil uses grams.
		setFloatValueHtml("菌藻类蔬菜:", fungiVeggiesText, quota.fungiAlgae, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("其它类蔬菜:", otherVeggiesText, quota.otherVegetable, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("橙红色蔬菜:", orangeText, quota.orangeVegetable, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("深绿色蔬菜:", darkGreenText, quota.darkGreenVegetable, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("杂豆:", legumeText, quota.drybeanPea, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("薯蓣:", tuberText, quota.starchyVegetable, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("谷类:", grainText, quota.grain, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("奶类:", milkText, quota.dairy, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("大豆和坚果:", nutText, quota.soyProduct, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("蔬菜:", vegetableText, quota.vegetable, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("水果:", fruitText, quota.fruit, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("肉类:", meatText, quota.meat, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("主食:", stapleText, quota.starchyFood, "#424242", getResources().getString(R.string.yuefen));
		setFloatValueHtml("烹调油:", oilText, quota.oil, "#424242", "克");
		setFloatValueHtml("饱和脂肪:≤", dairyText, quota.saturatedFat, "#424242", "千卡");
		// fatText shows the discretionary calorie value, with no unit.
		setFloatValueHtml("", fatText, quota.discretionaryCalorie, "#b4b4b4", "");
		try
		{
			// The planned weight loss comes from the per-user people preferences and reads as 0
			// when it was never stored.
			setFloatValueHtml("", weightLossText, peoplePrefs.getFloat("plan_weightloss", 0), "#b4b4b4", "千克/月");
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		// Plate segments in this order: staple, meat, fruit, vegetable, dark-green, orange,
		// fungi-algae, other vegetable.
		plateView.setValues(quota.starchyFood, quota.meat, quota.fruit, quota.vegetable, quota.darkGreenVegetable,
				quota.orangeVegetable, quota.fungiAlgae, quota.otherVegetable);
	}

	/** 解析营养建议，存入advicePrefs并返回格式化后的数值 */
	private List<String> parseAdvice(String result) throws JSONException
	{
		String[] keys =
			{ "vitamin_a", "vitamin_d", "vitamin_e", "vitamin_c", "thiamin", "riboflavin", "niacin", "panto_acid",
					"vitamin_b6", "vitamin_b12", "folate", "biotin", "inositol", "choline", "coenzyme_q10",
					"vitamin_k", "ca", "fe", "mg", "zn", "cr", "mn", "se", "k", "na", "omega_3_6_fatty_acid",
					"protein", "dietary_fiber", "cranberry_extract", "lutein", "collagen", "glucosamine",
					"melatonin", "grape_seed_extract", "ginkgo_biloba_extract", "allicin", "blueberry_extract",
					"lycopene" };
		// Every "null" substring becomes "0", so {"lutein":null} turns into {"lutein":0} and
		// getDouble succeeds; the replace also hits any key or string containing that text. Only
		// the first array element is read, and an empty array throws.
		JSONObject advice = new JSONArray(result.replace("null", "0")).getJSONObject(0);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < keys.length; i++)
		{
			// A missing key throws here, before the editor opens, so the preferences are either
			// fully written or left untouched. Example: 0.8 gives "0.8微克".
			texts.add(decimalFormat.format((float) advice.getDouble(keys[i])) + "微克");
		}
		// Both reads discard their value, but either key being absent throws JSONException and
		// stops the method before anything is stored.
		advice.getLong("created");
		advice.getInt("uid");
		SharedPreferences.Editor editor = advicePrefs.edit();
		for (int i = 0; i < keys.length; i++)
		{
			// 存储键为a1..a38，顺序与keys一致
			editor.putFloat("a" + (i + 1), (float) advice.getDouble(keys[i]));
		}
		// commit writes synchronously, so refreshAdvice called right after reads the new values.
		editor.commit();
		return texts;
	}

	/**
	 * Rebuilds all 38 texts from stored values in a1..a38 order, defaulting to 0, then installs a
	 * new adapter rather than notifying the old one.
	 */
	private synchronized void refreshAdvice()
	{
		adviceTexts.clear();
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a1", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a2", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a3", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a4", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a5", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a6", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a7", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a8", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a9", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a10", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a11", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a12", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a13", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a14", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a15", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a16", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a17", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a18", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a19", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a20", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a21", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a22", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a23", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a24", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a25", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a26", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a27", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a28", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a29", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a30", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a31", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a32", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a33", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a34", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a35", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a36", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a37", 0)) + "微克");
		adviceTexts.add(decimalFormat.format(advicePrefs.getFloat("a38", 0)) + "微克");
		adviceAdapter = new AdviceAdapter();
		adviceList.setAdapter(adviceAdapter);

		System.out.println("adaptyerde sizii2222222222222 ===" + adviceAdapter.getCount());
		// This method always adds 38 entries, so once it finishes emptyView is hidden; nothing
		// makes it visible again.
		if (adviceAdapter.getCount() != 0)
		{
			emptyView.setVisibility(View.GONE);
		}

	}

	/** 从dailyInfo中取出糖点信息 */
	public final void applyDailyInfo(String result)
	{
		JSONArray array;
		try
		{
			// Only the first element of the array is used; an empty array changes nothing.
			array = new JSONArray(result);
			if (array.length() > 0)
			{
				JSONObject day = array.getJSONObject(0);
				DailyInfo dailyInfo = new DailyInfo();
				String myUid = day.getString("uid");
				String idString = day.getString("year") + "-" + day.getString("week") + "-"
						+ day.getString("xingqi") + "-" + myUid;
				dailyInfo.setDate(idString);
				JSONObject data = day.getJSONObject("data");
				float sugarPoint = 0;
				// An empty string means no value: the point stays 0, the app config is left alone,
				// and the zero checks below keep the old text.
				if (!data.getString("sugar_point").equals(""))
				{
					sugarPoint = Float.parseFloat(data.getString("sugar_point"));
					App.getAppConfig().setSugarPoint(sugarPoint);
				}
				float sugarPointEaten = 0;
				if (!data.getString("sugar_point_eaten").equals(""))
				{
					sugarPointEaten = Float.parseFloat(data.getString("sugar_point_eaten"));
					App.getAppConfig().setSugarPointEaten(sugarPointEaten);
				}
				if (sugarPoint != 0)
					sugarPerDayText.setText(sugarPoint + "糖点/日");
				if (sugarPointEaten != 0)
					sugarEatenText.setText("今天已消耗" + sugarPointEaten + "糖点");
				// A missing or non-integer field throws here after the sugar texts are already
				// set, so the stage text and prediabetes level stay unchanged.
				int needDay = data.getInt("need_day");
				int currentDay = data.getInt("now_day");
				int stage = data.getInt("prediabetes_level");
				App.getAppConfig().setPrediabetesLevel(stage);
				// Text is set only when all three values are non-zero; need_day only gates and is
				// logged. Example: stage 2 with now_day 5 shows "第2阶段第5天".
				if (needDay != 0 && currentDay != 0 && stage != 0)
				{
					Log.i("aaa", "needDay=" + needDay + ",currentDay=" + currentDay + ",stage=" + stage);
					stageText.setText("第" + stage + "阶段" + "第" + currentDay + "天");
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Serves one row per advice text, pairing the nutrient name and its formatted amount at the
	 * same position.
	 */
	private class AdviceAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return adviceTexts.size();
		}

		@Override
		public Object getItem(int position)
		{
			return vitaminNames.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout v;
			// Recycles the row view the list hands back and inflates the nutrient row layout only
			// when there is none.
			if (convertView == null)
			{
				v = (LinearLayout) View.inflate(getActivity(), R.layout.item_vitamin_deficiency, null);
			} else
			{
				v = (LinearLayout) convertView;
			}
			// Tags the row with its current position, overwriting the tag of a recycled view.
			v.setTag(position);
			TextView vitamin = (TextView) v.findViewById(R.id.vitaminName);
			vitamin.setText(vitaminNames.get(position));
			TextView amountText = (TextView) v.findViewById(R.id.vitaminAmount);
			amountText.setText(adviceTexts.get(position));
			return v;
		}
	}
}
