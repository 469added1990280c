/*
 * Thin wrappers that write verbose-level messages to the Android log.
 */
package com.brarenia.util;

import android.util.Log;

public class MyLog {
	public static void log(String TAG,String msg){
		Log.v(TAG, msg);
	}
	public static void log(String msg){
		Log.v("",msg);
	}
	
}
