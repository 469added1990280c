/*
 * Serializable food record of five strings that sorts ascending by id read as an integer.
 */
package com.brarenia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so field changes alter the derived version and break loading
 * older serialized copies.
 */
@SuppressWarnings("serial")
public class LfoodInfo implements Serializable, Comparable<LfoodInfo> {
	private String id;
	private String nid;
	private String food_name;
	private String picture;
	private String created;

	public LfoodInfo() {
		super();
	}

	public LfoodInfo(String id, String nid, String food_name, String picture,
			String created) {
		super();
		this.id = id;
		this.nid = nid;
		this.food_name = food_name;
		this.picture = picture;
		this.created = created;
	}

	/**
	 * Both ids go through Integer.parseInt before subtracting, so "10" sorts after "9" as a number
	 * would; ids "7" and "3" give 4, placing 3 first. A null or non-numeric id on either side
	 * throws NumberFormatException.
	 */
	@Override
	public int compareTo(LfoodInfo another) {
		int otherId = Integer.parseInt(another.getId());
		int myId = Integer.parseInt(getId());

		return myId - otherId;
	}

	public String getCreated() {
		return created;
	}

	public String getFood_name() {
		return food_name;
	}

	public String getId() {
		return id;
	}

	public String getNid() {
		return nid;
	}

	public String getPicture() {
		return picture;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	@Override
	public String toString() {
		return "LfoodInfo [id=" + id + ", nid=" + nid + ", food_name="
				+ food_name + ", picture=" + picture + ", created=" + created
				+ "]";
	}

}
