/*
 * Wraps one public int, clockRate, which starts at 0.
 */
package com.brarenia.bean;

public class RateClockData {
	public int clockRate;
}
