/*
 * Shows a paged, pull-to-refresh list of newsletter items of one news type, backed by a local
 * ORMLite cache. onCreateView inflates the layout and finds the views, and onActivityCreated then
 * wires a retry click, item clicks, and the refresh and load-more listeners. It then posts a task
 * that fills the list from the cache or, if the cache holds nothing for this type, from the
 * network. Every network callback shares page, pageSize, lastNid and newsLetterList, and the
 * adapter reads newsLetterList through the fragment on each call, so replacing that field shows up
 * on the next notifyDataSetChanged. First-page results replace the cached rows for the type, while
 * load-more pages are shown but not stored.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class NewsLetterListFragment2 extends Fragment {
	XListView listView;
	List<NewsLetter> newsLetterList;
	MyListAdapter adapter;
	private View rootView;
	MainActivity1 activity;
	/**
	 * One-based page number sent with each request; refresh resets it to 1.
	 */
	int page=1;
	int pageSize=20;
	/**
	 * Holds the nid of the item at the head of the list and is sent with each request; 0 after a
	 * refresh reset.
	 */
	int lastNid=0;
	/**
	 * Tags parsed items and filters cached rows through the "newstype" column, so only rows of
	 * this type are read, deleted or replaced.
	 */
	String newsType="child";
	private View emptyView;
	LayoutInflater inflater;
	View loadingView;
	View loadFailView;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be the main screen. Its getDbHelper is used for every cache read and write.
		activity = (MainActivity1) this.getActivity();
		inflater=activity.getLayoutInflater();
		// Retry: hides the failure view, shows the loading view and requests the current page
		// again with the current lastNid.
		loadFailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadingView.setVisibility(View.VISIBLE);
				loadFailView.setVisibility(View.GONE);
				try {
					NetEngine.getNewsLetter("育儿经", page, pageSize,
							lastNid, new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									try {
										List<NewsLetter> newsLetterList2 = JsonParser
												.parseNewsLetters(content,newsType);
										if (newsLetterList2.size() != 0) {
											newsLetterList.addAll(newsLetterList2);
											// Taken from index 0 of the whole list, not of the new
											// batch, so appending never moves the anchor once the
											// list has items.
											lastNid = newsLetterList.get(0).nid;
											adapter.notifyDataSetChanged();
											listView.setRefreshTime(System.currentTimeMillis());
											if (newsLetterList2 != null) {
												// A short batch means no further pages: with
												// pageSize 20, a batch of 13 turns pull-to-load off,
												// while a batch of 20 keeps it on.
												if (newsLetterList2.size() < pageSize) {
													listView.setPullLoadEnable(false);
												} else {
													listView.setPullLoadEnable(true);
												}
											}
											// Clears every cached row of this type before storing
											// the new batch, so the cache holds only the latest
											// first page. A failed delete is only logged, and the
											// inserts below still run.
											try {
												DeleteBuilder<NewsLetter,Integer> builder=activity.getDbHelper().getNewsLetterDao().deleteBuilder();
												builder.where().eq("newstype", newsType);
												builder.delete();
											} catch (SQLException e) {
												e.printStackTrace();
											}
											RuntimeExceptionDao<NewsLetter,Integer> newsLetterdao=activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class);
											for(int i=0,size=newsLetterList2.size();i<size;i++){
												newsLetterdao.create(newsLetterList2.get(i));
											} 
										} else if (newsLetterList2.size() == 0) {
											loadingView.setVisibility(View.GONE);
											loadFailView.setVisibility(View.VISIBLE);
											((TextView)loadFailView).setText("没有信息");
										}else{
											loadingView.setVisibility(View.GONE);
											loadFailView.setVisibility(View.VISIBLE);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										loadingView.setVisibility(View.GONE);
										loadFailView.setVisibility(View.VISIBLE);
									}
								}

								@Override
								public void onFailure(Throwable error, String content) {
									loadingView.setVisibility(View.GONE);
									loadFailView.setVisibility(View.VISIBLE);
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The list and adapter are built before any request is sent, so callbacks that arrive
		// later always find them set.
		newsLetterList = new ArrayList<NewsLetter>();
		adapter = new MyListAdapter(this);
		listView.setEmptyView(emptyView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// getItemId returns the position, so id indexes straight into newsLetterList. Ids
				// of -1 and equal to the list size open nothing; any other id opens WebActivity
				// with that item's nid, title and picture URL.
				if(id!=-1&&id!=newsLetterList.size()){
					Intent intent=new Intent(activity,WebActivity.class);
					intent.putExtra("nid", newsLetterList.get((int) id).nid);
					intent.putExtra("title", newsLetterList.get((int) id).title);
					intent.putExtra("pic", newsLetterList.get((int)id).img_url);
					startActivity(intent);
				}
			}
		});
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh starts over from page 1 with no anchor, so the reply is treated as a
				// fresh first page.
				page=1;
				lastNid=0;
				try {
					NetEngine.getNewsLetter("育儿经", page, pageSize, lastNid, new AsyncHttpResponseHandler(){
						public void onSuccess(String content) {
							super.onSuccess(content);
							List<NewsLetter> newsLetterList2;
							try {
								newsLetterList2 = JsonParser.parseNewsLetters(content,newsType);
								// Clearing and refilling in place empties the screen even when the
								// reply has no items.
								newsLetterList.clear();
								newsLetterList.addAll(newsLetterList2);
								if (!newsLetterList.isEmpty()) {
									lastNid = newsLetterList.get(0).nid;
								}
								adapter.notifyDataSetChanged();
								listView.setRefreshTime(System.currentTimeMillis());
								if (newsLetterList2 != null) {
									if (newsLetterList2.size() < pageSize) {
										listView.setPullLoadEnable(false);
									} else {
										listView.setPullLoadEnable(true);
									}
								}try {
									// Here newsLetterList equals the new batch, so the cache ends
									// up holding exactly what is on screen.
									DeleteBuilder<NewsLetter,Integer> builder=activity.getDbHelper().getNewsLetterDao().deleteBuilder();
									builder.where().eq("newstype", newsType);
									builder.delete();
								} catch (SQLException e) {
									e.printStackTrace();
								}
								
								RuntimeExceptionDao<NewsLetter,Integer> newsLetterdao=activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class);
								for(int i=0,size=newsLetterList.size();i<size;i++){
									newsLetterdao.create(newsLetterList.get(i));
								} 
								//刷新完成
								listView.stopRefresh();
							} catch (JSONException e) {
								e.printStackTrace();
								listView.stopRefresh();
							}
							
						}

						@Override
						public void onFailure(Throwable error, String content) {
							listView.stopRefresh();
						}
				});
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onLoadMore() {
				// The page is advanced before the request and stepped back on a parse error or
				// failure, so a retry asks for the same page: if page 2 fails, page returns to 1
				// and the next pull requests 2 again.
				page++;
				try {
					NetEngine.getNewsLetter("育儿经", page, pageSize, lastNid, new AsyncHttpResponseHandler(){
						public void onSuccess(String content) {
							super.onSuccess(content);
							List<NewsLetter> newsLetterList2;
							try {
								newsLetterList2 = JsonParser.parseNewsLetters(content,newsType);
								if(newsLetterList2.size()!=0){
									newsLetterList.addAll(newsLetterList2);
									adapter.notifyDataSetChanged();
								}else {
									// An empty page also turns pull-to-load off below, since 0 is
									// less than pageSize.
									MyToast.toast(activity, "没有更多了", Toast.LENGTH_SHORT);
								}
								if (newsLetterList2 != null) {
									if (newsLetterList2.size() < pageSize) {
										listView.setPullLoadEnable(false);
									} else {
										listView.setPullLoadEnable(true);
									}
								}
								//加载完成
								listView.stopLoadMore();
							} catch (JSONException e) {
								e.printStackTrace();
								page--;
								listView.stopLoadMore();
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							page--;
							listView.stopLoadMore();
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Deferred with post so it runs on the UI thread from the view's message queue, after the
		// listeners above are in place.
		rootView.post(new Runnable() {
			public void run() {
				try {
					QueryBuilder<NewsLetter,Integer> builder=activity.getDbHelper().getNewsLetterDao().queryBuilder();
					builder.where().eq("newstype", newsType);
					// Replaces the field with the query result; the adapter reads the field, not a
					// saved list, so it shows these rows. On an SQLException the empty list from
					// above stays.
					newsLetterList=builder.query();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Only an empty cache triggers a network fetch, whose reply is handled like the
				// retry path. The pull-to-load check below runs at once on the cached rows, before
				// any reply arrives.
				if(newsLetterList.size()==0){
					try {
						NetEngine.getNewsLetter("育儿经", page, pageSize, lastNid, new AsyncHttpResponseHandler(){
							public void onSuccess(String content) {
								super.onSuccess(content);
								List<NewsLetter> newsLetterList2;
								try {
									newsLetterList2 = JsonParser.parseNewsLetters(content,newsType);
									if (newsLetterList2.size() != 0) {
										newsLetterList.addAll(newsLetterList2);
										lastNid = newsLetterList.get(0).nid;
										adapter.notifyDataSetChanged();
										listView.setRefreshTime(System.currentTimeMillis());
										if (newsLetterList2 != null) {
											if (newsLetterList2.size() < pageSize) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}
										}
										try {
											DeleteBuilder<NewsLetter,Integer> builder=activity.getDbHelper().getNewsLetterDao().deleteBuilder();
											builder.where().eq("newstype", newsType);
											builder.delete();
										} catch (SQLException e) {
											e.printStackTrace();
										}
										RuntimeExceptionDao<NewsLetter,Integer> newsLetterdao=activity.getDbHelper().getRuntimeExceptionDao(NewsLetter.class);
										for(int i=0,size=newsLetterList2.size();i<size;i++){
											newsLetterdao.create(newsLetterList2.get(i));
										} 
									} else if (newsLetterList2.size() == 0) {
										loadingView.setVisibility(View.GONE);
										loadFailView.setVisibility(View.VISIBLE);
										((TextView)loadFailView).setText("没有信息");
									}else{
										loadingView.setVisibility(View.GONE);
										loadFailView.setVisibility(View.VISIBLE);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									loadingView.setVisibility(View.GONE);
									loadFailView.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onFailure(Throwable error, String content) {
								loadingView.setVisibility(View.GONE);
								loadFailView.setVisibility(View.VISIBLE);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(newsLetterList!=null){
					// With no cached rows this turns pull-to-load off until a reply of a full page
					// turns it on again.
					if (newsLetterList.size() < pageSize) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied from
		// the container.
		rootView = inflater.inflate(R.layout.newsletterlist, null);
		listView=(XListView) rootView.findViewById(R.id.newsletter_list);
		emptyView=rootView.findViewById(R.id.list_emptyView);
		loadingView=rootView.findViewById(R.id.ll_loading);
		loadFailView=rootView.findViewById(R.id.tv_load_fail);
		return rootView;
	}
	public class MyListAdapter extends BaseAdapter{
		private NewsLetterListFragment2 fragment;
		/**
		 * One formatter per adapter, used only from getView on the UI thread; dates are shown in
		 * the device's default time zone.
		 */
		private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		public MyListAdapter(
				NewsLetterListFragment2 newsLetterListFragment2) {
			super();
			fragment=newsLetterListFragment2;
		}

		@Override
		public int getCount() {
			// Logs the size on every count query, which the list makes often.
			System.out.println("size:"+fragment.newsLetterList.size());
			return fragment.newsLetterList.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.newsLetterList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the id, which the item click handler relies on to index
			// newsLetterList.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// New rows are inflated once and their child views are cached in a ViewHolder tag;
			// recycled rows reuse that holder to skip findViewById.
			if(convertView==null){
				convertView=fragment.inflater.inflate(R.layout.newsletterlist_item, null);
				holder=new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.art_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.art_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.art_time);
				holder.commentCountView=(TextView) convertView.findViewById(R.id.art_commentcount);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			NewsLetter log=fragment.newsLetterList.get(position);
			holder.titleView.setText(log.title);
			// new Date(long) treats time as milliseconds since the epoch.
			holder.timeView.setText(dateFormat.format(new Date(log.time)));
			holder.commentCountView.setText(log.comment_count);
			// A null URL clears the icon so a recycled row does not keep the previous item's
			// picture.
			if(log.img_url!=null){
				App.imageLoader.displayImage(log.img_url,holder.icon,AsyncImageUtils.options,new AsyncImageUtils.AnimateFirstDisplayListener());
			}else{
				holder.icon.setImageDrawable(null);
			}
			return convertView;
		}
		/**
		 * Holds the four child views of one row so getView can fill a recycled row without looking
		 * them up again.
		 */
		private class ViewHolder{
			ImageView icon;
			TextView titleView;
			TextView timeView;
			TextView commentCountView;
		}
	}
}
