/*
 * Maps a single text column, name, through ORMLite; it is also the primary key.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

public class FriendRequest {

	@DatabaseField(id=true)
	String name;
}
