/*
 * A request chain runs a meal change. onActivityCreated reads the meal from the arguments and
 * sends getChangFoodList with a FoodListHandler(true). That handler fills foodIds and foodNames
 * and then calls changeAll, which posts those nids through getChangFoodListArray with a
 * FoodListHandler(false). The second response replaces the list and blanks the day's stored
 * DailyMessage food string. The two index-aligned lists back the adapter directly, and one
 * progress dialog is shared by all handlers.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.DailyMessage;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 摇一摇换菜: the meal given by the arguments year, week, xingqi and canbie is loaded, every dish in
 * it is sent back to be changed (the same request as MySchemeFragment's change button with all
 * dishes ticked), and the new dishes are listed. "再换一次" changes them all again.
 */
@FLayout(layout = R.layout.shark_change_food)
@FTitle(titleRes = R.string.shark_change_food)
public class SharkChangeFoodFragment extends FakeActionBarFragment {

	/**
	 * Looked up by id in onActivityCreated, so these views are null before that callback runs.
	 */
	TextView mealText;
	ListView foodList;
	ProgressDialog progressDialog;

	/**
	 * Read from the arguments. They are sent to the server as strings and joined into the
	 * "year-week-xingqi" date key, so year 1, week 2 and xingqi 3 give "1-2-3".
	 */
	private int year, week, xingqi;
	/**
	 * Overwritten by arguments.getString, which yields null when the key is absent. getMealName
	 * then returns "".
	 */
	private String canbie = "";
	/** nids of the dishes now shown, index-aligned with foodNames. */
	private final List<String> foodIds = new ArrayList<String>();
	/**
	 * The adapter holds this same list object, so clearing it, refilling it and calling
	 * notifyDataSetChanged refreshes the view. The final reference keeps the adapter's list from
	 * being swapped out.
	 */
	private final List<String> foodNames = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment must be created with an arguments bundle, or this dereference fails.
		// Missing int keys read as 0.
		Bundle arguments = getArguments();
		year = arguments.getInt("year");
		week = arguments.getInt("week");
		xingqi = arguments.getInt("xingqi");
		canbie = arguments.getString("canbie");
		// One dialog is created here and reused by every FoodListHandler for both the load and the
		// change requests.
		progressDialog = new ProgressDialog(getActivity());
		mealText = (TextView) getView().findViewById(R.id.tv_shark_meal);
		foodList = (ListView) getView().findViewById(R.id.lv_shark_foods);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, foodNames);
		foodList.setAdapter(adapter);
		// Shows the meal label before any response arrives, so it is visible even if the request
		// fails.
		mealText.setText(getMealName(canbie));
		// Each click sends the nids listed at that moment, so repeated clicks change whatever the
		// previous change returned.
		getView().findViewById(R.id.btn_shark_again).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeAll();
			}
		});
		// This first request only loads the current dishes. The true flag makes its handler start
		// the actual change.
		NetEngine.getChangFoodList("" + appConfig.getUid(), "" + year, "" + week, "" + xingqi, canbie,
				new FoodListHandler(true));
	}

	/**
	 * Matches the meal keys exactly. Any other value, null included, gives an empty label.
	 */
	private static String getMealName(String canbie) {
		if ("breakfast".equals(canbie)) {
			return "早餐";
		} else if ("add_meal".equals(canbie)) {
			return "加餐";
		} else if ("lunch".equals(canbie)) {
			return "午餐";
		} else if ("afternoon_tea".equals(canbie)) {
			return "下午茶";
		} else if ("dinner".equals(canbie)) {
			return "晚餐";
		}
		return "";
	}

	/**
	 * Copies the ids into an array in list order, so the request names the dishes in the order
	 * they are shown.
	 */
	final void changeAll() {
		String[] ids = foodIds.toArray(new String[foodIds.size()]);
		NetEngine.getChangFoodListArray("" + year, "" + week, "" + xingqi, canbie, ids, new FoodListHandler(false));
	}

	/** The day's plan changed on the server: its stored copy is emptied, so the day's pages fetch it again. */
	final void forgetStoredPlan() {
		// Rows are matched on uid and the "year-week-xingqi" date built from this fragment's
		// arguments.
		HashMap<String, Object> where = new HashMap<String, Object>();
		where.put("uid", App.getUserInfo().getUid());
		where.put("date", year + "-" + week + "-" + xingqi);
		// Reaches the database through the static MainActivity1 instance, so that activity must
		// exist when a change response arrives.
		RuntimeExceptionDao<DailyMessage, Integer> dao = MainActivity1.getInstance().getDbHelper().getDailyMessagesDao();
		for (DailyMessage day : dao.queryForFieldValuesArgs(where)) {
			// The row is kept and only its food string is blanked, and each matching row is
			// updated one at a time.
			day.setFoodStr("");
			dao.update(day);
		}
	}

	/**
	 * Reads {code:10000, body:{food:[{nid, food_name, amount, ...}]}} into the list. The first load
	 * (changeAfterLoad) goes straight on to change the dishes it found.
	 */
	private class FoodListHandler extends AsyncHttpResponseHandler {
		/**
		 * True only for the handler of the first load, so a change response never triggers another
		 * change and the chain stops after one round trip.
		 */
		private final boolean changeAfterLoad;

		FoodListHandler(boolean changeAfterLoad) {
			this.changeAfterLoad = changeAfterLoad;
		}

		@Override
		public void onStart() {
			super.onStart();
			progressDialog.setMessage("正在换菜,请稍候...");
			progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// A null activity means the fragment has been detached. The response is dropped and
			// the lists stay as they were.
			if (getActivity() == null) {
				return;
			}
			try {
				JSONObject json = new JSONObject(content);
				// Any code other than 10000 shows a toast and leaves the previously listed dishes
				// and ids unchanged.
				if (json.getInt("code") != 10000) {
					MyToast.toast(getActivity(), "暂无数据", Toast.LENGTH_SHORT);
					return;
				}
				JSONArray foods = json.getJSONObject("body").getJSONArray("food");
				// Both lists are cleared together and filled in the same loop, which keeps
				// foodIds[i] the nid of foodNames[i].
				foodIds.clear();
				foodNames.clear();
				for (int i = 0; i < foods.length(); i++) {
					JSONObject food = foods.getJSONObject(i);
					foodIds.add(food.getString("nid"));
					// A dish named 米饭 with amount "100" is shown as "米饭  100克", with two spaces
					// before the amount.
					foodNames.add(food.getString("food_name") + "  " + food.getString("amount") + "克");
				}
				adapter.notifyDataSetChanged();
				// Only a change response blanks the stored plan, since the first load has changed
				// nothing on the server.
				if (!changeAfterLoad) {
					forgetStoredPlan();
				}
				// An empty meal stops after the load, and no change request is sent.
				if (changeAfterLoad && !foodIds.isEmpty()) {
					changeAll();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				MyToast.toast(getActivity(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			if (getActivity() != null) {
				MyToast.toast(getActivity(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFinish() {
			// Runs after both success and failure. The isShowing check is needed because the
			// dialog is shared by every handler.
			super.onFinish();
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
}
