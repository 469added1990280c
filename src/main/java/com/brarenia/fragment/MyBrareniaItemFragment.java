/*
 * Shows one day's plan: recipes split into meal tabs, up to three sport rows and up to three
 * supplement products, plus dialogs for sharing items to the user's groups. The data arrives as
 * three JSON strings, from the "date" argument in onCreate or through updateDate. onResume and
 * updateDate parse them through refreshRecipes, restoreSportTracks and restoreProducts, and each
 * of those clears and redraws its container. The field currentMeal picks what recipeContainer
 * shows, and the tab methods reset the icons, redraw, then light one icon. Each group-sharing flow
 * fills the shared groups and pickerItems fields, shows a picker, then calls a NetEngine share
 * method whose callback dismisses the given progress dialog and shows a toast.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.bean.Product;
import com.brarenia.bean.RecipeInfo;
import com.brarenia.bean.SportTrack;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.fragment_myyesudoo)
@FTitle(titleRes = -1)
public class MyBrareniaItemFragment extends FakeActionBarFragment {

	/**
	 * year and weekOfYear come from the clock in initViews, but dayOfWeek comes from the
	 * "day_of_week" argument or updateDate.
	 */
	int year = 0, weekOfYear = 0, dayOfWeek = 0;

	// 早餐图标。
	ImageView iconMorning,
			// 午餐
			iconNoon,
			// 晚餐
			iconEvening,
			// 加餐
			iconSnack,
			// 补餐
			iconSupplement;

	/**
	 * recipeContainer holds the rows of the selected tab: recipe rows for tabs 0 to 3 and product
	 * rows for tab 4.
	 */
	LinearLayout recipeContainer, sportContainer;
	/**
	 * Distinct meal names in display order; entry i names the meal whose recipes sit in
	 * recipeBuckets entry i.
	 */
	private List<String> mealNames = new ArrayList<String>();
	/**
	 * Maps tab index to meal name, e.g. tab 1 is lunch. A tab draws nothing when its name never
	 * appeared in the data.
	 */
	static final String[] MEAL_NAMES = { "早餐", "午餐", "晚餐", "零食" };

	/**
	 * After the first refreshRecipes this is the same list object as recipeBuckets, so clearing
	 * the buckets in loadRecipes empties it too.
	 */
	private List<List<RecipeInfo>> recipesByMeal = new ArrayList<List<RecipeInfo>>();

	/**
	 * Filled by loadRecipes, with each inner list placed at the same index as its name in
	 * mealNames.
	 */
	private List<List<RecipeInfo>> recipeBuckets = new ArrayList<List<RecipeInfo>>();

	/** 存放当前日期的运动信息的集合。 */
	private List<SportTrack> sportTracks = new ArrayList<SportTrack>();
	/** 存放当前日期的运动信息缓存的集合。 */
	private List<SportTrack> sportTrackBuffer = new ArrayList<SportTrack>();

	/** 存放当前日期的补充产品的集合。 */
	private List<Product> products = new ArrayList<Product>();
	/** 存放当前日期的补充产品缓存的集合。 */
	private List<Product> productBuffer = new ArrayList<Product>();

	/**
	 * -1 means no tab selected yet; 0 to 3 are the meal tabs named in MEAL_NAMES; 4 is the
	 * supplement tab, drawn by showProducts.
	 */
	private int currentMeal = -1;

	/**
	 * Filled in initViews from prefs keys built as "b" + meal index + year + "_" + week + "_" +
	 * day.
	 */
	private boolean[] mealDone = { false, false, false, false };

	/**
	 * Raw JSON of the shown day's recipes; a null value means updateDate has not yet delivered
	 * data to this page.
	 */
	private String dateJson;
	private String sportJson;
	private String productJson;
	private SharedPreferences prefs = null;

	/**
	 * Created in onActivityCreated once an activity exists.
	 */
	ProgressDialog progressDialog = null;

	// 解析小组列表
	List<Groups> parseGroups(String json) throws JSONException {
		// Any object missing one of the six keys read below throws JSONException and the whole
		// parse fails; each caller catches it and shows no picker.
		JSONArray array = new JSONArray(json);
		List<Groups> groupList = new ArrayList<Groups>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			String nid = obj.getString("nid");
			String title = obj.getString("title");
			String created = obj.getString("created");
			String desc = obj.getString("desc");
			String name = obj.getString("name");
			String imgUrl = obj.getString("img_url");
			// The arguments are not passed in read order: created goes sixth, after imgUrl.
			groupList.add(new Groups(nid, title, desc, name, imgUrl, created, "1", "", "", ""));
		}
		return groupList;
	}

	void sendRecipeShare(int identity, int groupId, int accountId, int mealId, String groupNid, String content,
			String weibo_comment, String weibo_targeturl, String weibo_type, final boolean confirmAfterwards,
			final ProgressDialog progressDialog) {
		// The three numeric ids become strings by concatenation with an empty string; the nid
		// picked in showSharePicker arrives as groupNid.
		NetEngine.shareMeal("" + groupId, "" + accountId, "" + mealId, content, "", weibo_comment, "", "", groupNid,
				weibo_targeturl, new ApiCallback() {

					@Override
					protected void onResponse(boolean successResponse, String message) {
						// The progress dialog is dismissed on success and on failure.
						if (successResponse) {
							progressDialog.dismiss();
							Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
						} else {
							progressDialog.dismiss();
							Toast.makeText(getActivity(), "菜谱添加失败!", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	private void sendItemShare(int type, int id, String groupNid, String content, String picid, String weibo_comment,
			final boolean confirmAfterwards, final ProgressDialog progressDialog) {
		// Called from loadGroupsForMeal with year and week as type and id, and from showMealPicker
		// with identity and groupId.
		NetEngine.shareWeek("" + type, "" + id, "", content, picid, "", groupNid, weibo_comment, new ApiCallback() {

			@Override
			protected void onResponse(boolean successResponse, String message) {
				if (successResponse) {
					progressDialog.dismiss();
					Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
				} else {
					progressDialog.dismiss();
					Toast.makeText(getActivity(), "菜谱添加失败!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void loadSportTracks(JSONArray array) {
		// Once the first call has run, sportTracks and sportTrackBuffer are one list object, so
		// this clear also empties sportTracks.
		sportTrackBuffer.clear();
		// A malformed entry stops the loop, but the tracks parsed before it are kept and drawn
		// below.
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String sportName = obj.getString("pa_name");
				String type = obj.getString("pa_type");
				String date = obj.getString("day");
				String duration = obj.getString("duration");
				String amount = obj.getString("ex");
				SportTrack st = new SportTrack(type, sportName, "", date, duration, amount, "1");
				sportTrackBuffer.add(st);
			}
		} catch (JSONException jsonEx) {
			jsonEx.printStackTrace();
		}
		sportTracks = sportTrackBuffer;
		// Old rows are removed so that repeated loads replace the list rather than add to it.
		sportContainer.removeAllViews();
		// At most three rows are drawn: five tracks give 3 rows, two tracks give 2.
		int num = sportTracks.size() > 3 ? 3 : sportTracks.size();
		for (int i = 0; i < num; i++) {
			SportTrack s = sportTracks.get(i);
			View dongItem = View.inflate(getActivity(), R.layout.brarenia_dongitem1, null);
			ImageView sportImg = (ImageView) dongItem.findViewById(R.id.sport_img);
			TextView sportName = (TextView) dongItem.findViewById(R.id.sport_name);
			TextView sportDuring = (TextView) dongItem.findViewById(R.id.sport_during);
			TextView sportRank = (TextView) dongItem.findViewById(R.id.sport_rank);
			dongItem.findViewById(R.id.sport_exe);
			sportName.setText(s.getSportName());
			sportDuring.setText(s.getSportDuration() + " 分钟");
			sportRank.setText("健身量" + s.getSportAmount());
			sportImg.setBackgroundResource(R.drawable.yundong_icon);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout showSportDialog = (RelativeLayout) dongItem.findViewById(R.id.ll_showdialog);
			// Each row hands its click to a new ShareContext built on this fragment.
			showSportDialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new ShareContext(MyBrareniaItemFragment.this).onClick(v);
				}
			});
			sportContainer.addView(dongItem, lp);

		}
	}

	private void loadProducts(JSONObject obj) {
		productBuffer.clear();
		try {
			// A missing "products" array or "created" field throws before any product is added, so
			// nothing is drawn.
			JSONArray array = obj.getJSONArray("products");
			String created = obj.getString("created");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// Every product gets the same created value, read from the outer object.
				Product p = new Product(o.getString("code"), o.getString("brand"), o.getString("unit"), o.getString("product"),
						o.getString("amount"), o.getString("specification"), created);
				productBuffer.add(p);
			}
		} catch (JSONException jsonEx) {
			jsonEx.printStackTrace();
		}
		products = productBuffer;
		// showProducts draws only while the supplement tab is selected, so a reload on a meal tab
		// changes nothing on screen.
		showProducts();

	}

	/**
	 * Groups recipes into buckets by meal name and keeps the names in meal order. Breakfast goes
	 * first, lunch before anything except breakfast, dinner before anything except those two, any
	 * other name last.
	 */
	private void loadRecipes(JSONArray array) {
		// Both lists are cleared together so that their indexes stay paired.
		mealNames.clear();
		recipeBuckets.clear();
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				RecipeInfo info = new RecipeInfo(obj.getString("food_name"), obj.getString("amount"), obj.getString("canbie"), obj.getString("thumb"),
						obj.getString("nid"));
				// A meal name not seen before needs an insertion point that keeps the breakfast,
				// lunch, dinner order.
				if (!mealNames.contains(info.getMealTime())) {
					int j = 0;
					// j stops at the first existing name the new one belongs before, or at the
					// end. With [晚餐, 零食] and new 午餐, j=0 because 晚餐 is not breakfast, giving [午餐,
					// 晚餐, 零食]. With [早餐] and new 零食, no match is found, so it is appended at 1.
					for (; j < mealNames.size(); j++) {
						String currentTime = info.getMealTime();
						String other = mealNames.get(j);
						boolean isBefore = false;
						if ("早餐".equals(currentTime)) {
							isBefore = true;
						} else if ("午餐".equals(currentTime) && !"早餐".equals(other)) {
							isBefore = true;
						} else if ("晚餐".equals(currentTime) && !"早餐".equals(other) && !"午餐".equals(other)) {
							isBefore = true;
						}
						if (isBefore) {
							break;
						}
					}
					mealNames.add(j, info.getMealTime());
					List<RecipeInfo> bucketList = new ArrayList<RecipeInfo>();
					bucketList.add(info);
					// The new bucket goes in at the same j, so recipeBuckets.get(j) holds the
					// recipes of mealNames.get(j).
					recipeBuckets.add(j, bucketList);
				} else {
					// Names in mealNames are distinct, so exactly one bucket matches and gets the
					// recipe.
					for (int k = 0; k < mealNames.size(); k++) {
						String mealTime = info.getMealTime();
						String other = mealNames.get(k);
						if (mealTime.equals(other)) {
							recipeBuckets.get(k).add(info);
						}
					}

				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void restoreSportTracks() {
		try {
			// A null sportJson, or one that does not parse, leaves the sport rows as they were.
			if (sportJson != null) {
				loadSportTracks(new JSONArray(sportJson));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Reparses dateJson and clears the container before redrawing. The current tab is redrawn
	 * whenever any meal bucket exists.
	 */
	private void refreshRecipes() {
		System.out.println("refresh date>>" + dateJson);
		try {
			// Passing dateJson straight to JSONArray means a null value ends up in a caught
			// exception rather than in a redraw; both callers only reach here with a non-null
			// dateJson.
			loadRecipes(new JSONArray(dateJson));

			// Aliases the lists, so later calls to loadRecipes change recipesByMeal directly.
			recipesByMeal = recipeBuckets;
			int mealSize = recipesByMeal.size();

			recipeContainer.removeAllViews();
			// With no buckets the container is left empty. Tab 4, or -1, draws nothing here
			// because showRecipes maps only 0 to 3.
			if (mealSize != 0) {
				showRecipes(currentMeal);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void showRecipesForMeal(int mealCode) {
		// 删除所有的子view
		recipeContainer.removeAllViews();
		showRecipes(mealCode);

	}

	/**
	 * Draws one row per distinct recipe in the bucket whose meal name matches tab mealCode. Any exception while
	 * drawing is swallowed and leaves the rows drawn so far.
	 */
	private void showRecipes(int mealCode) {
		try {
			// The tab is turned into a bucket index through its meal name, e.g. tab 1 with
			// mealNames [早餐, 午餐] gives 1; tabs outside 0 to 3 give -1.
			int index = mealCode >= 0 && mealCode < MEAL_NAMES.length ? mealNames.indexOf(MEAL_NAMES[mealCode]) : -1;
			if (index >= 0 && recipesByMeal.size() > index)
				 {
				List<RecipeInfo> infos = recipesByMeal.get(index);
				// Removes duplicates in place by RecipeInfo.equals, dropping the earlier copy so
				// the last one is kept. [A, B, A] becomes [B, A]; i-- makes the loop check the
				// element that moved into slot i. Because the bucket itself is edited, later
				// redraws see the shortened list.
				for (int i = 0; i < infos.size(); i++) {
					for(int m =i+1;m<infos.size();m++){
						if(infos.get(i).equals(infos.get(m))){
							infos.remove(i);
							i--;
							break;
						}
					}
				}
				// 循环增加
				for (int i = 0; i < infos.size(); i++) {
					RecipeInfo info = infos.get(i);
					View recipeItem = View.inflate(getActivity(), R.layout.brarenia_recipeitem, null);
					TextView tvRecipe = (TextView) recipeItem.findViewById(R.id.tv_yesudoosb_recipe);
					// The row was just inflated, so oldRecipe is the layout's own text; the image
					// is loaded unless that text already equals the food name.
					String oldRecipe = tvRecipe.getText().toString();
					if (TextUtils.isEmpty(oldRecipe) || !oldRecipe.equals(info.getFoodName())) {
						RoundImageView ivRecipe = (RoundImageView) recipeItem.findViewById(R.id.iv_yesudoosb_recipe);
						if (info.getThumb() != null) {
							// The image URL is NetEngine.serverHost followed by the thumb path; a
							// null thumb leaves the image view as inflated.
							ImageLoader.getInstance().displayImage(NetEngine.serverHost + info.getThumb(), ivRecipe,
									AsyncImageUtils.options);
						}
					}

					TextView tvAmount = (TextView) recipeItem.findViewById(R.id.tv_yesudoosb_amount);
					LinearLayout showEatingDialog = (LinearLayout) recipeItem.findViewById(R.id.ll_showdialog);
					tvRecipe.setText(info.getFoodName());
					tvAmount.setText(info.getAmount() + " 人份");
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

					// the recipe's menu: food info, change food, collect food, meal or day, share
					showEatingDialog.setOnClickListener(new MyBrareniaItemFragment$RecipeMenuClickListener(MyBrareniaItemFragment.this, info));
					recipeContainer.addView(recipeItem, lp);
				}
			}

		} catch (java.lang.Exception exe) {
			System.out.println("出异常了。。。。。。");
		}
	}

	/**
	 * A null productJson, or one that does not parse, leaves the product rows as they were.
	 */
	private void restoreProducts() {
		try {
			if (productJson != null) {
				loadProducts(new JSONObject(productJson));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	private void showProducts() {
		if (currentMeal == 4) {
			// Product rows take the place of recipe rows in the same container.
			recipeContainer.removeAllViews();
			// As with sport rows, at most three products are drawn.
			int num = products.size() > 3 ? 3 : products.size();
			for (int i = 0; i < num; i++) {
				Product product = products.get(i);
				View buItem = View.inflate(getActivity(), R.layout.brarenia_buitem, null);
				if (i == 0) {
					buItem.findViewById(R.id.iv_buitem);
				} else if (i == 1) {
					buItem.findViewById(R.id.iv_buitem);
				} else if (i == 2) {
					buItem.findViewById(R.id.iv_buitem);
				}

				TextView tvRecipe = (TextView) buItem.findViewById(R.id.tv_bu_name);
				TextView tvAmount = (TextView) buItem.findViewById(R.id.tv_bu_amount);
				tvRecipe.setText(product.getProductName());
				String unit = product.getUnit();
				// The English unit becomes a Chinese measure word after the amount, e.g. amount
				// "2" with unit "capsule" shows "2粒". An unknown or null unit shows the amount
				// alone.
				tvAmount.setText(product.getAmount() + ("tablet".equals(unit) ? "片" : "capsule".equals(unit) ? "粒" : "scoop".equals(unit) ? "勺"
						: "serving".equals(unit) ? "份" : "bag".equals(unit) ? "包" : "package".equals(unit) ? "袋" : "vial".equals(unit) ? "瓶"
								: ""));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

				recipeContainer.addView(buItem, lp);
			}
		}
	}

	private void resetMealIcons() {
		// Callers light exactly one icon right after this reset.
		iconMorning.setImageResource(R.drawable.zao_icon_normal);
		iconNoon.setImageResource(R.drawable.wu_icon_normal);
		iconEvening.setImageResource(R.drawable.wan_icon_normal);
		iconSnack.setImageResource(R.drawable.jia_icon_normal);
		iconSupplement.setImageResource(R.drawable.bu_icon_normal);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Each user id gets its own preferences file, so one user's marks never appear under
		// another user.
		prefs = getActivity().getSharedPreferences("myyesudoo_" + appConfig.getUid(), Context.MODE_PRIVATE);
		getActivity().getSharedPreferences("notice_" + appConfig.getUid(), Context.MODE_PRIVATE);
		year = DateUtil.getYear(System.currentTimeMillis());
		weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
		// dayOfWeek here is whatever onCreate read from the arguments, or 0, while year and week
		// come from the current clock.
		mealDone[0] = prefs.getBoolean("b0" + year + "_" + weekOfYear + "_" + dayOfWeek, false);
		mealDone[1] = prefs.getBoolean("b1" + year + "_" + weekOfYear + "_" + dayOfWeek, false);
		mealDone[2] = prefs.getBoolean("b2" + year + "_" + weekOfYear + "_" + dayOfWeek, false);
		mealDone[3] = prefs.getBoolean("b3" + year + "_" + weekOfYear + "_" + dayOfWeek, false);

		// The value from DateUtil.getMeal picks the first lit icon and tab. A value outside 0 to 3
		// leaves currentMeal at -1, and showRecipes then draws nothing.
		switch (DateUtil.getMeal()) {
		case 0:
			iconMorning.setImageResource(R.drawable.zao_icon_light);
			currentMeal = 0;
			break;
		case 1:
			iconNoon.setImageResource(R.drawable.wu_icon_light);
			currentMeal = 1;
			break;
		case 2:
			iconEvening.setImageResource(R.drawable.wan_icon_light);
			currentMeal = 2;
			break;
		case 3:
			currentMeal = 3;
			iconSnack.setImageResource(R.drawable.jia_icon_light);
			break;
		default:
			break;
		}
		// When the supplement icon takes focus, tab 4 replaces the meal chosen above.
		if (iconSupplement.requestFocus()) {
			iconSupplement.setImageResource(R.drawable.bu_icon_light);
			currentMeal = 4;
		}
	}

	/**
	 * The date field is replaced only when it differs from newDate. The sport and product fields
	 * are replaced and reloaded whenever they differ from the data passed in.
	 */
	public void updateDate(String newDate, String sportTrackData, String productData, int year, int week, int day) {
		// These overwrite the clock-based year and week set in initViews.
		this.year = year;
		this.weekOfYear = week;
		this.dayOfWeek = day;
		// A new page gets its data before it has views; onResume draws it.
		if (this.dateJson == null) {
			this.dateJson = newDate;
			this.sportJson = sportTrackData;
			this.productJson = productData;
			return;
		}

		// Comparing first means the same page data arriving again does not clear and redraw the
		// recipes.
		if (this.dateJson != null && !this.dateJson.equals(newDate)) {
			this.dateJson = newDate;
			refreshRecipes();
		}
		// TextUtils.equals counts two nulls as equal. A change to null stores null, and
		// restoreSportTracks then leaves the old rows on screen.
		if (!TextUtils.equals(this.sportJson, sportTrackData)) {
			this.sportJson = sportTrackData;
			restoreSportTracks();
		}
		if (!TextUtils.equals(this.productJson, productData)) {
			this.productJson = productData;
			restoreProducts();
		}
	}

	void goToResturant() {
		showFragmentByClass(RestaurantListFragment.class);

	}

	void goToSearch() {
		showFragmentByClass(NutrisionTabFragment.class);
	}

	final void showShareMenu(final int location, final int groupId, final int groupChildId, final int accountUserId, final String accountUserName,
			final ProgressDialog pd) {
		AlertDialog.Builder popDialog = new AlertDialog.Builder(getActivity());
		View shareView = View.inflate(getActivity(), R.layout.sharemenu, null);
		popDialog.setView(shareView);

		// The dialog is created before the listeners so that each of them can dismiss it.
		final AlertDialog noticeDialog = popDialog.create();

		TextView titleNameTv = (TextView) shareView.findViewById(R.id.menutitlename);
		titleNameTv.setText("分享食谱");

		final View commentInput = shareView.findViewById(R.id.et_share);
		View wbShare = shareView.findViewById(R.id.wb_share);
		View weixinShare = shareView.findViewById(R.id.og_share);
		View moreShare = shareView.findViewById(R.id.wbog_share);
		final CheckBox cbShare = (CheckBox) shareView.findViewById(R.id.cb_sharemenu);

		wbShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The arguments shift into loadGroupsForShare: accountUserName becomes content,
				// "1" or "" becomes picid, and the typed text or "no_comment" becomes
				// weibo_comment. The three buttons differ only in weibo_type.
				loadGroupsForShare(location, groupId, groupChildId, accountUserId, accountUserName, commentInput.isEnabled() ? "1" : "",
						commentInput.isEnabled() ? ((TextView) commentInput).getText().toString() : "no_comment", "",
						"weibo", cbShare.isChecked(), pd);
				noticeDialog.dismiss();
			}
		});

		weixinShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadGroupsForShare(location, groupId, groupChildId, accountUserId, accountUserName, commentInput.isEnabled() ? "1" : "",
						commentInput.isEnabled() ? ((TextView) commentInput).getText().toString() : "no_comment", "",
						"weixin", cbShare.isChecked(), pd);
				noticeDialog.dismiss();
			}
		});
		moreShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadGroupsForShare(location, groupId, groupChildId, accountUserId, accountUserName, commentInput.isEnabled() ? "1" : "",
						commentInput.isEnabled() ? ((TextView) commentInput).getText().toString() : "no_comment", "",
						"more", cbShare.isChecked(), pd);
				noticeDialog.dismiss();
			}
		});

		// Size is set after show. For a 1080x1920 screen, 90% and 60% give a 972x1152 dialog.
		noticeDialog.show();
		// 设置对话框的大小。
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int windowWidth = dm.widthPixels;
		int windowHeight = dm.heightPixels;
		WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();
		params.width = (int) (windowWidth * 0.9);
		params.height = (int) (windowHeight * 0.6);
		noticeDialog.getWindow().setAttributes(params);
	}

	final void submitItems(final String location, String groupId, String content, String picid, String weibo_comment,
			final boolean confirmAfterwards, final ProgressDialog progressDialog) {
		// The location argument is the item id passed in by showItemPicker.
		NetEngine.createBlog(location, "", content, picid, groupId, weibo_comment, "", new ApiCallback() {

			@Override
			protected void onResponse(boolean successResponse, String message) {

				if (successResponse) {
					progressDialog.dismiss();
					Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
				} else {
					progressDialog.dismiss();
					Toast.makeText(getActivity(), "菜谱添加失败!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Shared by the group flows: each one clears groups before fetching, and the picker's index
	 * which looks up groups, so pickerItems must be built from groups in the same order.
	 */
	List<Groups> groups = new ArrayList<Groups>();
	String[] pickerItems;
	int pageSize = 32;

	protected final void loadGroupsForItem(final int type, final String itemid, final String content, final String cid, final String picid,
			final String weibo_comment, final boolean confirmAfterwards, final ProgressDialog progressDialog) {

		groups.clear();
		// If the fetch fails or its JSON does not parse, no picker appears.
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new ApiCallback() {

			@Override
			protected void onResponse(boolean success, String message) {

				if (success) {
					try {
						groups.addAll(parseGroups(message));
						pickerItems = new String[groups.size()];
						int i = 0;
						for (Groups group : groups) {
							pickerItems[i++] = group.title;
						}
						showItemPicker(type, itemid, content, picid, weibo_comment, confirmAfterwards, progressDialog);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		});

	}

	protected final void showItemPicker(final int type, final String itemid,final String content, final String picid, final String weibo_comment, final boolean confirmAfterwards,
			final ProgressDialog progressDialog) {
		new AlertDialog.Builder(getActivity())
				.setItems(pickerItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen group's nid is passed in as groupId, and the item id as
						// location.
						submitItems(itemid, groups.get(which).getNid(), content, picid, weibo_comment, confirmAfterwards, progressDialog);
					}
				}).show();

	}
	
	protected final void showGroupPicker(final int location, final int groupId, final String groupChildId, final String accountUserId, final String accountUserName,
			final String pic, final boolean confirmAfterwards, final ProgressDialog progressDialog) {
		// Like the other group flows, this clears groups and rebuilds pickerItems before any
		// picker opens.
		groups.clear();
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new ApiCallback() {

			@Override
			protected void onResponse(boolean success, String message) {

				if (success) {
					try {
						groups.addAll(parseGroups(message));
						pickerItems = new String[groups.size()];
						int i = 0;
						for (Groups group : groups) {
							pickerItems[i++] = group.title;
						}
						// The arguments shift into showMealPicker: accountUserId becomes content,
						// accountUserName becomes picid, and pic becomes weibo_comment.
						showMealPicker(location, groupId, accountUserId, accountUserName, pic, confirmAfterwards, progressDialog);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		});
	}

	/**
	 * Week share from the share menu ($7-$9) and from a picked group ($6). With toGroup set and no
	 * group chosen yet, the user's groups are fetched and offered first ($5, then showMealPicker);
	 * otherwise the week is shared at once.
	 */
	protected final void loadGroupsForMeal(int year, int week, String content, String picid, String groupNid,
			String weibo_comment, boolean toGroup, ProgressDialog progressDialog) {
		if (toGroup && "".equals(groupNid)) {
			NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new MyBrareniaItemFragment$MealGroupsResponseHandler(this, year, week,
					content, picid, groupNid, weibo_comment, toGroup, progressDialog));
		} else {
			// year and week are passed on as sendItemShare's type and id.
			sendItemShare(year, week, groupNid, content, picid, weibo_comment, toGroup, progressDialog);
		}
	}

	protected final void showMealPicker(final int  identity, final int groupId, final String content, final String picid, final String weibo_comment,
			final boolean confirmAfterwards, final ProgressDialog progressDialog) {
		new AlertDialog.Builder(getActivity()).setItems(pickerItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The nid of the tapped group replaces any group id, so the share goes to that
				// group.
				sendItemShare(identity, groupId, groups.get(which).getNid(), content, picid, weibo_comment, confirmAfterwards, progressDialog);
			}
		}).show();
	}
	void showWan() {
		// Selecting the tab already shown does nothing, which avoids a redraw. The icon is lit
		// after the reset, because the reset dims all five.
		if (currentMeal != 2) {
			currentMeal = 2;
			resetMealIcons();
			showRecipesForMeal(2);
			iconEvening.setImageResource(R.drawable.wan_icon_light);
		}
	}

	void showZao() {
		if (currentMeal != 0) {
			currentMeal = 0;
			resetMealIcons();
			showRecipesForMeal(0);
			iconMorning.setImageResource(R.drawable.zao_icon_light);
		}
	}

	protected final void loadGroupsForShare(final int identity, final int groupId, final int accountId, final int mealId, final String content, final String picid,
			final String weibo_comment, final String weibo_targeturl, final String weibo_type, final boolean confirmAfterwards,
			final ProgressDialog progressDialog) {
		groups.clear();
		// On success the list is turned into a picker through showSharePicker.
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new ApiCallback() {

			@Override
			protected void onResponse(boolean success, String message) {

				if (success) {
					try {
						groups.addAll(parseGroups(message));
						pickerItems = new String[groups.size()];
						int i = 0;
						for (Groups group : groups) {
							pickerItems[i++] = group.title;
						}
						showSharePicker(identity, groupId, accountId, mealId, content, weibo_comment, weibo_targeturl, weibo_type,
								confirmAfterwards, progressDialog);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}

		});

	}

	protected final void showSharePicker(final int identity, final int groupId, final int accountId, final int mealId, final String content,
			final String weibo_comment, final String weibo_targeturl, final String weibo_type, final boolean confirmAfterwards,
			final ProgressDialog progressDialog) {
		new AlertDialog.Builder(getActivity()).setItems(pickerItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The nid of the tapped group becomes groupNid for shareMeal.
				sendRecipeShare(identity, groupId, accountId, mealId, groups.get(which).getNid(), content, weibo_comment,
						weibo_targeturl, weibo_type, confirmAfterwards, progressDialog);
			}
		}).show();
	}

	void getCollection() {
		showFragmentByClass(CollectTabFragment.class);

	}

	void getFoodList() {
		showFragmentByClass(ShoppingListFragment.class);
	}

	final void selectLunch() {
		if (currentMeal != 1) {
			currentMeal = 1;
			resetMealIcons();
			showRecipesForMeal(1);
			iconNoon.setImageResource(R.drawable.wu_icon_light);
		}
	}

	void showJia() {
		if (currentMeal != 3) {
			currentMeal = 3;
			resetMealIcons();
			showRecipesForMeal(3);
			iconSnack.setImageResource(R.drawable.jia_icon_light);
		}
	}

	public void showBu() {
		// showProducts clears the container itself, so no showRecipesForMeal call is needed.
		if (currentMeal != 4) {
			currentMeal = 4;
			resetMealIcons();
			iconSupplement.setImageResource(R.drawable.bu_icon_light);
			showProducts();
		}
	}

	void getGuide() {
		showFragmentByClass(BrareniaGuideFragment.class);
	}

	void getTips() {
		showFragmentByClass(TipsFragment.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.currentTimeMillis();
		// The dialog is made here because it needs the activity; it is then handed to the share
		// flows that dismiss it.
		progressDialog = new ProgressDialog(getActivity());
		appConfig.context.getSharedPreferences("user_login", Context.MODE_PRIVATE);
		appConfig.context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
		appConfig.context.getSharedPreferences("flexible", Context.MODE_PRIVATE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// getInt gives 0 when the key is missing, so dayOfWeek then stays 0.
			this.dayOfWeek = getArguments().getInt("day_of_week");
			this.dateJson = getArguments().getString("date");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (currentMeal < -1) {
			switch (DateUtil.getMeal()) {
			case 0:
				iconMorning.setImageResource(R.drawable.zao_icon_light);
				currentMeal = 0;
				break;
			case 1:
				iconNoon.setImageResource(R.drawable.wu_icon_light);
				currentMeal = 1;
				break;
			case 2:
				iconEvening.setImageResource(R.drawable.wan_icon_light);
				currentMeal = 2;
				break;
			case 3:
				iconSnack.setImageResource(R.drawable.jia_icon_light);
				currentMeal = 3;
				break;
			default:
				break;

			}
			showRecipesForMeal(currentMeal);
		}

		// 判断是否需要主动显示补餐，标记变量
		if (AppConfig.debugEnabled) {
			System.out.println("要显示补的部分==========================");
			showBu();
			AppConfig.debugEnabled = false;
		}
		if (iconSupplement.requestFocus()) {
			iconSupplement.setImageResource(R.drawable.bu_icon_light);
			currentMeal = 4;
		}
		// refreshRecipes clears recipeContainer, so restoreProducts runs after it to put product
		// rows back when tab 4 is shown.
		if (dateJson != null) {
			refreshRecipes();
			restoreSportTracks();
			restoreProducts();
		}

	}

}
