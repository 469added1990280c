/*
 * Holds one plan entry as five strings, keyed by date, with plain getters and setters. It does not
 * extend BaseDaoEnabled, so a separate Dao must save it, and Serializable lets instances be
 * serialized whole.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Scheme implements Serializable
{

	/**
	 * As the primary key, the date string allows one row per distinct value; saving another with
	 * the same date replaces or conflicts with the first.
	 */
	@DatabaseField(id = true)
	String date;
	@DatabaseField
	String type;
	@DatabaseField
	String schedules;
	@DatabaseField
	String food;
	@DatabaseField
	String supplement;

	public String getDate()
	{
		return date;
	}

	public String getFood()
	{
		return food;
	}

	public String getSchedules()
	{
		return schedules;
	}

	public String getSupplement()
	{
		return supplement;
	}

	public String getType()
	{
		return type;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setFood(String food)
	{
		this.food = food;
	}

	public void setSchedules(String schedules)
	{
		this.schedules = schedules;
	}

	public void setSupplement(String supplement)
	{
		this.supplement = supplement;
	}

	public void setType(String type)
	{
		this.type = type;
	}

}
