/*
 * Serializable ORMLite event record keyed by a nid that the caller supplies. It stores start and
 * end dates and times as separate strings, along with owner details, a status code and attendance
 * and publishing flags.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

public class Event  implements Serializable{
	public Event() {
		
	}
	/**
	 * Leaves body, uid, users, username and userPic unset (null or 0) and both flags false.
	 */
	public Event(int nid, String title, Date created, String startRiqi,
			String startShijian, String endRiqi, String endShijian,
			String location, String imgUrl, int flagStatus) {
		super();
		this.nid = nid;
		this.title = title;
		this.created = created;
		this.startRiqi = startRiqi;
		this.startShijian = startShijian;
		this.endRiqi = endRiqi;
		this.endShijian = endShijian;
		this.location = location;
		this.imgUrl = imgUrl;
		this.flagStatus = flagStatus;
	}
	/**
	 * id=true without generatedId, so the caller must choose nid, and objects with the same nid
	 * share one row.
	 */
	@DatabaseField(id=true)
	public int nid;
	@DatabaseField
	public String title;
	@DatabaseField
    public String body;
	@DatabaseField
    public int uid;
    @DatabaseField
	public String users;
	@DatabaseField
	public Date created;
	@DatabaseField
	public String startRiqi;
	@DatabaseField
	public String startShijian;
	@DatabaseField
	public String endRiqi;
	@DatabaseField
	public String endShijian;
	@DatabaseField
	public String location;
	@DatabaseField
	public String imgUrl;
	@DatabaseField
    public String username;
	@DatabaseField
    public String userPic;

	@DatabaseField
	public int flagStatus;
	/**
	 * defaultValue applies to the column; a newly built object already holds false.
	 */
	@DatabaseField(defaultValue = "false")
	public boolean myAttend;
    @DatabaseField(defaultValue = "false")
    public boolean myPublish;
    
    

}
