package com.brarenia.database;

import com.brarenia.view.Bar1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The health assessment the server returns (getHealthAssessment), also cached as JSONData
 * "<uid>health_assess". Sections: weight, blood_sugar, blood_fat, blood_pressure (objects of
 * strings), nutrients ([{name, advice, risk}]), family ({gout, obesity, diabetes, hypertension}),
 * and the chart series weight_bars, min_suger_bars, max_suger_bars, chreos, systolic_bars,
 * diastolic_bars ([{value, juice}]). An absent section gives null; an absent string gives "".
 */
public class HealthAssess implements Serializable {

	private Weight weight;
	private BloodSugar bloodSugar;
	private BloodFat bloodFat;
	private BloodPressure bloodPressure;
	private ArrayList<Nutrient> nutrients;
	private Family family;
	private List<Bar1> weightBars;
	private List<Bar1> minSugerBars;
	private List<Bar1> maxSugerBars;
	private List<Bar1> chreos;
	private List<Bar1> systolicBars;
	private List<Bar1> diastolicBars;

	public HealthAssess(JSONObject json) {
		JSONObject part = json.optJSONObject("weight");
		weight = part == null ? null : new Weight(part);
		part = json.optJSONObject("blood_sugar");
		bloodSugar = part == null ? null : new BloodSugar(part);
		part = json.optJSONObject("blood_fat");
		bloodFat = part == null ? null : new BloodFat(part);
		part = json.optJSONObject("blood_pressure");
		bloodPressure = part == null ? null : new BloodPressure(part);
		part = json.optJSONObject("family");
		family = part == null ? null : new Family(part);
		JSONArray array = json.optJSONArray("nutrients");
		if (array != null) {
			nutrients = new ArrayList<Nutrient>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					nutrients.add(new Nutrient(item));
				}
			}
		}
		weightBars = parseBars(json.optJSONArray("weight_bars"));
		minSugerBars = parseBars(json.optJSONArray("min_suger_bars"));
		maxSugerBars = parseBars(json.optJSONArray("max_suger_bars"));
		chreos = parseBars(json.optJSONArray("chreos"));
		systolicBars = parseBars(json.optJSONArray("systolic_bars"));
		diastolicBars = parseBars(json.optJSONArray("diastolic_bars"));
	}

	/**
	 * [{value, juice}] as bars; an absent series gives an empty list.
	 */
	private static List<Bar1> parseBars(JSONArray array) {
		List<Bar1> bars = new ArrayList<Bar1>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					Bar1 bar = new Bar1();
					bar.setValue((float) item.optDouble("value", 0));
					bar.setJuice(item.optInt("juice", 0));
					bars.add(bar);
				}
			}
		}
		return bars;
	}

	public Weight getWeight() {
		return weight;
	}

	public BloodSugar getBloodSugar() {
		return bloodSugar;
	}

	public BloodFat getBloodFat() {
		return bloodFat;
	}

	public BloodPressure getBloodPressure() {
		return bloodPressure;
	}

	public List<Nutrient> getNutrients() {
		return nutrients;
	}

	public Family getFamily() {
		return family;
	}

	public List<Bar1> getWeightBars() {
		return weightBars;
	}

	public List<Bar1> getMinSugerBars() {
		return minSugerBars;
	}

	public List<Bar1> getMaxSugerBars() {
		return maxSugerBars;
	}

	public List<Bar1> getChreos() {
		return chreos;
	}

	public List<Bar1> getSystolic_Bars() {
		return systolicBars;
	}

	public List<Bar1> getDiastolic_Bars() {
		return diastolicBars;
	}

	/**
	 * A section of the reply: its values as text by key, "" for an absent key.
	 */
	static class Section implements Serializable {
		private final HashMap<String, String> values = new HashMap<String, String>();

		Section(JSONObject json) {
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				values.put(key, json.optString(key, ""));
			}
		}

		final String get(String key) {
			String value = values.get(key);
			return value == null ? "" : value;
		}
	}

	/**
	 * A section with the server's verdict on its values.
	 */
	static class Verdict extends Section {

		Verdict(JSONObject json) {
			super(json);
		}

		public String getJudge() {
			return get("judge");
		}

		public String getResult() {
			return get("result");
		}
	}

	/**
	 * weight, its adjustment, size, BMI and body fat, as text.
	 */
	public static class Weight extends Section {

		Weight(JSONObject json) {
			super(json);
		}

		public String getWeight() {
			return get("weight");
		}

		public String getAdjustment() {
			return get("adjustment");
		}

		public String getSize() {
			return get("size");
		}

		public String getBmi_level() {
			return get("bmi_level");
		}

		public String getBmi() {
			return get("bmi");
		}

		public String getStandard() {
			return get("standard");
		}

		public String getBodyFat() {
			return get("body_fat");
		}

		public String getBodyFatValue() {
			return get("body_fat_value");
		}

		public String getVisceralFat() {
			return get("visceral_fat");
		}

		public String getVisceralFatValue() {
			return get("visceral_fat_value");
		}
	}

	/**
	 * fasting and post-meal glucose with the verdict.
	 */
	public static class BloodSugar extends Verdict {

		BloodSugar(JSONObject json) {
			super(json);
		}

		public String getFastingGlucose() {
			return get("fasting_glucose");
		}

		public String getPostprandialGlucose() {
			return get("postprandial_glucose");
		}
	}

	/**
	 * the four lipid values with the verdict.
	 */
	public static class BloodFat extends Verdict {

		BloodFat(JSONObject json) {
			super(json);
		}

		public String getTriglycerides() {
			return get("triglycerides");
		}

		public String getCholesterol() {
			return get("cholesterol");
		}

		public String getHdlC() {
			return get("hdl_c");
		}

		public String getLdlC() {
			return get("ldl_c");
		}
	}

	/**
	 * systolic and diastolic pressure with the verdict.
	 */
	public static class BloodPressure extends Verdict {

		BloodPressure(JSONObject json) {
			super(json);
		}

		public String getSystolicPressure() {
			return get("systolic_pressure");
		}

		public String getDiastolicPressure() {
			return get("diastolic_pressure");
		}
	}

	/**
	 * one nutrient the user lacks: its name, advice and risk.
	 */
	public static class Nutrient extends Section {

		Nutrient(JSONObject json) {
			super(json);
		}

		public String getName() {
			return get("name");
		}

		public String getAdvice() {
			return get("advice");
		}

		public String getRisk() {
			return get("risk");
		}
	}

	/**
	 * the family history risks.
	 */
	public static class Family extends Section {

		Family(JSONObject json) {
			super(json);
		}

		public String getGout() {
			return get("gout");
		}

		public String getObesity() {
			return get("obesity");
		}

		public String getDiabetes() {
			return get("diabetes");
		}

		public String getHypertension() {
			return get("hypertension");
		}
	}
}
