/*
 * Static helpers shared across the app for image downscaling to external storage, dp/px
 * conversion, clock-style formatting of seconds, date parsing and formatting in fixed patterns,
 * turning JSON into HealthTrack records, filling day gaps up to today, connectivity and service
 * checks, MD5 hex hashing and a few view and label helpers. The class holds no state of its own.
 * Several methods read the App singleton and its config (uid, username), so that must be set up
 * before they are called. Each date method uses its own pattern ("yy/MM/dd", "yy-MM-dd",
 * "yyyy-MM-dd" or "MM/dd") and works in the device's default time zone.
 */
package com.brarenia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fragment.NewWeightFragment;
import com.brarenia.fragment.WeightIndexFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	public static final int COMMENT_VALUE = 198;
	public static final int FORWARD_VALUE = 199;
	public static final int WEIBOINFO_VALUE = 200;
	public static final int WEIBOIMGView_BAck = 201;
	

	/**
	 * Decodes the image so its width shrinks to roughly ssize pixels, writes it as a quality-100
	 * JPEG to /brarenia/<addName>.jpg on external storage and returns that File. Write errors are
	 * swallowed, so the returned file may not exist.
	 */
	public static File bitmapControl(String filename, float ssize,
			String addName) {
		File f = null;
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only reads the dimensions into options, so the file is read twice and
		// no full-size bitmap is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);
		options.inJustDecodeBounds = false;
		// Example: a 3000 px wide image with ssize 800 gives 3000/800 = 3. The decoder rounds
		// inSampleSize down to a power of two, so the bitmap comes out 1500 px wide. An ssize
		// larger than the width gives 0, which is clamped to 1, keeping full size.
		int size = (int) (options.outWidth / ssize);
		if (size <= 0)
			size = 1;
		options.inSampleSize = size;
		bitmap = BitmapFactory.decodeFile(filename, options);
		int wImage = bitmap.getWidth();
		int hImage = bitmap.getHeight();

		try {
			f = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/brarenia/" + addName + ".jpg");
			FileOutputStream out = new FileOutputStream(f);
			try {
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					out.flush();
				}
			} finally {
				out.close();
			}
		} catch (Exception ex) {
		}
		return f;

	}

	/**
	 * bottom_bt is inflated with no parent, and its root must be a TextView for the cast to hold.
	 * textId is a string resource id.
	 */
	public static View prepareTabView(Context context, int textId) {
		TextView tabView = (TextView) LayoutInflater.from(context).inflate(
				R.layout.bottom_bt, null);
		tabView.setText(textId);
		return tabView;
	}

	public static String getDate(Context context) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0, hence the +1. On 5 March this gives "3" + month suffix + "5"
		// + day suffix, with no zero padding.
		return (calendar.get(Calendar.MONTH) + 1)
				+ context.getString(R.string.month)
				+ calendar.get(Calendar.DAY_OF_MONTH)
				+ context.getString(R.string.day_of_month);
	}

	@SuppressLint("NewApi")
	public static boolean hasSoftNavigation(Context c) {
		// Below API 14 this always returns false. From 14 on, a device without a permanent menu
		// key is reported as having on-screen navigation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ViewConfiguration config = ViewConfiguration.get(c);
			return !config.hasPermanentMenuKey();
		} else {
			return false;
		}

	}

	public static String convertStreamToString(final InputStream in) {
		return IOUtil.getInputContent(in);
	}

	public static boolean isConnected() {

		ConnectivityManager connectivityManager = (ConnectivityManager) App
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// True only when some network is active and the background data setting is on.
		if (connectivityManager.getActiveNetworkInfo() != null&&connectivityManager.getBackgroundDataSetting())
			     return true;
			else 
			     return false;
		
      
	}

	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest value: 50 px at density 3.0 is
		// 16.67 + 0.5 = 17.17, giving 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Whole days from second to first, both in "yy/MM/dd" ("14/03/10" minus "14/03/01" is 9). The
	 * difference is rounded, so a 23-hour daylight-saving day counts as 1. A parse failure also
	 * returns 0.
	 */
	public static int getDay(String first, String second) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
		int day = 0;
		try {
			Date date = sdf.parse(first);
			Date mydate = sdf.parse(second);
			day = (int) Math.round((date.getTime() - mydate.getTime()) / (24.0 * 60 * 60 * 1000));

		} catch (Exception e) {

		}
		return day;
	}

	public static void openIME(Context context, EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Shows the keyboard for the given field, leaving it open if already shown.
		editText.requestFocus();
		inputMethodManager.showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

	public static int dp2px(Context context, float dpValue) {
		// The result is truncated, not rounded like px2dp.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context
				.getResources().getDisplayMetrics()) + 0.0f);
	}

	public static String formatStr2Float(String s) {

		float ft = Float.valueOf(s);
		DecimalFormat decimalFormat = new DecimalFormat("0.0");// 保留1位小数,不足时以0补足.
		String result = decimalFormat.format(ft);// format 返回的是字符串
		return result;
	}

	public static float getHours(int sec) {

		// Zero or negative input yields 0. For example, 5400 s gives 1.5 hours.
		if (sec > 0)
			return (float) sec / 60 / 60;
		else
			return 0;
	}

	public static String secToHourStr(int sec) {
		// Hours are not wrapped at 24, and only one zero is padded, so 90061 s gives "25" and
		// 360000 s gives "100".
		int hour = sec / 3600;
		String strHour = "";
		if (hour < 10) {
			strHour = "0" + hour;
		} else {
			strHour = "" + hour;
		}
		return strHour;
	}

	public static String secToMinStr(int sec) {
		// Counts the minutes left after whole hours: for 3725 s, 3725 % 3600 = 125, and 125 / 60 =
		// 2, giving "02".
		int minute = (sec % 3600) / 60;
		String strMinute = "";
		if (minute < 10) {
			strMinute = "0" + minute;
		} else {
			strMinute = "" + minute;
		}
		return strMinute;
	}

	public static String secToSecStr(int sec) {
		int second = sec % 60;
		String strSecond = "";
		if (second < 10) {
			strSecond = "0" + second;
		} else {
			strSecond = "" + second;
		}
		return strSecond;
	}

	public static String secToStr(int sec) {
		String min = secToMinStr(sec);
		String hour = secToHourStr(sec);
		String second = secToSecStr(sec);
		// Joins the three parts as hours:minutes:seconds; 3725 s gives "01:02:05".
		return hour + ":" + min + ":" + second;
	}

	public static boolean isServiceRunning(Context context,
			Class<?> serviceInterface) {

		// This name is compared with the fully qualified class name of each running service.
		// Passing Integer.MAX_VALUE asks for every running service.
		final String classPackage = serviceInterface.getName();

		ActivityManager manager = (ActivityManager) context
				.getSystemService(Activity.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(Integer.MAX_VALUE);

		Iterator<RunningServiceInfo> iterator = services.iterator();

		while (iterator.hasNext()) {
			ActivityManager.RunningServiceInfo rsi = iterator
					.next();

			if (classPackage.equals(rsi.service.getClassName())) {
				return true;
			}

		}

		return false;

	}

	public static boolean isLogged(Context context) {
		context.getApplicationContext();
		// A user counts as logged in when the stored username is not the empty string.
		return !"".equals(App.getConfig().getUsername());
	}

	/**
	 * Builds one HealthTrack per array element. Numeric fields go through getInt/getFloat, so a
	 * missing one becomes 0. "rili" is read directly as epoch seconds and turned into
	 * milliseconds. Any exception, such as a missing "rili" or a non-object element, ends the
	 * loop, and the entries built so far are still returned.
	 */
	public static List<HealthTrack> getHealthTrackList(JSONArray data) {
		List<HealthTrack> ht = new ArrayList<HealthTrack>();

		try {
			for (int i = 0; i < data.length(); i++) {
				JSONObject jsonObj = data.getJSONObject(i);

				int id = getInt(jsonObj, "id");

				int uid = getInt(jsonObj, "uid");
				int pedo = getInt(jsonObj, "pedo");
				float body_water = getFloat(jsonObj, "body_water");
				float body_fat = getFloat(jsonObj, "body_fat");
				float visceral_fat = getFloat(jsonObj, "visceral_fat");
				float weight = getFloat(jsonObj, "weight");
				float FBG = getFloat(jsonObj, "FBG");
				float PBG = getFloat(jsonObj, "PBG");
				float HDL_C = getFloat(jsonObj, "HDL_C");
				float LDL_C = getFloat(jsonObj, "LDL_C");
				float HbA1c = getFloat(jsonObj, "HbA1c");
				float muscle = getFloat(jsonObj, "muscle");
				float bone = getFloat(jsonObj, "bone");
				Date date = new Date(jsonObj.getLong("rili") * 1000L);
				int SystolicPressure = getInt(jsonObj, "systolic_pressure");
				int diastolic_pressure = getInt(jsonObj, "diastolic_pressure");
				float triglycerides = getFloat(jsonObj, "triglycerides");
				float cholesterol = getFloat(jsonObj, "cholesterol");
				HealthTrack healthTrack = new HealthTrack(id, uid, pedo,
						body_water, body_fat, visceral_fat, weight, FBG, PBG,
						muscle, bone, HDL_C, LDL_C, HbA1c, date,
						SystolicPressure, diastolic_pressure, triglycerides,
						cholesterol);
				// Every parsed entry is flagged synchronized in all four categories.
				healthTrack.setWeightSynchronized(true);
				healthTrack.setPedoSynchronized(true);
				healthTrack.setBloodPressureSynchronized(true);
				healthTrack.setBloodSugarSynchronized(true);
				ht.add(healthTrack);

			}
		} catch (Exception e) {
			Log.i("down", e.getMessage());
			e.printStackTrace();
		}
		return ht;

	}

	/**
	 * Returns 0 when the key is missing or not numeric, so an absent field and a real 0 look the
	 * same. The failure is only printed.
	 */
	public static float getFloat(JSONObject obj, String key) {
		float ret = 0;
		try {
			ret = (float) obj.getDouble(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Falls back to 0 on a missing or unreadable key, the same way getFloat does.
	 */
	public static int getInt(JSONObject obj, String key) {
		int ret = 0;
		try {
			ret = obj.getInt(key);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Sorts the caller's list in place, then takes the element that sorts last under HealthTrack's
	 * natural order as the reference date.
	 */
	public static List<HealthTrack> getFixedHealthTrackList(List<HealthTrack> trackList) {
		List<HealthTrack> ts = new ArrayList<HealthTrack>();
		if (!trackList.isEmpty()) {
			Collections.sort(trackList);
			Date lastDate = trackList.get(trackList.size() - 1).getDate();
			Date today = new Date();
			// Starting from now, the loop adds one blank entry for the current uid and steps back
			// while DateUtil.isBeforeDay(lastDate, today) holds, so the result runs newest first.
			while (DateUtil.isBeforeDay(lastDate, today)) {
				HealthTrack ht = new HealthTrack();
				App.getInstance();
				ht.setUid(App.getConfig().getUid());
				ht.setDate(today);
				ht.setWeightSynchronized(true);
				ht.setPedoSynchronized(true);
				ht.setBloodPressureSynchronized(true);
				ht.setBloodSugarSynchronized(true);

				ts.add(ht);
				// Steps back exactly 24 hours rather than a calendar day, so each placeholder
				// keeps the current time of day.
				today = new Date(today.getTime() - 24 * 3600 * 1000l);// last day
			}
		} else {
			// An empty list yields a single entry dated now, flagged synchronized only for weight
			// and pedo.
			HealthTrack ht = new HealthTrack();
			App.getInstance();
			ht.setUid(App.getConfig().getUid());
			ht.setDate(new Date());
			ht.setWeightSynchronized(true);
			ht.setPedoSynchronized(true);
			ts.add(ht);
		}

		return ts;
	}
	/**
	 * Fills the gap in the same way, starting from one record's date. A null record is handled
	 * like an empty list.
	 */
	public static List<HealthTrack> getFixedHealthTrackList(HealthTrack t) {
		List<HealthTrack> ts = new ArrayList<HealthTrack>();
		if (!(t == null)) {
			Date lastDate = t.getDate();
			Date today = new Date();
			while (DateUtil.isBeforeDay(lastDate, today)) {
				HealthTrack ht = new HealthTrack();
				App.getInstance();
				ht.setUid(App.getConfig().getUid());
				ht.setDate(today);
				ht.setWeightSynchronized(true);
				ht.setPedoSynchronized(true);
				ht.setBloodPressureSynchronized(true);
				ht.setBloodSugarSynchronized(true);
				
				ts.add(ht);
				today = new Date(today.getTime() - 24 * 3600 * 1000l);// last day
			}
		} else {
			HealthTrack ht = new HealthTrack();
			App.getInstance();
			ht.setUid(App.getConfig().getUid());
			ht.setDate(new Date());
			ht.setWeightSynchronized(true);
			ht.setPedoSynchronized(true);
			ts.add(ht);
		}

		return ts;
	}

	public static long strToLong(String str) {
		// Two-digit years follow SimpleDateFormat's century window, so "14-03-01" is read as 2014.
		// The result is epoch seconds at local midnight, or -1 when the text doesn't parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
		long retval = -1l;
		try {
			retval = sdf.parse(str).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return retval;
	}
	
	/**
	 * 将格式为yyyy-MM-dd的日期字符转换为秒数，解析失败返回-1
	 */
	public static long strToLongHTrack(String str) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long retval = -1l;
		try {
			retval = sdf.parse(str).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return retval;
	}

	public static String longToString(String longString) {
		String dateString;
		long long0 = 0;
		long long1 = Long.parseLong(longString);
		long long2 = Long.parseLong("100000000000");
		// Values below 100000000000 are taken as epoch seconds and multiplied by 1000; larger ones
		// are taken as milliseconds. So "1400000000" counts as seconds. A non-numeric string
		// throws NumberFormatException.
		if (long1 < long2) {
			long0 = long1 * 1000;
		} else
			long0 = long1;
		Date date = new Date(long0);
		SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
		dateString = sdf.format(date);
		return dateString;
	}

	public static String longToStringMD(String longString) {
		String dateString;
		long long0 = 0;
		long long1 = Long.parseLong(longString);
		long long2 = Long.parseLong("100000000000");
		// Uses the same seconds-or-milliseconds rule as longToString, but formats only the month
		// and day.
		if (long1 < long2) {
			long0 = Long.parseLong(longString) * 1000;
		} else
			long0 = Long.parseLong(longString);
		Date date = new Date(long0);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		dateString = sdf.format(date);
		return dateString;
	}

	public static float getKcal(AppConfig ac, float sec, double hours) {

		double caloedePerSecond = 0;

		// Picks a linear formula in sec, profile weight and age by sex; any sex other than "man"
		// takes the second formula. Dividing by 4.184 converts kilojoules to kilocalories.
		if ("man".equals(ac.loadPhr().getSex())) {
			// Age is stored as a string, so a non-numeric age throws NumberFormatException here.
			float fat = Float.parseFloat(ac.loadPhr().getAge()) * 1.0f;
			caloedePerSecond = ((sec * 0.6309 - 55.0969
					+ ac.loadPhr().getWeight() * 0.1988 + 0.2017 * fat) / 4.184);
		} else {
			float fat = Float.parseFloat(ac.loadPhr().getAge()) * 1.0f;
			caloedePerSecond = ((sec * 0.4427 - 20.4022
					- ac.loadPhr().getWeight() * 0.1263 + 0.0740 * fat) / 4.184);
		}
		// hours * 60 is the duration in minutes that the formula value is multiplied by.
		return (float) (caloedePerSecond * hours * 60);

	}

	/**
	 * 获取移动设备的MAC地址
	 * 
	 * @return String
	 */
	public static String getMacAddress() {
		WifiManager wifimanage = (WifiManager) App.getInstance().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifimanage.getConnectionInfo();

		String macAdd = wifiinfo.getMacAddress();

		// When the connection has no MAC, a fixed explanatory string is returned instead, so this
		// method never returns null.
		if (macAdd == null)
			macAdd = "Device don't have mac address or wi-fi is disabled";
		return macAdd;
	}

	public static String MD5(String toMD5) {
		String result = "";
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		// Each char is cut to its low 8 bits rather than encoded, so the digest equals a UTF-8 MD5
		// only for characters below 0x80.
		char[] charArray = toMD5.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking with 0xff makes the byte unsigned, and values under 16 get a leading 0, so
			// the hash comes out as 32 lowercase hex digits. If MD5 is unavailable, the empty
			// string is returned instead.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		result = hexValue.toString();
		return result;
	}

	/**
	 * Bonds with a bluetooth device via reflection.
	 * 
	 * @param device
	 * @return
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 */

	public static boolean createBond(BluetoothDevice device)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {

		// Looks up the public no-argument createBond on BluetoothDevice and invokes it on the
		// given device. Failures in the lookup or the call propagate to the caller.
		Method createBondMethod = BluetoothDevice.class
				.getMethod("createBond");
		return (Boolean) createBondMethod.invoke(device);
	}

	public static String date2String(Date date) {
		// Formats in local time with the same "yy/MM/dd" pattern that getDay parses.
		SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
		return format.format(date);
	}

	public static String parser(int key) {
		// Uses Monday-first numbering, where 1 is Monday and 7 is Sunday, unlike
		// Calendar.DAY_OF_WEEK. Any other key gives an empty string.
		switch (key) {
		case 1:
			return "周一";

		case 2:
			return "周二";

		case 3:
			return "周三";

		case 4:
			return "周四";

		case 5:
			return "周五";

		case 6:
			return "周六";

		case 7:
			return "周日";
		default:
			return "";
		}
	}

	public static String getDayOfWeek(Context context, Calendar date) {
		String ret = "";
		// Calendar.DAY_OF_WEEK numbering is used here, where 1 is Sunday and 7 is Saturday.
		int i = date.get(Calendar.DAY_OF_WEEK);

		switch (i) {

		case 1:
			ret = context.getString(R.string.sunday);
			break;
		case 2:
			ret = context.getString(R.string.monday);
			break;
		case 3:
			ret = context.getString(R.string.tuesday);
			break;
		case 4:
			ret = context.getString(R.string.wednesday);
			break;
		case 5:
			ret = context.getString(R.string.thursday);
			break;
		case 6:
			ret = context.getString(R.string.friday);
			break;
		case 7:
			ret = context.getString(R.string.saturday);
			break;

		}

		return ret;

	}

	/**
	 * Sets the list's height so every row shows at once. Each row is built with getView, measured
	 * with both measure specs unspecified, and the heights are summed. A list with no adapter is
	 * left unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers come only between rows. Three rows of 100 px with a 2 px divider give 300 + 2 *
		// 2 = 304, and an empty adapter gives height 0.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);

	}

	public static Class<? extends FakeActionBarFragment> findWeightFragment(
			Context context) {
		// A stored "current_weight" of 1 in the private "weight" preferences selects
		// NewWeightFragment. Any other value, including the default 0 when the key is unset,
		// selects WeightIndexFragment.
		return context.getSharedPreferences("weight", Context.MODE_PRIVATE).getInt(
				"current_weight", 0) == 1 ? NewWeightFragment.class
				: WeightIndexFragment.class;
	}

	/**
	 * get short to content
	 * @param preCnt
	 * @param isJson
	 * @return
	 */
	public static String getShortMessage(String preCnt,boolean isJson){
		String retval = preCnt;
		// With isJson false, the text comes back unchanged. Otherwise the first element of the
		// JSON array picks a bracketed label by its type. The "collection_" and plain forms are
		// treated alike, and food_name or canbie is appended where used. Unknown types, an empty
		// array or unparsable text leave the original string.
		if(isJson){
			JSONObject obj = null;
			try {
				obj = new JSONArray(preCnt).getJSONObject(0);
				String type = obj.getString("type");
				if("collection_food".equals(type)||"food".equals(type)){
					retval = "[菜谱_"+obj.getString("food_name")+"]";					
				}else if("collection_meal".equals(type)||"meal".equals(type)){
					retval = "[餐食谱_"+obj.getString("canbie")+"]";	
				}else if("collection_daymeal".equals(type)||"daymeal".equals(type)){
					retval = "[日食谱]";	
				}else if("collection_pa".equals(type)||"pa".equals(type)){
					retval = "[运动方案]";	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			 
			
		}
		return retval;
	}
	public static String getSexDisplay(Context context,String sex){
		// Only the exact strings "man" and "woman" map to labels, and anything else gives an empty
		// string. A null sex throws.
		return sex.equals("man")?context.getString(R.string.male):sex.equals("woman")?context.getString(R.string.female):"";
	}
}
