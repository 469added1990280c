/*
 * Records one sport session as an ORMLite row: times and locations as strings, energy, duration,
 * speeds, heart rates, step data, altitude and distance as numbers, each reached through a getter
 * and setter. Being Serializable, a whole session can be serialized as one object.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Sport implements Serializable {
	/**
	 * With generatedId the database assigns the key when the row is created; a new object holds 0
	 * until then.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Stored as text; the format is whatever callers write, and no parsing happens here.
	 */
	@DatabaseField
	private String date;
	
	@DatabaseField
	private String name;

	@DatabaseField
	private int energy;

	/**
	 * Plain int column; nothing here links it to another table.
	 */
	@DatabaseField
	private int uid;

	@DatabaseField
	private int duration;

	@DatabaseField
	private float altitude;

	@DatabaseField
	private float minSpeed;

	@DatabaseField
	private float maxSpeed;

	@DatabaseField
	private int maxHr;

	@DatabaseField
	private int minHr;
	
	@DatabaseField
	private int averageHr;

	@DatabaseField
	private float averageSpeed;

	@DatabaseField
	private int stepLength;

	@DatabaseField
	private int stepCount;

	@DatabaseField
	private float distance;

	/**
	 * Free text column; the structure of the stored locations is decided by callers.
	 */
	@DatabaseField
	private String locationStr;

	/**
	 * Start and end locations are separate strings from locationStr and are not derived from it
	 * here.
	 */
	@DatabaseField
	private String startLoc;

	@DatabaseField
	private String endLoc;
	
	/**
	 * Text, like date, so comparing two sessions by end time means comparing strings unless
	 * callers parse them.
	 */
	@DatabaseField
	private String endTime;

	public String getLocationStr() {
		return locationStr;
	}

	public void setLocationStr(String locationStr) {
		this.locationStr = locationStr;
	}

	public int getId() {
		return id;
	}

	/**
	 * Setting the id by hand before a create lets the database choose anyway, since the column is
	 * generated; setting it before an update selects which row changes.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public float getMinSpeed() {
		return minSpeed;
	}

	public void setMinSpeed(float minSpeed) {
		this.minSpeed = minSpeed;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getMaxHr() {
		return maxHr;
	}

	public void setMaxHr(int maxHr) {
		this.maxHr = maxHr;
	}

	public int getMinHr() {
		return minHr;
	}

	public void setMinHr(int minHr) {
		this.minHr = minHr;
	}

	public int getAverageHr() {
		return averageHr;
	}

	public void setAverageHr(int averageHr) {
		this.averageHr = averageHr;
	}

	public float getAverageSpeed() {
		return averageSpeed;
	}

	public float getAltitude() {
		return altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public void setAverageSpeed(float averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public int getStepLength() {
		return stepLength;
	}

	public void setStepLength(int stepLength) {
		this.stepLength = stepLength;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getStartLoc() {
		return startLoc;
	}

	public void setStartLoc(String startLoc) {
		this.startLoc = startLoc;
	}

	public String getEndLoc() {
		return endLoc;
	}

	public void setEndLoc(String endLoc) {
		this.endLoc = endLoc;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
