package com.brarenia.init;

import com.brarenia.bean.FoodLike;

import java.util.List;

/**
 * One food category: tab drawable, shown name, JSON key, select-all state and food list.
 */
public class InitGXDZ2Activity$FoodType {
	int imageRes;
	String name;
	String key;
	boolean selected;
	List<FoodLike> foods;

	public InitGXDZ2Activity$FoodType(InitGXDZ2Activity activity, int imageRes, String name,String key, boolean selected,
			List<FoodLike> foods) {
		this.imageRes = imageRes;
		this.name = name;
		this.key = key;
		this.selected = false;
		this.foods = foods;
	}
}
