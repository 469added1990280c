/*
 * Shows the user's saved meals as an expandable list: each group is one saved meal, and its
 * children are the foods in it. Data arrives as a JSON array, first from the cached copy in
 * SharedUtils and then from NetEngine.getCollectMeal. parseMeals turns it into eight parallel
 * lists indexed by group, which AplAdapter reads directly. The footer row doubles as the load
 * button, calling loadCollection while the list is empty and loadMore otherwise. Tapping a food
 * opens a menu that views it, deletes its meal, or passes it to the share helpers.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.util.MyToast;
import com.brarenia.util.SharedUtils;
import com.brarenia.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 收藏
@FLayout(layout = R.layout.collectmeal)
public class CollectMealFragment extends BaseFragment {
	ExpandableListView listView = null;
	BaseExpandableListAdapter adapter = null;
	ProgressDialog progressDialog = null;
	/**
	 * groupTitles2, mealIds, mids, collectIds, dateIds, canbies, thumbPics and mealContents are
	 * parallel: index i in each describes the same saved meal, so every add in parseMeals and
	 * every remove on delete must touch all of them.
	 */
	List<String> groupTitles2 = null;
	private List<String> mealIds = null;
	List<String> mids = null;
	/**
	 * collectIds mirrors mealIds, since both are filled from the same id key; thumbPics holds each
	 * meal's thumb_merge_pic.
	 */
	List<String> collectIds, dateIds, canbies, thumbPics;
	/**
	 * One list per group, each holding maps with the string keys nid, foodname, amount and
	 * thumbpath.
	 */
	List<List<HashMap<String, Object>>> mealContents = null;
	LayoutInflater inflater = null;
	private View footerView = null;
	TextView footerText = null;
	ImageView footerImage = null;
	AnimationDrawable loadingAnimation = null;
	SharedUtils storage = null;
	/**
	 * Holds the most recently shown food menu so its item handlers can dismiss it; each child
	 * click replaces it.
	 */
	AlertDialog menuDialog = null;
	DisplayImageOptions imageOptions;
	public MainActivity1 activity;
	/**
	 * Read from the activity's fromChat extra; when true, tapping a group header asks for
	 * confirmation to share that whole meal.
	 */
	public boolean fromChat;

	/**
	 * Every run of CJK ideographs (U+4E00 to U+9FA5) is swapped, where it is found, for its UTF-8
	 * percent-encoding. Each ideograph becomes three %XX escapes.
	 */
	public static String encodeChineseUrl(String Url) {
		try {
			Pattern pattern = Pattern.compile("([\u4E00-\u9FA5]+)");
			Matcher matcher = pattern.matcher(Url);
			StringBuffer sb = new StringBuffer();
			// For a path ending in 苹果.jpg only 苹果 matches, becoming six %XX escapes, while
			// slashes, ASCII and the extension stay as they are.
			while (matcher.find()) {
				String tempUrl = matcher.group();

				matcher.appendReplacement(sb,
						URLEncoder.encode(tempUrl, "UTF-8"));
			}
			matcher.appendTail(sb);
			Url = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return Url;
	}

	/**
	 * falg selects the mode: an empty string clears every parallel list first for a fresh load,
	 * and any other value appends. Returns the child list of the last object handled, or null for
	 * an empty array; the callers here ignore it. Bad JSON raises JSONException and a malformed
	 * date_id a runtime exception, so callers catch Exception.
	 */
	protected final List<HashMap<String, Object>> parseMeals(String result,
			String falg) throws JSONException {
		List<HashMap<String, Object>> childText = null;
		JSONArray jsonArray = new JSONArray(result);
		if (falg.equals("")) {

			mids.clear();
			this.groupTitles2.clear();
			mealIds.clear();
			collectIds.clear();
			dateIds.clear();
			canbies.clear();
			thumbPics.clear();
			this.mealContents.clear();

		}

		// The loop stops at the first object lacking date_id, dropping any objects after it; in
		// that case the returned list is the empty one just made for that object.
		for (int i = 0; i < jsonArray.length(); i++) {
			childText = new ArrayList<HashMap<String, Object>>();
			JSONObject jsonObject = jsonArray.getJSONObject(i);

			if (jsonObject.has("date_id")) {
				String date_id = jsonObject.getString("date_id");

				// org.json yields the text null for a JSON null, so a meal with no date falls back
				// to its mid as the date key; that value must still hold a dash and a segment of
				// at least seven characters, or the parse below throws.
				if (date_id.equals("null")) {
					date_id = jsonObject.getString("mid");
				}
				dateIds.add(date_id);
				mids.add(jsonObject.getString("mid"));
				// Only the segment after the first dash is used, and only its first seven
				// characters: a segment 1234567 gives 1234年  56周   followed by Utils.parser(7) and
				// the canbie text. getChildView parses the same three fields again.
				String times = date_id.split("-")[1];
				this.groupTitles2.add(times.substring(0, 4) + "年  "
						+ times.substring(4, 6) + "周   " + Utils.parser(Integer.parseInt(times.substring(6, 7))) + "  "
						+ jsonObject.getString("canbie"));

				mealIds.add(jsonObject.getString("id"));
				collectIds.add(jsonObject.getString("id"));
				canbies.add(jsonObject.getString("canbie"));
				thumbPics.add(jsonObject.getString("thumb_merge_pic"));
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				for (int j = 0; j < jsonObject.getJSONArray("mealcontent")
						.length(); j++) {
					JSONObject jsonObject2 = jsonObject
							.getJSONArray("mealcontent").getJSONObject(j);
					System.out.println("获取餐食谱的数据是/////////////////////////////////////"+jsonObject2.toString());
					hashMap = new HashMap<String, Object>();
					hashMap.put("nid", jsonObject2.getString("nid"));
					hashMap.put("foodname", jsonObject2.getString("foodname"));
					hashMap.put("amount", jsonObject2.getString("amount"));
					hashMap.put("thumbpath", jsonObject2.getString("thumbpath"));
					// HashMap equality compares all four entries, so a food repeated with the same
					// nid, name, amount and picture is listed only once per meal.
					if (!childText.contains(hashMap)) {
						childText.add(hashMap);
					}
				}
				this.mealContents.add(childText);

			} else {
				break;
			}
		}

		return childText;

	}

	/**
	 * Requests the page after the id of the last loaded meal, so mealIds must be non-empty; the
	 * footer click calls this only when groupTitles2 has groups, which grow in step with mealIds.
	 * Results are appended and, unlike loadCollection, not written to storage, so the cache keeps
	 * only the first page.
	 */
	protected final void loadMore() {
		NetEngine.getCollectMeal(appConfig.getUid() + "", this.mealIds.get(this.mealIds.size() - 1), "10", 1,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(activity, getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						CollectMealFragment.this.loadingAnimation.stop();
						// It runs on success and on failure alike.
						CollectMealFragment.this.footerImage.setVisibility(View.INVISIBLE);
						CollectMealFragment.this.footerText.setText("获取更多");
					}

					@Override
					public void onStart() {
						super.onStart();
						// Shows the footer spinner while the request runs; onFinish hides and
						// stops it again.
						CollectMealFragment.this.footerImage.setVisibility(View.VISIBLE);
						CollectMealFragment.this.footerText.setText("正在获取更多数据");
						CollectMealFragment.this.loadingAnimation.start();

					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							// parseMeals already appends every parsed group to mealContents
							CollectMealFragment.this.parseMeals(content,"more");

							adapter.notifyDataSetChanged();
							// Every group, old and new, is expanded again because added groups
							// start collapsed.
							for (int i = 0; i < groupTitles2.size(); i++) {
								CollectMealFragment.this.listView.expandGroup(i);
							}
						} catch (Exception e) {
							e.printStackTrace();
							MyToast.toast(activity, getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
						}

					}
				});
	}

	/**
	 * Loads the first page afresh: the empty flag makes parseMeals clear all lists before filling
	 * them, and the raw response then replaces the cached copy under the meal key. Called once at
	 * startup and again from the footer while the list is empty.
	 */
	protected final void loadCollection() {
		NetEngine.getCollectMeal(appConfig.getUid() + "", "1", "10", 0,
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						// The footer stays a load button, and its text tells the user whether a
						// retry starts a fresh load or fetches more.
						footerText.setText(groupTitles2.size() == 0 ? "点击获取餐食谱" : "获取更多");
						MyToast.toast(activity, getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						CollectMealFragment.this.loadingAnimation.stop();
						CollectMealFragment.this.footerImage.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onStart() {
						super.onStart();
						CollectMealFragment.this.footerImage.setVisibility(View.VISIBLE);
						CollectMealFragment.this.footerText.setText("正在获取收藏数据");
						CollectMealFragment.this.loadingAnimation.start();

					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							// parseMeals already appends every parsed group to mealContents
							parseMeals(content, "");
							// Stored only after parseMeals returns, so a response that fails to
							// parse jumps to the catch and leaves the previous cache in place.
							storage.setStringData("meal", content);
							CollectMealFragment.this.adapter
									.notifyDataSetChanged();
							if (groupTitles2.size() == 0) {
								footerText.setText("点击获取餐食谱");
							} else {
								footerText.setText("获取更多");
							}

							if (groupTitles2.size() != 0) {
								CollectMealFragment.this.adapter
										.notifyDataSetChanged();
								for (int i = 0; i < groupTitles2.size(); i++) {
									CollectMealFragment.this.listView
											.expandGroup(i);
								}
							} else if (groupTitles2.size() == 0) {
								// An empty first page leaves the footer inviting a fresh load and
								// tells the user there is nothing saved.
								MyToast.toast(CollectMealFragment.this.activity,"没有收藏数据", Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							e.printStackTrace();
							MyToast.toast(activity, getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
						}
					};
				});
	}


	/**
	 * listView must already be set when this runs. It builds the footer, image options and lists,
	 * shows the cached meals at once, then starts loadCollection to refresh them from the server.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1)getActivity();
		userName = "分享餐食谱";
		inflater = activity.getLayoutInflater();
		// All cached meal data lives in a SharedUtils store named collect, under the key meal.
		storage = new SharedUtils(activity, "collect");
		footerView = inflater.inflate(R.layout.footerview, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_event_load);
		footerImage = (ImageView) footerView.findViewById(R.id.iv_event_load);
		listView.setGroupIndicator(null);
		fromChat = activity.getIntent().getBooleanExtra("fromChat", false);
		progressDialog = new ProgressDialog(activity);
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(android.R.color.transparent)

				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)) // 是否设置为圆角，弧度为多少
				.build();// 构建完成
		// The footer image's background must be an AnimationDrawable or this cast fails; both load
		// methods start and stop it.
		loadingAnimation = (AnimationDrawable) CollectMealFragment.this.footerImage
				.getBackground();
		// The lists must exist before parseMeals runs, since it clears and appends to them.
		this.groupTitles2 = new ArrayList<String>();
		mealIds = new ArrayList<String>();
		mids = new ArrayList<String>();
		collectIds = new ArrayList<String>();
		dateIds = new ArrayList<String>();
		canbies = new ArrayList<String>();
		thumbPics = new ArrayList<String>();
		this.mealContents = new ArrayList<List<HashMap<String, Object>>>();
		try {
			// With nothing cached, the default [] parses to zero groups; a corrupt cache is only
			// logged and the list starts empty.
			parseMeals(storage.getStringData("meal", "[]"), "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter = new AplAdapter();
		// The footer is added before setAdapter, which older Android list views require for
		// footers.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		for (int i = 0; i < groupTitles2.size(); i++) {
			listView.expandGroup(i);
		}
		if (groupTitles2.size() == 0) {
			footerText.setText("点击获取餐食谱");
		} else {
			footerText.setText("获取更多");
		}

		// One footer handler serves both loads: with no groups it starts a fresh load, otherwise
		// it fetches the next page.
		footerText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (groupTitles2.size() == 0) {
					loadCollection();
				} else {
					loadMore();
				}
			}
		});

		// The cached rows shown above are replaced when this response arrives, because parseMeals
		// is called with the clearing flag.
		loadCollection();

	}


	/**
	 * Serves groups from groupTitles2 and children from mealContents, reading the parallel lists
	 * by position; any change to those lists must be followed by notifyDataSetChanged.
	 */
	final class AplAdapter extends BaseExpandableListAdapter {
		/**
		 * Its record of shown URIs is static, so every adapter shares it.
		 */
		private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mealContents.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View contentView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Child rows are inflated once and then reused through ViewHolder; canbieText is
			// hidden only here, which holds because every reused row was hidden when first
			// inflated.
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.everychild, null);
				viewHolder = new ViewHolder();
				viewHolder.canbieText = (TextView) contentView
						.findViewById(R.id.tv_aplchilds_canbie);
				viewHolder.amountText = (TextView) contentView
						.findViewById(R.id.tv_aplchilds_foodmount);
				viewHolder.foodNameText = (TextView) contentView
						.findViewById(R.id.tv_aplchilds_foodname);
				viewHolder.thumbImage = (ImageView) contentView
						.findViewById(R.id.everychildimageview);
				viewHolder.canbieText.setVisibility(View.GONE);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			viewHolder.foodNameText.setText((String) mealContents.get(groupPosition).get(childPosition).get("foodname"));
			// amount is shown as given with the 人份 suffix, so 2 becomes 2人份.
			viewHolder.amountText.setText((String) mealContents.get(groupPosition).get(childPosition).get("amount")+ "人份");
			if(mealContents.get(groupPosition).get(childPosition).get("thumbpath")!=null){
				// The picture URL is serverHost plus thumbpath, with any CJK runs percent-encoded
				// before the loader fetches it.
				App.imageLoader.displayImage(encodeChineseUrl(NetEngine.serverHost+(String) mealContents.get(groupPosition).get(childPosition).get("thumbpath")),viewHolder.thumbImage,imageOptions,imageListener);
			}
			contentView.setClickable(true);
			contentView.setBackgroundColor(Color.parseColor("#F8F8F8"));
			// The date segment behind the group title is parsed again for the meal share item:
			// year from digits 0 to 3, month from 4 and 5, week from digit 6.
			String time = dateIds.get(groupPosition).split("-")[1];
			final int year = Integer.parseInt(time.substring(0, 4));
			final int month = Integer.parseInt(time.substring(4, 6));
			final int week = Integer.parseInt(time.substring(6, 7));
			final String canbie = canbies.get(groupPosition);
			// A new listener is set on every bind so that a reused row acts on the positions it
			// now shows.
			contentView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Builder builder = new Builder(getActivity());
					View menuView = activity.getLayoutInflater().inflate(R.layout.menutitle2, null);
					TextView name = (TextView) menuView.findViewById(R.id.menutitlename);
					name.setText((String) mealContents.get(groupPosition).get(childPosition).get("foodname"));

					View menuItem1 = menuView.findViewById(R.id.menutitle1);
					View menuItem2 = menuView.findViewById(R.id.menutitle2);
					View menuItem3 = menuView.findViewById(R.id.menutitle6);
					View menuItem4 = menuView.findViewById(R.id.menutitle7);
					// Opens the food's detail screen, passing nid as fid and the food name inside
					// a Bundle under the date extra.
					menuItem1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							menuDialog.dismiss();
							Intent intent = new Intent(getActivity(), FoodInfoActicity.class);
							Bundle bundle2 = new Bundle();
							bundle2.putString("fid",
									(String) mealContents.get(groupPosition)
											.get(childPosition).get("nid"));
							bundle2.putString("name",
									(String) mealContents.get(groupPosition)
											.get(childPosition).get("foodname"));
							intent.putExtra("date", bundle2);
							getActivity().startActivity(intent);
							getActivity().overridePendingTransition(
									R.anim.animation_right_in,
									R.anim.animation_left_out);
						}
					});
					// Deleting acts on the whole meal this food belongs to, identified by its mid.
					menuItem2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							menuDialog.dismiss();

							NetEngine.deleteMeal(CollectMealFragment.this.appConfig.getUid() + "",
									CollectMealFragment.this.mids.get(groupPosition)
											+ "", new AsyncHttpResponseHandler() {
										@Override
										public void onFailure(Throwable error,
												String content) {
											super.onFailure(error, content);
											MyToast.toast(activity, getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
										}

										@Override
										public void onFinish() {
											super.onFinish();
											progressDialog.dismiss();
										}

										@Override
										public void onStart() {
											super.onStart();
											progressDialog.setMessage("正在删除,请稍后...");
											progressDialog.show();
										}

										@Override
										public void onSuccess(String content) {
											super.onSuccess(content);

											// Only the exact body [true] counts as success;
											// anything else leaves the lists unchanged and shows a
											// failure toast.
											if ("[true]".equals(content)) {
												// The same group index is removed from all eight
												// parallel lists so they stay aligned.
												groupTitles2.remove(groupPosition);
												mealContents.remove(groupPosition);
												mids.remove(groupPosition);
												mealIds.remove(groupPosition);
												canbies.remove(groupPosition);
												collectIds.remove(groupPosition);
												dateIds.remove(groupPosition);
												thumbPics.remove(groupPosition);

												adapter.notifyDataSetChanged();
												// The cache is emptied rather than rewritten, so
												// after a restart no saved meals show until
												// loadCollection succeeds.
												storage.setStringData("meal", "[]");
											} else {
												MyToast.toast(activity,getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT);
											}

										}
									});
						}
					});
					menuItem3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							menuDialog.dismiss();
							String nid = (String) mealContents.get(groupPosition).get(childPosition).get("nid");
							showRosterShareMenu(appConfig.getUid(), nid, null, progressDialog);
						}
					});
					menuItem4.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							menuDialog.dismiss();
							// Shares the whole meal using the year, month, week and canbie values
							// captured at bind time.
							showShareMenu(appConfig.getUid(), year, month, week, canbie, null, progressDialog);

						}
					});
					builder.setView(menuView);
					menuDialog = builder.create();
					menuDialog.show();
					DisplayMetrics dm = new DisplayMetrics();
					getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
					int screenWidth = dm.widthPixels;
					int screenheight = dm.heightPixels;
					// The size is set after show, once the dialog window exists; a 1080 by 1920
					// pixel screen gives an 864 by 1152 dialog.
					menuDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenheight * 0.6));

				}
			});

			return contentView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return mealContents.get(groupPosition).size();

		}

		@Override
		public Object getGroup(int groupPosition) {

			return groupTitles2.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupTitles2.size();
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		/**
		 * Group headers are reused without a holder, so the three views are looked up on every
		 * bind.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View contentView, ViewGroup parent) {
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.apl_groups, null);
			}
			TextView title = (TextView) contentView.findViewById(R.id.tv_aplgroups_name);
			TextView numTextView = (TextView) contentView.findViewById(R.id.tv_aplgroups_num);
			numTextView.setVisibility(View.GONE);
			// Only the shown text swaps 零食 for 加餐; groupTitles2 keeps the server wording.
			title.setText(groupTitles2.get(groupPosition).replace("零食", "加餐"));
			ImageView image = (ImageView) contentView.findViewById(R.id.iv_aplitem_next);
			Drawable background = image.getBackground();
			// The arrow's background follows state_expanded in place of the group indicator that
			// onActivityCreated turned off; the chat handler below is attached only when this
			// background exists.
			if (background != null) {
				if (isExpanded) {
					background.setState(new int[] { android.R.attr.state_enabled,android.R.attr.state_expanded });
				} else {
					background.setState(new int[] { android.R.attr.state_enabled });
				}
				if (fromChat) {
					// In chat mode the header asks for confirmation, then gathers the meal's mid,
					// date_id, canbie and picture into an Intent.
					contentView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Builder builder = new Builder(activity);
							builder.setMessage(R.string.share_collection_confirm)
									.setPositiveButton(R.string.confirm,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
														int which) {
													Intent data = new Intent();
													data.putExtra("mid", mids.get(groupPosition));
													data.putExtra("date_id",dateIds.get(groupPosition));
													data.putExtra("canbie",canbies.get(groupPosition));
													data.putExtra("picture",thumbPics.get(groupPosition));
													
												}
											}).setNegativeButton(R.string.cancel, null).show();
						}
					});
				}
			}

			return contentView;
		}

		@Override
		public boolean hasStableIds() {

			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

	}

	/**
	 * Stored in each child row's tag so that a reused row skips findViewById.
	 */
	public class ViewHolder {
		public TextView foodNameText;
		public TextView amountText;
		public TextView canbieText;
		public ImageView thumbImage;
	}

	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading, and later loads of
	 * the same URI appear at once. The URI list is static and synchronized, so it lasts as long as
	 * the class stays loaded.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		private static List<String> displayedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A load that yields no bitmap gets no animation and is not recorded.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					// 图片第一次显示动画
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}
}
