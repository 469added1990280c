/*
 * Serializable record of one page entry held as thirteen strings, filled either all at once
 * through the full constructor or field by field through setters. Nothing is parsed or checked, so
 * created, timestamp and status stay as text and null passes through unchanged. The user_data_
 * fields keep user details flat beside the entry instead of in a separate object.
 */
package com.brarenia.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
@SuppressWarnings("serial")
public class ExpertPage implements Serializable {
	
	private String id;
	private String description;
	private String user_data_uid;
	private String user_data_username;
	private String user_data_user_pic;
	private String created;
	private String status;
	private String comment;
	private String oc_filepath;
	private String oc_thumbpath;
	private String occ_filepath;
	private String occ_thumbpath;
	private String timestamp;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public ExpertPage() {
		super();
	}

	/**
	 * Arguments follow field declaration order and are all strings, so swapping two neighbours,
	 * such as oc_thumbpath and occ_filepath, still compiles and silently stores values in the
	 * wrong fields.
	 */
	public ExpertPage(String id, String description, String user_data_uid,
			String user_data_username, String user_data_user_pic,
			String created, String status, String comment,
			String oc_filepath, String oc_thumbpath, String occ_filepath,
			String occ_thumbpath, String timestamp) {
		super();
		this.id = id;
		this.description = description;
		this.user_data_uid = user_data_uid;
		this.user_data_username = user_data_username;
		this.user_data_user_pic = user_data_user_pic;
		this.created = created;
		this.status = status;
		this.comment = comment;
		this.oc_filepath = oc_filepath;
		this.oc_thumbpath = oc_thumbpath;
		this.occ_filepath = occ_filepath;
		this.occ_thumbpath = occ_thumbpath;
		this.timestamp = timestamp;
	}

	public String getComment() {
		return comment;
	}

	public String getCreated() {
		return created;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	/**
	 * Paths and thumbnails are returned exactly as stored; nothing here joins them with a base
	 * location or checks that they exist.
	 */
	public String getOc_filepath() {
		return oc_filepath;
	}

	public String getOc_thumbpath() {
		return oc_thumbpath;
	}

	public String getOcc_filepath() {
		return occ_filepath;
	}

	public String getOcc_thumbpath() {
		return occ_thumbpath;
	}

	public String getStatus() {
		return status;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUser_data_uid() {
		return user_data_uid;
	}

	public String getUser_data_user_pic() {
		return user_data_user_pic;
	}

	public String getUser_data_username() {
		return user_data_username;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOc_filepath(String oc_filepath) {
		this.oc_filepath = oc_filepath;
	}

	public void setOc_thumbpath(String oc_thumbpath) {
		this.oc_thumbpath = oc_thumbpath;
	}

	public void setOcc_filepath(String occ_filepath) {
		this.occ_filepath = occ_filepath;
	}

	public void setOcc_thumbpath(String occ_thumbpath) {
		this.occ_thumbpath = occ_thumbpath;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUser_data_uid(String user_data_uid) {
		this.user_data_uid = user_data_uid;
	}

	public void setUser_data_user_pic(String user_data_user_pic) {
		this.user_data_user_pic = user_data_user_pic;
	}

	public void setUser_data_username(String user_data_username) {
		this.user_data_username = user_data_username;
	}

}
