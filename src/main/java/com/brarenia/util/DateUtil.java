package com.brarenia.util;

import android.content.Context;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.diabetes.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Weeks start on Monday: day of week 1 is Monday and 7 is Sunday, and week of year
 * follows the same rule. Meal slots are 0 breakfast, 1 morning snack, 2 lunch, 3 afternoon snack,
 * 4 dinner.
 */
public class DateUtil {

	private static final String[] WEEKDAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	private static final String[] WEEKDAYS_SHORT = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	private static Calendar calendar(long time) {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTimeInMillis(time);
		return c;
	}

	private static Calendar zeroHour(Date date) {
		Calendar c = calendar(date.getTime());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	public static int getYear(long time) {
		return calendar(time).get(Calendar.YEAR);
	}

	public static int getWeekofYear(long time) {
		return calendar(time).get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * 1 = Monday ... 7 = Sunday.
	 */
	public static int getDayofWeek(long time) {
		int day = calendar(time).get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	public static int getDayofWeek(Date date) {
		return getDayofWeek(date.getTime());
	}

	/**
	 * 1 ... 12.
	 */
	public static int getMonth(long time) {
		return calendar(time).get(Calendar.MONTH) + 1;
	}

	public static int getDay(long time) {
		return calendar(time).get(Calendar.DAY_OF_MONTH);
	}

	public static int theDayOfMonth(long time) {
		return getDay(time);
	}

	public static int getDayOfMonth(Date date) {
		return getDay(date.getTime());
	}

	public static boolean isSameDay(Calendar c1, Calendar c2) {
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isSameDay(Date d1, Date d2) {
		return isSameDay(calendar(d1.getTime()), calendar(d2.getTime()));
	}

	public static boolean isToday(Date date) {
		return isSameDay(date, new Date());
	}

	/**
	 * true when d1 falls on an earlier day than d2 (the time of day is ignored).
	 */
	public static boolean isBeforeDay(Date d1, Date d2) {
		return zeroHour(d1).before(zeroHour(d2));
	}

	public static Date getTodayZeroHour() {
		return zeroHour(new Date()).getTime();
	}

	/**
	 * Midnight of the day that lies days days after date (before it when negative).
	 */
	public static Date getRoundDate(Date date, int days) {
		Calendar c = zeroHour(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * Midnight of the day after date.
	 */
	public static Date getNextDay(Date date) {
		return getRoundDate(date, 1);
	}

	/**
	 * The day after date (forward) or before it, at hour hourOfDay.
	 */
	public static Date getNextDate(Date date, int hourOfDay, boolean forward) {
		Calendar c = zeroHour(date);
		c.add(Calendar.DAY_OF_MONTH, forward ? 1 : -1);
		c.set(Calendar.HOUR_OF_DAY, hourOfDay);
		return c.getTime();
	}

	/**
	 * Midnight of day dayOfWeek (1 = Monday ... 7 = Sunday) of the week that holds date.
	 */
	private static Date getDayOfWeek(Date date, int dayOfWeek) {
		return getRoundDate(date, dayOfWeek - getDayofWeek(date));
	}

	public static Date getMondayOfThisWeek1(Date date) {
		return getDayOfWeek(date, 1);
	}

	public static Date getSundayOfThisWeek1(Date date) {
		return getDayOfWeek(date, 7);
	}

	/**
	 * Day dayOfWeek (1 = Monday ... 7 = Sunday) of the current week.
	 */
	public static Date getMondayOfThisWeek1(int dayOfWeek) {
		return getDayOfWeek(new Date(), dayOfWeek);
	}

	/**
	 * Day dayOfWeek (1 = Monday ... 7 = Sunday) of the current week as "yyyy/MM/dd".
	 */
	public static String getMondayOfThisWeek(int dayOfWeek) {
		return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(getMondayOfThisWeek1(dayOfWeek));
	}

	/**
	 * 1 = 星期一 ... 7 = 星期日.
	 */
	public static String getDayOfWeekInChinese(int dayOfWeek) {
		return WEEKDAYS[(dayOfWeek + 6) % 7];
	}

	/**
	 * 1 = 周一 ... 7 = 周日.
	 */
	public static String getDayOfWeekInChineseShort(int dayOfWeek) {
		return WEEKDAYS_SHORT[(dayOfWeek + 6) % 7];
	}

	/**
	 * The meal slot of the current time of day.
	 */
	public static int getMeal() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour < 9) {
			return 0;
		} else if (hour < 11) {
			return 1;
		} else if (hour < 14) {
			return 2;
		} else if (hour < 17) {
			return 3;
		}
		return 4;
	}

	/**
	 * The meal slot of the server's meal tag (breakfast, lunch, dinner); -1 for any other.
	 */
	public static int getCanbleIndex(String canbie) {
		if ("breakfast".equals(canbie)) {
			return 0;
		} else if ("lunch".equals(canbie)) {
			return 2;
		} else if ("dinner".equals(canbie)) {
			return 4;
		}
		return -1;
	}

	/**
	 * A post time: the time alone for today, month and day with time within this year, the full
	 * date otherwise.
	 */
	public static String formatTimeStampString(Context context, long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = calendar(time);
		String pattern;
		if (isSameDay(now, then)) {
			pattern = "HH:mm";
		} else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "yyyy-MM-dd";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * "yyyy-MM-dd".
	 */
	public static String formartDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * null when text does not match pattern.
	 */
	public static Date StringToDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Full years from birth to today, as text.
	 */
	public static String getAge(Date birth) throws Exception {
		if (birth == null || birth.after(new Date())) {
			throw new IllegalArgumentException("birthday " + birth);
		}
		Calendar now = Calendar.getInstance();
		Calendar born = calendar(birth.getTime());
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
						&& now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return String.valueOf(age);
	}

	/**
	 * The provinces with their cities, from the string array home_provinces
	 * ("province|city,city,...").
	 */
	public static ArrayList<HomeProvinceBean> getProvinceData(Context context) {
		ArrayList<HomeProvinceBean> provinces = new ArrayList<HomeProvinceBean>();
		for (String entry : context.getResources().getStringArray(R.array.home_provinces)) {
			String[] parts = entry.split("\\|");
			HomeProvinceBean province = new HomeProvinceBean();
			province.provinceName = parts[0];
			province.cities = new ArrayList<HomeCityBean>();
			for (String name : parts[1].split(",")) {
				HomeCityBean city = new HomeCityBean();
				city.cityName = name;
				province.cities.add(city);
			}
			provinces.add(province);
		}
		return provinces;
	}
}
