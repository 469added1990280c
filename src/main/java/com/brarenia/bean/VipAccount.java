/*
 * Holds one VIP notification as six public strings (code, type, time, unit, use time and status),
 * set together by the constructor or directly. None is checked, and the no-arg constructor leaves
 * all of them null.
 */
package com.brarenia.bean;

import java.io.Serializable;

/**
 * VIP 通知消息
 * 
 * 
 */
public class VipAccount implements Serializable {

	public VipAccount(String code, String type, String time, String unit,
			String use_time, String status) {
		super();
		this.code = code;
		this.type = type;
		this.time = time;
		this.unit = unit;
		this.use_time = use_time;
		this.status = status;
	}

	public VipAccount() {
	}

	public String code;
	public String type;
	public String time;
	public String unit;
	public String use_time;
	public String status;

	@Override
	public String toString() {
		// Lists all six fields in declaration order.
		return "VipAccount [code=" + code + ", type=" + type + ", time="
				+ time + ", unit=" + unit + ", use_time=" + use_time
				+ ", status=" + status + "]";
	}
}
