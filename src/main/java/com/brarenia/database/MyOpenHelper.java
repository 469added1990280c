/*
 * Creates and opens the SQLite database "sportsensor" at version 1 through Android's
 * SQLiteOpenHelper. On first open it builds a single "sensors" table with the raw SQL in onCreate;
 * the other entity classes in this package use ORMLite annotations instead of this table.
 */
package com.brarenia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyOpenHelper extends SQLiteOpenHelper
{

	private static String databaseName = "sportsensor";
	private static int databaseVersion = 1;

	public MyOpenHelper(Context context)
	{
		this(context, databaseName, null, databaseVersion);
	}

	/**
	 * The factory argument is not passed on: super always receives null, so the default cursor
	 * factory is used.
	 */
	private MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{

		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The statement is assembled piece by piece; each column line ends with a comma except the
		// last, before the closing parenthesis.
		StringBuffer sck = new StringBuffer();

		sck.append("create table sensors(");
		sck.append("id integer primary key autoincrement,");
		sck.append("sportname varchar(20),");
		sck.append("device_name varchar(20),");
		sck.append("state integer,");
		sck.append("device_address varchar(30)");
		sck.append(")");
		// Runs only when the database file is first created, not on later opens.
		db.execSQL(sck.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

}
