/*
 * Shows one row per food category, each with a grid of foods that the server returns for the
 * province and area passed in. onCreate builds sixteen FoodType entries with empty lists and
 * starts the request. On success, parseFoodJson fills those lists and the list adapter is
 * refreshed. Selection lives in FoodLike.isChecked and FoodType.selected. Both adapters write that
 * state, and startNext reads it to build the "#$$#"-joined like_food extra, which it forwards with
 * the classic dishes.
 */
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.view.ScrollGridView;

/**
 * 录入喜欢的食物
 */
public class InitGXDZ2Activity extends InitActivity {
	/**
	 * List order is row order, and each key must match a field name in the server's JSON.
	 */
	List<FoodType> foodTypes = null;
	private ListView foodListView = null;
	FoodLikeListAdapter foodAdapter = null;
	LayoutInflater layoutInflater = null;
	ProgressDialog progressDialog = null;
	/**
	 * Filled from the "classic_dishes" array and forwarded to the next screen as a Serializable
	 * extra.
	 */
	private List<FoodLike> classicDishes = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initgxdz2);
		foodListView = (ListView) findViewById(R.id.lv_inittwo);
		layoutInflater = getLayoutInflater();
		foodAdapter = new FoodLikeListAdapter(this);
		progressDialog = new ProgressDialog(this);
		classicDishes = new ArrayList<FoodLike>();
		foodTypes = new ArrayList<FoodType>();
		foodTypes.add(new FoodType(this, R.drawable.xiliang_tab, "精粮","fine_grain", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.quangu_tab, "全谷","whole_grain", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shulei_tab, "薯蓣","yam", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.zadou_tab, "杂豆","beans", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.hongrou_tab, "红肉","red_meat", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.dadou_tab, "禽类","bird", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shuichan_tab, "水产","aquatic_product", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shenhaiyu_tab, "深海鱼","deep_sea_fish", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.chengse_tab, "橙红色蔬菜","orange_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.lvse_tab, "深绿色蔬菜","drakgreen_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.junzao_tab, "菌藻类蔬菜","fungi_algae", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.qita_tab, "其他类蔬菜","other_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.dadou_tab, "豆制品","soybeans", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shulei_tab, "坚果","nuts", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.lvse_tab, "水果","fruit", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.ruzhipin1_tab, "奶制品","dairy", false, new ArrayList<FoodLike>()));
		// The request runs asynchronously, and the adapter is attached below before any data
		// arrive. Until onSuccess calls notifyDataSetChanged, every row shows an empty grid.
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
						// onFinish runs after both success and failure, so the dialog opened in
						// onStart is always closed.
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
						// A parse exception shows the failure toast. Categories parsed before the
						// exception keep the foods already added.
						try {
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
	 * For each type whose key is in the JSON, adds one FoodLike per element from its "picture" and
	 * "name". Types with no key stay empty. Foods are appended, not replaced, so a second call
	 * would add duplicates. For example, {"fruit":[{"picture":"p","name":"apple"}]} adds one food
	 * to the fruit type.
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
		in.putExtra("classic_dishes", (Serializable)classicDishes);
		in.putExtra("province", getIntent().getStringExtra("province"));
		in.putExtra("area",
				getIntent().getStringExtra("area"));
		// Names are taken in category order, then grid order, each followed by "#$$#". Checked
		// "rice" and "apple" give "rice#$$#apple". If nothing is checked, the result is "".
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
		String string = likes.toString();
		// drop the trailing "#$$#" separator
		if (string.length()>=4) {
			// The separator is four characters, so the length is at least 4 whenever any name was
			// appended, and this cuts exactly that trailing separator.
			string = string.substring(0,string.length()-4);
		}
		in.putExtra("like_food", string);
		if (getIntent().hasExtra("first")) {
			in.putExtra("first", "first");
		}
		openActivity(in);
	}

	/**
	 * One list row per FoodType, read live from the activity's foodTypes list, so
	 * notifyDataSetChanged shows newly parsed foods.
	 */
	static class FoodLikeListAdapter extends BaseAdapter {
		final InitGXDZ2Activity activity;

		FoodLikeListAdapter(InitGXDZ2Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.foodTypes.size();
		}

		@Override
		public Object getItem(int arg0) {
			return activity.foodTypes.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row may have shown another type, so the text, icon, click listener and
			// grid adapter are all reset on every call.
			if (convertView == null) {
				convertView = activity.layoutInflater.inflate(R.layout.foodlikeitem,
						null);
			}
			final FoodType type = activity.foodTypes.get(position);
			TextView tv = (TextView) convertView
					.findViewById(R.id.tv_foodlikeitem);
			final ImageView selectAllIcon = (ImageView) convertView
					.findViewById(R.id.iv_foodlikeitem);
			ScrollGridView gv = (ScrollGridView) convertView
					.findViewById(R.id.gv_foodlikeitem);
			LinearLayout ll = (LinearLayout) convertView
					.findViewById(R.id.ll_foodlike_quanxuan);
			tv.setText(type.name);
			tv.setBackgroundResource(type.imageRes);
			if (type.selected) {
				selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_light);
			} else {
				selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_normal);
			}
			// toggles selection of every food in this type
			ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips the category flag and sets every food's isChecked to match. It then
					// refreshes the whole list so the grids redraw with the new backgrounds.
					// Clicking single foods never changes type.selected.
					type.selected =!type.selected;
					if(type.selected){
						selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_light);
						for(int i=0;i < type.foods.size();i++){
							type.foods.get(i).isChecked = true;
						}
						activity.foodAdapter.notifyDataSetChanged();
					}else{
						selectAllIcon.setBackgroundResource(R.drawable.quanxuan_icon_normal);
						for(int i=0;i < type.foods.size();i++){
							type.foods.get(i).isChecked = false;
						}
						activity.foodAdapter.notifyDataSetChanged();
					}
				}
			});
			// A new grid adapter is built for each row bind. It reads the foods through the
			// captured final position.
			BaseAdapter adapter = new BaseAdapter() {

				@Override
				public int getCount() {
					return activity.foodTypes.get(position).foods.size();
				}

				@Override
				public Object getItem(int arg0) {
					return arg0;
				}

				@Override
				public long getItemId(int arg0) {
					return arg0;
				}

				@Override
				public View getView(int arg0, View arg1, ViewGroup arg2) {
					final FoodLike like = activity.foodTypes.get(position).foods
							.get(arg0);
					final ViewHolder holder;
					// The holder keeps the looked-up views in the cell's tag, so a reused cell
					// skips the findViewById calls.
					if (arg1 == null) {
						holder = new ViewHolder(activity);
						arg1 = activity.layoutInflater.inflate(R.layout.gv_item, null);
						holder.nameView = (TextView) arg1
								.findViewById(R.id.tv_gvitem_foodname);
						holder.imageView = (ImageView) arg1
								.findViewById(R.id.iv_gvitem_foodpic);
						holder.layout = (LinearLayout) arg1
								.findViewById(R.id.ll_gvitem);
						arg1.setTag(holder);
					} else {
						holder = (ViewHolder) arg1.getTag();
					}
					holder.nameView.setText(like.getFood_name());
					// The image loads only when the food has a picture URL; otherwise the cell
					// keeps whatever image it showed before.
					if (like.getFood_img() != null) {
						App.imageLoader.displayImage(like.getFood_img(), holder.imageView,
								AsyncImageUtils.options,
								new AsyncImageUtils.AnimateFirstDisplayListener());
					}
					if (like.isChecked) {
						holder.layout.setBackgroundResource(R.drawable.shapered);
					} else {
						holder.layout.setBackgroundResource(R.drawable.shapegray);
					}
					arg1.setClickable(true);
					// A click flips the flag and recolours the cell directly, without notifying
					// the adapter. startNext reads the flag later.
					arg1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							like.isChecked = !like.isChecked;
							if (like.isChecked) {
								holder.layout
										.setBackgroundResource(R.drawable.shapered);
							} else {
								holder.layout
										.setBackgroundResource(R.drawable.shapegray);
							}
						}
					});
					return arg1;
				}
			};
			gv.setAdapter(adapter);
			return convertView;
		}
	}

	public static class FoodType {
		int imageRes;
		String name;
		String key;
		boolean selected;
		List<FoodLike> foods;

		/**
		 * The activity and selected arguments are not stored; every type starts unselected.
		 */
		public FoodType(InitGXDZ2Activity activity, int imageRes, String name,String key, boolean selected,
				List<FoodLike> foods) {
			this.imageRes = imageRes;
			this.name = name;
			this.key = key;
			this.selected = false;
			this.foods = foods;
		}
	}

	/**
	 * Caches one grid cell's views; the constructor ignores its argument.
	 */
	static class ViewHolder {
		public TextView nameView;
		public ImageView imageView;
		public LinearLayout layout;

		ViewHolder(InitGXDZ2Activity activity) {
		}
	}
}
