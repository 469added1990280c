/*
 * Describes one sport entry: type, name, date, day slot, duration, kcal amount and a plan flag,
 * all kept as strings. The constructor and setSportAmount both cut sportAmount to two decimals.
 * compareTo orders tracks by their day slot. equals and hashCode both leave out sportDate, so two
 * entries on different dates but otherwise alike count as the same.
 */
package com.brarenia.bean;

/**
 * 运动计划
 * 
 * 
 */
public class SportTrack implements Comparable {

	public SportTrack() {
	}

	public SportTrack(String sportType, String sportName, String sportDate,
			String dayOfWeek, String sportDuration, String sportAmount,
			String isPlan) {
		super();
		this.sportType = sportType;
		this.sportName = sportName;
		this.sportDate = sportDate;
		this.dayOfWeek = dayOfWeek;
		this.sportDuration = sportDuration;
		this.sportAmount = sportAmount;
		// keep at most two digits after the decimal point
		if (this.sportAmount.contains(".") && this.sportAmount.length()-this.sportAmount.indexOf(".")>3) {
			// Truncates rather than rounds: for "123.4567", indexOf gives 3, length minus 3 is 5,
			// which is above 3, so substring(0, 6) gives "123.45". "1.5" gives 3 minus 1, which is
			// 2, and stays as is. A null amount throws NullPointerException at contains.
			this.sportAmount= this.sportAmount.substring(0, this.sportAmount.indexOf(".")+3);
		}
		this.isPlan = isPlan;
	}

	/**
	 * 运动类型
	 */
	private String sportType;
	
	/**
	 * 运动名称
	 */
	private String sportName;

	/**
	 * 运动日期
	 */
	private String sportDate;

	/**
	 * 一周中某天
	 */
	private String dayOfWeek;

	/**
	 * 运动时间
	 */
	private String sportDuration;

	/**
	 * 运动kcal
	 */
	private String sportAmount;

	/**
	 * Has no setter, so only the seven-argument constructor gives it a value.
	 */
	private String isPlan;

	public final String getSportType() {
		return sportType;
	}

	public final void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public final String getSportName() {
		return sportName;
	}

	public final void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public final String getDayOfWeek() {
		return dayOfWeek;
	}

	public final void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	/**
	 * A one-character dayOfWeek is parsed as a digit on both sides, so the other track must use
	 * the same form or parseInt throws. Longer values are ordered 早餐, 午餐, 晚餐, then 零食, and that
	 * branch returns 0 for equal names.
	 */
	@Override
	public int compareTo(Object other) {
		SportTrack st = (SportTrack) other;
		// The branch is chosen by this track's length alone, and the cast above throws
		// ClassCastException for an object that is not a SportTrack.
		if (this.dayOfWeek.length() == 1) {
			int thisDay = Integer.parseInt(this.dayOfWeek);
			int otherDay = Integer.parseInt(st.dayOfWeek);
			// Single digits keep the result between -9 and 9.
			return thisDay - otherDay;
		} else {
			String otherDay = st.dayOfWeek;
			String thisDay = this.dayOfWeek;
			if (thisDay.equals(otherDay)) {
				return 0;
			} else if ("早餐".equals(otherDay)) {
				return 1;
			} else if ("午餐".equals(otherDay) && !"早餐".equals(thisDay)) {
				return 1;
			} else if ("晚餐".equals(otherDay) && "零食".equals(thisDay)) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	public final String getSportDuration() {
		return sportDuration;
	}

	public final void setSportDuration(String sportDuration) {
		this.sportDuration = sportDuration;
	}

	public final String getSportAmount() {
		return sportAmount;
	}

	public final void setSportAmount(String sportAmount) {
		this.sportAmount = sportAmount;
		// Applies the same two-decimal cut as the constructor, so setting "2.999" stores "2.99".
		if (this.sportAmount.contains(".") && this.sportAmount.length()-this.sportAmount.indexOf(".")>3) {
			this.sportAmount= this.sportAmount.substring(0, this.sportAmount.indexOf(".")+3);
		}
	}

	@Override
	public String toString() {
		return "SportTrack [dayOfWeek=" + dayOfWeek + ", isPlan=" + isPlan
				+ ", sportAmount=" + sportAmount + ", sportDuration="
				+ sportDuration + ", sportName=" + sportName + ", sportType="
				+ sportType + "]";
	}

	@Override
	public boolean equals(Object o) {
		// Compares toString output, so any object whose text matches counts as equal, sportDate is
		// ignored, and a null argument throws NullPointerException.
		return this.toString().equals(o.toString());
	}

	public final String getIsPlan() {
		return isPlan;
	}

	@Override
	public int hashCode() {
		// Uses the same six fields that toString shows, so objects equal under equals get the same
		// hash.
		return (sportType+sportName+dayOfWeek+sportDuration+sportAmount+isPlan).hashCode();
	}

	
}
