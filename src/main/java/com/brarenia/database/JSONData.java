/*
 * Caches one JSON string per caller-chosen tag as an ORMLite row, with uid and two extra tag
 * columns; saving the same tag again addresses the same row.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

public class JSONData {
	@DatabaseField(id = true)
	public String tag;

	@DatabaseField
	public String jsonData;

	@DatabaseField
	public int uid;

	@DatabaseField
	public String tag1;

	@DatabaseField
	public String tag2;

	public JSONData() {
	}

	public JSONData(String tag, String tag1, String tag2, int uid,
			String jsonData) {
		super();
		this.tag = tag;
		this.tag1 = tag1;
		this.tag2 = tag2;
		this.uid = uid;
		this.jsonData = jsonData;
	}

}
