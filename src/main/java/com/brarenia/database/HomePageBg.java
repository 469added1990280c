/*
 * Stores one home-page background entry as an ORMLite row with a generated id, two picture
 * strings, a text and a date string; toString prints every field except date.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class HomePageBg implements Serializable {
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String pic1;

	@DatabaseField
	public String pic2;

	@DatabaseField
	public String text;

	@DatabaseField
	public String date;

	@Override
	public String toString() {
		return "HomePageBg{" +
				"id=" + id +
				", pic1='" + pic1 + '\'' +
				", pic2='" + pic2 + '\'' +
				", text='" + text + '\'' +
				'}';
	}
}
