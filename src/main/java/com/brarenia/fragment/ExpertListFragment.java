/*
 * Shows a paged list of expert users fetched through NetEngine and opens a doctor page for a
 * tapped entry. onActivityCreated must run first: it creates the experts list, the adapter and the
 * inflater, wires the XListView listeners, then starts the first load with an empty last id.
 * loadExperts appends each parsed page to experts and notifies the adapter, whose getView reads
 * the same list and inflater through its fragment reference. Later pages are requested with the
 * uid of the last loaded expert.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.ExpertUser;
import com.brarenia.consult.DoctorMainPageActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FTitle(titleRes = R.string.expert_list)
@FLayout(layout = R.layout.expert_list)
public class ExpertListFragment extends FakeActionBarFragment {

	XListView listView;

	List<ExpertUser> experts = null;
	ExpertAdapter adapter = null;
	LayoutInflater inflater = null;

	/**
	 * last_id must be non-null: an empty string marks the first load, and any other value is the
	 * uid after which the next page of 10 is requested.
	 */
	public final void loadExperts(final String last_id) {
		NetEngine.getExpertList(10, "1", last_id, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(Throwable e, String errorResponse) {
				super.onFailure(e, errorResponse);
				MyToast.toast(getActivity(), "错误:" + errorResponse, Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The same last_id decides which XListView indicator to stop, so the first load
				// ends the refresh state and later pages end the load-more state, whether the
				// request succeeded or failed.
				if (last_id.equals("")) {
					listView.stopRefresh();
				} else {
					listView.stopLoadMore();
				}
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, JSONArray response) {
				super.onSuccess(statusCode, response);
				int length = response.length();
				List<ExpertUser> temp = new ArrayList<ExpertUser>();
				for (int i = 0; i < length; i++) {

					ExpertUser user = null;
					try {
						user = new ExpertUser();
						JSONObject j = response.getJSONObject(i);
						// If a field is missing, the exception skips this user, so it is not added
						// below.
						user.setAnother("");
						user.setComment_count(j.getString("comment_count"));
						user.setInstitute(j.getString("institute"));
						user.setOccupation(j.getString("occupation"));
						user.setOrganization(j.getString("organization"));
						user.setSpeciality(j.getString("speciality"));
						user.setTitle(j.getString("title"));
						user.setUser_pic(j.getString("user_pic"));
						user.setUsername(j.getString("username"));
						user.setUid(j.getString("uid"));

					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					}
					temp.add(user);
				}

				// Only a full page of 10 parsed users keeps load-more on; for example 7 users, or
				// 10 returned with one skipped for a missing field, turns it off.
				if (temp.size() == 10) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				// Pull-to-refresh is switched off after any successful load, and onRefresh is
				// empty, so the list only grows by appending.
				listView.setPullRefreshEnable(false);
				experts.addAll(temp);
				adapter.notifyDataSetChanged();
			}

		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These must exist before setAdapter and loadExperts, because the adapter and the response
		// handler read experts and inflater.
		experts = new ArrayList<ExpertUser>();
		adapter = new ExpertAdapter(this);
		inflater = getActivity().getLayoutInflater();
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Load-more is enabled only just before a full page is appended, so experts is
				// non-empty here and its last uid anchors the next request.
				ExpertUser user = experts.get(experts.size() - 1);
				loadExperts(user.getUid());
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), DoctorMainPageActivity.class);
				// The list position is one ahead of the experts index, so position 1 opens
				// experts.get(0).
				ExpertUser expert = experts.get(position - 1);
				intent.putExtra("expert", (Serializable) expert);
				startActivity(intent);
				// Replaces the default transition for the activity just started.
				getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			}
		});
		loadExperts("");
	}

	private class ExpertAdapter extends BaseAdapter {
		private ExpertListFragment fragment;

		ExpertAdapter(ExpertListFragment comsultFragment) {
			this.fragment = comsultFragment;
		}

		@Override
		public int getCount() {

			return fragment.experts.size();
		}

		@Override
		public Object getItem(int position) {

			return fragment.experts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ExpertUser user = fragment.experts.get(position);
			ViewHolder holder;
			// Rows are recycled: a new row is inflated and its child views cached in a ViewHolder
			// tag only when convertView is null.
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.expertitem, null);
				holder = new ViewHolder();
				holder.headView = (ImageView) convertView.findViewById(R.id.iv_doctor_head);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
				holder.locationView = (TextView) convertView.findViewById(R.id.tv_doctor_location);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_doctor_title);
				holder.likeView = (TextView) convertView.findViewById(R.id.tv_doctor_like);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(user.getUsername());
			holder.locationView.setText(user.getInstitute());
			holder.titleView.setText(user.getTitle());
			holder.likeView.setText(user.getSpeciality());
			// The avatar URL is NetEngine.baseUrl followed by user_pic, and no image load starts
			// when user_pic is null.
			if (user.getUser_pic() != null) {
				App.imageLoader.displayImage(NetEngine.baseUrl + user.getUser_pic(), holder.headView,
						AsyncImageUtils.optionszhuanjia,
						new AsyncImageUtils.AnimateFirstDisplayListener());
			}

			return convertView;
		}

	}

	private static class ViewHolder {
		ImageView headView;
		TextView nameView;
		TextView locationView;
		TextView titleView;
		TextView likeView;
	}
}
