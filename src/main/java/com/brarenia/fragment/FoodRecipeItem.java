/*
 * Shows, for one date and one of five meals, the foods and supplements planned in a locally stored
 * scheme, plus a list of alternative foods fetched from the server. loadSchemeForDate turns
 * currentDate into a year-week-day key and reads the matching scheme row. It passes that row's
 * food and supplement JSON to showMealItems, which rebuilds the meal rows and the sugar-point
 * total. For breakfast, lunch and dinner it also calls requestMealRecipes, whose callback fills
 * recipeInfos through parseRecipes for SupplentAdapter. mealType, currentDate and the cached JSON
 * strings are shared by onClick, onDateCahnged and onResume, which reset the icons, highlight the
 * meal and reload; other taps switch layouts or open other fragments through the main
 * PrimaryFragment.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.RecipeInfo;
import com.brarenia.database.Scheme;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.util.FragmentDateListener;
import com.brarenia.view.RoundImageView;
import com.brarenia.view.ScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.scheme_pager_item)
@FTitle(titleRes = -1)
public class FoodRecipeItem extends FakeActionBarFragment implements
		View.OnClickListener, FragmentDateListener {

	 /**
	  * First taken in onActivityCreated from the scheme tab's page 0, and later replaced by the
	  * fragment passed to onDateCahnged; its food panel is hidden or shown when the change-scheme
	  * layout is toggled.
	  */
	 private MySchemeFragment schemeFragment ;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These casts require the host to be MainActivity1 and its main fragment's current page to
		// be a SchemeTabFragment whose page 0 is a MySchemeFragment; any other arrangement throws
		// ClassCastException here.
		mainActivity = (MainActivity1) getActivity() ;
		SchemeTabFragment st = (SchemeTabFragment) ((PrimaryFragment) mainActivity
				.getMainFragment()).getCurrentFragment();
		schemeFragment =	(MySchemeFragment) st.getFragment(0) ;
		
		System.out.println("=======================2222" + st);
		System.out.println("=======================2222......" + st.getFragment(0));
		System.out.println("=======================2222......" + DateUtil.getMonth(currentDate.getTime()) + "月"
				+ DateUtil.getDay(currentDate.getTime()));
		System.out.println("=======================2222......" + schemeFragment.initialMealIndex);
		
		// The starting meal comes from DateUtil.getMeal(); the reset then highlight order leaves
		// only that meal's icon lit.
		mealType = DateUtil.getMeal();
		schemeLayout.setVisibility(View.VISIBLE);
		changeSchemeLayout.setVisibility(View.GONE);
		resetMealIcons();
		highlightMeal(mealType);
		// The inflater and adapter must exist before onResume triggers a load, because
		// parseRecipes and showMealItems both call notifyDataSetChanged on supplementAdapter.
		layoutInflater = LayoutInflater.from(getActivity());
		currentScheme = new Scheme();
		supplementAdapter = new SupplentAdapter();
		recipeListView.setAdapter(supplementAdapter);
		// Every meal icon, navigation layout and the change button report to onClick, which tells
		// them apart by view id.
		dinnerIcon.setOnClickListener(this);
		breakfastIcon.setOnClickListener(this);
		lunchIcon.setOnClickListener(this);
		addMealIcon.setOnClickListener(this);
		afternoonTeaIcon.setOnClickListener(this);
		preDayLayout.setOnClickListener(this);
		preWeekLayout.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		customizeLayout.setOnClickListener(this);
		preXianLayout.setOnClickListener(this);
		resLayout.setOnClickListener(this);
		restaurantLayout.setOnClickListener(this);
	}

	LinearLayout mealItemsContainer;
	ImageView breakfastIcon;
	ImageView addMealIcon;
	ImageView afternoonTeaIcon;
	ImageView lunchIcon;
	ImageView dinnerIcon;
	LinearLayout preDayLayout;
	LinearLayout preWeekLayout;
	LinearLayout schemeLayout;
	LinearLayout changeSchemeLayout;
	ScrollListView recipeListView;
	Button changeButton;
	RelativeLayout restaurantLayout;
	RelativeLayout customizeLayout;
	TextView titleText;
	TextView totalSugarText;
	TextView mealTitleText;
	RelativeLayout preXianLayout;
	RelativeLayout resLayout;
	LayoutInflater layoutInflater;
	/**
	 * Selected meal: 0 breakfast, 1 add_meal, 2 lunch, 3 afternoon_tea, 4 dinner, matching the
	 * JSON keys read in showMealItems; any other value shows no rows.
	 */
	private int mealType = 0;
	private Scheme currentScheme;
	private List<Scheme> schemes = new ArrayList<Scheme>();
	private Date currentDate = new Date();
	private MainActivity1 mainActivity;
	/**
	 * Date parts of the scheme being shown; loadSchemeForDate overwrites these defaults before any
	 * lookup or request reads them.
	 */
	private int year = 2015;
	private int weekOfYear = 13;
	private int dayOfWeek = 1;
	/**
	 * Backs recipeListView with recipeInfos, the alternative foods from the server.
	 */
	private SupplentAdapter supplementAdapter;
	int recipeCount = 0;
	ArrayList<RecipeInfo> recipeInfos = new ArrayList<RecipeInfo>();
	/**
	 * 选中的食物的列表,与recipeInfos的值一一对应
	 */
	ArrayList<Boolean> selectedStates = new ArrayList<Boolean>();
	/**
	 * Food and supplement JSON of the last scheme found for a date, kept so a meal switch can
	 * redraw without a new database query. Text that is not a JSON object fails to parse and is
	 * caught in showMealItems.
	 */
	private String foodJson = "";
	private String supplementJson = "";

	/**
	 * 显示当前餐次下的食物和补充品
	 * 
	 * @param mealType
	 * @param foodJson
	 * @param supplementJson
	 */
	@SuppressWarnings("deprecation")
	private void showMealItems(int mealType, String foodJson,
			String supplementJson) {
		// Old rows go first, so each call shows only the chosen meal; if parsing fails below, the
		// container holds only rows added before the failure.
		mealItemsContainer.removeAllViews();
		double totalSugar = 0;

		try {
			JSONObject foodJsonObject = new JSONObject(foodJson);
			// Both documents are parsed for every meal, so a bad supplement string stops the food
			// rows from being drawn too.
			JSONObject supplementJsonObject = new JSONObject(supplementJson);
			JSONArray mealReciepesJsonArray;
			JSONObject recipeJsonObject;
			switch (mealType) {
			case 0:
				mealReciepesJsonArray = foodJsonObject
						.getJSONArray("breakfast");
				// Each food entry becomes one row with food_name, its sugar_point and a thumbnail
				// loaded from NetEngine.serverHost plus the thumb path. A missing key throws
				// JSONException and ends the whole method. Example: points 2.0 and 1.5 give
				// totalSugar 3.5, shown as 3.5糖点.
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);

					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("food_name"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("sugar_point")
							+ "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					if (recipeJsonObject.getString("thumb") != null) {
						ImageLoader.getInstance().displayImage(
								NetEngine.serverHost
										+ recipeJsonObject.getString("thumb"),
								thumb, AsyncImageUtils.options);
					}
					totalSugar += recipeJsonObject.getDouble("sugar_point");
					mealItemsContainer.addView(mealItemView);
				}
				totalSugarText.setText(totalSugar + "糖点");

				mealReciepesJsonArray = supplementJsonObject
						.getJSONArray("breakfast");
				// Supplement rows show brand and amount with a fixed drawable and add nothing to
				// the sugar total, which has already been written above.
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);

					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("brand"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("amount") + "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					thumb.setImageResource(R.drawable.bu_img);

					mealItemsContainer.addView(mealItemView);
				}
				// This refreshes the alternative-food list, whose data is recipeInfos, not the
				// rows built in this method.
				supplementAdapter.notifyDataSetChanged();
				break;
			case 1:
				// Add-meal lists only foods from add_meal; no supplement key is read for it.
				mealReciepesJsonArray = foodJsonObject.getJSONArray("add_meal");
				double totalSugar1 = 0;
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);
					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("food_name"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("sugar_point")
							+ "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					if (recipeJsonObject.getString("thumb") != null) {
						ImageLoader.getInstance().displayImage(
								NetEngine.serverHost
										+ recipeJsonObject.getString("thumb"),
								thumb, AsyncImageUtils.options);
					}

					mealItemsContainer.addView(mealItemView);
					totalSugar1 += recipeJsonObject.getDouble("sugar_point");
				}
				totalSugarText.setText(totalSugar1 + "糖点");

				supplementAdapter.notifyDataSetChanged();

				break;
			case 2:
				// Lunch follows the breakfast steps with the lunch keys of both documents and its
				// own running total.
				mealReciepesJsonArray = foodJsonObject.getJSONArray("lunch");
				double totalSugar2 = 0;
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);
					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("food_name"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("sugar_point")
							+ "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					if (recipeJsonObject.getString("thumb") != null) {
						ImageLoader.getInstance().displayImage(
								NetEngine.serverHost
										+ recipeJsonObject.getString("thumb"),
								thumb, AsyncImageUtils.options);
					}
					totalSugar2 += recipeJsonObject.getDouble("sugar_point");
					mealItemsContainer.addView(mealItemView);
				}
				totalSugarText.setText(totalSugar2 + "糖点");

				mealReciepesJsonArray = supplementJsonObject
						.getJSONArray("lunch");
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);

					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("brand"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("amount") + "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					thumb.setImageResource(R.drawable.bu_img);

					mealItemsContainer.addView(mealItemView);
				}
				ArrayList<RecipeInfo> recips = new ArrayList<RecipeInfo>();
				supplementAdapter.notifyDataSetChanged();
				break;
			case 3:
				// Afternoon tea lists only foods and sums into totalSugar, which starts at zero
				// for this call.
				mealReciepesJsonArray = foodJsonObject
						.getJSONArray("afternoon_tea");
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);

					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("food_name"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("sugar_point")
							+ "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					if (recipeJsonObject.getString("thumb") != null) {
						ImageLoader.getInstance().displayImage(
								NetEngine.serverHost
										+ recipeJsonObject.getString("thumb"),
								thumb, AsyncImageUtils.options);
					}

					mealItemsContainer.addView(mealItemView);

					totalSugar += recipeJsonObject.getDouble("sugar_point");
				}

				totalSugarText.setText(totalSugar + "糖点");

				ArrayList<RecipeInfo> recips1 = new ArrayList<RecipeInfo>();
				supplementAdapter.notifyDataSetChanged();
				break;
			case 4:
				// Dinner follows the breakfast steps with the dinner keys of both documents and
				// its own running total.
				mealReciepesJsonArray = foodJsonObject.getJSONArray("dinner");
				double totalSugar4 = 0;
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);
					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("food_name"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("sugar_point")
							+ "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					if (recipeJsonObject.getString("thumb") != null) {

						ImageLoader.getInstance().displayImage(
								NetEngine.serverHost
										+ recipeJsonObject.getString("thumb"),
								thumb, AsyncImageUtils.options);
					}
					totalSugar4 += recipeJsonObject.getDouble("sugar_point");
					mealItemsContainer.addView(mealItemView);
				}
				totalSugarText.setText(totalSugar4 + "糖点");

				mealReciepesJsonArray = supplementJsonObject
						.getJSONArray("dinner");
				for (int i = 0; i < mealReciepesJsonArray.length(); i++) {
					recipeJsonObject = mealReciepesJsonArray.getJSONObject(i);

					View mealItemView = View.inflate(getActivity(),
							R.layout.brarenia_recipeitem, null);
					TextView mealname = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_recipe);
					mealname.setText(recipeJsonObject.getString("brand"));
					TextView amoutText = (TextView) mealItemView
							.findViewById(R.id.tv_yesudoosb_amount);
					amoutText.setText(recipeJsonObject.getDouble("amount") + "");
					RoundImageView thumb = (RoundImageView) mealItemView
							.findViewById(R.id.iv_yesudoosb_recipe);
					thumb.setImageResource(R.drawable.bu_img);

					mealItemsContainer.addView(mealItemView);
				}
				ArrayList<RecipeInfo> recips4 = new ArrayList<RecipeInfo>();

				supplementAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pre_week:
			// Opens a new CustomizeFragment through the main PrimaryFragment.
			Fragment fragement = ((MainActivity1) getActivity()).getMainFragment();
			CustomizeFragment customize = new CustomizeFragment();
			((PrimaryFragment) fragement).showFragment(customize);
			break;
		case R.id.pre_xian:
			PrimaryFragment father = (PrimaryFragment) ((MainActivity1) getActivity())
					.getMainFragment();
			// Shows PickUpMealTabFragment by class instead of passing a new instance.
			father.showFragmentByClass(PickUpMealTabFragment.class);
			break;
		case R.id.res:
			Fragment fragement1 = ((MainActivity1) getActivity()).getMainFragment();
			// The restaurant list receives fixed lat and lng strings as its arguments.
			Bundle bundle = new Bundle();
			bundle.putString("lat", "aaaa");
			bundle.putString("lng", "0000000");
			RestaurantListFragment restaurant = new RestaurantListFragment();
			restaurant.setArguments(bundle);
			((PrimaryFragment) fragement1).showFragment(restaurant);
			break;
		case R.id.pre_day:
			Fragment mf = ((MainActivity1) getActivity()).getMainFragment();
			TabFragment tf = (TabFragment) ((PrimaryFragment) mf)
					.getCurrentFragment();
			tf.getFragment(0);

			break;
		// Each meal icon acts only when that meal is not already selected, so a second tap does
		// nothing. It asks the server for that meal's list, then redraws rows from the cached JSON
		// of the current date without a new database query.
		case R.id.iv_yesudoosb_zao:
			if (mealType != 0) {
				breakfastIcon.setImageResource(R.drawable.zao_icon_light);
				mealType = 0;

				mealTitleText.setText("早餐含量");
				// resetMealIcons dims all five icons, so highlightMeal must come after it; the
				// setImageResource call just above is overwritten by the reset.
				resetMealIcons();
				highlightMeal(mealType);
				requestMealRecipes(mealType);
				if (foodJson != null && supplementJson != null) {
					showMealItems(mealType, foodJson, supplementJson);
				}
			}

			break;
		case R.id.iv_yesudoosb_zjia:
			if (mealType != 1) {
				mealType = 1;
				resetMealIcons();
				addMealIcon.setImageResource(R.drawable.jia_icon_light);

				mealTitleText.setText("加餐含量");
				highlightMeal(mealType);
				// For add-meal the request carries an empty meal tag, since requestMealRecipes
				// maps only 0, 2 and 4.
				requestMealRecipes(mealType);
				if (foodJson != null && supplementJson != null) {
					showMealItems(mealType, foodJson, supplementJson);
				}
			}
			break;
		case R.id.iv_yesudoosb_wu:
			if (mealType != 2) {
				mealType = 2;

				mealTitleText.setText("午餐含量");
				resetMealIcons();
				lunchIcon.setImageResource(R.drawable.wu_icon_light);
				highlightMeal(mealType);
				requestMealRecipes(mealType);
				if (foodJson != null && supplementJson != null) {
					showMealItems(mealType, foodJson, supplementJson);
				}
			}
			break;
		case R.id.iv_yesudoosb_wjia:
			if (mealType != 3) {
				mealType = 3;

				mealTitleText.setText("加餐含量");
				resetMealIcons();
				afternoonTeaIcon.setImageResource(R.drawable.jia_icon_light);
				highlightMeal(mealType);
				requestMealRecipes(mealType);
				if (foodJson != null && supplementJson != null) {
					showMealItems(mealType, foodJson, supplementJson);
				}
			}
			break;
		case R.id.iv_yesudoosb_wan:
			if (mealType != 4) {
				mealType = 4;

				mealTitleText.setText("晚餐含量");
				resetMealIcons();
				dinnerIcon.setImageResource(R.drawable.wan_icon_light);
				highlightMeal(mealType);
				requestMealRecipes(mealType);
				if (foodJson != null && supplementJson != null) {
					showMealItems(mealType, foodJson, supplementJson);
				}
			}
			break;
		case R.id.change_scheme:
			// Switches to the change-scheme layout only when the current tab's page 0 is a
			// MySchemeFragment, hiding its food panel first; otherwise nothing changes.
			Fragment mf1 = ((MainActivity1) getActivity()).getMainFragment();
			TabFragment tf1 = (TabFragment) ((PrimaryFragment) mf1)
					.getCurrentFragment();

			if (tf1.getFragment(0) instanceof MySchemeFragment) {
				if (schemeFragment != null) {
					schemeFragment.hideFoodPanel();
				}

				changeSchemeLayout.setVisibility(View.VISIBLE);
				schemeLayout.setVisibility(View.GONE);
			}

			break;
		case R.id.change:
			// Returns to the scheme layout without touching the food panel.
			changeSchemeLayout.setVisibility(View.GONE);
			schemeLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.change_scheme1:
			// Shows the food panel again when the tab still holds a MySchemeFragment, then returns
			// to the scheme layout in every case.
			Fragment currentFragment = ((MainActivity1) getActivity()).getMainFragment();
			if (((TabFragment) ((PrimaryFragment) currentFragment)
					.getCurrentFragment()).getFragment(0) instanceof MySchemeFragment) {
				if (schemeFragment != null) {
					schemeFragment.showFoodPanel();
				}
	
			}

			changeSchemeLayout.setVisibility(View.GONE);
			schemeLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets all five icons to their normal drawables; add-meal and afternoon tea share the same jia
	 * icons.
	 */
	private void resetMealIcons() {
		breakfastIcon.setImageResource(R.drawable.zao_icon_normal);
		addMealIcon.setImageResource(R.drawable.jia_icon_normal);
		lunchIcon.setImageResource(R.drawable.wu_icon_normal);
		afternoonTeaIcon.setImageResource(R.drawable.jia_icon_normal);
		dinnerIcon.setImageResource(R.drawable.wan_icon_normal);
	}

	/**
	 * Called when the shown date changes: position becomes the meal index and the passed fragment
	 * replaces schemeFragment before the date's scheme is reloaded. A position outside 0 to 4
	 * leaves every icon dim and shows no rows.
	 */
	@Override
	public void onDateCahnged(Date date, int position,
			MySchemeFragment currentDetailFragment) {
		System.out.println("=======================1111111" + position);
		mealType = position;
		currentDate = date;
		schemeFragment = currentDetailFragment;

		resetMealIcons();
		highlightMeal(mealType);
		loadSchemeForDate();
	}

	@Override
	public void onResume() {
		super.onResume();
		resetMealIcons();
		highlightMeal(mealType);
		loadSchemeForDate();
	}

	private void loadSchemeForDate() {

		// The date parts must be set before requestMealRecipes reads them. Example: with year
		// 2015, week 13 and day 1, the key queried is 2015-13-1.
		year = DateUtil.getYear(currentDate.getTime());
		weekOfYear = DateUtil.getWeekofYear(currentDate.getTime());
		dayOfWeek = DateUtil.getDayofWeek(currentDate);

		// Only breakfast, lunch and dinner ask the server for alternatives here; the other meals
		// keep the previous recipeInfos.
		if (mealType == 0 || mealType == 2 || mealType == 4) {
			requestMealRecipes(mealType);
		}
		schemes = ((MainActivity1) getActivity()).getDbHelper()
				.getSchemeRuntimeDao()
				.queryForEq("date", year + "-" + weekOfYear + "-" + dayOfWeek);
		// Only the first matching row is used. With no match, currentScheme, foodJson,
		// supplementJson and the rows on screen stay as they were for the previous date.
		if (schemes.size() > 0) {
			currentScheme = schemes.get(0);
			foodJson = currentScheme.getFood();
			supplementJson = currentScheme.getSupplement();
			// If the row holds a null food or supplement value, nothing is redrawn.
			if (foodJson != null && supplementJson != null) {

				showMealItems(mealType, foodJson, supplementJson);
			}
		}
	}

	/**
	 * Lights only the given meal's icon and sets its title; it never dims the others, so callers
	 * run resetMealIcons first.
	 */
	private void highlightMeal(int mealType) {
		switch (mealType) {
		case 0:
			mealTitleText.setText("早餐含量");
			breakfastIcon.setImageResource(R.drawable.zao_icon_light);
			break;
		case 1:
			mealTitleText.setText("加餐含量");
			addMealIcon.setImageResource(R.drawable.jia_icon_light);
			break;
		case 2:
			mealTitleText.setText("午餐含量");
			lunchIcon.setImageResource(R.drawable.wu_icon_light);
			break;
		case 3:
			mealTitleText.setText("加餐含量");
			afternoonTeaIcon.setImageResource(R.drawable.jia_icon_light);
			break;
		case 4:
			mealTitleText.setText("晚餐含量");
			dinnerIcon.setImageResource(R.drawable.wan_icon_light);
			break;
		default:
			break;
		}
	}

	// 用于缓存控件的类XXAdapter
	class SupplentAdapter extends BaseAdapter {
		/**
		 * Returning false for every position makes the rows unclickable in the list.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		/**
		 * One holder field shared across calls; each getView reassigns it before use, so it only
		 * holds the last row bound.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {

			// The count follows recipeInfos, which parseRecipes refills from the server reply.
			return recipeInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return recipeInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is given; recycled rows carry their
			// holder in the tag, so the findViewById lookups run once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater
						.inflate(R.layout.recipeitem, null);
				holder.mealname = (TextView) convertView
						.findViewById(R.id.tv_yesudoosb_recipe);
				holder.amout = (TextView) convertView
						.findViewById(R.id.tv_yesudoosb_amount);
				holder.thumb = (RoundImageView) convertView
						.findViewById(R.id.iv_yesudoosb_recipe);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mealname.setText(recipeInfos.get(position).getFoodName());
			holder.amout.setText(recipeInfos.get(position).getAmount());
			// The thumbnail URL is NetEngine.serverHost followed by the thumb path stored by
			// parseRecipes.
			App.imageLoader.displayImage(NetEngine.serverHost
					+ recipeInfos.get(position).getThumb(), holder.thumb, AsyncImageUtils.options);
			return convertView;
		}

		class ViewHolder {
			TextView mealname;
			TextView amout;
			RoundImageView thumb;
		}
	}

	/**
	 * Fills recipeInfos from a server reply. Only a reply whose code is 10000 changes anything:
	 * the food array under body replaces the old list, and selectedStates gets one false per entry
	 * so both lists keep the same length.
	 */
	public final void parseRecipes(String contentString) {
		JSONArray contentJSONArray;
		JSONObject contentJSONObject;
		RecipeInfo info = null;
		try {
			JSONObject jsonObject = new JSONObject(contentString);
			if (jsonObject.getInt("code") == 10000) {
				contentJSONArray = jsonObject.getJSONObject("body")
						.getJSONArray("food");
				// Both lists are cleared together before the loop; a JSONException midway leaves
				// them partly filled and the adapter not notified.
				recipeInfos.clear();
				selectedStates.clear();
				for (int i = 0; i < contentJSONArray.length(); i++) {
					contentJSONObject = contentJSONArray.getJSONObject(i);
					info = new RecipeInfo();
					info.setFoodName(contentJSONObject.getString("food_name"));
					// The nid value is stored in the picture field.
					info.setPicture(contentJSONObject.getString("nid"));
					info.setAmount(contentJSONObject.getString("amount"));
					info.setThumb(contentJSONObject.getString("thumb"));
					// getDouble throws when weight is missing or not numeric, which aborts the
					// parse even though the value is not stored.
					contentJSONObject.getDouble("weight");
					// canbie becomes the meal time and sugar_point the portion.
					info.setMealTime(contentJSONObject.getString("canbie"));
					info.setPortion(contentJSONObject.getDouble("sugar_point"));
					selectedStates.add(false);
					recipeInfos.add(info);
				}
				supplementAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void requestMealRecipes(final int type) {
		// Meal index to tag: 0 breakfast, 2 lunch, 4 dinner; 1 and 3 leave the tag empty, but the
		// request is still sent.
		String mealtag = "";
		switch (type) {
		case 0:
			mealtag = "breakfast";
			break;
		case 2:
			mealtag = "lunch";
			break;
		case 4:
			mealtag = "dinner";
			break;

		default:
			break;
		}
		// Every value is sent as a string: the user id and the date parts last set by
		// loadSchemeForDate. The reply goes to parseRecipes, which refreshes the list through the
		// adapter.
		NetEngine.getChangFoodList("" + App.getInstance().getUid(), year + "", weekOfYear + "",
				dayOfWeek + "", mealtag, new StringCallBack() {
					@Override
					public void call(String string) {
						parseRecipes(string);
					}
				});
	}

}
