/*
 * Shows, for one day chosen by the pager index, the diet plan for the current meal, community and
 * consultation snippets, and sugar-point, step and calorie figures on two rings. onCreate reads
 * the index and the screen width. onViewCreated turns the index into a date and a cache key, then
 * looks for a stored DailyMessage row for that user and key. Each of the three blocks (plan,
 * community, sugar) is parsed from its cached JSON string when present; otherwise it is fetched
 * through NetEngine, saved into the shared row and then parsed. Clicks open child fragments
 * through a parent fragment or toggle info popups on the rings, and an empty plan for today offers
 * a dialog that requests a new plan and refetches it on success.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.Phr;
import com.brarenia.database.DailyInfo;
import com.brarenia.database.DailyMessage;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.sqlite.DBHelper;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.view.CaloriesRing4;
import com.brarenia.view.CaloriesRing5;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout=R.layout.pager1_circle1)
@FTitle(titleRes=-1)
public class HomePagerItem extends FakeActionBarFragment  implements OnClickListener{
	/**
	 * weekOfYear and year are filled from the current time by showNoSchemeDialog and sent with the
	 * plan request; phr is loaded in that dialog's click handler.
	 */
	int weekOfYear;
	Phr phr;
	int year;
	
	/**
	 * Pager position taken from the arguments. It stays -1 until onCreate reads it, after which
	 * onViewCreated offsets the date by index-999 and the scheme screen receives it.
	 */
	private int index=-1;
	/**
	 * Set by initViews; showMealFoods uses it to choose which JSON array to read.
	 */
	private int meal=0;//0代表早餐 1代表加餐 2代表午餐 3代表下午茶 4代表晚餐
	/**
	 * Device width in pixels from onCreate, used as the width of both ring popups.
	 */
	private int screenWidth=0;
	/**
	 * Stage and day shown in the left popup; both stay 1 until parseSugarData reads them.
	 */
	private int prediabetesLevel=1,nowDay=1;
	/**
	 * Both stay 0 until parseSugarData reads them, and the right popup shows their current values.
	 */
	private float sugarPointQuota=0,sugarPointEaten=0; /* 糖点定额和已消耗 */
	private PopupWindow leftPopup,rightPopup;
	private boolean isLPopupShow=false;//标记首页环面板是否已经弹出
	private boolean isRPopupShow=false;
	/**
	 * Day this page shows. It is set in onViewCreated and used for the requests, the same-day
	 * checks and the cache key.
	 */
	private Date date;
	
	@InjectView(R.id.scheme)
	LinearLayout schemeLin;
	@InjectView(R.id.commity)
	LinearLayout commityLin;
	@InjectView(R.id.score)
	TextView scoreTv;
	@InjectView(R.id.consult)
	LinearLayout consult;
	@InjectView(R.id.circle_left)
	CaloriesRing4 leftRing;
	@InjectView(R.id.circle_right)
	CaloriesRing5 rightRing;
	@InjectView(R.id.tang)
	TextView tangMount;
	@InjectView(R.id.canbie)
	TextView canbie;
	@InjectView(R.id.can_container)
	TextView canTv;
	@InjectView(R.id.kcal_tv)
	TextView kcalTv;
	@InjectView(R.id.step_count)
	TextView stepTv;
	@InjectView(R.id.community1)
	TextView community1;
	@InjectView(R.id.community2)
	TextView community2;
	@InjectView(R.id.consult1)
	TextView consult1;
	@InjectView(R.id.consult2)
	TextView consult2;
	/**
	 * Created on the first start of mealHandler and reused for later requests.
	 */
	ProgressDialog progressDialog;
	OnStepAndKcalGet stepKcalListener;
	/**
	 * Per-user preferences opened in onCreate and read by the no-plan dialog.
	 */
	SharedPreferences prefs;
	
	/**
	 * Raw JSON responses for plan, community and sugar. They are either read from the cached row
	 * or set by the fetch callbacks before saving.
	 */
	String foodStr ="",commityStr="",sugarStr="";
	DBHelper dbHelper;
	/**
	 * One row object shared by all three fetch callbacks, so each save also carries the strings
	 * the other callbacks already put in it.
	 */
	DailyMessage dailyMessage;
	/**
	 * Key of the cached row, built in onViewCreated and written into every saved row.
	 */
	String dateKey;
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Picks the meal from DateUtil.getMeal(). A value outside 0 to 4 leaves meal unchanged (0 on
	 * first run), so the label switch then shows breakfast.
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		switch(DateUtil.getMeal()){
			case 0: meal=0;break;
			case 1:
				meal=1;break;
			case 2: meal=2;break;
			case 3:
				meal=3;break;
			case 4:
				meal=4;break;
		}
		switch (meal) {
		case 0:
			canbie.setText("早餐");
			break;
		case 1:
			canbie.setText("加餐");
			break;
		case 2:
			canbie.setText("午餐");
			break;
		case 3:
			canbie.setText("下午茶");
			break;
		case 4:
			canbie.setText("晚餐");
			break;
	
		}
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void onClick(View view) {
		// Walks from the activity's main fragment through the pager, its first tab and that tab's
		// first fragment to the container that shows child screens. Each cast throws
		// ClassCastException if the hierarchy holds other types.
		HomePageFragment2 homePagerFragment=(HomePageFragment2)((HomePageTabFragment)((HomePagePagerFragment)((HomePagePrimaryFragment)((MainActivity1)getActivity()).getMainFragment()).getPagerFragment()).getTab(0)).getFragment(0);
		switch (view.getId()){
		case R.id.scheme:
			SchemeTabFragment schemeTabFragment=new SchemeTabFragment();
			Bundle bundle=new Bundle();
			bundle.putInt("index", index);
			schemeTabFragment.setArguments(bundle);
			homePagerFragment.showFragment(schemeTabFragment);
			break;
		case R.id.commity:
			homePagerFragment.showFragmentByClass(CommunityTabFragment.class);
			break;
		case R.id.consult:
			homePagerFragment.showFragmentByClass(ExpertsTabFragment.class);
			break;
		case R.id.score:		
			HealthIndexFragment healthIndexFragment=new HealthIndexFragment();
			Bundle bundle1=new Bundle();
			// The health index screen receives the score text exactly as displayed. That is
			// total_point once parseSugarData has run, or the layout's initial text before then.
			bundle1.putString("score", scoreTv.getText().toString());
			healthIndexFragment.setArguments(bundle1);
			homePagerFragment.showFragment(healthIndexFragment);
			break;
		case R.id.circle_left:		
			// The popup is focusable, so a tap outside it, on the ring too, only dismisses it; the
			// next tap on the ring shows it again.
			if (!isLPopupShow || !leftPopup.isShowing()) {
				try {
					// A new popup is built each time the ring opens one, so the stage text
					// reflects the latest parsed values.
					View v = View.inflate(getActivity(), R.layout.sugar_intro1, null);
					TextView stageText=(TextView)v.findViewById(R.id.stage);
					stageText.setText("您目前是  第"+prediabetesLevel+"阶段"+"第"+nowDay+"天");
					leftPopup = new PopupWindow(v, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					// Without a background, older platform versions do not dismiss a PopupWindow
					// on outside touches. The -20 offset moves the popup 20 pixels up over the
					// ring's bottom edge.
					leftPopup.setBackgroundDrawable(new BitmapDrawable());
					leftPopup.setOutsideTouchable(true);
					leftPopup.setFocusable(true);
					leftPopup.showAsDropDown(leftRing, 0, -20);
					isLPopupShow = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				leftPopup.dismiss();
				isLPopupShow = false;
			}
			break;
		case R.id.circle_right:		
			// Same toggle as the left ring, but with the eaten and quota sugar points; for eaten
			// 3.5 and quota 12.0 the text contains 3.5 and 12.0.
			if (!isRPopupShow || !rightPopup.isShowing()) {
				try {
					View v = View.inflate(getActivity(), R.layout.sugar_intro2, null);
					TextView stageText=(TextView)v.findViewById(R.id.stage);
					stageText.setText("今日已消耗"+sugarPointEaten+"糖点,定额"+sugarPointQuota+"糖点");
					rightPopup = new PopupWindow(v, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
					rightPopup.setBackgroundDrawable(new BitmapDrawable());
					rightPopup.setOutsideTouchable(true);
					rightPopup.setFocusable(true);
					rightPopup.showAsDropDown(rightRing, 0, -20);
					isRPopupShow = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				rightPopup.dismiss();
				isRPopupShow = false;
			}
			break;
		}
	}
	/**
	 * Must run before onViewCreated, which needs index. Arguments are required, and a missing
	 * "index" key reads as 0.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are kept per user ("people" + uid).
		prefs=getActivity().getSharedPreferences("people"+appConfig.getUid(), Context.MODE_PRIVATE);
		index=getArguments().getInt("index");
		
		WindowManager windowManager=getActivity().getWindowManager();
		Display display=windowManager.getDefaultDisplay();
		screenWidth=display.getWidth();
		display.getHeight();
		
	}
	/**
	 * Listeners are attached on every resume; setting the same listener again just replaces it.
	 */
	public void onResume() {
		super.onResume();
		schemeLin.setOnClickListener(this);
		commityLin.setOnClickListener(this);
		scoreTv.setOnClickListener(this);
		consult.setOnClickListener(this);
		leftRing.setOnClickListener(this);
		rightRing.setOnClickListener(this);
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The font asset is loaded on every view creation and applied only to the score text.
		Typeface face =Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/DINCondensedBold.ttf");
		scoreTv.setTextSize(80);
		scoreTv.setTypeface(face);
		
		date=new Date(System.currentTimeMillis());
		// Shifts the current time through DateUtil.getRoundDate with offset index-999, so index
		// 999 passes 0 and index 1000 passes 1.
		date=DateUtil.getRoundDate(date, index-999);
		dailyMessage=new DailyMessage();
		dbHelper=MainActivity1.getInstance().getDbHelper();
		// The cache key is the year, week of year and day of week of the page date, joined by
		// hyphens.
		dateKey=DateUtil.getYear(date.getTime())+"-"+DateUtil.getWeekofYear(date.getTime())+"-"+DateUtil.getDayofWeek(date);
		HashMap<String, Object> values=new HashMap<String, Object>();
		values.put("uid",App.getConfig().getUid());
		values.put("date", dateKey);
		System.out.println("=====要先检查数据库======");
		// Finds rows matching both uid and date; only the first match is used.
		List<DailyMessage> dailyMessages=dbHelper.getDailyMessagesDao().queryForFieldValuesArgs(values);
		// With no row, all three blocks are fetched, and the first successful callback creates the
		// row.
		if(dailyMessages.size()==0){
			System.out.println("数据库还没有过今天的数据===========");
			fetchFoodPlan();
			fetchCommunity(date);
			fetchSugar(date);
		}else{
			System.out.println("数据库已经有今天的数据===========");
			dailyMessage=dailyMessages.get(0);
			foodStr=dailyMessage.getFoodStr();commityStr=dailyMessage.getCommityStr();sugarStr=dailyMessage.getSugarStr();
			// A cached string is parsed directly, and an empty one triggers only that block's
			// fetch, so a partly filled row is completed one field at a time.
			if(foodStr.equals("")){
				System.out.println("今天的数据没有方案信息");
				fetchFoodPlan();
			}else{
				System.out.println("今天的数据有方案信息");
				parseFoodPlan(foodStr);
			}
			if(commityStr.equals("")){
				System.out.println("今天的数据没有社区信息");
				fetchCommunity(date);
			}else{
				System.out.println("今天的数据有社区信息");
				showCommunity(commityStr);
			}
			if(sugarStr==null||sugarStr.equals("")){
				System.out.println("今天的数据没有糖点信息");
				fetchSugar(date);
			}else{
				System.out.println("今天的数据有糖点信息");
				parseSugarData(sugarStr);
			}
		}
	}
	/**
	 * Requests the plan for date, passing the uid and the date in epoch seconds (getTime()/1000).
	 * On success the raw response goes into dailyMessage with uid and dateKey and is saved with
	 * createOrUpdate, so the next onViewCreated reads it from the database; it is then parsed. A
	 * failure only reaches the superclass and caches nothing, so the next view creation fetches
	 * again. mealHandler also calls this after a new plan is generated.
	 */
	public final void fetchFoodPlan() {
		NetEngine.getMyPlan(App.getConfig().getUid() + "",date.getTime() / 1000 + "","1", new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);

			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int arg0, String content) {
				super.onSuccess(arg0, content);
				foodStr=content;
				dailyMessage.setFoodStr(foodStr);
				dailyMessage.setUid(App.getConfig().getUid());
				dailyMessage.setDate(dateKey);
				dbHelper.getDailyMessagesDao().createOrUpdate(dailyMessage);
				System.out.println("获取方案数据成功=====》保存");
				parseFoodPlan(content);
				
			}
		});
	}
	/**
	 * Fills the texts only when code is 10000. For the first two community items, the type picks
	 * the field: og_post reads content.content, weibo reads content.text, and any other type
	 * leaves the view as it was. Each consultation item shows the description of the first element
	 * of its content array. A JSON error stops parsing where it occurs, so views filled before it
	 * keep their new text.
	 */
	public final void showCommunity(String content) {
		try{
			JSONObject jsonObject=new JSONObject(content);
			int code=jsonObject.getInt("code");
			if(code==10000){
				JSONObject body=jsonObject.getJSONObject("body");
				JSONArray communityArr=body.getJSONArray("community");
				if(communityArr.length()>0){
					if(communityArr.getJSONObject(0)!=null){
						JSONObject community1=communityArr.getJSONObject(0);
						JSONObject commity=community1.getJSONObject("content");
						if(community1.getString("type").equals("og_post")){
							this.community1.setText(commity.getString("content"));
						}else
						if(community1.getString("type").equals("weibo")){
							this.community1.setText(commity.getString("text"));
						}
					}
					// Index 1 is read only when the array has a second element.
					if(communityArr.length()>1&&communityArr.getJSONObject(1)!=null){
						JSONObject community2=communityArr.getJSONObject(1);
						JSONObject commity=community2.getJSONObject("content");
						if(community2.getString("type").equals("og_post")){
							this.community2.setText(commity.getString("content"));
						}else
						if(community2.getString("type").equals("weibo")){
							this.community2.setText(commity.getString("text"));
						}
					}
				}
				JSONArray consultationArr=body.getJSONArray("consultation");
				if(consultationArr.length()>0){
					if(consultationArr.getJSONObject(0)!=null){
						JSONObject consult1=consultationArr.getJSONObject(0);
						JSONObject commity=consult1.getJSONArray("content").getJSONObject(0);
						this.consult1.setText(commity.getString("description"));
					}
					if(consultationArr.length()>1&&consultationArr.getJSONObject(1)!=null){
						JSONObject consult2=consultationArr.getJSONObject(1);
						JSONObject commity=consult2.getJSONArray("content").getJSONObject(0);
						this.consult2.setText(commity.getString("description"));
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Uses only the first element of the array and its data object. Most fields are applied only
	 * when non-empty, and each one updates a view, a field and in some cases the app config.
	 */
	public  final void parseSugarData(String content){
		try {
			JSONArray result = new JSONArray(content);
			String total_point=null,now_day=null;
			// An empty array returns before any view changes.
			if(result==null||result.length()<=0){
				return;
			}
			JSONObject jsonObject=result.getJSONObject(0);
			DailyInfo dailyInfo = new DailyInfo();
			String uid = jsonObject.getString("uid");
			dailyInfo.setDate(jsonObject.getString("year") + "-"
					+ jsonObject.getString("week") + "-"
					+ jsonObject.getString("xingqi") + "-" + uid);
			JSONObject dataJsonObject =jsonObject.getJSONObject("data");
			if (!dataJsonObject.getString("total_point").equals("")) {
				total_point=dataJsonObject.getString("total_point");
				scoreTv.setText(""+total_point);
				// The total goes into the app config only when this page shows today, so other
				// days never overwrite it.
				if(DateUtil.isToday(date)){
					App.getConfig().setTotalPoint(Double.parseDouble(total_point));
				}
			}
			if (!dataJsonObject.getString("pa_real").equals("")) {
				String paStr=dataJsonObject.getString("pa_real");
				// Decimals are truncated for display, e.g. a pa_real of "152.8" shows 152.
				float paReal=Float.parseFloat(paStr);
				kcalTv.setText("" + (int)paReal);
			}
			if (!dataJsonObject.getString("pedo").equals("")) {
				String pedoStr=dataJsonObject.getString("pedo");
				float pedo1=Float.parseFloat(pedoStr);
				stepTv.setText("" + (int)pedo1);
			}
			stepKcalListener.refresh();
			if(!dataJsonObject.getString("sugar_point").equals("")){
				String sugStr=dataJsonObject.getString("sugar_point");
				sugarPointQuota=Float.parseFloat(sugStr);
				App.getConfig().setSugarPoint(sugarPointQuota);
			}
			if(!dataJsonObject.getString("sugar_point_eaten").equals("")){
				String eatenStr=dataJsonObject.getString("sugar_point_eaten");
				sugarPointEaten=Float.parseFloat(eatenStr);
				App.getConfig().setSugarPointEaten(sugarPointEaten);
			}
			// The right ring is left untouched when both values are 0, e.g. when both fields were
			// empty on the first parse.
			if(sugarPointQuota!=0||sugarPointEaten!=0){
				rightRing.setValues(sugarPointEaten,sugarPointQuota);
			}
			// need_day and now_day have no empty check, so an empty or non-numeric value throws
			// NumberFormatException. The catch below then skips the level and the left ring.
			String neeString=dataJsonObject.getString("need_day");
			int needDayStr=Integer.parseInt(neeString);				
			now_day=dataJsonObject.getString("now_day");
			nowDay=Integer.parseInt(now_day);
			if(!dataJsonObject.getString("prediabetes_level").equals("")){
				String levelString=dataJsonObject.getString("prediabetes_level");
				prediabetesLevel=Integer.parseInt(levelString);
			}
			// The level is stored even when its field was empty, in which case it keeps its
			// previous value (1 at first).
			App.getConfig().setPrediabetesLevel(prediabetesLevel);
			// The left ring is set only when all three are nonzero, e.g. now_day 3, need_day 14
			// and level 2 set the values (3, 14, 2).
			if(needDayStr!=0&&nowDay!=0&&prediabetesLevel!=0){
				leftRing.setValues(nowDay,needDayStr,prediabetesLevel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same cache-then-parse flow as fetchFoodPlan, except that the request takes the date
	 * formatted as yyyy-MM-dd and the callback is the single-argument onSuccess.
	 */
	private void fetchCommunity(Date date) {
		String dateStr=new SimpleDateFormat("yyyy-MM-dd").format(date);
		NetEngine.getCommunity(dateStr,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				commityStr=content;
				dailyMessage.setCommityStr(commityStr);
				dailyMessage.setUid(App.getConfig().getUid());
				dailyMessage.setDate(dateKey);
				dbHelper.getDailyMessagesDao().createOrUpdate(dailyMessage);
				System.out.println("获取社区数据成功=====》保存");
				showCommunity(content);
			}
		});
	}
	/**
	 * Same flow again, sending the uid and the date in epoch seconds; the response is the JSON
	 * array that parseSugarData reads.
	 */
	private void fetchSugar(Date date) {
		NetEngine.getMyDailyInfo(""+App.getConfig().getUid(), "" + date.getTime()/1000, "1", new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(int arg0, String content) {
				super.onSuccess(arg0, content);
				sugarStr=content;
				dailyMessage.setSugarStr(sugarStr);
				dailyMessage.setUid(App.getConfig().getUid());
				dailyMessage.setDate(dateKey);
				dbHelper.getDailyMessagesDao().createOrUpdate(dailyMessage);
				System.out.println("获取糖点数据成功=====》保存");
				parseSugarData(content);
			}
		});
	}

	/**
	 * Requires code 10000 and a body array, and uses only the first body element's food object. A
	 * day shown as today also stores that object in the app cache before the meal is displayed.
	 */
	public final void parseFoodPlan(String content) {
		try{
			JSONObject jsonObject1=new JSONObject(content);
			int code=jsonObject1.getInt("code");
			// The text test skips responses without a body key before getJSONArray would throw.
			if(code==10000&&content.contains("body")){
				JSONArray body=jsonObject1.getJSONArray("body");
				if(body.length()!=0){
					JSONObject jsonObject=body.getJSONObject(0);
					JSONObject foodJsonObject=jsonObject.getJSONObject("food");
					String object=foodJsonObject.toString();
					// 当天的方案另存一份
					if (DateUtil.isSameDay(date, new Date())) {
						App.getCache().setTodayFood(object);
					}
					// Uses the current meal field, so it shows breakfast unless initViews
					// has already run.
					showMealFoods(meal,object);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("解析异常"+e.getMessage());
		}
	}

	/**
	 * Joins the food_name values of the meal's array with + and sums their sugar_point values.
	 * With one item the total is cut to one decimal: 1.26 becomes (int)12.6/10 = 1.2. With several
	 * items it is rounded half up to an integer: 1.25 + 2.5 = 3.75 shows 4.
	 */
	private void showMealFoods(int meal, String object) {
		double sugarPoint=0.0;
		StringBuffer catStringBuffer=new StringBuffer();
		try{
			JSONObject morningJsonObject=new JSONObject(object);
			switch(meal){
			case 0:
				// Breakfast, lunch and dinner append "+补充剂" to the food list and show that label
				// alone when the list is empty; add_meal and afternoon_tea show "无方案" instead.
				JSONArray morningJsonArray=morningJsonObject.getJSONArray("breakfast");
				for(int i=0;i<morningJsonArray.length();i++) {
					JSONObject mealJsonObject=morningJsonArray.getJSONObject(i);
					if(i==0){
						catStringBuffer.append(mealJsonObject.getString("food_name"));
					}else{
						catStringBuffer.append("+"+mealJsonObject.getString("food_name"));
					}
					if(morningJsonArray.length()==1){
						sugarPoint=mealJsonObject.getDouble("sugar_point");
						tangMount.setText((int)(sugarPoint*10)/10.0f+"");
					}else{
						sugarPoint=sugarPoint+mealJsonObject.getDouble("sugar_point");
						tangMount.setText(new BigDecimal(sugarPoint).setScale(0,BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				// An empty list shows the fallback label, and the no-plan dialog opens only when
				// the page date is the current day.
				if(catStringBuffer.toString().equals("")||catStringBuffer.toString()==null){
					canTv.setText("补充剂");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()), date)) {
						showNoSchemeDialog();
					}
				}else{
					canTv.setText(catStringBuffer.toString()+"+补充剂");
				}
				// Only breakfast resets the total to one-decimal truncation after the loop, so
				// 3.75 shows 3.7 here rather than the 4 set inside the loop.
				tangMount.setText((int)(sugarPoint*10)/10.0f+"");
				break;
			case 1:
				JSONArray addmealjsonArray=morningJsonObject.getJSONArray("add_meal");
				for(int i=0;i<addmealjsonArray.length();i++) {
					JSONObject mealJsonObject=addmealjsonArray.getJSONObject(i);
					if(i==0){
						catStringBuffer.append(mealJsonObject.getString("food_name"));
					}else{
						catStringBuffer.append("+"+mealJsonObject.getString("food_name"));
					}
					if(addmealjsonArray.length()==1){
						sugarPoint=mealJsonObject.getDouble("sugar_point");
						tangMount.setText((int)(sugarPoint*10)/10.0f+"");
					}else{
						sugarPoint=sugarPoint+mealJsonObject.getDouble("sugar_point");
						tangMount.setText(new BigDecimal(sugarPoint).setScale(0,BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if(catStringBuffer.toString().equals("")||catStringBuffer.toString()==null){
					canTv.setText("无方案");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()), date)) {
						showNoSchemeDialog();
					}
				}else{
					canTv.setText(catStringBuffer.toString());
				}
				break;
			case 2:
				JSONArray lunchJsonArray=morningJsonObject.getJSONArray("lunch");
				for(int i=0;i<lunchJsonArray.length();i++) {
					JSONObject mealJsonObject=lunchJsonArray.getJSONObject(i);
					if(i==0){
						catStringBuffer.append(mealJsonObject.getString("food_name"));
					}else{
						catStringBuffer.append("+"+mealJsonObject.getString("food_name"));
					}
					if(lunchJsonArray.length()==1){
						sugarPoint=mealJsonObject.getDouble("sugar_point");
						tangMount.setText((int)(sugarPoint*10)/10.0f+"");
					}else{
						sugarPoint=sugarPoint+mealJsonObject.getDouble("sugar_point");
						tangMount.setText(new BigDecimal(sugarPoint).setScale(0,BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if(catStringBuffer.toString().equals("")||catStringBuffer.toString()==null){
					canTv.setText("补充剂");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()), date)) {
						showNoSchemeDialog();
					}
				}else{
					canTv.setText(catStringBuffer.toString()+"+补充剂");
				}
				break;
			case 3:
				JSONArray pmJsonArray=morningJsonObject.getJSONArray("afternoon_tea");
				for(int i=0;i<pmJsonArray.length();i++) {
					JSONObject mealJsonObject=pmJsonArray.getJSONObject(i);
					if(i==0){
						catStringBuffer.append(mealJsonObject.getString("food_name"));
					}else{
						catStringBuffer.append("+"+mealJsonObject.getString("food_name"));
					}
					if(pmJsonArray.length()==1){
						sugarPoint=mealJsonObject.getDouble("sugar_point");
						tangMount.setText((int)(sugarPoint*10)/10.0f+"");
					}else{
						sugarPoint=sugarPoint+mealJsonObject.getDouble("sugar_point");
						tangMount.setText(new BigDecimal(sugarPoint).setScale(0,BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if(catStringBuffer.toString().equals("")||catStringBuffer.toString()==null){
					canTv.setText("无方案");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()), date)) {
						showNoSchemeDialog();
					}
				}else{
					canTv.setText(catStringBuffer.toString());
				}
				break;
			case 4:
				JSONArray dinnerJsonArray=morningJsonObject.getJSONArray("dinner");
				for(int i=0;i<dinnerJsonArray.length();i++) {
					JSONObject mealJsonObject=dinnerJsonArray.getJSONObject(i);
					if(i==0){
						catStringBuffer.append(mealJsonObject.getString("food_name"));
					}else{
						catStringBuffer.append("+"+mealJsonObject.getString("food_name"));
					}
					if(dinnerJsonArray.length()==1){
						sugarPoint=mealJsonObject.getDouble("sugar_point");
						tangMount.setText((int)(sugarPoint*10)/10.0f+"");
					}else{
						sugarPoint=sugarPoint+mealJsonObject.getDouble("sugar_point");
						tangMount.setText(new BigDecimal(sugarPoint).setScale(0,BigDecimal.ROUND_HALF_UP)+"");
					}
				}
				if(catStringBuffer.toString().equals("")||catStringBuffer.toString()==null){
					canTv.setText("补充剂");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()), date)) {
						showNoSchemeDialog();
					}
				}else{
					canTv.setText(catStringBuffer.toString()+"+补充剂");
				}
				break;
			}
			
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	/**
	 * Handler for the plan request sent from showNoSchemeDialog. onStart shows the progress
	 * dialog. Success dismisses it and calls fetchFoodPlan, so the new plan is fetched, cached and
	 * shown. Failure only dismisses it.
	 */
	AsyncHttpResponseHandler mealHandler=new AsyncHttpResponseHandler(){

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			progressDialog.dismiss();
		}

		@Override
		public void onStart() {
			super.onStart();
			if(progressDialog==null){
				progressDialog=new ProgressDialog(getActivity());
			}
			progressDialog.setMessage("正在生成方案...");
			progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			progressDialog.dismiss();
			fetchFoodPlan();
		};
	};
	/**
	 * Week and year are taken from the current time, not from the page date, so the request always
	 * concerns the current week.
	 */
	private void showNoSchemeDialog() {
		weekOfYear=DateUtil.getWeekofYear(System.currentTimeMillis());
		year=DateUtil.getYear(System.currentTimeMillis());
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("暂无方案，是否进行定制?")
				.setPositiveButton("定制", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						phr = App.getConfig().loadPhr();
						appConfig.loadQuota();							
						String sport_intensity=null;
						// A sport-days value of -2 chooses the intensity by the stored "pianshi"
						// preference, falling back to index 0 when it is absent. Any other value
						// indexes Constants.MYFLA directly.
						if(phr.getSportDays() == -2){
							sport_intensity = prefs.getInt("pianshi", -1) != -1 ? Constants.MYFLA[prefs.getInt("pianshi", 0)]:Constants.MYFLA[0];
						}else{
							sport_intensity=Constants.MYFLA[phr.getSportDays()];
						}
						String fav_foods=null;
						// Favourite foods come from the Phr note when it is set, otherwise from
						// the "likefood" preference, which defaults to empty.
						if(phr.getNote1()==null){
							fav_foods = prefs.getString("likefood","");
						}else{
							fav_foods=phr.getNote1();
						}
						if (!fav_foods.equals("")) {
							// Commas become the #$$# separator, e.g. "rice,egg" becomes
							// "rice#$$#egg"; an empty string is sent as it is.
							fav_foods = fav_foods.replace(",", "#$$#");
						}
						NetEngine.submitDietSchedule1(appConfig.getUid() + "", year + "",
								weekOfYear + "",fav_foods , sport_intensity, mealHandler);
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
	}
	/**
	 * Callback that parseSugarData invokes right after the step and calorie texts are set.
	 */
	interface OnStepAndKcalGet {
		void refresh();
	}
}
