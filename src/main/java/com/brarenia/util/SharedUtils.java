/*
 * Gives each user a separate preference file by suffixing spName with the config's current uid. An
 * instance built before the uid is set reads another file.
 */
package com.brarenia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarenia.App;
import com.brarenia.AppConfig;

public class SharedUtils {
	SharedPreferences sp = null;
	AppConfig appConfig = null;

	public SharedUtils(Context ctx, String spName) {
		appConfig = App.getAppConfig();
		sp = ctx.getSharedPreferences(spName + "_" + appConfig.getUid(),
				ctx.MODE_PRIVATE);
	}

	public String getStringData(String key, String defValues) {
		return sp.getString(key, defValues);
	}
	
	public void setStringData(String key,String value) {
		// commit writes synchronously before returning.
		sp.edit().putString(key, value).commit();
	}

}
