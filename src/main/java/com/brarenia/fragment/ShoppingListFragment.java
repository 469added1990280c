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

/**
 * Shows a shopping list for a chosen date range. Rows can be swiped away with undo, and the list
 * can be submitted back to the server.
 */
@FLayout(layout = R.layout.shoppinglist)
@FTitle(titleRes = R.string.shopping_list)
public class ShoppingListFragment extends FakeActionBarFragment implements
		OnDismissCallback, DeleteItemCallback {
	// Bound by ShoppingListFragment$$ViewInjector
	TextView durationText;
	ImageView healthyIcon;
	ListView shoppingListView;
	/**
	 * These are epoch millis of the chosen range. They start at the current time and are replaced
	 * when dates are picked.
	 */
	long startMillis;
	long endMillis;

	int startYear;
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;

	/**
	 * shoppingItems is the parsed or cached list, and displayedItems backs the adapter. After a
	 * load they are the same list instance.
	 */
	List<String> shoppingItems;
	List<String> displayedItems;

	SimpleDateFormat dateFormat = null;
	SharedPreferences preferences = null;
	ArrayAdapter<String> adapter;
	AnimationDrawable loadingAnimation = null;
	ProgressDialog progressDialog = null;

	/**
	 * This holds "key,label" pairs separated by ';'. Keys are field names in the response, labels
	 * become header rows, and the order here fixes the order of categories on screen.
	 */
	private String categoryTable = "little,少许;staple,主食（熟）;grains,谷薯杂粮（生）;meats_eggs,肉蛋类;aquatic_product,水产类;"
			+ "vegetables,蔬菜、菌藻;fruits_nuts,水果、坚果;soybean,豆制品;milk,乳类、婴幼儿食品;seasoning,调料;wine,酒水调料;snack,小吃糖果糕点;fastfood,方便食品";

	/**
	 * Builds {category: [{name, amount, unit}]} from five-field rows and skips header rows. Inside
	 * the loop a category key is written at most once. For example, "rice;1;kg;X;0" gives
	 * {"X":[{"name":"rice","amount":"1","unit":"kg"}]}.
	 */
	private String buildRequestJson() throws JSONException {
		String thisCategory = "";
		JSONArray items = new JSONArray();
		JSONObject result = new JSONObject();
		List<String> itemsCategory = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			String item = adapter.getItem(i);
			String[] thisArr = item.split(";");
			if (thisArr.length == 5) {
				if (items.length() != 0 && !thisCategory.equals("")
						&& !itemsCategory.contains(thisCategory)
						&& !thisArr[3].equals(thisCategory)) {
					result.put(thisCategory, items);
					itemsCategory.add(thisCategory);
				}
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
	 * adapter must be assigned before this is called. deleteItem runs once a swiped row's removal
	 * is confirmed rather than undone.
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
		switch (itemId) {
		case 0:
			System.out.println("item被点击=============");
			goBack();
			break;
		case 1:
			// An empty list is refused with a toast instead of being submitted.
			if(displayedItems.size() == 0) {
				MyToast.toast(getActivity(), "没有数据", Toast.LENGTH_SHORT);
			} else {
				// Dates are sent as year-week-dayOfWeek, and the week is not zero-padded here.
				int startWeek = DateUtil.getWeekofYear(startMillis);
				int startWeek1 = DateUtil.getDayofWeek(startMillis);
				int endWeek = DateUtil.getWeekofYear(endMillis);
				int endWeek1 = DateUtil.getDayofWeek(endMillis);

				String startDate = "" + startYear + "-" + startWeek + "-"
						+ startWeek1;
				String endDate = "" + endYear + "-" + endWeek + "-"
						+ endWeek1;
				String json = "";

				// If building the JSON throws, json stays "" and is still submitted.
				try {
					json = buildRequestJson();
				} catch (Exception e) {
					e.printStackTrace();
				}

				NetEngine.postShoppingListUp(appConfig.getUid() + "", startDate,
						endDate, json, new ShoppingListFragment$5(this));
			}
			break;
		default:
			break;
		}
	}

	// Rows are either a category name or "name;amount;unit;category;0"
	protected final void parseShoppingList(String content) throws JSONException {
		// Replaces shoppingItems. Each category in categoryTable order that the response contains
		// adds a header row with its label, then one row per ingredient with flag 0. A missing
		// shopping_list or field throws JSONException.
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
	 * Without a login name this offers the login screen. Otherwise it opens the dates dialog
	 * preset with the current range, end first to match the listener's parameter order.
	 */
	public void checkHealthy() {
		if ("".equals(appConfig.getUsername())) {
			new AlertDialog.Builder(getActivity())
					.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new ShoppingListFragment$3(this))
					.setNegativeButton("取消", new ShoppingListFragment$2(this)).show();
		} else {
			DoubleDateDialog dialog = new DoubleDateDialog(getActivity(),
					endYear, endMonth, endDay, startYear, startMonth, startDay,
					new ShoppingListFragment$4(this));
			dialog.show();
		}
	}

	protected final ArrayAdapter<String> createAdapter(List<String> shoppingItems) {
		return new ShoppingListFragment$MyListAdapter(this, getActivity(), shoppingItems);
	}

	/**
	 * Ids 0 and 1 are the values onActionSelected switches on.
	 */
	@Override
	protected final List<MenuItem> getMenuItems() {
		System.out.println("调用了getItem");
		List<MenuItem> items = new ArrayList<MenuItem>();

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
		super.onCreate(savedInstanceState);
		// The icon's background must be an AnimationDrawable, or this cast throws.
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
		// The default text means no list has been generated yet. Cached rows are read only when
		// the stored text differs from it.
		String duration = preferences.getString("shoppingtime", "点击生成采购清单");
		durationText.setText(duration);
		if(!"点击生成采购清单".equals(duration)) {
			String content = preferences.getString("shoppingcontent1",
					"");
			if(!content.equals("")) {
				// Rows are stored joined by "::".
				shoppingItems = new ArrayList<String>(Arrays.asList(content.split("::")));
			}
			// The cached list is shown only when its first row is a single-field category header.
			if(!shoppingItems.isEmpty() && shoppingItems.get(0).split(";").length == 1) {
				displayedItems = shoppingItems;
				adapter = createAdapter(displayedItems);
				attachUndoAdapter();
			}
		}
		
	}

	/**
	 * Positions arrive in descending order, so each removal leaves the remaining positions valid.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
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
}
