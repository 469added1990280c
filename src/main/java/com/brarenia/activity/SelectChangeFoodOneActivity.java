package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.JazzyViewPager;
import com.brarenia.view.JazzyViewPager.TransitionEffect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面一的更换
 * 
 */

public class SelectChangeFoodOneActivity extends BaseActivity {
	TextView customizeButton;
	ImageView backButton;  
	protected SelectChangeFoodOneActivity$MyPagerAdapter pagerAdapter = new SelectChangeFoodOneActivity$MyPagerAdapter(
			this);
	int currentPosition = 0;
	/**
	 * Pool of pre-inflated page views, filled on a worker thread by releaseDbHelper and drained by
	 * the pager adapter.
	 */
	List<View> cachedItemViews = new LinkedList<View>();

	PopupWindow popupWindow = null;
	int popupWidth;
	int popupHeight;
	/**
	 * Date whose menu is shown and submitted; onCreate sets it to today, and the date dialog and
	 * the next-day dialog move it.
	 */
	int year = 1970, weekOfYear = 1, month = 1, day = 1;
	int dayOfWeek;
	/**
	 * One list per page, each holding 20 entries in the fixed order breakfast 0-4, lunch 5-9,
	 * dinner 10-14, extra 15-19.
	 */
	List<List<FoodLike>> dayMenus = null;
 	/**
 	 * Reused by parseFoodLists and cleared on every parse.
 	 */
 	List<List<FoodLike>> parsedMenus = null;
	List<FoodLike> currentDayFoods = null;
	ProgressDialog progressDialog;
	private static int pageSize = 100;
	int selectedIndex = 0;
	TextView selectedTextView = null;
	/**
	 * Four characters long; uploadData strips exactly four characters to drop the trailing
	 * separator.
	 */
	private String separator = "#$$#";

	RelativeLayout pagerLayout;
	JazzyViewPager viewPager;

	boolean menuChanged = false;

	// Pads a meal to exactly five entries
	private List<FoodLike> padFoodList(List<FoodLike> breakfastFoods) {
		// Missing slots get placeholder entries; the second argument is "+" for non-VIP users and
		// empty for VIP users.
		while (breakfastFoods.size() < 5) {
			breakfastFoods.add(new FoodLike("", appConfig.isVip() ?"": "+", "",
					true));
		}
		// Surplus entries are dropped so every meal takes exactly five slots, e.g. seven
		// breakfasts keep only indices 0 to 4.
		if(breakfastFoods.size()>5){
			return breakfastFoods.subList(0, 5);
		}else{
			return breakfastFoods;
		}
	}

	/**
	 * Resets the selected slot and requests the menu for the current year, week and weekday; the
	 * response is handled by SelectChangeFoodOneActivity$3.
	 */
	final void loadFoods(String exchangeFoods) {
		selectedIndex = 0;
		NetEngine.getFoodMenu("" + appConfig.getUid(), appConfig.isVip(), ""
				+ year, "" + weekOfYear, "" + dayOfWeek, pageSize,
				exchangeFoods, new SelectChangeFoodOneActivity$3(this));
	}

	/**
	 * Each top-level array element becomes one page of 20 entries. Items whose canbie matches none
	 * of the four labels are dropped. Returns parsedMenus itself, so its contents change on the
	 * next call.
	 */
	protected final List<List<FoodLike>> parseFoodLists(String content)
			throws JSONException {
		parsedMenus.clear();
		JSONArray sda = new JSONArray(content);
		for (int i = 0; i < sda.length(); i++) {
			List<FoodLike> foodList = new ArrayList<FoodLike>();
			JSONObject foodJsonObj = sda.getJSONObject(i);
			JSONArray itemArray = foodJsonObj.getJSONArray("list");
			List<FoodLike> breakFasts = new ArrayList<FoodLike>();
			List<FoodLike> launches = new ArrayList<FoodLike>();
			List<FoodLike> dinners = new ArrayList<FoodLike>();
			List<FoodLike> extras = new ArrayList<FoodLike>();
			for (int j = 0; j < itemArray.length(); j++) {
				JSONObject foodItemObj = itemArray.getJSONObject(j);
				FoodLike foodItem = new FoodLike();
				foodItem.setFood_id(foodItemObj.getString("nid"));
				foodItem.setFood_img(foodItemObj.getString("picture"));
				foodItem.setFood_name(foodItemObj.getString("name"));
				foodItem.setChecked(false);
				foodItem.canbie = foodItemObj.getString("canbie");
				if ("早餐".equals(foodItem.canbie)) {
					breakFasts.add(foodItem);
				} else if ("午餐".equals(foodItem.canbie)) {
					launches.add(foodItem);
				} else if ("晚餐".equals(foodItem.canbie)) {
					dinners.add(foodItem);
				} else if ("零食".equals(foodItem.canbie)) {
					extras.add(foodItem);
				}
			}
			// This order fixes the index ranges that uploadData and the slot click handler rely
			// on.
			foodList.addAll(padFoodList(breakFasts));
			foodList.addAll(padFoodList(launches));
			foodList.addAll(padFoodList(dinners));
			foodList.addAll(padFoodList(extras));
			parsedMenus.add(foodList);
		}
		return parsedMenus;
	}

	final void releaseDbHelper() {
		// Inflates 20 page views into cachedItemViews without blocking the main thread.
		new Thread(new SelectChangeFoodOneActivity$6(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 comes from InitActivityOne, 100 from the food picker, 101 from the date dialog.
		if (requestCode == 102 && resultCode == RESULT_OK) {
			finish();
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			FoodLike foodlike = (FoodLike) data
					.getSerializableExtra("foodlike");
			// Both currentDayFoods and the entry of the current page are updated; currentDayFoods
			// is first pointed at the current page's list.
			currentDayFoods = dayMenus.get(currentPosition);
			currentDayFoods.set(selectedIndex, foodlike);
			dayMenus.get(currentPosition).set(selectedIndex, foodlike);

			selectedTextView.setText(foodlike.getFood_name());
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			int year = data.getIntExtra("year", this.year);
			int month = data.getIntExtra("month", this.month);
			int day = data.getIntExtra("day", this.day);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
			StringBuilder builder = new StringBuilder("");
			builder.append("" + year);
			// Zero-pads to yyyyMMdd, e.g. year 1970, month 3, day 7 gives "19700307".
			if (month < 10) {
				builder.append("0").append("" + month);
			} else {
				builder.append("" + month);
			}
			if (day < 10) {
				builder.append("0").append("" + day);
			} else {
				builder.append("" + day);
			}
			try {
				Date currentDate = simpleDateFormat.parse(builder.toString());
				weekOfYear = DateUtil.getWeekofYear(currentDate.getTime());
				dayOfWeek = DateUtil.getDayofWeek(currentDate.getTime());
				// The fields change only once parsing succeeds; on ParseException the old date
				// stays and nothing reloads.
				this.year = year;
				this.month = month;
				this.day = day;
				loadFoods("");
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onBackPressed() {
		// The broadcast and RESULT_OK are sent only after a successful submit in this session.
		if (menuChanged) {
			sendBroadcast(new Intent("com.brarenia.yueshi"));
			if (getIntent().hasExtra("first")) {
				this.startActivity(new Intent(this, MainActivity1.class));
			}
			setResult(RESULT_OK);
		}
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectchangeone);
		ButterKnife.inject(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The popup is 5/12 of the screen width and a third of that high, e.g. 1080 px gives 450 x
		// 150.
		popupWidth =  metrics.widthPixels * 5 / 12;
		popupHeight = popupWidth / 3;
		viewPager = (JazzyViewPager) findViewById(R.id.view_pager);
		pagerLayout = (RelativeLayout) findViewById(R.id.pager_layout);
		progressDialog = new ProgressDialog(this);
		currentPosition = 0;
		year = DateUtil.getYear(System.currentTimeMillis());
		weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
		dayOfWeek = DateUtil.getDayofWeek(System.currentTimeMillis());
		month = DateUtil.getMonth(System.currentTimeMillis());
		day = DateUtil.getDay(System.currentTimeMillis());
		dayMenus = new ArrayList<List<FoodLike>>();
		parsedMenus = new ArrayList<List<FoodLike>>();
		if(appConfig.isVip()){
			customizeButton.setVisibility(View.GONE);
		}
		viewPager.setTransitionEffect(TransitionEffect.ZoomIn);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setPageMargin(10);
		SelectChangeFoodOneActivity$MyOnPageChangeListener pageChangeListener = new SelectChangeFoodOneActivity$MyOnPageChangeListener(
				this);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerLayout.setOnTouchListener(new SelectChangeFoodOneActivity$4(this));
		viewPager.setAdapter(pagerAdapter);
		// Starts filling the view pool before the first page is built.
		releaseDbHelper();
		loadFoods("");
		
		customizeButton.setOnClickListener(new SelectChangeFoodOneActivity$1(this));
		backButton.setOnClickListener(new SelectChangeFoodOneActivity$2(this));
	}

	public void restartInit() {
		startActivityForResult(new Intent(this, InitActivityOne.class),
				102);
	}

	public void uploadData(View view) {
		if (dayMenus == null || dayMenus.size() == 0) {
			MyToast.toast(getApplicationContext(),
					"请先选择食谱", Toast.LENGTH_SHORT);
			return;
		}
		String uid = "" + appConfig.getUid();
		StringBuilder breakFastBuilder = new StringBuilder("");
		StringBuilder lunchBuilder = new StringBuilder("");
		StringBuilder dinnerBuilder = new StringBuilder("");
		StringBuilder extraBuilder = new StringBuilder("");
		List<FoodLike> listItem = dayMenus.get(currentPosition);
		for (int i = 0; i < listItem.size(); i++) {
			FoodLike foodLike = listItem.get(i);
			// Placeholder and deleted slots are checked, so they add nothing to the upload.
			if (foodLike.isChecked) {
				continue;
			}
			// These ranges match the order in which parseFoodLists appended the meals.
			if (i < 5) {
				breakFastBuilder.append(foodLike.getFood_name() + separator);
			} else if (i >= 5 && i < 10) {
				lunchBuilder.append(foodLike.getFood_name() + separator);
			} else if (i >= 10 && i < 15) {
				dinnerBuilder.append(foodLike.getFood_name() + separator);
			} else if (i >= 15 && i < 20) {
				extraBuilder.append(foodLike.getFood_name() + separator);
			}
		}
		String breakfast = breakFastBuilder.toString();
		String lunch = lunchBuilder.toString();
		String dinner = dinnerBuilder.toString();
		String extra = extraBuilder.toString();
		// Strip the trailing separator
		if (breakfast.length() >= 4) {
			// Four is the separator length; a meal with no foods stays empty.
			breakfast = breakfast.substring(0, breakfast.length() - 4);
		}
		if (lunch.length() >= 4) {
			lunch = lunch.substring(0, lunch.length() - 4);
		}
		if (dinner.length() >= 4) {
			dinner = dinner.substring(0, dinner.length() - 4);
		}
		if (extra.length() >= 4) {
			extra = extra.substring(0, extra.length() - 4);
		}
		NetEngine.submitMenu(uid, "" + year, "" + weekOfYear,
				"" + dayOfWeek, breakfast, lunch, dinner, extra,
				new SelectChangeFoodOneActivity$5(this));
	}
}
