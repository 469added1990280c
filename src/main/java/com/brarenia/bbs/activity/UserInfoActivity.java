/*
 * Lists the members of the group passed as the "group" extra in an XListView, in pages. onCreate
 * asks getOgMembers for the first 20 members, replaces the list with the reply, turns pull-refresh
 * off, and turns load-more on only when a full 20 came back. Load-more calls releaseDbHelper,
 * which asks for 10 more after the last member's uid. It appends them and turns load-more off once
 * the total is no longer a multiple of 10. The adapter reads the activity's users and inflater on
 * every call, so replacing or appending the list and then calling notifyDataSetChanged is how the
 * screen updates.
 */
package com.brarenia.bbs.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.bean.Users;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

	XListView listView = null;

	private Groups group = null;
	/**
	 * Set to an empty list in onCreate, replaced whole by the first page, and appended to by each
	 * later page; the adapter always reads this field, never a copy.
	 */
	List<Users> users = null;
	PtrlvAdapterUsers adapter = null;
	private ImageView backButton;

	/**
	 * Reads activity.users and activity.inflater on each call, so both must be set before the list
	 * first draws; onCreate assigns them before setAdapter.
	 */
	static class PtrlvAdapterUsers extends BaseAdapter {
		final UserInfoActivity activity;
		private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();

		private PtrlvAdapterUsers(UserInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.users.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Users object at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row keeps its holder in the view tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.user_griditem,
						null);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.iv_topicscomment_head);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_user_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameView.setText(activity.users.get(position).username);
			// URLs built from the replies here are serverHost joined with "user_pic_url", and
			// string concatenation never yields null, so these rows always pass this check.
			if (activity.users.get(position).img_url != null) {
				App.imageLoader.displayImage(activity.users.get(position).img_url, holder.avatar,
						AsyncImageUtils.options, imageListener);
			}
			// The click listener is set again on every bind so it captures the row's current
			// position, not the one it was first inflated for.
			holder.avatar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							PictureShowActivity.class);
					intent.putExtra("url", activity.users.get(position).img_url);
					activity.startActivity(intent);
				}
			});
			return convertView;
		}
	}

	static class ViewHolder {
		ImageView avatar;
		TextView nameView;
	}

	LayoutInflater inflater = null;

	/**
	 * Needs a non-empty users list, and the last member's uid must be numeric or parseInt throws.
	 * Load-more is turned on only after a full first page, so the list has members when this runs.
	 * Each reply is added after the existing members.
	 */
	public final void releaseDbHelper() {
		NetEngine.getOgMembers(group.nid,
				Integer.parseInt(users.get(users.size() - 1).uid), 10, 1,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable arg0, String arg1) {
						super.onFailure(arg0, arg1);
						listView.stopLoadMore();
						MyToast.toast(getApplicationContext(),
								"网络连接失败,请检查网络", Toast.LENGTH_SHORT);
					}

					@Override
					public void onSuccess(String arg0) {
						super.onSuccess(arg0);
						try {
							// This local list hides the field, which is why the field is reached
							// as UserInfoActivity.this.users.
							List<Users> users = null;
							JSONArray jsonArray = new JSONArray(arg0);
							users = new ArrayList<Users>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								// Each member gets the uid, the name, the picture path joined to
								// serverHost, and an empty string as the last field.
								users.add(new Users(jsonObject.getString("uid"),
										jsonObject.getString("name"),
										NetEngine.serverHost
												+ jsonObject
														.getString("user_pic_url"),
										""));
							}
							// The footer is stopped before the size checks so it resets whether
							// the page is empty or not.
							listView.stopLoadMore();
							// An empty page only toasts and leaves load-more on, so the user can
							// ask again.
							if (users.size() == 0) {
								MyToast.toast(getApplicationContext(), "没有成员",
										Toast.LENGTH_SHORT);
							} else {
								UserInfoActivity.this.users
										.addAll(users);
								adapter.notifyDataSetChanged();
								MyToast.toast(getApplicationContext(), "获取更多成功",
										Toast.LENGTH_SHORT);

								// For example, 20 + 10 = 30 members leaves load-more on, while 20
								// + 7 = 27 gives 27 % 10 = 7 and turns it off.
								if (UserInfoActivity.this.users.size() % 10 != 0) {
									listView.setPullLoadEnable(false);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listView.stopLoadMore();
							MyToast.toast(getApplicationContext(),
									"网络连接失败,请检查网络", Toast.LENGTH_SHORT);
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo);
		listView = (XListView) findViewById(R.id.prlv_user);
		listView.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Pull-refresh does nothing and is turned off after the first load, so only
				// load-more triggers a request.
				releaseDbHelper();
			}
		});
		this.backButton = (ImageView) findViewById(R.id.intro_back);
		this.backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		users = new ArrayList<Users>();
		adapter = new PtrlvAdapterUsers(this);
		// Must be set before the adapter draws any row, because getView inflates rows with this
		// field.
		this.inflater = getLayoutInflater();
		// The caller must pass the group; group.nid is read straight away for the first request.
		group = (Groups) getIntent().getSerializableExtra("group");
		listView.setPullLoadEnable(false);
		listView.setRefreshOnStart(true);
		listView.setAdapter(adapter);
		// The first page asks for 20 members, matching the == 20 check below that decides whether
		// more pages may exist.
		NetEngine.getOgMembers(group.nid, 1, 20, 0,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable arg0, String arg1) {
						super.onFailure(arg0, arg1);
						listView.stopRefresh();
						MyToast.toast(getApplicationContext(),
								"网络连接失败,请检查网络", Toast.LENGTH_SHORT);
					}

					@Override
					public void onSuccess(String arg0) {
						super.onSuccess(arg0);
						try {
							List<Users> users = null;
							JSONArray jsonArray = new JSONArray(arg0);
							users = new ArrayList<Users>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								users.add(new Users(jsonObject.getString("uid"),
										jsonObject.getString("name"),
										NetEngine.serverHost
												+ jsonObject
														.getString("user_pic_url"),
										""));
							}
							// Replaces the field rather than adding to it, so the first page
							// always starts the list afresh.
							UserInfoActivity.this.users = users;
							listView.stopRefresh();
							listView.setPullRefreshEnable(false);
							if (UserInfoActivity.this.users.size() == 0) {
								MyToast.toast(getApplicationContext(), "没有成员",
										Toast.LENGTH_SHORT);
							} else {
								// A reply of exactly 20 turns load-more on. A shorter reply, such
								// as 15, leaves it off because it was turned off before the
								// request.
								if (UserInfoActivity.this.users.size() == 20) {
									listView.setPullLoadEnable(true);
								}
								adapter.notifyDataSetChanged();
								MyToast.toast(getApplicationContext(), "加载成功",
										Toast.LENGTH_SHORT);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listView.stopRefresh();
							MyToast.toast(getApplicationContext(),
									"网络连接失败,请检查网络", Toast.LENGTH_SHORT);
						}
					}
				});
		Log.i("ACTIVITY", "" + this.getClass().getName());
	}
}
