/*
 * Java front end to native health calculations in the brarenia library, which is loaded once at
 * class initialization. Calorie, weight and obesity values come straight from native methods. Two
 * wrappers truncate results to one decimal for display, and the path getters call private natives
 * with the flag set to false.
 */
package com.brarenia.util;

import android.content.Context;

public class NativeUtil {
	static {
		System.loadLibrary("brarenia");
	}

	native public static float getCaloriesByHR(Context context, boolean isMale,
			float weight, int age, float heartRate, double time);

	native public static float getCaloriesBySpeed(Context context,
			float distance, float weight, double time);

	native public static float[] getNormalWeightRange(Context context,
			boolean isMale, float height);

	native public static float getStandardWeight(Context context,
			boolean isMale, float height);

	public static float[] getNiceNormalWeightRange(Context context,
			boolean isMale, float height) {
		float[] normalWeightRange = getNormalWeightRange(context, isMale,
				height);
		for (int i = 0; i < normalWeightRange.length; i++) {
			// Truncates toward zero to one decimal: 52.37 becomes 523.7, then 523, then 52.3. The
			// array returned by the native call is changed in place and returned.
			normalWeightRange[i] = ((int) (normalWeightRange[i] * 10)) / 10.0f;
		}
		return normalWeightRange;
	}

	native public static float getObesityDegree(Context context,
			boolean isMale, float weight, float height);

	public static String getObesityDegreeString(Context context,
			boolean isMale, float weight, float height) {
		float degree = getObesityDegree(context, isMale, weight, height);
		// A degree of exactly 0 returns "0" with no percent sign; otherwise 12.345 gives 123.45,
		// then 123, then "12.3%".
		if (degree == 0) {
			return "0";
		}
		return ((int) (degree * 10)) / 10.0f + "%";
	}

	public static String getDynamicHostPath(Context context) {
		return getHostPath(context, false);
	}

	private native static String getHostPath(Context context, boolean test);
	public static String getDynamicHostServicePath(Context context) {
		return getHostServicePath(context, false);
	}

	private native static String getHostServicePath(Context context, boolean test);
}
