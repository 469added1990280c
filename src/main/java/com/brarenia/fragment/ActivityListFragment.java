/*
 * A fragment showing a pull-to-refresh list of BBSItem entries for one of six sections, chosen by
 * bbsIndex (0 to 5). init creates one list per section and fills the current one from the database
 * rows whose bbsindex matches. It points items at that list, attaches the adapter and wires the
 * refresh, load-more and click listeners; restoreOrFetch then either requests a first page or
 * saves paging cursors. fetchPage replaces that section's database rows with a fresh first page
 * and merges it into items, while loadMore asks for the page after the last item and passes the
 * result to pageHandler, which appends and sorts it. onActivityResult applies comment, forward and
 * delete results to the lists and the database.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 页面控制器：首页
 */
@FLayout(layout = R.layout.weibo_mainpage)
public class ActivityListFragment extends BaseWeiBoFragment {

	/**
	 * Bound by the generated injector; it is the pull-to-refresh list, and its header and footer
	 * take list positions outside items.
	 */
	XListView lv_weibos;
	/**
	 * Status line for the empty list: it shows loading, no-data and network-failure messages, and
	 * it is hidden once data arrives.
	 */
	TextView tv_Loading;
	/**
	 * Picks the section: it indexes itemLists, selects the switch case in fetchPage and loadMore,
	 * and is the value matched against the bbsindex column.
	 */
	protected int bbsIndex;
	/**
	 * One cached list per section, indexed 0 to 5; init builds a new array each time it runs.
	 */
	private List<BBSItem>[] itemLists;
	/**
	 * Shared response handler for every load-more request; init creates it, so loadMore relies on
	 * init having run.
	 */
	private AsyncHttpResponseHandler pageHandler;
	/**
	 * The clicked list position minus one, so position 0 maps to -1 and position 1 maps to the
	 * first entry of items.
	 */
	int selectedIndex = 0;
	/**
	 * Paging cursor parts that loadMore takes from the last item's another2 and sends with the
	 * next-page request.
	 */
	private String wbId = "";
	private String ogId = "";

	/**
	 * Preferences file "bbs_main"; it is passed to the JSON parser and holds the per-section
	 * cursors saved by restoreOrFetch.
	 */
	SharedPreferences prefs = null;
	// 防止重复加载更多
	boolean loadingMore = false;
	/**
	 * 删除列表里所有的该元素
	 * 
	 * @param item
	 */
	private void removeItem(BBSItem item) {
		// indexOf and remove match entries through BBSItem.equals, and remove drops only the first
		// equal entry in each of the six lists.
		for (int i = 0; i < 6; i++) {
			if (itemLists[i].indexOf(item) != -1)
				itemLists[i].remove(item);
		}

	}

	/**
	 * 更新 评论数目
	 * 
	 * @param item
	 * @param comment_count
	 */
	private void setCommentCount(BBSItem item, String comment_count) {
		// Updates the first equal entry in each section's list, so a post shown in several
		// sections gets the same new count everywhere.
		for (int i = 0; i < 6; i++) {
			int indexOf = itemLists[i].indexOf(item);
			if (indexOf != -1)
				itemLists[i].get(indexOf).comment_count = comment_count;
		}
	}

	@SuppressWarnings("unchecked")
	private void init() {
		itemLists = new List[6];
		for (int i = 0; i < 6; i++) {
			itemLists[i] = new ArrayList<BBSItem>();
		}
		// Private preferences; they must exist before restoreOrFetch or the handlers run, since
		// both use prefs.
		prefs = getActivity().getSharedPreferences("bbs_main", Context.MODE_PRIVATE);

		// Only the first call builds the adapter and loads data; later calls, such as the one from
		// onResume, only attach the existing adapter to the list again.
		if (adapter == null) {
			inflater = getActivity().getLayoutInflater();
			adapter = new PtrlvAdapter(this);
			System.out.println("当前的他给是======="+bbsIndex);
			if (itemLists[bbsIndex].size() == 0) {
				QueryBuilder queryBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
						.queryBuilder();
				try {
					// The section number is matched as a string; on SQLException the list keeps
					// its empty value.
					queryBuilder.where().eq("bbsindex", "" + bbsIndex);
					itemLists[bbsIndex] = queryBuilder.query();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Guards against a null query result so items is never null.
			if (itemLists[bbsIndex] == null)
				itemLists[bbsIndex] = new ArrayList<BBSItem>();
			// items now aliases this section's list, so any change through items is also seen in
			// itemLists[bbsIndex].
			items = itemLists[bbsIndex];
			lv_weibos.setAdapter(adapter);
			restoreOrFetch(bbsIndex);
		}
			else{
				inflater = getActivity().getLayoutInflater();
				lv_weibos.setAdapter(adapter);
			}
		System.out.println("handler  chushihualeeeeee");
		// Handles load-more responses: it appends the next page to items, while fetchPage's
		// handlers replace the first page.
		pageHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				if (getActivity() != null) {
					MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// stopLoadMore runs only while attached, but loadingMore is cleared in every case
				// so the next load-more is not blocked forever.
				if (getActivity() != null)
					lv_weibos.stopLoadMore();
				loadingMore = false;
			}

			@Override
			public void onStart() {
				super.onStart();
				System.out.println("=========我要开始联网了============");
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				if (getActivity() != null) {
					// Empty markers only show a toast; parsing still runs, and if it throws,
					// newItem stays empty and nothing is appended.
					if (content == null || content.equals("[null]") || "[]".equals(content)) {
						MyToast.toast(getActivity(), "没有更多数据", Toast.LENGTH_SHORT);
					}
					List<BBSItem> newItem = new ArrayList<BBSItem>();
					try {
						newItem = JSONUtils.parseBBSItemJson(content, prefs, bbsIndex, appConfig);
						System.out.println("数据添加成功！！！" + content);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// New entries go to the end and are then put in BBSItem's natural order, so
					// duplicates from overlapping pages are not filtered here.
					items.addAll(newItem);
					Collections.sort(items);
					System.out.println("数据添加成功！！！");
					adapter.notifyDataSetChanged();
					System.out.println("界面更新完毕");
					// loadMore asks for 10 entries, so a shorter page means there is no more data;
					// for example, 7 returned entries turns pull-to-load off.
					if (newItem.size() < 10) {
						System.out.println("==========获取的新数据少于特定条数" + newItem.size() + "<10");
						lv_weibos.setPullLoadEnable(false);
					}

				}
			}
		};
		new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println("失败++++====" + content);
				if (getActivity() != null) {
					if (items.size() == 0) {
						tv_Loading.setVisibility(View.VISIBLE);

						tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
					} else {
						MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (getActivity() != null)
					lv_weibos.stopRefresh();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				if (getActivity() != null) {
					if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
						tv_Loading.setVisibility(View.GONE);
						List<BBSItem> newItem = new ArrayList<BBSItem>();
						try {
							newItem = JSONUtils.parseBBSItemJson(content, prefs, bbsIndex, appConfig);
							DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
									.deleteBuilder();
							deleteBuilder.where().eq("bbsindex", bbsIndex);
							deleteBuilder.delete();
							for (int i = 0; i < newItem.size(); i++) {
								((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						lv_weibos.setRefreshTime(System.currentTimeMillis());

						//添加或者更新 项目
						for (int j = 0; j < newItem.size(); j++) {
							System.out.println("ishave+========" + items.contains(newItem.get(j)));
							if (!items.contains(newItem.get(j)))
								items.add(newItem.get(j));
							else
								items.set(items.indexOf(newItem.get(j)), newItem.get(j));
						}
						
						Collections.sort(items);
						//删除 多余的项目
						for (int k = items.size() - 1; k >= 0; k--) {
							if (!newItem.contains(items.get(k)))
								items.remove(k);
						}
						adapter.notifyDataSetChanged();
						if (items.size() < 10) {
							lv_weibos.setPullLoadEnable(false);
						} else {
							lv_weibos.setPullLoadEnable(true);
						}
					} else {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);
							tv_Loading.setText("没有获取到数据");
						}
					}
				}
			}
		};
		// Pull-down always refetches the first page; the loadingMore flag stops a second load-more
		// request until pageHandler's onFinish clears it.
		lv_weibos.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				fetchPage(bbsIndex);
			}

			@Override
			public void onLoadMore() {
				if (!loadingMore) {
					loadingMore = true;
					loadMore(bbsIndex);
				}
			}
		});

		lv_weibos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 (-1 here) and the position just past the last entry (items.size()
				// here) are not entries, so clicks on them are ignored.
				selectedIndex = position - 1;
				if (selectedIndex == -1) {
					return;

				} else if (selectedIndex == items.size()) {

					return;
				}
				BBSItem item = items.get(position - 1);
				// Entries flagged "weibo" open an in-app detail fragment with the item in its
				// arguments; other entries start TopicInfoActivity with the item inside a "data"
				// bundle extra.
				if(item.pFlag.equals("weibo")){
					WeiboInfoFragment fragment = new WeiboInfoFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("bbs_item", item);
					bundle.putString("type", "mainpageweibo");
					fragment.setArguments(bundle);
					showFragment(fragment);
				}
				else{
					Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
					Bundle data = new Bundle();
					data.putSerializable("topic", item);
					data.putString("mainpageweibo", "type");
					intent.putExtra("data", data);
					startActivity(intent);
				}
			}

		});
	}

	/**
	 * 更新数据，转发总数
	 * 
	 * @param item
	 * @param forward_times
	 */
	private void setForwardTimes(BBSItem item, String forward_times) {
		// Same matching as setCommentCount, applied to the forward count.
		for (int i = 0; i < 6; i++) {
			int indexOf = itemLists[i].indexOf(item);
			if (indexOf != -1)
				itemLists[i].get(indexOf).forward_times = forward_times;
		}
	}
	
	/**
	 * On an empty list it shows the loading text, turns off load-more and fetches the first page;
	 * otherwise it saves the last entry's cursor parts and redraws.
	 */
	private void restoreOrFetch(int bbsIndex) {
		if (items.size() == 0) {
			lv_weibos.setRefreshOnStart(true);
			lv_weibos.setPullLoadEnable(false);
			tv_Loading.setVisibility(View.VISIBLE);
			tv_Loading.setText("正在努力拉取数据...");
			
			fetchPage(bbsIndex);
		} else {

			// another2 is split on ";": "a" gives wb_id "a" and og_id "", "a;b" gives "a" and "b",
			// and any other part count leaves both empty.
			String[] subWbId = items.get(items.size() - 1).another2.split(";");
			String wb_id = "";
			String og_id = "";
			if (subWbId.length == 1) {
				wb_id = subWbId[0];
			} else if (subWbId.length == 2) {
				wb_id = subWbId[0];
				og_id = subWbId[1];

			}
			// Saved per section, for example under "wb_id_2" and "og_id_2" for section 2, with
			// each value committed separately.
			prefs.edit().putString("wb_id_" + bbsIndex, wb_id).commit();
			prefs.edit().putString("og_id_" + bbsIndex, og_id).commit();
			tv_Loading.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}
	

	/**
	 * Each section calls its own endpoint with page size 10 and first-page arguments; the handlers
	 * differ only in the section number used for parsing and for the database delete.
	 */
	protected final void fetchPage(int bbs_index) {
		switch (bbs_index) {
		case 0:
			// Empty cursor strings request the newest page for section 0.
			NetEngine.getAllWeiboOg(appConfig.getUid() + "", 10, "", "", new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					System.out.println("失败++++====" + content);
					if (getActivity() != null) {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);

							tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
						} else {
							MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (getActivity() != null)
						lv_weibos.stopRefresh();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);

					if (getActivity() != null) {
						// Null, "[null]" and "[]" count as no data; with an empty list, the
						// no-data text is shown instead of merging.
						if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
							tv_Loading.setVisibility(View.GONE);
							List<BBSItem> newItem = new ArrayList<BBSItem>();
							try {
								// The section's cached rows are all deleted and then the new page
								// is inserted, so the database keeps only the latest first page;
								// if parsing throws, newItem stays empty and the database is left
								// as it was.
								newItem = JSONUtils.parseBBSItemJson(content, prefs, 0, appConfig);
								DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
										.deleteBuilder();
								deleteBuilder.where().eq("bbsindex", 0);
								deleteBuilder.delete();
								for (int i = 0; i < newItem.size(); i++) {
									((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Merge step: new entries are added, and an existing equal entry is
							// replaced in place by the fresh copy.
							lv_weibos.setRefreshTime(System.currentTimeMillis());

							//添加或者更新 项目
							for (int j = 0; j < newItem.size(); j++) {
								System.out.println("ishave+========" + items.contains(newItem.get(j)));
								if (!items.contains(newItem.get(j)))
									items.add(newItem.get(j));
								else
									items.set(items.indexOf(newItem.get(j)), newItem.get(j));
							}
							
							// After sorting, the backward loop drops every entry not in the new
							// page, going from the end so that removals do not shift indices not
							// yet visited. For example, items [A,B,C] and new page [B,D] become
							// [A,B,C,D] and then [B,D]; an empty newItem after a parse error
							// empties items.
							Collections.sort(items);
							//删除 多余的项目
							for (int k = items.size() - 1; k >= 0; k--) {
								if (!newItem.contains(items.get(k)))
									items.remove(k);
							}
							adapter.notifyDataSetChanged();
							// Exactly 10 entries means the page was full and more may exist, so
							// pull-to-load is turned on; fewer turns it off.
							if (items.size() < 10) {
								lv_weibos.setPullLoadEnable(false);
							} else {
								lv_weibos.setPullLoadEnable(true);
							}
						} else {
							if (items.size() == 0) {
								tv_Loading.setVisibility(View.VISIBLE);

								tv_Loading.setText("没有获取到数据");
							}
						}
					}
				}
			});
			break;
		case 1:
			// Section 1 sends "1" and 0 with page size 10; the handler matches case 0 but parses
			// and deletes for section 1.
			NetEngine.getWeiboList("1", 10, 0, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					System.out.println("失败++++====" + content);
					if (getActivity() != null) {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);

							tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
						} else {
							MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (getActivity() != null)
						lv_weibos.stopRefresh();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);

					if (getActivity() != null) {
						if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
							tv_Loading.setVisibility(View.GONE);
							List<BBSItem> newItem = new ArrayList<BBSItem>();
							try {
								newItem = JSONUtils.parseBBSItemJson(content, prefs, 1, appConfig);
								DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
										.deleteBuilder();
								deleteBuilder.where().eq("bbsindex", 1);
								deleteBuilder.delete();
								for (int i = 0; i < newItem.size(); i++) {
									((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							lv_weibos.setRefreshTime(System.currentTimeMillis());

							//添加或者更新 项目
							for (int j = 0; j < newItem.size(); j++) {
								System.out.println("ishave+========" + items.contains(newItem.get(j)));
								if (!items.contains(newItem.get(j)))
									items.add(newItem.get(j));
								else
									items.set(items.indexOf(newItem.get(j)), newItem.get(j));
							}
							
							Collections.sort(items);
							//删除 多余的项目
							for (int k = items.size() - 1; k >= 0; k--) {
								if (!newItem.contains(items.get(k)))
									items.remove(k);
							}
							adapter.notifyDataSetChanged();
							if (items.size() < 10) {
								lv_weibos.setPullLoadEnable(false);
							} else {
								lv_weibos.setPullLoadEnable(true);
							}
						} else {
							if (items.size() == 0) {
								tv_Loading.setVisibility(View.VISIBLE);

								tv_Loading.setText("没有获取到数据");
							}
						}
					}
				}
			});
			break;

		case 2:
			// Section 2 also sends the current user's uid; its handler uses section 2 for parsing
			// and deleting.
			NetEngine.getWeiboHome(appConfig.getUid(), "1", 10, 0, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					System.out.println("失败++++====" + content);
					if (getActivity() != null) {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);

							tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
						} else {
							MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (getActivity() != null)
						lv_weibos.stopRefresh();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);

					if (getActivity() != null) {
						if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
							tv_Loading.setVisibility(View.GONE);
							List<BBSItem> newItem = new ArrayList<BBSItem>();
							try {
								newItem = JSONUtils.parseBBSItemJson(content, prefs, 2, appConfig);
								DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
										.deleteBuilder();
								deleteBuilder.where().eq("bbsindex", 2);
								deleteBuilder.delete();
								for (int i = 0; i < newItem.size(); i++) {
									((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							lv_weibos.setRefreshTime(System.currentTimeMillis());

							//添加或者更新 项目
							for (int j = 0; j < newItem.size(); j++) {
								System.out.println("ishave+========" + items.contains(newItem.get(j)));
								if (!items.contains(newItem.get(j)))
									items.add(newItem.get(j));
								else
									items.set(items.indexOf(newItem.get(j)), newItem.get(j));
							}
							
							Collections.sort(items);
							//删除 多余的项目
							for (int k = items.size() - 1; k >= 0; k--) {
								if (!newItem.contains(items.get(k)))
									items.remove(k);
							}
							adapter.notifyDataSetChanged();
							if (items.size() < 10) {
								lv_weibos.setPullLoadEnable(false);
							} else {
								lv_weibos.setPullLoadEnable(true);
							}
						} else {
							if (items.size() == 0) {
								tv_Loading.setVisibility(View.VISIBLE);

								tv_Loading.setText("没有获取到数据");
							}
						}
					}
				}
			});
			break;
		case 3:
			// Section 3 sends the uid with empty cursor strings, like section 0, and uses section
			// 3 in its handler.
			NetEngine.getWeiboOgHome(appConfig.getUid(), 10, "", "", new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					System.out.println("失败++++====" + content);
					if (getActivity() != null) {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);

							tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
						} else {
							MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (getActivity() != null)
						lv_weibos.stopRefresh();
				}

				@Override
				public void onSuccess(String content) {

					super.onSuccess(content);

					if (getActivity() != null) {
						if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
							tv_Loading.setVisibility(View.GONE);
							List<BBSItem> newItem = new ArrayList<BBSItem>();
							try {
								newItem = JSONUtils.parseBBSItemJson(content, prefs, 3, appConfig);
								DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
										.deleteBuilder();
								deleteBuilder.where().eq("bbsindex", 3);
								deleteBuilder.delete();
								for (int i = 0; i < newItem.size(); i++) {
									((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							lv_weibos.setRefreshTime(System.currentTimeMillis());

							//添加或者更新 项目
							for (int j = 0; j < newItem.size(); j++) {
								System.out.println("ishave+========" + items.contains(newItem.get(j)));
								if (!items.contains(newItem.get(j)))
									items.add(newItem.get(j));
								else
									items.set(items.indexOf(newItem.get(j)), newItem.get(j));
							}
							
							Collections.sort(items);
							//删除 多余的项目
							for (int k = items.size() - 1; k >= 0; k--) {
								if (!newItem.contains(items.get(k)))
									items.remove(k);
							}
							adapter.notifyDataSetChanged();
							if (items.size() < 10) {
								lv_weibos.setPullLoadEnable(false);
							} else {
								lv_weibos.setPullLoadEnable(true);
							}
						} else {
							if (items.size() == 0) {
								tv_Loading.setVisibility(View.VISIBLE);

								tv_Loading.setText("没有获取到数据");
							}
						}
					}
				}
			});
			break;
		case 4:
			// Section 4 sends the uid as a string with 1, page size 10 and 0; its handler uses
			// section 4.
			NetEngine.getAllGroupTopic(appConfig.getUid() + "", 1, 10, 0, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					System.out.println("失败++++====" + content);
					if (getActivity() != null) {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);

							tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
						} else {
							MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (getActivity() != null)
						lv_weibos.stopRefresh();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);

					if (getActivity() != null) {
						if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
							tv_Loading.setVisibility(View.GONE);
							List<BBSItem> newItem = new ArrayList<BBSItem>();
							try {
								newItem = JSONUtils.parseBBSItemJson(content, prefs, 4, appConfig);
								DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
										.deleteBuilder();
								deleteBuilder.where().eq("bbsindex", 4);
								deleteBuilder.delete();
								for (int i = 0; i < newItem.size(); i++) {
									((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							lv_weibos.setRefreshTime(System.currentTimeMillis());

							//添加或者更新 项目
							for (int j = 0; j < newItem.size(); j++) {
								System.out.println("ishave+========" + items.contains(newItem.get(j)));
								if (!items.contains(newItem.get(j)))
									items.add(newItem.get(j));
								else
									items.set(items.indexOf(newItem.get(j)), newItem.get(j));
							}
							
							Collections.sort(items);
							//删除 多余的项目
							for (int k = items.size() - 1; k >= 0; k--) {
								if (!newItem.contains(items.get(k)))
									items.remove(k);
							}
							adapter.notifyDataSetChanged();
							if (items.size() < 10) {
								lv_weibos.setPullLoadEnable(false);
							} else {
								lv_weibos.setPullLoadEnable(true);
							}
						} else {
							if (items.size() == 0) {
								tv_Loading.setVisibility(View.VISIBLE);

								tv_Loading.setText("没有获取到数据");
							}
						}
					}
				}
			});
			break;
		case 5:
			// Section 5 sends no uid; its handler parses and deletes for section 5.
			NetEngine.getOneGroupTopic(1, 10, 0, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					System.out.println("失败++++====" + content);
					if (getActivity() != null) {
						if (items.size() == 0) {
							tv_Loading.setVisibility(View.VISIBLE);

							tv_Loading.setText("哎呀，网络不给力，稍后再试试吧");
						} else {
							MyToast.toast(getActivity(), "网络不给力", Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (getActivity() != null)
						lv_weibos.stopRefresh();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);

					if (getActivity() != null) {
						if (content != null && !content.equals("[null]") && !"[]".equals(content)) {
							tv_Loading.setVisibility(View.GONE);
							List<BBSItem> newItem = new ArrayList<BBSItem>();
							try {
								newItem = JSONUtils.parseBBSItemJson(content, prefs, 5, appConfig);
								DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
										.deleteBuilder();
								deleteBuilder.where().eq("bbsindex", 5);
								deleteBuilder.delete();
								for (int i = 0; i < newItem.size(); i++) {
									((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(newItem.get(i));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							lv_weibos.setRefreshTime(System.currentTimeMillis());

							//添加或者更新 项目
							for (int j = 0; j < newItem.size(); j++) {
								System.out.println("ishave+========" + items.contains(newItem.get(j)));
								if (!items.contains(newItem.get(j)))
									items.add(newItem.get(j));
								else
									items.set(items.indexOf(newItem.get(j)), newItem.get(j));
							}
							
							Collections.sort(items);
							//删除 多余的项目
							for (int k = items.size() - 1; k >= 0; k--) {
								if (!newItem.contains(items.get(k)))
									items.remove(k);
							}
							adapter.notifyDataSetChanged();
							if (items.size() < 10) {
								lv_weibos.setPullLoadEnable(false);
							} else {
								lv_weibos.setPullLoadEnable(true);
							}
						} else {
							if (items.size() == 0) {
								tv_Loading.setVisibility(View.VISIBLE);

								tv_Loading.setText("没有获取到数据");
							}
						}
					}
				}
			});
			break;
		}
	}
/**
 * Reads the cursor from the last entry, so items must not be empty; restoreOrFetch and fetchPage
 * turn pull-to-load off when the list is empty or short.
 */
protected final void loadMore(int bbs_index) {
		
		System.out.println("加载更多！！！！"+bbs_index);
		String[] subWbId = items.get(items.size() - 1).another2.split(";");
		wbId = "";
		ogId = "";
		// Same split rule as restoreOrFetch, but the results go into the fields instead of
		// preferences.
		if (subWbId.length == 1) {
			wbId = subWbId[0];
		} else if (subWbId.length == 2) {
			wbId = subWbId[0];
			ogId = subWbId[1];
		}
		// Uses the same endpoints as fetchPage, with the cursor in place of the first-page values
		// and pageHandler as the receiver.
		switch (bbs_index) {
		case 0:
			NetEngine.getAllWeiboOg(appConfig.getUid() + "", 10, wbId, ogId, pageHandler);
			break;
		case 1:
			NetEngine.getWeiboList(wbId, 10, 1, pageHandler);
			break;
		case 2:
			NetEngine.getWeiboHome(appConfig.getUid(), wbId, 10, 1, pageHandler);
			break;
		case 3:
			NetEngine.getWeiboOgHome(appConfig.getUid(), 10, wbId, ogId, pageHandler);
			break;
		case 4:
			// Sections 4 and 5 need another2 to have two parts, because ogId is parsed as an int;
			// an empty ogId makes Integer.parseInt throw NumberFormatException.
			NetEngine.getAllGroupTopic(appConfig.getUid()+"", Integer.parseInt(ogId), 10, 1, pageHandler);
			break;
		case 5:
			NetEngine.getOneGroupTopic(Integer.parseInt(ogId), 10, 1, pageHandler);
			break;
		}

	}
	
	/**
	 * init runs here because it needs the attached activity, its database helper and the already
	 * injected views.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("onCreateView   被调用===============");
		init();
	}

	/**
	 * Only RESULT_OK results are used; the returned "bbsid" builds a lookup item with just pFlag
	 * and pId, which finds entries only where BBSItem.equals matches on those.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("再次回到该界面");
		if (resultCode == Activity.RESULT_OK) {
			String bbsIdBack = data.getStringExtra("bbsid");
			BBSItem itemForFind = new BBSItem();
			itemForFind.pFlag = "weibo";
			itemForFind.pId = bbsIdBack;
			switch (requestCode) {
			// Request 198 adds one to the comment count, for example "4" becomes "5", then writes
			// it to every matching database row, redraws, and copies it into the other sections'
			// lists.
			case 198:
				int indexOfComment = items.indexOf(itemForFind);
				String newCommentTimes = "";
				if (indexOfComment != -1) {
					// Integer.parseInt throws if the stored count is not a whole number.
					newCommentTimes = Integer.parseInt((items.get(indexOfComment).comment_count)) + 1 + "";
					items.get(indexOfComment).comment_count = newCommentTimes;
					try {
						UpdateBuilder updateBuilder = ((MainActivity1) getActivity()).getDbHelper()
								.getRuntimeExceptionDao(BBSItem.class)
								.updateBuilder();
						Where where = updateBuilder.where();
						where.eq("pId", bbsIdBack);
						where.and();
						where.eq("pFlag", "weibo");
						updateBuilder.updateColumnValue("comment_count", newCommentTimes);
						updateBuilder.update();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					setCommentCount(itemForFind, newCommentTimes);
				}
				break;
			// Request 199 does the same for the forward count and its column.
			case 199:
				int indexOfForward = items.indexOf(itemForFind);
				String newForwardTimes = "";
				if (indexOfForward != -1) {
					newForwardTimes = Integer.parseInt((items.get(indexOfForward).forward_times)) + 1 + "";
					items.get(indexOfForward).forward_times = newForwardTimes;
					try {
						UpdateBuilder updateBuilder = ((MainActivity1) getActivity()).getDbHelper()
								.getRuntimeExceptionDao(BBSItem.class)
								.updateBuilder();
						Where where = updateBuilder.where();
						where.eq("pId", bbsIdBack);
						where.and();
						where.eq("pFlag", "weibo");
						updateBuilder.updateColumnValue("forward_times", newForwardTimes);
						updateBuilder.update();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					setForwardTimes(itemForFind, newForwardTimes);
				}
				break;
			// Request 200 removes the entry from items, deletes its database rows by pId and
			// pFlag, and removes it from every section's list.
			case 200:
				int indexOfDelete = items.indexOf(itemForFind);
				if (indexOfDelete != -1) {
					items.remove(itemForFind);
					try {
						DeleteBuilder delete = ((MainActivity1) getActivity()).getDbHelper().getRuntimeExceptionDao(BBSItem.class)
								.deleteBuilder();
						Where where = delete.where();
						where.eq("pId", bbsIdBack);
						where.and();
						where.eq("pFlag", "weibo");
						delete.delete();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					removeItem(itemForFind);
				}
				break;
			// Request 201 only logs; no list or database change is made.
			case 201:
				System.out.println("图片查看完毕，谢谢！");
				break;
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume、执行了。。。。。。");
		init();
		restoreOrFetch(bbsIndex);
	}
}
