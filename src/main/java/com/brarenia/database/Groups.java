/*
 * Holds one group as ORMLite-persisted text columns that can also be serialized and sorted.
 * Equality and hashing both rest on nid, while the natural ordering parses created as a number so
 * that newer groups sort first. The count fields and groupindex start as empty strings rather than
 * null.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Groups implements Serializable, Comparable<Groups>{

	/**
	 * Fixed value, so serialized Groups stay readable as long as the fields stay compatible.
	 */
	public static final long	serialVersionUID	= 1L;

	public Groups() {
	}

	public Groups(String nid, String title, String desc, String name,
			String img_url, String created, String flag_status,String member_count,
			String topic_count, String groupindex) {
		super();
		this.nid = nid;
		this.title = title;
		this.desc = desc;
		this.name = name;
		this.img_url = img_url;
		this.created = created;
		this.flag_status = flag_status;
		this.member_count = member_count;
		this.topic_count = topic_count;
		this.groupindex = groupindex;

	}

	// newest first by creation time
	@Override
	public int compareTo(Groups another) {
		// Both created values must parse as decimal longs; null or non-numeric text throws
		// NumberFormatException. Example: created 200 against 100 compares 100 with 200, giving a
		// negative result, so 200 sorts first.
		return Long.compare(Long.parseLong(another.created), Long
				.parseLong(created));
	}

	/**
	 * Expects a non-null Groups argument and a non-null nid on this object; otherwise the cast or
	 * the equals call throws.
	 */
	@Override
	public boolean equals(Object o) {
		Groups g = (Groups) o;
		return nid.equals(g.nid);
	}

	public String getNid() {
		return nid;
	}

	@Override
	public int hashCode() {
		return nid == null ? 0 : nid.hashCode();
	}

	/**
	 * Leaves out member_count, topic_count and groupindex.
	 */
	@Override
	public String toString() {
		return "Groups [created=" + created + ", desc=" + desc
				+ ", flag_status=" + flag_status + ", img_url=" + img_url
				+ ", name=" + name + ", nid=" + nid + ", title=" + title + "]";
	}

	/**
	 * These four start as empty strings, while the later fields start null.
	 */
	@DatabaseField
	public String	flag_status		= "";
	
	@DatabaseField
	public String	member_count	= "";
	
	@DatabaseField
	public String	topic_count	= "";

	@DatabaseField
	public String	groupindex		= "";

	@DatabaseField
	public String	nid;

	@DatabaseField
	public String	title;

	@DatabaseField
	public String	desc;

	@DatabaseField
	public String	name;

	@DatabaseField
	public String	img_url;

	@DatabaseField
	public String	created;
}
