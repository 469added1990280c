/*
 * A serializable holder for one comment, with its text, file and thumbnail paths, creation time,
 * the commented item's id and the author's profile fields.
 */
package com.brarenia.consult;

import java.io.Serializable;

public class Comment implements Serializable {
	public String description;
	public String filepath;
	public String thumbpath;
	public int cid;//被评论项内容的id。
	public long created;
	public String username;
	public String user_pic;
	public String usertitle;
	public String userlocation;
	public int uid;

}
