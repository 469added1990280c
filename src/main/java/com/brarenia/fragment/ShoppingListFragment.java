/*
 * Shows a shopping list for a chosen date range, built and edited as flat string rows. Tapping the
 * header checks login, then opens a two-date dialog. DateRangeSetListener stores the range and
 * requests the list, and ShoppingListResponseHandler does three things with the reply. It parses
 * the reply into category header rows followed by "name;amount;unit;category;flag" rows. It caches
 * those rows in SharedPreferences joined by "::". It then binds them through MyListAdapter wrapped
 * in a ContextualUndoAdapter. The commit action regroups the adapter's rows into JSON and posts
 * them, and a successful post caches the rows again. All handlers share the fields set up in
 * onActivityCreated.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.haarman.listviewanimations.ArrayAdapter;
import com.haarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.haarman.listviewanimations.itemmanipulation.contextualundo.ContextualUndoAdapter;
import com.haarman.listviewanimations.itemmanipulation.contextualundo.ContextualUndoAdapter.DeleteItemCallback;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.DoubleDateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;
import com.loopj.android.http.AsyncHttpResponseHandler;
import android.content.DialogInterface;
import android.content.Intent;
import com.brarenia.activity.LoginActivity;
import com.brarenia.view.DoubleDateDialog.OnDatesSetListener;
import java.text.ParseException;
import java.util.Date;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Implements the swipe-dismiss and undo-delete callbacks. The fields below are read and written
 * directly by the nested listeners and response handlers.
 */
@FLayout(layout = R.layout.shoppinglist)
@FTitle(titleRes = R.string.shopping_list)
public class ShoppingListFragment extends FakeActionBarFragment implements
		OnDismissCallback, DeleteItemCallback {
	// Bound by ShoppingListFragment$$ViewInjector
	TextView durationText;
	/**
	 * Its background is cast to an AnimationDrawable in onActivityCreated. The icon is shown and
	 * animated while a list request runs.
	 */
	ImageView healthyIcon;
	ListView shoppingListView;
	/**
	 * Epoch millis of the chosen range, both initially the current time. Week-of-year and
	 * day-of-week for the request strings are derived from them.
	 */
	long startMillis;
	long endMillis;

	/**
	 * Calendar parts of the range. They are set by the date dialog, passed back to it as initial
	 * values, and used to build the range text shown in the header.
	 */
	int startYear;
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;

	/**
	 * shoppingItems holds rows from parsing or from the cache. displayedItems is given the same
	 * list reference just before an adapter is built, and its size gates the commit action.
	 */
	List<String> shoppingItems;
	List<String> displayedItems;

	/**
	 * Parses the "year-month-day" strings that DateRangeSetListener builds from the dialog's
	 * values.
	 */
	SimpleDateFormat dateFormat = null;
	/**
	 * A per-user file named from the uid plus "filecache". It holds the range text under
	 * "shoppingtime" and the joined rows under "shoppingcontent1".
	 */
	SharedPreferences preferences = null;
	/**
	 * Null until a list is loaded or restored. buildRequestJson, onDismiss, deleteItem and the
	 * upload handler all read it.
	 */
	ArrayAdapter<String> adapter;
	AnimationDrawable loadingAnimation = null;
	ProgressDialog progressDialog = null;

	/**
	 * Semicolon-separated "key,label" pairs. The key is the field name looked up in the server
	 * reply, and the label is written into rows as their category. The pair order sets the order
	 * in which categories are listed.
	 */
	private String categoryTable = "little,少许;staple,主食（熟）;grains,谷薯杂粮（生）;meats_eggs,肉蛋类;aquatic_product,水产类;"
			+ "vegetables,蔬菜、菌藻;fruits_nuts,水果、坚果;soybean,豆制品;milk,乳类、婴幼儿食品;seasoning,调料;wine,酒水调料;snack,小吃糖果糕点;fastfood,方便食品";

	/**
	 * Groups consecutive item rows by their category label into JSON arrays keyed by that label;
	 * the flag field is not sent. Example: rows [H, "a;1;g;X;0", "b;2;g;X;1", H2, "c;3;kg;Y;0"].
	 * Row a starts array X, and b is appended to it. At row c the category changes, so "X":[a,b]
	 * is stored and a new array starts, which the final put stores as "Y":[c].
	 */
	private String buildRequestJson() throws JSONException {
		String thisCategory = "";
		JSONArray items = new JSONArray();
		JSONObject result = new JSONObject();
		List<String> itemsCategory = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			String item = adapter.getItem(i);
			String[] thisArr = item.split(";");
			// Header rows split into one part and are skipped. A row whose fields contain ";"
			// splits into more than five parts and is also skipped.
			if (thisArr.length == 5) {
				// A finished array is stored only the first time its category is seen. If the same
				// label reappears after a different category, that later run is not stored.
				if (items.length() != 0 && !thisCategory.equals("")
						&& !itemsCategory.contains(thisCategory)
						&& !thisArr[3].equals(thisCategory)) {
					result.put(thisCategory, items);
					itemsCategory.add(thisCategory);
				}
				// A change of category starts a fresh array, so the values in a run always share
				// one label.
				if (!thisArr[3].equals(thisCategory)) {
					thisCategory = thisArr[3];
					items = new JSONArray();
				}
				JSONObject ingredient = new JSONObject();
				ingredient.put("name", thisArr[0]);
				ingredient.put("amount", thisArr[1]);
				ingredient.put("unit", thisArr[2]);
				items.put(ingredient);
			}
		}
		// The last row's array has no following row to trigger its put. Like the put in the
		// loop, this one keeps an array already stored under that category.
		if (items.length() != 0 && !thisCategory.equals("")
				&& !itemsCategory.contains(thisCategory)) {
			result.put(thisCategory, items);
		}
		return result.toString();
	}

	/**
	 * Must run after adapter is reassigned; otherwise the list keeps showing the previous adapter.
	 * Registering this fragment as the delete callback is what routes confirmed deletions to
	 * deleteItem.
	 */
	final void attachUndoAdapter() {
		ContextualUndoAdapter undoAdapter = new ContextualUndoAdapter(adapter,
				R.layout.undo_row, R.id.undo_row_undobutton);
		undoAdapter.setAbsListView(shoppingListView);
		shoppingListView.setAdapter(undoAdapter);
		undoAdapter.setDeleteItemCallback(this);
	}

	@Override
	protected final void onActionSelected(int itemId) {
		super.onActionSelected(itemId);
		// Ids 0 and 1 match the menu items built in getMenuItems. Any other id is ignored.
		switch (itemId) {
		case 0:
			System.out.println("item被点击=============");
			goBack();
			break;
		case 1:
			// With no list loaded, displayedItems is empty, so a toast is shown and no request is
			// sent.
			if(displayedItems.size() == 0) {
				MyToast.toast(getActivity(), "没有数据", Toast.LENGTH_SHORT);
			} else {
				// The strings are year, week-of-year and day-of-week, with no zero padding here.
				// For week 5 and day 3 the string ends in "-5-3".
				int startWeek = DateUtil.getWeekofYear(startMillis);
				int startWeek1 = DateUtil.getDayofWeek(startMillis);
				int endWeek = DateUtil.getWeekofYear(endMillis);
				int endWeek1 = DateUtil.getDayofWeek(endMillis);

				String startDate = "" + startYear + "-" + startWeek + "-"
						+ startWeek1;
				String endDate = "" + endYear + "-" + endWeek + "-"
						+ endWeek1;
				String json = "";

				// If building the JSON throws, the stack trace is printed and the empty string is
				// posted in its place.
				try {
					json = buildRequestJson();
				} catch (Exception e) {
					e.printStackTrace();
				}

				NetEngine.postShoppingListUp(appConfig.getUid() + "", startDate,
						endDate, json, new ShoppingListUploadResponseHandler(this));
			}
			break;
		default:
			break;
		}
	}

	// Rows are either a category name or "name;amount;unit;category;0"
	protected final void parseShoppingList(String content) throws JSONException {
		// Throws JSONException if the reply or its "shopping_list" object is missing, or if an
		// item lacks name, amount or unit. A failure partway through leaves a partial list in
		// shoppingItems. Categories are emitted in categoryTable order, and reply keys not in the
		// table are ignored. Example: an item in "fruits_nuts" with name a, amount 2 and unit kg
		// gives that key's label as a header row, followed by "a;2;kg;<label>;0".
		JSONObject result = new JSONObject(content).getJSONObject("shopping_list");
		shoppingItems = new ArrayList<String>();
		String[] category = categoryTable.split(";");
		for (int i = 0; i < category.length; i++) {
			if (result.has(category[i].split(",")[0])) {
				JSONArray items = result.getJSONArray(category[i].split(",")[0]);
				shoppingItems.add(category[i].split(",")[1]);
				for (int k = 0; k < items.length(); k++) {
					JSONObject item = items.getJSONObject(k);
					shoppingItems.add(item.getString("name")
							+ ";"
							+ item.getString("amount")
							+ ";"
							+ item.getString("unit")
							+ ";"
							+ category[i].split(",")[1] + ";0");
				}
			}
		}
	}

	/**
	 * An empty username opens a confirm dialog instead of the date picker. Otherwise the dialog is
	 * seeded end-first with the current range, matching the parameter order of onDatesSet.
	 */
	public void checkHealthy() {
		if ("".equals(appConfig.getUsername())) {
			new AlertDialog.Builder(getActivity())
					.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new LoginConfirmClickListener(this))
					.setNegativeButton("取消", new LoginCancelClickListener(this)).show();
		} else {
			DoubleDateDialog dialog = new DoubleDateDialog(getActivity(),
					endYear, endMonth, endDay, startYear, startMonth, startDay,
					new DateRangeSetListener(this));
			dialog.show();
		}
	}

	protected final ArrayAdapter<String> createAdapter(List<String> shoppingItems) {
		return new MyListAdapter(this, getActivity(), shoppingItems);
	}

	/**
	 * Ids 0 and 1 are the values onActionSelected switches on.
	 */
	@Override
	protected final List<MenuItem> getMenuItems() {
		System.out.println("调用了getItem");
		List<MenuItem> items = new ArrayList<MenuItem>();

		// Each item pairs an id with a side and a label. The back item also carries an icon.
		MenuItem back = new MenuItem(0, Position.LEFT, "返回",
				R.drawable.back_icon, Fragment.class);
		MenuItem commitButton = new MenuItem(1, Position.RIGHT, "提交", 0,
				Fragment.class);
		items.add(back);
		items.add(commitButton);
		return items;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Sets up all shared state; both range ends start at today. The cached range text doubles
		// as the "list cached" marker, because the default placeholder is returned only when
		// nothing has been saved.
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the icon's background is not an AnimationDrawable.
		loadingAnimation = (AnimationDrawable) healthyIcon.getBackground();
		preferences = getActivity()
				.getSharedPreferences(appConfig.getUid() + "filecache", FragmentActivity.MODE_PRIVATE);
		getLayoutInflater(null);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		startMillis = System.currentTimeMillis();
		endMillis = System.currentTimeMillis();
		endYear = DateUtil.getYear(startMillis);
		startYear = DateUtil.getYear(startMillis);
		endMonth = DateUtil.getMonth(startMillis);
		startMonth = DateUtil.getMonth(startMillis);
		endDay = DateUtil.getDay(startMillis);
		startDay = DateUtil.getDay(startMillis);
		displayedItems = new ArrayList<String>();
		shoppingItems = new ArrayList<String>();
		String duration = preferences.getString("shoppingtime", "点击生成采购清单");
		durationText.setText(duration);
		if(!"点击生成采购清单".equals(duration)) {
			String content = preferences.getString("shoppingcontent1",
					"");
			if(!content.equals("")) {
				// Example: "H::a;1;g;H;0" splits into ["H", "a;1;g;H;0"]. Empty content leaves
				// shoppingItems empty, so nothing is bound.
				shoppingItems = new ArrayList<String>(Arrays.asList(content.split("::")));
			}
			// The cache is bound only when its first row is a header, meaning it splits into
			// exactly one part.
			if(!shoppingItems.isEmpty() && shoppingItems.get(0).split(";").length == 1) {
				displayedItems = shoppingItems;
				adapter = createAdapter(displayedItems);
				attachUndoAdapter();
			}
		}
		
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// Positions arrive in descending order, so each removal leaves the indices still to be
		// removed unchanged. For [5,2], row 5 goes first, then row 2. One toast is shown per
		// removed row.
		for (int position : reverseSortedPositions) {
			adapter.remove(position);
			MyToast.toast(getActivity(), "时曾相识", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void deleteItem(int position) {
		String itemStr = adapter.getItem(position);
		if (itemStr.split(";").length == 1) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.remove(adapter.getItem(position));
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Handles the list download. onStart shows and starts the loading animation, and onFinish
	 * hides and stops it.
	 */
	static class ShoppingListResponseHandler extends AsyncHttpResponseHandler {
				private ShoppingListFragment fragment;

				ShoppingListResponseHandler(final ShoppingListFragment fragment) {
					this.fragment = fragment;
				}

				@Override
				public void onFailure(final Throwable error, final String content) {
					super.onFailure(error, content);
					System.out.println("采购清单生成失败"
							+ error + "=" + content);
					MyToast.toast(this.fragment
							.getActivity(),
							"生成采购清单失败",
							Toast.LENGTH_SHORT);

				}

				@Override
				public void onFinish() {
					super.onFinish();
					this.fragment
							.healthyIcon
							.setVisibility(View.GONE);
					this.fragment.loadingAnimation.stop();
				}

				@Override
				public void onStart() {
					super.onStart();
					this.fragment
							.healthyIcon
							.setVisibility(View.VISIBLE);
					this.fragment.loadingAnimation.start();
				}

				@Override
				public void onSuccess(
						final String content) {
					// Parsing runs first, so a malformed reply skips the caching and binding
					// below. The range text comes from the fields DateRangeSetListener set before
					// the request.
					super.onSuccess(content);
					System.out.println("获取采购数据成功===="
							+ content);
					try {
						this.fragment
								.parseShoppingList(content);
						final SharedPreferences.Editor edit = this.fragment.preferences
								.edit();
						edit.putString(
								"shoppingtime",
								this.fragment.startYear
										+ "年/"
										+ this.fragment.startMonth
										+ "月/"
										+ this.fragment.startDay
										+ "日  ——  "
										+ this.fragment.endYear
										+ "年/"
										+ this.fragment.endMonth
										+ "月/"
										+ this.fragment.endDay
										+ "日");
						this.fragment.durationText
								.setText(this.fragment.startYear
										+ "年/"
										+ this.fragment.startMonth
										+ "月/"
										+ this.fragment.startDay
										+ "日  ——  "
										+ this.fragment.endYear
										+ "年/"
										+ this.fragment.endMonth
										+ "月/"
										+ this.fragment.endDay
										+ "日");
						// Example: ["H","a;1;g;H;0"] joins to "H::a;1;g;H;0::". An empty list
						// joins to "", and Math.max keeps the substring end at 0.
						final StringBuilder sb = new StringBuilder(
								"");
						for (int i = 0; i < this.fragment.shoppingItems
								.size(); ++i) {
							sb.append(
									this.fragment.shoppingItems
											.get(i)
											+ "::");
						}
						final String content101 = sb
								.toString();
						// Drop the trailing "::" separator
						edit.putString(
								"shoppingcontent1",
								content101
										.substring(
												0,
												Math.max(0, content101
														.length() - 2)));
						edit.commit();
						// From here displayedItems and shoppingItems are one list, so the commit
						// action is enabled whenever it is non-empty.
						this.fragment.displayedItems = this.fragment.shoppingItems;
						this.fragment.adapter = this.fragment
								.createAdapter(this.fragment.displayedItems);
						this.fragment.attachUndoAdapter();
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.toast(this.fragment
								.getActivity(),
								"生成采购清单失败",
								Toast.LENGTH_SHORT);
					}

				}
			}

	/**
	 * Cancel takes no action beyond the dialog closing itself.
	 */
	static class LoginCancelClickListener implements
									DialogInterface.OnClickListener {
								LoginCancelClickListener(
										final ShoppingListFragment fragment) {
								}

								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {
								}
							}

	/**
	 * Opens LoginActivity, started from the fragment.
	 */
	static class LoginConfirmClickListener implements
									DialogInterface.OnClickListener {
								private ShoppingListFragment fragment;

								LoginConfirmClickListener(
										final ShoppingListFragment fragment) {
									this.fragment = fragment;
								}

								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {
									final Intent intent = new Intent(this.fragment
											.getActivity(),
											LoginActivity.class);
									this.fragment
											.startActivity(intent);
								}
							}

	/**
	 * Receives the end date before the start date. The fields are updated before parsing, so they
	 * keep the new values even if parsing fails. A ParseException prints its trace and sends no
	 * request.
	 */
	static class DateRangeSetListener implements
									OnDatesSetListener {
								private ShoppingListFragment fragment;

								DateRangeSetListener(
										final ShoppingListFragment fragment) {
									this.fragment = fragment;
								}

								@Override
								public void onDatesSet(
										final int endYear,
										final int endMonth,
										final int endDay,
										final int startYear,
										final int startMonth,
										final int startDay) {

									this.fragment.startYear = startYear;
									this.fragment.startMonth = startMonth;
									this.fragment.startDay = startDay;
									this.fragment.endYear = endYear;
									this.fragment.endMonth = endMonth;
									this.fragment.endDay = endDay;
									try {
										// dateFormat must already be set by onActivityCreated.
										// Single-digit months and days still parse with this
										// pattern, as in "Y-3-7".
										final Date startDate = this.fragment.dateFormat
												.parse(startYear
														+ "-" + startMonth + "-" + startDay);
										final Date endDate = this.fragment.dateFormat
												.parse(this.fragment.endYear + "-"
														+ this.fragment.endMonth + "-"
														+ this.fragment.endDay);
										this.fragment.startMillis = startDate
												.getTime();
										this.fragment.endMillis = endDate.getTime();
										final int startWeek = DateUtil
												.getWeekofYear(this.fragment.startMillis);
										final int startWeek1 = DateUtil
												.getDayofWeek(this.fragment.startMillis);
										final int endWeek = DateUtil
												.getWeekofYear(this.fragment.endMillis);
										final int endWeek1 = DateUtil
												.getDayofWeek(this.fragment.endMillis);

										// Week numbers below 10 are zero-padded
										String startDateStr = this.fragment.startYear
												+ "-";
										// For week 7 and day 2 the string ends in "-07-2", and for
										// week 12 in "-12-2". The day is never padded.
										if (startWeek < 10) {
											startDateStr += "0" + startWeek
													+ "-" + startWeek1;
										} else {
											startDateStr += startWeek + "-"
													+ startWeek1;
										}

										String endDateStr = this.fragment.endYear
												+ "-";
										if (endWeek < 10) {
											endDateStr += "0" + endWeek + "-"
													+ endWeek1;
										} else {
											endDateStr += endWeek + "-" + endWeek1;
										}

										NetEngine.getShoppingList(this.fragment.appConfig.getUid()
												+ "", startDateStr, endDateStr,
												new ShoppingListResponseHandler(this.fragment));
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}

	/**
	 * onStart creates the progress dialog and stores it on the fragment, and onFinish dismisses
	 * that same dialog. onFailure only shows a toast, so the cache keeps its earlier rows.
	 */
	static class ShoppingListUploadResponseHandler extends AsyncHttpResponseHandler {
									private ShoppingListFragment fragment;

									ShoppingListUploadResponseHandler(
											final ShoppingListFragment fragment) {
										this.fragment = fragment;
									}

									@Override
									public void onStart() {
										super.onStart();
										this.fragment.progressDialog = new ProgressDialog(
												this.fragment
														.getActivity());
										this.fragment.progressDialog.setMessage("正在提交,请稍后...");
										this.fragment.progressDialog.show();
									}

									@Override
									public void onFailure(
											final Throwable error) {
										super.onFailure(error);
										MyToast.toast(this.fragment
												.getActivity(),
												this.fragment
														.getResources()
														.getString(R.string.upload_failed),
												Toast.LENGTH_SHORT);
									}

									@Override
									public void onSuccess(
											final String content) {
										super.onSuccess(content);
										MyToast.toast(this.fragment
												.getActivity(),
												this.fragment
														.getResources()
														.getString(R.string.upload_success),
												Toast.LENGTH_SHORT);
										// Caches the adapter's current rows, including toggled
										// flags and deletions, so a later onActivityCreated
										// restores them. The range text is not rewritten.
										final SharedPreferences.Editor edit = this.fragment.preferences
												.edit();
										final StringBuilder sb = new StringBuilder(
												"");
										for (int i = 0; i < this.fragment.adapter
												.getCount(); ++i) {
											sb.append(this.fragment.adapter
													.getItem(i)
													+ "::");
										}
										final String shoppingContent = sb
												.toString();
										// Drop the trailing "::" separator
										edit.putString(
												"shoppingcontent1",
												shoppingContent
														.substring(
																0,
																Math.max(0, shoppingContent
																		.length() - 2)));
										edit.commit();
									}

									@Override
									public void onFinish() {
										super.onFinish();
										this.fragment.progressDialog.dismiss();
									}
								}

	/**
	 * Draws rows that split into five parts as items and one-part rows as category headers. Rows
	 * with any other part count leave the recycled view as it was.
	 */
	public static class MyListAdapter extends ArrayAdapter<String> {

			private LayoutInflater inflater;

			public MyListAdapter(final ShoppingListFragment fragment, final Context context,
					final List<String> items) {
				super(items);
				this.inflater = LayoutInflater.from(context);
			}

			@Override
			public long getItemId(final int position) {
				// The id is the row object's identity, so it follows the row when rows above it are
				// removed, and identical rows get distinct ones. Toggling the flag makes a new row.
				return System.identityHashCode(this.getItem(position));
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}

			@Override
			public View getView(final int position, View convertView, final ViewGroup parent) {
				// Views are recycled across both row kinds. That is why each branch below resets
				// the visibility and colors the other branch changes.
				if(convertView == null) {
					convertView = this.inflater.inflate(R.layout.shopping_item, null);
				}			
				final TextView name = (TextView) convertView.findViewById(R.id.tv_shoppingitem_name);
				final TextView amount = (TextView) convertView.findViewById(R.id.tv_shoppingitem_num);
				final TextView fenlei = (TextView) convertView.findViewById(R.id.tv_shoppingitem_fenlei);
				final TextView have = (TextView) convertView.findViewById(R.id.tv_shoppingitem_have);
				final TextView have1 = (TextView) convertView.findViewById(R.id.tv_shoppingitem_have1);
				// The listener captures the position current at bind time, so a tap toggles
				// whichever row was last bound there.
				have1.setOnClickListener(new HaveToggleClickListener(this, position));
				final String item = this.getItem(position);
				final String[] itemArr = item.split(";");
				if (itemArr.length == 5) {
					final String itemName = itemArr[0];
					// Amount and unit are joined with no space, so "2" and "kg" show as "2kg". The
					// category label is set but kept hidden on item rows.
					final String itemAmount = itemArr[1] + itemArr[2];
					amount.setVisibility(View.VISIBLE);
					amount.setText(itemAmount);
					name.setTextColor(Color.parseColor("#434343"));
					convertView.setBackgroundColor(Color.parseColor("#FDFDFD"));
					name.setText(itemName);
					fenlei.setText(itemArr[3]);
					fenlei.setVisibility(View.GONE);
					amount.setVisibility(View.VISIBLE);
					name.setVisibility(View.VISIBLE);
					have1.setVisibility(View.VISIBLE);
					// Flag "1" shows the have marker and greys both name and amount. Flag "0"
					// hides the marker, and name keeps the dark color set above.
					if (itemArr[4].equals("1")) {
						have.setVisibility(View.VISIBLE);
						name.setTextColor(Color.parseColor("#CCCCCC"));
						amount.setTextColor(Color.parseColor("#CCCCCC"));
					} else {
						have.setVisibility(View.GONE);
						amount.setTextColor(Color.parseColor("#434343"));
					}

				} else if (itemArr.length == 1) {

					// A header shows only its label; the toggle is hidden, so header rows can
					// never reach HaveToggleClickListener.
					fenlei.setVisibility(View.VISIBLE);
					fenlei.setText(itemArr[0]);
					amount.setVisibility(View.GONE);
					have.setVisibility(View.GONE);
					name.setVisibility(View.GONE);
					have1.setVisibility(View.GONE);
					convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
					fenlei.setOnClickListener(new CategoryHeaderClickListener(this));
				}

				return convertView;
			}

		/**
		 * Replaces the row with a copy whose trailing flag character is flipped; this works
		 * because the flag is one character. Example: "a;1;g;X;0" becomes "a;1;g;X;1". Removing
		 * and re-adding at the same index keeps the row in place.
		 */
		static class HaveToggleClickListener implements
								View.OnClickListener {
							private int position;
							private MyListAdapter adapter;

							HaveToggleClickListener(
									final MyListAdapter adapter, final int position) {
								this.adapter = adapter;
								this.position = position;
							}

							// Toggles the "have it" flag stored as the last character of the row
							@Override
							public void onClick(final View v) {
								final MyListAdapter adapter = this.adapter;
								final int position = this.position;
								final String itemText = adapter.getItem(position);
								if (itemText.split(";")[4].equals("0")) {
									adapter.remove(position);
									adapter.add(position, itemText.substring(0,
											itemText.length() - 1) + "1");
								} else {
									adapter.remove(position);
									adapter.add(position, itemText.substring(0,
											itemText.length() - 1) + "0");
								}
								adapter.notifyDataSetChanged();
							}
						}

		/**
		 * Setting it still makes the header label clickable, but a tap has no effect.
		 */
		static class CategoryHeaderClickListener implements
										View.OnClickListener {
									CategoryHeaderClickListener(
											final MyListAdapter adapter) {
									}

									@Override
									public void onClick(
											final View v) {

									}
								}
		}
}
