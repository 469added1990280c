/*
 * Maps a product to an ORMLite row and can be built from one JSON object.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;

import org.json.JSONException;
import org.json.JSONObject;

public class Product extends BaseDaoEnabled<Product, Integer>
{
	@DatabaseField(id = true)
	public int nid;

	@DatabaseField
	public String type;

	@DatabaseField
	public String title;

	@DatabaseField
	public float sellPrice;

	@DatabaseField
	public int defaultQty;

	@DatabaseField
	public String body;

	@DatabaseField
	public String teaser;

	@DatabaseField
	public String imagePath;

	/**
	 * ORMLite needs this no-argument constructor to build instances when reading rows.
	 */
	public Product()
	{
		super();
	}

	/**
	 * Keys are read in order; the first missing or mistyped key throws JSONException, which is
	 * printed, leaving that field and every later one at its default (0 or null).
	 */
	public Product(JSONObject jobj)
	{

		try
		{
			nid = jobj.getInt("nid");
			type = jobj.getString("type");
			title = jobj.getString("title");
			body = jobj.getString("body");
			teaser = jobj.getString("teaser");
			// The double is narrowed to float, so precision beyond about seven digits is lost.
			sellPrice = (float) jobj.getDouble("sell_price");
			defaultQty = jobj.getInt("default_qty");
			// Only the first element's filepath is kept; an empty array throws and leaves
			// imagePath null.
			imagePath = jobj.getJSONArray("field_product_image").getJSONObject(0).getString("filepath");

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
