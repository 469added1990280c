/*
 * Carries one city name in a public field, null until assigned.
 */
package com.brarenia.bean;

public class HomeCityBean {
	public String cityName;//城市名称
}
