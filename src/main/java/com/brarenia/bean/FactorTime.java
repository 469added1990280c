package com.brarenia.bean;

/**
 * Holds no fields. The constructor sets nothing.
 */
public class FactorTime implements Comparable {
	
	public FactorTime() {
		super();
	}
	
	@Override
	public int compareTo(Object another) {
		FactorTime otherFTime = (FactorTime) another;
		long nextTime = Long.parseLong(null);
		long tTime = Long.parseLong(null);
		return (int) (tTime - nextTime);
	}


	/**
	 * Always prints the same fixed text.
	 */
	@Override
	public String toString() {
		return "FactorTime [value=" + 0 + ", time=" + null + "]";
	}

}
