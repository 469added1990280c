package com.brarenia.bean;

/**
 * One point of a supplement chart: a value and its time (date_times, a number in text). Ordered
 * by time.
 */
public class FactorTime implements Comparable {

	private String value;
	private String date_times;
	
	public FactorTime() {
		super();
	}

	public FactorTime(String value, String date_times) {
		this.value = value;
		this.date_times = date_times;
	}

	public String getValue() {
		return value;
	}

	public String getDate_times() {
		return date_times;
	}
	
	@Override
	public int compareTo(Object another) {
		FactorTime otherFTime = (FactorTime) another;
		long nextTime = Long.parseLong(otherFTime.date_times);
		long tTime = Long.parseLong(date_times);
		return tTime < nextTime ? -1 : (tTime == nextTime ? 0 : 1);
	}


	@Override
	public String toString() {
		return "FactorTime [value=" + value + ", time=" + date_times + "]";
	}

}
