/*
 * Serializable food entry with a selection flag; fields are public and also wrapped in accessors,
 * so either route reads the same value.
 */
package com.brarenia.bean;

import java.io.Serializable;

public class FoodLike implements Serializable {

	/**
	 * Strings start as "" and isChecked as false, so a no-arg instance returns no null unless a
	 * caller assigns one.
	 */
	public String food_img = "";
	public String food_name = "";
	public String food_id = "";
	public boolean isChecked = false;
	public String canbie="";

	public FoodLike() {
		super();
	}

	/**
	 * canbie is not a parameter and keeps its "" default; null arguments replace the "" defaults.
	 */
	public FoodLike(String food_img, String food_name, String food_id,
			boolean isChecked) {
		super();
		this.food_img = food_img;
		this.food_name = food_name;
		this.food_id = food_id;
		this.isChecked = isChecked;
	}
	public String getCanbie(){
		return canbie;
	}
	public String getFood_id() {
		return food_id;
	}

	public String getFood_img() {
		return food_img;
	}

	public String getFood_name() {
		return food_name;
	}

	public boolean isChecked() {
		return isChecked;
	}
	
	public void setCanbie(String canbie){
		this.canbie = canbie;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setFood_id(String food_id) {
		this.food_id = food_id;
	}

	public void setFood_img(String food_img) {
		this.food_img = food_img;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

}
