package com.brarenia.view;

import android.graphics.Path;
import android.graphics.Region;

import com.brarenia.util.DateUtil;

import java.util.Date;

public class Bar implements Comparable<Bar>{
	private float value;// 完全摄入量
	private float largerValue;// 超出量
	private String name;// 名字
	private Path path;
	private Region region;
	private Date date;

	/**
	 * A default bar has zero values and no date; BarGraph inserts these as filler for days without
	 * data.
	 */
	public Bar() {
		value = 0f;
		largerValue = 0f;
		
	}

	/**
	 * @return the value
	 */
	public float getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public int compareTo(Bar another) {
		// Orders by calendar day, newest first: a bar on an earlier day compares greater. Bars on
		// the same day compare equal whatever their time.
		return DateUtil.isBeforeDay(this.date,another.date) ? 1 : (DateUtil.isSameDay(this.date, another.date) ? 0 : -1);
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the path
	 */
	public Path getPath() {
		return path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(Path path) {
		this.path = path;
	}

	/**
	 * @return the region
	 */
	public Region getRegion() {
		return region;
	}

	/**
	 * @param region
	 *            the region to set
	 */
	public void setRegion(Region region) {
		this.region = region;
	}
	/**
	 * @return the largerValue
	 */
	public float getLargerValue() {
		return largerValue;
	}

	/**
	 * @param largerValue
	 *            the largerValue to set
	 */
	public void setLargerValue(float largerValue) {
		this.largerValue = largerValue;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

}
