/*
 * Shows a paged list of newsletters for one category, `newsType`, keeping a local copy in an
 * ORMLite table and fetching pages through `NetEngine`. Setup waits until 300 ms after the
 * activity is created. It then wires the list, loads the cached rows for the category and goes to
 * the network only when the cache is empty. Pull-to-refresh replaces the list and rewrites the
 * cache, while load-more appends the next page. The request handlers share the `page` and
 * `lastNid` fields, and the adapter reads the fragment's `newsletters` and `inflater` on every
 * call.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.WebActivity;
import com.brarenia.database.NewsLetter;
import com.brarenia.diabetes.R;
import com.brarenia.engine.JsonParser;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsLetterListFragment1 extends Fragment {
	private View rootView;
	LayoutInflater inflater;
	XListView listView;
	List<NewsLetter> newsletters;
	MyListAdapter adapter;
	MainActivity1 activity;
	View emptyView, loadingView, loadFailView;

	/**
	 * `page` is the 1-based page number sent with each request, and `pageSize` is also the
	 * threshold for `updatePullLoadEnable`. `lastNid` is the nid of the first row after a
	 * successful refresh or first load; it starts at 0 and goes back to 0 on refresh.
	 */
	int page = 1, pageSize = 20,lastNid = 0;
	/**
	 * `position` and `selectedNid` are set on each item click and record the row last opened.
	 */
	public int position;
	public String selectedNid;
	public String newsType;// 文章的分类 
		
	/**
	 * "hot" is the default category; it is passed to the parser and used as the value of the
	 * "newstype" column when reading and deleting cached rows.
	 */
	public NewsLetterListFragment1() {
		newsType = "hot";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.newsletterlist, null);
		listView = (XListView) rootView.findViewById(R.id.newsletter_list);
		emptyView = rootView.findViewById(R.id.list_emptyView);
		loadingView = rootView.findViewById(R.id.ll_loading);
		loadFailView = rootView.findViewById(R.id.tv_load_fail);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1) getActivity();
		// Until this runnable runs, `newsletters`, `adapter` and `inflater` are null. The adapter
		// is attached only inside it, so the list never reads them earlier.
		rootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				inflater = activity.getLayoutInflater();
				// Tapping the failure view shows the loading view and repeats the first load with
				// the current `page` and `lastNid`.
				loadFailView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadingView.setVisibility(View.VISIBLE);
						loadFailView.setVisibility(View.GONE);
						loadFromNetwork();
					}
				});
				// This list must exist before the adapter is set, because `getCount` reads
				// `fragment.newsletters` directly. Since the adapter keeps no copy, the
				// reassignment below is also picked up.
				newsletters = new ArrayList<NewsLetter>();
				adapter = new MyListAdapter(NewsLetterListFragment1.this);
				listView.setEmptyView(emptyView);
				listView.setPullLoadEnable(true);
				listView.setPullRefreshEnable(true);

				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapter, View view,
							int index, long id) {
						// Ids of -1 and `newsletters.size()` do not match a row, so those clicks
						// are ignored. Any other id is the list index, because `getItemId` returns
						// the position.
						if (id == -1 || id == newsletters.size())
							return;
						position = index;
						Intent intent = new Intent(activity, WebActivity.class);

						intent.putExtra("nid", newsletters.get((int) id).nid);

						selectedNid = newsletters.get((int) id).nid + "";
						intent.putExtra("title", newsletters.get((int) id).title);

						intent.putExtra("pic", newsletters.get((int) id).img_url);
						startActivity(intent);
					}
				});

				listView.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						// Refresh starts over from page 1 with `lastNid` 0, so the first page is
						// requested again.
						page = 1;
						lastNid = 0;
						try {
							NetEngine.getNewsLetter("", page,pageSize,lastNid,
									new AsyncHttpResponseHandler() {
										@Override
										public void onSuccess(String content) {
											// The response can arrive after the fragment has left
											// its activity; in that case nothing is touched.
											if (getActivity() != null) {
												try {
													List<NewsLetter> needNew = JsonParser.parseNewsLetters(content, newsType);
													// A non-empty result replaces the whole list. If its
													// first row has nid 532, later load-more requests
													// send 532 as `lastNid`.
													if (needNew.size() != 0) {
														newsletters.clear();
														newsletters.addAll(needNew);
														lastNid = newsletters.get(0).nid;
														adapter.notifyDataSetChanged();
														listView.setRefreshTime(System.currentTimeMillis());
														updatePullLoadEnable(needNew);
														
														//每次更新之后,都删除该分类的旧数据
														try {
															// The category's cached rows are deleted before the
															// current list is written, so after a refresh the
															// table holds only the latest rows for this
															// `newsType`. If the delete throws, the new rows are
															// inserted next to the old ones.
															DeleteBuilder<NewsLetter, ?> db =  activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class).deleteBuilder();
															Where<NewsLetter, ?> where = db.where();
															where.eq("newstype", newsType);
															db.delete();//删除数据
														} catch (SQLException e) {
															e.printStackTrace();
														}// try{catch}
														
														RuntimeExceptionDao<NewsLetter, Integer> helper = activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class);
														for (int i = 0, size = newsletters.size(); i < size; i++) {
															helper.create(newsletters.get(i));//创建数据
														}// for{}
													} else if (needNew.size() == 0) {
														MyToast.toast(activity,"\u6ca1\u6709\u65b0\u6570\u636e", Toast.LENGTH_SHORT);
													} else {
														MyToast.toast(activity,"\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT);
													}// if{else{else}}
													// stopRefresh is called here once parsing succeeds;
													// failures stop it below.
													listView.stopRefresh();
												} catch (JSONException e) {
													e.printStackTrace();
													listView.stopRefresh();
													MyToast.toast(activity,"\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT);
												}// try{catch}
											}
										}

										@Override
										public void onFailure(Throwable error, String content) {
											if (getActivity() != null) {
												listView.stopRefresh();
												MyToast.toast(activity,"\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT);
											}
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onLoadMore() {
						// page is incremented before the request. It is rolled back if the
						// request fails.
						++page;
						try {
							NetEngine.getNewsLetter("", page ,pageSize,lastNid,
									new AsyncHttpResponseHandler() {
										@Override
										public void onSuccess(String content) {
											// If the fragment is detached, nothing runs, and that
											// includes `stopLoadMore`.
											FragmentActivity hostActivity = getActivity();
											try {
												if (hostActivity != null) {
													List<NewsLetter> nl = JsonParser.parseNewsLetters(
															content, newsType);
													// Appended pages are not written to the database;
													// only refresh and the first network load update the
													// cache.
													if (nl.size() != 0) {
														newsletters.addAll(nl);
														adapter.notifyDataSetChanged();
													} else {
														MyToast.toast(activity,"\u6ca1\u6709\u66f4\u591a\u4e86",Toast.LENGTH_SHORT);
													}
													// A short page turns load-more off. For example, 7
													// rows is fewer than 20, so the footer is disabled.
													updatePullLoadEnable(nl);
													listView.stopLoadMore();
												}
											} catch (JSONException e) {
												e.printStackTrace();
												// Rolling `page` back means the next load-more asks
												// for the same page again.
												--page;
												listView.stopLoadMore();
											}// try{catch}
										}

										@Override
										public void onFailure(Throwable error, String content) {
											// `page` is rolled back even when the fragment is
											// detached, so the counter matches the rows actually
											// loaded.
											--page;
											if (getActivity() != null) {
												listView.stopLoadMore();
											}
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				// Cached rows for this category fill the list first. If the query throws, the
				// empty list created above stays in place.
				try {
					QueryBuilder<NewsLetter, ?> query = activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class).queryBuilder();
					Where<NewsLetter, ?> where = query.where();
					where.eq("newstype", newsType);
					newsletters = query.query();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}// try{catch}
				// Only an empty cache triggers a network load. Because that load is asynchronous,
				// the check below sees 0 rows and disables load-more until results arrive.
				if (newsletters.size() == 0) {
					loadFromNetwork();
				}
				updatePullLoadEnable(newsletters);
				adapter.notifyDataSetChanged();
			}
		},300);
	}

	/**
	 * Requests the current `page` with the current `lastNid` and appends the parsed rows instead
	 * of replacing the list. It then rewrites the category's cache with just those fetched rows.
	 * An empty result, a parse failure or a network failure each show the failure view, which
	 * retries this method when tapped.
	 */
	final void loadFromNetwork() {
		
		try {
			NetEngine.getNewsLetter("", page ,pageSize,lastNid,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String content) {
					if (getActivity() != null) {
						try {
							List<NewsLetter> needNew = JsonParser.parseNewsLetters(content, newsType);
							if (needNew.size() != 0) {
								newsletters.addAll(needNew);
								lastNid = newsletters.get(0).nid;
								adapter.notifyDataSetChanged();
								listView.setRefreshTime(System.currentTimeMillis());
								updatePullLoadEnable(needNew);
								//每次更新之后,都删除该分类的旧数据
								try {
									DeleteBuilder<NewsLetter, ?> db =  activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class).deleteBuilder();
									Where<NewsLetter, ?> where = db.where();
									where.eq("newstype", newsType);
									db.delete();//删除数据
								} catch (SQLException e) {
									e.printStackTrace();
								}// try{catch}
								RuntimeExceptionDao<NewsLetter, Integer> helper =  activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class);
								for (int i = 0, size = needNew.size(); i < size; i++) {
									helper.create(needNew.get(i));//创建数据
								}// for{}
							} else if (needNew.size() == 0) {
								// For an empty result the failure view stays tappable and also
								// gets replacement text.
								loadingView.setVisibility(View.GONE);
								loadFailView.setVisibility(View.VISIBLE);
								((TextView) loadFailView).setText("\u6ca1\u6709\u4fe1\u606f");
							} else {
								loadingView.setVisibility(View.GONE);
								loadFailView.setVisibility(View.VISIBLE);
							}// if{else{else}}
						} catch (JSONException e) {
							e.printStackTrace();
							loadingView.setVisibility(View.GONE);
							loadFailView.setVisibility(View.VISIBLE);
						}// try{catch}
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					if (getActivity() != null) {
						loadingView.setVisibility(View.GONE);
						loadFailView.setVisibility(View.VISIBLE);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}// try{catch}
	}

	/**
	 * A null list leaves the footer as it is. Otherwise load-more is enabled only when the list
	 * has at least `pageSize` rows.
	 */
	final void updatePullLoadEnable(List<NewsLetter> nl) {
		if (nl != null) {
			if (nl.size() < pageSize) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}// if{else}
		}// if{}
	}// method

	/**
	 * Adapter for the newsletter rows. It holds the fragment and reads its `newsletters` and
	 * `inflater` on every call, so both must be set before the adapter is attached.
	 */
	public static class MyListAdapter extends BaseAdapter {
	    private DateFormat dateFormat;
	    private NewsLetterListFragment1 fragment;
	    public MyListAdapter(NewsLetterListFragment1 fragment) {
	        super();
	        this.fragment = fragment;
	        // The date pattern is year-month-day, and each row's `time` is passed to `Date` as
	        // epoch milliseconds.
	        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	    }

	    @Override
	    public int getCount() {
	        System.out.println("size:"+fragment.newsletters.size());
	        return fragment.newsletters.size();
	    }// method

	    @Override
	    public Object getItem(int position) {
	        return fragment.newsletters.get(position);
	    }// method

	    @Override
	    public long getItemId(int position) {
	        // Returning the position as the id is what lets the click handler index `newsletters`
	        // with the id.
	        return position;
	    }// method

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder viewHolder;
	        // New rows are inflated once and their child views are cached in a `ViewHolder` tag;
	        // recycled rows reuse the holder.
	        if (convertView == null) {
	            convertView = fragment.inflater.inflate(R.layout.newsletterlist_item,null);
	            viewHolder = new ViewHolder();
	            viewHolder.icon = (ImageView) convertView.findViewById(R.id.art_icon);
	            viewHolder.title = (TextView) convertView.findViewById(R.id.art_title);
	            viewHolder.time = (TextView) convertView.findViewById(R.id.art_time);
	            viewHolder.commentCount = (TextView) convertView.findViewById(R.id.art_commentcount);
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }// if{else}
	        NewsLetter n = fragment.newsletters.get(position);

	        viewHolder.title.setText(n.title);
	        viewHolder.time.setText(dateFormat.format(new Date(n.time)));
	        viewHolder.commentCount.setText(n.comment_count);
	        // Clearing the icon when there is no URL stops a recycled row from showing the
	        // previous row's image.
	        if(n.img_url!=null)
	            App.imageLoader.displayImage(n.img_url, viewHolder.icon, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
	        else
	            viewHolder.icon.setImageDrawable(null);
	        return convertView;
	    }// method

		/**
		 * Holds the four child views of one row so they are looked up only when the row is
		 * inflated.
		 */
		static class ViewHolder {
		    ImageView icon;
		    TextView title;
		    TextView time;
		    TextView commentCount;
		}
	}// class
}
