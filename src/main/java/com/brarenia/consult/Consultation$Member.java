package com.brarenia.consult;

import java.io.Serializable;

/**
 * Serializable because Consultation fields hold it and serialize with it.
 */
public class Consultation$Member implements Serializable{
	public String username;// 昵称。
	public String user_title;//"讲师"

	public String user_location;//"福建 泉州"
	public String user_pic;// 头像。
	public int uid;
}
