/*
 * Shows a list of shared foods fetched from the server for the "sid" and "type" intent extras,
 * opens a food's detail or full picture on tap, and can collect the share. onCreate wires the
 * views, builds the image options and one progress dialog, then requests the data only when a
 * session id is present. The response handler appends entries to foodList and notifies the
 * adapter, which reads foodList directly through its activity reference. Each entry's picture
 * field holds two paths joined by ";": index 0 is the full image and index 1 the thumbnail. Both
 * get the server host prepended and their Chinese runs URL-encoded before use.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.App;
import com.brarenia.bean.LfoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareFoodActivity extends BaseActivity {

	private ListView listView;
	EveryDayAdapter adapter;
	/**
	 * Filled only by the share-data success handler and read by the adapter and by collect;
	 * entries are appended, never cleared.
	 */
	List<LfoodInfo> foodList;
	LayoutInflater inflater;
	private ImageView backView;
	DisplayImageOptions imageOptions;
	/**
	 * One dialog shared by both requests: each request's onStart sets its message and shows it,
	 * and onFinish dismisses it.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharefood);

		inflater = getLayoutInflater();
		backView = (ImageView) findViewById(R.id.foodcollec_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.lv_today);
		adapter = new EveryDayAdapter(this);

		foodList = new ArrayList<LfoodInfo>();
		// Transparent placeholders cover the loading, empty-URI and failure cases; bitmaps are
		// cached in memory and on disk and drawn with a rounded-corner radius of 20.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(android.R.color.transparent)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20)).build();
		progressDialog = new ProgressDialog(this);

		inflater = getLayoutInflater();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ShareFoodActivity.this,
						FoodInfoActicity.class);
				Bundle bd = new Bundle();
				// Position indexes foodList directly, since the adapter's items are foodList
				// entries in order; fid and name travel inside a Bundle stored under the extra key
				// "date".
				bd.putString("fid", foodList.get(position).getNid());
				bd.putString("name", foodList.get(position).getFood_name());
				intent.putExtra("date", bd);
				startActivity(intent);
				overridePendingTransition(R.anim.animation_right_in,
						R.anim.animation_left_out);
			}
		});

		// With an empty session id no request is sent, so the list stays empty and collect shows
		// its retry toast.
		if (!appConfig.getSessionId().equals("")) {
			NetEngine.getShareData(getIntent().getStringExtra("sid"),
					getIntent().getStringExtra("type"),
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							MyToast.toast(getApplicationContext(),
									getResources()
											.getString(
													R.string.check_network),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}

						@Override
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在获取详细数据...");
							progressDialog.show();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							try {
								// Expects a top-level JSON array of objects, each with nid,
								// foodname and thumbpath; any missing key throws JSONException and
								// ends in the query-failed toast.
								JSONArray jsonArray = new JSONArray(content);
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObj = (JSONObject) jsonArray
											.get(i);
									String fid = jsonObj.getString("nid");
									String foodname = jsonObj
											.getString("foodname");
									// same path twice: full image and thumbnail
									String thumbpath = jsonObj
											.getString("thumbpath") + ";"
											+ jsonObj.getString("thumbpath");
									LfoodInfo lfoodInfo = new LfoodInfo("",
											fid, foodname, thumbpath, "");
									foodList.add(lfoodInfo);
								}
								// An empty array refreshes nothing and shows the query-failed
								// toast instead of the success toast.
								if (foodList.size() != 0) {
									MyToast.toast(getApplicationContext(),
											"获取成功", Toast.LENGTH_SHORT);
									adapter.notifyDataSetChanged();
								} else {
									MyToast.toast(getApplicationContext(),
											getResources().getString(
													R.string.query_failed),
											Toast.LENGTH_SHORT);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								MyToast.toast(getApplicationContext(),
										getResources().getString(
												R.string.query_failed),
										Toast.LENGTH_SHORT);
							}
						}
					});
		}
	}

	// URL-encodes every run of Chinese characters in the given string
	public static String encodeChinese(String url) {
		try {
			// The pattern matches runs of CJK ideographs from U+4E00 to U+9FA5. For example
			// "img/苹果.jpg" becomes "img/%E8%8B%B9%E6%9E%9C.jpg", while ASCII parts stay untouched.
			// URLEncoder output contains no '$' or '\', which appendReplacement would otherwise
			// treat specially.
			Pattern pat = Pattern.compile(CHINESE_REGEX);
			Matcher mat = pat.matcher(url);
			StringBuffer sb = new StringBuffer();
			while (mat.find()) {
				String key = mat.group();
				mat.appendReplacement(sb, URLEncoder.encode(key, "UTF-8"));
			}
			mat.appendTail(sb);
			url = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Declared after its use, which works because static fields are initialized when the class
	 * loads, before any call to encodeChinese.
	 */
	private static final String CHINESE_REGEX = "([\u4e00-\u9fa5]+)";

	/**
	 * Only the first list entry's nid is sent, with the user id as a string, the type "food" and
	 * an empty fourth argument; before any data has loaded it only shows a retry toast.
	 */
	public void collect(View view) {
		if (foodList.size() == 0) {
			MyToast.toast(getApplicationContext(), "稍后重试...", Toast.LENGTH_SHORT);
		} else {
			NetEngine.collectShare(foodList.get(0).getNid(),
					appConfig.getUid() + "", "food", "",
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							MyToast.toast(
									getApplicationContext(),
									getResources().getString(
											R.string.check_network),
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}

						@Override
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在收藏,请稍后...");
							progressDialog.show();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							// The server's body is matched exactly against "[true]" and "[false]";
							// a null body counts as a network problem, and any other text is shown
							// raw in a toast.
							if (content == null) {
								MyToast.toast(
										getApplicationContext(),
										getResources().getString(
												R.string.check_network),
										Toast.LENGTH_SHORT);
							} else if (content != null && "[true]".equals(content)) {
								MyToast.toast(getApplicationContext(),
										getResources()
												.getString(R.string.collect_success),
										Toast.LENGTH_SHORT);
							}else if (content != null && "[false]".equals(content)) {
								MyToast.toast(getApplicationContext(),
										getResources()
												.getString(R.string.collect_failed),
										Toast.LENGTH_SHORT);
							}else {
								MyToast.toast(getApplicationContext(), content,
										Toast.LENGTH_SHORT);
							}
						}
					});
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Plays the reverse of the slide used when opening the detail screen.
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}
	
	/**
	 * Static nested adapter that keeps an explicit activity reference; its row count and data come
	 * straight from activity.foodList.
	 */
	static final class EveryDayAdapter extends BaseAdapter {
		private final ShareFoodActivity activity;

		private EveryDayAdapter(ShareFoodActivity context) {
			this.activity = context;
		}

		@Override
		public final int getCount() {
			return activity.foodList.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the position itself rather than the LfoodInfo, so callers fetch data from
			// foodList by index.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A new row view is inflated and its children are looked up only once; recycled rows
			// reuse the holder stored in the view's tag.
			if (convertView == null) {
				convertView = activity.inflater.inflate(
						R.layout.everydayfood_item, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.food_pic);
				holder.heart = (TextView) convertView
						.findViewById(R.id.food_heart);
				holder.number = (TextView) convertView
						.findViewById(R.id.food_number);
				holder.name = (TextView) convertView
						.findViewById(R.id.food_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final LfoodInfo info = activity.foodList.get(position);
			holder.name.setText(activity.getString(R.string.food_name_with_colon) + info.getFood_name());
			// created is read as Unix seconds in string form, and appending "000" turns it into
			// milliseconds; for example "1400000000" becomes 1400000000000 ms, formatted as a
			// date. A non-numeric value throws NumberFormatException.
			String date = "收藏时间:"
					+ android.text.format.DateFormat.format("yyyy-MM-dd",
							Long.parseLong(info.getCreated() + "000"));
			holder.number.setText(date);
			holder.heart.setVisibility(View.GONE);
			encodeChinese(NetEngine.serverHost + info.getPicture());
			// Loads the thumbnail, which is the second ";"-separated path. A picture value without
			// ";" makes split return one element, and index 1 then throws
			// ArrayIndexOutOfBoundsException.
			App.imageLoader.displayImage(
					encodeChinese(NetEngine.serverHost + info.getPicture()
							.split(";")[1]), holder.image, activity.imageOptions,
					imageLoadingListener);
			// The listener is replaced on every bind and captures this row's info, so a recycled
			// view opens its current picture, not a previous row's.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							PictureShowActivity.class);
					intent.putExtra(
							"url",
							encodeChinese(NetEngine.serverHost
									+ info.getPicture().split(";")[0]));
					activity.startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * One listener per adapter, but the set of URLs it remembers is static and therefore
		 * shared across adapters.
		 */
		private ImageLoadingListener imageLoadingListener = new AnimateFirstDisplayListener();

		static final class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

			/**
			 * Remembers every URI already faded in for the life of the process, so rows that
			 * scroll back show at once; it is synchronized because callbacks may arrive from
			 * different threads.
			 */
			static final List<String> displayedImageUrls = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, android.view.View view,
					android.graphics.Bitmap loadedImage) {
				// A null bitmap gets no animation; a URI's first successful load fades in over 500
				// ms and is recorded.
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					boolean firstDisplay = !displayedImageUrls
							.contains(imageUri);
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImageUrls.add(imageUri);
					}
				}
			}
		}

	}
	
	/**
	 * Caches a row's child views so getView skips findViewById on recycled rows.
	 */
	static class ViewHolder {
		ImageView image;
		TextView heart;
		TextView number;
		TextView name;
	}
	
}
