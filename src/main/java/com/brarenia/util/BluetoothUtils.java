/*
 * Judges Bluetooth LE support in two independent ways. isSupportBle matches the build model
 * against the comma-separated phoneModel list. isBleEnabled asks the package manager for the LE
 * system feature.
 */
package com.brarenia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 函数名：BluetoothUtils 
 * 函数描述：判断是否支持蓝牙4.0
 */
public class BluetoothUtils {
	public static String phoneModel = "N7100,N7102,N7108,N719,N7100,N7506,I9000,I9008,I909,I9100,I9108,I919,I997,I9300,I9308,I939,I9500,I959,"+
			"G9208,G9200,G9250,G9006,I9507N9150,N9100,N9006,N9008,N7108,N7200,A7000,E7000,MI 3,HUAWEI P7-L07";
	// 判断手机是否支持BLE
	public static boolean isSupportBle(Context context) {
		// Every branch below overwrites this default; context is not used.
		boolean result=true;
		System.out.println("设备信息是：/t厂商"+android.os.Build.MANUFACTURER+"，品牌：==="+android.os.Build.BRAND+",设备：===" 
                +android.os.Build.DEVICE+"型号："+android.os.Build.MODEL);
		// 三星型号形如GT-N7100，取'-'后面的部分进行匹配
		if (android.os.Build.MANUFACTURER.equals("samsung")) {
			// A model with no hyphen fails the length check below and is reported as unsupported.
			String[] samsung = android.os.Build.MODEL.split("-");
			if(samsung.length > 1 && phoneModel.contains(samsung[1])){
				Log.i("aaa", "BLE"+android.os.Build.MODEL);
				result=true;
			}else{
				Log.i("aaa", "s-BLE"+android.os.Build.MODEL);
				result=false;
			}
		}
		//其他品牌
		 else{
			 // contains() is a substring test over the whole list, so an entry such as "MI 3"
			 // matches, and so does any fragment of an entry.
			 if(phoneModel.contains(android.os.Build.MODEL)){
				 Log.i("aaa", "fBLE"+android.os.Build.MODEL);
				 result=true;
			 }else{
				 Log.i("aaa", "s-fBLE"+android.os.Build.MODEL);
				 result=false;
			 }
		}
		return result;
	}

	/** Whether the device has Bluetooth LE, which the heart-rate strap needs. */
	public static boolean isBleEnabled(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

}
