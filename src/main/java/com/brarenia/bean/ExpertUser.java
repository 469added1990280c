/*
 * Serializable record of one user profile with ten string fields, built empty and filled by
 * setters or set in one call through the full constructor. Every value, including comment_count,
 * stays text with no parsing or checks, and toString prints all ten for logging.
 */
package com.brarenia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived version and older
 * serialized copies stop loading.
 */
@SuppressWarnings("serial")
public class ExpertUser implements Serializable {

	private String uid;
	private String username;
	private String user_pic;
	private String title;
	private String institute;
	private String occupation;
	private String organization;
	private String speciality;
	/**
	 * Kept as text; callers must parse it before comparing or adding, and a null or non-numeric
	 * value is possible.
	 */
	private String comment_count;
	private String another;

	public ExpertUser() {
		super();
	}

	/**
	 * Parameters match field order; all ten are strings, so a swapped pair such as occupation and
	 * organization compiles unnoticed.
	 */
	public ExpertUser(String uid, String username, String user_pic,
			String title, String institute, String occupation,
			String organization, String speciality, String comment_count,
			String another) {
		super();
		this.uid = uid;
		this.username = username;
		this.user_pic = user_pic;
		this.title = title;
		this.institute = institute;
		this.occupation = occupation;
		this.organization = organization;
		this.speciality = speciality;
		this.comment_count = comment_count;
		this.another = another;
	}

	public String getAnother() {
		return another;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getInstitute() {
		return institute;
	}

	public String getOccupation() {
		return occupation;
	}

	public String getOrganization() {
		return organization;
	}

	public String getSpeciality() {
		return speciality;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_pic() {
		return user_pic;
	}

	public String getUsername() {
		return username;
	}

	public void setAnother(String another) {
		this.another = another;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setInstitute(String institute) {
		this.institute = institute;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_pic(String user_pic) {
		this.user_pic = user_pic;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Null fields print as the text null rather than being skipped.
		return "ExpertUser [uid=" + uid + ", username=" + username
				+ ", user_pic=" + user_pic + ", title=" + title
				+ ", institute=" + institute + ", occupation=" + occupation
				+ ", organization=" + organization + ", speciality="
				+ speciality + ", comment_count=" + comment_count
				+ ", another=" + another + "]";
	}

}
