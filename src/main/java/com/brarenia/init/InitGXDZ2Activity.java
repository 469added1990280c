package com.brarenia.init;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录入喜欢的食物
 */
public class InitGXDZ2Activity extends InitActivity {
	/**
	 * The order of this list is the order of the rows on screen. Each type's key is the JSON field
	 * its foods are read from.
	 */
	List<InitGXDZ2Activity$FoodType> foodTypes = null;
	private ListView foodListView = null;
	InitGXDZ2Activity$FoodLikeListAdapter foodAdapter = null;
	LayoutInflater layoutInflater = null;
	ProgressDialog progressDialog = null;
	private List<FoodLike> classicDishes = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initgxdz2);
		foodListView = (ListView) findViewById(R.id.lv_inittwo);
		layoutInflater = getLayoutInflater();
		foodAdapter = new InitGXDZ2Activity$FoodLikeListAdapter(this);
		progressDialog = new ProgressDialog(this);
		classicDishes = new ArrayList<FoodLike>();
		foodTypes = new ArrayList<InitGXDZ2Activity$FoodType>();
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.xiliang_tab, "精粮","fine_grain", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.quangu_tab, "全谷","whole_grain", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.shulei_tab, "薯蓣","yam", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.zadou_tab, "杂豆","beans", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.hongrou_tab, "红肉","red_meat", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.dadou_tab, "禽类","bird", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.shuichan_tab, "水产","aquatic_product", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.shenhaiyu_tab, "深海鱼","deep_sea_fish", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.chengse_tab, "橙红色蔬菜","orange_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.lvse_tab, "深绿色蔬菜","drakgreen_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.junzao_tab, "菌藻类蔬菜","fungi_algae", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.qita_tab, "其他类蔬菜","other_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.dadou_tab, "豆制品","soybeans", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.shulei_tab, "坚果","nuts", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.lvse_tab, "水果","fruit", false, new ArrayList<FoodLike>()));
		foodTypes.add(new InitGXDZ2Activity$FoodType(this, R.drawable.ruzhipin1_tab, "奶制品","dairy", false, new ArrayList<FoodLike>()));
		// The server returns foods for the chosen province and area. Rows show with empty grids
		// until onSuccess parses the response and notifies the adapter.
		NetEngine.getAreaLikeOptions(appConfig.getUid() + "",
				getIntent().getStringExtra("province"), getIntent()
						.getStringExtra("area"), new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getApplicationContext(),
								getResources().getString(R.string.query_failed),
								Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish runs after both success and failure, so the dialog is always
						// dismissed.
						progressDialog.dismiss();
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在获取数据,请稍后...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							// If parsing throws partway, the foods added so far stay in the lists
							// and the failure toast is shown instead.
							parseFoodJson(content);
							MyToast.toast(getApplicationContext(),
									getResources().getString(R.string.query_success),
									Toast.LENGTH_SHORT);
							foodAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
							MyToast.toast(getApplicationContext(),
									getResources().getString(R.string.query_failed),
									Toast.LENGTH_SHORT);
						}
					}
				});
		foodListView.setAdapter(foodAdapter);
	}

	/**
	 * Appends without clearing, so a second call duplicates entries. A type whose key is absent
	 * from the response keeps an empty list. Each item needs "picture" and "name", or getString
	 * throws JSONException. Every food starts unchecked.
	 */
	protected final void parseFoodJson(String content) throws JSONException {
		JSONObject obj = new JSONObject(content);
		for (int i = 0; i < foodTypes.size(); i++) {
			String key = foodTypes.get(i).key;
			if (obj.has(key)) {
				JSONArray array = obj.getJSONArray(key);
				for (int k = 0; k < array.length(); k++) {
					JSONObject ob = array.getJSONObject(k);
					foodTypes.get(i).foods.add(new FoodLike(ob.getString("picture"), ob.getString("name"),"",false));
				}
			}
		}
		if(obj.has("classic_dishes")){
			JSONArray array = obj.getJSONArray("classic_dishes");
			for ( int k = 0; k < array.length(); k++) {
				JSONObject ob = array.getJSONObject(k);
				classicDishes.add(new FoodLike(ob.getString("picture"), ob.getString("name"),"",false));
			}
		}
	}

	public void startNext(View view) {
		Intent in = new Intent(this, com.brarenia.activity.InitActivityThree.class);
		// The ArrayList goes in as Serializable, so its FoodLike items must be serializable too.
		in.putExtra("classic_dishes", (Serializable)classicDishes);
		in.putExtra("province", getIntent().getStringExtra("province"));
		in.putExtra("area",
				getIntent().getStringExtra("area"));
		// Checked food names from all types, joined by "#$$#", e.g. A and B give "A#$$#B". With
		// nothing checked the extra is an empty string.
		StringBuilder likes = new StringBuilder("");
		for (int i = 0; i < foodTypes.size(); i++) {
			List<FoodLike> typeFoods = foodTypes.get(i).foods;
			for (int k = 0; k < typeFoods.size(); k++) {
				FoodLike foodLike = typeFoods.get(k);
				if (foodLike.isChecked) {
					likes.append(foodLike.food_name+"#$$#");
				}
			}
		}
		// The length is at least 4 only when a name was appended, because every append adds the
		// 4-character separator.
		String string = likes.toString();
		// drop the trailing "#$$#" separator
		if (string.length()>=4) {
			string = string.substring(0,string.length()-4);
		}
		in.putExtra("like_food", string);
		// Pass the "first" flag on only if this screen received it.
		if (getIntent().hasExtra("first")) {
			in.putExtra("first", "first");
		}
		openActivity(in);
	}
}
