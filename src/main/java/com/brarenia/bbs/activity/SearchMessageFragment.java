/*
 * Shows a search screen that sends a keyword to the server for one of two result types, pages
 * through the results in an XListView and opens the result the user taps. onActivityCreated wires
 * the views the injector filled in. The search/cancel button calls startSearch, which clears the
 * shared items list and calls searchFirstPage; the list's load-more callback calls loadMore, which
 * requests the page after the last item's timeline value. Both network callbacks write into items
 * and notify PtrlvAdapter. The adapter reads items and inflater straight from the fragment and
 * draws each BBSItem as a weibo post or an og group entry, chosen by its pFlag. The loadingMore
 * flag and the loading animation's running state stop the load-more path and the retry tap from
 * starting a second request while one runs.
 */
package com.brarenia.bbs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.adapter.SpinnerAdapter;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fragment.WeiboInfoFragment;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.util.AsyncImageUtils;

/**
 * 搜索的fragment 一个搜索按钮 一个类型选择列表 
 * 一个搜索List里面的数据添加在上次List的最后 点击listitem去跳转
 */
@FLayout(layout=R.layout.weibo_search)
@FTitle(titleRes=R.string.title_community_search)
public class SearchMessageFragment extends FakeActionBarFragment {

	XListView weiboListView;
	ImageView loadingImage;
	TextView loadingText;
	TextView typeButton;

	EditText searchInput;

	ImageButton clearButton;
	TextView searchButton;

	LinearLayout anchorLayout;

	/**
	 * Created in onActivityCreated. Until then this field and items are null, so no search or load
	 * may run before that point.
	 */
	PtrlvAdapter adapter = null;
	/**
	 * A single list shared with PtrlvAdapter, whose row count is this list's size. The first page
	 * inserts at its front, loadMore appends and re-sorts, and startSearch clears it.
	 */
	List<BBSItem> items = null;
	LayoutInflater inflater = null;
	/**
	 * True from the load-more callback until loadMore's request finishes. A second load-more in
	 * that window only shows a toast.
	 */
	Boolean loadingMore = false;
	/**
	 * Index into typeLabels and typeValues for the chosen type. It is also passed to
	 * SpinnerAdapter to mark the current row.
	 */
	int selectedType = 0;

	AnimationDrawable loadingAnimation = null;

	/**
	 * Trimmed text of the last accepted search. loadMore reuses it, so later pages match the first
	 * page even if the input has changed since.
	 */
	private String keyword = "";

	/**
	 * Type string sent with each request. It also decides which ';'-separated part of the last
	 * item's another2 loadMore reads.
	 */
	String searchType = "weibo";

	/**
	 * Opened in onActivityCreated and handed, with appConfig, to JSONUtils.parseBBSItemJson for
	 * every response.
	 */
	public SharedPreferences searchPrefs;

	/**
	 * Parallel to typeLabels, so one popup position picks both values. For example, position 1
	 * gives the label "好友" and the searchType "topic".
	 */
	String[] typeValues = { "weibo", "topic" };

	String[] typeLabels = { "微博", "好友" };

	/**
	 * Turns a timestamp string in seconds into "MM-dd HH:mm" text. It appends three zeros to get
	 * milliseconds, so "90" becomes 90000 ms. Null or non-numeric input makes parseLong throw; the
	 * exception is caught and printed, and the result is then the empty string.
	 */
	public static String formatTime(String time) {

		String res = "";

		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

		try {

			String to_time = time + "000";

			long t = Long.parseLong(to_time);

			Date d1 = new Date(t);

			res = formatter.format(d1);

		} catch (Exception e) {

			e.printStackTrace();

		}
		return res;

	}

	/**
	 * 第一页拉取数据
	 */
	public final void searchFirstPage() {

		// Requests the first page, passing the literal arguments "10" and "1" and an empty
		// timeline, for the current searchType and keyword. The callbacks use the fragment's
		// views, so those views must still be bound when the response arrives.
		NetEngine.searchWeiboOrTopic(searchType, "10", keyword, "1", "",
				new AsyncHttpResponseHandler() {

					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);

						// The toast appears only when the loading text is hidden, that is, once
						// results are already on screen. Otherwise the loading text itself shows
						// the error, and a tap on it retries.
						if (loadingText.getVisibility() != View.VISIBLE)
							MyToast.toast(getActivity(), "刷新失败,请检查网络", Toast.LENGTH_SHORT);
						loadingText.setText("网络异常，点击重新获取...");
						loadingAnimation.stop();

					}

					public void onFinish() {
						super.onFinish();
					}

					public void onStart() {
						super.onStart();
						loadingText.setText("正在拉取数据,请稍候... ");
						loadingAnimation.start();
					}

					public void onSuccess(String content) {
						super.onSuccess(content);

						try {

							List<BBSItem> netWork = JSONUtils
									.parseBBSItemJson(content,
											searchPrefs, appConfig);

							
							// Drops parsed items that equal items already listed, so a repeated
							// response adds nothing. mNewItemCount then counts only the new ones.
							netWork.removeAll(items);

							int mNewItemCount = netWork.size();

							if (netWork.size() != 0) {
								// New items go to the front of the list, ahead of anything already
								// shown.
								items.addAll(0, netWork);
								adapter.notifyDataSetChanged();
							}

							if(mNewItemCount!=0){

								adapter.notifyDataSetChanged();
								// Paging is switched on only after a first page has delivered
								// items. loadMore reads the last item, so it needs items to be
								// non-empty.
								weiboListView.setPullLoadEnable(true);

							}else{
								if (loadingText.getVisibility() != View.VISIBLE)
									MyToast.toast(getActivity(), "没有新信息", Toast.LENGTH_SHORT);
							}

						} catch (Exception e) {
							e.printStackTrace();

							// A parse failure is reported to the user the same way as a network
							// failure.
							if (loadingText.getVisibility() != View.VISIBLE)
								MyToast.toast(getActivity(), "刷新失败,请检查网络", Toast.LENGTH_SHORT);
							loadingText.setText("网络异常，点击重新获取...");
						}

						// The animation stops on every success path, which also lets a tap on the
						// loading text start a retry.
						loadingAnimation.stop();

						// The placeholder is swapped for the list only when items is non-empty. An
						// empty result leaves the loading text showing.
						if (items.size() != 0) {
							loadingImage.setVisibility(View.GONE);
							loadingText.setVisibility(View.GONE);
							weiboListView.setVisibility(View.VISIBLE);
						}
					}

				});

	}

	/**
	 * Takes the paging key from the last item's another2, a ';'-separated string. For "weibo" it
	 * uses the first part, and for any other type the second part. With another2 "a;b", weibo
	 * sends "a" and topic sends "b". It requires items to be non-empty and, for non-weibo types,
	 * another2 to have at least two parts.
	 */
	public final void loadMore() {

		String timeline = "";

		// 判断搜索微博还是好友

		if (searchType.equals("weibo")) {

			// 用字符串分析取出正确时间戳
			timeline = items.get(items.size() - 1).another2.split(";")[0];

		} else {

			System.out.println("type=" + searchType + ",++"
					+ items.get(items.size() - 1).another2.split(";").length
					+ ",,+="
					+ items.get(items.size() - 1).another2.split(";")[0]);

			// 0 代表微博 1是好友
			timeline = items.get(items.size() - 1).another2.split(";")[1];
		}

		NetEngine.searchWeiboOrTopic(searchType, "10", keyword, "1", timeline,
				new AsyncHttpResponseHandler() {

					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);

						MyToast.toast(getActivity(), "获取更多失败,请检查网络", Toast.LENGTH_SHORT);

					}

					public void onFinish() {
						super.onFinish();
						// onFinish runs after both success and failure, so the guard clears and
						// the animation stops either way.
						loadingMore = false;
						loadingAnimation.stop();
						loadingText.setText("点击输入更多");
					}

					public void onStart() {
						super.onStart();
						loadingText.setText("正在拉取数据,请稍候... ");
						loadingAnimation.start();
					}

					public void onSuccess(String content) {
						super.onSuccess(content);

						try {

							List<BBSItem> infos = JSONUtils
									.parseBBSItemJson(content,
											searchPrefs, appConfig);

							// 判断是否是最后一页
							if (infos.size() == 0) {

								MyToast.toast(getActivity(),
										"没有更多数据", Toast.LENGTH_SHORT);

								return;
							}

							items.addAll(infos);

							

							// 所有数据排一下序

							Collections.sort(items);

							adapter.notifyDataSetChanged();

							MyToast.toast(getActivity(), "获取更多成功", Toast.LENGTH_SHORT);

						} catch (Exception e) {

							MyToast.toast(getActivity(), "获取更多失败,请检查网络", Toast.LENGTH_SHORT);

							e.printStackTrace();
						}

					}

				});

	}

	/**
	 * Whitespace-only input is rejected with a toast. Otherwise the list is emptied and redrawn
	 * before the request, so old results never mix with the new search.
	 */
	public final void startSearch() {

		if (searchInput.getText().toString().trim().equals("")) {

			MyToast.toast(getActivity(), "关键字不能为空", Toast.LENGTH_SHORT);

		} else {

			items.clear();
			adapter.notifyDataSetChanged();

			keyword = searchInput.getText().toString().trim();

			weiboListView.setPullLoadEnable(false);// 搜索的时候 还没有点也加载更多
			searchFirstPage();

		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after the injector has filled the view fields, and every listener below reads those
		// fields. items, adapter, inflater and loadingAnimation are created here, and the list
		// receives its adapter only after that.
		super.onActivityCreated(savedInstanceState);

		typeButton.setText("微博");
		searchPrefs = getActivity().getSharedPreferences("bbs_search",Context.MODE_PRIVATE);
		// The loading image's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		float scale = getResources().getDisplayMetrics().density;
		inflater = getActivity().getLayoutInflater();

		// The list is created before the adapter because the adapter's getCount reads it.
		items = new ArrayList<BBSItem>();

		adapter = new PtrlvAdapter(this);

		loadingText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A tap retries only while the loading animation is stopped, so a request is not
				// started twice.
				if (!loadingAnimation.isRunning()) {
					loadingImage.setVisibility(View.VISIBLE);
					searchFirstPage();
				}
			}
		});
		// Both pull gestures start off. Pull-load is switched on only after a first page brings in
		// items.
		weiboListView.setPullRefreshEnable(false);
		weiboListView.setPullLoadEnable(false);
		weiboListView.setAdapter(adapter);

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// The button label carries the mode: non-empty input makes it a search button and
				// empty input makes it a cancel button. The click handler below branches on that
				// label.
				if (s.length() > 0) {

					searchButton.setText("搜索");
					clearButton.setVisibility(View.VISIBLE);

				} else {

					searchButton.setText("取消");
					clearButton.setVisibility(View.GONE);

				}

			}
		});

		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Setting the text already fires afterTextChanged with an empty value, so the two
				// lines after it set the same state again.
				searchInput.setText("");
				searchButton.setText("取消");
				clearButton.setVisibility(View.GONE);

			}
		});

		typeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A new popup and a new adapter are built on every tap, marked with the current
				// selectedType.
				View loginView = LayoutInflater.from(getActivity()).inflate(
						R.layout.poplist, null);

				final PopupWindow window = new PopupWindow(loginView,
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						true);

				ListView listView = (ListView) loginView
						.findViewById(R.id.pop_list);

				final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(
						typeLabels, getActivity(), selectedType);

				listView.setAdapter(spinnerAdapter);

				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {

						spinnerAdapter.getView(selectedType, arg1, null)
								.findViewById(R.id.spinner_img1)
								.setVisibility(View.INVISIBLE);

						spinnerAdapter.getView(position, arg1, null)
								.findViewById(R.id.spinner_img1)
								.setVisibility(View.VISIBLE);

						// The label, the index and the request type change together, so the next
						// search and loadMore use the new type. Results already listed are kept.
						typeButton.setText(typeLabels[position]);

						selectedType = position;
						searchType = typeValues[position];
						window.dismiss();

					}
				});

				window.setTouchable(true);

				window.setTouchInterceptor(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// Returning false lets every touch go on to the popup's own handling.
						return false;
					}
				});
				window.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yueyou_bg));

				// Shows the popup below anchorLayout, offset 5 pixels down.
				window.showAsDropDown(anchorLayout, 0, 5);
			}

		});

		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Acts on the label set by the text watcher: "取消" leaves the screen and "搜索"
				// starts a search. Any other label does nothing.
				if (searchButton.getText().toString().equals("取消")) {

					goBack();

				} else if (searchButton.getText().toString().equals("搜索")) {

					startSearch();
				}
			}

		});

		weiboListView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {

				// Only one load-more request runs at a time. loadMore's onFinish clears the flag.
				if (loadingMore == false) {
					loadingMore = true;
					loadMore();

				} else {

					MyToast.toast(getActivity(), "正在加载更多...", Toast.LENGTH_SHORT);
				}

			}
		});

		weiboListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View arg1,
					int position, long arg3) {

				// List positions run one ahead of items, so position 1 maps to items[0].
				final Serializable si = items.get(position-1);

				// A "weibo" item opens in a fragment inside this screen. Every other flag opens
				// TopicInfoActivity, with the item under "topic" inside the "data" bundle.
				if(((BBSItem) si).pFlag.equals("weibo")){
					
					WeiboInfoFragment fragment=new WeiboInfoFragment();
					Bundle arg=new Bundle();
					arg.putSerializable("bbs_item",si);
					arg.putString("type", "mainpageweibo");//微博页面出入参数
					fragment.setArguments(arg);
					showFragment(fragment);
				}
				else {
		
					
					Intent intent=new Intent(getActivity(), TopicInfoActivity.class);
					Bundle arg=new Bundle();
					arg.putSerializable("topic",si);
					arg.putString("mainpageweibo", "type");
					intent.putExtra("data", arg);
					startActivity(intent);
				}
				
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On an OK result for request code 111, only the list is redrawn; no data is reloaded.
		if (requestCode == 111) {

			if (resultCode == Activity.RESULT_OK) {

				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Reads the fragment's items and inflater directly, so every change to items must be followed
	 * by notifyDataSetChanged, as the fragment's callbacks do.
	 */
	static final class PtrlvAdapter extends BaseAdapter {

		private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();
		final  SearchMessageFragment fragment;

		PtrlvAdapter(SearchMessageFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public int getCount() {

			return fragment.items.size();
		}

		@Override
		public Object getItem(int arg0) {

			// Returns the position itself, not the item. The item click handler indexes items
			// itself instead.
			return arg0;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final BBSItem item = fragment.items.get(position);

			ViewHolder holder = null;
			// Each row is inflated once and then reused. The holder stored as the row's tag keeps
			// the child views already looked up, so a recycled row skips findViewById.
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.bbs_item11, null);

				holder = new ViewHolder(fragment);

				holder.weiboLayout = convertView.findViewById(R.id.wb_bbs_item);
				holder.forwardOgLayout = convertView.findViewById(R.id.og_bbs_item);

				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_title);

				holder.ogTimeText = (TextView) convertView
						.findViewById(R.id.tv_time_name);

				holder.ogNameText = (TextView) convertView
						.findViewById(R.id.tv_name_time);

				holder.ogPeopleText = (TextView) convertView
						.findViewById(R.id.tv_people);

				holder.ogImage = (ImageView) convertView
						.findViewById(R.id.og_imageView);

				holder.senderText = (TextView) convertView
						.findViewById(R.id.tv_sender);

				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);

				holder.messageText = (TextView) convertView
						.findViewById(R.id.tv_message);

				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_weibo_head);

				holder.pictureImage = (ImageView) convertView
						.findViewById(R.id.imageView);

				holder.forwardLayout = (RelativeLayout) convertView
						.findViewById(R.id.ll_forward);

				holder.forwardMessageText = (TextView) convertView
						.findViewById(R.id.tv_forward_message);

				holder.forwardSenderText = (TextView) convertView
						.findViewById(R.id.tv_forward_sender);

				holder.forwardTimeText = (TextView) convertView
						.findViewById(R.id.tv_forward_time);

				holder.forwardPictureImage = (ImageView) convertView
						.findViewById(R.id.iv_forward_imageView);

				holder.forwardHeadImage = (ImageView) convertView
						.findViewById(R.id.iv_forward_head);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// pFlag picks the layout: "weibo" shows the post part and "og" shows the group part,
			// and each branch hides the other part.
			if (item.pFlag.equals("weibo")) {

				holder.weiboLayout.setVisibility(View.VISIBLE);

				holder.forwardOgLayout.setVisibility(View.GONE);

				holder.senderText.setText(item.pUserName + "");

				// pCreated holds seconds, and appending "000" gives milliseconds. For example,
				// "60" becomes 60000, shown as time relative to now.
				holder.timeText
						.setText(DateUtils.getRelativeTimeSpanString(Long
								.parseLong(item.pCreated + "000")));

				holder.messageText.setText(Html.fromHtml(item.pBodyMessage));

				if (item.pUserHead != null) {

					App.imageLoader.displayImage(item.pUserHead, holder.headImage,
							AsyncImageUtils.options, imageListener);
				} else {

					App.imageLoader.displayImage(null, holder.headImage,
							AsyncImageUtils.options, imageListener);
				}

				// A picture shows only when pBodyPic is neither empty nor the text "null". The
				// thumbnail is displayed, and a tap opens the full pBodyPic.
				if ((!(item.pBodyPic.equals(""))) &&(!(item.pBodyPic.equals("null")))) {

					holder.pictureImage.setEnabled(true);

					holder.pictureImage.setVisibility(ImageView.VISIBLE);

					if (item.pBodyThumbPic != null) {

						App.imageLoader.displayImage(item.pBodyThumbPic, holder.pictureImage,
								AsyncImageUtils.options, imageListener);
					} else {

						App.imageLoader.displayImage(null, holder.pictureImage,
								AsyncImageUtils.options, imageListener);
					}

					holder.pictureImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							Intent intent = new Intent(fragment.getActivity(),
									PictureShowActivity.class);
							intent.putExtra("url",item.pBodyPic);
							fragment.startActivity(intent);
						}
					});
				} else {

					holder.pictureImage.setVisibility(ImageView.GONE);
				}

				// A "pa" share type replaces the picture with a fixed drawable. A tap on it opens
				// PictureShowActivity with the "sport" extra instead of a url.
				if("pa".equals(item.pShareType))
				{
					holder.pictureImage.setVisibility(ImageView.VISIBLE);
					holder.pictureImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),R.drawable.sharepa));
					holder.pictureImage.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(fragment.getActivity(),
									PictureShowActivity.class);
							intent.putExtra("sport",true);
							fragment.startActivity(intent);
						}});
				}

				// The forwarded block is hidden when mForwardId is the text "null". Otherwise it
				// is filled from the m-prefixed fields of the same item.
				if (item.mForwardId.equals("null")) {

					holder.forwardLayout
							.setVisibility(View.GONE);
				} else {

					holder.forwardLayout
							.setVisibility(View.VISIBLE);

					holder.forwardSenderText.setText(item.mUserName);

					holder.forwardTimeText
							.setText(DateUtils
									.getRelativeTimeSpanString(Long
											.parseLong(item.mCreated + "000")));

					holder.forwardMessageText.setText(Html.fromHtml(item.mBodyMessage));

					if (item.mUserHead != null) {

						// The forwarded author's head is loaded from NetEngine.serverHost followed
						// by mUserHead, while the poster's head URL is used as given.
						App.imageLoader.displayImage(
								NetEngine.serverHost + item.mUserHead,
								holder.forwardHeadImage, AsyncImageUtils.options,
								imageListener);
					}

					if ((!(item.mBodyPic.equals(""))) &&(!(item.mBodyPic.equals("null")))) {

						holder.forwardPictureImage
								.setVisibility(ImageView.VISIBLE);

						if (item.mBodyThumbPic != null) {

							App.imageLoader.displayImage(item.mBodyThumbPic,
									holder.forwardPictureImage,
									AsyncImageUtils.options, imageListener);
						}
						holder.forwardPictureImage
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {

										Intent intent = new Intent(fragment
												.getActivity(),
												PictureShowActivity.class);
										intent.putExtra("url",item.mBodyPic);
										fragment.startActivity(intent);

									}
								});

					} else {


						holder.forwardPictureImage
								.setVisibility(ImageView.GONE);
					}

					if("pa".equals(item.mShareType))
					{
						holder.forwardPictureImage
								.setVisibility(ImageView.VISIBLE);
						holder.forwardPictureImage
								.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));
						holder.forwardPictureImage
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										Intent intent = new Intent(fragment.getActivity(),
												PictureShowActivity.class);
										intent.putExtra("sport",true);
										fragment.startActivity(intent);
									}});
					}

				}

			} else if (item.pFlag.equals("og")) {

				holder.weiboLayout.setVisibility(View.GONE);

				holder.forwardOgLayout.setVisibility(View.VISIBLE);

				SearchMessageFragment.formatTime(item.pCreated);

				holder.titleText.setText(item.pTitle);

				holder.ogTimeText.setText(DateUtils
						.getRelativeTimeSpanString(Long.parseLong(item.pCreated
								+ "000")));

				holder.ogNameText.setText("[ " + item.pGroupName + "]");

				holder.ogPeopleText.setText(item.pUserName);

				// The group image shows only when pShareFlag is "1". A "pa" share type then gets
				// the fixed drawable; otherwise the thumbnail shows, and a tap opens pBodyPic.
				if ((item.pShareFlag).equals("1")) {
					holder.ogImage.setVisibility(View.VISIBLE);
					if("pa".equals(item.pShareType))
					{
						holder.ogImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),R.drawable.sharepa));

						holder.ogImage.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(fragment.getActivity(),
										PictureShowActivity.class);
								intent.putExtra("sport",true);
								fragment.startActivity(intent);

							}
						});

					}else{
						if (item.pBodyThumbPic != null) {
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.ogImage,
									AsyncImageUtils.options, imageListener);
						}
						// 此时的url是大图的url
						holder.ogImage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {

								Intent intent = new Intent(fragment.getActivity(),
										PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								fragment.startActivity(intent);

							}
						});
					}
				} else {
					holder.ogImage.setVisibility(View.GONE);
				}

			}

			return convertView;
		}

	}

	/**
	 * Holds the child views of one inflated row and lives in that row's tag. The og fields serve
	 * group entries, and the rest serve weibo posts and their forwarded part.
	 */
	static class ViewHolder {

		View forwardOgLayout;
		TextView titleText;// 标题
		TextView ogTimeText; // 时间
		TextView ogNameText; // 群名称
		TextView ogPeopleText; // 群用户姓名
		ImageView ogImage; // 群图片

		View weiboLayout;
		TextView senderText; // 发件人
		TextView timeText; // 时间

		TextView messageText; // 内容
		ImageView headImage; // 头像 //自己的

		ImageView pictureImage;// 图片

		RelativeLayout forwardLayout; // 转发的内容

		TextView forwardSenderText;// 转发微博发件人
		TextView forwardTimeText;// 转发微博发件人发送时间
		TextView forwardMessageText; // 转发的微博内容
		ImageView forwardHeadImage; // 转发微博头像
		ImageView forwardPictureImage;// 转发微博的图片

		ViewHolder(SearchMessageFragment fragment) {
		}
	}
}
