/*
 * Shows a paged list of news letters for one type, backed by a local database cache and a network
 * source. On start it posts a task that loads the cached rows for newsType and fetches page 1 from
 * NetEngine only if there are none. A pull-down refresh refetches page 1 and replaces both the
 * list and the cache. A pull-up load appends the next page without caching it, and tapping the
 * failure view retries the fetch. Every path parses with JsonParser.parseNewsLetters, and
 * MyListAdapter renders whatever list the letters field holds at that moment.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.WebActivity;
import com.brarenia.database.NewsLetter;
import com.brarenia.diabetes.R;
import com.brarenia.engine.JsonParser;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class NewsLetterListFragment4 extends Fragment {

	XListView listView;
	public LayoutInflater inflater;
	private View emptyView;
	/**
	 * Page number sent with the next request, starting at 1; onRefresh resets it to 1 and
	 * onLoadMore raises it before fetching.
	 */
	int page = 1;
	/**
	 * Rows per page. A response with fewer rows than this turns off pull-up loading; for example
	 * 12 rows against 20 means there is no next page.
	 */
	int pageSize = 20;
	/**
	 * nid of the first entry in letters, sent with every request once a first page is in. It is 0
	 * until then and again after onRefresh.
	 */
	int firstNid = 0;
	private View rootView;
	String newsType = "shoushen";
	/**
	 * The search term sent with every request; the rows are cached under newsType.
	 */
	String term = "瘦身";
	/**
	 * Shared by every callback and the adapter. The posted task may replace it with the query
	 * result, which works because the adapter reads this field on each call instead of keeping its
	 * own list.
	 */
	List<NewsLetter> letters;
	MyListAdapter adapter;
	MainActivity1 activity;
	View loadingView;
	View failView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1) getActivity();
		inflater = activity.getLayoutInflater();
		// Retry handler on the failure view: it shows the loading view and fetches the current
		// page with the current firstNid.
		failView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				failView.setVisibility(View.GONE);
				try {
					NetEngine.getNewsLetter(term, page, pageSize, firstNid,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String response) {
									super.onSuccess(response);
									try {
										List<NewsLetter> objects1 = JsonParser
												.parseNewsLetters(response,
														newsType);
										// A non-empty result is appended, the first entry of
										// letters gives firstNid, and the cache for newsType is
										// replaced by these rows. An empty result shows the
										// failure view with a no-information text.
										if(objects1.size()!=0){
											letters.addAll(objects1);
											firstNid = letters.get(0).nid;
											adapter.notifyDataSetChanged();
											listView.setRefreshTime(System
													.currentTimeMillis());
											if (objects1 != null) {

												if (objects1.size() < pageSize) {
													listView.setPullLoadEnable(false);
												} else {
													listView.setPullLoadEnable(true);
												}

											}
											// The cache holds only the latest rows per type: every
											// row whose newstype column equals newsType is deleted
											// before the new ones are inserted. A failed delete is
											// only logged, so the inserts still run.
											try {
												DeleteBuilder<NewsLetter, Integer> deleteBuilder = activity
														.getDbHelper()
														.getNewsLetterDao()
														.deleteBuilder();
												deleteBuilder.where().eq(
														"newstype", newsType);
												deleteBuilder.delete();

											} catch (SQLException e) {
												e.printStackTrace();
											}
											RuntimeExceptionDao<NewsLetter, Integer> dao = activity
													.getDbHelper()
													.getRuntimeExceptionDao(
															NewsLetter.class);
											for (int i = 0, c = objects1.size(); i < c; i++) {
												NewsLetter article = objects1.get(i);
												dao.create(article);
											}
										}
										else if (objects1.size()==0) {
													loadingView.setVisibility(View.GONE);
													failView.setVisibility(View.VISIBLE);
													((TextView) failView).setText("没有信息");
												}
												else{
													loadingView.setVisibility(View.GONE);
													failView.setVisibility(View.VISIBLE);
												}
									} catch (JSONException e) {
										// A parse error is treated like a network failure: the
										// failure view comes back so the user can tap to retry.
										e.printStackTrace();
										loadingView.setVisibility(View.GONE);
										failView.setVisibility(View.VISIBLE);
									}
								}

								@Override
								public void onFailure(Throwable error, String content) {
									super.onFailure(error, content);
									loadingView.setVisibility(View.GONE);
									failView.setVisibility(View.VISIBLE);
								}

							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Must exist before setAdapter, since the adapter's getCount reads it as soon as the list
		// view asks for its size.
		letters = new ArrayList<NewsLetter>();

		adapter = new MyListAdapter(this);
		listView.setEmptyView(emptyView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		// Skips ids -1 and letters.size(), so only rows that map to an entry in letters open
		// WebActivity. The id equals the adapter position because getItemId returns the position.
		if(id != -1&&id!=letters.size()){
			// WebActivity receives the letter's nid, title and image URL as extras.
			Intent intent = new Intent(activity, WebActivity.class);
			intent.putExtra("nid", letters.get((int)id).nid);
			intent.putExtra("title", letters.get((int)id).title);
			intent.putExtra("pic", letters.get((int)id).img_url);
			startActivity(intent);	
		}	
			}
		});
		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {

				// Refresh always starts over with page 1 and no firstNid.
				page = 1;
				firstNid = 0;

				try {
					NetEngine.getNewsLetter(term, page, pageSize, firstNid,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String response) {
									super.onSuccess(response);
									try {
										List<NewsLetter> objects1 = JsonParser
												.parseNewsLetters(response,
														newsType);
										// The list is cleared only once a response has arrived, so
										// a failed refresh keeps the rows already shown.
										letters.clear();
										letters.addAll(objects1);
										if (letters.size() != 0) {
											firstNid = letters.get(0).nid;
										}
										adapter.notifyDataSetChanged();
										listView.setRefreshTime(System
												.currentTimeMillis());
										if (objects1 != null) {

											if (objects1.size() < pageSize) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}

										}
										// Same cache replacement as the retry path, here with the
										// whole refreshed list.
										try {
											DeleteBuilder<NewsLetter, Integer> deleteBuilder = activity
													.getDbHelper()
													.getNewsLetterDao()
													.deleteBuilder();
											deleteBuilder.where().eq(
													"newstype", newsType);
											deleteBuilder.delete();

										} catch (SQLException e) {
											e.printStackTrace();
										}
										RuntimeExceptionDao<NewsLetter, Integer> dao = activity
												.getDbHelper()
												.getRuntimeExceptionDao(
														NewsLetter.class);
										for (int i = 0, c = letters.size(); i < c; i++) {
											NewsLetter article = letters.get(i);

											dao.create(article);

										}
										// onFinish calls stopRefresh as well, so the header closes
										// even when parsing throws.
										listView.stopRefresh();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFinish() {
									super.onFinish();
									listView.stopRefresh();
								}

							});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request. onFailure and a parse error lower it
				// again, so the next pull-up asks for the same page.
				page++;
				try {
					NetEngine.getNewsLetter(term, page, pageSize, firstNid,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String response) {
									super.onSuccess(response);
									try {
										List<NewsLetter> objects1 = JsonParser
												.parseNewsLetters(response,
														newsType);
										// An empty page leaves the list unchanged and shows a
										// short no-more toast. Pull-up loading is then turned off
										// because 0 is below pageSize.
										if (objects1.size() != 0) {
											letters.addAll(objects1);
											adapter.notifyDataSetChanged();
										} else {
											MyToast.toast(activity, "没有更多了",
													Toast.LENGTH_SHORT);
										}
										if (objects1 != null) {

											if (objects1.size() < pageSize) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}

										}

										listView.stopLoadMore();
									} catch (JSONException e) {
										e.printStackTrace();
										page--;
									}
								}

								@Override
								public void onFailure(Throwable error, String content) {
									super.onFailure(error, content);
									page--;
								}

								@Override
								public void onFinish() {
									super.onFinish();
									listView.stopLoadMore();
								}

							});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	
		// Runs later on the UI thread, once onActivityCreated has finished and the list view has
		// its adapter and listeners.
		rootView.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					QueryBuilder<NewsLetter, Integer> query = activity
							.getDbHelper().getNewsLetterDao()
							.queryBuilder();
					query.where().eq("newstype", newsType);
					// Cached rows for newsType replace the empty list. If the query throws,
					// letters stays the empty list from above and the network fetch below runs.
					letters = query.query();

				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Only an empty cache triggers a network fetch; otherwise the cached rows are
				// shown as they are and firstNid stays 0.
				if(letters.size() == 0){
					try {
						NetEngine.getNewsLetter(term, page, pageSize, firstNid,
								new AsyncHttpResponseHandler() {
									@Override
									public void onSuccess(String response) {
										super.onSuccess(response);
										try {
											List<NewsLetter> objects1 = JsonParser
													.parseNewsLetters(response,
															newsType);
											if (objects1.size() != 0) {
												letters.addAll(objects1);
												firstNid = letters.get(0).nid;
												adapter.notifyDataSetChanged();
												listView.setRefreshTime(System
														.currentTimeMillis());
												if (objects1 != null) {

													if (objects1.size() < pageSize) {
														listView.setPullLoadEnable(false);
													} else {
														listView.setPullLoadEnable(true);
													}

												}
												try {
													DeleteBuilder<NewsLetter, Integer> deleteBuilder = activity
															.getDbHelper()
															.getNewsLetterDao()
															.deleteBuilder();
													deleteBuilder.where().eq(
															"newstype", newsType);
													deleteBuilder.delete();

												} catch (SQLException e) {
													e.printStackTrace();
												}
												RuntimeExceptionDao<NewsLetter, Integer> dao = activity
														.getDbHelper()
														.getRuntimeExceptionDao(
																NewsLetter.class);
												for (int i = 0, c = objects1.size(); i < c; i++) {
													NewsLetter article = objects1.get(i);
													dao.create(article);
												}
											}else if (objects1.size()==0) {
												loadingView.setVisibility(View.GONE);
												failView.setVisibility(View.VISIBLE);
												((TextView) failView).setText("没有信息");
											}
											else{
												loadingView.setVisibility(View.GONE);
												failView.setVisibility(View.VISIBLE);
											}
										} catch (JSONException e) {
											e.printStackTrace();
											loadingView.setVisibility(View.GONE);
											failView.setVisibility(View.VISIBLE);
										}
									}

									@Override
									public void onFailure(Throwable error, String content) {
										super.onFailure(error, content);
										loadingView.setVisibility(View.GONE);
										failView.setVisibility(View.VISIBLE);
									}

								});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// This check runs right after the fetch is started, not after it returns. With an
				// empty cache it sees 0 rows and turns off pull-up loading until the response sets
				// it again.
				if (letters != null) {

					if (letters.size() < pageSize) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}

				}
				// Tells the list view that letters may now be a different list object.
				adapter.notifyDataSetChanged();
				
			}
		});
	
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent; onActivityCreated relies on every view found here being
		// non-null.
		rootView = inflater.inflate(R.layout.newsletterlist, null);
		listView = (XListView) rootView.findViewById(R.id.newsletter_list);
		emptyView = rootView.findViewById(R.id.list_emptyView);
		loadingView = rootView.findViewById(R.id.ll_loading);
		failView = rootView.findViewById(R.id.tv_load_fail);
		return rootView;
	}

	/**
	 * Adapter over the fragment's letters field, reached through the fragment reference on each
	 * call.
	 */
	public class MyListAdapter extends BaseAdapter {
		private DateFormat dateFormat;

		{
			// One formatter per adapter, printing dates as year-month-day.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}

		private NewsLetterListFragment4 listFragment;

		public MyListAdapter(NewsLetterListFragment4 listFragment) {
			this.listFragment = listFragment;
		}

		@Override
		public int getCount() {
			System.out.println("size:" + listFragment.letters.size());
			return listFragment.letters.size();
		}

		@Override
		public Object getItem(int position) {
			return listFragment.letters.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, which onItemClick uses as an index into letters.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Rows are recycled: a new row is inflated, and its child views are cached in a
			// ViewHolder tag, only when there is no view to reuse.
			if (convertView == null) {
				convertView = listFragment.inflater.inflate(
						R.layout.newsletterlist_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.art_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.art_title);
				holder.time = (TextView) convertView
						.findViewById(R.id.art_time);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.art_commentcount);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			NewsLetter letter = listFragment.letters.get(position);
			holder.title.setText(letter.title);
			// time is passed to Date as milliseconds since the epoch.
			holder.time.setText(dateFormat.format(new Date(letter.time)));
			holder.commentCount.setText(letter.comment_count);
			if (letter.img_url != null) {
				App.imageLoader.displayImage(letter.img_url, holder.icon, AsyncImageUtils.options,
						new AsyncImageUtils.AnimateFirstDisplayListener());
			} else {
				// A recycled row could still show an earlier letter's picture, so the icon is
				// cleared when there is no URL.
				holder.icon.setImageDrawable(null);
			}
			return convertView;
		}

		private class ViewHolder {
			ImageView icon;
			TextView title, time, commentCount;
		}
	}
}
