/*
 * Shows the meal plan for one date and one of five meals (breakfast, extra meal, lunch, afternoon
 * tea, dinner), listing each planned food with its sugar points and any supplements. The plan text
 * comes from preferences for today, from a stored DailyMessage row keyed by user and
 * year-week-weekday, or from the server, and parseSchemeResponse caches it in foodJson and
 * supplementJson for showMeal. A parallel request fills menuItems, recipeInfos and checkedFlags,
 * index-aligned lists behind ChangeFoodAdapter, from which checked categories are sent back for
 * replacement. Building the single pager page runs bindViews, which rebinds widgets and reloads;
 * onResume forces that rebuild and registers a shake listener.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.RecipeInfo;
import com.brarenia.database.DailyMessage;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.listenner.ShakeListener;
import com.brarenia.sqlite.DBHelper;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.view.PinnedSectionListView;
import com.brarenia.view.RoundImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so bindViews and onResume can register the fragment itself on every
 * clickable widget, with onClick dispatching on the view id.
 */
@FLayout(layout = R.layout.fragment_myscheme)
@FTitle(titleRes = -1)
public class MySchemeFragment extends FakeActionBarFragment implements OnClickListener {

	/**
	 * This field and the other widget fields that bindViews looks up are reassigned each time the
	 * pager page is rebuilt, so they refer to the newest page's views.
	 */
	TextView matchTitle;
	ImageView recommendImage;
	TextView shakeTitle;
	 TextView selfOrderTitle;
	RelativeLayout selfOrderLayout;
	RelativeLayout shakeLayout;
	RelativeLayout restaurantLayout;
	RelativeLayout preDayLayout;
	ImageView shakeImage;
	LinearLayout schemeLayout;
	private LinearLayout recipeContainer;
	private LinearLayout changeSchemeLayout;
	float sugarTotal = 0f;
	LinearLayout supplementLayout;
	private ImageView zaoIcon;
	private ImageView wuIcon;
	private ImageView wanIcon;
	private ImageView jiaIcon;
	ViewPager pager;
	private ImageView wjiaIcon;
	
	DBHelper dbHelper;
	private RelativeLayout preWeekLayout;
	private RelativeLayout preXianLayout;
	private TextView sugarsText, allAmountText;
	private PinnedSectionListView supplementList;
	private MyPagerAdapter1 pagerAdapter;
	private ChangeFoodAdapter changeFoodAdapter;
	private Button changeButton;
	/**
	 * 定义进餐类型： -1为还没有初始化 0为早餐 1为加餐 2为午餐 3为下午茶 4为晚餐
	 */
	int mealType = -1;
	/**
	 * Rows for the replacement list, shared by reference with ChangeFoodAdapter: a type 1 entry is
	 * a category header with a name, a type 0 entry is a food with name, sugar and url. Created in
	 * onActivityCreated and afterwards only cleared and refilled, so the adapter keeps seeing the
	 * same list.
	 */
	private ArrayList<HashMap<String, Object>> menuItems;
	int initialMealIndex = App.getPreferences().getSelectedIndex();
	/**
	 * Index-aligned with menuItems: header rows hold a RecipeInfo whose food name is the raw
	 * category, food rows hold the full food with its nid in the picture field.
	 */
	ArrayList<RecipeInfo> recipeInfos = new ArrayList<RecipeInfo>();
	/**
	 * One flag per menuItems row, also index-aligned; only header rows can be toggled, through the
	 * checkboxes drawn by ChangeFoodAdapter.
	 */
	ArrayList<Boolean> checkedFlags = new ArrayList<Boolean>();
	/**
	 * Last parsed plan, as the JSON text of the body's food and supplement_product objects; meal
	 * icon taps redraw from these without a new plan request.
	 */
	private String foodJson = "", supplementJson = "";
	// 中心页的index
	int centerPageIndex = App.getPreferences().getSelectedIndex();
	ProgressDialog progressDialog = null;

	boolean firstLoad = true;
	/**
	 * Group names for the picker, rebuilt by fetchGroups in the same order as groups so a picked
	 * index maps back to its group.
	 */
	String[] choiceItems;
	/**
	 * Created anew in every onResume and unregistered in onPause; null until the first resume.
	 */
	private ShakeListener shakeListener = null;// 摇一摇

	// 日期相关内容
	TextView dateText;

	ImageView prevDayArrow;
	ImageView nextDayArrow;
	RelativeLayout foodPanel;
	TextView changeSugarText;
	TextView categoryText;

	ImageView mealImage;

	/**
	 * Meal key last chosen by requestMealData (breakfast, add_meal, lunch, afternoon_tea or
	 * dinner); the shake and change actions send it, so it follows the meal most recently
	 * requested.
	 */
	String canbie = "";
	boolean mealReady = false;//当日方案是否生成完成

	/**
	 * 检查和显示饮食方案
	 * 
	 * @param mealType
	 * @param foodStr
	 * @param supplementItem
	 */
	private void showMeal(int mealType, String foodStr, String supplementItem) {

		// The today check reads the label text that updateDateTitle writes, so the title must be
		// current before showMeal runs. Only this branch sets mealReady and enables the buttons;
		// for other dates they stay as bindViews or an earlier call left them.
		if(dateText.getText().equals("今天")){
			 mealReady = true;
				selfOrderLayout.setEnabled(true);
				recommendImage.setImageResource(R.drawable.zizhuhuancan);
				matchTitle.setTextColor(getActivity().getResources()
						.getColorStateList(R.color.view_color));
				shakeLayout.setEnabled(true);
				shakeImage.setImageResource(R.drawable.yaoyiyao);
				shakeTitle.setTextColor(getActivity().getResources()
						.getColorStateList(R.color.view_color));
				restaurantLayout.setEnabled(true);
				mealImage.setImageResource(R.drawable.pre_dinner);

				selfOrderTitle.setTextColor(getActivity().getResources()
						.getColorStateList(R.color.view_color));
				selfOrderButton.setVisibility(View.VISIBLE);
		}

		// Clearing first makes each call redraw the list from scratch; a JSONException part way
		// leaves only the rows added before it.
		recipeContainer.removeAllViews();
		try {

			// An empty string means no plan or no supplements and leaves the matching object null,
			// so that half of the case is skipped.
			JSONObject foodObject = null, supplementObject = null;
			if (!foodStr.equals("")) {
				foodObject = new JSONObject(foodStr);
			}
			if (!supplementItem.equals("")) {
				supplementObject = new JSONObject(supplementItem);
			}
			// Each case reads the array for its meal key; supplements are read only for breakfast,
			// lunch and dinner. A mealType outside 0 to 4, such as the initial -1, matches no case
			// and leaves the container empty.
			switch (mealType) {
			case 0:
				// 显示早餐的view
				if (foodObject != null) {
					JSONArray breakFastArray = foodObject
							.getJSONArray("breakfast");
					// Makes the self-order and shake layouts clickable only when this meal has at
					// least one food.
					updateFoodCount(breakFastArray);
					int length = breakFastArray.length();
					double sugar = 0;
					for (int j = 0; j < breakFastArray.length(); j++) {

						JSONObject obObject = breakFastArray.getJSONObject(j);

						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_recipeitem, null);
						// The food's nid is stored in the picture field; showRecipeMenu later
						// parses it as an int for the screens it opens.
						final RecipeInfo recipeInfo = new RecipeInfo();
						recipeInfo.setFoodName(obObject.getString("food_name"));
						recipeInfo.setPicture(obObject.getString("nid"));
						recipeInfo.setAmount(obObject.getString("amount"));
						recipeInfo.setMealTime(obObject.getString("canbie"));
						recipeInfo.setPortion(obObject.getDouble("sugar_point"));

						recipeItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showRecipeMenu(recipeInfo);
							}
						});
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("food_name"));
						DecimalFormat df = new DecimalFormat("0");
						// Only the first decimal place is checked: amount 2.0 gives 20 and prints
						// 2份, 2.04 also gives 20 and prints 2.04份, while 1.5 gives 15 and no count
						// is written. The count goes into the tv_yesudoosb_sugar view and the
						// sugar points into tv_yesudoosb_amount.
						int weightInt = (int) (obObject.getDouble("amount") * 10);
						if (weightInt % 10 == 0) {
							try {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_sugar))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "份");
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}

						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_amount))
								.setText(String
										.format("%.1f",
												obObject.getDouble("sugar_point"))
										+ "糖点");
						RoundImageView iv = (RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe);
						System.out.println("food的图片是"
								+ obObject.getString("thumb"));
						// The image URL is serverHost with the row's thumb path appended, loaded
						// asynchronously into the round view with the food display options.
						String urlStringString = NetEngine.serverHost
								+ obObject.getString("thumb");
						ImageLoader.getInstance().displayImage(urlStringString.toString(), iv,
								AsyncImageUtils.optionsfood);
						// Per-row sugar points are summed for the meal total shown after the loop.
						sugar = sugar + obObject.getDouble("sugar_point");

						recipeContainer.addView(recipeItem);
					}
					// A single food shows its total rounded half up to a whole number, e.g. 2.5
					// becomes 3糖点, and leaves allAmountText untouched. Otherwise the total gets
					// two decimals and allAmountText its whole-number form: 1.25 plus 2.5 gives
					// 3.75糖点 and /4糖点, and an empty array gives 0.00糖点 and /0糖点.
					if (breakFastArray.length() == 1) {
						BigDecimal b = new BigDecimal(sugar);
						sugarsText.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP)
								+ "糖点");
					} else {
						sugarsText
								.setText(String.format("%.2f", sugar) + "糖点");// 这个是当前糖点含量
						allAmountText.setText("/" + String.format("%.0f", sugar)
								+ "糖点");
					}
				}
				if (supplementObject != null) {
					JSONArray supplemntArray = supplementObject
							.getJSONArray("breakfast");
					// Supplement rows use the nutrient layout and a fixed icon and get no click
					// menu. The amount is parsed back to a number, so 2.0 shows as 2 and 1.5 as
					// 1.5; unit capsule takes 粒, any other unit 片.
					for (int j = 0; j < supplemntArray.length(); j++) {
						JSONObject obObject = supplemntArray.getJSONObject(j);

						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_nutriitem, null);
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("brand") + "    "
										+ obObject.getString("product"));
						((RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe))
								.setImageResource(R.drawable.bu_img);
						try {
							DecimalFormat df = new DecimalFormat("0");
							if (obObject.getString("unit").equals("capsule")) {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_amount))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "粒");

							} else {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_amount))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "片");
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						recipeContainer.addView(recipeItem);
					}
					// Tells ChangeFoodAdapter the shared menuItems may have changed; in this case
					// only when supplements are present.
					changeFoodAdapter.notifyDataSetChanged();
				}
				break;
			// The extra meal has foods only, and the adapter is notified whether or not a plan was
			// given.
			case 1:
				if (foodObject != null) {
					JSONArray addFoodArray = foodObject
							.getJSONArray("add_meal");
					updateFoodCount(addFoodArray);
					int length = addFoodArray.length();
					double sugar = 0;
					for (int k = 0; k < addFoodArray.length(); k++) {
						JSONObject oaObject = addFoodArray.getJSONObject(k);
						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_recipeitem, null);
						final RecipeInfo recipeInfo = new RecipeInfo();
						recipeInfo.setFoodName(oaObject.getString("food_name"));
						recipeInfo.setPicture(oaObject.getString("nid"));
						recipeInfo.setAmount(oaObject.getString("amount"));
						recipeInfo.setMealTime(oaObject.getString("canbie"));
						recipeInfo.setPortion(oaObject.getDouble("sugar_point"));
						recipeItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showRecipeMenu(recipeInfo);
							}
						});
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(oaObject.getString("food_name"));
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_amount))
								.setText(String
										.format("%.1f",
												oaObject.getDouble("sugar_point"))
										+ "糖点");

						DecimalFormat df = new DecimalFormat("0");
						int weightInt = (int) (oaObject.getDouble("amount") * 10);
						if (weightInt % 10 == 0) {
							try {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_sugar))
										.setText(df.parse(""
												+ oaObject.getDouble("amount"))
												+ "份");
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						RoundImageView iv = (RoundImageView) recipeItem
						.findViewById(R.id.iv_yesudoosb_recipe);
				// Each row needs a picture key, since getString throws when it is absent and ends
				// this meal's rendering; the image path itself is the trimmed thumb.
				if (oaObject.getString("picture") !=null) {
					ImageLoader.getInstance().displayImage(
						NetEngine.serverHost
								+ oaObject.getString("thumb").trim(), iv,
						AsyncImageUtils.optionsfood);
				}
				recipeContainer.addView(recipeItem);
						sugar = sugar + oaObject.getDouble("sugar_point");
					}
					if (addFoodArray.length() == 1) {
						BigDecimal b = new BigDecimal(sugar);
						sugarsText.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP)
								+ "糖点");

					} else {
						sugarsText
								.setText(String.format("%.2f", sugar) + "糖点");
						allAmountText.setText("/" + String.format("%.0f", sugar)
								+ "糖点");
					}

				}

				changeFoodAdapter.notifyDataSetChanged();
				break;

			// Lunch follows the breakfast layout: foods with click menus, then supplements from
			// the lunch array with the bu_img icon.
			case 2:

				if (foodObject != null) {
					JSONArray lunchArray = foodObject.getJSONArray("lunch");
					updateFoodCount(lunchArray);
					int length = lunchArray.length();
					double sugar = 0;
					for (int n = 0; n < lunchArray.length(); n++) {
						JSONObject obObject = lunchArray.getJSONObject(n);
						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_recipeitem, null);
						final RecipeInfo recipeInfo = new RecipeInfo();
						recipeInfo.setFoodName(obObject.getString("food_name"));
						recipeInfo.setPicture(obObject.getString("nid"));
						recipeInfo.setAmount(obObject.getString("amount"));
						recipeInfo.setMealTime(obObject.getString("canbie"));
						recipeInfo.setPortion(obObject.getDouble("sugar_point"));

						recipeItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showRecipeMenu(recipeInfo);

							}
						});

						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("food_name"));
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_amount))
								.setText(String
										.format("%.1f",
												obObject.getDouble("sugar_point"))
										+ "糖点");
						DecimalFormat df = new DecimalFormat("0");
						int weightInt = (int) (obObject.getDouble("amount") * 10);
						if (weightInt % 10 == 0) {
							try {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_sugar))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "份");
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}

						RoundImageView iv = (RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe);
						if (obObject.getString("picture") !=null) {
							ImageLoader
									.getInstance()
									.displayImage(NetEngine.serverHost
											+ obObject.getString("thumb").trim(),
											iv, AsyncImageUtils.optionsfood);
						}
						sugar = sugar + obObject.getDouble("sugar_point");

						recipeContainer.addView(recipeItem);

					}
					if (lunchArray.length() == 1) {
						BigDecimal b = new BigDecimal(sugar);
						sugarsText.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP)
								+ "糖点");
					} else {
						sugarsText
								.setText(String.format("%.2f", sugar) + "糖点");
						allAmountText.setText("/" + String.format("%.0f", sugar)
								+ "糖点");
					}
				}
				if (supplementObject != null) {
					JSONArray supplemntArray = supplementObject
							.getJSONArray("lunch");
					for (int j = 0; j < supplemntArray.length(); j++) {
						JSONObject obObject = supplemntArray.getJSONObject(j);
						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_nutriitem, null);
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("brand") + "    "
										+ obObject.getString("product"));

						try {
							DecimalFormat df = new DecimalFormat("0");
							if (obObject.getString("unit").equals("capsule")) {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_amount))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "粒");

							} else {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_amount))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "片");
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}
						((RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe))
								.setImageResource(R.drawable.bu_img);
						recipeContainer.addView(recipeItem);
					}
					changeFoodAdapter.notifyDataSetChanged();
				}
				break;
			// Afternoon tea has foods only; each image view gets the food_normal background
			// beneath the loaded image, and the adapter is notified only when a plan was given.
			case 3:
				// 显示下午茶的view
				if (foodObject != null) {
					JSONArray breakFastArray = foodObject
							.getJSONArray("afternoon_tea");
					updateFoodCount(breakFastArray);
					int length = breakFastArray.length();
					double sugar = 0;
					for (int j = 0; j < breakFastArray.length(); j++) {
						JSONObject obObject = breakFastArray.getJSONObject(j);

						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_recipeitem, null);
						final RecipeInfo recipeInfo = new RecipeInfo();
						recipeInfo.setFoodName(obObject.getString("food_name"));
						recipeInfo.setPicture(obObject.getString("nid"));
						recipeInfo.setAmount(obObject.getString("amount"));
						recipeInfo.setMealTime(obObject.getString("canbie"));
						recipeInfo.setPortion(obObject.getDouble("sugar_point"));
						recipeItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showRecipeMenu(recipeInfo);

							}
						});

						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("food_name"));
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_amount))
								.setText(String
										.format("%.1f",
												obObject.getDouble("sugar_point"))
										+ "糖点");

						DecimalFormat df = new DecimalFormat("0");
						int weightInt = (int) (obObject.getDouble("amount") * 10);
						if (weightInt % 10 == 0) {
							try {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_sugar))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "份");
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						RoundImageView iv = (RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe);
						iv.setBackgroundResource(R.drawable.food_normal);
						if (obObject.getString("picture") !=null) {
							ImageLoader
									.getInstance()
									.displayImage(NetEngine.serverHost
											+ obObject.getString("thumb").trim(),
											iv, AsyncImageUtils.optionsfood);
						}
						recipeContainer.addView(recipeItem);
						sugar = sugar + obObject.getDouble("sugar_point");
					}

					if (breakFastArray.length() == 1) {

						BigDecimal b = new BigDecimal(sugar);
						sugarsText.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP)
								+ "糖点");
					} else {
						sugarsText
								.setText(String.format("%.2f", sugar) + "糖点");
						allAmountText.setText("/" + String.format("%.0f", sugar)
								+ "糖点");
					}

					changeFoodAdapter.notifyDataSetChanged();
				}

				break;

			// Dinner reads foods and supplements from the dinner arrays; its supplement rows use
			// the buchongji icon instead of bu_img.
			case 4:

				if (foodObject != null) {
					JSONArray dinnerArray = foodObject.getJSONArray("dinner");
					int length = dinnerArray.length();
					updateFoodCount(dinnerArray);
					double sugar = 0;

					for (int n = 0; n < dinnerArray.length(); n++) {

						JSONObject obObject = dinnerArray.getJSONObject(n);
						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_recipeitem, null);
						final RecipeInfo recipeInfo = new RecipeInfo();
						recipeInfo.setFoodName(obObject.getString("food_name"));
						recipeInfo.setPicture(obObject.getString("nid"));
						recipeInfo.setAmount(obObject.getString("amount"));
						recipeInfo.setMealTime(obObject.getString("canbie"));
						recipeInfo.setPortion(obObject.getDouble("sugar_point"));
						recipeItem.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showRecipeMenu(recipeInfo);
							}
						});
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("food_name"));

						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_amount))
								.setText(String
										.format("%.1f",
												obObject.getDouble("sugar_point"))
										+ "糖点");

						DecimalFormat df = new DecimalFormat("0");
						int weightInt = (int) (obObject.getDouble("amount") * 10);
						if (weightInt % 10 == 0) {
							try {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_sugar))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "份");
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}

						RoundImageView iv = (RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe);
						if (obObject.getString("picture") !=null) {
							ImageLoader
									.getInstance()
									.displayImage(NetEngine.serverHost
											+ obObject.getString("thumb"), iv, AsyncImageUtils.optionsfood);
						}
						sugar = sugar + obObject.getDouble("sugar_point");

						recipeContainer.addView(recipeItem);
					}
					if (dinnerArray.length() == 1) {

						BigDecimal b = new BigDecimal(sugar);
						sugarsText.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP)
								+ "糖点");
					} else {
						sugarsText
								.setText(String.format("%.2f", sugar) + "糖点");
						allAmountText.setText("/" + String.format("%.0f", sugar)
								+ "糖点");
					}
				}
				if (supplementObject != null) {
					JSONArray supplemntArray = supplementObject
							.getJSONArray("dinner");
					for (int j = 0; j < supplemntArray.length(); j++) {
						JSONObject obObject = supplemntArray.getJSONObject(j);
						final View recipeItem = View.inflate(getActivity(),
								R.layout.brarenia_nutriitem, null);
						((TextView) recipeItem
								.findViewById(R.id.tv_yesudoosb_recipe))
								.setText(obObject.getString("brand") + "    "
										+ obObject.getString("product"));
						try {
							DecimalFormat df = new DecimalFormat("0");
							if (obObject.getString("unit").equals("capsule")) {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_amount))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "粒");

							} else {
								((TextView) recipeItem
										.findViewById(R.id.tv_yesudoosb_amount))
										.setText(df.parse(""
												+ obObject.getDouble("amount"))
												+ "片");
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						((RoundImageView) recipeItem
								.findViewById(R.id.iv_yesudoosb_recipe))
								.setImageResource(R.drawable.buchongji);
						recipeContainer.addView(recipeItem);
					}
					changeFoodAdapter.notifyDataSetChanged();
				}
				break;

			}
		} catch (JSONException e) {
			// A malformed plan or missing key is only logged; rows added before the failure remain
			// on screen.
			e.printStackTrace();
		}
	}

	/***
	 * 根据食物数量设置自助点餐和摇一摇是否可点击
	 */
	private void updateFoodCount(JSONArray addFoodArray) {
		Log.i("aaa", "checkFoodSize---->"+addFoodArray.length());
		// Sets clickability only; whether the layouts are enabled is decided separately by
		// bindViews and showMeal.
		if (addFoodArray.length() == 0) {
			selfOrderLayout.setClickable(false);
			shakeLayout.setClickable(false);

		} else {
			selfOrderLayout.setClickable(true);
			shakeLayout.setClickable(true);
		}
	}

	/**
	 * Maps a category name from the server to a code from 1 to 14; 水产 and 深海鱼 share 5, 大豆 and 坚果
	 * share 11, and any name not listed falls to 14. parseFoodList groups foods by this code and
	 * picks the header format from it.
	 */
	private static int getFoodTypeCode(String CategoryText) {
		if (CategoryText.equals("全谷")) {
			return 1;
		} else if (CategoryText.equals("非全谷")) {
			return 2;
		} else if (CategoryText.equals("禽肉")) {
			return 3;
		} else if (CategoryText.equals("红肉")) {
			return 4;
		} else if (CategoryText.equals("水产")
				|| CategoryText.equals("深海鱼")) {
			return 5;
		} else if (CategoryText.equals("蛋类")) {
			return 6;
		} else if (CategoryText.equals("深绿色")) {
			return 7;
		} else if (CategoryText.equals("橙红色")) {
			return 8;
		} else if (CategoryText.equals("菌藻类")) {
			return 9;
		} else if (CategoryText.equals("其他类")) {
			return 10;
		} else if (CategoryText.equals("大豆")
				|| CategoryText.equals("坚果")) {
			return 11;
		} else if (CategoryText.equals("水果")) {
			return 12;

		} else if (CategoryText.equals("奶类")) {
			return 13;
		} else {
			return 14;
		}
	}

	/**
	 * Sets the meal name and lights one icon without dimming the others, so callers run
	 * resetMealIcons first; a mealType outside 0 to 4 changes nothing. The extra meal and
	 * afternoon tea both use jia_icon_light, on different views.
	 */
	private void showMealLabel(int mealType) {
		switch (mealType) {
		case 0:
			categoryText.setText("早餐");
			zaoIcon.setImageResource(R.drawable.zao_icon_light);
			break;
		case 1:
			categoryText.setText("加餐");
			jiaIcon.setImageResource(R.drawable.jia_icon_light);
			break;
		case 2:
			categoryText.setText("午餐");
			wuIcon.setImageResource(R.drawable.wu_icon_light);
			break;
		case 3:
			categoryText.setText("下午茶");
			wjiaIcon.setImageResource(R.drawable.jia_icon_light);
			break;
		case 4:
			categoryText.setText("晚餐");
			wanIcon.setImageResource(R.drawable.wan_icon_light);

			break;
		}
	}

	/**
	 * Folds the codes from getFoodTypeCode into display groups: 1 and 2 become 主食, 3 to 6 主菜, 7 to
	 * 10 副菜, while 11 to 14 each keep their own label. A code outside 1 to 14 gives an empty
	 * label.
	 */
	private static String getFoodCategoryName(int foodType) {
		String foanklei = "";
		switch (foodType) {
		case 11:
			foanklei = "大豆及坚果";
			break;

		case 5:
		case 4:
		case 6:
		case 3:
			foanklei = "主菜";
			break;
		case 12:
			foanklei = "水果";
			break;
		case 8:
		case 7:
		case 9:
		case 10:
			foanklei = "副菜";
			break;
		case 14:
			foanklei = "其他";
			break;

		case 2:
		case 1:
			foanklei = "主食";
			break;

		case 13:
			foanklei = "奶类";
			break;

		}

		return foanklei;
	}

	/**
	 * Puts all five meal icons back to their normal drawables before one is lit again.
	 */
	private void resetMealIcons() {
		zaoIcon.setImageResource(R.drawable.zao_icon_normal);
		jiaIcon.setImageResource(R.drawable.jia_icon_normal);
		wuIcon.setImageResource(R.drawable.wu_icon_normal);
		wjiaIcon.setImageResource(R.drawable.jia_icon_normal);
		wanIcon.setImageResource(R.drawable.wan_icon_normal);
	}

	/**
	 * 加载当日方案
	 */
	final void loadDailyScheme() {
		// For today the cached plan from preferences is drawn at once, without supplements, so
		// something shows before any request returns; the lookups below may redraw it later.
		if (DateUtil.isSameDay(currentDate, new Date())) {
			String string = App.getPreferences().getTodayFood();
			showMeal(mealType, string, "");
		}
		// Sets canbie and fetches the replacement list for the current meal; its reply arrives
		// asynchronously and independently of the plan lookup below.
		requestMealData(mealType);

		dailyMessage = new DailyMessage();
		// The database helper is taken from the running MainActivity1 instance, so that activity
		// must exist when a load starts.
		dbHelper = MainActivity1.getInstance().getDbHelper();
		// The row key is year, week of year and day of week of currentDate joined by hyphens;
		// together with uid it selects the stored plan row.
		dateKey = (DateUtil.getYear(currentDate.getTime())) + "-"
				+ DateUtil.getWeekofYear(currentDate.getTime()) + "-"
				+ DateUtil.getDayofWeek(currentDate);

		HashMap<String, Object> whereMap = new HashMap<String, Object>();
		whereMap.put("uid", App.getUserInfo().getUid());
		whereMap.put("date", dateKey);
		System.out.println("=====要先检查数据库======");
		List<DailyMessage> results = dbHelper.getDailyMessagesDao()
				.queryForFieldValuesArgs(whereMap);

		// No stored row, or a row with an empty plan text, leads to the same server request: uid,
		// currentDate in whole seconds and the literal 1. A reply is kept in the foodStr field and
		// parsed.
		if (results.size() == 0) {
			NetEngine.getMyPlan(
					"" + App.getUserInfo().getUid(),
					"" + (currentDate.getTime() / 1000), "1",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String content) {
							// The reply can arrive after the user has switched meal or date, and
							// parseSchemeResponse draws with the mealType current at that moment.
							foodStr = content;
							if (foodStr != null) {
								parseSchemeResponse(foodStr);
							}
						}

						@Override
						public void onFailure(Throwable error,
								String content) {
							// A failed request only shows a toast; the screen keeps whatever was
							// drawn from preferences or earlier.
							super.onFailure(error, content);
							Toast.makeText(getActivity(), "网络状况不佳。请检查网络连接。",
									Toast.LENGTH_SHORT).show();
						}
					});
		} else {
			// Only the first matching row is used.
			dailyMessage = results.get(0);
			foodStr = dailyMessage.getFoodStr();
			if (foodStr.equals("") ) {
				System.out.println("今天的数据没有方案信息");
				NetEngine.getMyPlan(
						"" + App.getUserInfo().getUid(),
						"" + (currentDate.getTime() / 1000), "1",
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String content) {
								foodStr = content;
								if (foodStr != null) {
									parseSchemeResponse(foodStr);
								}
							}

							@Override
							public void onFailure(Throwable error,
									String content) {
								super.onFailure(error, content);
								Toast.makeText(getActivity(), "网络状况不佳。请检查网络连接。",
										Toast.LENGTH_SHORT).show();
							}
						});

			} else {
				// A stored plan is parsed synchronously, so showMeal runs before this method
				// returns.
				parseSchemeResponse(foodStr);
			}

		}

	}

	/**
	 * Shown by showMeal for today and looked up again by bindViews on every rebuild.
	 */
	ImageView selfOrderButton;
	/**
	 * Raw plan text from the database row or the latest getMyPlan reply, overwritten by each load.
	 */
	String foodStr = "";
	DailyMessage dailyMessage;
	String dateKey;
	/**
	 * The date being displayed; set in onActivityCreated, moved by onPageSelected, and read by
	 * every request that sends year, week and weekday.
	 */
	Date currentDate;

	@Override
	protected final void initViews() {
		super.initViews();
		// The meal is chosen from the time of day only while mealType is still -1, so a meal
		// picked by tapping survives later calls; each DateUtil.getMeal value 0 to 4 maps to the
		// constant of the same value, any other leaves -1.
		if (mealType == -1) {
			switch (DateUtil.getMeal()) {
			case 0:
				mealType = MEAL_TYPE_BREAK_FAST;
				break;
			case 1:
				mealType = MEAL_TYPE_ADD_LUNCH;
				break;
			case 2:
				mealType = MEAL_TYPE_LUNCH;
				break;
			case 3:
				mealType = MEAL_TYPE_AFTERNOON_TEA;
				break;
			case 4:
				mealType = MEAL_TYPE_DINNER;
				break;
			}
		}
	}

	/**
	 * 显示分享对话框
	 * */
	final void showShareDialog(final int kind,final int calorie,final int time,final int type,final String msg,final ProgressDialog pDialog) 
	{
		// The three share targets differ only in the two flags passed on: wb_share sends
		// ("1","0"), og_share sends ("0","1") and wbog_share sends ("1","1"). A group is picked
		// first for og_share and wbog_share, and for wb_share when the checkbox is ticked.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.sharemenu, null);
		builder.setView(view);
		final AlertDialog Menudialog = builder.create();
		TextView tv_titlename = (TextView) view.findViewById(R.id.menutitlename); // 对话框标题
		tv_titlename.setText("分享食谱");
		// The et_share view supplies the text typed by the user, read through readShareText when a
		// target is tapped.
		final View ll_wb = view.findViewById(R.id.et_share);
		final View ll_wechat = view.findViewById(R.id.wb_share);
		final View ll_wechat_f = view.findViewById(R.id.og_share);
		final View ll_wechat_wb = view.findViewById(R.id.wbog_share);
		// The checkbox is read when a target is tapped, not when the dialog opens.
		final CheckBox cb_grppuu = (CheckBox) view.findViewById(R.id.cb_sharemenu);
		ll_wechat.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Menudialog.dismiss();
				// This progress dialog is closed by fetchGroups on failure or by sendShare once
				// the share request completes.
				pDialog.show();
				fetchGroups(kind, calorie, time, type, msg, readShareText(ll_wb), "1", "0", "", cb_grppuu.isChecked(), pDialog);
			}
		});
		ll_wechat_f.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Menudialog.dismiss();
				pDialog.show();
				fetchGroups(kind, calorie, time, type, msg, readShareText(ll_wb), "0", "1", "", cb_grppuu.isChecked(), pDialog);
			}
		});
		ll_wechat_wb.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Menudialog.dismiss();
				pDialog.show();
				fetchGroups(kind, calorie, time, type, msg, readShareText(ll_wb), "1", "1", "", cb_grppuu.isChecked(), pDialog);
			}
		});
		Menudialog.show();
		// The window size is applied after show(), from the screen's pixel size: 90 percent wide
		// and 60 percent high, truncated, so a 1080 by 1920 screen gives 972 by 1152.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels; // 屏幕宽（像素）
		int screenHeight = dm.heightPixels; // 屏幕高（像素）
		WindowManager.LayoutParams p = Menudialog.getWindow().getAttributes(); 								
		p.width = (int) (screenWidth * 0.9);
		p.height = (int) (screenHeight * 0.6);
		Menudialog.getWindow().setAttributes(p); 
	}

	static String readShareText(View view) {
		// Returns the text of a TextView or subclass such as an EditText, and an empty string for
		// any other view or for null.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		return "";
	}
	
	/**
	 * Groups the user has joined, refilled by fetchGroups; showChoiceDialog maps a picked index
	 * back into this list.
	 */
	List<Groups> groups = new ArrayList<Groups>();
	/**
	 * 获取已加入的微聊群组
	 */
	protected final void fetchGroups(final int kind,final int calorie,final int time,final int type,final String msg,final String shareText,final String toWechat,final String toMoments,final String groupId,final boolean toGroup,final ProgressDialog pDialog) {
		// Cleared before the request, so the list stays empty while the request is in flight.
		groups.clear();
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(String content)
			{
				try {
					// parseGroups builds its whole list before returning, so one malformed entry
					// adds no groups at all and the share then goes out without a group.
					groups.addAll(parseGroups(MySchemeFragment.this, content));
				} 
				catch (JSONException e) {
					e.printStackTrace();
				}
				// A group is picked when the target shares to a group (toMoments "1") or the user
				// asked for one, and at least one group exists. Otherwise the share is sent immediately.
				if ((toGroup || "1".equals(toMoments)) && groups.size() > 0) {
					choiceItems = new String[groups.size()];
					for (int i = 0; i < groups.size(); i++) {
						choiceItems[i] = groups.get(i).name;
					}
					showChoiceDialog(kind, calorie, time, type, msg, shareText, toWechat, toMoments, toGroup, pDialog);
				} else {
					// groupId passes through unchanged on this path; showShareDialog supplies an
					// empty string.
					sendShare(MySchemeFragment.this, kind, calorie, time, type, msg, shareText, toWechat, toMoments, groupId, toGroup, pDialog);
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				if (pDialog != null) {
					pDialog.dismiss();
				}
				Toast.makeText(getActivity(), "网络状况不佳。请检查网络连接。", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 显示选择微聊群组对话框
	 */
	protected final void showChoiceDialog(final int kind,final int calorie,final int time,final int type,final String msg,final String shareText,final String toWechat,final String toMoments,final boolean toGroup,final ProgressDialog pDialog) {
        // Each picked index looks up the group at the same position, and an index outside groups
        // sends a null group id. Closing the picker without a choice sends nothing.
        new AlertDialog.Builder(getActivity())
                .setItems(choiceItems,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	String grpid = null;
								if (which >= 0 && which < groups.size()) {
									grpid = groups.get(which).getNid();
								}
								sendShare(MySchemeFragment.this, kind, calorie, time, type, msg, shareText, toWechat, toMoments, grpid, toGroup, pDialog);
                            }

                        }).show();
    }

	/**
	 * Static and given the fragment explicitly, it reaches the activity only once a reply arrives.
	 * The request carries msg, shareText, groupId and toWechat in the positions shown and empty
	 * strings in the others.
	 */
	static void sendShare(final MySchemeFragment fragment, int kind, int calorie, int time, int type, String msg,
			String shareText, String toWechat, String toMoments, String groupId, final boolean toGroup,
			final ProgressDialog pDialog) {
		NetEngine.shareFood(msg, "", shareText, "", "", groupId, toWechat, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						// The progress dialog closes on both outcomes before the reply is
						// examined.
						if (pDialog != null) {
							pDialog.dismiss();
						}
						try {
							JSONObject response = new JSONObject(content);
							JSONObject head = response.getJSONObject("head");
							final String msg = head.getString("msg");
							// The server's head.msg is shown as is, and an empty message gives the
							// 分享失败 toast; a reply that is not JSON or lacks head or msg is only
							// logged, with no toast.
							if ((msg == null) || (msg.equals(""))) {
								Toast.makeText(fragment.getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						Toast.makeText(fragment.getActivity(), "网络状况不佳。请检查网络连接。", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Expects a JSON array whose entries all carry nid, title, created, desc, name and img_url;
	 * any missing key throws and the caller gets no groups. Each Groups gets 1 and three empty
	 * strings in its trailing positions.
	 */
	static List<Groups> parseGroups(MySchemeFragment fragment, String content) throws JSONException {
		JSONArray array = new JSONArray(content);
		ArrayList<Groups> list = new ArrayList<Groups>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonobject = array.getJSONObject(i);
			String nid = jsonobject.getString("nid");
			String title = jsonobject.getString("title");
			String created = jsonobject.getString("created");
			String desc = jsonobject.getString("desc");
			String name = jsonobject.getString("name");
			String imgUrl = jsonobject.getString("img_url");
			list.add(new Groups(nid, title, desc, name, imgUrl, created, "1", "", "", ""));
		}
		return list;
	}
	
	/**
	 * Each of the eight options closes the dialog and acts on the tapped food; info.getPicture()
	 * holds the food nid and must parse as an int for the options that call Integer.parseInt.
	 */
	public final void showRecipeMenu(final RecipeInfo info) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		View view = View.inflate(getActivity(), R.layout.menutitle, null);
		((TextView) view.findViewById(R.id.menutitlename)).setText(info.getFoodName());
		View vi = view.findViewById(R.id.menutitle1);
		View vi1 = view.findViewById(R.id.menutitle2);
		View vi2 = view.findViewById(R.id.menutitle3);
		View vi3 = view.findViewById(R.id.menutitle4);
		View vi4 = view.findViewById(R.id.menutitle5);
		View vi5 = view.findViewById(R.id.menutitle6);
		View vi6 = view.findViewById(R.id.menutitle7);
		View vi7 = view.findViewById(R.id.menutitle8);
		vi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A fresh progress dialog per share, cancelable so the user can close it if no
				// reply comes.
				ProgressDialog pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("正在请求，请稍候...");
				pDialog.setCancelable(true);
				pDialog.show();
				// The arguments are positional: sugar point goes into the calorie slot, 0 (no calorie
				// is known) into the time slot, and the nid is sent as msg.
				MySchemeFragment.this.showShareDialog(9,
						(int) info.getPortion(), 0, 1, info.getPicture(), pDialog);
			}
		});
		vi1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Fragment pmupfragement = new PickUpMealTabFragment();
				Bundle bundle = new Bundle();
				// Amount and sugar points are truncated here, so amount 1.5 becomes 1, whereas the
				// recipe and food info options round and give 2.
				bundle.putInt("yesudooid", Integer.parseInt(info.getPicture()));
				bundle.putInt("meal", 0);
				bundle.putInt("amount", (int) Double.parseDouble(info.getAmount()));
				bundle.putInt("sugarpoint", (int) info.getPortion());
				pmupfragement.setArguments(bundle);
				dialog.dismiss();
				showFragment(pmupfragement);
			}
		});

		vi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Fragment recipefragment = new RecipeFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("yesudooid", Integer.parseInt(info.getPicture()));
				// Math.round rounds half up and returns a long that is cast back to int, so 2.5
				// becomes 3.
				bundle.putInt("amount",(int) Math.round(Double.parseDouble(info.getAmount())));
				bundle.putInt("Sugarpoint",(int)Math.round(info.getPortion()));
				bundle.putString("canbie", info.getMealTime());
				bundle.putInt("calorie", 0);
				String pic = info.getPicture();
				// Drops the first 11 characters when the picture string is longer than that.
				if (pic.length() > 11) {
					pic = pic.substring(11);
				}
				System.out.println("上一页面的图片是[" + info.getPicture() + "]");
				System.out.println("到了下一页面[" + pic + "]");
				bundle.putString("picture", pic);
				recipefragment.setArguments(bundle);
				showFragment(recipefragment);
			}
		});

		vi3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				final Fragment cuscofragment1 = new CustomFoodparentTabFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("yesudooid", Integer.parseInt(info.getPicture()));
				// The custom food screen gets the change flag set, truncated sugar points and
				// amount, and a zero calorie.
				bundle.putBoolean("change", true);
				bundle.putInt("sugar", (int) info.getPortion());
				bundle.putInt("amount", (int) Double.parseDouble(info.getAmount()));
				bundle.putInt("calorie", 0);
				cuscofragment1.setArguments(bundle);
				showFragment(cuscofragment1);
			}
		});

		vi4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This option only closes the menu.
				dialog.dismiss();
			}
		});
		vi5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ReportParentFragment reportfragement = new ReportParentFragment();
				Bundle bundle = new Bundle();
				// The report screen gets only the parsed nid.
				bundle.putInt("yesudooid", Integer.parseInt(info.getPicture()));
				reportfragement.setArguments(bundle);
				showFragment(reportfragement);
			}
		});
		vi6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				FoodInfoFragment nutrientfragment = new FoodInfoFragment();
				Bundle bundle = new Bundle();
				// The nid is passed as a string under fid rather than parsed.
				bundle.putString("fid", info.getPicture());
				bundle.putInt("yesudooamount", (int)Math.round(Double.parseDouble(info.getAmount())));
				nutrientfragment.setArguments(bundle);
				showFragment(nutrientfragment);
			}
		});
		vi7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				final Fragment cuscofragment1 = new AttentionParentFragment();
				// The attention screen opens with no arguments.
				showFragment(cuscofragment1);
			}
		});
		// The content view is set after all listeners are attached and before show().
		dialog.setView(view);
		dialog.show();
	}

	/**
	 * 隐藏食物选择面板
	 */
	public final void hideFoodPanel() {
		// Used by the self-order action; showFoodPanel undoes it from the change-scheme action.
		foodPanel.setVisibility(View.GONE);

	}

	public final void showFoodPanel() {
		foodPanel.setVisibility(View.VISIBLE);

	}

	/**
	 * 显示当前日期标题
	 */
	public final void updateDateTitle() {

		// Today gets the literal 今天, which showMeal compares against; any other date gets
		// year年month月day日 built from DateUtil parts.
		if (DateUtil.isSameDay(currentDate, new Date())) {
			dateText.setText("今天");

		} else {
			dateText.setText(DateUtil.getYear(currentDate.getTime()) + "年"
					+ DateUtil.getMonth(currentDate.getTime()) + "月"
					+ DateUtil.getDay(currentDate.getTime()) + "日");
		}
	}

	// 点击早中晚点时，请求对应的包含数据

	public final void requestMealData(int mealType) {
		// Translates mealType into the key used both in the plan JSON and by the replacement
		// request; for a value outside 0 to 4 canbie keeps its previous value.
		switch (mealType) {
		case 0:
			canbie = "breakfast";
			break;
		case 1:
			canbie = "add_meal";
			break;
		case 2:
			canbie = "lunch";
			break;
		case 3:
			canbie = "afternoon_tea";
			break;
		case 4:
			canbie = "dinner";
			break;
		}

		// Only success is handled, so on failure the replacement list keeps its previous rows. The
		// date goes out as separate year, week of year and weekday values.
		NetEngine.getChangFoodList(
				"" + App.getUserInfo().getUid(),
				"" + DateUtil.getYear(currentDate.getTime()),
				"" + DateUtil.getWeekofYear(currentDate.getTime()),
				"" + DateUtil.getDayofWeek(currentDate.getTime()), canbie,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						parseFoodList(content);

					}
				});
	}

	public final void parseFoodList(String sontent) {

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(sontent);
			int mesage = jsonObject.getInt("code");
			// Only code 10000 replaces the list; any other code leaves menuItems, recipeInfos and
			// checkedFlags unchanged.
			if (mesage == 10000) {
				JSONObject jobj = jsonObject.getJSONObject("body");
				JSONArray jsonArray = jobj.getJSONArray("food");
				// The three lists are cleared together and every branch below appends one entry to
				// each, keeping them the same length so a row index names the same row in all
				// three.
				recipeInfos.clear();
				checkedFlags.clear();
				menuItems.clear();
				ArrayList<String> typeArray = new ArrayList<String>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject job11 = jsonArray.getJSONObject(i);
					// The category code is the grouping key, so names that share a code, such as
					// 水产 and 深海鱼, fall under one header.
					String typeS = "" + getFoodTypeCode(job11.getString("type"));
					// A header is added only the first time a code appears; later foods with that
					// code go to the current end. For types 禽肉, 水果, 禽肉 the rows are: header
					// 主菜(禽肉), food, header 水果, food, food, so the third food follows the 水果
					// header.
					if (!typeArray.contains(typeS)) {
						typeArray.add(typeS);
						HashMap<String, Object> itemMap = new HashMap<String, Object>();
						itemMap.put("type", 1);
						// Codes below 11 append the raw type in parentheses, e.g. 禽肉 becomes
						// 主菜(禽肉); codes 11 to 14 show the group name alone, e.g. 水果.
						if (getFoodTypeCode(job11.getString("type")) < 11) {
							itemMap.put("name", getFoodCategoryName(getFoodTypeCode(job11
									.getString("type")))
									+ "("
									+ job11.getString("type") + ")");
						} else {
							itemMap.put("name", getFoodCategoryName(getFoodTypeCode(job11
									.getString("type"))));
						}
						menuItems.add(itemMap);
						checkedFlags.add(false);
						RecipeInfo recipeInfo = new RecipeInfo();
						// The header's RecipeInfo carries only the raw type as its name and exists
						// to keep recipeInfos aligned with the header row.
						recipeInfo.setFoodName(job11.getString("type"));
						recipeInfos.add(recipeInfo);

						HashMap<String, Object> itemMap1 = new HashMap<String, Object>();
						itemMap1.put("type", 0);
						itemMap1.put("name", job11.getString("food_name"));
						itemMap1.put("sugar", job11.getString("sugar_point"));
						itemMap1.put("url", job11.getString("thumb"));
						menuItems.add(itemMap1);

						RecipeInfo recipe = new RecipeInfo();
						recipe.setFoodName(job11.getString("food_name"));
						recipe.setPicture(job11.getString("nid"));
						recipe.setAmount(job11.getString("amount"));
						recipe.setThumb(job11.getString("thumb"));
						job11.getDouble("weight");
						recipe.setMealTime(job11.getString("canbie"));
						recipe.setPortion(job11.getDouble("sugar_point"));
						recipeInfos.add(recipe);
						checkedFlags.add(false);
					} else {
						HashMap<String, Object> itemMap = new HashMap<String, Object>();
						itemMap.put("type", 0);
						itemMap.put("name", job11.getString("food_name"));
						itemMap.put("sugar", job11.getString("sugar_point"));
						itemMap.put("url", job11.getString("thumb"));
						menuItems.add(itemMap);
						checkedFlags.add(false);
						RecipeInfo recipe = new RecipeInfo();
						recipe.setFoodName(job11.getString("food_name"));
						recipe.setPicture(job11.getString("nid"));
						recipe.setAmount(job11.getString("amount"));
						recipe.setThumb(job11.getString("thumb"));
						job11.getDouble("weight");
						recipe.setMealTime(job11.getString("canbie"));
						recipe.setPortion(job11.getDouble("sugar_point"));
						recipeInfos.add(recipe);
					}
				}
				// A JSONException part way through skips this notify and leaves the partly rebuilt
				// lists in place.
				changeFoodAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A one-page adapter whose notifyDataSetChanged forces that page to be rebuilt.
	 */
	private class MyPagerAdapter1 extends PagerAdapter {

		int mChildCount = 0;

		@Override
		public int getItemPosition(Object object) {
			// notifyDataSetChanged sets the counter to getCount(), which is 1, so the next
			// position query answers POSITION_NONE; the ViewPager then destroys the page and calls
			// instantiateItem again, rerunning bindViews and loadDailyScheme. Later queries fall
			// back to the default answer.
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Matches a page to its key by identity, since instantiateItem returns the page view
			// itself as the key.
			if (object == null) {
				return false;
			}
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View root = View
					.inflate(getActivity(), R.layout.brarenia_schemelist,
							null);
			((ViewPager) container).addView(root);
			// bindViews finds the root again through the pager by its id, so the
			// brarenia_schemelist root needs an id; it then rebinds every widget field to this
			// page and starts loading.
			bindViews(root.getId());

			return root;
		}

		/**
		 * Removes the view that instantiateItem added, including when the page is forced out by
		 * POSITION_NONE.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	public final void parseSchemeResponse(String response) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			int message = jsonObject.getInt("code");
			// Requires code 10000 and the text body anywhere in the raw reply; body must then be
			// an array whose first entry holds food and supplement_product objects, and any
			// further entries are ignored.
			if (message == 10000 && response.contains("body")) {

				JSONArray jsArray = jsonObject.getJSONArray("body");
				if (jsArray.length() != 0) {
					JSONObject jsonObject2 = jsArray.getJSONObject(0);
					// foodJson is stored before supplement_product is read, so a reply without
					// supplements keeps the new food text, skips showMeal and leaves
					// supplementJson at its old value.
					foodJson = jsonObject2.getJSONObject("food").toString();
					supplementJson = jsonObject2.getJSONObject(
							"supplement_product").toString();
					showMeal(mealType, foodJson, supplementJson);
				} else {
					// An empty body clears both caches but leaves the rows already drawn; later
					// meal taps then draw an empty list.
					foodJson = "";
					supplementJson = "";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("解析异常"+e.getMessage());
		}
	}

	public final void bindViews(int vu) {
		// Called from instantiateItem each time the page is created; vu is the page root's id.
		View view = pager.findViewById(vu);

		recipeContainer = (LinearLayout) view
				.findViewById(R.id.ll_yesudoosb_recipe);

		zaoIcon = (ImageView) view.findViewById(R.id.iv_yesudoosb_zao);
		jiaIcon = (ImageView) view.findViewById(R.id.iv_yesudoosb_zjia);
		wjiaIcon = (ImageView) view.findViewById(R.id.iv_yesudoosb_wjia);
		wuIcon = (ImageView) view.findViewById(R.id.iv_yesudoosb_wu);
		wanIcon = (ImageView) view.findViewById(R.id.iv_yesudoosb_wan);

		mealImage = (ImageView) view.findViewById(R.id.res_img);
		selfOrderButton = (ImageView) view.findViewById(R.id.diancanbtn);
		recommendImage = (ImageView) view.findViewById(R.id.res_imgss);
		shakeImage = (ImageView) view.findViewById(R.id.res_imgs);
		selfOrderLayout = (RelativeLayout) view.findViewById(R.id.ly);
		// Self-order, shake and restaurant start disabled on every rebuild; showMeal enables them
		// only when the title reads today.
		selfOrderLayout.setEnabled(false);
		shakeLayout = (RelativeLayout) view.findViewById(R.id.yyy);
		shakeLayout.setEnabled(false);

		changeSchemeLayout = (LinearLayout) view
				.findViewById(R.id.change_scheme1);
		schemeLayout = (LinearLayout) view.findViewById(R.id.show_scheme);
		supplementLayout = (LinearLayout) view.findViewById(R.id.hind_supplement);

		supplementList = (PinnedSectionListView) view
				.findViewById(R.id.spplent_list);
		changeButton = (Button) view.findViewById(R.id.change);
		preWeekLayout = (RelativeLayout) view.findViewById(R.id.pre_week);
		preXianLayout = (RelativeLayout) view.findViewById(R.id.pre_xian);
		changeSugarText = (TextView) view.findViewById(R.id.change_sugar);

		sugarsText = (TextView) view.findViewById(R.id.sugars);
		allAmountText = (TextView) view.findViewById(R.id.all_mount);
		categoryText = (TextView) view.findViewById(R.id.categorys);
		selfOrderTitle = (TextView) view.findViewById(R.id.diancanname);
		matchTitle = (TextView) view.findViewById(R.id.peicanname);
		recommendImage = (ImageView) view.findViewById(R.id.res_imgss);
		shakeImage = (ImageView) view.findViewById(R.id.res_imgs);
		shakeTitle = (TextView) view.findViewById(R.id.yyyname);

		restaurantLayout = (RelativeLayout) view.findViewById(R.id.res);
		restaurantLayout.setEnabled(false);

		preDayLayout = (RelativeLayout) view.findViewById(R.id.pre_day);

		// All listeners go to this fragment's onClick, which dispatches on the view id.
		wanIcon.setOnClickListener(this);
		zaoIcon.setOnClickListener(this);
		wuIcon.setOnClickListener(this);
		jiaIcon.setOnClickListener(this);
		wjiaIcon.setOnClickListener(this);
		selfOrderLayout.setOnClickListener(this);
		shakeLayout.setOnClickListener(this);

		changeSchemeLayout.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		preXianLayout.setOnClickListener(this);
		restaurantLayout.setOnClickListener(this);
		preDayLayout.setOnClickListener(this);
		preWeekLayout.setOnClickListener(this);
		// Each rebuild starts on the plan view with the replacement list hidden.
		schemeLayout.setVisibility(View.VISIBLE);
		supplementLayout.setVisibility(View.GONE);
		// Icons are reset and then the current meal lit, so the label matches mealType after a
		// rebuild.
		resetMealIcons();
		showMealLabel(mealType);

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// A new adapter per page, handed the same menuItems list, so rows parsed before the
		// rebuild stay listed.
		changeFoodAdapter = new ChangeFoodAdapter(menuItems, getActivity());
		supplementList.setAdapter(changeFoodAdapter);
		// The flag is cleared first: loadDailyScheme may call showMeal synchronously, for today's
		// cached plan or a stored database row, and that sets it again.
		mealReady = false;
		loadDailyScheme();


	}

	/**
	 * Meal codes stored in mealType; they equal the switch cases in showMeal, showMealLabel and
	 * requestMealData.
	 */
	private final static int MEAL_TYPE_BREAK_FAST = 0;
	private final static int MEAL_TYPE_ADD_LUNCH = 1;
	private final static int MEAL_TYPE_LUNCH = 2;
	private final static int MEAL_TYPE_AFTERNOON_TEA = 3;
	private final static int MEAL_TYPE_DINNER = 4;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_yesudoosb_zao:
			// A tap on the meal already shown does nothing. Otherwise the replacement list is
			// requested for the new meal and the plan is redrawn from the cached foodJson and
			// supplementJson, without asking the server for the plan again.
			if (mealType != MEAL_TYPE_BREAK_FAST) {
				zaoIcon.setImageResource(R.drawable.zao_icon_light);
				mealType = MEAL_TYPE_BREAK_FAST;
				sugarTotal = 0;
				categoryText.setText("早餐含量");
				resetMealIcons();
				showMealLabel(mealType);
				requestMealData(mealType);
				showMeal(mealType, foodJson, supplementJson);
			}
			break;
		case R.id.iv_yesudoosb_wu:
			if (mealType != MEAL_TYPE_LUNCH) {
				mealType = MEAL_TYPE_LUNCH;
				sugarTotal = 0;
				categoryText.setText("午餐含量");
				resetMealIcons();
				wuIcon.setImageResource(R.drawable.wu_icon_light);
				showMealLabel(mealType);
				requestMealData(mealType);
				showMeal(mealType, foodJson, supplementJson);
			}
			break;
		case R.id.iv_yesudoosb_wan:
			if (mealType != MEAL_TYPE_DINNER) {
				mealType = MEAL_TYPE_DINNER;
				categoryText.setText("晚餐含量");
				resetMealIcons();
				wanIcon.setImageResource(R.drawable.wan_icon_light);
				showMealLabel(mealType);
				sugarTotal = 0;
				requestMealData(mealType);
				showMeal(mealType, foodJson, supplementJson);
			}
			break;
		case R.id.last_img:
			pager.setCurrentItem(centerPageIndex - 1);
			break;

		case R.id.next_img:
			pager.setCurrentItem(centerPageIndex + 1);
			break;

		// 私人订制
		case R.id.pre_week: 
			showFragmentByClass(CustomizeFragment.class);
			break;

		case R.id.pre_xian:
			showFragmentByClass(PickUpMealTabFragment.class);
			break;
		// 自助点餐
		case R.id.ly:
			// Switches to the replacement list, hiding the plan view and the food panel.
			hideFoodPanel();
			supplementLayout.setVisibility(View.VISIBLE);
			schemeLayout.setVisibility(View.GONE);
			break;
		// shake Change Food
		case R.id.yyy:
			// Opens the shake screen with the displayed date split into year, week and weekday
			// plus the current canbie; the shake listener in onResume builds the same arguments.
			Fragment sharkFragment = new SharkChangeFoodFragment();
			Bundle bundleshark = new Bundle();
			bundleshark
					.putInt("year", DateUtil.getYear(currentDate.getTime()));
			bundleshark.putInt("week",
					DateUtil.getWeekofYear(currentDate.getTime()));
			bundleshark.putInt("xingqi",
					DateUtil.getDayofWeek(currentDate.getTime()));
			System.out.println("================" + canbie);
			bundleshark.putString("canbie", canbie);
			sharkFragment.setArguments(bundleshark);
			showFragment(sharkFragment);
			break;
		case R.id.res:
			showFragmentByClass(RestaurantListFragment.class);
			break;
		case R.id.change_scheme1:
			showFoodPanel();
			supplementLayout.setVisibility(View.GONE);
			schemeLayout.setVisibility(View.VISIBLE);
			break;

		// 规划方案变成自助点餐
		case R.id.change:
			System.out.println("=======" + canbie);
			ArrayList<String> foodIdsList = new ArrayList<String>();

			// Only header rows show a checkbox, so only header indices can become true here. The
			// ids come from the food rows that follow a checked header.
			for (int a = 0; a < checkedFlags.size(); a++) {
				if (checkedFlags.get(a)) {
					for (int b = a + 1; b < recipeInfos.size() && b < menuItems.size()
							&& menuItems.get(b).get("type").equals(0); b++) {
						foodIdsList.add(recipeInfos.get(b).getPicture());
					}
				}
			}
			// With no header checked the array is empty and is still sent.
			String[] foodIds = foodIdsList
					.toArray(new String[foodIdsList.size()]);
			// The reply goes through parseFoodList, which replaces the list and clears every
			// checkbox back to false.
			NetEngine.getChangFoodListArray(
					"" + DateUtil.getYear(currentDate.getTime()),
					"" + DateUtil.getWeekofYear(currentDate.getTime()),
					"" + DateUtil.getDayofWeek(currentDate), canbie, foodIds,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String content) {
							parseFoodList(content);
						}

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							Toast.makeText(getActivity(), "网络状况不佳。请检查网络连接。",
									Toast.LENGTH_SHORT).show();
						}
					});

			break;

		// 早加餐
		case R.id.iv_yesudoosb_zjia:
			// The extra meal follows the same flow as the other meal icons.
			if (mealType != MEAL_TYPE_ADD_LUNCH) {
				mealType = MEAL_TYPE_ADD_LUNCH;
				resetMealIcons();
				sugarTotal = 0;
				jiaIcon.setImageResource(R.drawable.jia_icon_light);
				categoryText.setText("加餐含量");
				showMealLabel(mealType);
				requestMealData(mealType);
				showMeal(mealType, foodJson, supplementJson);
			}
			break;

		// 下午茶
		case R.id.iv_yesudoosb_wjia:
			if (mealType != MEAL_TYPE_AFTERNOON_TEA) {
				mealType = MEAL_TYPE_AFTERNOON_TEA;
				sugarTotal = 0;
				categoryText.setText("加餐含量");
				resetMealIcons();
				wjiaIcon.setImageResource(R.drawable.jia_icon_light);
				showMealLabel(mealType);
				requestMealData(mealType);
				showMeal(mealType, foodJson, supplementJson);
			}
			break;

		case R.id.pre_day:
			showFragmentByClass(OrderFoodParentFragment.class);
			break;

		}

	}

	/**
	 * Draws menuItems rows for the replacement list: headers with a checkbox tied to checkedFlags,
	 * foods with name and sugar points.
	 */
	private class ChangeFoodAdapter extends BaseAdapter {

		LayoutInflater mInflater = null;
		private ArrayList<HashMap<String, Object>> items;

		public ChangeFoodAdapter(ArrayList<HashMap<String, Object>> it, Context context) {

			items = it;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return items == null ? 0 : items.size();
		}

		@Override
		public HashMap<String, Object> getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.changelist_item, null);
			}
			HashMap<String, Object> data = getItem(position);

			CheckBox cb = (CheckBox) convertView.findViewById(R.id.foodImg);
			// type is stored as a boxed Integer, so equals(1) matches the header rows that
			// parseFoodList writes.
			if (data.get("type").equals(1)) {
				cb.setVisibility(View.VISIBLE);
				// The listener is cleared before setChecked because a recycled view still carries
				// the listener of its previous row, which would otherwise write this row's state
				// into that row's flag.
				cb.setOnCheckedChangeListener(null);
				cb.setChecked(checkedFlags.get(position));
				// pos is captured so the listener writes the flag of the row this view now shows.
				final int pos = position;
				cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checkedFlags.set(pos, isChecked);
					}
				});
			} else {
				cb.setVisibility(View.GONE);
			}
			((TextView) convertView.findViewById(R.id.foodName2))
					.setText(data.get("name") + "");
			((TextView) convertView.findViewById(R.id.foodName)).setText(data
					.get("name") + "");
			// Header rows have no sugar entry, so only food rows write the sugar text, with 糖点
			// appended.
			Object sugar = data.get("sugar");
			if (sugar != null && !sugar.equals("")) {
				((TextView) convertView.findViewById(R.id.sugar)).setText((sugar + "")
						+ "糖点");
			}
			return convertView;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded because onResume, which creates the listener, may never have run.
		if (shakeListener != null) {
		shakeListener.unregister();}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistered on every pause; onResume creates and registers a new one.
		shakeListener.unregister();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println();
		shakeListener = new ShakeListener(getActivity());
		shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {

				// The shake action is refused with a toast until showMeal has marked today's plan
				// ready.
				if (!mealReady) {
					Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT)
							.show();
				} else {
					Fragment sharkFragment = new SharkChangeFoodFragment();
					Bundle bundleshark = new Bundle();
					bundleshark.putInt("year",
							DateUtil.getYear(currentDate.getTime()));
					bundleshark.putInt("week",
							DateUtil.getWeekofYear(currentDate.getTime()));
					bundleshark.putInt("xingqi",
							DateUtil.getDayofWeek(currentDate.getTime()));
					bundleshark.putString("canbie", canbie);
					sharkFragment.setArguments(bundleshark);
					showFragment(sharkFragment);
				}
			}
		});
		shakeListener.register();
		// The day arrows are wired to this fragment's onClick again on every resume.
		nextDayArrow.setOnClickListener(this);
		prevDayArrow.setOnClickListener(this);
		// Forces the single page to be rebuilt, which reruns bindViews and reloads the plan on
		// every resume.
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LayoutInflater.from(getActivity());
		currentDate = new Date(System.currentTimeMillis());
		progressDialog = new ProgressDialog(getActivity());
		firstLoad = true;
		// menuItems must exist before the page is built, because bindViews hands it to the
		// adapter.
		menuItems = new ArrayList<HashMap<String, Object>>();
		System.out.println("=====>>>>" + centerPageIndex);
		// currentDate starts at now and is then shifted through DateUtil.getRoundDate with the
		// offset centerPageIndex - 999.
		currentDate = DateUtil.getRoundDate(currentDate,
				centerPageIndex - 999);
		pagerAdapter = new MyPagerAdapter1();
		pager.setAdapter(pagerAdapter);
		// The title is written before any plan is drawn, since showMeal's today check reads it.
		updateDateTitle();
		pager.setCurrentItem(centerPageIndex);
		System.out.println("==================");
		pager.setOnPageChangeListener(new OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Positions below centerPageIndex - 1 move currentDate back through
						// getNextDate with false, and positions above centerPageIndex move it
						// forward with true; each move refreshes the title before reloading so
						// showMeal sees the right label.
						if (position < centerPageIndex) {
							if (position < centerPageIndex - 1) {
								currentDate = DateUtil.getNextDate(currentDate,
										0, false);
								updateDateTitle();
								loadDailyScheme();
							}
						}
						if (position > centerPageIndex) {
							if (position < centerPageIndex + 2) {
								updateDateTitle();
								loadDailyScheme();
							}
							if (position > centerPageIndex) {
								currentDate = DateUtil.getNextDate(currentDate,
										0, true);
								updateDateTitle();
								loadDailyScheme();

							}
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
