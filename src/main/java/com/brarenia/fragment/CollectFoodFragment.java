/*
 * Shows the user's collected recipes in a list with a tap-to-load footer. On creation, foodList is
 * filled from JSON cached under the "food" key of the "collect" store, and then the first page is
 * requested; a successful reply replaces both the list and the cache. While the list is empty, the
 * footer asks for the first page again; otherwise it asks for 10 more after the last item's id and
 * appends them. EveryDayAdapter draws foodList with rounded thumbnails that fade in once, and
 * gives each row either a share confirmation (when started from chat) or a details, delete and
 * share menu.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.brarenia.activity.FoodInfoActicity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.bean.LfoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.util.MyToast;
import com.brarenia.util.SharedUtils;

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

@FLayout(layout = R.layout.collectfood)
public class CollectFoodFragment extends BaseFragment {
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast assumes the host is MainActivity1; any other host throws ClassCastException
		// here.
		this.activity = (MainActivity1) this.getActivity();
		userName = "分享菜谱";
		this.inflater = activity.getLayoutInflater();
		// 首先创建脚部View对象
		this.footerView = inflater.inflate(R.layout.footerview, null);
		// The footer's text and animated icon are kept in fields because every network callback
		// updates them.
		loadMoreText = (TextView) footerView.findViewById(R.id.tv_event_load);
		loadingIcon = (ImageView) footerView.findViewById(R.id.iv_event_load);
		// The icon's background must be an AnimationDrawable; it is started and stopped around
		// each request.
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		sharedUtils = new SharedUtils(activity, "collect");
		// Read once here; getView uses it to decide, per row, whether a tap shares the recipe or
		// opens the row menu.
		this.fromChat = activity.getIntent().getBooleanExtra("fromChat", false);
		adapter = new EveryDayAdapter();
		foodList = new ArrayList<LfoodInfo>();
		// Rounded corners of radius 20, memory and disc caching, and a transparent image while
		// loading, for empty URIs and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(android.R.color.transparent)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent)
				.cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
		// The default "[]" parses to an empty list, so without a cache the fragment starts empty
		// and the footer shows the first-load prompt.
		String result = sharedUtils.getStringData(FOOD, "[]");
		progressDialog = new ProgressDialog(activity);
		try {
			// If the cached JSON is malformed, the exception is printed and foodList stays the
			// empty list created above.
			foodList = parseFoodList(result);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		inflater = activity.getLayoutInflater();
		// The footer text tracks the list: an empty list prompts a first load, otherwise it offers
		// more.
		if (foodList.size() == 0) {
			loadMoreText.setText("点击获取食谱");
		} else {
			loadMoreText.setText("获取更多");
		}
		loadMoreText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// An empty list repeats the first-page request rather than paging.
					if (foodList.size() == 0) {
						loadCollectedFoods();
					} else {
						// Paging happens only for a logged-in user, judged by a non-empty
						// username; otherwise the tap does nothing.
						if (!appConfig.getUsername().equals("")) {
							// The id of the last loaded item is the cursor and 10 is the count;
							// for example, with the last item's id 57 the request carries "57" and
							// "10".
							NetEngine.getCollectFood("" + appConfig.getUid(),
									"" + foodList.get(foodList.size() - 1).getId()
											+ "", "" + 10, 1,
									new AsyncHttpResponseHandler() {
										public void onStart() {
											super.onStart();
											loadingIcon.setVisibility(View.VISIBLE);
											loadMoreText.setText("正在获取更多数据");
											loadingAnimation.start();
										}

										@Override
										public void onFinish() {
											super.onFinish();
											loadingAnimation.stop();
											loadingIcon.setVisibility(View.GONE);
											loadMoreText.setText("获取更多");
										}

										@Override
										public void onFailure(Throwable error,
												String content) {
											super.onFailure(error, content);
											MyToast.toast(activity, getResources()
													.getString(R.string.query_failed),
													Toast.LENGTH_SHORT);
										}

										public void onSuccess(String content) {
											super.onSuccess(content);
											try {
												List<LfoodInfo> list = parseFoodList(content);
												// Later pages are appended but not cached; only the
												// first page's JSON goes to the shared store.
												foodList.addAll(list);
												adapter.notifyDataSetChanged();
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The footer is added before setAdapter, which older Android versions require for header
		// and footer views.
		lv_Today.addFooterView(footerView);
		lv_Today.setAdapter(adapter);
		try {
			// Requests the first page right after the cached list is shown; a successful reply
			// replaces it.
			loadCollectedFoods();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SharedUtils sharedUtils = null;
	public boolean fromChat;
	public MainActivity1 activity;
	DisplayImageOptions displayOptions;
	private static final String FOOD = "food";
	LayoutInflater inflater;
	List<LfoodInfo> foodList;
	ProgressDialog progressDialog = null;
	EveryDayAdapter adapter;
	private View footerView = null;
	TextView loadMoreText;
	AnimationDrawable loadingAnimation = null;
	ImageView loadingIcon;
	/**
	 * Matches one or more consecutive ideographs in U+4E00 to U+9FA5 as a single run.
	 */
	static final String CHINESE_MATCHER = "([\u4e00-\u9fa5]+)";

	/**
	 * Percent-encodes, as UTF-8, every run of CJK ideographs (U+4E00 to U+9FA5), where it is found.
	 * With no match, the url is returned unchanged.
	 */
	public static String encodeChineseChars(String url) {
		try {
			Pattern pattern = Pattern.compile(CHINESE_MATCHER);
			Matcher matcher = pattern.matcher(url);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				String chineseString = matcher.group();
				// For these characters URLEncoder gives only '%' and hex digits, so no dollar sign
				// or backslash reaches appendReplacement's group-reference handling.
				matcher.appendReplacement(sb,
						URLEncoder.encode(chineseString, "UTF-8"));
			}
			// Copies the text after the last run; without it, the end of the url would be lost.
			matcher.appendTail(sb);
			url = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;

	}

	/**
	 * Requests the first page for the current uid, passing "1" where paging passes the last item's
	 * id, and only when a username is set.
	 */
	final void loadCollectedFoods() {
		if (!appConfig.getUsername().equals("")) {
			NetEngine.getCollectFood("" + appConfig.getUid(), "1", "" + 10,
					0, new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
							loadingIcon.setVisibility(View.VISIBLE);
							loadMoreText.setText("正在获取收藏数据");
							loadingAnimation.start();
						}

						@Override
						public void onFinish() {
							super.onFinish();
							loadingAnimation.stop();
							loadingIcon.setVisibility(View.GONE);
							// The footer text is recomputed from the list, so an empty or failed
							// reply leaves the first-load prompt.
							if (foodList.size() == 0)
								loadMoreText.setText("点击获取食谱");
							else
								loadMoreText.setText("获取更多");
						}

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							MyToast.toast(activity,
									getResources().getString(R.string.query_failed),
									Toast.LENGTH_SHORT);
						}

						public void onSuccess(String content) {
							super.onSuccess(content);
							try {
								List<LfoodInfo> list = parseFoodList(content);
								// The raw reply is cached only after it parses, so a malformed
								// reply leaves both the cache and the shown list unchanged.
								sharedUtils.setStringData(FOOD, content);
								// The field is replaced, not filled; the adapter reads foodList on
								// every call, so it sees the new list.
								foodList = list;
								adapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * Throws JSONException if the text is not an array of objects or any item lacks nid, foodname,
	 * thumbpath, id or created, and then no partial list is returned.
	 */
	static List<LfoodInfo> parseFoodList(String result) throws JSONException {
		JSONArray array = new JSONArray(result);
		List<LfoodInfo> list = new ArrayList<LfoodInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = (JSONObject) array.get(i);
			String nid = item.getString("nid");
			String foodname = item.getString("foodname");
			// Both ';'-separated parts of the picture field use the thumbnail path
			String picture = item.getString("thumbpath") + ";"
					+ item.getString("thumbpath");
			String id = item.getString("id");
			String created = item.getString("created");
			LfoodInfo info = new LfoodInfo(id, nid, foodname, picture, created);
			list.add(info);
		}
		return list;
	}

	ListView lv_Today;

	/**
	 * Holds a row's child views in the row's tag so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		ImageView picture;
		TextView  name;
		TextView  number;
		TextView  heart;

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static, so recorded URIs are shared by every listener instance; each URI fades in only
		 * the first time it is shown.
		 */
		private static List<String> displayedImageUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Failed loads give no bitmap and are not recorded, so a later success can still fade
			// in.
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

	private final class EveryDayAdapter extends BaseAdapter {
		private ImageLoadingListener imageLoadingListener   = new AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			return foodList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the LfoodInfo at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A holder is built and tagged only for fresh rows; recycled rows reuse the tagged
			// holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.everydayfood_item, null);
				holder = new ViewHolder();
				holder.picture = (ImageView) convertView.findViewById(R.id.food_pic);
				holder.heart = (TextView) convertView.findViewById(R.id.food_heart);
				holder.number = (TextView) convertView.findViewById(R.id.food_number);
				holder.name = (TextView) convertView.findViewById(R.id.food_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final LfoodInfo info = foodList.get(position);
			holder.name.setText(info.getFood_name());
			// created holds seconds; appending "000" turns it into milliseconds (for example
			// "1500" becomes 1500000) before it is formatted as year-month-day. A non-numeric
			// value throws NumberFormatException.
			holder.number.setText("收藏时间:"
					+ DateFormat.format("yyyy-MM-dd", Long.parseLong(info.getCreated()
							+ "000")));
			holder.heart.setVisibility(View.GONE);
			Log.i("aaa", "url="+encodeChineseChars(NetEngine.serverHost + info.getPicture()));
			// The list shows the second ';' part of picture, prefixed with the server host, with
			// its ideographs percent-encoded.
			App.imageLoader.displayImage(encodeChineseChars(
							NetEngine.serverHost + info.getPicture().split(";")[1]),
							holder.picture, displayOptions, imageLoadingListener);
			// Tapping the picture opens the full view with the first ';' part.
			holder.picture.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, PictureShowActivity.class);
					intent.putExtra(
							"url",
							encodeChineseChars(NetEngine.serverHost
									+ info.getPicture().split(";")[0]));
					startActivity(intent);

				}
			});
			// Listeners are set again on every bind, so a recycled row acts on the recipe it now
			// shows.
			if (fromChat) {
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new AlertDialog.Builder(activity)
								.setMessage(R.string.share_collection_confirm)
								.setPositiveButton(R.string.confirm,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent data = new Intent();
												data.putExtra("nid", info.getNid());
												data.putExtra("food_name",
														info.getFood_name());
												data.putExtra("picture", info
														.getPicture().split(";")[0]);
											}
										}).setNegativeButton(R.string.cancel, null).show();

					}
				});
			} else {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Builds a custom menu dialog from menutitle1; each of its three entries
						// dismisses the dialog before acting.
						AlertDialog.Builder dialog1 = new AlertDialog.Builder(
								activity);
						View diaView = activity.getLayoutInflater().inflate(
								R.layout.menutitle1, null);
						dialog1.setView(diaView);
						final AlertDialog alertDialog = dialog1.create();
						alertDialog.setCancelable(true);
						TextView menuTitleName = (TextView) diaView
								.findViewById(R.id.menutitlename);
						menuTitleName.setText(info.getFood_name());

						View info1 = diaView.findViewById(R.id.menutitle1);
						View delete = diaView.findViewById(R.id.menutitle2);
						View share1 = diaView.findViewById(R.id.menutitle6);
						// 查看详情
						info1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
								Intent intent = new Intent(getActivity(),
										FoodInfoActicity.class);
								Bundle b = new Bundle();
								// The details screen gets the nid as "fid" and the name, both
								// wrapped in a Bundle under the "date" extra.
								b.putString("fid", info.getNid());
								b.putString("name", info.getFood_name());
								intent.putExtra("date", b);
								getActivity().startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.animation_right_in,
										R.anim.animation_left_out);
							}
						});
						// 删除
						delete.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
								try {
									// Deletes by nid for the current uid, showing the shared
									// progress dialog while the request runs.
									NetEngine.deleteFood("" + appConfig.getUid(), ""
											+ info.getNid(),
											new AsyncHttpResponseHandler() {
												@Override
												public void onStart() {
													super.onStart();
													progressDialog.setMessage("正在删除,请稍后...");
													progressDialog.show();
												}

												@Override
												public void onFinish() {
													super.onFinish();
													progressDialog.dismiss();
												}

												@Override
												public void onFailure(Throwable error,
														String content) {
													super.onFailure(error, content);
													MyToast.toast(
															activity,
															getResources()
																	.getString(
																			R.string.delete_failed),
															Toast.LENGTH_SHORT);
												}

												@Override
												public void onSuccess(String content) {
													super.onSuccess(content);
													// The item bound to this row is removed by
													// reference.
													foodList.remove(info);
													adapter.notifyDataSetChanged();
													// The cache is reset to an empty array, so the next
													// creation shows nothing from cache until the
													// first-page request returns.
													sharedUtils.setStringData(FOOD,
															"[]");
												}

											});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						// 分享
						share1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
								String id = info.getNid();
								// Passes the uid, the recipe's nid, null and the shared progress
								// dialog to showRosterShareMenu.
								showRosterShareMenu(appConfig.getUid(), id, null,
										progressDialog);
							}
						});
						alertDialog.setView(diaView);
						alertDialog.show();
					}
				});
			}
			return convertView;
		}
	}
}
