/*
 * Searches consultations by keyword and shows the results in a pull-to-refresh list. A search
 * click runs searchQuestion, which resets the paging state and calls releaseDbHelper. That call's
 * handler fills the shared consultations list and switches between the loading, failure and list
 * views. The list listener reloads page one on refresh and appends the next page on load-more, and
 * every request also sends lastId and keyword. The adapter draws each consultation with its answer
 * or photo area, doctor details and avatar; tapping a row opens the consultation and tapping the
 * avatar opens the doctor.
 */
package com.brarenia.consult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.App;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.JsonParser;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchConsultListActivity extends BaseActivity {
	/**
	 * Set only in searchQuestion, from the trimmed input, and sent unchanged by refresh, load-more
	 * and retry requests.
	 */
	String keyword;
	/**
	 * Zero on a new search or refresh; after a non-empty first-page or refresh result it holds the
	 * id of consultations[0], which later page requests send.
	 */
	int lastId = 0;
	private EditText keywordInput;

	/**
	 * Reads the activity's consultations list directly, so any change to that list must be
	 * followed by notifyDataSetChanged before the list redraws it.
	 */
	class ConsultionListAdapter extends BaseAdapter {
		/**
		 * Decoded once per adapter and shown whenever user_pic is null or blank, so no image
		 * request is made for those rows.
		 */
		private Bitmap defaultBitmap = BitmapFactory.decodeResource(
				getResources(), R.drawable.doctor);

		@Override
		public int getCount() {
			return consultations.size();
		}

		@Override
		public Object getItem(int position) {
			return consultations.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, and onItemClick uses that id as an index into
			// consultations.
			return position;
		}

		private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Consultation consultation = consultations.get(position);
			ViewHolder holder = null;
			// Inflated rows keep their looked-up views in a ViewHolder tag, so recycled rows skip
			// every findViewById call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.consult_list_item, null);
				holder.question = (TextView) convertView
						.findViewById(R.id.tv_question);
				holder.answer = (TextView) convertView.findViewById(R.id.tv_answer);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.userName = (TextView) convertView
						.findViewById(R.id.tv_user_name);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_user_head);
				holder.userTitle = (TextView) convertView
						.findViewById(R.id.tv_user_title);
				holder.location = (TextView) convertView
						.findViewById(R.id.tv_location);
				holder.photoLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_photo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.question.setText(consultation.description);
			holder.userTitle.setText(consultation.doctor_data.user_title);
			// Both branches set both views because rows are recycled; otherwise a row with no
			// answer could still show a previous row's answer text.
			if (!consultation.comment.equals("")) {
				holder.photoLayout.setVisibility(View.GONE);
				holder.answer.setVisibility(View.VISIBLE);
				holder.answer.setText(consultation.comment);

			} else {
				holder.photoLayout.setVisibility(View.VISIBLE);
				holder.answer.setVisibility(View.GONE);
			}
			// created is read as epoch milliseconds; a value two hours before now is shown as a
			// relative span such as two hours ago.
			holder.time.setText(DateUtils
					.getRelativeTimeSpanString(consultation.created));
			holder.userName.setText(consultation.doctor_data.username);
			holder.location.setText("来自:"
					+ consultation.doctor_data.user_location);
			if (consultation.doctor_data.user_pic == null
					|| consultation.doctor_data.user_pic.trim().equals("")) {
				holder.headImage.setImageBitmap(defaultBitmap);
			} else {
				String str = consultation.doctor_data.user_pic;
				String imageUri = str;
				// Relative picture paths are resolved against the server host
				if (!str.startsWith("http:") && !str.startsWith("https:")) {
					// A user_pic of "/upload/a.jpg" becomes serverHost followed by
					// "/upload/a.jpg"; absolute http or https values pass through unchanged.
					imageUri = NetEngine.serverHost + str;
				}
				if (imageUri != null) {
					App.imageLoader.displayImage(imageUri, holder.headImage,
							displayOptions, displayListener);
				}
			}
			holder.headImage.setClickable(true);
			// The listener is replaced on every bind so a recycled row opens the doctor of the
			// consultation it now shows, with the uid passed as a string.
			holder.headImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchConsultListActivity.this,
							DoctorInfoActivity.class);
					intent.putExtra("uid", consultation.doctor_data.uid + "");
					startActivity(intent);
					overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);

				}
			});
			return convertView;
		}

	}

	class ViewHolder {
		TextView question, answer, time, userName, userTitle, location;
		ImageView headImage;
		LinearLayout photoLayout;
	}

	/**
	 * A one-based page number; load-more raises it before the request and lowers it again on
	 * failure or a parse error, so the next attempt asks for the same page.
	 */
	int page = 1;
	List<Consultation> consultations;
	DisplayImageOptions displayOptions;
	XListView listView;
	ConsultionListAdapter adapter;
	public LayoutInflater inflater;
	private View emptyView;
	View loadingView;
	TextView failView;

	// Loads the current page of search results for the current keyword
	 final void  releaseDbHelper() {
		// The page size of 20 must match the threshold of 20 used below to decide whether more
		// pages exist.
		NetEngine.searchConsultation(20, page, lastId,keyword,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						loadingView.setVisibility(View.GONE);
						failView.setVisibility(View.VISIBLE);
						failView.setText("加载失败,请检查网络或重新加载");
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onStart() {
						super.onStart();

					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							List<Consultation> mConsultations = JsonParser
									.parseConsultations(content);
							// Results are appended, which relies on searchQuestion having cleared
							// the list first. An empty result keeps the list hidden and reuses
							// failView to show a no-data message.
							if (mConsultations.size() > 0) {
								consultations.addAll(mConsultations);
								lastId = consultations.get(0).id;
								adapter.notifyDataSetChanged();
								listView.setRefreshTime(System
										.currentTimeMillis());
								// A short page marks the end: 12 results turn pull-up loading off.
								// Exactly 20 leave it on, and if nothing follows, load-more gets
								// an empty page and reports no more.
								if (mConsultations.size() < 20) {
									listView.setPullLoadEnable(false);
								} else {
									listView.setPullLoadEnable(true);
								}
								listView.setVisibility(View.VISIBLE);

							} else {
								loadingView.setVisibility(View.GONE);
								failView.setVisibility(View.VISIBLE);
								failView.setText("无数据");
							}
						} catch (JSONException e) {
							loadingView.setVisibility(View.GONE);
							failView.setVisibility(View.VISIBLE);
							failView.setText("加载失败,请检查网络或重新加载");
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide animation reverses the one used when opening the doctor screen.
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchconsult);

		// The doctor drawable covers the loading, empty-URI and failure states, and images are
		// cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.doctor)
				.showImageForEmptyUri(R.drawable.doctor)
				.showImageOnFail(R.drawable.doctor).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
		float density = this.getResources().getDisplayMetrics().density;
		inflater = this.getLayoutInflater();
		consultations = new ArrayList<Consultation>();
		keywordInput =(EditText) findViewById(R.id.et_KeyName);
		listView = (XListView) findViewById(R.id.lv_consult);
		adapter = new ConsultionListAdapter();
		listView.setAdapter(adapter);
		// Stays hidden until the first non-empty search result makes it visible.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ids of -1 and equal to the list size are ignored. Other rows pass their
				// Consultation with type 1, and the cast relies on Consultation being
				// Serializable.
				if (id == -1 || id == consultations.size()) {
				} else {
					Intent intent = new Intent(SearchConsultListActivity.this,
							ConsultationActicity.class);
					intent.putExtra("type", 1);
					intent.putExtra("data",
							(Serializable) consultations.get((int) id));
					startActivity(intent);

				}

			}
		});
		emptyView = findViewById(R.id.list_emptyView);
		emptyView.setVisibility(View.GONE);
		loadingView = findViewById(R.id.ll_loading);
		failView = (TextView) findViewById(R.id.tv_load_fail);
		// failView doubles as a retry button: a tap shows the loading view again and repeats the
		// request with the current page, lastId and keyword.
		failView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingView.setVisibility(View.VISIBLE);
				failView.setVisibility(View.GONE);
				releaseDbHelper();
			}
		});

		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onLoadMore() {

				page++;
				NetEngine.searchConsultation(20, page, lastId,keyword,
						new AsyncHttpResponseHandler() {

							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								// Undoing the increment keeps page pointing at the last page that
								// loaded.
								page--;
								MyToast.toast(
										getApplicationContext(), "加载失败",
										Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								// Runs after both success and failure, so the footer's loading
								// state always ends.
								listView.stopLoadMore();
							}

							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);
								try {
									List<Consultation> tempConsults = JsonParser
											.parseConsultations(content);
									// An empty page leaves the list as it is; the size check below
									// then turns pull-up loading off.
									if (tempConsults.size() != 0) {
										consultations.addAll(tempConsults);
										adapter.notifyDataSetChanged();
									} else {
										MyToast.toast(
												getApplicationContext(), "没有更多了",
												Toast.LENGTH_SHORT);

									}
									if (tempConsults.size() < 20) {
										listView.setPullLoadEnable(false);
									} else {
										listView.setPullLoadEnable(true);
									}
								} catch (JSONException e) {
									page--;
									MyToast.toast(getApplicationContext(),
											"加载失败", Toast.LENGTH_SHORT);
									e.printStackTrace();
								}
							}
						});
			}

			@Override
			public void onRefresh() {
				// Resetting both values makes the request fetch the newest first page for the same
				// keyword.
				page = 1;
				lastId = 0;
				NetEngine.searchConsultation(20, page, lastId,keyword,
						new AsyncHttpResponseHandler() {

							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								MyToast.toast(getApplicationContext(),
										"更新失败", Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								listView.stopRefresh();
							}

							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);
								try {
									List<Consultation> newConsultations = JsonParser
											.parseConsultations(content);

									// The list is cleared only after the response parses, so a
									// failed refresh keeps the old rows.
									consultations.clear();

									consultations.addAll(newConsultations);
									if (consultations.size() > 0) {
										lastId = consultations.get(0).id;
									}
									adapter.notifyDataSetChanged();
									listView.setRefreshTime(System
											.currentTimeMillis());
									if (newConsultations.size() < 20) {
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
						});
			}
		});
	}
	
	
	
	/**
	 * Takes a View so it can act as a click handler for the search control.
	 */
	public void searchQuestion(View v){
		// Blank or all-space input only shows a toast and leaves the current results and paging
		// state alone.
		if (keywordInput.getText().toString().trim().equals("")) {
			MyToast.toast(getApplicationContext(),
					"关键字不能为空", Toast.LENGTH_SHORT);
		} else {
			// The list is cleared and page and lastId reset before the request, so the new results
			// are not mixed with the previous search's pages.
			emptyView.setVisibility(View.VISIBLE);

			consultations.clear();
			page = 1;
			lastId = 0;
			listView.setEmptyView(emptyView);
			keyword=keywordInput.getText().toString().trim();
			releaseDbHelper();
		}
		
		
	}

}
