/*
 * Shows a pull-to-refresh, load-more list of shared posts for one of five categories, chosen by an
 * index kept in the "weibogroupindex" preferences. onResume fills the category's cached list from
 * the local ORMLite table (rows tagged bbsindex = index + 11), or, if it is empty, requests the
 * network. A refresh replaces that category's table rows and merges the results into items.
 * Load-more appends further pages keyed on the last item's another2 ids. categoryLists holds one
 * list per category and items aliases the current one, so changes to items show up in that
 * category's cache; results from detail screens update counts or remove posts in memory, in the
 * database and across all category lists.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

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

@FLayout(layout = R.layout.weibo_mainpage)
public class ShareWeiBoFragment extends BaseWeiBoFragment {

	// 与分组顺序一致
	private List<BBSItem>[] categoryLists;

	/**
	 * Click positions on this list are offset by one from indexes in items, as the item click
	 * listener shows.
	 */
	@InjectView(R.id.prlv_weibo_main)
	XListView listView;

	@InjectView(R.id.tv_loading)
	TextView loadingText;
	/**
	 * Both handlers are created in onActivityCreated and skip UI work once getActivity() returns
	 * null.
	 */
	private AsyncHttpResponseHandler loadMoreHandler, refreshHandler;
	public MainActivity1 activity;

	/**
	 * Set on each click to the adapter position minus one; -1 and items.size() mark rows outside
	 * the data.
	 */
	int selectedPosition = 0;

	/**
	 * Paging cursor for load-more, split from the last item's another2 as "wbId;ogId"; empty
	 * strings when a part is absent.
	 */
	private String wbId = "", ogId = "";

	/**
	 * Passed to JSONUtils.parseBBSItemJson, and written by onResume with each category's last
	 * paging ids.
	 */
	SharedPreferences prefs = null;// 自己获取数据的prefs

	/**
	 * Selected category, 0..4, read once in onActivityCreated; the stored bbsindex uses
	 * categoryIndex + 11, e.g. 3 gives 14.
	 */
	int categoryIndex = 0;

	/**
	 * Removes the item from every category list where equals matches it; the bound 5 matches the
	 * five lists built in onActivityCreated.
	 */
	private void removeItem(BBSItem item) {
		for (int i = 0; i < 5; i++) {
			int index = categoryLists[i].indexOf(item);
			if (index != -1) {
				categoryLists[i].remove(item);
			}
		}
	}

	/**
	 * Sets forward_times on the matching element of each category list, since the same post can
	 * appear in several.
	 */
	private void updateForwardTimes(BBSItem item, String forward_times) {
		for (int i = 0; i < 5; i++) {
			int index = categoryLists[i].indexOf(item);
			if (index != -1) {
				categoryLists[i].get(index).forward_times = forward_times;
			}
		}
	}

	private void updateCommentCount(BBSItem item, String comment_count) {
		for (int i = 0; i < 5; i++) {
			int index = categoryLists[i].indexOf(item);
			if (index != -1) {
				categoryLists[i].get(index).comment_count = comment_count;
			}
		}
	}

	/**
	 * Requests the first 10 posts of a category: index 0 sends an empty type, 1..4 send the type
	 * strings below, and any other index sends nothing. The reply goes to refreshHandler.
	 */
	protected final void refreshCategory(int index) {
		switch (index) {
		case 0:
			NetEngine.getShareList("", 10 + "", "", "", "", "", refreshHandler);
			break;
		case 1:
			NetEngine.getShareList("food", 10 + "", "", "", "", "", refreshHandler);
			break;
		case 2:
			NetEngine.getShareList("meal", 10 + "", "", "", "", "", refreshHandler);
			break;
		case 3:
			NetEngine.getShareList("recipe_daily", 10 + "", "", "", "", "", refreshHandler);
			break;
		case 4:
			NetEngine.getShareList("pa_schedule", 10 + "", "", "", "", "", refreshHandler);
			break;
		default:
			break;
		}
	}

	/**
	 * Requests 10 posts after the last element of items, so items must be non-empty; onResume
	 * disables pull-load when it is empty. another2 "a;b" gives wbId a and ogId b, "a" gives wbId
	 * a, and three or more parts leave both empty.
	 */
	protected final void loadMore(int index) {
		String id = items.get(items.size() - 1).another2;
		String[] ids = id.split(";");
		// Reset first so an earlier page's cursor never carries into this request.
		wbId = "";
		ogId = "";
		if (ids.length == 1) {
			wbId = ids[0];
		} else if (ids.length == 2) {
			wbId = ids[0];
			ogId = ids[1];
		}
		switch (index) {
		case 0:
			NetEngine.getShareList("", "10", wbId, ogId, "", "", loadMoreHandler);
			break;
		case 1:
			NetEngine.getShareList("food", "10", wbId, ogId, "", "", loadMoreHandler);
			break;
		case 2:
			NetEngine.getShareList("meal", "10", wbId, ogId, "", "", loadMoreHandler);
			break;
		case 3:
			NetEngine.getShareList("recipe_daily", "10", wbId, ogId, "", "", loadMoreHandler);
			break;
		case 4:
			NetEngine.getShareList("pa_schedule", "10", wbId, ogId, "", "", loadMoreHandler);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast requires the host to be MainActivity1, whose getDbHelper supplies every DAO
		// used here.
		activity = (MainActivity1) getActivity();
		// The category choice persists under key "share" and defaults to 0.
		categoryIndex = activity.getSharedPreferences("weibogroupindex", Context.MODE_PRIVATE).getInt("share", 0);
		// One empty list per category; onResume may replace an entry with a database query result.
		categoryLists = new List[] { new ArrayList<BBSItem>(), new ArrayList<BBSItem>(), new ArrayList<BBSItem>(),
				new ArrayList<BBSItem>(), new ArrayList<BBSItem>() };
		prefs = getActivity().getSharedPreferences("bbs_main", Context.MODE_PRIVATE);
		inflater = activity.getLayoutInflater();
		adapter = new PtrlvAdapter(this);

		loadMoreHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				if (getActivity() != null) {
					MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (getActivity() != null) {
					listView.stopLoadMore();
				}

			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				if (getActivity() != null) {
					// An empty reply only adds a toast; parsing still runs, and the empty list
					// then turns load-more off below.
					if (content.equals("[null]") || "[]".equals(content)) {
						MyToast.toast(activity, "没有更多数据", Toast.LENGTH_SHORT);
					}
					List<BBSItem> parseBBSItemJson;
					parseBBSItemJson = new ArrayList<BBSItem>();
					try {
						// A parse failure is only printed, leaving the empty list initialised
						// above, so nothing is appended.
						parseBBSItemJson = JSONUtils.parseBBSItemJson(content, prefs, categoryIndex + 11, appConfig);
					} catch (Exception e) {
						e.printStackTrace();
					}

					items.addAll(parseBBSItemJson);
					// items is re-sorted by BBSItem's natural order after the append.
					Collections.sort(items);
					adapter.notifyDataSetChanged();
					// A page shorter than the requested 10 means no further pages, so pull-load is
					// turned off.
					if (parseBBSItemJson.size() < 10) {
						listView.setPullLoadEnable(false);
					}
				}

			}

		};

		refreshHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				if (getActivity() != null) {
					// With nothing on screen, the failure shows in the loading label instead of a
					// toast.
					if (items.size() == 0) {
						loadingText.setVisibility(View.VISIBLE);
						loadingText.setText("哎呀，网络不给力，稍后再试试吧");
					} else {
						MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
					}
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (getActivity() != null) {
					listView.stopRefresh();
				}

			}

			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				if (getActivity() != null) {
					// Only a non-empty reply touches stored data; an empty one leaves both the
					// database and items as they were.
					if (!content.equals("[null]") && !"[]".equals(content)) {
						loadingText.setVisibility(View.GONE);
						List<BBSItem> parseBBSItemJson;
						parseBBSItemJson = new ArrayList<BBSItem>();
						try {
							parseBBSItemJson = JSONUtils.parseBBSItemJson(content, prefs, categoryIndex + 11, appConfig);
							// This category's old rows (bbsindex = categoryIndex + 11) are deleted
							// before the fresh page is inserted, so the table holds only the
							// latest refresh. A failure midway is printed, and the merge below
							// still runs with whatever was parsed.
							DeleteBuilder<BBSItem, ?> deleteBuilder = activity.getDbHelper().getRuntimeExceptionDao(BBSItem.class).deleteBuilder();
							Where<BBSItem, ?> where = deleteBuilder.where();
							where.eq("bbsindex", categoryIndex + 11);
							deleteBuilder.delete();
							for (int i = 0; i < parseBBSItemJson.size(); i++) {
								activity.getDbHelper().getRuntimeExceptionDao(BBSItem.class).create(parseBBSItemJson.get(i));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						listView.setRefreshTime(System.currentTimeMillis());

						// Posts already present by BBSItem.equals are skipped, so repeated
						// refreshes don't duplicate them; older items stay in the list.
						for (int i = 0; i < parseBBSItemJson.size(); i++) {
							if (!items.contains(parseBBSItemJson.get(i))) {
								items.add(parseBBSItemJson.get(i));
							}
						}
						Collections.sort(items);
						adapter.notifyDataSetChanged();

						// Load-more is enabled only when at least 10 items are shown; for example,
						// 7 items leaves it off.
						if (items.size() < 10) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					} else {
						if (items.size() == 0) {
							loadingText.setVisibility(View.VISIBLE);
							loadingText.setText("没有获取到数据");
						}
					}
				}
			}
		};

		/**
		 * 可加载,可刷新
		 */
		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				refreshCategory(categoryIndex);
			}

			@Override
			public void onLoadMore() {
				loadMore(categoryIndex);
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position of 0 gives -1 and a position past the last item gives items.size();
				// both fall outside the data and are ignored.
				selectedPosition = position - 1;
				if (selectedPosition != -1 && selectedPosition != items.size()) {
					BBSItem item = items.get(position - 1);
					// Posts with pFlag "weibo" open WeiboInfoFragment in place; any other pFlag
					// opens TopicInfoActivity with the item inside a "data" bundle.
					if (item.pFlag.equals("weibo")) {
						WeiboInfoFragment fragment = new WeiboInfoFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("bbs_item", item);
						bundle.putString("type", "mainpageweibo");
						fragment.setArguments(bundle);
						showFragment(fragment);
					} else {
						Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("topic", item);
						bundle.putString("mainpageweibo", "type");
						intent.putExtra("data", bundle);
						startActivity(intent);
					}

				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are ignored. The probe item carries only pFlag "weibo" and the returned
		// bbsid, and indexOf matches it through BBSItem.equals.
		if (resultCode == Activity.RESULT_OK) {
			String bbsId = data.getStringExtra("bbsid");
			BBSItem bbsItem = new BBSItem();
			bbsItem.pFlag = "weibo";
			bbsItem.pId = bbsId;
			int index;
			switch (requestCode) {
			/**
			 * 增加评论数
			 */
			case 198:
				index = items.indexOf(bbsItem);
				if (index != -1) {
					// comment_count is kept as a string, so "4" becomes "5"; a non-numeric value
					// makes parseInt throw.
					int count = Integer.parseInt(items.get(index).comment_count);
					String newcount = count + 1 + "";
					items.get(index).comment_count = newcount;
					UpdateBuilder<BBSItem, ?> updateBuilder;
					try {
						// The row with the same pId and pFlag gets the new count, so a later
						// reload from the database in onResume sees it.
						updateBuilder = activity.getDbHelper().getRuntimeExceptionDao(BBSItem.class).updateBuilder();
						Where<BBSItem, ?> updateWhere = updateBuilder.where();
						updateWhere.eq("pId", bbsId);
						updateWhere.and();
						updateWhere.eq("pFlag", "weibo");
						updateBuilder.updateColumnValue("comment_count", newcount);
						updateBuilder.update();
					} catch (SQLException e) {
						e.printStackTrace();
					}

					adapter.notifyDataSetChanged();
					// Other category lists may hold separate objects for the same post, so they
					// receive the new count too.
					updateCommentCount(bbsItem, newcount);
				}
				break;
			/**
			 * 增加转发数
			 */
			case 199:
				index = items.indexOf(bbsItem);
				if (index != -1) {
					// forward_times is handled like comment_count, e.g. "0" becomes "1", and is
					// written to the same row.
					int count = Integer.parseInt(items.get(index).forward_times);
					String newcount = count + 1 + "";
					items.get(index).forward_times = newcount;
					UpdateBuilder<BBSItem, ?> updateBuilder;
					try {
						updateBuilder = activity.getDbHelper().getRuntimeExceptionDao(BBSItem.class).updateBuilder();
						Where<BBSItem, ?> updateWhere = updateBuilder.where();
						updateWhere.eq("pId", bbsId);
						updateWhere.and();
						updateWhere.eq("pFlag", "weibo");
						updateBuilder.updateColumnValue("forward_times", newcount);
						updateBuilder.update();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					updateForwardTimes(bbsItem, newcount);
				}
				break;
			/**
			 * 从集合移除
			 */
			case 200:
				index = items.indexOf(bbsItem);
				if (index != -1) {
					// The post leaves items, then the database rows with this pId and pFlag, then
					// every category list.
					items.remove(bbsItem);
					DeleteBuilder<BBSItem, ?> deleteBuilder;
					try {
						deleteBuilder = activity.getDbHelper().getRuntimeExceptionDao(BBSItem.class).deleteBuilder();
						Where<BBSItem, ?> where = deleteBuilder.where();
						where.eq("pId", bbsId);
						where.and();
						where.eq("pFlag", "weibo");
						deleteBuilder.delete();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					adapter.notifyDataSetChanged();
					removeItem(bbsItem);
				}
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		super.onResume();
		int index = categoryIndex;
		// The database is read only while this category's in-memory list is empty, so a filled
		// cache survives pause and resume.
		if (categoryLists[index].size() == 0) {
			QueryBuilder<BBSItem, ?> queryBuilder = activity.getDbHelper().getRuntimeExceptionDao(BBSItem.class).queryBuilder();
			Where<BBSItem, ?> where;
			try {
				where = queryBuilder.where();
				where.eq("bbsindex", index + 11 + "");
				// The query result replaces the list object, and items aliases it below.
				categoryLists[index] = queryBuilder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Keeps items non-null even if the query left the entry null.
		if (categoryLists[index] == null) {
			categoryLists[index] = new ArrayList<BBSItem>();
		}
		items = categoryLists[index];
		// The adapter is set again because items may now be a different list object.
		listView.setAdapter(adapter);
		// An empty category shows the loading label, turns load-more off and fetches the first
		// page.
		if (items.size() == 0) {
			listView.setRefreshOnStart(true);
			// 不允许上拉加载
			listView.setPullLoadEnable(false);
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("正在努力拉取数据...");
			refreshCategory(index);
		} else {
			// A non-empty category saves its last paging ids per category; for example, category 1
			// writes wb_id_12 and og_id_12.
			String id = items.get(items.size() - 1).another2;
			String[] ids = id.split(";");
			String wbId = "";
			String ogId = "";
			if (ids.length == 1) {
				wbId = ids[0];
			} else if (ids.length == 2) {
				wbId = ids[0];
				ogId = ids[1];
			}
			prefs.edit().putString("wb_id_" + (index + 11), wbId).commit();
			prefs.edit().putString("og_id_" + (index + 11), ogId).commit();
			loadingText.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

}
