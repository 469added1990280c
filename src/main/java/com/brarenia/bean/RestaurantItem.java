/*
 * Holds one restaurant record as a serializable bean: public fields for address, price, ratings,
 * scores, coordinates, categories, coupons and deals, each with a getter and setter that only read
 * or assign the field. Because the fields are public, callers may bypass the accessors, and both
 * routes touch the same storage. Nothing is checked or defaulted, so reference fields start null,
 * numbers start at zero and isReserved starts false. Arrays are stored and returned as the same
 * reference, so changing a returned array changes this record.
 */
package com.brarenia.bean;

import java.io.Serializable;

public class RestaurantItem implements Serializable {

	/**
	 * Elements are DealItem, declared at the bottom of this class, which has no fields, so an
	 * element carries no data beyond being present or null.
	 */
	public DealItem[] deal ;
	public String address;
	public int avg_price;
	/**
	 * Held as a float, while the three scores below are held as doubles.
	 */
	public float avg_rating ;
	public String rating_img_url;
	public String branch_name;
	public int business_id;
	public String bussiness_img_url;
	public String bussiness_url; 
	public String reserv_url;
	public String photolist_url;
	public String[] categories;
	public String city;
	public String[] coupons;
	public double decoration_score ;
	public int distance ;
	public double latitude ;
	public double longitude;
	public String[] region;
	public double service_score;
	public String telephone;
	public double product_score ;
	public String[] likefoods ;
	public String name ;
	/**
	 * Read through getIsReserved rather than an isReserved-style getter; the setter keeps the same
	 * name pattern.
	 */
	public boolean isReserved ;
	
	
	public boolean getIsReserved() {
		return isReserved;
	}
	public void setIsReserved(boolean isReserved) {
		this.isReserved = isReserved;
	}
	public String getAddress() {
		return address;
	}
	public int getAvg_price() {
		return avg_price;
	}
	public float getAvg_rating() {
		return avg_rating;
	}
	public String getBranch_name() {
		return branch_name;
	}
	public int getBusiness_id() {
		return business_id;
	}
	
	public String[] getCategories() {
		return categories;
	}
	public String getCity() {
		return city;
	}
	public String[] getCoupons() {
		return coupons;
	}
	public DealItem[] getDeal() {
		return deal;
	}
	public double getDecoration_score() {
		return decoration_score;
	}
	public int getDistance() {
		return distance;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String[] getRegion() {
		return region;
	}
	public double getService_score() {
		return service_score;
	}

	public String getRating_img_url() {
		return rating_img_url;
	}
	public String getBussiness_img_url() {
		return bussiness_img_url;
	}
	public void setBussiness_img_url(String bussiness_img_url) {
		this.bussiness_img_url = bussiness_img_url;
	}
	public void setRating_img_url(String rating_img_url) {
		this.rating_img_url = rating_img_url;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAvg_price(int avg_price) {
		this.avg_price = avg_price;
	}
	public void setAvg_rating(float avg_rating) {
		this.avg_rating = avg_rating;
	}
	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}
	public void setBusiness_id(int business_id) {
		this.business_id = business_id;
	}
	/**
	 * Keeps the caller's array itself, so later edits to that array show through getCategories.
	 */
	public void setCategories(String[] categories) {
		this.categories = categories;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCoupons(String[] coupons) {
		this.coupons = coupons;
	}
	public void setDeal(DealItem[] deal) {
		this.deal = deal;
	}
	public void setDecoration_score(double decoration_score) {
		this.decoration_score = decoration_score;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setRegion(String[] region) {
		this.region = region;
	}
	public void setService_score(double service_score) {
		this.service_score = service_score;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public double getProduct_score() {
		return product_score;
	}
	public void setProduct_score(double product_score) {
		this.product_score = product_score;
	}
	public String[] getLikefoods() {
		return likefoods;
	}
	public void setLikefoods(String[] likefoods) {
		this.likefoods = likefoods;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Serializable so that a non-null deal array can be written when the enclosing record is
	 * serialized; Java serialization rejects array elements that are not serializable.
	 */
	public static class DealItem implements Serializable {
	}
}
