/*
 * Shows a pull-to-refresh list of posts fetched for the current user's uid, mixing weibo posts and
 * group ("og") topics. onActivityCreated reads the stored group index, builds the adapter and two
 * HTTP handlers, and then starts the first refresh. A refresh replaces the database rows cached
 * for that index and merges the new items into the shared items list. Loading more pages from the
 * last item's another2 value and appends the results. PtrlvAdapter renders rows from items and
 * lazily fetches a forwarded post's details into the item, while onActivityResult updates counts
 * or removes posts in both memory and the database.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.DateUtil;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@FLayout(layout = R.layout.weibo_mainpage)
public class AtPageWeiBoFragment extends FakeActionBarFragment {
	XListView listView;
	TextView loadingText;
	/**
	 * This is a zero-based index into items, taken as the list position minus one; position 0
	 * yields -1 and is ignored as a row without an item.
	 */
	int clickedPosition = 0;// 点击的位置
	private String lastMaxId = ""; // 加载更多时请求的起始标识，取自列表最后一条数据的 another2
	SharedPreferences bbsPrefs = null;
	/**
	 * Group index used to parse items and to scope the cached database rows. The 22 is replaced in
	 * onActivityCreated by the stored "weibo" value, which defaults to 0.
	 */
	int weiboIndex = 22;
	public PtrlvAdapter adapter = null;
	/**
	 * Shared by both handlers, the adapter and onActivityResult. It is re-sorted with
	 * Collections.sort after each merge, so BBSItem's natural order sets the display order, and
	 * its equals decides duplicates and lookups.
	 */
	public List<BBSItem> items = new ArrayList<BBSItem>();
	public LayoutInflater inflater = null;
	/**
	 * Both handlers are created in onActivityCreated; refresh and loadMore pass them to NetEngine,
	 * so neither may run before that.
	 */
	private AsyncHttpResponseHandler refreshHandler;
	private AsyncHttpResponseHandler loadMoreHandler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleText("@我的微博");

		weiboIndex = getActivity().getSharedPreferences("weibogroupindex", Activity.MODE_PRIVATE).getInt("weibo", 0);
		bbsPrefs = getActivity().getSharedPreferences("bbs_main", Activity.MODE_PRIVATE);
		inflater = getActivity().getLayoutInflater();
		adapter = new PtrlvAdapter(this);
		listView.setAdapter(adapter);
		loadMoreHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);

			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Called in onFinish so the load-more footer resets after both success and
				// failure.
				listView.stopLoadMore();

			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println("运行成功的数据是===" + content);
				if (content.equals("[null]") || "[]".equals(content)) {
					MyToast.toast(getActivity(), "没有更多数据", Toast.LENGTH_SHORT);
				}

				List<BBSItem> list = new ArrayList<BBSItem>();
				// If parsing throws, list stays the empty list, so nothing is appended and the
				// size check below turns load-more off.
				try {
					list = JSONUtils.parseBBSItemJson(content, bbsPrefs, weiboIndex, appConfig);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Appended without the contains check that refresh uses, then re-sorted so the new
				// items fall into order.
				items.addAll(list);

				Collections.sort(items);
				adapter.notifyDataSetChanged();
				// A page shorter than the 10 that loadMore requests ends paging; for example, 7
				// returned items disable further pull-to-load.
				if (list.size() < 10) {
					listView.setPullLoadEnable(false);
				}

			}

		};

		refreshHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println("请求失败" + content);
				// With nothing shown yet, the error replaces the empty list as text; otherwise the
				// existing items stay and only a toast appears.
				if (items.size() == 0) {
					loadingText.setVisibility(View.VISIBLE);
					loadingText.setText("哎呀，网络不给力，稍后再试试吧");
				} else {
					MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);

				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Stops the pull-down spinner whether the request succeeded or failed.
				listView.stopRefresh();

			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println("运行成功的数据是===" + content);
				// An empty reply leaves existing items untouched, and the "no data" text only
				// appears while the list is still empty.
				if (content.equals("[null]") || "[]".equals(content)) {
					if (items.size() == 0) {
						loadingText.setVisibility(View.VISIBLE);
						loadingText.setText("没有数据");
					}
				} else {
					loadingText.setVisibility(View.GONE);
					List<BBSItem> list = new ArrayList<BBSItem>();
					// If parsing throws, list stays empty. If a database call throws after
					// parsing, list keeps the parsed items and they are still merged below.
					try {
						list = JSONUtils.parseBBSItemJson(content, bbsPrefs, weiboIndex, appConfig);
						// The cache for this group index is replaced wholesale: every row with
						// this bbsindex is deleted, then each parsed item is inserted.
						DeleteBuilder<BBSItem, ?> deleteBuilder = ((MainActivity1) getActivity()).getDbHelper()
								.getRuntimeExceptionDao(BBSItem.class).deleteBuilder();
						deleteBuilder.where().eq("bbsindex", weiboIndex);
						deleteBuilder.delete();
						for (int i = 0; i < list.size(); i++) {
							((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(list.get(i));

						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// The refresh time is set even when parsing failed.
					listView.setRefreshTime(System.currentTimeMillis());
					// Only items not already present by equals are added, so repeated refreshes
					// merge rather than duplicate. Items the server no longer returns stay in the
					// list.
					for (int i = 0; i < list.size(); i++) {
						if (!items.contains(list.get(i))) {
							items.add(list.get(i));
						}

					}
					Collections.sort(items);
					adapter.notifyDataSetChanged();
					// Unlike loadMore, this checks the whole list: fewer than 10 items in total
					// disables load-more, and 10 or more re-enables it after an earlier disable.
					if (items.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
				}

			}

		};
		// Runs only after both handlers exist. The pull listener is attached afterwards, so this
		// first load is started directly rather than by a pull.
		refresh();
		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				refresh();// 刷新数据

			}

			@Override
			public void onLoadMore() {
				loadMore();

			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Row -1 and row items.size(), one past the last item, carry no item and are
				// ignored.
				clickedPosition = position - 1;
				if (clickedPosition == -1 || clickedPosition == items.size()) {
					return;
				}
				BBSItem bbsItem = items.get(position - 1);
				// Items flagged "weibo" open the weibo detail with the item under "bbs_item"; any
				// other flag opens the topic detail under "topic".
				if (bbsItem.pFlag.equals("weibo")) {
					WeiboInfoFragment fragment = new WeiboInfoFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("bbs_item", bbsItem);
					bundle.putString("type", "mainpageweibo");
					fragment.setArguments(bundle);
					showFragment(fragment);

				} else {
					TopicInfoFragment fragment = new TopicInfoFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("topic", bbsItem);
					fragment.setArguments(bundle);
					showFragment(fragment);

				}

			}
		});

	}

	/**
	 * 生成主页的AT列表
	 */
	protected final void refresh() {
		// Unlike loadMore, this passes a fixed "1" in place of lastMaxId and asks for 20 items.
		// Every refresh therefore repeats the same request and relies on the merge in
		// refreshHandler.
		NetEngine.getWeibo(appConfig.getUid() + "", "1", 20, 0, refreshHandler);
	}

	/**
	 * 请求更多数据的时候的调用
	 */
	protected final void loadMore() {
		// The cursor comes from the last item in sorted order, and items must not be empty.
		// another2 may be "id" or "id;extra", and only the part before ';' is sent; for example,
		// "8812;3" gives "8812". Any other number of parts leaves lastMaxId empty.
		String[] split = items.get(items.size() - 1).another2.split(";");
		lastMaxId = "";
		if (split.length == 1) {
			lastMaxId = split[0];
		} else if (split.length == 2) {
			lastMaxId = split[0];

		}
		// Asks for 10 items from lastMaxId with flag 1, and loadMoreHandler compares the reply
		// size against that 10.
		NetEngine.getWeibo(appConfig.getUid() + "", lastMaxId, 10, 1, loadMoreHandler);
	}

	// 下拉刷新，下拉加载更多

	final class PtrlvAdapter extends BaseAdapter {

		/**
		 * The adapter keeps no data of its own; it reads items, inflater and showFragment through
		 * this fragment reference.
		 */
		PtrlvAdapter(AtPageWeiBoFragment fragment) {
			this.fragment = fragment;

		}

		final AtPageWeiBoFragment fragment;

		private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();

		/**
		 * Marks items whose forwarded post is being fetched. Identity keys give each item object
		 * its own entry, so re-binding the same row does not start a second request. Entries are
		 * removed when the request finishes or fails to start.
		 */
		private final Map<BBSItem, Boolean> pendingForwards = new IdentityHashMap<BBSItem, Boolean>();

		public final int getCount() {
			return fragment.items.size();
		}

		/**
		 * Returns the position itself, not the BBSItem; callers that need the item must read
		 * fragment.items.
		 */
		public final Object getItem(int position) {
			return position;
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View view, ViewGroup parent) {
			// Reads the shared items list directly, so getCount and this lookup stay in step only
			// if each change to items is followed by notifyDataSetChanged, as the handlers do.
			final BBSItem item = fragment.items.get(position);

			View convertView = view;
			final ViewHolder holder;
			// Subviews are looked up once per inflated row and cached in the tag. Recycled rows
			// reuse them, so each branch below resets the visibility, text and listeners it
			// touches.
			if (convertView == null) {

				convertView = fragment.inflater.inflate(R.layout.bbs_item, null);
				holder = new ViewHolder();

				holder.weiboItemLayout = convertView.findViewById(R.id.wb_bbs_item);
				holder.ogItemLayout = convertView.findViewById(R.id.og_bbs_item);
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.ogTime = (TextView) convertView.findViewById(R.id.tv_time_name);
				holder.ogSource = (TextView) convertView.findViewById(R.id.tv_name_time);
				holder.ogPeople = (TextView) convertView.findViewById(R.id.tv_people);
				holder.ogImage = (ImageView) convertView.findViewById(R.id.og_imageView);
				holder.topicHead = (ImageView) convertView.findViewById(R.id.iv_topics_item);
				holder.sender = (TextView) convertView.findViewById(R.id.tv_sender);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.message = (TextView) convertView.findViewById(R.id.tv_message);
				holder.head = (ImageView) convertView.findViewById(R.id.iv_weibo_head);
				holder.bodyPic = (ImageView) convertView.findViewById(R.id.imageView);
				holder.forwardLayout = (RelativeLayout) convertView.findViewById(R.id.ll_forward);
				holder.forwardMessage = (TextView) convertView.findViewById(R.id.tv_forward_message);
				holder.forwardSender = (TextView) convertView.findViewById(R.id.tv_forward_sender);
				holder.forwardTime = (TextView) convertView.findViewById(R.id.tv_forward_time);
				holder.forwardPic = (ImageView) convertView.findViewById(R.id.iv_forward_imageView);
				holder.forwardHead = (ImageView) convertView.findViewById(R.id.iv_forward_head);
				holder.weiboTag = (TextView) convertView.findViewById(R.id.tv_weibo_canbie);
				holder.topicTag = (TextView) convertView.findViewById(R.id.tv_topic_canbie);
				holder.forwardTimes = (TextView) convertView.findViewById(R.id.tv_forward_times);
				holder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
				holder.topicMessage = (TextView) convertView.findViewById(R.id.tv_topic_message);
				holder.forwardButton = (LinearLayout) convertView.findViewById(R.id.ll_zhuanfa);
				holder.commentButton = (LinearLayout) convertView.findViewById(R.id.ll_pinglun);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Listeners are replaced on every bind so that they capture the current item rather
			// than the one the recycled row showed before.
			if (item.pFlag.equals("weibo")) {
				holder.forwardButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SendMessageFragment fragment2 = new SendMessageFragment();
						Bundle bundle = new Bundle();
						bundle.putString("type", "forward");
						bundle.putSerializable("bbsItem", item);
						fragment2.setArguments(bundle);
						fragment.showFragment(fragment2);
					}
				});
				// Opens the same send screen with type "forward", but passes only the post id
				// under "wid" instead of the whole item.
				holder.commentButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SendMessageFragment fragment2 = new SendMessageFragment();
						Bundle bundle = new Bundle();
						bundle.putString("type", "forward");
						bundle.putString("wid", item.pId);
						fragment2.setArguments(bundle);
						fragment.showFragment(fragment2);
					}
				});
				holder.weiboItemLayout.setVisibility(View.VISIBLE);
				holder.ogItemLayout.setVisibility(View.GONE);
				holder.sender.setText(item.pUserName + "");
				holder.forwardTimes.setText(item.forward_times);
				holder.commentCount.setText(item.comment_count);
				// pCreated holds seconds, and appending "000" turns it into milliseconds; for
				// example, "1400000000" becomes 1400000000000. A non-numeric value makes parseLong
				// throw.
				String timeAgoStr = DateUtil.formatTimeStampString(fragment.getActivity(), Long.parseLong(item.pCreated + "000"));
				holder.time.setText(timeAgoStr);
				if (item.pBodyMessage.trim().equals("")) {
					holder.message.setVisibility(View.GONE);
				} else {
					holder.message.setVisibility(View.VISIBLE);
					holder.message.setText(Html.fromHtml(item.pBodyMessage));
				}

				if (holder.head != null) {
					App.imageLoader.displayImage(item.pUserHead, holder.head, AsyncImageUtils.options, imageListener);
				}

				// 图片

				if (item.pBodyPic.equals("") || item.pBodyPic.equals("null")) {
					holder.bodyPic.setVisibility(View.GONE);
					holder.weiboTag.setVisibility(View.GONE);
				} else {
					holder.bodyPic.setEnabled(true);
					holder.bodyPic.setVisibility(View.VISIBLE);
					if (item.pBodyThumbPic != null) {
						App.imageLoader.displayImage(item.pBodyThumbPic, holder.bodyPic, AsyncImageUtils.options, imageListener);
					}
					holder.bodyPic.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
							intent.putExtra("url", item.pBodyPic);
							fragment.startActivity(intent);
						}
					});
					// The tag is hidden first and shown only for a recognised share type.
					// "daymeal" is tested before "meal" because it contains "meal" and would
					// otherwise get the meal label.
					holder.weiboTag.setVisibility(View.GONE);
					// 分享过来的
					if (item.pShareType.contains("food")) {
						holder.weiboTag.setVisibility(View.VISIBLE);
						holder.weiboTag.setText("(食物)");
					} else if (item.pShareType.contains("daymeal")) {
						holder.weiboTag.setVisibility(View.VISIBLE);
						holder.weiboTag.setText("(日食谱)");
					} else if (item.pShareType.contains("meal")) {
						holder.weiboTag.setVisibility(View.VISIBLE);
						String mealname = "";
						// A two-part value adds its second part to the label; for example,
						// "meal;2" appends "_2".
						if (item.pShareType.split(";").length == 2) {
							mealname = "_" + item.pShareType.split(";")[1];
						}
						holder.weiboTag.setText("(餐食谱" + mealname + ")");
					}

				}
				// Runs after the picture branch and can override it. A share type of "pa" or
				// "pa;x" forces the picture visible with a bundled drawable even when pBodyPic was
				// empty, and a click then opens the sport view instead of a URL.
				String shareType = item.pShareType;
				if (shareType.split(";").length == 2) {
					shareType = shareType.split(";")[0];
				}
				if ("pa".equals(shareType)) {
					holder.bodyPic.setVisibility(View.VISIBLE);
					holder.weiboTag.setVisibility(View.VISIBLE);
					holder.weiboTag.setText("(周运动)");
					holder.bodyPic.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));
					holder.bodyPic.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
							intent.putExtra("sport", true);
							fragment.startActivity(intent);
						}
					});
				}
				// 转发的
				holder.forwardLayout.setTag(item);
				// The text "null" in mForwardId means the post is not a forward.
				if (item.mForwardId.equals("null")) {
					holder.forwardLayout.setVisibility(View.GONE);
				} else {
					holder.forwardLayout.setVisibility(View.VISIBLE);

					// An empty mUserName means the forwarded post has not been fetched yet. The
					// forward area is blanked so a recycled row shows nothing stale while the
					// request runs.
					if (!item.mUserName.equals("")) {
						bindForwardView(holder, item);
					} else {
						holder.forwardSender.setText("");
						holder.forwardTime.setText("");
						holder.forwardMessage.setText("");
						holder.forwardHead.setImageDrawable(null);
						holder.forwardPic.setVisibility(View.GONE);
						// At most one request per item is in flight; binding the same item again
						// meanwhile just shows the blank area.
						if (!pendingForwards.containsKey(item)) {
						pendingForwards.put(item, Boolean.TRUE);
						try {
							// The reply is written into the item itself, so once mUserName is
							// filled, later binds take the bindForwardView path with no request.
							// If the reply lacks user_name, mUserName stays empty and the next
							// bind fetches again.
							NetEngine.getWeiboById(item.mForwardId, new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(JSONObject json) {
									super.onSuccess(json);
									try {
										if (json.has("photo_url")) {
											item.mBodyPic = json.getString("photo_url");
										}
										if (json.has("photo_thumb_url")) {
											item.mBodyThumbPic = json.getString("photo_thumb_url");
										}
										// A forwarded share copies its share fields, and with
										// share_flag "1" the shared picture replaces the photo.
										// mForwardId is replaced by the reply's sid. These keys
										// use getString, so any missing one throws JSONException,
										// which skips the remaining fields and the re-bind.
										if (json.has("sid")) {
											item.mForwardId = json.getString("sid");
											item.mShareFlag = json.getString("share_flag");
											item.mShareType = json.getString("share_type");
											item.mSharePic = json.getString("share_pic_url");
											item.mShareThumbPic = json.getString("share_pic_thumb_url");
											if (json.getString("share_flag").equals("1")) {
												item.mBodyPic = json.getString("share_pic_url");
												item.mBodyThumbPic = json.getString("share_pic_thumb_url");
											}

										}
										if (json.has("sender")) {
											item.mUserId = json.getString("sender");
										}
										if (json.has("user_name")) {
											item.mUserName = json.getString("user_name");
										}
										if (json.has("message")) {
											item.mBodyMessage = json.getString("message");
										}
										if (json.has("created")) {
											item.mCreated = json.getString("created");
										}
										if (json.has("user_pic")) {
											item.mUserHead = json.getString("user_pic");
										}
										// Binds only if the row still shows this item; otherwise
										// the data is picked up on that item's next getView.
										if (holder.forwardLayout.getTag() == item) {
											bindForwardView(holder, item);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFinish() {
									super.onFinish();
									// Clears the pending mark after success or failure, so a later
									// bind can retry while mUserName is still empty.
									pendingForwards.remove(item);
								}

							});

						} catch (Exception e) {
							// If starting the request throws, the mark is removed at once so a
							// later bind can try again.
							pendingForwards.remove(item);
							e.printStackTrace();
						}
						}

					}
				}

			} else if (item.pFlag.equals("og")) {
				// Group topic rows use the og layout with a title, group name and author in place
				// of the weibo layout.
				holder.weiboItemLayout.setVisibility(View.GONE);
				holder.ogItemLayout.setVisibility(View.VISIBLE);
				holder.title.setText(item.pTitle);

				String timeAgoStr = DateUtil.formatTimeStampString(fragment.getActivity(), Long.parseLong(item.pCreated + "000"));
				holder.ogTime.setText(timeAgoStr);

				if (item.pBodyMessage.equals("")) {
					holder.topicMessage.setVisibility(View.GONE);
				} else {
					holder.topicMessage.setVisibility(View.VISIBLE);
					holder.topicMessage.setText(item.pBodyMessage.toString());
				}

				holder.ogSource.setText("来自：小组[ " + item.pGroupName + "]");
				holder.ogPeople.setText(item.pUserName);
				if (item.pUserHead != null) {
					App.imageLoader.displayImage(item.pUserHead, holder.topicHead, AsyncImageUtils.options, imageListener);
				}
				// pShareFlag "1" marks a shared topic. "pa" is matched with contains, unlike the
				// exact match in the weibo branch, and shows the sport drawable; other types show
				// the thumbnail plus a food or meal label.
				if (item.pShareFlag.equals("1")) {
					holder.ogImage.setVisibility(View.VISIBLE);
					holder.topicTag.setVisibility(View.VISIBLE);
					if (item.pShareType.contains("pa")) {
						holder.ogImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));
						holder.ogImage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
								intent.putExtra("sport", true);
								fragment.startActivity(intent);
							}
						});
						holder.topicTag.setText("(周运动)");

					} else {
						if (item.pBodyThumbPic != null) {
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.ogImage, AsyncImageUtils.options, imageListener);
						}
						holder.ogImage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								fragment.startActivity(intent);
							}
						});
						holder.topicTag.setVisibility(View.GONE);
						if (item.pShareType.contains("food")) {
							holder.topicTag.setVisibility(View.VISIBLE);
							holder.topicTag.setText("(食物)");
						} else if (item.pShareType.contains("daymeal")) {
							holder.topicTag.setVisibility(View.VISIBLE);
							holder.topicTag.setText("(日食谱)");
						} else if (item.pShareType.contains("meal")) {
							holder.topicTag.setVisibility(View.VISIBLE);
							String mealname = "";
							if (item.pShareType.split(";").length == 2) {
								mealname = "_" + item.pShareType.split(";")[1];
							}
							holder.topicTag.setText("(餐食谱" + mealname + ")");
						}
					}
				} else {
					// For non-shared topics, the tag and image are hidden first and the image
					// comes back only when pBodyPic holds a real value.
					holder.topicTag.setVisibility(View.GONE);
					holder.ogImage.setVisibility(View.GONE);
					if (!item.pBodyPic.equals("") && !item.pBodyPic.equals("null")) {
						holder.ogImage.setEnabled(true);
						holder.ogImage.setVisibility(View.VISIBLE);
						if (item.pBodyThumbPic != null) {
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.ogImage, AsyncImageUtils.options, imageListener);
						}
						holder.ogImage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								fragment.startActivity(intent);

							}
						});

					}
				}

			}
			return convertView;
		}

		/**
		 * Fills the forward area from the m-prefixed fields, either directly when they are already
		 * filled or from the fetch callback. mCreated must be seconds as digits, like pCreated.
		 * Unlike the other images, the head path is prefixed with NetEngine.serverHost, so
		 * mUserHead is treated as a path on that host.
		 */
		final void bindForwardView(ViewHolder holder, final BBSItem item) {
			holder.forwardSender.setText(item.mUserName);

			String timeAgoStr = DateUtil.formatTimeStampString(fragment.getActivity(), Long.parseLong(item.mCreated + "000"));
			holder.forwardTime.setText(timeAgoStr);

			holder.forwardMessage.setText(Html.fromHtml(item.mBodyMessage));
			if (item.mUserHead != null) {
				App.imageLoader.displayImage(NetEngine.serverHost + item.mUserHead, holder.forwardHead, AsyncImageUtils.options, imageListener);
			}

			String shareType = item.mShareType;
			// "pa" is checked before the picture URL, so a sport share shows the drawable even
			// when mBodyPic is set.
			if ("pa".equals(shareType)) {
				holder.forwardPic.setVisibility(View.VISIBLE);
				holder.forwardPic.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));
				holder.forwardPic.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
						intent.putExtra("sport", true);
						fragment.startActivity(intent);
					}
				});
			} else if (item.mBodyPic.equals("") || item.mBodyPic.equals("null")) {
				holder.forwardPic.setVisibility(View.GONE);
			} else {
				holder.forwardPic.setVisibility(View.VISIBLE);
				if (item.mBodyThumbPic != null) {
					App.imageLoader.displayImage(item.mBodyThumbPic, holder.forwardPic, AsyncImageUtils.options, imageListener);
				}
				holder.forwardPic.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
						intent.putExtra("url", item.mBodyPic);
						fragment.startActivity(intent);
					}
				});
			}

		}

	}

	/**
	 * On RESULT_OK, the returned "bbsid" is wrapped in a probe BBSItem with flag "weibo", and
	 * indexOf finds the match according to BBSItem.equals. Code 199 adds one to the forward count,
	 * 198 adds one to the comment count, and 200 removes the post, each in memory and in the
	 * database row with that pId and flag.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			String bbsid = data.getStringExtra("bbsid");
			BBSItem bbsItem = new BBSItem();
			bbsItem.pFlag = "weibo";
			bbsItem.pId = bbsid;
			switch (requestCode) {
			case 199:// 转发
				int indexOf = items.indexOf(bbsItem);
				if (indexOf != -1) {

					// Counts are stored as strings, so "4" becomes "5". A non-numeric count makes
					// parseInt throw.
					String count = (Integer.parseInt(items.get(indexOf).forward_times) + 1) + "";
					items.get(indexOf).forward_times = count;
					try {
						UpdateBuilder<BBSItem, ?> updateBuilder = ((MainActivity1) getActivity()).getDbHelper()
								.getRuntimeExceptionDao(BBSItem.class).updateBuilder();
						Where<BBSItem, ?> where = updateBuilder.where();
						where.eq("pId", bbsid);
						where.and();
						where.eq("pFlag", "weibo");
						// If the database update throws SQLException, the error is only printed
						// and the in-memory count keeps its new value.
						updateBuilder.updateColumnValue("forward_times", count);
						updateBuilder.update();

					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();

				}

				break;
			case 198:// 评论
				int indexOf2 = items.indexOf(bbsItem);
				if (indexOf2 != -1) {

					String count = (Integer.parseInt(items.get(indexOf2).comment_count) + 1) + "";
					items.get(indexOf2).comment_count = count;
					try {
						UpdateBuilder<BBSItem, ?> updateBuilder = ((MainActivity1) getActivity()).getDbHelper()
								.getRuntimeExceptionDao(BBSItem.class).updateBuilder();
						Where<BBSItem, ?> where = updateBuilder.where();
						where.eq("pId", bbsid);
						where.and();
						where.eq("pFlag", "weibo");
						updateBuilder.updateColumnValue("comment_count", count);
						updateBuilder.update();

					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();

				}
				break;
			case 200:
				int indexOf3 = items.indexOf(bbsItem);
				if (indexOf3 != -1) {
					// remove also uses equals, so it drops the first item that matches the probe.
					items.remove(bbsItem);
					try {
						DeleteBuilder<BBSItem, ?> deleteBuilder = ((MainActivity1) getActivity()).getDbHelper()
								.getRuntimeExceptionDao(BBSItem.class).deleteBuilder();
						Where<BBSItem, ?> where = deleteBuilder.where();
						where.eq("pId", bbsid);
						where.and();
						where.eq("pFlag", "weibo");
						deleteBuilder.delete();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
				}

				break;

			default:
				break;
			}
		}

	}

	/**
	 * Caches one row's subviews. Both the weibo and og layouts live in the same inflated row and
	 * are toggled by visibility, so one holder serves either kind.
	 */
	static class ViewHolder {
		View weiboItemLayout, ogItemLayout;
		TextView title;
		ImageView ogImage;
		TextView ogTime;
		TextView ogSource;
		TextView ogPeople;
		TextView sender, time, forwardTimes, commentCount, message;
		ImageView head, bodyPic;
		RelativeLayout forwardLayout;
		TextView forwardSender, forwardTime, forwardMessage;
		ImageView forwardHead, forwardPic;
		ImageView topicHead;
		TextView weiboTag, topicTag, topicMessage;
		LinearLayout forwardButton, commentButton;

	}

}
