/*
 * Lets the user pick liked foods, grouped into sixteen fixed categories, as one step of a setup
 * flow. onCreate builds the category list and asks NetEngine for the foods of the province and
 * area passed in the Intent. parseFoodLikes fills each category's list and a separate local-dish
 * list from the JSON reply. FoodLikeListAdapter draws one row per category with a nested grid of
 * foods; taps flip FoodLike.isChecked in place, so the foodTypes lists are the only selection
 * state. startInitActivityThree gathers the checked names and passes them, with the local dishes,
 * to the next step.
 */
package com.brarenia.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.MyToast;
import com.brarenia.view.ScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我喜欢吃的食物
 */
public class InitActivityTwo extends BaseActivity {
	private TextView okButton;
	private ImageView backButton;
	/** 食物分类的列表 */
	List<FoodType> foodTypes = null;
	/** 外围ListView控件 */
	private ListView foodListView = null;
	/**
	 * Reads foodTypes directly, so after parseFoodLikes appends foods, notifyDataSetChanged is
	 * enough to redraw.
	 */
	FoodLikeListAdapter foodAdapter = null;
	/**
	 * Kept on the activity so the static adapter can inflate rows and grid cells through it.
	 */
	LayoutInflater inflater = null;
	ProgressDialog progressDialog = null;
	/** 所有地方菜 */
	private List<FoodLike> classicDishes = null;

	/**
	 * 把json格式的食物按分类放入列表中
	 */
	@SuppressLint("DefaultLocale") @SuppressWarnings("unchecked")
	protected final void parseFoodLikes(final String json) 
			throws JSONException {

		// Each category is looked up by its key, and a key absent from the reply leaves that
		// category as it is. Items are only appended, never cleared, so a second call would add
		// the same foods again. An entry lacking "picture" or "name" throws JSONException, and
		// items added before it stay in the lists.
		JSONObject jObject = new JSONObject(json);
		// 解析所有分类
		int foodTypeCount = foodTypes.size();
		for (int index= 0; index < foodTypeCount; index ++) {
			String key = foodTypes.get(index).key;
			if (jObject.has(key)) {
				JSONArray jArray = jObject.getJSONArray(key);
				int foodCount = jArray.length();
				for (int jIndex = 0; jIndex < foodCount; jIndex++) {
					JSONObject temp = jArray.getJSONObject(jIndex);
					FoodLike like = new FoodLike(temp.getString("picture"), temp.getString("name"), "", false);
					foodTypes.get(index).foods.add(like);
				}
			} 
		}
		
		// 解析地方菜
		if (jObject.has("classic_dishes")) {
			// Local dishes are not shown in this list; they are only kept to hand to the next step
			// in startInitActivityThree.
			JSONArray jArray = jObject.getJSONArray("classic_dishes");
			int dishCount = jArray.length();
			for (int index = 0; index < dishCount; index++) {
				JSONObject temp = jArray.getJSONObject(index);
				FoodLike like = new FoodLike(temp.getString("picture"), temp.getString("name"), "", false);
				classicDishes.add(like);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 102 is the request code used by startInitActivityThree; when the next step reports
		// RESULT_OK this screen also returns RESULT_OK and closes, so the setup chain unwinds
		// together.
		if (requestCode == 102 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Reverse slide, mirroring the animation used when moving forward.
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inittwo);
		okButton = (TextView) findViewById(R.id.btn_initone_ok);
		/** 点击下一步 */
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startInitActivityThree();
			}
		});
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		foodListView = (ListView) findViewById(R.id.lv_inittwo);
		inflater = getLayoutInflater();
		// The adapter is created before any data exists; it reads foodTypes lazily, and setAdapter
		// at the end runs only after the categories below are added.
		foodAdapter = new FoodLikeListAdapter(this);
		progressDialog = new ProgressDialog(this);
		classicDishes = new ArrayList<FoodLike>();
		/** 构建所有食物的分类 */
		foodTypes = new ArrayList<FoodType>();
		// 图片 名称 键 是否全选 食物列表
		foodTypes.add(new FoodType(this, R.drawable.xiliang_tab, "精粮", 
				"fine_grain", false, new ArrayList<FoodLike>()));
		// Each key must match a field name in the server reply, since parseFoodLikes looks foods
		// up by it; the order of these adds is the display order.
		foodTypes.add(new FoodType(this, R.drawable.quangu_tab, "全谷", 
				"whole_grain", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shulei_tab, "薯蓣", 
				"yam", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.zadou_tab, "杂豆", 
				"beans", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.hongrou_tab, "红肉", 
				"red_meat", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.dadou_tab, "禽类", 
				"bird", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shuichan_tab, "水产", 
				"aquatic_product", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shenhaiyu_tab, "深海鱼", 
				"deep_sea_fish", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.chengse_tab, "橙红色蔬菜", 
				"orange_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.lvse_tab, "深绿色蔬菜",
				"drakgreen_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.junzao_tab, "菌藻类蔬菜",
				"fungi_algae", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.qita_tab, "其他类蔬菜", 
				"other_vegetable", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.dadou_tab, "豆制品", 
				"soybeans", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.shulei_tab, "坚果", 
				"nuts", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.lvse_tab, "水果", 
				"fruit", false, new ArrayList<FoodLike>()));
		foodTypes.add(new FoodType(this, R.drawable.ruzhipin1_tab, "奶制品",
				"dairy", false, new ArrayList<FoodLike>()));
		// 获取所有信息（分类列表，地方菜）
		NetEngine.getAreaLikeOptions("" + appConfig.getUid(),
				getIntent().getStringExtra("province"), getIntent().getStringExtra("area"),
				new AsyncHttpResponseHandler() {
			// The dialog is shown in onStart and dismissed in onFinish, which the handler calls
			// after success or failure alike.
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
			@Override
			public void onStart() {
				super.onStart();
				progressDialog.setMessage("正在获取数据,请稍后...");
				progressDialog.show();
			}
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					// If parsing throws, the adapter is not notified, although foods added before
					// the failing entry are already in the lists.
					parseFoodLikes(response);
					MyToast.toast(getApplicationContext(), getResources().getString(R.string.query_success), Toast.LENGTH_SHORT);
					foodAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
					MyToast.toast(getApplicationContext(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
				}
			}
		});
		foodListView.setAdapter(foodAdapter);
	}
	/**
	 * 开始下一步骤
	 * 把喜欢吃的食物存放在参数"like_food"的Intent中
	 */
	public void startInitActivityThree() {
		Intent intent = new Intent(this, InitActivityThree.class);
		// The list is passed whole as a Serializable extra, so its FoodLike elements must also be
		// serializable when the extras are marshalled.
		intent.putExtra("classic_dishes", 
				(Serializable) classicDishes);
		intent.putExtra("province", getIntent().getStringExtra("province"));
		intent.putExtra("area", getIntent().getStringExtra("area"));
		String likeFoods = "";
		// 添加喜爱的食物
		StringBuilder buffer = new StringBuilder("");
		List<FoodLike> tempLikes = null;
		int foodTypeCount = foodTypes.size();
		// 遍历所有分类
		for (int index = 0; index < foodTypeCount; index++) {
			tempLikes = foodTypes.get(index).foods;
			int foodCount = tempLikes.size();
			// 遍历所有分类的食物
			for (int jIndex = 0; jIndex < foodCount; jIndex ++) {
				// 存放选择项到这个参数中
				if (tempLikes.get(jIndex).isChecked) {
					// Checked names are joined with the separator "#$$#" across all categories in
					// display order; checked "rice" then "oats" builds "rice#$$#oats#$$#".
					buffer.append(tempLikes.get(jIndex).food_name + "#$$#");
				}
			}
		}
		likeFoods = buffer.toString();
		// 去掉结尾处的“#$$#”
		if (likeFoods.endsWith("#$$#")) {
			// Dropping the final separator turns that into "rice#$$#oats"; with nothing checked
			// the string stays empty and "" is passed.
			likeFoods = likeFoods.substring(0, 
					likeFoods.length() - "#$$#".length());
		}
		intent.putExtra("like_food", likeFoods);
		// The "first" marker is forwarded only when this screen received one.
		if (getIntent().hasExtra("first")) {
			intent.putExtra("first", "first");
		}
		startActivityForResult(intent, 102);
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}
	/**
	 * ListView控件的Adapter
	 */
	static class FoodLikeListAdapter extends BaseAdapter {
		/**
		 * The adapter holds the activity to read its foodTypes, inflater and foodAdapter.
		 */
		final InitActivityTwo activity;
		
		private FoodLikeListAdapter(InitActivityTwo aActivity) {
			activity = aActivity;
		}

		@Override
		public int getCount() {
			// One row per category, not per food.
			return activity.foodTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.foodTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("ShowToast") @Override
		public View 
				getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, but the texts, icon, click listener and grid adapter are
			// all set again below, so nothing from the old position stays bound.
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.foodlikeitem, null);
			} 
			final FoodType type = activity.foodTypes.get(position);
			// 控件
			final TextView tv = (TextView) 
					convertView.findViewById(R.id.tv_foodlikeitem);
			final ImageView iv = (ImageView)
					convertView.findViewById(R.id.iv_foodlikeitem);
			final ScrollGridView gv = (ScrollGridView)
					convertView.findViewById(R.id.gv_foodlikeitem);
			final LinearLayout quanxuan = (LinearLayout) 
					convertView.findViewById(R.id.ll_foodlike_quanxuan);
			// 设置名称和背景
			tv.setText(type.name);
			tv.setBackgroundResource(type.imageResId);
			// The select-all icon reflects type.selected each time the row is bound.
			if (type.selected) {
				iv.setBackgroundResource(R.drawable.quanxuan_icon_light);
			} else {
				iv.setBackgroundResource(R.drawable.quanxuan_icon_normal);
			}
			quanxuan.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Toggles the category's select-all flag, then pushes the same value onto
					// every food in it.
					if (!type.selected) {
						type.selected = true;
					} else {
						type.selected = false;
					}
					if (type.selected) {
						iv.setBackgroundResource(R.drawable
								.quanxuan_icon_light);
						// 全选该分类下的所有食物
						int foodCount = type.foods.size();
						for (int index = 0; index < foodCount; index++) {
							type.foods.get(index).isChecked = true;
						}
						// Redrawing the rows installs fresh grid adapters, so each cell repaints
						// from the new isChecked values.
						activity.foodAdapter.notifyDataSetChanged();
					} else {
						iv.setBackgroundResource(R.drawable
								.quanxuan_icon_normal);
						// 取消选择该分类下的所有食物
						int foodCount = type.foods.size();
						for (int index = 0; index < foodCount; index++) {
							type.foods.get(index).isChecked = false;
						}
						activity.foodAdapter.notifyDataSetChanged();
					}
				}
			});
			// 初始化所有点击项的显示细节信息
			gv.setAdapter(new BaseAdapter() {
				
				@Override
				public int getCount() {
					return activity.foodTypes.get(position).foods.size();
				}

				@Override
				public Object getItem(int index) {
					// Returns the index itself; getView fetches the food directly.
					return index;
				}

				@Override
				public long getItemId(int index) {
					return index;
				}

				@Override
				public View getView(final int index, View convertView, ViewGroup parent) {
					final FoodLike like = activity.foodTypes.get(position).foods.get(index);
					final ViewHolder holder; 
					// ViewHolder keeps the three child views in the cell's tag so recycled cells
					// skip findViewById.
					if(convertView == null) {  
						holder = new ViewHolder();  
						convertView = activity.inflater.inflate(R.layout.gv_item, null);
						holder.nameView = (TextView) 
								convertView.findViewById(R.id.tv_gvitem_foodname);
						holder.picView = (ImageView)
								convertView.findViewById(R.id.iv_gvitem_foodpic);
						holder.layout = (LinearLayout)
								convertView.findViewById(R.id.ll_gvitem);
						convertView.setTag(holder);
					} else { 
						holder = (ViewHolder) convertView.getTag();  
					}
					holder.nameView.setText(like.getFood_name());
					// The picture is loaded asynchronously by the shared image loader from the
					// food's image address.
					App.imageLoader.displayImage(like.getFood_img(), holder.picView, AsyncImageUtils.options, 
							new AnimateFirstDisplayListener());
					if (like.isChecked) {
						holder.layout.setBackgroundResource(R.drawable.shapered);
					} else {
						holder.layout.setBackgroundResource(R.drawable.shapegray);
					}
					convertView.setClickable(true);
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// A cell tap flips only this food and repaints only this cell; the
							// category's select-all flag is left as it is.
							like.isChecked = !like.isChecked;
							if (like.isChecked) {
								holder.layout.setBackgroundResource(R.drawable.shapered);
							} else {
								holder.layout.setBackgroundResource(R.drawable.shapegray);
							}
						}
					});
					return convertView;  
				}
				
			});
			return convertView;
		}
		
	}
	/**
	 * Child views of one grid cell, stored as that cell's tag.
	 */
	static class ViewHolder {
		public TextView nameView;
		public ImageView picView;
		public LinearLayout layout;
	}
	/**
	 * 食物分类的类
	 */
	public static 
	class FoodType {
		/**
		 * imageResId is the row title background, key names the JSON array in the reply, foods
		 * holds the FoodLike items whose isChecked flags are the selection, and selected drives
		 * the select-all icon.
		 */
		int imageResId;
		String name;
		String key;
		List<FoodLike> foods;
		boolean selected;
		public FoodType(InitActivityTwo thisActivity, 
				int imageResId, String name, String key, boolean selected, List<FoodLike> foods) {
			super();
			this.imageResId = imageResId;
			this.name = name;
			this.key = key;
			// Every category starts with selected false.
			this.selected = false;
			this.foods = foods;
		}
	}
}
