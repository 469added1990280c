/*
 * Shows a list of recipes split into today's picks and past picks, backed by a server fetch and a
 * local database cache. Once the view is ready, a posted check compares the date saved in
 * preferences with today's date: if they differ and a username is set, the list is fetched from
 * the server; otherwise it is read from the database through the handler. A successful fetch
 * parses the JSON array, rebuilds the lists, rewrites the cached FoodInfo rows, saves today's date
 * and asks the handler to redraw. Pull-to-refresh repeats the same fetch, and tapping a recipe
 * opens its detail fragment in the parent.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.database.FoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.XListView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EveryDayFoodFragment extends Fragment {
	
	/**
	 * Static so that the static handler and the response handler can reach the database helper; it
	 * is set in onActivityCreated and shared by every instance of this fragment.
	 */
	static MainActivity1 activity;
	XListView listView;
	EveryDayAdapter adapter;
	/**
	 * Recipes whose status is "old", in server or query order; they are shown after the second
	 * header.
	 */
	List<FoodInfo> oldFoods ;
	/**
	 * Recipes of any status other than "old" from the server, or of status "new" from the cache;
	 * they are shown after the first header.
	 */
	List<FoodInfo> newFoods ;
	/**
	 * The rows the adapter shows: a "tag" header, the new recipes, a second "tag" header, then the
	 * old ones. With 2 new and 3 old recipes it holds 7 rows, with the headers at indexes 0 and 3.
	 */
	List<FoodInfo> displayFoods ;
	LayoutInflater inflater ;
	DisplayImageOptions imageOptions ;
	AppConfig appConfig;
	SharedPreferences preferences = null;
	/**
	 * Formats today as yyyy-MM-dd, the same form stored under "date" after a successful fetch, so
	 * plain string equality tells whether the cache is from today.
	 */
	SimpleDateFormat dateFormat = null ;
	private View rootView;
	Handler handler = null ;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so listView already exists here; appConfig was set earlier in
		// onAttach.
		activity = (MainActivity1) this.getActivity();
		imageOptions = new DisplayImageOptions.Builder().showStubImage(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent).showImageOnFail(android.R.color.transparent).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
		preferences = activity.getSharedPreferences("MEISHI", Context.MODE_PRIVATE);
		adapter = new EveryDayAdapter();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		newFoods = new ArrayList<FoodInfo>();
		oldFoods = new ArrayList<FoodInfo>();
		displayFoods = new ArrayList<FoodInfo>();
		inflater = activity.getLayoutInflater();
		listView.setAdapter(adapter);
		handler = new MyHandler(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is skipped; any other position indexes displayFoods directly, and
				// that recipe is handed to the parent FakeActionBarFragment.
				if (position != 0) {
					((FakeActionBarFragment)EveryDayFoodFragment.this.getParentFragment()).showFragment(FoodInfoFragment.newInstance(displayFoods.get(position)));
				}
			}
		});
		// Posting defers the fetch-or-cache decision until the list view has been attached and
		// laid out.
		listView.post(new Runnable() {
			@Override
			public void run() {
				// Same date: today's recipes are already cached, so message 0 loads them.
				// Different date with an empty username: nothing is loaded and the list stays
				// empty.
				if (!dateFormat.format(new Date()).equals(preferences.getString("date", ""))) {
					if (!appConfig.getUsername().equals("")) {
						NetEngine.getFoodPick(new FoodListResponseHandler(EveryDayFoodFragment.this));
					}

				} else {
					handler.sendEmptyMessage(0);
				}
			}
		});
	}

	/**
	 * Holds the fragment weakly so that pending messages don't keep it alive. Every message ends
	 * by notifying the adapter; only message 0 first rebuilds the lists from the database, while
	 * message 1 just redraws what the response handler built.
	 */
	private static class MyHandler extends Handler {

		private WeakReference<Fragment> fragmentRef ;
		
		MyHandler(Fragment fragment) {
			fragmentRef = new WeakReference<Fragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Fragment fragment = fragmentRef.get();
			// Message 0: the recipes of today are already cached, load them from the database
			if (msg.what == 0) {
				try {
					// Two separate queries are needed, one per status value; a cached row whose
					// status is neither "old" nor "new" is never loaded.
					QueryBuilder<FoodInfo, ?> queryBuilder = activity.getDbHelper().getRuntimeExceptionDao(FoodInfo.class).queryBuilder();
					queryBuilder.where().eq("status", "old");
					((EveryDayFoodFragment)fragment).oldFoods = queryBuilder.query();
					queryBuilder = activity.getDbHelper().getRuntimeExceptionDao(FoodInfo.class).queryBuilder();
					queryBuilder.where().eq("status", "new");
					((EveryDayFoodFragment)fragment).newFoods = queryBuilder.query();
				} catch (SQLException e) {
					e.printStackTrace();
				}
 
				// displayFoods is appended to, not cleared, so it must be empty when message 0
				// arrives or every row would appear twice; onActivityCreated creates it new and
				// the catch path clears it first. A header FoodInfo carries only a name and status
				// "tag", which the adapter draws as a section title.
				FoodInfo f = new FoodInfo();
				f.setFood_name("今日食谱");
				f.setStatus("tag");
				((EveryDayFoodFragment)fragment).displayFoods.add(f);

				((EveryDayFoodFragment)fragment).displayFoods.addAll(((EveryDayFoodFragment)fragment).newFoods);

				f = new FoodInfo();
				f.setFood_name("历史食谱");
				f.setStatus("tag");
				((EveryDayFoodFragment)fragment).displayFoods.add(f);
				((EveryDayFoodFragment)fragment).displayFoods.addAll(((EveryDayFoodFragment)fragment).oldFoods);
			}
			((EveryDayFoodFragment)fragment).adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 把字符串里面的中文字符，用URLEncoder进行编码。
	 */
	public static String encodeChineseChars(String str){
		try{
			// Every run of CJK ideographs (U+4E00 to U+9FA5) is encoded where it is found: in
			// "a/中文/b/汉字" both runs are. With no match, the string is returned unchanged.
			Pattern p = Pattern.compile("([\u4e00-\u9fa5]+)");
			Matcher m = p.matcher(str);
			StringBuffer sb = new StringBuffer();
			while( m.find() ){
				String badstr = m.group();
				// URLEncoder output holds only letters, digits and '%' sequences, so
				// appendReplacement's special handling of '$' and '\' never applies; "中" becomes
				// "%E4%B8%AD".
				String goodstr = URLEncoder.encode(badstr , "UTF-8");
				m.appendReplacement(sb, goodstr);
			}
			m.appendTail(sb);
			return sb.toString();
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// Reached only when UTF-8 encoding throws; the input is then returned as it was.
		return str;
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		appConfig = App.getAppConfig();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    rootView = inflater.inflate(R.layout.everydayfood, null);
	    listView = (XListView) rootView.findViewById(R.id.lv_today);
	    // Load-more is turned off, so pull-to-refresh is the only gesture that triggers a fetch.
	    listView.setPullLoadEnable(false);
	    listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh goes to the server whatever the saved date is, but only when a
				// username is set; otherwise the pull does nothing here.
				if (!appConfig.getUsername().equals("")) {
					NetEngine.getFoodPick(new FoodListResponseHandler(EveryDayFoodFragment.this));
				}
			}
			@Override
			public void onLoadMore() {
				
			}
		});
		return rootView;
	}
	
	/**
	 * Adapter over displayFoods that draws both header rows and recipe rows from one item layout.
	 */
	final class EveryDayAdapter extends BaseAdapter {
		private EveryDayAdapter() {}
		
		private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();
		
		@Override
		public int getCount() {
			return displayFoods.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the item; callers read the FoodInfo from
			// displayFoods instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse their ViewHolder, so each branch below resets the visibility and
			// colours that the other kind of row may have changed.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.everydayfood_item, null);
				holder = new ViewHolder();
				holder.picture = (ImageView) convertView.findViewById(R.id.food_pic);
				holder.avetagekcal = (TextView) convertView.findViewById(R.id.food_heart);
				holder.number = (TextView) convertView.findViewById(R.id.food_number);
				holder.name = (TextView) convertView.findViewById(R.id.food_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final FoodInfo info = displayFoods.get(position);
			// Header rows show only the name, on a light grey background.
			if (info.getStatus().equals("tag")) {
				holder.picture.setVisibility(View.GONE);
				holder.avetagekcal.setVisibility(View.GONE);
				holder.number.setVisibility(View.GONE);
				holder.name.setText(info.getFood_name());
				holder.name.setTextColor(Color.parseColor("#434343"));
				convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
				
			} else {
				convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				holder.name.setTextColor(Color.parseColor("#A9938D"));
				holder.picture.setVisibility(View.VISIBLE);
				holder.avetagekcal.setVisibility(View.VISIBLE);
				holder.number.setVisibility(View.VISIBLE);
				holder.name.setText(getString(R.string.food_name_with_colon) + info.getFood_name());
				// amount_factor is stored as "amount_factor;serving_unit", so index 1 is the
				// serving value from the server: "2;150" shows 150 grams.
				holder.number.setText(Html.fromHtml(getString(R.string.mass_per_portion_with_colon) + "<font color='#E65037'>"+ info.getAmount_factor().split(";")[1] + "</font> "+getString(R.string.gram)));
				holder.avetagekcal.setText(Html.fromHtml(getString(R.string.calorie_of_food_with_colon) + "<font color='#E65037'>"+ info.getCalories() + "</font>  kcal"));
				encodeChineseChars(NetEngine.serverHost + info.getPicture());
				// picture is stored as "picture;thumb", so index 0 selects the full picture path,
				// which is joined to the server host and has its Chinese runs URL-encoded.
				String url = encodeChineseChars(NetEngine.serverHost + info.getPicture().split(";")[0]);

				
				holder.picture.setTag(url);

				if (url != null) {
					App.imageLoader.displayImage(url, holder.picture, imageOptions,imageListener);
				}
				// A fresh listener is attached on each bind, so a recycled row opens the picture
				// of the recipe it now shows.
				holder.picture.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						Intent i = new Intent(activity, PictureShowActivity.class);
						i.putExtra("url", encodeChineseChars(NetEngine.serverHost + info.getPicture().split(";")[0]));
						EveryDayFoodFragment.this.startActivity(i);
					}});
			}
			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			// Header rows are reported as disabled, so they ignore taps.
			return !displayFoods.get(position).getStatus().equals("tag") && super.isEnabled(position);
		}

	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. The URI list is
	 * static and synchronized, shared by all adapters, and no entry is ever removed, so each URI
	 * fades at most once per process.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		private static List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());
	
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImageUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImageUris.add(imageUri);
				}
			}
		}
	}
	
	private static class ViewHolder {
		ImageView picture;
		TextView number;
		TextView avetagekcal;
		TextView name;
	}
	
	/**
	 * Receives the recipe list requested through NetEngine.getFoodPick; its start and finish
	 * callbacks drive the list's refresh indicator.
	 */
	private class FoodListResponseHandler extends AsyncHttpResponseHandler  {

		private EveryDayFoodFragment fragment ;
		
		FoodListResponseHandler(EveryDayFoodFragment fragment) {
			this.fragment = fragment ;
			
		}
		@Override
		public void onFinish() {
			super.onFinish();
			// Runs after both success and failure, so the refresh header is dismissed either way.
			fragment.listView.stopRefresh();
		}

		@Override
		public void onStart() {
			super.onStart();
			fragment.listView.setRefreshOnStart(true);
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			try {
				JSONArray data = new JSONArray(content);
				// All three lists are cleared before parsing; a JSONException thrown midway leaves
				// them partly filled, which the catch block deals with.
				fragment.oldFoods.clear();
				fragment.newFoods.clear();
				fragment.displayFoods.clear();
				for (int i=0; i<data.length(); i++) {
					// Each element must carry every field read below, since getString throws
					// JSONException when one is missing. picture with thumb, and amount_factor
					// with serving_unit, are joined with ';' for the adapter to split later.
					JSONObject obj = (JSONObject) data.get(i);
					String nid = obj.getString("nid");
					String name = obj.getString("food_name");
					String pic = obj.getString("picture") + ";" + obj.getString("thumb");
					String affect = obj.getString("amount_factor");
					String unit = obj.getString("serving_unit");
					String taste = obj.getString("flavor");
					String mater = obj.getString("ingredients_details");
					String proced = obj.getString("directions");
					String starchy = obj.getString("starchy_foods");
					String meat = obj.getString("meats");
					String bean = obj.getString("soy");
					String vegetable = obj.getString("vegetables");
					String fruit = obj.getString("fruits");
					String milk = obj.getString("milk");
					String grain = obj.getString("whole_grains");
					String dried = obj.getString("drybeans_peas");
					String starch_veg = obj.getString("starchy_vegetables");
					String orange = obj.getString("orange_vegetables");
					String dark = obj.getString("drkgreen_vegetables");
					String fungi = obj.getString("fungi_algae");
					String other = obj.getString("other_vegetables");
					String solid = obj.getString("solid_fats");
					String sugar = obj.getString("added_sugars");
					String alco = obj.getString("alcohol");
					String kcal = obj.getString("calories");
					String pro = obj.getString("protein");
					String carb = obj.getString("carbohydrate");
					String fat = obj.getString("fat");
					String status = obj.getString("status");
					FoodInfo info = new FoodInfo(nid, name, pic, affect + ";" + unit , taste, mater, proced, starchy, meat, bean, vegetable, fruit, milk, grain, dried, starch_veg, orange, dark, fungi, other, solid, sugar, alco, kcal, pro, carb, fat, status);
					// Any status other than "old", including an unexpected value, counts as new.
					if (status.equals("old")) {
						fragment.oldFoods.add(info);
					} else {						
						fragment.newFoods.add(info);
					}
				}
				
				FoodInfo f = new FoodInfo();
				f.setFood_name("今日食谱");
				f.setStatus("tag");
				fragment.displayFoods.add(f);
				fragment.displayFoods.addAll(fragment.newFoods);

				f = new FoodInfo();
				f.setFood_name("历史食谱");
				f.setStatus("tag");
				fragment.displayFoods.add(f);
				fragment.displayFoods.addAll(fragment.oldFoods);
				
				try {
					// The whole FoodInfo table is emptied and then refilled, old rows before new,
					// so after a successful write the cache holds exactly the last response.
					EveryDayFoodFragment.activity.getDbHelper().getRuntimeExceptionDao(FoodInfo.class).deleteBuilder().delete();
					RuntimeExceptionDao<FoodInfo, Integer> dao = activity.getDbHelper().getRuntimeExceptionDao(FoodInfo.class);
					int size1 =fragment.oldFoods.size();
					for (int i=0; i<size1 ;i++) {
						dao.create(fragment.oldFoods.get(i));
					}
					int size2 =fragment.newFoods.size();
					for (int i=0; i<size2 ; i++) {
						dao.create(fragment.newFoods.get(i));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Message 1 only redraws, because displayFoods has already been built above.
				fragment.handler.sendEmptyMessage(1);
				// The date is saved only after parsing succeeded, so a failed parse keeps the
				// previous date and the next start fetches again.
				fragment.preferences.edit().putString("date", fragment.dateFormat.format(new Date())).commit();
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that is not an array, or a row that lacks a field, may have emptied the lists:
				// they are rebuilt from today's cache, which holds the rows last shown, or left empty.
				fragment.displayFoods.clear();
				fragment.handler.sendEmptyMessage(fragment.dateFormat.format(new Date()).equals(fragment.preferences.getString("date", "")) ? 0 : 1);
			}
		}
	}
}
