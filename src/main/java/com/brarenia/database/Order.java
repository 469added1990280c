/*
 * Stores one order row through ORMLite; extending BaseDaoEnabled lets an instance create, update
 * or refresh itself once its Dao has been set.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;

import java.util.Date;

public class Order extends BaseDaoEnabled<Order, Integer>
{
	/**
	 * The key is supplied by the caller, not generated by the database.
	 */
	@DatabaseField(id = true)
	public int id;
	
	@DatabaseField
	public Date created;
	
	@DatabaseField
	public Date modified;
	
	/**
	 * ORMLite stores enum fields by constant name by default, so renaming a constant breaks rows
	 * already saved.
	 */
	@DatabaseField
	public CurrencyEnum currency;
	
	@DatabaseField
	public StatusEnum status;

	@DatabaseField
	public float total;
	
	@DatabaseField
	public int productCount;

	@DatabaseField
	public String productsStr;

	public enum CurrencyEnum
	{
		CNY
	}

	public enum StatusEnum
	{
		canceled, completed, in_checkout, pending, processing
	}

}
