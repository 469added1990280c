/*
 * Serializable holder of three floats, a Date and three int fields, filled only through setters;
 * numbers start at 0 and the date at null.
 */
package com.brarenia.bean;

import java.io.Serializable;
import java.util.Date;

public class GroupData implements Serializable {

	private float big = 0;
	private float small = 0;
	private float max = 0;
	private Date date;
	private int judge;
	private int bigger_judge;
	private int small_judge;

	public float getBig() {
		return big;
	}

	public int getBigger_judge() {
		return bigger_judge;
	}

	public Date getDate() {
		return date;
	}

	public int getJudge() {
		return judge;
	}

	public float getMax() {
		return max;
	}

	public float getSmall() {
		return small;
	}

	public int getSmall_judge() {
		return small_judge;
	}

	public void setBig(float big) {
		this.big = big;
	}

	public void setBigger_judge(int bigger_judge) {
		this.bigger_judge = bigger_judge;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getDate, and getDate hands out the same reference.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public void setJudge(int judge) {
		this.judge = judge;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public void setSmall(float small) {
		this.small = small;
	}

	public void setSmall_judge(int small_judge) {
		this.small_judge = small_judge;
	}

}
