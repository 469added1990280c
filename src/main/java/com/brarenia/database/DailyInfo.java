/*
 * Per-day progress record persisted by ORMLite and keyed by the date string. It holds level, day
 * and week counters, blood-sugar scores, body measurements, targets and actual values for food,
 * carbohydrate and activity, and overall totals. Every value, numbers included, is stored and
 * returned as a string, so callers must parse before arithmetic. Access goes through plain getters
 * and setters, while goals, start_weight, weight_history, weight and date are also public fields.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class DailyInfo implements Serializable {

    /**
     * id=false only restates the default. goals is an ordinary column, and the key is date further
     * down.
     */
    @DatabaseField(id=false)
	public String goals;
	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}
	/**
	 * Fields without the public modifier, starting with this one, can be reached outside the
	 * package only through their accessors.
	 */
	@DatabaseField
	String level;// 初级,中级,高级,
	@DatabaseField
	String day;// 第 几 天
	@DatabaseField
	String week;// 第 几 周
	@DatabaseField
	String nowDay;
	
	@DatabaseField
	String need_day;
	//血糖
	
	@DatabaseField
	String sugar_point; // 目标血糖值
	@DatabaseField
	String sugar_point_eaten;//吃糖得分
	@DatabaseField
	String total_point;//总得分
	
	@DatabaseField
	String hips; // 臀围
	@DatabaseField
	public String start_weight; // 初始体重
	@DatabaseField
    public
	String weight_history;
	@DatabaseField
    public
	String weight;//第天体重值
	@DatabaseField
	String prediabetes_level;
	//饮食
	@DatabaseField
	String food_tartget; // 目标饮食摄入
	@DatabaseField
	String food_real;// 实际饮食摄入
	
	@DatabaseField
	String carb;//碳水化合物目标摄入
	@DatabaseField
	String carb_eaten;//碳水化合物计算值
	
	@DatabaseField
	String pa_target;// 目标运动消耗
	@DatabaseField
	String pa_real;// 实际运动消耗
	@DatabaseField
	String pedo;// 记步器
	@DatabaseField
	String waistline; //腰围
		@DatabaseField
		String change;
		@DatabaseField
		String  change_weight;
	/**
	 * Stored as text rather than as a Date column, so ORMLite does no time conversion and callers
	 * parse whatever format they wrote.
	 */
	@DatabaseField
	String last_use_time;
	
	@DatabaseField
	String total_target;// 总目标
	@DatabaseField
	String total_real;// 总实际
	/**
	 * As the primary key, this allows only one row per date string. Two DailyInfo objects with the
	 * same date refer to the same row, so saving the second replaces or clashes with the first
	 * rather than adding a day.
	 */
	@DatabaseField(id=true)
	public String date;//当天的时间
	/**
	 * ORMLite needs this no-argument constructor to build objects from rows; super() adds nothing
	 * beyond Object's constructor.
	 */
	public DailyInfo() {
		super();
	}
	
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getNowDay() {
		return nowDay;
	}
	public void setNowDay(String nowDay) {
		this.nowDay = nowDay;
	}
	public String getNeed_day() {
		return need_day;
	}
	public void setNeed_day(String need_day) {
		this.need_day = need_day;
	}
	public String getSugar_point() {
		return sugar_point;
	}
	public void setSugar_point(String sugar_point) {
		this.sugar_point = sugar_point;
	}
	public String getSugar_point_eaten() {
		return sugar_point_eaten;
	}
	public void setSugar_point_eaten(String sugar_point_eaten) {
		this.sugar_point_eaten = sugar_point_eaten;
	}
	public String getTotal_point() {
		return total_point;
	}
	public void setTotal_point(String total_point) {
		this.total_point = total_point;
	}
	public String getHips() {
		return hips;
	}
	public void setHips(String hips) {
		this.hips = hips;
	}
	public String getStart_weight() {
		return start_weight;
	}
	public void setStart_weight(String start_weight) {
		this.start_weight = start_weight;
	}
	public String getWeight_history() {
		return weight_history;
	}
	public void setWeight_history(String weight_history) {
		this.weight_history = weight_history;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getPrediabetes_level() {
		return prediabetes_level;
	}
	public void setPrediabetes_level(String prediabetes_level) {
		this.prediabetes_level = prediabetes_level;
	}
	public String getFood_tartget() {
		return food_tartget;
	}
	public void setFood_tartget(String food_tartget) {
		this.food_tartget = food_tartget;
	}
	public String getFood_real() {
		return food_real;
	}
	public void setFood_real(String food_real) {
		this.food_real = food_real;
	}
	public String getPa_target() {
		return pa_target;
	}
	public void setPa_target(String pa_target) {
		this.pa_target = pa_target;
	}
	public String getPa_real() {
		return pa_real;
	}
	public void setPa_real(String pa_real) {
		this.pa_real = pa_real;
	}
	public String getLast_use_time() {
		return last_use_time;
	}
	public void setLast_use_time(String last_use_time) {
		this.last_use_time = last_use_time;
	}
	public String getTotal_target() {
		return total_target;
	}
	public void setTotal_target(String total_target) {
		this.total_target = total_target;
	}
	public String getTotal_real() {
		return total_real;
	}
	public void setTotal_real(String total_real) {
		this.total_real = total_real;
	}

	public String getPedo() {
		return pedo;
	}

	public void setPedo(String pedo) {
		this.pedo = pedo;
	}

	public String getWaistline() {
		return waistline;
	}

	public void setWaistline(String waistline) {
		this.waistline = waistline;
	}

	/**
	 * Returns the primary key value, the same string that identifies this day's row.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCarb() {
		return carb;
	}

	public void setCarb(String carb) {
		this.carb = carb;
	}

	public void setCarb_eaten(String carb_eaten) {
		this.carb_eaten = carb_eaten;
	}

	public String getCarb_eaten() {
		return carb_eaten;
	}

	/**
	 * From here to the end of the class each setter comes before its getter; the order has no
	 * effect.
	 */
	public void setChange_weight(String change_weight) {
		this.change_weight = change_weight;
	}

	public String getChange_weight() {
		return change_weight;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getChange() {
		return change;
	}
}
