/*
 * Parses a dining-advice JSON object. The nested "value" object supplies float scores per food
 * category, and three top-level arrays supply the suitable, unsuitable and tip strings, which are
 * then read through getters. Nothing in this class is persisted.
 */
package com.brarenia.database;

import com.brarenia.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlexibleDining {
	public final float getVegetableScore() {
		return vegetableScore;
	}
	public final float getFungiScore() {
		return fungiScore;
	}
	public final float getOtherVegetableScore() {
		return otherVegetableScore;
	}
	public final float getDarkGreenVegetableScore() {
		return darkGreenVegetableScore;
	}
	public final float getFruitScore() {
		return fruitScore;
	}
	public final float getStarchyFoodScore() {
		return starchyFoodScore;
	}
	public final float getOrangeVegetableScore() {
		return orangeVegetableScore;
	}
	public String[] getTips() {
		return tips;
	}
	public final float getMeatScore() {
		return meatScore;
	}
	/**
	 * Returns the array this object holds, so a caller's changes alter this object too.
	 */
	public final String[] getSuitable() {
		return suitable;
	}
	public final String[] getUnsuitable() {
		return unsuitable;
	}
	private float  vegetableScore;
	private float  fungiScore;
	private float  otherVegetableScore;
	private float darkGreenVegetableScore;
	private float  fruitScore;
	private float  starchyFoodScore;
	private float orangeVegetableScore;
	private float meatScore;
	private String[] suitable;
	private String[] unsuitable;
	private String[] tips;
	
	public FlexibleDining(JSONObject jo) {
		// One counter serves all three loops, and each loop resets it.
		int i=0;
		try {
			// org.json throws JSONException here if "value" is absent or is not an object, which
			// skips every assignment below.
			JSONObject value = jo.getJSONObject("value");
			Utils.getFloat(value,"field_grain");
			Utils.getFloat(value,"field_dairy");
			vegetableScore = Utils.getFloat(value,"field_vegetable");
			fungiScore = Utils.getFloat(value,"field_fungi_algaes");
			otherVegetableScore = Utils.getFloat(value,"field_other_vegetable");
			Utils.getFloat(value,"field_starchy_vegetable");
			darkGreenVegetableScore = Utils.getFloat(value,"field_drkgreen_vegetable");
			fruitScore = Utils.getFloat(value,"field_fruit");
			Utils.getFloat(value,"field_drybean_pea");
			starchyFoodScore = Utils.getFloat(value,"field_starchy_food");
			orangeVegetableScore = Utils.getFloat(value,"field_orange_vegetable");
			Utils.getFloat(value,"field_soy_product");
			meatScore = Utils.getFloat(value,"field_meat");
			
			// Each array is sized to its JSON length and filled in index order, so an empty JSON
			// array yields a zero-length array rather than null.
			JSONArray sArray = jo.getJSONArray("suitable");
			suitable = new String[sArray.length()];
			for(i=0;i<sArray.length();i++){
				suitable[i] = sArray.getString(i);
			}
			JSONArray sArray1 = jo.getJSONArray("unsuitable");
			unsuitable = new String[sArray1.length()];
			for(i=0;i<sArray1.length();i++){
				unsuitable[i] = sArray1.getString(i);
			}
			JSONArray sArray2 = jo.getJSONArray("tips");
			tips = new String[sArray2.length()];
			for(i=0;i<sArray2.length();i++){
				tips[i] = sArray2.getString(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
