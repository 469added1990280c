/*
 * Persists a name–value string pair keyed by name, so each name has at most one row.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;

public class SimpleData extends BaseDaoEnabled<SimpleData, String>
{
	@DatabaseField(id = true)
	String name;
	@DatabaseField
	String value;
}
