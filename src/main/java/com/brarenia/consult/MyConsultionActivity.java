/*
 * Lists the current user's consultations: those they asked when the "type" extra is 0, or those
 * they answered when it is 1. Pull-to-refresh fetches the first batch of 10 and replaces the list
 * only when its first item differs from the one shown. Pull-up appends the next batch from a
 * cursor: the last item's id for type 0, or its changed value for type 1. lastId and lastChanged
 * hold that cursor, and prevLastId and prevLastChanged save it when a refresh starts, so a failed,
 * empty, unchanged or unparsable refresh can put it back. MyConsultionAdapter reads the
 * consultations list and type straight from the activity.
 */
package com.brarenia.consult;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.BaseTitleActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.JsonParser;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyConsultionActivity extends BaseTitleActivity {

	XListView listView;

	List<Consultation> consultations;

	MyConsultionAdapter adapter;

	/**
	 * Stays 1 throughout this class; paging is driven by the cursor argument instead.
	 */
	int page = 1;

	/**
	 * Chooses the title, the endpoint, the cursor field and the status text in each row.
	 */
	int type = 0;

	/**
	 * Load-more cursor: lastId is sent for type 0 and lastChanged for type 1, and 0 means start
	 * from the beginning.
	 */
	int lastId = 0;
	long lastChanged = 0;

	/**
	 * Cursor values saved when a refresh starts, so they can be restored if the refresh brings
	 * nothing new.
	 */
	int prevLastId;
	long prevLastChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myconsultion);
		type = getIntent().getIntExtra("type", 0);
		listView = (XListView) findViewById(R.id.myConsultionListView);
		consultations = new ArrayList<Consultation>();
		adapter = new MyConsultionAdapter(this);
		listView.setAdapter(adapter);

		if (type == 0) {
			setTitleText("我的咨询");
		} else if (type == 1) {
			setTitleText("我回答的");
		}

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Here the id equals the adapter position (the header row gives -1), so it indexes
				// consultations directly without a header offset.
				if(id!=-1&&id!=consultations.size())
				{
					Intent intent = new Intent(MyConsultionActivity.this,
							ConsultationActicity.class);
					intent.putExtra("type", 0);
					intent.putExtra("data", (Serializable) consultations.get((int)id));
					startActivity(intent);
				}
			}
		});

		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				// 0 = refresh, 1 = load more
				final int mode = 0;

				// Type picks the endpoint and which cursor is advanced; a refresh sends none.
				if (type == 0) {
					// A refresh sends 0 as its cursor, so the server returns the newest batch.
					NetEngine.getConsultationMyPath(appConfig.getUid(), 10, page,
							0, new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
										String content) {
									super.onFailure(error, content);
									// A failed refresh puts back the cursor that onStart cleared.
									lastId = prevLastId;
									lastChanged = prevLastChanged;
								}

								@Override
								public void onFinish() {
									super.onFinish();
									// Both indicators are stopped, so whichever one is showing is
									// cleared for either mode.
									listView.stopRefresh();
									listView.stopLoadMore();
								}

								@Override
								public void onStart() {
									super.onStart();
									// Remember the cursor so it can be restored when nothing changed
									if (mode == 0) {
										prevLastId = lastId;
										prevLastChanged = lastChanged;
										// The cursor is cleared while the refresh runs; a replaced
										// list sets it again from the new last item, and every
										// other outcome restores the saved values.
										lastId = 0;
										lastChanged = 0;
									}
								}

								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);

									try {
										final List<Consultation> list = JsonParser
												.parseConsultations(content);

										// The list is replaced when it is empty or when the new
										// first item differs: by id for type 0, by changed for
										// type 1. For example, if both first ids are 57 for type
										// 0, the result counts as no update, a toast is shown and
										// the old cursor returns. An empty response keeps the
										// current list and also restores the cursor.
										if (mode == 0) {
											if (list.size() == 0) {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无内容",
														Toast.LENGTH_LONG);
												lastId = prevLastId;
												lastChanged = prevLastChanged;
											} else if (consultations.size() == 0
													|| !((type == 0 && list.get(
															0).id == consultations
															.get(0).id)
													|| (type == 1 && list.get(
															0).changed == consultations
															.get(0).changed))) {
												// Fewer than 10 items means the server has no
												// further batch, so pull-up is turned off; a full 10
												// keeps it on.
												if (list.size() < 10) {
													listView.setPullLoadEnable(false);
												} else {
													listView.setPullLoadEnable(true);
												}
												// The new cursor is taken from the last item of the
												// batch that is about to be shown.
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												// A refresh replaces the list rather than appending
												// to it, so entries that were loaded earlier through
												// load-more are dropped.
												consultations.clear();
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
												
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无更新",
														Toast.LENGTH_LONG);
												lastId = prevLastId;
												lastChanged = prevLastChanged;
											}
											// The refresh time is recorded for every parsed
											// response, whether or not the list changed.
											listView.setRefreshTime(System
													.currentTimeMillis());
										} else if (mode == 1) {
											// A load-more result is appended after the current
											// items, and the cursor moves to its last item.
											if (list.size() < 10) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}
											if (list.size() != 0) {
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"没有更多了",
														Toast.LENGTH_LONG);
											}
										}
									} catch (JSONException e) {
										// A response that cannot be parsed restores the cursor,
										// just as a failed request does.
										e.printStackTrace();
										lastId = prevLastId;
										lastChanged = prevLastChanged;
									}
								}

							});
				} else if (type == 1) {
					// The same flow against the answered-consultations endpoint; here the type 1
					// arms apply, so the list is compared and the cursor is advanced by changed.
					NetEngine.getConsultationMyAnswer(appConfig.getUid(), 10,
							page, 0, new AsyncHttpResponseHandler() {
								@Override
								public void onFailure(Throwable error,
										String content) {
									super.onFailure(error, content);
									lastId = prevLastId;
									lastChanged = prevLastChanged;
								}

								@Override
								public void onFinish() {
									super.onFinish();
									listView.stopRefresh();
									listView.stopLoadMore();
								}

								@Override
								public void onStart() {
									super.onStart();
									if (mode == 0) {
										prevLastId = lastId;
										prevLastChanged = lastChanged;
										lastId = 0;
										lastChanged = 0;
									}
								}

								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);

									try {
										final List<Consultation> list = JsonParser
												.parseConsultations(content);

										if (mode == 0) {
											if (list.size() == 0) {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无内容",
														Toast.LENGTH_LONG);
												lastId = prevLastId;
												lastChanged = prevLastChanged;
											} else if (consultations.size() == 0
													|| !((type == 0 && list.get(
															0).id == consultations
															.get(0).id)
													|| (type == 1 && list.get(
															0).changed == consultations
															.get(0).changed))) {
												if (list.size() < 10) {
													listView.setPullLoadEnable(false);
												} else {
													listView.setPullLoadEnable(true);
												}
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.clear();
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无更新",
														Toast.LENGTH_LONG);
												lastId = prevLastId;
												lastChanged = prevLastChanged;
											}
											listView.setRefreshTime(System
													.currentTimeMillis());
										} else if (mode == 1) {
											if (list.size() < 10) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}

											if (list.size() != 0) {
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"没有更多了",
														Toast.LENGTH_LONG);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
										lastId = prevLastId;
										lastChanged = prevLastChanged;
									}

								}
							});
				}

			}

			@Override
			public void onLoadMore() {
				// 0 = refresh, 1 = load more
				final int mode = 1;

				if (type == 0) {
					// Load-more sends the id of the last item shown, so the server returns the
					// items after it.
					NetEngine.getConsultationMyPath(appConfig.getUid(), 10, page,
							lastId, new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
										String content) {
									// On failure the cursor is left as it is, because onStart only
									// saves and clears it for a refresh.
									super.onFailure(error, content);
								}

								@Override
								public void onFinish() {
									super.onFinish();
									listView.stopRefresh();
									listView.stopLoadMore();
								}

								@Override
								public void onStart() {
									super.onStart();
									if (mode == 0) {
										prevLastId = lastId;
										prevLastChanged = lastChanged;
										lastId = 0;
										lastChanged = 0;
									}
								}

								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									try {
										final List<Consultation> list = JsonParser
												.parseConsultations(content);
										if (mode == 0) {
											if (list.size() == 0) {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无内容",
														Toast.LENGTH_LONG);
											} else if (consultations.size() == 0
													|| !((type == 0 && list.get(
															0).id == consultations
															.get(0).id)
													|| (type == 1 && list.get(
															0).changed == consultations
															.get(0).changed))) {
												if (list.size() < 10) {
													listView.setPullLoadEnable(false);
												} else {
													listView.setPullLoadEnable(true);
												}
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.clear();
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无更新",
														Toast.LENGTH_LONG);
												lastId = prevLastId;
												lastChanged = prevLastChanged;
											}
											listView.setRefreshTime(System
													.currentTimeMillis());
										} else if (mode == 1) {
											if (list.size() < 10) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}
											// A non-empty batch moves the cursor and is appended;
											// an empty one shows a toast and leaves the cursor
											// alone, so the same request can be repeated.
											if (list.size() != 0) {
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"没有更多了",
														Toast.LENGTH_LONG);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							});
				} else if (type == 1) {
					// For answered consultations, the last item's changed value is the cursor.
					NetEngine.getConsultationMyAnswer(appConfig.getUid(), 10,
							page, lastChanged, new AsyncHttpResponseHandler() {
								@Override
								public void onFailure(Throwable error,
										String content) {
									super.onFailure(error, content);

								}

								@Override
								public void onFinish() {
									super.onFinish();
									listView.stopRefresh();
									listView.stopLoadMore();
								}

								@Override
								public void onStart() {
									super.onStart();
									if (mode == 0) {
										prevLastId = lastId;
										prevLastChanged = lastChanged;
										lastId = 0;
										lastChanged = 0;
									}
								}

								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									try {
										final List<Consultation> list = JsonParser
												.parseConsultations(content);
										if (mode == 0) {
											if (list.size() == 0) {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无内容",
														Toast.LENGTH_LONG);
											} else if (consultations.size() == 0
													|| !((type == 0 && list.get(
															0).id == consultations
															.get(0).id)
													|| (type == 1 && list.get(
															0).changed == consultations
															.get(0).changed))) {
												if (list.size() < 10) {
													listView.setPullLoadEnable(false);
												} else {
													listView.setPullLoadEnable(true);
												}
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.clear();
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"无更新",
														Toast.LENGTH_LONG);
												lastId = prevLastId;
												lastChanged = prevLastChanged;
											}
											listView.setRefreshTime(System
													.currentTimeMillis());
										} else if (mode == 1) {
											if (list.size() < 10) {
												listView.setPullLoadEnable(false);
											} else {
												listView.setPullLoadEnable(true);
											}
											if (list.size() != 0) {
												if (type == 0) {
													lastId = list
															.get(list.size() - 1).id;
												} else if (type == 1) {
													lastChanged = list
															.get(list.size() - 1).changed;
												}
												consultations.addAll(list);
												adapter.notifyDataSetChanged();
											} else {
												MyToast.toast(
														MyConsultionActivity.this.getApplicationContext(),
														"没有更多了",
														Toast.LENGTH_LONG);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				}

			}
		});

		listView.setRefreshOnStart(true);
		// Load-more stays off until a refresh returns a full batch of 10.
		listView.setPullLoadEnable(false);
	}

	/**
	 * Builds each row from the activity's consultations list. Rows are inflated once and reused,
	 * with their child views looked up again on every call.
	 */
	static class MyConsultionAdapter extends BaseAdapter {

		private MyConsultionActivity activity;

		private MyConsultionAdapter(MyConsultionActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.consultations.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.myconsult_item,
						null);
			}
			TextView descView = (TextView) convertView
					.findViewById(R.id.tv_description);
			TextView timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			// created is passed straight to getRelativeTimeSpanString, so it is treated as
			// milliseconds.
			descView.setText(activity.consultations.get(position).description);
			timeView.setText(DateUtils
					.getRelativeTimeSpanString(activity.consultations
							.get(position).created));
			TextView stateView = (TextView) convertView
					.findViewById(R.id.tv_state);
			ImageView stateIconVIew = (ImageView) convertView
					.findViewById(R.id.iv_state);

			// For type 0, a status of 1 or 2 each selects its own text and icon. For type 1, a
			// q_status of 2 selects one pair and any other value selects the other.
			if (activity.type == 0) {
				if (activity.consultations.get(position).status == 1) {
					stateView.setText("未解决");
					stateIconVIew.setImageResource(R.drawable.status_empty);
				} else if (activity.consultations.get(position).status == 2) {
					stateView.setText("已回复");
					stateIconVIew.setImageResource(R.drawable.status_new_replied);
				}
			} else if (activity.type == 1) {
				if (activity.consultations.get(position).q_status == 2) {
					stateView.setText("有新提问");
					stateIconVIew.setImageResource(R.drawable.status_process);
				} else {
					stateView.setText("无新提问");
					stateIconVIew.setImageResource(R.drawable.status_replied);
				}
			}
			return convertView;
		}

	}

}
