/*
 * Serializable holder for one restaurant of the nearby list, with fields under the server's
 * snake_case names. Every value is kept as text, and food_list holds each food's raw JSON.
 */
package com.brarenia.bean;

import java.io.Serializable;

/**
 * A restaurant of the nearby-restaurant list, as the server sends it; food_list holds each food's
 * JSON text.
 */
public class BussinessBean implements Serializable {

	private String name;
	/**
	 * The shop id is kept as text, so no numeric form is assumed.
	 */
	private String shop_id;
	private String address;
	private String business_hours;
	private String type;
	/**
	 * The fee, minimum order and score stay strings; a caller has to parse them before doing
	 * arithmetic.
	 */
	private String delivery_fee;
	private String min_consumption;
	private String score;
	/**
	 * Coordinates are strings too and need parsing before any map use.
	 */
	private String lat;
	private String lon;
	private String expected_arrival_time;
	private String url;
	/**
	 * Null until set; getFood_list hands out this same array, so a caller's changes show in the
	 * bean.
	 */
	private String[] food_list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBusiness_hours() {
		return business_hours;
	}

	public void setBusiness_hours(String business_hours) {
		this.business_hours = business_hours;
	}

	/**
	 * type, delivery_fee, min_consumption, expected_arrival_time and url have setters only;
	 * nothing in this class reads them back.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setDelivery_fee(String delivery_fee) {
		this.delivery_fee = delivery_fee;
	}

	public void setMin_consumption(String min_consumption) {
		this.min_consumption = min_consumption;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setExpected_arrival_time(String expected_arrival_time) {
		this.expected_arrival_time = expected_arrival_time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String[] getFood_list() {
		return food_list;
	}

	public void setFood_list(String[] food_list) {
		this.food_list = food_list;
	}
}
