/*
 * Shows consultations fetched from the server, 20 per request, in an XListView with
 * pull-to-refresh and load-more. The adapter reads the consultations list, and every network
 * callback changes that list and then notifies the adapter. page and firstItemId go out with each
 * request. The first load and each refresh use page 1 and id 0, and load-more advances page. After
 * a non-empty first or refreshed page, firstItemId takes the first item's id. A full page of 20
 * keeps load-more enabled, and fewer turns it off. Tapping a row opens the consultation's detail
 * screen.
 */
package com.brarenia.consult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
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

public class UnReadConsultListActivity extends BaseTitleActivity {
	XListView listView;
	/**
	 * Shared with ConsultionListAdapter. It is created empty in onCreate before the adapter is
	 * attached, so the adapter never reads a null list.
	 */
	List<Consultation> consultations;
	ConsultionListAdapter adapter;
	private View emptyView;
	/**
	 * Only the first load and its retry click toggle these views. Refresh and load-more report
	 * failures through toasts instead.
	 */
	View loadingView, loadFailView;

	/**
	 * Both start at the same values that onRefresh resets them to.
	 */
	int firstItemId = 0;
	int page = 1;

	/**
	 * The adapter reads these two when it binds avatar images.
	 */
	DisplayImageOptions displayOptions;

	Bitmap avatarPlaceholder;

	/**
	 * Loads the first page on start and on each tap of loadFailView. Results are appended, not
	 * replaced. For example, 20 items keep load-more enabled, while 12 disable it. An empty result
	 * or a JSON error hides loadingView and shows loadFailView, which then retries on click.
	 */
	void loadConsults() {
		NetEngine.getConsultationUncomment(
				20,
				page,
				firstItemId, new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							List<Consultation> list = JsonParser
									.parseConsultations(content);
							if (list.size() > 0) {
								consultations.addAll(list);
								firstItemId = consultations.get(0).id;
								adapter.notifyDataSetChanged();
								listView.setRefreshTime(System
										.currentTimeMillis());
								if (list.size() < 20) {
									listView.setPullLoadEnable(false);
								} else {
									listView.setPullLoadEnable(true);
								}
							}else{
								// The empty-result case reuses the failure view with its own text,
								// so tapping it also reloads.
								loadingView.setVisibility(View.GONE);
								loadFailView.setVisibility(View.VISIBLE);
								((TextView)loadFailView).setText("没有到解决的问题,点击重新刷新");
							}
						} catch (JSONException e) {
							loadingView.setVisibility(View.GONE);
							loadFailView.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						loadingView.setVisibility(View.GONE);
						loadFailView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_list);

		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user)
				.showImageForEmptyUri(R.drawable.user)
				.showImageOnFail(R.drawable.user).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
				.build();

		float density = getResources().getDisplayMetrics().density;

		consultations = new ArrayList<Consultation>();

		listView = (XListView) findViewById(R.id.lv_consult);

		adapter = new ConsultionListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Ids of -1 or equal to the list size fall outside consultations and are ignored.
				// Every other id is a position from getItemId.
				if (id != -1 && id != consultations.size()) {
					Intent intent = new Intent(UnReadConsultListActivity.this,
							ConsultationActicity.class);
					intent.putExtra("type", 2);
					// The cast requires Consultation to be Serializable at runtime, because the
					// extra carries the whole item to ConsultationActicity.
					intent.putExtra("data", (Serializable) consultations
							.get((int) id));
					startActivity(intent);
				}
			}

		});
		emptyView = findViewById(R.id.list_emptyView);

		listView.setEmptyView(emptyView);
		loadingView = findViewById(R.id.ll_loading);

		loadFailView = findViewById(R.id.tv_load_fail);
		// Restores the loading state before it calls loadConsults again.
		loadFailView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				loadFailView.setVisibility(View.GONE);
				loadConsults();
			}
		});

		listView.setXListViewListener(new IXListViewListener() {
			@Override
			public void onLoadMore() {
				// page advances before the request, and both failure paths undo it with --page, so
				// the next attempt asks for the same page. For example, after page 1 a failed
				// load-more goes from 1 to 2 and back to 1.
				++page;
				NetEngine.getConsultationUncomment(
						20,
						page,
						firstItemId,
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);
								try {
									List<Consultation> list = JsonParser
											.parseConsultations(content);
									if (list.size() != 0) {
										consultations.addAll(list);
										adapter.notifyDataSetChanged();
									} else {
										MyToast.toast(
												getApplicationContext(),
												"没有更多了",
												Toast.LENGTH_SHORT);
									}
									// This also runs for an empty page, so a page with no items
									// turns load-more off.
									if (list.size() < 20) {
										listView.setPullLoadEnable(false);
									} else {
										listView.setPullLoadEnable(true);
									}
								} catch (JSONException e) {
									--page;
									MyToast.toast(getApplicationContext(),
											"加载失败", Toast.LENGTH_SHORT);
									e.printStackTrace();
								}

							}

							@Override
							public void onFailure(Throwable error,
									String content) {
								super.onFailure(error, content);
								--page;
								MyToast.toast(getApplicationContext(), "加载失败",
										Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// onFinish follows both success and failure, so the footer's
								// loading state always ends here.
								listView.stopLoadMore();
							}
						});
			}

			@Override
			public void onRefresh() {
				// Resets paging to the initial state, so the server is asked for page 1 again with
				// no anchor id.
				page = 1;
				firstItemId = 0;
				NetEngine.getConsultationUncomment(
						20,
						page,
						firstItemId, new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);
								try {
									List<Consultation> list = JsonParser
											.parseConsultations(content);
									// The JSON is parsed before clear, so a parse error leaves the
									// list already on screen untouched.
									consultations.clear();
									consultations.addAll(list);
									// With an empty result, firstItemId stays at 0 from the reset
									// above.
									if (!consultations.isEmpty()) {
										firstItemId = consultations.get(0).id;
									}
									adapter.notifyDataSetChanged();
									listView.setRefreshTime(System
											.currentTimeMillis());
									if (list.size() < 20) {
										listView.setPullLoadEnable(false);
									} else {
										listView.setPullLoadEnable(true);
									}
								} catch (JSONException e) {
									MyToast.toast(getApplicationContext(),
											"更新失败", Toast.LENGTH_SHORT);
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(Throwable error,
									String content) {
								super.onFailure(error, content);
								MyToast.toast(getApplicationContext(), "更新失败",
										Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// Stops the pull-to-refresh header whether the request succeeded
								// or failed.
								listView.stopRefresh();
							}
						});
			}
		});
		setTitleText("待解决问题");
		// This first request uses page 1 and firstItemId 0, and its response arrives
		// asynchronously through the handler.
		loadConsults();

		avatarPlaceholder = BitmapFactory.decodeResource(getResources(),
				R.drawable.user);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
