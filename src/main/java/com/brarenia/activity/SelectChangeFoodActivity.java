package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Food search screen in add or replace mode. Tapping a row returns the chosen FoodLike with
 * RESULT_OK.
 */
public class SelectChangeFoodActivity extends BaseActivity {
	// 返回键
	private ImageView backBtn;
	private TextView titleView = null;
	private EditText keyEdit = null;
	XListView foodList = null;
	private String foodName = null;
	private String keyword = "";
	ProgressDialog progressDialog = null;
	SelectChangeFoodActivity$ChangeAdapter adapter = null;
	List<FoodLike> foods = null;
	boolean isAddMode = false;
	boolean isLoading = false;

	/**
	 * Expects a JSON array of objects with "nid", "name" and "picture". A missing key throws
	 * JSONException, and every parsed food starts unselected.
	 */
	static List<FoodLike> parseFoodLikes(SelectChangeFoodActivity activity,
			String body) throws JSONException {
		JSONArray jsonArr = new JSONArray(body);
		List<FoodLike> foodsList = new ArrayList<FoodLike>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject jsonObj = jsonArr.getJSONObject(i);
			String food_id = jsonObj.getString("nid");
			String food_name = jsonObj.getString("name");
			String food_img = jsonObj.getString("picture");
			FoodLike food = new FoodLike(food_img, food_name, food_id, false);
			foodsList.add(food);
		}
		return foodsList;
	}

	protected final void loadMoreFoods() {
		// The next page offset is the count already loaded, in pages of 20. After two pages it
		// sends "40".
		String pageIndex = "" + foods.size();
		NetEngine.searchFoodByKeyword(pageIndex, "20", keyword, new SelectChangeFoodActivity$6(this));
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectfood);
		backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setOnClickListener(new SelectChangeFoodActivity$1(this));
		titleView = (TextView) findViewById(R.id.titleTv);
		keyEdit = (EditText) findViewById(R.id.et_KeyName);
		foodList = (XListView) findViewById(R.id.lv_foods);
		String type = this.getIntent().getStringExtra("type");
		// "type" must be present. Any value other than "add" means replace mode, which reads "fid"
		// and "foodname".
		if (type.equals("add")) {
			titleView.setText("添加 " + getIntent().getStringExtra("canbie"));
			isAddMode = true;
		} else {
			// 替换
			isAddMode = false;
			String fid = getIntent().getStringExtra("fid");
			foodName = getIntent().getStringExtra("foodname");
			titleView.setText(getString(R.string.switch_food) + " -"
					+ foodName);
		}

		progressDialog = new ProgressDialog(this);
		// Cancelling the progress dialog leaves the whole screen.
		progressDialog.setOnCancelListener(new SelectChangeFoodActivity$3(this));

		adapter = new SelectChangeFoodActivity$ChangeAdapter(this, (byte) 0);
		// Must be assigned before setAdapter, because the adapter's getCount reads this list.
		foods = new ArrayList<FoodLike>();
		foodList.setPullRefreshEnable(false);
		foodList.setXListViewListener(new SelectChangeFoodActivity$2(this));
		foodList.setAdapter(adapter);
		// init province and city
		SharedPreferences sp = getSharedPreferences("province", MODE_PRIVATE);
		// Stored as "province;city" and must contain a ';', since both parts are read. An empty
		// value skips the regional request.
		String last = sp.getString("province", "");
		if (!"".equals(last)) {
			String[] strs = last.split(";");
			NetEngine.searchFirstFood(strs[0], strs[1], new SelectChangeFoodActivity$5(this));
		}
	}

	public void searchFood(View view) {
		// A blank keyword only shows a toast, and the current list stays.
		if (keyEdit.getText().toString().trim().equals("")) {
			MyToast.toast(getApplicationContext(),
					R.string.key_should_not_empty, Toast.LENGTH_SHORT);
		} else {
			// Old results are cleared first so the new search and its later pages start from an
			// empty list.
			foods.clear();
			adapter.notifyDataSetChanged();

			// Saved so loadMoreFoods keeps paging the same search.
			keyword = keyEdit.getText().toString().trim();
			NetEngine.searchFoodByKeyword("", "20", keyword, new SelectChangeFoodActivity$4(this));
		}
	}
}
