/*
 * Shows a day's suggested meal plan as swipeable pages and lets the user replace, delete or add
 * foods before submitting it. onCreate sets the date to today and calls loadFoods.
 * FoodMenuResponseHandler then parses the JSON into 20-slot lists, five each for breakfast, lunch,
 * dinner and snacks, and MyPagerAdapter turns these lists in dayMenus into pages. Slot taps open a
 * popup or SelectChangeFoodActivity, and onActivityResult writes the picked food into the list of
 * the page shown. uploadData sends that page's filled slots; after a successful submit the user
 * may move on to the next day, which loads again through loadFoods.
 */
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
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import android.view.MotionEvent;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;
import com.nineoldandroids.view.ViewHelper;

/**
 * 界面一的更换
 * 
 */

public class SelectChangeFoodOneActivity extends BaseActivity {
	/**
	 * Bound by ButterKnife.inject in onCreate; hidden for VIP users, and a click opens
	 * InitActivityOne.
	 */
	TextView customizeButton;
	ImageView backButton;  
	/**
	 * Created with the activity, before dayMenus exists; getCount reads dayMenus, so the adapter
	 * must not be attached until onCreate has assigned that field.
	 */
	protected MyPagerAdapter pagerAdapter = new MyPagerAdapter(
			this);
	/**
	 * Index of the page shown, kept in step by MyOnPageChangeListener; uploadData and
	 * onActivityResult reach the page's list through it.
	 */
	int currentPosition = 0;
	/**
	 * Pool of pre-inflated page views, filled by InflateItemViewsTask and drained from the front
	 * by instantiateItem.
	 */
	List<View> cachedItemViews = new LinkedList<View>();

	PopupWindow popupWindow = null;
	/**
	 * Popup size is set in onCreate: 5/12 of the screen width, and a third of that for the height,
	 * e.g. a 1080-pixel-wide screen gives 450 by 150.
	 */
	int popupWidth;
	int popupHeight;
	/**
	 * Date of the loaded menu; onCreate, the date dialog result and NextDayClickListener keep
	 * year, month and day in step with weekOfYear and dayOfWeek, which are what the menu request
	 * sends.
	 */
	int year = 1970, weekOfYear = 1, month = 1, day = 1;
	int dayOfWeek;
	/**
	 * Pages shown by the adapter; it holds its own references to the lists from parsedMenus, so
	 * the next parse, which clears parsedMenus, does not empty it.
	 */
	List<List<FoodLike>> dayMenus = null;
 	/**
 	 * Scratch list refilled by each parseFoodLists call.
 	 */
 	List<List<FoodLike>> parsedMenus = null;
	/**
	 * List of the page built or touched last; instantiateItem points it at each page it builds, so
	 * code acting on the shown page first points it at dayMenus.get(currentPosition).
	 */
	List<FoodLike> currentDayFoods = null;
	ProgressDialog progressDialog;
	/**
	 * Sent as the page-size argument of the menu request.
	 */
	private static int pageSize = 100;
	/**
	 * Slot index, 0 to 19, that a food-picker result replaces.
	 */
	int selectedIndex = 0;
	TextView selectedTextView = null;
	/**
	 * Joins food names within one meal in uploadData; it is four characters long, which is why the
	 * trailing separator is cut at length minus 4.
	 */
	private String separator = "#$$#";

	RelativeLayout pagerLayout;
	JazzyViewPager viewPager;

	/**
	 * Set after a submit accepted outside the first-run flow; onBackPressed then broadcasts and
	 * returns RESULT_OK.
	 */
	boolean menuChanged = false;

	// Pads a meal to exactly five entries
	private List<FoodLike> padFoodList(List<FoodLike> breakfastFoods) {
		// Placeholder entries are added until there are five, e.g. two lunches get three
		// placeholders; their second constructor argument is "+" for non-VIP users and empty for
		// VIP users.
		while (breakfastFoods.size() < 5) {
			breakfastFoods.add(new FoodLike("", appConfig.isVip() ?"": "+", "",
					true));
		}
		// More than five is cut to the first five, e.g. seven breakfasts keep items 0 to 4; the
		// subList returned is a view backed by the caller's list.
		if(breakfastFoods.size()>5){
			return breakfastFoods.subList(0, 5);
		}else{
			return breakfastFoods;
		}
	}

	/**
	 * Resets the selected slot and requests the menu for the current year, week and weekday; the
	 * response is handled by FoodMenuResponseHandler.
	 */
	final void loadFoods(String exchangeFoods) {
		selectedIndex = 0;
		// The user id and date parts are sent as strings; exchangeFoods is passed on unchanged,
		// and every call in this class passes an empty string.
		NetEngine.getFoodMenu("" + appConfig.getUid(), appConfig.isVip(), ""
				+ year, "" + weekOfYear, "" + dayOfWeek, pageSize,
				exchangeFoods, new FoodMenuResponseHandler(this));
	}

	/**
	 * Turns the menu JSON into one 20-entry list per day: the response is an array of objects,
	 * each holding a "list" array whose items carry nid, picture, name and canbie. A missing key
	 * throws JSONException, which FoodMenuResponseHandler catches.
	 */
	protected final List<List<FoodLike>> parseFoodLists(String content)
			throws JSONException {
		// parsedMenus is reused, so earlier results are dropped here, and the method returns this
		// same list.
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
				// canbie decides the meal; items with any other value are not kept.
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
			// The fixed order breakfast, lunch, dinner, snacks gives the slot bands 0–4, 5–9,
			// 10–14 and 15–19 that uploadData and FoodSlotClickListener rely on.
			foodList.addAll(padFoodList(breakFasts));
			foodList.addAll(padFoodList(launches));
			foodList.addAll(padFoodList(dinners));
			foodList.addAll(padFoodList(extras));
			parsedMenus.add(foodList);
		}
		return parsedMenus;
	}

	/**
	 * Starts a background thread that inflates 20 page views into cachedItemViews; it runs from
	 * onCreate and again whenever instantiateItem finds five or fewer views in the pool.
	 */
	final void releaseDbHelper() {
		new Thread(new InflateItemViewsTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 comes back from InitActivityOne, started by restartInit; RESULT_OK from it closes
		// this screen.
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
			// Month and day are zero-padded to fit yyyyMMdd, e.g. month 3 becomes "03" while 11
			// stays "11".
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
				// Week and weekday are derived from the parsed date because loadFoods sends them
				// rather than month and day; the fields change only when parsing succeeds, and a
				// ParseException keeps the old date.
				weekOfYear = DateUtil.getWeekofYear(currentDate.getTime());
				dayOfWeek = DateUtil.getDayofWeek(currentDate.getTime());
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
		// menuChanged is only set after an accepted submit, so backing out after browsing returns
		// no result and sends no broadcast.
		if (menuChanged) {
			// The same broadcast that EndCustomizeClickListener sends.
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
		// Injection must come before any use of customizeButton or backButton below.
		ButterKnife.inject(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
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
		// Both lists are created before setAdapter, because getCount reads dayMenus.size().
		dayMenus = new ArrayList<List<FoodLike>>();
		parsedMenus = new ArrayList<List<FoodLike>>();
		if(appConfig.isVip()){
			customizeButton.setVisibility(View.GONE);
		}
		viewPager.setTransitionEffect(TransitionEffect.ZoomIn);
		// Keeps two pages on each side of the shown one, so up to five page views exist at once.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setPageMargin(10);
		MyOnPageChangeListener pageChangeListener = new MyOnPageChangeListener(
				this);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Touches on the surrounding layout are passed to the pager, so swipes there still turn
		// pages.
		pagerLayout.setOnTouchListener(new PagerTouchListener(this));
		viewPager.setAdapter(pagerAdapter);
		// The view pool starts filling before the first menu arrives.
		releaseDbHelper();
		loadFoods("");
		
		customizeButton.setOnClickListener(new CustomizeClickListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	public void restartInit() {
		startActivityForResult(new Intent(this, InitActivityOne.class),
				102);
	}

	/**
	 * Submits the menu of the page shown: checked slots, which are placeholders or deleted foods,
	 * are skipped, and the rest are joined per meal band with separator.
	 */
	public void uploadData(View view) {
		// With no pages loaded, a toast asks the user to pick a menu and nothing is sent.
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
			if (foodLike.isChecked) {
				continue;
			}
			// Index bands follow the order parseFoodLists builds: 0–4 breakfast, 5–9 lunch, 10–14
			// dinner, 15–19 snacks; indexes from 20 on are ignored.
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
			// e.g. "A#$$#B#$$#" becomes "A#$$#B"; a meal with no kept slots stays an empty string.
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
				new SubmitMenuResponseHandler(this));
	}

	/**
	 * Opens InitActivityOne through restartInit.
	 */
	static class CustomizeClickListener implements View.OnClickListener {
	  private SelectChangeFoodOneActivity activity;
	  CustomizeClickListener(SelectChangeFoodOneActivity activity) {
	    this.activity = activity;
	  }
	  @Override public void onClick(android.view.View view) {
	    activity.restartInit();
	  }
	}

	/**
	 * Closes the screen directly, without the broadcast or result that onBackPressed sends.
	 */
	static class BackButtonClickListener implements View.OnClickListener {
	  private SelectChangeFoodOneActivity activity;
	  BackButtonClickListener(SelectChangeFoodOneActivity activity) {
	    this.activity = activity;
	  }
	  @Override public void onClick(android.view.View view) {
	    activity.finish();
	  }
	}

	/**
	 * Handles the menu request: it shows the progress dialog while the request runs, toasts a
	 * network message on failure and fills the pages on success.
	 */
	static class FoodMenuResponseHandler extends AsyncHttpResponseHandler {
	  private SelectChangeFoodOneActivity activity;
	  FoodMenuResponseHandler(SelectChangeFoodOneActivity activity) {
	    this.activity = activity;
	  }
	  @Override public void onFailure(java.lang.Throwable arg0, java.lang.String arg1) {
	    super.onFailure(arg0, arg1);
	    MyToast.toast(activity.getApplicationContext(),activity.getString(R.string.check_network),Toast.LENGTH_SHORT);
	  }
	  @Override public void onFinish() {
	    super.onFinish();
	    activity.progressDialog.dismiss();
	  }
	  @Override public void onStart() {
	    super.onStart();
	    activity.progressDialog.setMessage("数据获取中...");
	    activity.progressDialog.show();
	  }
	  @Override public void onSuccess(java.lang.String arg0) {
	    super.onSuccess(arg0);
	    try {
	      java.util.List<java.util.List<com.brarenia.bean.FoodLike>> templist=activity.parseFoodLists(arg0);
	      // An empty array keeps the earlier pages and only shows a toast.
	      if(activity.parsedMenus.size()==0){
	        MyToast.toast(activity.getApplicationContext(),"没有更多数据",Toast.LENGTH_SHORT);
	        activity.progressDialog.dismiss();
	      }
	      else{
	        // clear plus addAll keeps dayMenus a separate list from parsedMenus, which the next
	        // parse clears.
	        activity.dayMenus.clear();
	        activity.dayMenus.addAll(templist);
	        // getItemPosition returns POSITION_NONE, so this call rebuilds every page.
	        activity.pagerAdapter.notifyDataSetChanged();
	        // The static flag opens the warning screen once per process, on the first non-empty
	        // load.
	        if(App.showRecipeWarning){
	          activity.startActivity(new Intent(activity,RecipeWarnActivity.class));
	          App.showRecipeWarning=false;
	        }
	      }
	    }
	     catch (Exception e) {
	      // Parse errors are logged and reported to the user; the previous pages stay in place.
	      e.printStackTrace();
	      MyToast.toast(activity.getApplicationContext(),"数据获取失败",Toast.LENGTH_SHORT);
	    }
	  }
	}

	static class PagerTouchListener implements View.OnTouchListener {
	  private SelectChangeFoodOneActivity activity;
	  PagerTouchListener(SelectChangeFoodOneActivity activity) {
	    this.activity = activity;
	  }
	  /**
	   * Returns the pager's own dispatch result, so the layout consumes the touch only when the
	   * pager did.
	   */
	  @Override public boolean onTouch(View v, MotionEvent event) {
	    return activity.viewPager.dispatchTouchEvent(event); 
	  }
	}

	/**
	 * Handles the menu submit; on failure only the super call runs, and onFinish closes the
	 * progress dialog.
	 */
	static class SubmitMenuResponseHandler extends AsyncHttpResponseHandler {
	  final SelectChangeFoodOneActivity activity;
	  SubmitMenuResponseHandler(SelectChangeFoodOneActivity activity) {
	    this.activity = activity;
	  }
	  @Override public void onFailure(java.lang.Throwable arg0, java.lang.String arg1) {
	    super.onFailure(arg0, arg1);
	  }
	  @Override public void onFinish() {
	    super.onFinish();
	    activity.progressDialog.dismiss();
	  }
	  @Override public void onStart() {
	    super.onStart();
	    activity.progressDialog.setMessage("远程云健康服务器正在优化您的菜单，请耐心等待.....");
	    activity.progressDialog.show();
	  }
	  @Override public void onSuccess(java.lang.String arg0) {
	    super.onSuccess(arg0);
	    String successResult="[true]";
	    // Success means a response body exactly equal to "[true]"; any other body takes the
	    // failure branch.
	    if(arg0.equals(successResult)){
	      // First-run flow ends here: MainActivity1 is opened with "init" true and this screen
	      // finishes.
	      if(activity.getIntent().hasExtra("first")){
	        MyToast.toast(activity.getApplicationContext(),"定制成功,初始化完成",Toast.LENGTH_SHORT);
	        Intent intent=new Intent( activity,MainActivity1.class);
	        intent.putExtra("init",true);
	        activity.startActivity(intent);
	        activity.setResult(Activity.RESULT_OK);
	        activity.finish();
	      }
	      else{
	        // Marks the menu as changed so that a later back press broadcasts and returns
	        // RESULT_OK, then asks whether to go on to the next day.
	        activity.menuChanged=true;
	        new AlertDialog.Builder(activity).setMessage("是否继续选择下一天菜单?").setPositiveButton("是",new NextDayClickListener(this)).setNegativeButton("结束定制",new EndCustomizeClickListener(this)).show();
	      }
	      activity.overridePendingTransition(R.anim.animation_right_in,R.anim.animation_left_out);
	    }
	    else{
	      MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.upload_failed),Toast.LENGTH_SHORT);
	      // In the first-run flow, a failed submit still moves on to MainActivity1, without the
	      // init extra, and finishes.
	      if(activity.getIntent().hasExtra("first")){
	        MyToast.toast(activity.getApplicationContext(),"定制失败,以后定制",Toast.LENGTH_SHORT);
	        Intent intent=new Intent( activity,MainActivity1.class);
	        activity.startActivity(intent);
	        activity.setResult(Activity.RESULT_OK);
	        activity.finish();
	      }
	    }
	  }

		/**
		 * "End customizing" button: sends the broadcast, opens MainActivity1 when launched with "first",
		 * then returns RESULT_OK and finishes.
		 */
		static class EndCustomizeClickListener implements DialogInterface.OnClickListener {
		  private SubmitMenuResponseHandler outer;
		  EndCustomizeClickListener(SubmitMenuResponseHandler outer) {
		    this.outer = outer;
		  }
		  @Override public void onClick(android.content.DialogInterface dialog, int which) {
		    dialog.dismiss();
		    outer.activity.sendBroadcast(new Intent("com.brarenia.yueshi"));
		    if(outer.activity.getIntent().hasExtra("first")){
		      outer.activity.startActivity(new Intent( outer.activity,MainActivity1.class));
		    }
		    outer.activity.setResult(Activity.RESULT_OK);
		    outer.activity.finish();
		  }
		}

		static class NextDayClickListener implements DialogInterface.OnClickListener {
		  private SubmitMenuResponseHandler outer;
		  NextDayClickListener(SubmitMenuResponseHandler outer) {
		    this.outer = outer;
		  }
		  // Moves to the next day and reloads its menu
		  @Override public void onClick(android.content.DialogInterface dialog, int which) {
		    SelectChangeFoodOneActivity chOneActivity=outer.activity;
		    int year=chOneActivity.year;
		    int month=chOneActivity.month;
		    int day=chOneActivity.day;
		    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
		    StringBuilder builder=new StringBuilder("");
		    // Builds the same zero-padded yyyyMMdd string as onActivityResult, from the activity's
		    // loaded date.
		    builder.append(""+year);
		    if(month<10){
		      builder.append("0").append(""+month);
		    }
		    else{
		      builder.append(""+month);
		    }
		    if(day<10){
		      builder.append("0").append(""+day);
		    }
		    else{
		      builder.append(""+day);
		    }
		    try {
		      Date tempDate=simpleDateFormat.parse(builder.toString());
		      // Adds one day as 1000 × 60 × 60 × 24 = 86,400,000 ms; year, month and day are then
		      // read back from the new time, so month and year boundaries roll over.
		      long currentTime=tempDate.getTime()+(Long.parseLong("1000"))*60*60*24;
		      Date currentDate=new Date(currentTime);
		      chOneActivity.weekOfYear=DateUtil.getWeekofYear(currentDate.getTime());
		      chOneActivity.dayOfWeek=DateUtil.getDayofWeek(currentDate.getTime());
		      chOneActivity.year=DateUtil.getYear(currentDate.getTime());
		      chOneActivity.month=DateUtil.getMonth(currentDate.getTime());
		      chOneActivity.day=DateUtil.getDay(currentDate.getTime());
		      chOneActivity.loadFoods("");
		    }
		     catch (ParseException e) {
		      e.printStackTrace();
		    }
		    // The dialog is dismissed even when parsing fails.
		    dialog.dismiss();
		  }
		}
	}

	/**
	 * Inflates 20 page views into the shared pool on its own thread; each run adds 20 more.
	 */
	static class InflateItemViewsTask implements Runnable {
	  private SelectChangeFoodOneActivity activity;
	  InflateItemViewsTask(SelectChangeFoodOneActivity activity) {
	    this.activity = activity;
	  }
	  @Override public void run() {
	    for(int i=0;i<20;i++){
	      View item = View.inflate(activity,R.layout.selectchangeoneitem,null);
	      activity.cachedItemViews.add(item);
	    }
	  }
	}

	/**
	 * Keeps currentPosition in step with the page shown; onPageSelected also writes the page
	 * number into selectedIndex.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	    private SelectChangeFoodOneActivity activity;

	    public MyOnPageChangeListener( SelectChangeFoodOneActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onPageScrollStateChanged(int state) {

	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset,
	                               int positionOffsetPixels) {
	        if(activity.pagerLayout!=null){
	            activity.pagerLayout.invalidate();
	        }
	    }

	    @Override
	    public void onPageSelected(int position) {
	        activity.currentPosition = position;
	        activity.selectedIndex=position;
	    }

	}

	/**
	 * Builds one page per day list in dayMenus, reusing pooled views and wiring each of the 20
	 * slots to FoodSlotClickListener.
	 */
	static class MyPagerAdapter extends PagerAdapter {

	    final SelectChangeFoodOneActivity activity;

	    MyPagerAdapter(SelectChangeFoodOneActivity activity) {
	        this.activity = activity;
	    }


	   /**
	    * One listener shared by the date icon and the date text of every page.
	    */
	   private View.OnClickListener clickListener = new DateClickListener(this);


	    @Override
	    public int getCount() {
	        return activity.dayMenus.size();
	    }

	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	        return arg0 == arg1;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((View) object);
	    }

	    @Override
	    public int getItemPosition(Object object) {
	        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
	        return POSITION_NONE;
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, final int position) {
	        // Building a page points currentDayFoods at that page's list, which is why the click
	        // and result handlers point it back at the shown page.
	        activity.currentDayFoods = activity.dayMenus.get(position);
	        View result;
	        // A pooled view is taken only while more than five remain; otherwise another 20-view
	        // fill starts and this page inflates its own view.
	        if (activity.cachedItemViews.size() >5) {
	            result = activity.cachedItemViews.get(0);
	            activity.cachedItemViews.remove(0);
	        } else {
	            activity.releaseDbHelper();
	            result = View.inflate(activity,R.layout.selectchangeoneitem, null);
	        }
	        TextView dateTextView = (TextView) result
	                .findViewById(R.id.tv_date);
	        TextView currentNumView = (TextView) result
	                .findViewById(R.id.tv_select_currentnum);
	        // The page label counts from 1, e.g. position 0 shows 1.
	        currentNumView.setText(""+(position+1));
	        result.findViewById(R.id.iv_date).setOnClickListener(clickListener);
	        dateTextView.setOnClickListener(clickListener);
	        // Every page shows the same date, the activity's month, day and weekday, because all
	        // pages belong to the loaded day.
	        dateTextView.setText(
	                (activity.month) + "月"
	                        + (activity.day) + "号   "
	                        + DateUtil.getDayOfWeekInChinese(activity.dayOfWeek));

	        final TextView[] textViews = {
	                (TextView) result.findViewById(R.id.selecttv1),
	                (TextView) result.findViewById(R.id.selecttv2),
	                (TextView) result.findViewById(R.id.selecttv3),
	                (TextView) result.findViewById(R.id.selecttv4),
	                (TextView) result.findViewById(R.id.selecttv5),
	                (TextView) result.findViewById(R.id.selecttv6),
	                (TextView) result.findViewById(R.id.selecttv7),
	                (TextView) result.findViewById(R.id.selecttv8),
	                (TextView) result.findViewById(R.id.selecttv9),
	                (TextView) result.findViewById(R.id.selecttv10),
	                (TextView) result.findViewById(R.id.selecttv11),
	                (TextView) result.findViewById(R.id.selecttv12),
	                (TextView) result.findViewById(R.id.selecttv13),
	                (TextView) result.findViewById(R.id.selecttv14),
	                (TextView) result.findViewById(R.id.selecttv15),
	                (TextView) result.findViewById(R.id.selecttv16),
	                (TextView) result.findViewById(R.id.selecttv17),
	                (TextView) result.findViewById(R.id.selecttv18),
	                (TextView) result.findViewById(R.id.selecttv19),
	                (TextView) result.findViewById(R.id.selecttv20)
	        };

	        // Reads 20 entries per day list, which parseFoodLists supplies as four padded bands of
	        // five.
	        for (int i = 0; i < 20; i++) {
	            textViews[i].setText(activity.currentDayFoods.get(i).getFood_name());
	            // Slots get no listener only when App.getAppType() returns 3 and the user is VIP.
	            if(!(App.getAppType()==3 && activity.appConfig.isVip())){
	                textViews[i].setOnClickListener(new FoodSlotClickListener(this, i, textViews)); 
	            }

	        }
	        container.addView(result, 0);
	        // Pages other than the shown one start scaled to 0.9 around their centre.
	        if (position != activity.currentPosition) {
	            ViewHelper.setPivotX(result, (float) (0.5 * container.getMeasuredWidth()));
	            ViewHelper.setPivotY(result, (float) (0.5 * container.getMeasuredHeight()));
	            ViewHelper.setScaleX(result, 0.9f);
	            ViewHelper.setScaleY(result, 0.9f);
	        }

	        // Registers the view with the pager under its position.
	        activity.viewPager.setObjectForPosition(result, position);
	        return result;
	    }

		/**
		 * Opens SingleDateDialog with the loaded date; the choice comes back as request 101.
		 */
		static class DateClickListener implements View.OnClickListener {
		    private MyPagerAdapter adapter;

		    DateClickListener(MyPagerAdapter adapter) {
		        this.adapter = adapter;
		    }

		    @Override
		    public void onClick(View view) {
		        Intent intent=new Intent(adapter.activity,SingleDateDialog.class);
		        intent.putExtra("year",adapter.activity.year);
		        intent.putExtra("month",adapter.activity.month);
		        intent.putExtra("day",adapter.activity.day);
		        adapter.activity.startActivityForResult(intent, 101);
		    }
		}

		/**
		 * Handles a tap on slot position2: an empty slot opens the picker in add mode, and a
		 * filled one opens a popup to delete or re-pick.
		 */
		static class FoodSlotClickListener implements View.OnClickListener {
		    private MyPagerAdapter adapter;
		    private int position2;
		    private TextView[] textViews;

		    FoodSlotClickListener(MyPagerAdapter adapter, int position2,
		            TextView[] textViews) {
		        this.adapter = adapter;
		        this.position2 = position2;
		        this.textViews = textViews;
		    }

		    @Override
		    public void onClick(View v) {
		        adapter.activity.selectedIndex = position2;
		        adapter.activity.selectedTextView = textViews[position2];
		        // The slot belongs to the page shown, whichever page was built last.
		        adapter.activity.currentDayFoods = adapter.activity.dayMenus.get(adapter.activity.currentPosition);
		        String type;
		        // Meal type comes from the slot band, e.g. slot 7 gives 7 / 5 = 1, lunch; band 3
		        // sends 加餐.
		        switch (position2 / 5) {
		            case 0:
		                type = "早餐";
		                break;
		            case 1:
		                type = "午餐";
		                break;
		            case 2:
		                type = "晚餐";
		                break;
		            case 3:
		                type = "加餐";
		                break;

		            default:
		                type = "早餐";
		                break;
		        }

		        // A checked slot is empty, either padding or deleted, so the picker opens to add a
		        // food of this meal type.
		        if (adapter.activity.currentDayFoods.get(position2).isChecked) {
		            Intent intent = new Intent(adapter.activity, SelectChangeFoodActivity.class);
		            intent.putExtra("type", "add");
		            intent.putExtra("canbie", type);
		            adapter.activity.startActivityForResult(intent, 100);
		            adapter.activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
		        } else {
		            TextView textView = textViews[position2];
		            List<FoodLike> foods = adapter.activity.currentDayFoods;
		            View paopao = adapter.activity.getLayoutInflater().inflate(R.layout.paopao_alert_dialog, null);
		            // A new popup is made when none exists or the last one is closed; while one is
		            // still showing, that window is kept.
		            if (adapter.activity.popupWindow == null) {
		                adapter.activity.popupWindow = new PopupWindow(paopao, adapter.activity.popupWidth,adapter.activity.popupHeight);
		            } else if (!adapter.activity.popupWindow.isShowing()) {
		                adapter.activity.popupWindow = new PopupWindow(paopao, adapter.activity.popupWidth,adapter.activity.popupHeight);
		            }
		            LinearLayout deleteLayout = (LinearLayout) paopao.findViewById(R.id.btn_paopao_delete);
		            LinearLayout repickLayout = (LinearLayout) paopao.findViewById(R.id.btn_paopao_repick);
		            deleteLayout.setOnClickListener(new DeleteFoodClickListener(adapter, foods, position2, textView));

		            repickLayout.setOnClickListener(new RepickFoodClickListener(adapter, foods, position2));
		            adapter.activity.popupWindow.setBackgroundDrawable(new ColorDrawable());
		            adapter.activity.popupWindow.setFocusable(true);
		            adapter.activity.popupWindow.showAsDropDown(textView);

		        }
		    }
		}

		/**
		 * Empties a slot in place with the name "+" and checked set to true, so uploadData skips
		 * it and the next tap on it opens the add picker.
		 */
		static class DeleteFoodClickListener implements View.OnClickListener {
		    private MyPagerAdapter adapter;
		    private List<FoodLike> foods;
		    private int position;
		    private TextView textView;

		    DeleteFoodClickListener(MyPagerAdapter adapter, List<FoodLike> foods,
		            int position, TextView textView) {
		        this.adapter = adapter;
		        this.foods = foods;
		        this.position = position;
		        this.textView = textView;
		    }

		    @Override
		    public void onClick(View v) {
		        foods.get(position).setFood_name("+");
		        foods.get(position).setChecked(true);

		        textView.setText("+");
		        adapter.activity.popupWindow.dismiss();
		    }
		}

		/**
		 * Opens the picker in replace mode with the slot's id and name; the result replaces slot
		 * selectedIndex through request 100.
		 */
		static class RepickFoodClickListener implements View.OnClickListener {
		    private MyPagerAdapter adapter;
		    private List<FoodLike> foods;
		    private int position;

		    RepickFoodClickListener(MyPagerAdapter adapter, List<FoodLike> foods,
		            int position) {
		        this.adapter = adapter;
		        this.foods = foods;
		        this.position = position;
		    }

		    @Override
		    public void onClick(View v) {
		        Intent intent = new Intent(adapter.activity, SelectChangeFoodActivity.class);
		        intent.putExtra("fid", foods.get(position).getFood_id());
		        intent.putExtra("foodname", foods.get(position).getFood_name());
		        intent.putExtra("type", "replace");
		        adapter.activity.startActivityForResult(intent, 100);
		        adapter.activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
		        adapter.activity.popupWindow.dismiss();
		    }
		}
	}
}
