/*
 * Pairs a province name with its city list; both start null.
 */
package com.brarenia.bean;

import java.util.ArrayList;

public class HomeProvinceBean {
	public String provinceName;//省名称
	public ArrayList<HomeCityBean> cities;//城市列表
}
