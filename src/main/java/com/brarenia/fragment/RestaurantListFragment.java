/*
 * Shows nearby restaurants and their dishes for the current meal, using one of two network
 * requests chosen in loadData. With a known location and no stored shop ids, it first asks for
 * nearby sellers, joins their shop_id values into busId and calls loadData again. That second call
 * fetches the sellers' food, and parseBusinesses turns it into BussinessBean rows for
 * RestaurantAdapter. busId and a flag live in the "restaurant" SharedPreferences: onActivityResult
 * sets them from RestaurantNearActivity's reply, and onResetClick clears them. onActivityCreated
 * attaches the adapter and footer and starts the first load.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.RestaurantNearActivity;
import com.brarenia.bean.BussinessBean;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.util.RecoverSessionUtil;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.resta_list)
@FTitle(titleRes = R.string.rest_list)
@FMenu(menuIds = { 0 }, titles = { "商家" }, iconIds = { 0 }, positions = { FMenu.Position.RIGHT }, fragments = { Fragment.class })
public class RestaurantListFragment extends FakeActionBarFragment {
	// The adapter reads this field directly, and each successful food request swaps in a new list
	// rather than changing this one. A later notifyDataSetChanged therefore shows whatever list
	// the field holds at that moment.
	List<BussinessBean> businesses = new ArrayList<BussinessBean>();

	public LayoutInflater inflater;

	RestaurantAdapter adapter;

	XListView listView;

	View emptyView;

	View loadingView;

	TextView loadFailView;

	TextView resetButton;

	TextView noBusTextView;

	// meal, year, week and weekday are recomputed on every loadData and reused by onActionSelected
	// as extras, so they are null until the first load.
	private String meal;
	private String year;
	private String week;
	private String weekday;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The hosting activity must be a MainActivity1, or this cast throws ClassCastException.
		mainActivity = (MainActivity1) getActivity();
		Log.i("aaa", "定位地点---->" + (mainActivity.getLocation() != null ? mainActivity.getLocation().getAddrStr() : null));
		// Without a location, longitude and latitude stay 0, which makes loadData skip the
		// location-based seller lookup.
		if (mainActivity.getLocation() != null) {
			longitude = (float) mainActivity.getLocation().getLongitude();
			latitude = (float) mainActivity.getLocation().getLatitude();

			// 设置当前的位置
			setTitleText(mainActivity.getLocation().getAddrStr());
		}

		/**
		 * options for image loading
		 */
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_pic_zhuanjia)
				.showImageForEmptyUri(R.drawable.default_pic_zhuanjia)
				.showImageOnFail(R.drawable.default_pic_zhuanjia)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

		// adapter and busId must already be set by initViews, because setAdapter and loadData
		// below use both.
		inflater = getActivity().getLayoutInflater();
		businesses = new ArrayList<BussinessBean>();

		// The footer's no_food text is filled by the food request's success handler with the names
		// of sellers that have no dishes.
		footerView = inflater.inflate(R.layout.reast_item, null);
		noFoodText = (TextView) footerView.findViewById(R.id.no_food);
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);
		loadData();
	}

	// Holds shop ids, each followed by "..": replies naming shops "12" and "34" give "12..34..".
	// An empty string means no ids are known yet.
	String busId;
	private SharedPreferences preferences;
	// Starts from the stored "flag" preference and is set to true by parseBusinesses whenever a
	// seller has an empty food_list. Nothing in parseBusinesses sets it back to false.
	boolean hasNoFoodShops;
	List<String> noFoodShopNames;
	private View footerView;
	TextView noFoodText;
	private DisplayImageOptions options;

	@Override
	protected final void initViews() {
		Log.i("aaa", "initXlistView");
		preferences = getActivity().getSharedPreferences("restaurant",
				Context.MODE_PRIVATE);
		busId = preferences.getString("busId", "");

		// A stored true flag means a narrowed shop selection is active, so the reset button is
		// shown.
		hasNoFoodShops = preferences.getBoolean("flag", false);
		if (hasNoFoodShops) {
			resetButton.setVisibility(View.VISIBLE);
		} else {
			resetButton.setVisibility(View.GONE);
		}

		noFoodShopNames = new ArrayList<String>();
		adapter = new RestaurantAdapter();

		emptyView.setVisibility(View.VISIBLE);
		listView.setEmptyView(emptyView);
		// Tapping the failure text hides it, shows the loading view and repeats the whole load.
		loadFailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				loadFailView.setVisibility(View.GONE);
				loadData();
			}
		});

		// Paging is off, which is why onLoadMore below does nothing; pull-to-refresh reruns
		// loadData.
		listView.setPullLoadEnable(false);// 不分页
		listView.setVerticalScrollBarEnabled(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});

	}

	public float longitude;
	public float latitude;
	private MainActivity1 mainActivity;
	// Set to 1 after RestaurantNearActivity returns result code 11, and back to 0 by reset. The
	// footer text about sellers without dishes is written only while this is 1.
	int fromResult = 0;

	// Refreshes the coordinates from the activity if it has a location, then stamps year, week and
	// weekday from the current time. It then chooses the lookup request or the food request.
	final void loadData() {
		if (mainActivity.getLocation() != null) {
			longitude = (float) mainActivity.getLocation().getLongitude();
			latitude = (float) mainActivity.getLocation().getLatitude();
		}
		year = DateUtil.getYear(System.currentTimeMillis()) + "";
		week = DateUtil.getWeekofYear(System.currentTimeMillis()) + "";
		weekday = DateUtil.getDayofWeek(System.currentTimeMillis()) + "";

		// DateUtil.getMeal values 0 to 4 map to the names below; any other value keeps "dinner".
		meal = "dinner";
		switch (DateUtil.getMeal()) {
		case 0:
			meal = "breakfast";
			break;
		case 1:
			meal = "add_meal";
			break;
		case 2:
			meal = "lunch";
			break;
		case 3:
			meal = "afternoon_tea";
			break;
		case 4:
			meal = "dinner";
			break;
		}
		// The lookup runs only when both coordinates are non-zero and busId is empty. Otherwise
		// the food request is sent, even with an empty busId when there is no location.
		if (latitude != 0 && longitude != 0 && busId.equals("")) {
			Log.i("aaa",
					"+++++++++++++++++++++++++++++++++++++++++++++++++1");
			System.out.println("========位置是" + latitude + "..." + longitude);

			NetEngine.getRoundRestaurant(latitude, longitude, year, week,
					weekday, meal, new AsyncHttpResponseHandler() {
						@Override
						public void onFinish() {
							super.onFinish();
							System.out
									.println("网络请求结束");
							// stopRefresh runs in onFinish so the pull-to-refresh indicator ends
							// after both success and failure.
							listView.stopRefresh();
						}

						@Override
						public void onStart() {
							super.onStart();

						}

						public void onFailure(Throwable error, String content) {

							super.onFailure(error, content);
							System.out
									.println("==========" + content + "lllll"
											+ error);
							loadingView.setVisibility(View.GONE);
							loadFailView.setVisibility(View.VISIBLE);
							loadFailView.setText("加载失败,请检查网络或重新加载");

							// 重新登录以恢复会话
							int uid = appConfig.getUid();
							// Both branches sign the stored account in again, the way it last
							// logged in.
							if (uid > 0)
								RecoverSessionUtil.LoginTask(appConfig.getLoginMethod(), appConfig.getUsername(),
										appConfig.getPassword());
							else
								RecoverSessionUtil.LoginTask(appConfig.getLoginMethod(), appConfig.getUsername(),
										appConfig.getPassword());
						}

						public void onSuccess(String content) {
							super.onSuccess(content);
							System.out
									.println("获取餐馆列表成功============" + content);
							// Every seller in the reply contributes its id, including sellers that
							// have no dishes.
							ArrayList<String> strIds = parseShopIds(content);
							StringBuffer sbBuffer = new StringBuffer();
							for (int i = 0; i < strIds.size(); i++) {
								sbBuffer.append(strIds.get(i) + "..");
							}
							busId = sbBuffer.toString();
							Log.i("bbb", "busId=" + busId);
							// Stopping here when no ids come back keeps the recursive call below
							// from repeating the same empty lookup.
							if (busId.equals("")) {
								loadingView.setVisibility(View.GONE);
								loadFailView.setVisibility(View.VISIBLE);
								loadFailView.setText("加载失败,请检查网络或重新加载");
								return;
							}
							// busId is now non-empty, so this call takes the food-request branch.
							loadData();
						}

					});

		} else {
			Log.i("aaa",
					"----------------------------------------------2");
			Log.i("aaa", "res---url=" + busId + ","+latitude+","+longitude+","+year+","+week+","+weekday+","+meal);

			// 获取商家信息
			NetEngine.getNoCoopSellerFood(busId, latitude, longitude,
					year, week, weekday, meal,
					new AsyncHttpResponseHandler() {
						@Override
						public void onFinish() {
							super.onFinish();
							listView.stopRefresh();
						}

						public void onSuccess(String content) {
							super.onSuccess(content);
							businesses = parseBusinesses(content);
							Log.i("aaa", "2成功" + businesses.size());
							Log.i("aaa", "flag=" + hasNoFoodShops
									+ ",listItem.size()=" + noFoodShopNames.size());
							StringBuffer sbBuffer1 = new StringBuffer();
							// The no-dish notice is shown only for a selection returned by
							// RestaurantNearActivity.
							if (hasNoFoodShops && fromResult == 1) {
								if (businesses.size() != 0) {
									for (int i = 0; i < noFoodShopNames
											.size(); i++) {
										sbBuffer1.append(noFoodShopNames
												.get(i) + ",");
									}

									// For names "A" and "B", the buffer holds "A,B,". Cutting the
									// last character gives "A,B", which is followed by the count 2
									// and the notice text.
									if (noFoodShopNames.size() > 0) {
										noFoodText.setText(sbBuffer1.toString()
												.substring(
														0,
														sbBuffer1.toString()
																.length() - 1)
												+ "共"
												+ noFoodShopNames.size()
												+ "家暂时没有适合您的菜品");
									}
								} else {
									// No seller had any dish, so loading is hidden and a toast
									// reports it instead of the footer.
									loadingView.setVisibility(View.GONE);
									for (int i = 0; i < noFoodShopNames
											.size(); i++) {
										sbBuffer1.append(noFoodShopNames
												.get(i) + ",");
									}

									MyToast.toast(getActivity(),
											"暂时没有适合您的菜品",
											Toast.LENGTH_SHORT);
								}
							}
							System.out.println("data的数目是"+businesses.size());
							// The adapter reads the businesses field, so this shows the list just
							// parsed.
							adapter.notifyDataSetChanged();
						}

						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							Log.i("aaa", "2失败");
							loadingView.setVisibility(View.GONE);
							loadFailView.setVisibility(View.VISIBLE);
							loadFailView.setText("加载失败,请检查网络或重新加载");

							// 重新登录以恢复会话
							int uid = appConfig.getUid();
							// uid only picks between two identical calls, so both paths re-login
							// with the stored method, username and password.
							if (uid > 0)
								RecoverSessionUtil.LoginTask(appConfig.getLoginMethod(), appConfig.getUsername(),
										appConfig.getPassword());
							else
								RecoverSessionUtil.LoginTask(appConfig.getLoginMethod(), appConfig.getUsername(),
										appConfig.getPassword());
						}
					});
		}
	}

	// Accepts only replies whose code is 10000, and returns an empty list for any other code.
	// Sellers with a non-empty food_list become beans; the names of the rest go to
	// noFoodShopNames, which is cleared first. A JSONException part-way keeps the beans added
	// before it.
	public final ArrayList<BussinessBean> parseBusinesses(String jsonString) {
		noFoodShopNames.clear();
		ArrayList<BussinessBean> b_listItems = new ArrayList<BussinessBean>();
		try {
			JSONObject obj = new JSONObject(jsonString);
			if (obj.getInt("code") == 10000) {
				JSONArray a_one = obj.getJSONObject("body").getJSONArray(
						"seller_list");
				Log.i("bbb", "jsonArray.siez()=" + a_one.length());
				if (a_one.length() > 0) {
					for (int i = 0; i < a_one.length(); i++) {
						JSONObject o_one = a_one.getJSONObject(i);
						JSONArray a_two = o_one.getJSONArray("food_list");
						Log.i("bbb", "jsonArray1.size()=" + a_two.length());
						if (a_two.length() > 0) {
							BussinessBean b_one = new BussinessBean();
							b_one.setName(o_one.getString("name"));
							b_one.setShop_id(o_one.getString("shop_id"));
							b_one.setAddress(o_one.getString("address"));
							b_one.setBusiness_hours(o_one
									.getString("business_hours"));
							b_one.setType(o_one.getString("type"));
							b_one.setDelivery_fee(o_one
									.getString("delivery_fee"));
							b_one.setMin_consumption(o_one
									.getString("min_consumption"));
							b_one.setScore(o_one.getString("score"));
							b_one.setLat(o_one.getString("latitude"));
							b_one.setLon(o_one.getString("longitude"));
							b_one.setExpected_arrival_time(o_one
									.getString("expected_arrival_time"));
							b_one.setUrl(o_one.getString("url"));

							// Each dish is kept as its JSON text and parsed again in getView. A
							// String array, unlike JSONObject, can travel inside the bean passed
							// with putSerializable.
							String[] food_array = new String[a_two.length()];
							for (int j = 0; j < food_array.length; j++) {
								JSONObject o_two = a_two.getJSONObject(j);
								String str = o_two.toString();
								food_array[j] = str;
							}
							b_one.setFood_list(food_array);
							b_listItems.add(b_one);
						} else {
							noFoodShopNames.add(o_one.getString("name"));
							hasNoFoodShops = true;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("解析餐馆列表异常" + e.getMessage());
		}
		return b_listItems;
	}

	// 获取商家id的方法
	static ArrayList<String> parseShopIds(String jsonString) {
		ArrayList<String> listItem = new ArrayList<String>();
		try {
			JSONObject obj = new JSONObject(jsonString);
			if (obj.getInt("code") == 10000) {
				JSONArray a_one = obj.getJSONObject("body").getJSONArray(
						"seller_list");
				if (a_one.length() > 0) {
					for (int i = 0; i < a_one.length(); i++) {
						JSONObject o_one = a_one.getJSONObject(i);
						listItem.add(o_one.getString("shop_id"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("解析餐馆列表异常" + e.getMessage());
		}
		return listItem;
	}

	@Override
	protected final void onActionSelected(int position) {
		super.onActionSelected(position);
		Intent intent = new Intent(getActivity(), RestaurantNearActivity.class);
		intent.putExtra("Longitude", longitude);
		intent.putExtra("Latitude", latitude);
		intent.putExtra("canbie", meal);
		intent.putExtra("year", year);
		intent.putExtra("week", week);
		intent.putExtra("xingqi", weekday);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(
				R.anim.bottom_menu_enter_anim,
				R.anim.animation_stay);
	}

	public final void onResetClick(View v) {
		switch (v.getId()) {
		// loadData runs while the stored preferences still hold the old selection. It reads only
		// the busId field, which is already empty here, so the reload is based on location alone.
		case R.id.btn_reset:
			// An empty busId sends loadData back to the location lookup; the stored empty string
			// matches the default read in initViews.
			busId = "";
			fromResult = 0;
			noFoodText.setText("");
			loadData();
			resetButton.setVisibility(View.GONE);
			noBusTextView.setVisibility(View.GONE);
			SharedPreferences sPreferences = getActivity()
					.getSharedPreferences("restaurant", Context.MODE_PRIVATE);
			Editor editor = sPreferences.edit();
			editor.putBoolean("flag", false);
			editor.putString("busId", busId);
			editor.commit();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 11) {
			boolean b = data.getBooleanExtra("flag", false);
			busId = data.getStringExtra("id");
			Log.i("aaa", "+++++++++++++" + busId);
			if (b) {
				resetButton.setVisibility(View.VISIBLE);
			}
			fromResult = 1;

			SharedPreferences sPreferences = getActivity()
					.getSharedPreferences("restaurant", Context.MODE_PRIVATE);
			Editor editor = sPreferences.edit();
			editor.putString("busId", busId);
			editor.putBoolean("flag", b);
			editor.commit();
		}
		loadData();
	}

	class RestaurantAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return businesses.size();
		}

		@Override
		public Object getItem(int position) {
			return businesses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.business_item, null);
			}
			((TextView) convertView.findViewById(R.id.shop_name))
					.setText(businesses.get(position).getName());
			
			// Coordinates are parsed as floats and scaled by one million into the integer form
			// GeoPoint takes: 39.9 becomes 39900000.
			double lat = Float.parseFloat(businesses.get(position).getLat())*1000000.0;
			double lon = Float.parseFloat(businesses.get(position).getLon())*1000000.0;
			GeoPoint geoPoint = new GeoPoint((int)lat, (int)lon);
			
			// The distance comes back in meters. 1234.5 m divided by 10 and cut to int gives 123,
			// and dividing by 100f shows "1.23km", so the value is truncated, not rounded.
			double disDouble = DistanceUtil.getDistance(geoPoint, new GeoPoint((int)(latitude*1000000.0), (int)(longitude*1000000.0)));
			System.out.println("距离是====="+disDouble);
			((TextView) convertView.findViewById(R.id.shop_distance))
					.setText((int) (disDouble / 10) / 100f + "km");

			LinearLayout foodList = (LinearLayout) convertView
					.findViewById(R.id.food_list);
			// A recycled row still holds the previous shop's dish views, so they are removed
			// before this shop's dishes are added.
			foodList.removeAllViews();
			if (businesses.get(position).getFood_list().length > 0) {

				for (int i = 0; i < businesses.get(position).getFood_list().length; i++) {
					// Final copies let the click listener open the right dish and shop after the
					// loop variables have moved on.
					final int index = i;
					final int shopIndex = position;
					String str = businesses.get(position).getFood_list()[i];
					try {
						JSONObject obj = new JSONObject(str);

						View fListView = inflater.inflate(R.layout.food_item,
								null);

						fListView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DetailRestanutFragment detailRestaurantFragment = new DetailRestanutFragment();
								Bundle bundle = new Bundle();
								System.out.println("要穿过去的index是"+index);
								// The detail fragment receives the whole shop bean plus the tapped
								// dish's position in its food list.
								bundle.putInt("index", index);
								bundle.putSerializable("data",
										businesses.get(shopIndex));
								detailRestaurantFragment.setArguments(bundle);
								showFragment(detailRestaurantFragment);
							}
						});

						ImageView icon = (ImageView) fListView
								.findViewById(R.id.img);
						TextView name = (TextView) fListView
								.findViewById(R.id.name);
						name.setText(obj.getString("food_name"));
						TextView price = (TextView) fListView
								.findViewById(R.id.price);
						Log.i("bbb", obj.getString("thumb"));
						ImageLoader.getInstance().displayImage(obj.getString("thumb"), icon, options);
						price.setText("￥" + obj.getString("price"));
						// 添加各个菜的信息
						((LinearLayout) convertView
								.findViewById(R.id.food_list))
								.addView(fListView);

					} catch (JSONException e) {
						// A malformed dish entry is skipped, and the remaining dishes of the shop
						// are still added.
						e.printStackTrace();
					}
				}
			}
			return convertView;
		}

	}

}
