/*
 * Serializable uid, riqi and bmi record that sorts ascending by riqi read as a whole number.
 */
package com.brarenia.bean;

import java.io.Serializable;

public class FactorData implements Serializable, Comparable<FactorData>{
	private String uid;
	private String riqi;
	private String bmi;

	public FactorData() {
		super();
	}

	public FactorData(String uid, String riqi, String bmi) {
		super();
		this.uid = uid;
		this.riqi = riqi;
		this.bmi = bmi;
	}

	/**
	 * Parses both riqi values with Integer.parseInt and subtracts, so "20" against "15" gives 5
	 * and sorts after; a null or non-numeric riqi throws NumberFormatException.
	 */
	@Override
	public int compareTo(FactorData another) {
		return Integer.parseInt(this.getRiqi())
				- Integer.parseInt(another.getRiqi());
	}

	public String getBmi() {
		return bmi;
	}

	public String getRiqi() {
		return riqi;
	}

	public String getUid() {
		return uid;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "HealthyDataB [bmi=" + bmi + ", riqi=" + riqi + ", uid=" + uid
				+ "]";
	}

}
