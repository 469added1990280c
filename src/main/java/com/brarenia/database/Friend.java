/*
 * Maps three text columns through ORMLite, with name as the primary key.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

public class Friend {

	@DatabaseField
	String	alias;

	@DatabaseField(id=true)
	String	name;
	
	@DatabaseField
	String	picture;

}
