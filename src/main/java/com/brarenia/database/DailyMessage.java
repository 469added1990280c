/*
 * ORMLite row that holds one day's comment, food and blood-sugar text for the user identified by
 * uid, with a database-generated id.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class DailyMessage implements Serializable{

	/**
	 * id has no accessor, so only ORMLite sets and reads it.
	 */
	@DatabaseField(generatedId=true)
	private int id;
	public DailyMessage() {
	}
	
	@DatabaseField
	private String date="";//日期
	@DatabaseField
	private String commityStr="";//点评信息
	@DatabaseField
	private String foodStr="";//饮食信息
	/**
	 * Unlike date, commityStr and foodStr, this has no "" default and stays null until it is set.
	 */
	@DatabaseField
	private String sugarStr;//血糖信息
	@DatabaseField
	private int uid;//user的id
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCommityStr() {
		return commityStr;
	}
	public void setCommityStr(String commityStr) {
		this.commityStr = commityStr;
	}
	public String getFoodStr() {
		return foodStr;
	}
	public void setFoodStr(String foodStr) {
		this.foodStr = foodStr;
	}
	public String getSugarStr() {
		return sugarStr;
	}
	public void setSugarStr(String sugarStr) {
		this.sugarStr = sugarStr;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
}
