/*
 * Reads values from the application meta-data in this app's own manifest; each typed getter calls
 * readKey and casts its result.
 */
package com.brarenia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestMetaData {

	public static Boolean getBoolean(Context context, String name){
		return (Boolean) readKey(context, name);
	}

	public static Object get(Context context, String name){
		return readKey(context, name);
	}

	public static String getString(Context context, String name){
		return (String) readKey(context, name);
	}

	public static int getInt(Context context, String name){
		// A missing key yields null, which throws NullPointerException when unboxed to int.
		return (Integer) readKey(context, name);
	}

	private static Object readKey(Context context, String name){
		try {
		PackageManager pm = context.getPackageManager();
		String pn = context.getPackageName();
		// GET_META_DATA is needed for metaData to be filled in; a NameNotFoundException for the
		// package makes readKey return null.
		ApplicationInfo app = pm.getApplicationInfo(pn, PackageManager.GET_META_DATA);
		return app.metaData.get(name);
		} catch (PackageManager.NameNotFoundException ex) {
			return null;
		} 
	}
}
