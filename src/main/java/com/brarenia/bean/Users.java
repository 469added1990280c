/*
 * Holds one user entry (id, name, image URL and follow value) as public strings; only username has
 * a getter, and the rest are read directly.
 */
package com.brarenia.bean;

import java.io.Serializable;

public class Users implements Serializable {
	/**
	 * Stores the four values as given, with no checks.
	 */
	public Users(String uid, String username, String img_url, String follow) {
		super();
		this.uid = uid;
		this.username = username;
		this.img_url = img_url;
		this.follow = follow;
	}

	public Users() {
	}

	public String uid;
	public String username;
	public String img_url;
	public String follow;

	public String getUsername() {
		return username;
	}

	@Override
	public String toString() {
		return "Users [follow=" + follow + ", img_url=" + img_url + ", uid="
				+ uid + ", username=" + username + "]";
	}

}
