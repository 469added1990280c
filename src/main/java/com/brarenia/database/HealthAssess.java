package com.brarenia.database;

import com.brarenia.view.Bar1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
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
	 * weight, its adjustment, size, BMI and body fat, as text.
	 */
	public static class Weight implements Serializable {
		private final String weight;
		private final String adjustment;
		private final String size;
		private final String bmi_level;
		private final String bmi;
		private final String standard;
		private final String bodyFat;
		private final String bodyFatValue;
		private final String visceralFat;
		private final String visceralFatValue;

		Weight(JSONObject json) {
			weight = json.optString("weight", "");
			adjustment = json.optString("adjustment", "");
			size = json.optString("size", "");
			bmi_level = json.optString("bmi_level", "");
			bmi = json.optString("bmi", "");
			standard = json.optString("standard", "");
			bodyFat = json.optString("body_fat", "");
			bodyFatValue = json.optString("body_fat_value", "");
			visceralFat = json.optString("visceral_fat", "");
			visceralFatValue = json.optString("visceral_fat_value", "");
		}

		public String getWeight() {
			return weight;
		}

		public String getAdjustment() {
			return adjustment;
		}

		public String getSize() {
			return size;
		}

		public String getBmi_level() {
			return bmi_level;
		}

		public String getBmi() {
			return bmi;
		}

		public String getStandard() {
			return standard;
		}

		public String getBodyFat() {
			return bodyFat;
		}

		public String getBodyFatValue() {
			return bodyFatValue;
		}

		public String getVisceralFat() {
			return visceralFat;
		}

		public String getVisceralFatValue() {
			return visceralFatValue;
		}
	}

	/**
	 * fasting and post-meal glucose with the verdict.
	 */
	public static class BloodSugar implements Serializable {
		private final String fastingGlucose;
		private final String postprandialGlucose;
		private final String judge;
		private final String result;

		BloodSugar(JSONObject json) {
			fastingGlucose = json.optString("fasting_glucose", "");
			postprandialGlucose = json.optString("postprandial_glucose", "");
			judge = json.optString("judge", "");
			result = json.optString("result", "");
		}

		public String getFastingGlucose() {
			return fastingGlucose;
		}

		public String getPostprandialGlucose() {
			return postprandialGlucose;
		}

		public String getJudge() {
			return judge;
		}

		public String getResult() {
			return result;
		}
	}

	/**
	 * the four lipid values with the verdict.
	 */
	public static class BloodFat implements Serializable {
		private final String triglycerides;
		private final String cholesterol;
		private final String hdlC;
		private final String ldlC;
		private final String judge;
		private final String result;

		BloodFat(JSONObject json) {
			triglycerides = json.optString("triglycerides", "");
			cholesterol = json.optString("cholesterol", "");
			hdlC = json.optString("hdl_c", "");
			ldlC = json.optString("ldl_c", "");
			judge = json.optString("judge", "");
			result = json.optString("result", "");
		}

		public String getTriglycerides() {
			return triglycerides;
		}

		public String getCholesterol() {
			return cholesterol;
		}

		public String getHdlC() {
			return hdlC;
		}

		public String getLdlC() {
			return ldlC;
		}

		public String getJudge() {
			return judge;
		}

		public String getResult() {
			return result;
		}
	}

	/**
	 * systolic and diastolic pressure with the verdict.
	 */
	public static class BloodPressure implements Serializable {
		private final String systolicPressure;
		private final String diastolicPressure;
		private final String judge;
		private final String result;

		BloodPressure(JSONObject json) {
			systolicPressure = json.optString("systolic_pressure", "");
			diastolicPressure = json.optString("diastolic_pressure", "");
			judge = json.optString("judge", "");
			result = json.optString("result", "");
		}

		public String getSystolicPressure() {
			return systolicPressure;
		}

		public String getDiastolicPressure() {
			return diastolicPressure;
		}

		public String getJudge() {
			return judge;
		}

		public String getResult() {
			return result;
		}
	}

	/**
	 * one nutrient the user lacks: its name, advice and risk.
	 */
	public static class Nutrient implements Serializable {
		private final String name;
		private final String advice;
		private final String risk;

		Nutrient(JSONObject json) {
			name = json.optString("name", "");
			advice = json.optString("advice", "");
			risk = json.optString("risk", "");
		}

		public String getName() {
			return name;
		}

		public String getAdvice() {
			return advice;
		}

		public String getRisk() {
			return risk;
		}
	}

	/**
	 * the family history risks.
	 */
	public static class Family implements Serializable {
		private final String gout;
		private final String obesity;
		private final String diabetes;
		private final String hypertension;

		Family(JSONObject json) {
			gout = json.optString("gout", "");
			obesity = json.optString("obesity", "");
			diabetes = json.optString("diabetes", "");
			hypertension = json.optString("hypertension", "");
		}

		public String getGout() {
			return gout;
		}

		public String getObesity() {
			return obesity;
		}

		public String getDiabetes() {
			return diabetes;
		}

		public String getHypertension() {
			return hypertension;
		}
	}
}
