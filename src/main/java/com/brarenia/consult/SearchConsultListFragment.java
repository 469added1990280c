/*
 * Runs a keyword search over consultations and shows the results in a pull-to-refresh XListView.
 * onActivityCreated builds the image options, the shared list and the adapter, then attaches the
 * listeners. searchQuestion resets paging and calls fetchConsultations, whose
 * SearchResponseHandler either appends parsed results or shows a message in loadFailView; tapping
 * that message retries through RetryClickListener. RefreshLoadMoreListener asks for page 1 or the
 * next page with its own handlers, which replace or extend the same consultations list. The fields
 * page, firstConsultId, keyword and consultations are the state that every request and handler
 * reads and writes, and the adapter renders that list directly.
 */
package com.brarenia.consult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;
import org.json.JSONException;
import android.content.Intent;
import android.widget.AdapterView;
import java.io.Serializable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;

@FLayout(layout = R.layout.searchconsult)
@FTitle(titleRes = R.string.title_search_consult)
public class SearchConsultListFragment extends FakeActionBarFragment {

	/**
	 * These five view fields are assigned by SearchConsultListFragment$$ViewInjector, which needs
	 * them package-visible.
	 */
	XListView listView;

	View emptyView;

	View loadingView;

	TextView loadFailView;

	EditText keyNameEdit;

	/**
	 * The adapter uses this inflater to inflate rows.
	 */
	public LayoutInflater inflater;
	/**
	 * The one backing list shared by the adapter and all response handlers. It is cleared on a new
	 * search, replaced on refresh, and appended to on search and load-more.
	 */
	List<Consultation> consultations;

	ConsultionListAdapter adapter;
	DisplayImageOptions imageOptions;
	String keyword;
	/**
	 * firstConsultId is sent with every request. It is 0 on a new search or refresh, then becomes
	 * the id of the first consultation once results arrive. page counts from 1, with 20 items per
	 * page.
	 */
	int firstConsultId = 0;
	int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Doctor avatars show the doctor drawable while loading, for empty URIs and on failure,
		// and loaded images are cached in memory and on disc.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.doctor)
				.showImageForEmptyUri(R.drawable.doctor)
				.showImageOnFail(R.drawable.doctor).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

		float density = getResources().getDisplayMetrics().density;
		inflater = getActivity().getLayoutInflater();
		consultations = new ArrayList<Consultation>();
		// The adapter reads consultations and inflater from this fragment, so both are set before
		// it is created.
		adapter = new ConsultionListAdapter(this);
		listView.setAdapter(adapter);

		// The list and the empty view stay hidden until a search returns results;
		// SearchResponseHandler then makes the list visible.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new ConsultationItemClickListener(this));
		emptyView.setVisibility(View.GONE);
		loadFailView.setOnClickListener(new RetryClickListener(this));
		listView.setXListViewListener(new RefreshLoadMoreListener(this));
	}

	public void searchQuestion(View v) {
		// The text is checked after trimming, so a keyword made only of spaces is rejected with a
		// toast and no request is sent.
		if (keyNameEdit.getText().toString().trim().equals("")) {
			MyToast.toast(getActivity(), "关键字不能为空", Toast.LENGTH_SHORT);
		} else {
			// Clearing the list and setting page to 1 and firstConsultId to 0 makes the new
			// keyword start from the first page. setEmptyView lets the list show emptyView
			// whenever the adapter has no rows.
			emptyView.setVisibility(View.VISIBLE);
			consultations.clear();
			page = 1;
			firstConsultId = 0;
			listView.setEmptyView(emptyView);
			keyword = keyNameEdit.getText().toString().trim();
			fetchConsultations();
		}
	}

	/**
	 * Sends the current page, firstConsultId and keyword with a page size of 20;
	 * SearchResponseHandler decides whether results are appended or a failure is shown.
	 */
	final void fetchConsultations() {
		NetEngine.searchConsultation(20, page, firstConsultId, keyword,
				new SearchResponseHandler(this));
	}

	static class ConsultationItemClickListener implements AdapterView.OnItemClickListener {

		private SearchConsultListFragment fragment;

		ConsultationItemClickListener(SearchConsultListFragment fragment){
			this.fragment=fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// getItemId returns the position, so id indexes consultations; rows with id -1 or an
			// id equal to the list size are skipped. For example, with 5 items, id 3 opens the
			// fourth consultation and id 5 does nothing.
			if (id != -1 && id != fragment.consultations.size()) {
				Intent intent = new Intent(fragment.getActivity(),
						ConsultationActicity.class);
				// Passes type 1 and the consultation to ConsultationActicity; the cast only
				// succeeds if the Consultation object is Serializable at run time.
				intent.putExtra("type", 1);
				intent.putExtra("data", (Serializable) fragment.consultations.get((int) id));
				fragment.startActivity(intent);
			}
		}
	}

	static class RetryClickListener implements View.OnClickListener {

		private SearchConsultListFragment fragment;

		RetryClickListener(SearchConsultListFragment fragment){
			this.fragment=fragment;
		}

		@Override
		public void onClick(View v) {
			// Shows the loading view, hides the failure text, then repeats the request with page,
			// firstConsultId and keyword unchanged.
			fragment.loadingView.setVisibility(View.VISIBLE);
			fragment.loadFailView.setVisibility(View.GONE);
			fragment.fetchConsultations();
		}
	}

	static class RefreshLoadMoreListener implements XListView.IXListViewListener {

		final SearchConsultListFragment fragment;


		RefreshLoadMoreListener( SearchConsultListFragment fragment) {
			this.fragment=fragment;
		}

		@Override
		public void onRefresh() {
			 // Refresh starts again from page 1 with firstConsultId 0, like a new search, but
			 // keeps the current keyword.
			 fragment.page = 1;
			 fragment.firstConsultId = 0;
			NetEngine.searchConsultation(20,  fragment.page,  fragment.firstConsultId,  fragment.keyword, new RefreshResponseHandler(this));
		}

		@Override
		public void onLoadMore() {
			 // page is raised before the request, and LoadMoreResponseHandler lowers it again on
			 // failure. For example, page 2 becomes 3, and a failed load returns it to 2, so the
			 // next pull asks for page 3 again.
			 fragment.page++;
			NetEngine.searchConsultation(20,  fragment.page,  fragment.firstConsultId,  fragment.keyword, new LoadMoreResponseHandler(this));
		}

		static class RefreshResponseHandler extends AsyncHttpResponseHandler {

			private RefreshLoadMoreListener listener;


			RefreshResponseHandler(RefreshLoadMoreListener listener) {
				this.listener=listener;
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// stopRefresh sits in onFinish so the refresh header is released after success and
				// failure alike.
				listener.fragment.listView.stopRefresh();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					List<Consultation> newConsultations = JsonParser
							.parseConsultations(content);
					// Replaces the list rather than appending, then takes firstConsultId from the
					// new first item. With no results the list ends up empty and firstConsultId
					// keeps the 0 set by onRefresh.
					listener.fragment.consultations.clear();
					listener.fragment.consultations.addAll(newConsultations);
					if (listener.fragment.consultations.size() > 0) {
						listener.fragment.firstConsultId =  listener.fragment.consultations.get(0).id;
					}
					listener.fragment.adapter.notifyDataSetChanged();
					listener.fragment.listView.setRefreshTime(System
							.currentTimeMillis());
					// Fewer than 20 items means there is no further page: 13 results turn
					// pull-to-load off, while 20 turn it back on.
					if (newConsultations.size() < 20) {
						listener.fragment.listView.setPullLoadEnable(false);
					} else {
						listener.fragment.listView.setPullLoadEnable(true);
					}
				} catch (JSONException e) {
					MyToast.toast(listener.fragment.getActivity(), "更新失败",
							Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				MyToast.toast(listener.fragment.getActivity(), "更新失败", Toast.LENGTH_SHORT);
			}
		}

		static class LoadMoreResponseHandler extends AsyncHttpResponseHandler {

			private RefreshLoadMoreListener listener;

			LoadMoreResponseHandler(RefreshLoadMoreListener listener) {
				this.listener=listener;
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// stopLoadMore sits in onFinish so the footer leaves its loading state whatever
				// the outcome.
				listener.fragment.listView.stopLoadMore();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					List<Consultation> newConsultations = JsonParser
							.parseConsultations(content);
					// An empty page only shows a toast; page stays raised, and the size check
					// below turns pull-to-load off.
					if (newConsultations.size() == 0) {
						MyToast.toast(listener.fragment.getActivity(), "没有更多了",
								Toast.LENGTH_SHORT);
					} else {
						listener.fragment.consultations.addAll(newConsultations);
						listener.fragment.adapter.notifyDataSetChanged();
					}
					if (newConsultations.size() < 20) {
						listener.fragment.listView.setPullLoadEnable(false);
					} else {
						listener.fragment.listView.setPullLoadEnable(true);
					}
				} catch (JSONException e) {
					// Undoes the increment made in onLoadMore, so the same page is requested next
					// time.
					listener.fragment.page--;
					MyToast.toast(listener.fragment.getActivity(), "加载失败",
							Toast.LENGTH_SHORT);
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				listener.fragment.page--;
				MyToast.toast(listener.fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT);
			}
		}
	}

	static class SearchResponseHandler extends AsyncHttpResponseHandler {

		private SearchConsultListFragment fragment;


		SearchResponseHandler(SearchConsultListFragment fragment) {
			this.fragment=fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onFinish() {
			super.onFinish();

		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			try {
				List<Consultation> newConsultations = JsonParser
						.parseConsultations(content);
				// Results are appended to consultations, which searchQuestion clears beforehand;
				// firstConsultId then comes from the list's first item.
				if (newConsultations.size() > 0) {
					fragment.consultations.addAll(newConsultations);
					fragment.firstConsultId =fragment.consultations.get(0).id;
					fragment.adapter.notifyDataSetChanged();
					fragment.listView.setRefreshTime(System
							.currentTimeMillis());
					if (newConsultations.size() < 20) {
						fragment.listView
								.setPullLoadEnable(false);
					} else {
						fragment.listView
								.setPullLoadEnable(true);
					}
					// The list becomes visible only when a search returns at least one result.
					fragment.listView.setVisibility(View.VISIBLE);
				} else {
					// With no results, the failure view is reused with a no-data text, so tapping
					// it runs the search again.
					fragment.loadingView.setVisibility(View.GONE);
					fragment.loadFailView.setVisibility(View.VISIBLE);
					fragment.loadFailView.setText("无数据");
				}

			} catch (JSONException e) {
				// A parse error is shown the same way onFailure shows a network failure.
				fragment.loadingView.setVisibility(View.GONE);
				fragment.loadFailView.setVisibility(View.VISIBLE);
				fragment.loadFailView.setText("加载失败,请检查网络或重新加载");
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			fragment.loadingView.setVisibility(View.GONE);
			fragment.loadFailView.setVisibility(View.VISIBLE);
			fragment.loadFailView.setText("加载失败,请检查网络或重新加载");
		}
	}

	static class ConsultionListAdapter extends BaseAdapter {

		private AsyncImageUtils.AnimateFirstDisplayListener displayListener = new AsyncImageUtils.AnimateFirstDisplayListener();
		private Bitmap defaultBitmap;

		final SearchConsultListFragment fragment;

		ConsultionListAdapter(SearchConsultListFragment fragment) {
			super();
			this.fragment=fragment;
			// Decoded once per adapter and reused for every row that has no picture.
			defaultBitmap = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.doctor);
		}

		@Override
		public int getCount() {
			return fragment.consultations.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.consultations.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, which ConsultationItemClickListener relies on to
			// index consultations.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final Consultation consultation = fragment.consultations.get(position);
			ViewHolder holder;
			// Rows are recycled. A row is inflated and its child views cached in a ViewHolder tag
			// only when convertView is null; otherwise the cached holder is reused and every field
			// is overwritten below.
			if (convertView == null) {
				holder = new ViewHolder(fragment);
				convertView = fragment.inflater.inflate(R.layout.consult_list_item, null);
				holder.questionView = (TextView) convertView
						.findViewById(R.id.tv_question);
				holder.answerView = (TextView) convertView
						.findViewById(R.id.tv_answer);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.userNameView = (TextView) convertView
						.findViewById(R.id.tv_user_name);
				holder.userHeadView = (ImageView) convertView
						.findViewById(R.id.iv_user_head);
				holder.userTitleView = (TextView) convertView
						.findViewById(R.id.tv_user_title);
				holder.locationView = (TextView) convertView
						.findViewById(R.id.tv_location);
				holder.photoLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_photo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.questionView.setText(consultation.description);

			holder.userTitleView.setText(consultation.doctor_data.user_title);
			// A non-empty comment shows the answer text and hides the photo area, and an empty one
			// does the reverse. Both branches set both views because a recycled row keeps its
			// previous state. comment must not be null here.
			if (!consultation.comment.equals("")) {
				holder.photoLayout.setVisibility(View.GONE);
				holder.answerView.setVisibility(View.VISIBLE);
				holder.answerView.setText(consultation.comment);
			} else {
				holder.photoLayout.setVisibility(View.VISIBLE);
				holder.answerView.setVisibility(View.GONE);
			}
			// created is passed as milliseconds to DateUtils, which gives text relative to the
			// current time.
			holder.timeView.setText(DateUtils
					.getRelativeTimeSpanString(consultation.created));
			holder.userNameView.setText(consultation.doctor_data.username);
			holder.locationView.setText("来自:"
					+ consultation.doctor_data.user_location);
			// A null or blank user_pic shows the default bitmap instead of starting a load.
			if (consultation.doctor_data.user_pic == null
					|| consultation.doctor_data.user_pic.trim().equals("")) {
				holder.userHeadView.setImageBitmap(defaultBitmap);
			} else {
				String logo = consultation.doctor_data.user_pic;
				// A path not starting with "http:" or "https:" gets the server host prepended. For
				// example, "/pic/a.jpg" becomes serverHost + "/pic/a.jpg".
				if (!logo.startsWith("http:") && !logo.startsWith("https:")) {
					logo = NetEngine.serverHost + logo;
				}

				if (logo != null) {
					App.imageLoader.displayImage(logo, holder.userHeadView,
							 fragment.imageOptions, displayListener);
				}
			}

			holder.userHeadView.setClickable(true);
			// A new listener is attached on every bind, so a click always targets this row's
			// consultation, even on a recycled view.
			holder.userHeadView.setOnClickListener(new DoctorAvatarClickListener(this,consultation));

			return convertView;
		}

		static class DoctorAvatarClickListener implements View.OnClickListener {

			private Consultation consultation;
			private ConsultionListAdapter adapter;

			DoctorAvatarClickListener(ConsultionListAdapter adapter,Consultation consultation){

				this.adapter=adapter;
				this.consultation=consultation;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(adapter.fragment.getActivity(),
						DoctorInfoActivity.class);
				// The uid is passed as a String extra.
				intent.putExtra("uid", consultation.doctor_data.uid + "");
				adapter.fragment.startActivity(intent);
			}
		}
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated; the
	 * constructor argument is not stored.
	 */
	static class ViewHolder {

		ViewHolder(SearchConsultListFragment fragment){

		}

		TextView questionView;
		TextView answerView;
		TextView timeView ;
		TextView userNameView;
		ImageView userHeadView ;
		TextView userTitleView ;
		TextView locationView ;
		LinearLayout photoLayout ;
	}
}
