/*
 * Shows one day's summary on a home pager page: health score, calories, steps, two progress rings,
 * the current meal's plan, and community and consultation posts. onCreate reads the page index,
 * screen width and the per-user preferences. onViewCreated turns the index into currentDate and a
 * year-week-day key, then looks up a DailyMessage row by uid and that key. For each of the three
 * JSON payloads (food plan, community, sugar points), it renders the cached text or fetches it
 * through NetEngine. Every fetch success stores its text into the shared dailyMessage and writes
 * the row before rendering. When today's meal has no foods, a dialog can submit a new plan; its
 * handler refetches the plan on success.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.pager1_circle)
@FTitle(titleRes = -1)
public class HomePagerItem1 extends FakeActionBarFragment implements
        View.OnClickListener {
	/**
	 * Set from the "index" argument in onCreate; it is passed to getRoundDate as index - 999 and
	 * forwarded to SchemeTabFragment when the scheme is tapped.
	 */
	private int index = -1;
	/**
	 * Meal slot 0 to 4: breakfast, extra meal, lunch, afternoon tea, dinner. These match both the
	 * labels in initViews and the JSON keys read in showMealFoods.
	 */
	private int mealType = 0;
	/**
	 * Width of both ring popups, read from the default display in onCreate.
	 */
	private int screenWidth = 0;
	/**
	 * Defaults of 1 until showSugarPoints parses the server values; the left popup text shows them
	 * even if that parsing has not happened yet.
	 */
	private int prediabetesLevel = 1, nowDay = 1;
	/**
	 * Daily sugar-point quota and amount eaten, fed to rightRing and to the right popup text; they
	 * keep their previous values when the server sends empty strings.
	 */
	private float sugarPointTotal = 0.0f;
	private float sugarPointEaten = 0.0f;
	Phr phr;
	/**
	 * Track whether each popup was last opened by a tap, so the next tap on the same ring can
	 * dismiss it.
	 */
	private boolean leftPopupShowing = false;
	private boolean rightPopupShowing = false;
	private PopupWindow leftPopup;
	private PopupWindow rightPopup;
	SharedPreferences prefs;
	
	/**
	 * Filled from the current clock in showCustomizeDialog, not from currentDate, so a plan is
	 * always requested for the present week.
	 */
	int year;
	int weekOfYear;

	ProgressDialog progressDialog;
	/**
	 * Raw JSON responses mirrored into dailyMessage; an empty string means that part has not been
	 * loaded for this day yet.
	 */
	String foodStr = "";
	String commityStr = "";
	String sugarStr = "";
	/**
	 * One object per fragment, replaced by the stored row when one exists. All three fetches set
	 * their own field on it and write the whole object, so each write also keeps the other parts
	 * already loaded.
	 */
	DailyMessage dailyMessage;
	DBHelper dbHelper;
	/**
	 * Year, week of year and day of week of currentDate, joined by '-'; together with the uid it
	 * selects the cache row.
	 */
	String dateKey;
	/**
	 * Shared by every submitDietSchedule1 request sent from the customize dialog.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		// Dismisses the dialog that onStart showed for the request.
		public void onFailure(Throwable arg0, String arg1) {
			super.onFailure(arg0, arg1);
			progressDialog.dismiss();
		}

		@Override
		public void onStart() {
			super.onStart();
			// The dialog is created once and reused for later submissions.
			if (progressDialog == null)
				progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("正在生成方案...");
			progressDialog.show();
		}

		@Override
		public void onSuccess(String arg0) {
			super.onSuccess(arg0);
			progressDialog.dismiss();
			// Refetching the plan after a submit stores the new plan in the cache row and redraws
			// the meal.
			fetchFoodPlan();
		}
	};

	/**
	 * Picks the array for the meal slot, joins the food names with '+' and sums their sugar_point
	 * values. With one food the value is cut to one decimal: 2.37 becomes (int) 23.7 = 23, shown
	 * as 2.3. With several foods the running sum is rounded half-up to a whole number: 1.4 + 2.3 =
	 * 3.7 shows 4. Any missing key ends the parse in the catch, and the views keep whatever this
	 * method had already set.
	 */
	private void showMealFoods(int mealType, String json) {
		try {
			double pointTotal = 0.0d;
			StringBuffer sb = new StringBuffer();
			JSONObject obj = new JSONObject(json);
			switch (mealType) {
			case 0:
				JSONArray bkfArray = obj.getJSONArray("breakfast");
				for (int i = 0; i < bkfArray.length(); i++) {
					JSONObject bkfFood = bkfArray.getJSONObject(i);
					if (i == 0) {
						sb.append(bkfFood.getString("food_name"));
					} else
						sb.append("+" + bkfFood.getString("food_name"));


					if (bkfArray.length() == 1) {
						pointTotal = bkfFood.getDouble("sugar_point");
						tangMount.setText(""
								+ (float) (((int) (pointTotal * 10))) / 10);

					} else {
						pointTotal += bkfFood.getDouble("sugar_point");
						BigDecimal decimal = new BigDecimal(pointTotal);
						tangMount.setText(""
								+ decimal.setScale(0,
										BigDecimal.ROUND_HALF_UP));
					}

				}
				// Empty name text means the array had no foods. On today's page that offers the
				// customize dialog; on other days it only shows the fallback label.
				if (!sb.toString().equals("")&&sb.toString()!=null) {
					canTv.setText(sb.toString() + "+补充剂");
				} else {
					canTv.setText("补充剂");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()),
							currentDate)) {

						showCustomizeDialog();
					}
				}

				// Breakfast overwrites the rounded figure with the one-decimal cut after the loop,
				// so 3.7 stays 3.7 here, and an empty breakfast shows 0.0. The other slots keep
				// the last value written in their loop, or leave tangMount untouched when the
				// array is empty.
				tangMount.setText(""
						+ (float) (((int) (pointTotal * 10))) / 10);

				break;
			case 1:
				JSONArray addArray = obj.getJSONArray("add_meal");
				pointTotal = 0.0d;
				for (int i = 0; i < addArray.length(); i++) {
					JSONObject addFood = addArray.getJSONObject(i);
					if (i == 0) {
						sb.append(addFood.getString("food_name"));
					} else
						sb.append("+" + addFood.getString("food_name"));

					

					if (addArray.length() == 1) {
						pointTotal = addFood.getDouble("sugar_point");
						tangMount.setText(""
								+ (float) (((int) (pointTotal * 10))) / 10);

					} else {
						pointTotal += addFood.getDouble("sugar_point");
						BigDecimal decimal = new BigDecimal(pointTotal);
						tangMount.setText(""
								+ decimal.setScale(0,
										BigDecimal.ROUND_HALF_UP));
					}

				}
				// Extra meal and afternoon tea show the names alone and "无方案" when empty, while
				// the main meals append "+补充剂".
				if (!sb.toString().equals("")&&sb.toString()!=null) {
					canTv.setText(sb.toString());
				} else {
					canTv.setText("无方案");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()),
							currentDate)) {
						showCustomizeDialog();
					}
				}


				break;
			case 2:
				JSONArray lunchArray = obj.getJSONArray("lunch");

				pointTotal = 0.0d;
				for (int i = 0; i < lunchArray.length(); i++) {
					JSONObject lunchFood = lunchArray.getJSONObject(i);
					if (i == 0) {
						sb.append(lunchFood.getString("food_name"));
					} else
						sb.append("+" + lunchFood.getString("food_name"));

					
					

					if (lunchArray.length() == 1) {
						pointTotal = lunchFood.getDouble("sugar_point");
						tangMount.setText(""
								+ (float) (((int) (pointTotal * 10))) / 10);

					} else {
						pointTotal += lunchFood.getDouble("sugar_point");
						BigDecimal decimal = new BigDecimal(pointTotal);
						tangMount.setText(""
								+ decimal.setScale(0,
										BigDecimal.ROUND_HALF_UP));
					}
				}
				if (!sb.toString().equals("")&&sb.toString()!=null) {
					canTv.setText(sb.toString() + "+补充剂");
				} else {
					canTv.setText("补充剂");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()),
							currentDate)) {
						showCustomizeDialog();
					}
				}
				break;

			case 3:
				JSONArray sancanArray = obj.getJSONArray("afternoon_tea");
				pointTotal = 0.0d;
				for (int i = 0; i < sancanArray.length(); i++) {
					JSONObject sancanFood = sancanArray.getJSONObject(i);
					if (i == 0) {
						sb.append(sancanFood.getString("food_name"));
					} else
						sb.append("+" + sancanFood.getString("food_name"));

					

					if (sancanArray.length() == 1) {
						pointTotal = sancanFood.getDouble("sugar_point");
						tangMount.setText(""
								+ (float) (((int) (pointTotal * 10))) / 10);

					} else {
						pointTotal += sancanFood.getDouble("sugar_point");
						BigDecimal decimal = new BigDecimal(pointTotal);
						tangMount.setText(""
								+ decimal.setScale(0,
										BigDecimal.ROUND_HALF_UP));
					}

				}

				if (!sb.toString().equals("")&&sb.toString()!=null) {
					canTv.setText(sb.toString());
				} else {
					canTv.setText("无方案");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()),
							currentDate)) {
						showCustomizeDialog();
					}
				}

				break;
			case 4:
				JSONArray dinnerArray = obj.getJSONArray("dinner");
				pointTotal = 0.0d;
				for (int i = 0; i < dinnerArray.length(); i++) {
					JSONObject dinnerFood = dinnerArray.getJSONObject(i);
					if (i == 0) {
						sb.append(dinnerFood.getString("food_name"));
					} else
						sb.append("+" + dinnerFood.getString("food_name"));

					
					if (dinnerArray.length() == 1) {
						pointTotal = dinnerFood.getDouble("sugar_point");
						tangMount.setText(""
								+ (float) (((int) (pointTotal * 10))) / 10);
					} else {

						pointTotal += dinnerFood.getDouble("sugar_point");
						BigDecimal decimal = new BigDecimal(pointTotal);
						tangMount.setText(""
								+ decimal.setScale(0,
										BigDecimal.ROUND_HALF_UP));
					}

				}

				if (!sb.toString().equals("")&&sb.toString()!=null) {
					canTv.setText(sb.toString() + "+补充剂");
				} else {
					canTv.setText("补充剂");
					if (DateUtil.isSameDay(new Date(System.currentTimeMillis()),
							currentDate)) {
						showCustomizeDialog();
					}
				}

				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Formats the date as yyyy-MM-dd for the request. Only success has an effect: it caches the
	 * raw text in the row and then renders it. A failure leaves the community and consultation
	 * texts unchanged.
	 */
	private void fetchCommunity(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		NetEngine.getCommunity(sdf.format(date),
				new AsyncHttpResponseHandler() {
					public void onFailure(int arg0,
							org.apache.http.Header[] arg1, byte[] arg2,
							Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);

					};

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onStart() {
						super.onStart();
					};

					@Override
					public void onSuccess(String arg0) {
						super.onSuccess(arg0);
						commityStr=arg0;
						dailyMessage.setCommityStr(arg0);
						dailyMessage.setUid(App.getUserInfo().getUid());
						dailyMessage.setDate(dateKey);
						dbHelper.getDailyMessagesDao().createOrUpdate(dailyMessage);
						System.out.println("获取社区数据成功=====〉保存");
						showCommunity(arg0);
					}

				});
	}

	/**
	 * The date goes to the server as whole seconds: 1000000000500 ms becomes "1000000000". Success
	 * caches the text in the row and then renders it through showSugarPoints.
	 */
	private void fetchSugarPoints(final Date date) {
		NetEngine.getMyDailyInfo(
				"" + App.getUserInfo().getUid(),
				"" + date.getTime() / 1000, "1",
				new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onStart() {
						super.onStart();
					};

					@Override
					public void onSuccess(int arg0, String arg1) {
						super.onSuccess(arg0, arg1);
						sugarStr=arg1;
						dailyMessage.setSugarStr(arg1);
						dailyMessage.setUid(App.getUserInfo().getUid());
						dailyMessage.setDate(dateKey);
						dbHelper.getDailyMessagesDao().createOrUpdate(dailyMessage);
						System.out.println("获取糖点数据成功=====〉保存");
						showSugarPoints(arg1);
					}

				});
	}

	/**
	 * Year and week come from the current clock. The choice of food model and liked foods is read
	 * only when the positive button is tapped.
	 */
	private void showCustomizeDialog() {
		weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
		year = DateUtil.getYear(System.currentTimeMillis());
		new AlertDialog.Builder(getActivity())
				.setMessage("暂无方案，是否进行定制?")
				.setPositiveButton("定制", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						phr=App.getUserInfo().loadPhr();
						appConfig.loadQuota();
						String foodModel = "";
						// A sportDays of -2 takes the model index from the "pianshi" preference,
						// or 0 when it is absent. Any other value indexes Constants.MYFLA
						// directly, so it must lie within that array's bounds.
						if (phr.getSportDays() == -2) {
							int myfla = prefs.getInt("pianshi", -1);
							if (myfla != -1) {
								foodModel = Constants.MYFLA[prefs.getInt(
										"pianshi", 0)];
							} else {
								foodModel = Constants.MYFLA[0];
							}
						} else {
							foodModel = Constants.MYFLA[phr.getSportDays()];
						}
				
						String choicedData;
						// Liked foods come from phr note1, falling back to the "likefood"
						// preference, or empty when neither is set.
						if (phr.getNote1() == null) {
							choicedData = prefs.getString("likefood", "");
						} else {
							choicedData = phr.getNote1();
						}
						if (!choicedData.equals("")) {
							// Commas become the "#$$#" separator, so "a,b" is sent as "a#$$#b"; an
							// empty string is sent unchanged.
							choicedData = choicedData.replace(",", "#$$#");
						}

						NetEngine.submitDietSchedule1(
								appConfig.getUid() + "", year + "",
								weekOfYear + "", choicedData,
								foodModel, responseHandler);

					}
				}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * Set in onViewCreated; fetchFoodPlan, showMealFoods and showSugarPoints read it, so they must
	 * run after that.
	 */
	private Date currentDate;

	@Override
	protected final void initViews() {
		super.initViews();
		int type = DateUtil.getMeal();
		switch (type) {
		case 0:
			mealType=0;
			break;
		case 1:
			mealType=1;
			break;
		case 2:
			mealType=2;
			break;
		case 3:
			mealType=3;
			break;
		case 4:
			mealType=4;
			break;
		default:
			break;
		}

		switch (mealType) {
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
		default:
			break;
		}

	}

	/**
	 * This and the following view fields are set by the view injector and become null after its
	 * reset.
	 */
	LinearLayout schemeLin;

	LinearLayout commityLin;

	TextView scoreTv;

	LinearLayout consult;

	CaloriesRing4 leftRing;

	CaloriesRing5 rightRing;

	TextView tangMount;
	TextView canbie;
	TextView canTv;

	TextView kcalTv;

	TextView stepTv;

	TextView community1;

	TextView community2;

	TextView consult1;

	TextView consult2;

	OnStepAndKcalGet stepKcalListener;








	/**
	 * Handles only responses whose code is 10000. Up to two community entries are shown: og_post
	 * reads content.content, weibo reads content.text, and any other type leaves the text as it
	 * was. The two consultation entries each show the description of their first content item. An
	 * exception midway keeps the texts already set and skips the rest.
	 */
	public void showCommunity(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.getInt("code");
			if (code == 10000) {
				JSONObject body = obj.getJSONObject("body");
				JSONArray communitys = body.getJSONArray("community");
				if (communitys.length() > 0) {
					if (communitys.getJSONObject(0) != null) {
						JSONObject community1Obj = communitys.getJSONObject(0);
						JSONObject content1 = community1Obj
								.getJSONObject("content");
						if (community1Obj.getString("type").equals("og_post")) {
							community1.setText(content1.getString("content"));
						} else if (community1Obj.getString("type").equals(
								"weibo")) {
							community1.setText(content1.getString("text"));
						}

					}
					if (communitys.optJSONObject(1) != null) {
						JSONObject community2Obj = communitys.getJSONObject(1);
						JSONObject content2 = community2Obj
								.getJSONObject("content");
						if (community2Obj.getString("type").equals("og_post")) {
							community2.setText(content2.getString("content"));
						} else if (community2Obj.getString("type").equals(
								"weibo")) {
							community2.setText(content2.getString("text"));
						}
					}
				}
				JSONArray consultions = body.getJSONArray("consultation");
				if (consultions.length() > 0) {
					if (consultions.getJSONObject(0) != null) {
						JSONObject consultion1Obj = consultions
								.getJSONObject(0).getJSONArray("content")
								.getJSONObject(0);
						consult1.setText(consultion1Obj
								.getString("description"));
					}
					if (consultions.optJSONObject(1) != null) {
						JSONObject consultion2Obj = consultions
								.getJSONObject(1).getJSONArray("content")
								.getJSONObject(0);
						consult2.setText(consultion2Obj
								.getString("description"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends currentDate as whole seconds. Success caches the plan text in the row and then renders
	 * it; failure changes nothing.
	 */
	public void fetchFoodPlan() {
		Long date = currentDate.getTime() / 1000;

		NetEngine.getMyPlan(App.getUserInfo().getUid() + "",
				date + "", "1", new AsyncHttpResponseHandler() {
					public void onFailure(int arg0,
							org.apache.http.Header[] arg1, byte[] arg2,
							Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);

					};

					@Override
					public void onStart() {
						super.onStart();
					};

					@Override
					public void onSuccess(int arg0, String arg1) {
						super.onSuccess(arg0, arg1);
						foodStr = arg1;
						dailyMessage.setFoodStr(arg1);
						dailyMessage.setUid(App.getUserInfo().getUid());
						dailyMessage.setDate(dateKey);
						dbHelper.getDailyMessagesDao().createOrUpdate(dailyMessage);
						System.out.println("获取方案数据成功=====〉保存");
						showFoodPlan(arg1);
					}
				});
	}



	/**
	 * Only the first array element is read. Each field is applied in order, so a missing key stops
	 * at that point after the earlier views were updated. pa_real and pedo are truncated, so
	 * "123.9" shows 123. A non-numeric need_day or now_day throws inside the try, which leaves
	 * leftRing and the stored prediabetes level unchanged.
	 */
	public void showSugarPoints(String json) {
		try {
			JSONArray array = new JSONArray(json);
			if (array.length() > 0) {
				JSONObject obj = array.getJSONObject(0);
				DailyInfo dailyinfo = new DailyInfo();

				String date = "";
				String uid = obj.getString("uid");
				date = obj.getString("year") + "-" + obj.getString("week") + "-"
						+ obj.getString("xingqi") + "-" + uid;
				dailyinfo.setDate(date);
				JSONObject dataObj = obj.getJSONObject("data");
				if (!dataObj.getString("total_point").equals("")) {
					String pointtotalstr = dataObj.getString("total_point");
					scoreTv.setText("" + pointtotalstr);
					// The score is saved into the user info only when the page shows today.
					if (DateUtil.isToday(currentDate)) {
						App.getUserInfo().setHealthScore(Double.parseDouble(pointtotalstr));
					}

				}

				if (!dataObj.getString("pa_real").equals("")) {
					float pakcal = Float.parseFloat(dataObj
							.getString("pa_real"));
					int intkcal = (int) pakcal;
					kcalTv.setText("" + intkcal);
				}

				if (!dataObj.getString("pedo").equals("")) {
					float pedo = Float
							.parseFloat(dataObj.getString("pedo"));
					int intPedo = (int) pedo;
					stepTv.setText("" + intPedo);
				}
				// refresh runs after the kcal and step texts are updated and before the
				// sugar-point fields change.
				stepKcalListener.refresh();
				if (!dataObj.getString("sugar_point").equals("")) {
					sugarPointTotal = Float.parseFloat(dataObj
							.getString("sugar_point"));
					App.getUserInfo().setSugarPoint(sugarPointTotal);
				}
				if (!dataObj.getString("sugar_point_eaten").equals("")) {
					sugarPointEaten = Float.parseFloat(dataObj
							.getString("sugar_point_eaten"));
					App.getUserInfo().setSugarPointEaten(sugarPointEaten);
				}
				// The right ring is updated only when at least one of the two values is non-zero,
				// so a day with 0 of 0 keeps its previous drawing.
				if (sugarPointTotal != 0 || sugarPointEaten != 0) {
					rightRing.setValues(sugarPointEaten, sugarPointTotal);
				}

				int needDays = Integer.parseInt(dataObj.getString("need_day"));
				nowDay = Integer.parseInt(dataObj.getString("now_day"));
				if (!dataObj.getString("prediabetes_level").equals("")) {
					prediabetesLevel = Integer.parseInt(dataObj
							.getString("prediabetes_level"));
				}
				App.getUserInfo().setPrediabetesLevel(prediabetesLevel);
				if (needDays != 0 && nowDay != 0 && prediabetesLevel != 0) {
					leftRing.setValues(nowDay, needDays, prediabetesLevel);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requires code 10000 and a non-empty body. The first element's "food" object is passed on as
	 * text; the "body" check tests the raw text, not the parsed object. On today's page the text
	 * is also stored in the app cache.
	 */
	public void showFoodPlan(String json) {
		try {

			JSONObject obj = new JSONObject(json);
			if (obj.getInt("code") == 10000) {
				if (json.contains("body")) {
					JSONArray foodArray = obj.getJSONArray("body");

					if (foodArray.length() != 0) {
						JSONObject foodObj = foodArray.getJSONObject(0);
						JSONObject realObj = foodObj.getJSONObject("food");

						String foodFix = realObj.toString();
						if (DateUtil.isSameDay(currentDate, new Date())) {
							App.getCache().setTodayFood(foodFix);
						}
						showMealFoods(mealType, foodFix);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("解析异常" + e.getMessage());
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClick(View arg0) {
		// The cast chain runs before the switch, for every clicked id. Each tap therefore needs
		// the activity to be MainActivity1 with that fragment nesting in place, otherwise it
		// throws.
		HomePageFragment2 homePageFragment2 = (HomePageFragment2) ((HomePageTabFragment) ((HomePagePagerFragment) ((HomePagePrimaryFragment) ((MainActivity1) getActivity()).getMainFragment())
				.getPagerFragment()).getTab(0))
				.getFragment(0);
		switch (arg0.getId()) {
		case R.id.score:
			HealthIndexFragment healthIndexFragment = new HealthIndexFragment();
			Bundle bundleHee = new Bundle();
			// Passes the score exactly as it is displayed, which is the server's total_point text.
			bundleHee.putString("score", "" + scoreTv.getText().toString());
			healthIndexFragment.setArguments(bundleHee);
			
			homePageFragment2.showFragment(healthIndexFragment);
			break;

		case R.id.commity:
			homePageFragment2.showFragmentByClass(CommunityTabFragment.class);
			break;

		case R.id.consult:
			homePageFragment2.showFragmentByClass(ExpertsTabFragment.class);
			break;

		case R.id.circle_left:
			// The popup is focusable, so a tap outside it, on the ring too, only dismisses it; the
			// next tap on the ring shows it again.
			if (!leftPopupShowing || !leftPopup.isShowing()) {
				try {
					View view2 = View.inflate(getActivity(),
							R.layout.sugar_intro1, null);
					TextView textView = (TextView) view2
							.findViewById(R.id.stage);
					// Shows the level and day; these are still the defaults of 1 if no sugar data
					// has been parsed yet.
					textView.setText("您目前是  第" + prediabetesLevel + "阶段"
							+ "第" + nowDay + "天");
					// A new popup is built on each opening, as wide as the screen and as tall as
					// its content.
					leftPopup = new PopupWindow(view2, screenWidth,
							LayoutParams.WRAP_CONTENT);
					// The background drawable, together with setOutsideTouchable, lets a touch
					// outside the popup dismiss it.
					leftPopup.setBackgroundDrawable(new BitmapDrawable());
					leftPopup.setOutsideTouchable(true);
					leftPopup.setFocusable(true);
					// Drops below the ring, shifted up 20 pixels so it slightly overlaps it.
					leftPopup.showAsDropDown(leftRing, 0, -20);
					leftPopupShowing = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				leftPopup.dismiss();
				leftPopupShowing = false;
			}
			break;

		case R.id.circle_right:
			// Works like the left ring, showing the eaten and quota sugar points that
			// showSugarPoints parsed last.
			if (!rightPopupShowing || !rightPopup.isShowing()) {
				try {
					View view3 = View.inflate(getActivity(),
							R.layout.sugar_intro2, null);
					TextView textView2 = (TextView) view3
							.findViewById(R.id.stage);
					textView2.setText("今日已消耗" + sugarPointEaten + "糖点,"
							+ "定额" + sugarPointTotal + "糖点");
					rightPopup = new PopupWindow(view3, screenWidth,
							LayoutParams.WRAP_CONTENT);
					rightPopup.setBackgroundDrawable(new BitmapDrawable());
					rightPopup.setOutsideTouchable(true);
					rightPopup.setFocusable(true);
					rightPopup.showAsDropDown(rightRing, 0, -20);
					rightPopupShowing = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				rightPopup.dismiss();
				rightPopupShowing = false;
			}
			break;

		case R.id.scheme:
			SchemeTabFragment schemeTabFragment = new SchemeTabFragment();
			Bundle bundle = new Bundle();
			// Forwards the page index, so the scheme screen opens for the same day offset.
			bundle.putInt("index", index);
			schemeTabFragment.setArguments(bundle);
			
			homePageFragment2.showFragment(schemeTabFragment);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences file is per user, named "people" plus the uid; showCustomizeDialog reads
		// "pianshi" and "likefood" from it.
		prefs = getActivity().getSharedPreferences("people" + appConfig.getUid(),
				Activity.MODE_PRIVATE);
		// getArguments must not be null; a missing "index" key yields 0.
		index = getArguments().getInt("index");
		WindowManager wm = getActivity().getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

	}





	@Override
	public void onResume() {
		super.onResume();
		// Listeners are set again on every resume, which requires these views to be injected by
		// then.
		schemeLin.setOnClickListener(this);
		commityLin.setOnClickListener(this);
		scoreTv.setOnClickListener(this);
		consult.setOnClickListener(this);
		leftRing.setOnClickListener(this);
		rightRing.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Typeface typeface = null;
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/DINCondensedBold.ttf");
		// Text size is in scaled pixels, 80 sp, with a bundled condensed font.
		scoreTv.setTextSize(80);
		scoreTv.setTypeface(typeface);
		currentDate = new Date(System.currentTimeMillis());
		currentDate = DateUtil.getRoundDate(currentDate, index - 999);
		dailyMessage = new DailyMessage();
		dbHelper = MainActivity1.getInstance().getDbHelper();
		dateKey = DateUtil.getYear(currentDate.getTime()) + "-"
				+ DateUtil.getWeekofYear(currentDate.getTime()) + "-"
				+ DateUtil.getDayofWeek(currentDate);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("uid", App.getUserInfo().getUid());
		hashMap.put("date", dateKey);
		System.out.println("=====要先检查数据库======");
		// The query matches rows by both uid and date key; only the first match is used.
		List<DailyMessage> list = dbHelper.getDailyMessagesDao()
				.queryForFieldValuesArgs(hashMap);
		if (list.size() == 0) {
			System.out.println("数据库还没有过今天的数据===========");
			// With no row, all three parts are fetched, and each success writes its own part into
			// the same new dailyMessage.
			fetchFoodPlan();
			fetchCommunity(currentDate);
			fetchSugarPoints(currentDate);

		} else {
			System.out.println("数据库已经有今天的数据===========");
			dailyMessage = list.get(0);
			foodStr = dailyMessage.getFoodStr();
			commityStr = dailyMessage.getCommityStr();
			sugarStr = dailyMessage.getSugarStr();
			// foodStr and commityStr are compared without a null check, so a stored row must hold
			// strings for them; sugarStr may be null.
			if (foodStr.equals("")) {
				System.out.println("今天的数据没有方案信息");
				fetchFoodPlan();
			} else {
				System.out.println("今天的数据有方案信息");
				showFoodPlan(foodStr);
			}

			if (commityStr.equals("")) {
				System.out.println("今天的数据没有社区信息");
				fetchCommunity(currentDate);
			} else {
				System.out.println("今天的数据有社区信息");
				showCommunity(commityStr);
			}
			if (sugarStr == null||sugarStr.equals("")) {
				System.out.println("今天的数据没有糖点信息");
				fetchSugarPoints(currentDate);
			} else {
				System.out.println("今天的数据有糖点信息");
				showSugarPoints(sugarStr);
			}
		}
		
		
				
	}



	/**
	 * Callback that showSugarPoints invokes after it has updated the step and kcal texts.
	 */
	interface OnStepAndKcalGet {
		public void refresh();
	}
}
