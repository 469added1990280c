/*
 * Serializable record of seven public string fields, read and written directly with no accessors,
 * defaults or checks.
 */
package com.brarenia.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ExpertVipAccount implements Serializable {

	public String amount;
	public String code;
	public String left_amount; // 剩余次数
	public String name;
	public String status;
	public String unit; // 单位
	public String use_time;//上次使用时间

}
