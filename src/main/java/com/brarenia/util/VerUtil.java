/*
 * Both static methods take an AppConfig and a TextView and have empty bodies, so calling them does
 * nothing.
 */
package com.brarenia.util;

import android.content.Context;
import android.widget.TextView;

import com.brarenia.AppConfig;

public class VerUtil {
	public static void doSwitch(Context context,final AppConfig ac,final TextView tv){
	}

	public static void showSwitchableText(final AppConfig ac,final TextView tv){
	}
}
