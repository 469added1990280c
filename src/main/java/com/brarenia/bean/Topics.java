/*
 * Carries one discussion topic (id, title, created time, author, image, group, body, share
 * settings and comment count) between Android components as a Parcelable, and also as a
 * Serializable. writeToParcel and the Parcel constructor move all thirteen fields in one fixed
 * order, and CREATOR is what the platform calls to rebuild instances. getCreated maps a missing
 * time to "0"; equals builds on that, and compareTo parses the value to sort topics by creation
 * time.
 */
package com.brarenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Topics implements Parcelable ,Serializable , Comparable<Topics> {

	/**
	 * Must read fields in exactly the order writeToParcel writes them. Adding a field means
	 * changing both methods together.
	 */
	public Topics(Parcel p) {
		this.nid = p.readString();
		this.title = p.readString();
		this.created = p.readString();
		this.name = p.readString();
		this.img_url = p.readString();
		this.groupid = p.readString();
		this.groupname = p.readString();
		this.body = p.readString();
		this.share_flag = p.readString();
		this.share_type = p.readString();
		this.share_url = p.readString();
		this.share_thumburl = p.readString();
		this.comment_count = p.readString();
	}

	/**
	 * Returns the same shared CREATOR instance as the static field.
	 */
	public static Parcelable.Creator<Topics> getCreator() {
		return CREATOR;
	}

	/**
	 * Unlike most fields below, nid and groupid start null, so the no-arg constructor leaves them
	 * unset.
	 */
	private String nid;
	private String title = "";
	private String created = "0";
	private String name = "";
	private String img_url = "";
	private String groupid;
	private String groupname = "";
	private String body = "";
	private String share_flag = "0";
	private String share_type = "";
	private String share_url = "";
	private String share_thumburl = "";
	/**
	 * Public and not set by either field constructor; it keeps "0" unless assigned or read from a
	 * Parcel, and neither toString nor equals uses it.
	 */
	public String comment_count = "0";

	public Topics() {

	}

	/**
	 * Leaves the four share fields at their defaults, "0" for share_flag and "" for the rest.
	 */
	public Topics(String nid, String title, String created, String name,
			String img_url, String groupid, String groupname, String body) {
		this.nid = nid;
		this.title = title;
		this.created = created;
		this.name = name;
		this.img_url = img_url;
		this.groupid = groupid;
		this.groupname = groupname;
		this.body = body;
	}

	public Topics(String nid, String title, String created, String name,
			String img_url, String groupid, String groupname, String body,
			String share_flag, String share_type, String share_url,
			String share_thumburl) {
		this.nid = nid;
		this.title = title;
		this.created = created;
		this.name = name;
		this.img_url = img_url;
		this.groupid = groupid;
		this.groupname = groupname;
		this.body = body;
		this.share_flag = share_flag;
		this.share_type = share_type;
		this.share_url = share_url;
		this.share_thumburl = share_thumburl;
	}

	/**
	 * @return the nid
	 */
	public String getNid() {
		return nid;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the created time, "0" when missing
	 */
	public String getCreated() {
		// Maps both null and the literal text "null" to "0", so "null" reads back as "0"; the raw
		// field is unchanged.
		return created != null && !created.equals("null") ? created : "0";
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the img_url
	 */
	public String getImg_url() {
		return img_url;
	}

	/**
	 * @param nid
	 *            the nid to set
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param created
	 *            the created to set
	 */
	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param img_url
	 *            the img_url to set
	 */
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	/**
	 * @return the groupname
	 */
	public String getGroupname() {
		return groupname;
	}

	/**
	 * @param groupname
	 *            the groupname to set
	 */
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	/**
	 * @return the groupid
	 */
	public String getGroupid() {
		return groupid;
	}

	/**
	 * @param groupid
	 *            the groupid to set
	 */
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Leaves out the share fields and comment_count.
		return "Topics [body=" + body + ", created=" + created + ", groupid="
				+ groupid + ", groupname=" + groupname + ", img_url=" + img_url
				+ ", name=" + name + ", nid=" + nid + ", title=" + title + "]";
	}

	public String getShare_flag() {
		return share_flag;
	}

	public void setShare_flag(String share_flag) {
		this.share_flag = share_flag;
	}

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_thumburl() {
		return share_thumburl;
	}

	public void setShare_thumburl(String share_thumburl) {
		this.share_thumburl = share_thumburl;
	}

	/**
	 * Android finds this creator through the public static field named CREATOR; newArray only
	 * allocates an empty array of the given size.
	 */
	public static final Parcelable.Creator<Topics> CREATOR = new Parcelable.Creator<Topics>() {

		@Override
		public Topics createFromParcel(Parcel p) {
			return new Topics(p);
		}

		@Override
		public Topics[] newArray(int size) {
			return new Topics[size];
		}

	};

	@Override
	public int describeContents() {
		// Returns 0, stating that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Casts without a type check and compares five fields through their getters; created goes
		// through getCreated, so null, "null" and "0" all match, while a null nid on the argument
		// throws NullPointerException.
		Topics t = (Topics) o;
		return t.getNid().equals(this.getNid())
				&& t.getCreated().equals(this.getCreated())
				&& t.getTitle().equals(this.getTitle())
				&& t.getName().equals(this.getName())
				&& t.getImg_url().equals(this.getImg_url());
	}

	@Override
	public int compareTo(Topics t) {
		// Sorts ascending by creation time: "1700" against "1650" gives 50. A created value that
		// is not a number throws NumberFormatException.
		return (int) (Long.parseLong(this.getCreated()) - Long.parseLong(t
				.getCreated()));
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		// Writes the raw fields, so a null created stays null after a round trip and is masked
		// only by getCreated.
		p.writeString(nid);
		p.writeString(title);
		p.writeString(created);
		p.writeString(name);
		p.writeString(img_url);
		p.writeString(groupid);
		p.writeString(groupname);
		p.writeString(body);
		p.writeString(share_flag);
		p.writeString(share_type);
		p.writeString(share_url);
		p.writeString(share_thumburl);
		p.writeString(comment_count);
	}

}
