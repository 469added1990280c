/*
 * A serializable record of one consultation, with its text, comma-separated file paths,
 * timestamps, latest reply and status flags. It also holds the asker's and the doctor's profiles
 * as Member objects.
 */
package com.brarenia.consult;

import java.io.Serializable;

public class Consultation implements Serializable {
	
	public int id;
	public String description;
	public String filepath;//多个用逗号分隔。
	public long created;
	public long changed;
	public String comment;//最新回复
	public int status;//状态
	public int q_status;//提问是否完成？是否需要回答问题？1 需要回答。
	public Member user_data;
	public Member doctor_data;

	/**
	 * Profile fields shared by the asker and the doctor of a consultation.
	 */
	public static class Member implements Serializable{
		public String username;// 昵称。
		public String user_title;//"讲师"

		public String user_location;//"福建 泉州"
		public String user_pic;// 头像。
		public int uid;
	}
}
