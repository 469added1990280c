/*
 * Opens a per-user SQLite database through ORMLite and hands out one cached RuntimeExceptionDao
 * per entity table. onCreate builds the full current schema in one pass: two tables by raw SQL
 * (message, read by MessageDao, and cacheimgmap) and the rest from entity classes via TableUtils.
 * onUpgrade instead walks numbered steps, each guarded by oldVersion, so a database several
 * versions behind runs every missing step in ascending order. The DAO getters create their DAO on
 * first call and reuse it until close() clears the cache, so a getter called after close() builds
 * a fresh DAO.
 */
package com.brarenia.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.brarenia.App;
import com.brarenia.database.Address;
import com.brarenia.database.BBSItem;
import com.brarenia.database.Chat;
import com.brarenia.database.DailyInfo;
import com.brarenia.database.DailyMessage;
import com.brarenia.database.Event;
import com.brarenia.database.FoodInfo;
import com.brarenia.database.Friend;
import com.brarenia.database.FriendRequest;
import com.brarenia.database.Groups;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.database.HealthTrack;
import com.brarenia.database.HomePageBg;
import com.brarenia.database.JSONData;
import com.brarenia.database.NewsLetter;
import com.brarenia.database.Scheme;
import com.brarenia.database.SimpleData;
import com.brarenia.database.Sport;
import com.brarenia.database.SportAndSensor;
import com.brarenia.database.Supplement;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DBHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "brarenia";

	/**
	 * Raising this number makes the framework call onUpgrade with the stored version as
	 * oldVersion; a schema change then needs a matching "if (oldVersion < N)" block there as well
	 * as the table in onCreate, since new installs skip onUpgrade entirely.
	 */
	private static final int DATABASE_VERSION = 18;

	/**
	 * The suffix is the uid of the signed-in user: with uid 12 the file is "brarenia-12.db", so each
	 * user opens its own database.
	 */
	private static String databaseName() {
		return DATABASE_NAME + "-" + App.getInstance().getUid() + ".db";
	}

	public DBHelper(Context context) {
		// The file name is computed once here, so a helper built under one uid keeps using that
		// user's file even if the signed-in uid later changes.
		super(context, databaseName(), null, DATABASE_VERSION);
	}

	/**
	 * Each DAO field starts null and is filled lazily by its getter; close() resets every one of
	 * them.
	 */
	private RuntimeExceptionDao<Sport, Integer> sportRuntimeDao = null;
	private RuntimeExceptionDao<DailyMessage, Integer> dailyMessagesDao = null;
	private RuntimeExceptionDao<HealthIndexBean, String> healthIndexDao = null;
	private RuntimeExceptionDao<DailyInfo, String> DailyInfoRuntimeDao = null;
	private RuntimeExceptionDao<SportAndSensor, Integer> sportandSensorRuntimeDao = null;
	private RuntimeExceptionDao<HealthTrack, Integer> healthTrackRuntimeDao = null;
	private RuntimeExceptionDao<JSONData, String> jsonDataDao = null;
	private RuntimeExceptionDao<Event, Integer> eventRuntimeDao = null;
	private RuntimeExceptionDao<BBSItem, Integer> BBSRuntimeDao = null;
	private RuntimeExceptionDao<Groups, Integer> groupRuntimeDao = null;
	private RuntimeExceptionDao<Friend, String> friendRuntimeDao = null;
	private RuntimeExceptionDao<Scheme, String> schemeRuntimeDao = null;
	private RuntimeExceptionDao<Chat, Integer> chatRuntimeDao = null;
	private RuntimeExceptionDao<FriendRequest, String> friendRequestRuntimeDao = null;
	private RuntimeExceptionDao<NewsLetter, Integer> newsLetterRuntimeDao = null;
	private RuntimeExceptionDao<FoodInfo, Integer> foodRuntimeDao = null;
	private RuntimeExceptionDao<SimpleData, String> simpleDataRuntimeDao = null;
	private RuntimeExceptionDao<Supplement, Integer> supplementRuntimeDao = null;
	private RuntimeExceptionDao<Address, Integer> addressRuntimeDao = null;
	private RuntimeExceptionDao<HomePageBg, Integer> homePageBgDao = null;

	/**
	 * Clears every cached DAO after the superclass closes, so the next getter call asks ORMLite
	 * for a new DAO instead of returning the one obtained before closing.
	 */
	@Override
	public void close() {
		super.close();
		sportRuntimeDao = null;
		sportandSensorRuntimeDao = null;
		healthTrackRuntimeDao = null;
		jsonDataDao = null;
		eventRuntimeDao = null;
		BBSRuntimeDao = null;
		groupRuntimeDao = null;
		friendRuntimeDao = null;
		friendRequestRuntimeDao = null;
		chatRuntimeDao = null;
		newsLetterRuntimeDao = null;
		simpleDataRuntimeDao = null;
		supplementRuntimeDao = null;
		addressRuntimeDao = null;
		homePageBgDao = null;
		schemeRuntimeDao = null;
		DailyInfoRuntimeDao = null;
		healthIndexDao = null;
		dailyMessagesDao = null;
		foodRuntimeDao = null;
	}

	/**
	 * Lazy pattern shared by all getters below: the first call obtains the DAO from ORMLite, whose
	 * runtime-exception wrapper rethrows SQLException as an unchecked exception, and later calls
	 * return the cached instance.
	 */
	public RuntimeExceptionDao<Address, Integer> getAddressDao() {
		if (addressRuntimeDao == null) {
			addressRuntimeDao = getRuntimeExceptionDao(Address.class);
		}
		return addressRuntimeDao;
	}

	public RuntimeExceptionDao<BBSItem, Integer> getBBSDao() {
		if (BBSRuntimeDao == null) {
			BBSRuntimeDao = getRuntimeExceptionDao(BBSItem.class);
		}
		return BBSRuntimeDao;
	}

	public RuntimeExceptionDao<Chat, Integer> getChatDao() {
		if (chatRuntimeDao == null) {
			chatRuntimeDao = getRuntimeExceptionDao(Chat.class);
		}
		return chatRuntimeDao;
	}

	public RuntimeExceptionDao<DailyInfo, String> getDailyInfoRuntimeDao() {
		if (null == DailyInfoRuntimeDao) {
			DailyInfoRuntimeDao = getRuntimeExceptionDao(DailyInfo.class);
		}
		return DailyInfoRuntimeDao;
	}

	public RuntimeExceptionDao<DailyMessage, Integer> getDailyMessagesDao() {
		if (dailyMessagesDao == null) {
			dailyMessagesDao = getRuntimeExceptionDao(DailyMessage.class);
		}
		return dailyMessagesDao;
	}

	public RuntimeExceptionDao<Event, Integer> getEventDao() {
		if (eventRuntimeDao == null) {
			eventRuntimeDao = getRuntimeExceptionDao(Event.class);
		}
		return eventRuntimeDao;
	}

	public RuntimeExceptionDao<FoodInfo, Integer> getFoodDao() {
		if (null == foodRuntimeDao) {
			foodRuntimeDao = getRuntimeExceptionDao(FoodInfo.class);
		}
		return foodRuntimeDao;
	}

	public RuntimeExceptionDao<Friend, String> getFriendDao() {
		if (friendRuntimeDao == null) {
			friendRuntimeDao = getRuntimeExceptionDao(Friend.class);
		}
		return friendRuntimeDao;
	}

	public RuntimeExceptionDao<FriendRequest, String> getFriendRequestDao() {
		if (friendRequestRuntimeDao == null) {
			friendRequestRuntimeDao = getRuntimeExceptionDao(FriendRequest.class);
		}
		return friendRequestRuntimeDao;
	}

	public RuntimeExceptionDao<Groups, Integer> getGroupsTrackDao() {
		if (groupRuntimeDao == null) {
			groupRuntimeDao = getRuntimeExceptionDao(Groups.class);
		}
		return groupRuntimeDao;
	}

	public RuntimeExceptionDao<HealthIndexBean, String> getHealthIndexDao() {
		if (healthIndexDao == null) {
			healthIndexDao = getRuntimeExceptionDao(HealthIndexBean.class);
		}
		return healthIndexDao;
	}

	public RuntimeExceptionDao<HealthTrack, Integer> getHealthTrackDao() {
		if (healthTrackRuntimeDao == null) {
			healthTrackRuntimeDao = getRuntimeExceptionDao(HealthTrack.class);
		}
		return healthTrackRuntimeDao;
	}

	public RuntimeExceptionDao<HomePageBg, Integer> getHomePageBgDao() {
		if (homePageBgDao == null) {
			homePageBgDao = getRuntimeExceptionDao(HomePageBg.class);
		}
		return homePageBgDao;
	}

	public RuntimeExceptionDao<JSONData, String> getJSONDataDao() {
		if (jsonDataDao == null) {
			jsonDataDao = getRuntimeExceptionDao(JSONData.class);
		}
		return jsonDataDao;
	}

	public RuntimeExceptionDao<NewsLetter, Integer> getNewsLetterDao() {
		if (newsLetterRuntimeDao == null) {
			newsLetterRuntimeDao = getRuntimeExceptionDao(NewsLetter.class);
		}
		return newsLetterRuntimeDao;
	}

	public RuntimeExceptionDao<Scheme, String> getSchemeRuntimeDao() {
		if (null == schemeRuntimeDao) {
			schemeRuntimeDao = getRuntimeExceptionDao(Scheme.class);
		}
		return schemeRuntimeDao;
	}

	public RuntimeExceptionDao<SimpleData, String> getSimpleDataDao() {
		if (simpleDataRuntimeDao == null) {
			simpleDataRuntimeDao = getRuntimeExceptionDao(SimpleData.class);
		}
		return simpleDataRuntimeDao;
	}

	public RuntimeExceptionDao<SportAndSensor, Integer> getSportAndSensorDao() {
		if (sportandSensorRuntimeDao == null) {
			sportandSensorRuntimeDao = getRuntimeExceptionDao(SportAndSensor.class);
		}
		return sportandSensorRuntimeDao;
	}

	public RuntimeExceptionDao<Sport, Integer> getSportDao() {
		if (sportRuntimeDao == null) {
			sportRuntimeDao = getRuntimeExceptionDao(Sport.class);
		}
		return sportRuntimeDao;
	}

	public RuntimeExceptionDao<Supplement, Integer> getSupplementDao() {
		if (supplementRuntimeDao == null) {
			supplementRuntimeDao = getRuntimeExceptionDao(Supplement.class);
		}
		return supplementRuntimeDao;
	}

	/**
	 * Runs only when this uid's file does not yet exist and builds the current schema directly, so
	 * no onUpgrade step runs for a new install. MessageDao reads the message table by column name,
	 * so these column names must stay in step with that class.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		database.execSQL("create table message "
				+ "(_id integer primary key autoincrement," 
				+ "mid integer , "
				+ "uid integer,"
				+ "title text ," 
				+ "content text,"
				+ "pushTime long ,"
				+ "pullTime long  ,"
				+ "isRead boolean)");
		// cacheimgmap pairs an image URL with a local save path; none of the getters in this class
		// cover it.
		database.execSQL("create table cacheimgmap (img_url text, img_savepath text)");
		try {
			// Any SQLException from the entity tables is logged and rethrown unchecked, so opening
			// the database fails rather than continuing with part of the schema.
			Log.i(DBHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, DailyInfo.class);
			TableUtils.createTable(connectionSource, Scheme.class);
			TableUtils.createTable(connectionSource, Sport.class);
			TableUtils.createTable(connectionSource, SportAndSensor.class);
			TableUtils.createTable(connectionSource, HealthTrack.class);
			TableUtils.createTable(connectionSource, JSONData.class);
			TableUtils.createTable(connectionSource, Event.class);
			TableUtils.createTable(connectionSource, BBSItem.class);
			TableUtils.createTable(connectionSource, Groups.class);
			TableUtils.createTable(connectionSource, Friend.class);
			TableUtils.createTable(connectionSource, FriendRequest.class);
			TableUtils.createTable(connectionSource, Chat.class);
			TableUtils.createTable(connectionSource, DailyMessage.class);
			TableUtils.createTable(connectionSource, NewsLetter.class);
			TableUtils.createTable(connectionSource, FoodInfo.class);
			TableUtils.createTable(connectionSource, SimpleData.class);
			TableUtils.createTable(connectionSource, Supplement.class);
			TableUtils.createTable(connectionSource, Address.class);
			TableUtils.createTable(connectionSource, HealthIndexBean.class);
			TableUtils.createTable(connectionSource, HomePageBg.class);
		} catch (SQLException e) {
			Log.e(DBHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * The steps are independent if-blocks, not else-ifs, so upgrading from version 8 runs the
	 * blocks for 9 through 18 in order, while from 16 only the 17 and 18 blocks run. Only the
	 * version 9 step turns an SQLException into a RuntimeException; later steps print the stack
	 * trace and go on to the next step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {

		// 旧版本是过时的表，直接全部删除
		System.out.println("数据库update之前，olderVersion=" + oldVersion);
		// Before version 9 the tables listed below are dropped outright with no data carried over;
		// sport is the only table whose rows are migrated.
		if (oldVersion < 9) {
			db.execSQL("DROP TABLE IF EXISTS 'CHAT_FRIEND'");
			db.execSQL("DROP TABLE IF EXISTS 'CHAT_MSG'");
			db.execSQL("DROP TABLE IF EXISTS 'CHAT_SUBSCRIBE'");
			db.execSQL("DROP TABLE IF EXISTS 'PEDOMETER'");
			db.execSQL("DROP TABLE IF EXISTS 'PHR'");
			db.execSQL("DROP TABLE IF EXISTS 'QUOTA'");
			db.execSQL("DROP TABLE IF EXISTS 'USER'");
			db.execSQL("DROP TABLE IF EXISTS 'WEIGHT'");
			try {
				TableUtils.createTable(connectionSource, HealthTrack.class);

				// 重建sport表并转换时间格式

				// step 1：改名后创建新表
				db.execSQL("ALTER TABLE SPORT RENAME TO SPORT_OLD");
				// Renaming first frees the name sport so ORMLite can create the table with the new
				// entity layout, while the old rows stay readable in SPORT_OLD for the copy below.
				TableUtils.createTable(connectionSource, Sport.class);

				// step 2: 从临时表载入数据
				db.execSQL("INSERT INTO sport (id, uid, date, name, duration,"
						+ "endTime, averageHr, minHr, maxHr, startLoc, endLoc, "
						+ "distance, stepLength, stepCount, averageSpeed, "
						+ "minSpeed, maxSpeed, altitude, energy) "
						+ "SELECT _ID, UID, DATE, NAME, DURATION, ENDTIME,"
						+ "AVERAGE_HR, MIN_HR, MAX_HR, START_LOC, END_LOC, "
						+ "DISTANCE, STEP_LENGTH, STEP_COUNT, AVERAGE_SPEED, "
						+ "MIN_SPEED, MAX_SPEED, ALTITUDE, ENERGY "
						+ "FROM SPORT_OLD");

				// step 3: 依照旧的时间格式生成新的时间格式
				Cursor c = db.query("sport", new String[] { "date" }, null,
						null, null, null, null);
				// At this point date still holds the copied millisecond counts; each one is read
				// back as a long, formatted, and written over the rows holding that count. With
				// the pattern SSSSSS the millisecond field is zero-padded to six digits, so 45 ms
				// appears as 000045 after the seconds.
				while (c.moveToNext()) {
					Date date = new Date(c.getLong(0));
					String formatDate = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss.SSSSSS").format(date);
					ContentValues values = new ContentValues();
					values.put("date", formatDate);
					// Rows are selected by their old millisecond value passed as decimal text.
					db.update("sport", values, "date = ?", new String[] { String.valueOf(date.getTime()) });
				}
				c.close();

			} catch (SQLException e) {
				Log.e(DBHelper.class.getName(), "Can't create database", e);
				throw new RuntimeException(e);
			}
			// SPORT_OLD is dropped only after the copy and reformat; if the try block throws, the
			// RuntimeException skips this line.
			db.execSQL("DROP TABLE IF EXISTS 'SPORT_OLD'");
		}
		
		// A failure in one createTable stops the remaining createTable calls in this try, but the
		// column changes below still run.
		if (oldVersion < 10) {
			// 添加Event、BBSItem、Groups、JSONData、newsLetter、FoodInfo表
			try {
				TableUtils.createTable(connectionSource, Event.class);
				TableUtils.createTable(connectionSource, BBSItem.class);
				TableUtils.createTable(connectionSource, Groups.class);
				TableUtils.createTable(connectionSource, JSONData.class);
				TableUtils.createTable(connectionSource, NewsLetter.class);
				TableUtils.createTable(connectionSource, FoodInfo.class);

			} catch (SQLException e) {
				e.printStackTrace();
			}
			// The new sync flags default to 1, and the UPDATE sets 1 on every existing row, so all
			// health-track rows written before the upgrade count as synchronized.
			db.execSQL("ALTER TABLE `healthtrack` ADD COLUMN `weightSynchronized` BOOLEAN DEFAULT 1;");
			db.execSQL("UPDATE `healthtrack` SET `weightSynchronized` = 1;");

			db.execSQL("ALTER TABLE `healthtrack` ADD COLUMN `pedoSynchronized` BOOLEAN DEFAULT 1;");
			db.execSQL("UPDATE `healthtrack` SET `pedoSynchronized` = 1;");
		}

		if (oldVersion < 11) {
			// 添加好友、好友请求、聊天记录表
			try {
				TableUtils.createTable(connectionSource, Friend.class);
				TableUtils.createTable(connectionSource, FriendRequest.class);
				TableUtils.createTable(connectionSource, Chat.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Dropping with ignoreErrors true and recreating discards every stored newsletter row and
		// tolerates a table that does not exist.
		if (oldVersion < 12) {
			try {
				TableUtils.dropTable(connectionSource, NewsLetter.class, true);
				TableUtils.createTable(connectionSource, NewsLetter.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (oldVersion < 13) {
			// 添加血压、血糖同步状态栏位
			db.execSQL("ALTER TABLE `healthtrack` ADD COLUMN `bloodPressureSynchronized` SMALLINT DEFAULT 1;");
			db.execSQL("UPDATE `healthtrack` SET `bloodPressureSynchronized` = 1;");

			db.execSQL("ALTER TABLE `healthtrack` ADD COLUMN `bloodSugarSynchronized` SMALLINT DEFAULT 1;");
			db.execSQL("UPDATE `healthtrack` SET `bloodSugarSynchronized` = 1;");
		}
		
		if (oldVersion < 14) {
			// 添加simpleData表
			try {
				TableUtils.createTable(connectionSource, SimpleData.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// 添加补充剂表
		if (oldVersion < 15) {
			try {
				TableUtils.createTable(connectionSource, Supplement.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		//修改补充剂表结构
		if (oldVersion < 16) {
			// Like the version 12 step, the supplement table is rebuilt empty; when starting below
			// 15 it is created just above and then dropped and recreated here.
			try {
				TableUtils.dropTable(connectionSource, Supplement.class, true);
				TableUtils.createTable(connectionSource, Supplement.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// 添加地址信息表
		if (oldVersion < 17) {
			try {
				TableUtils.createTable(connectionSource, Address.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		
		// 添加首页背景表
		if (oldVersion < 18) {
			// Last step, matching DATABASE_VERSION 18, so it is the final block any stored
			// database can need.
			try {
				TableUtils.createTable(connectionSource, HomePageBg.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
