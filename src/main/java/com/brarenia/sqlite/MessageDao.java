/*
 * Reads and writes the raw message table that DBHelper.onCreate creates, outside ORMLite's DAOs.
 * Every public method fetches a writable database from the shared helper, runs one statement and
 * closes it, so the class keeps no connection between calls. The uid given at construction scopes
 * inserting, listing and bulk deleting; delete, hasMid and updateMessage match only _id or mid.
 */
package com.brarenia.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.brarenia.bean.Message;
import com.brarenia.util.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
* <br>功能简述:本地消息的增删改查
*/
public class MessageDao {
	
	/**
	 * Holds whichever database the latest call opened; close() acts on this one.
	 */
	private SQLiteDatabase db;
	private static final String table = "message";
	private Context context;
	private int uid;
	
	public MessageDao(Context context, int uid) {
		this.context = context;
		this.uid = uid;
	}
	
	/**
	 * Looks up column indexes once, then maps each row; isRead counts as true only when stored as
	 * 1. The cursor is closed here, so callers must not use it afterwards; an empty result yields
	 * an empty list.
	 */
	private List<Message> cursor2List(Cursor c){
		List<Message> list = new ArrayList<Message>();
		int idIndex = c.getColumnIndex("_id");
		int midIndex = c.getColumnIndex("mid");
		int uidIndex = c.getColumnIndex("uid");
		int titleIndex = c.getColumnIndex("title");
		int contentIndex = c.getColumnIndex("content");
		int pushTimeIndex = c.getColumnIndex("pushTime");
		int pullTimeIndex = c.getColumnIndex("pullTime");
		int isReadIndex = c.getColumnIndex("isRead");
		while(c.moveToNext()){
			Message message = new Message();
			message._id = c.getInt(idIndex);
			message.mid = c.getInt(midIndex);
			message.uid = c.getInt(uidIndex);
			message.title = c.getString(titleIndex);
			message.content = c.getString(contentIndex);
			message.pushTime = c.getLong(pushTimeIndex);
			message.pullTime = c.getLong(pullTimeIndex);
			message.isRead = (c.getInt(isReadIndex) == 1);
			
			list.add(message);
		}
		c.close();
		return list;
	}
	
	public void close() {
		if (db.isOpen()) {
			db.close();
		}
	}
	
	/**
	 * <br>功能简述:删除指定信息
	 */
	public void delete(Message message){
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		MyLog.log("_id "+message._id);
		// The row is matched by _id alone, whatever uid it carries.
		int rows = db.delete(table, " _id = ?", new String[]{message._id+""});
		MyLog.log("rows "+rows);
		db.close();
	}
	
	/**
	 * <br>功能简述:清空所有消息
	 */
	public void deleteAll() {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		db.delete(table, "uid = ?", new String[]{uid+""});
		db.close();
	}
	
	/**
	 * <br>功能简述:清空所有已读消息
	 */
	public void deleteRead() {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		// Android stores a Boolean in ContentValues as 1 or 0, so read rows are matched with the
		// string "1".
		db.delete(table, "uid = ? and isRead = ?", new String[]{uid+"", "" + 1});
		db.close();
	}
	
	/**
	 * Returns true if any stored row, for any uid, has this mid; the rows are fully mapped only to
	 * count them.
	 */
	public boolean hasMid(int mid) {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		Cursor cursor = db.rawQuery(
		        "select * from " + table + " where  mid = ?", new String[] { mid + "" });
		List<Message> list = cursor2List(cursor);
		db.close();
		return list.size() != 0;
	}
	
	/**
	 * <br>功能简述:插入信息
	 */
	public void insert(Message message) {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("mid", message.mid);
		// The owning uid comes from this DAO, not from message.uid.
		cv.put("uid", uid);
		cv.put("title", message.title);
		cv.put("content", message.content);
		cv.put("title", message.title);
		cv.put("pushTime", message.pushTime);
		cv.put("pullTime", message.pullTime);
		cv.put("isRead", message.isRead);
		// With "_id" as the null-column hack the insert would still succeed on empty values; the
		// generated _id is not read back.
		db.insert(table, "_id", cv);
		
		db.close();
	}
	
	/**
	 * <br>功能简述:获取所有信息
	 */
	public List<Message> queryAll() {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		Cursor cursor = db.rawQuery(
		        "select * from " + table + " where  uid = ? " + " order by pullTime DESC", new String[] { uid + "" });
		List<Message> list = cursor2List(cursor);
		db.close();
		return list;
	}
	
	/**
	 * <br>功能简述:获取时间范围内信息
	 */
	public List<Message> queryByTime(long startTime, long endTime) {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		Cursor cursor = db.rawQuery(
		        "select * from " + table + " where  uid = ? and "
		        		+ " pushTime between ? and ?"
		        		+ " order by pushTime DESC", new String[] { uid + "", startTime + "", endTime + "" });
		List<Message> list = cursor2List(cursor);
		db.close();
		return list;
	}
	
	/**
	 * <br>功能简述:将消息设置为已读状态
	 */
	public void updateMessage(Message message) {
		db = OpenHelperManager.getHelper(context, DBHelper.class).getWritableDatabase();
		
		// Sets isRead to 1 only for the matching _id, again without a uid condition.
		String sql = "update message set isRead = 1 where _id = " + message._id;
		
		db.execSQL(sql);
		db.close();
	}
}
