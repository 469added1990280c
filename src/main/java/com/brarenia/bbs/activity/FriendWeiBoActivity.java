/*
 * Shows two paged lists of users fetched from the server, one per tab: the first tab's list comes
 * from NetEngine.getFollow and the second from NetEngine.getFollowByContent, both for the current
 * uid. A click on a tab highlights its title and indicator and shows its top layout. On the first
 * visit to a tab, the click also requests page one, guarded by a loaded flag. Load-more bumps that
 * tab's page counter and requests the next page. Each success handler parses a JSON array into
 * Users, appends it to the tab's list, notifies the adapter and enables load-more only after a
 * full page. Tapping a row either hands the user name back to the caller or acts on that user,
 * depending on whether the launching intent carries a "type" extra.
 */
package com.brarenia.bbs.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.bean.Users;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fragment.OtherSenderWeiBoFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendWeiBoActivity extends BaseActivity {

	private RelativeLayout firstTabLayout;
	private RelativeLayout secondTabLayout;
	TextView titleView1;
	TextView titleView2;
	View titleIndicator1;
	View titleIndicator2;
	private ImageView backView;
	/**
	 * Holds 0 at start and 1 or 2 after a tab click; since 0 matches neither tab, the first click
	 * on either tab always runs its branch, even though tab one is already drawn highlighted.
	 */
	int currentTab = 0;
	XListView listView1 = null;
	XListView listView2 = null;
	/**
	 * Page counters start at 1 and only grow: each load-more increments one before its request,
	 * and nothing resets them.
	 */
	int pageNo1 = 1;
	int pageNo2 = 1;
	List<Users> users1 = null;
	List<Users> users2 = null;
	LinearLayout topLayout1 = null;
	LinearLayout topLayout2 = null;
	MyAdapter1 adapter1 = null;
	MyAdapter2 adapter2 = null;
	LayoutInflater inflater = null;
	/**
	 * Success handlers compare the size of each returned page with this value to decide whether
	 * another page may exist.
	 */
	public int pageSize = 20;
	/**
	 * Each flag is set once its tab has issued its first request, whatever that request's outcome,
	 * so later tab clicks only redraw.
	 */
	public boolean loaded1 = false;
	public boolean loaded2 = false;;

	/**
	 * Cached on each row with setTag, so a recycled row reuses its two child views instead of
	 * looking them up again.
	 */
	class ViewHolder {
		TextView nameView;
		ImageView avatarView;
	}

	/**
	 * Finishes after the default back handling, then plays the left-in and right-out slide.
	 */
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
		setContentView(R.layout.weibofriend);
		firstTabLayout = (RelativeLayout) findViewById(R.id.firend_lin1);
		secondTabLayout = (RelativeLayout) findViewById(R.id.friend_lin2);
		titleView1 = (TextView) findViewById(R.id.titleTv1);
		titleView2 = (TextView) findViewById(R.id.titleTv2);
		titleIndicator1 = findViewById(R.id.titleImg1);
		titleIndicator2 = findViewById(R.id.titleImg2);
		backView = (ImageView) findViewById(R.id.friend_back);
		listView1 = (XListView) findViewById(R.id.slv_friend1);
		listView2 = (XListView) findViewById(R.id.slv_friend2);
		findViewById(R.id.et_KeyName);

		topLayout1 = (LinearLayout) findViewById(R.id.ll_twotop);
		topLayout2 = (LinearLayout) findViewById(R.id.ll_threetop);

		// The back icon finishes without overriding the transition, unlike the back key.
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		firstTabLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentTab != 1) {
					titleView1.setTextColor(Color.parseColor("#63bba1"));
					titleView2.setTextColor(Color.parseColor("#000000"));
					titleIndicator1.setBackgroundColor(Color
							.parseColor("#63bba1"));
					titleIndicator2.setBackgroundColor(Color
							.parseColor("#00000000"));
					topLayout1.setVisibility(View.VISIBLE);
					topLayout2.setVisibility(View.GONE);
					currentTab = 1;
					// The first-page request for this tab is sent from here, not from onCreate.
					if (!loaded1) {
						releaseDbHelper();
						loaded1= true;
						
					}

					// Redraws rows already held in users1 when the user returns to this tab.
					adapter1.notifyDataSetChanged();

				}
			}
		});
		secondTabLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentTab != 2) {
					titleView2.setTextColor(Color.parseColor("#63bba1"));
					titleView1.setTextColor(Color.parseColor("#000000"));
					titleIndicator2.setBackgroundColor(Color
							.parseColor("#63bba1"));
					titleIndicator1.setBackgroundColor(Color
							.parseColor("#00000000"));
					currentTab = 2;
					topLayout1.setVisibility(View.GONE);
					topLayout2.setVisibility(View.VISIBLE);
					if (!loaded2) {
						loaded2 = true;
						// Requests page pageNo2, which is still 1 unless load-more has already
						// run.
						loadFollowers();
					}
					adapter2.notifyDataSetChanged();

				}
			}
		});

		// Adapters inflate rows through this field, so it must be set before either list asks for
		// views.
		inflater = getLayoutInflater();
		adapter1 = new MyAdapter1();
		adapter2 = new MyAdapter2();
		titleView1.setTextColor(Color.parseColor("#63bba1"));
		titleView2.setTextColor(Color.parseColor("#000000"));
		titleIndicator1.setBackgroundColor(Color.parseColor("#63bba1"));
		titleIndicator2.setBackgroundColor(Color.parseColor("#00000000"));

		users1 = new ArrayList<Users>();
		users2 = new ArrayList<Users>();

		List<Users> queryUser = new ArrayList<Users>();
		ProgressDialog progressDialog = new ProgressDialog(this);
		// Load-more starts disabled; the success handlers enable it after a full page arrives.
		listView1.setRefreshOnStart(true);
		listView1.setPullLoadEnable(false);

		listView2.setRefreshOnStart(true);
		listView2.setPullLoadEnable(false);

		listView1.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			// The counter is increased before the request, so the call fetches the next page: with
			// pageNo1 at 1, one load-more requests page 2.
			@Override
			public void onLoadMore() {
				pageNo1++;
				releaseDbHelper();
			}

		});

		listView2.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				pageNo2++;
				loadFollowers();
			}

		});
		listView1.setAdapter(adapter1);
		listView2.setAdapter(adapter2);
		Log.i("ACTIVITY", "" + this.getClass().getName());

	}

	/**
	 * Fetches page pageNo1 of size pageSize for the current uid and appends the results to users1;
	 * it does not clear earlier pages.
	 */
	public final void releaseDbHelper() {
		NetEngine.getFollow(pageNo1, pageSize, appConfig.getUid(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable arg0) {
						super.onFailure(arg0);
						MyToast.toast(getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc",
								Toast.LENGTH_SHORT);
						// Stops further load-more attempts after a network failure; the list keeps
						// what it already has.
						listView1.setPullLoadEnable(false);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after both success and failure, so the refresh indicator is stopped
						// either way.
						listView1.stopRefresh();
					}

					@Override
					public void onStart() {
						super.onStart();

					}

					@Override
					public void onSuccess(String arg0) {
						super.onSuccess(arg0);
						try {
							// Each element supplies content_id, guanzhu_name and guanzhu_pic, with
							// "0" as the fourth Users argument. A missing key throws JSONException
							// before addAll, so the whole page is dropped.
							JSONArray jsonArray = new JSONArray(arg0);
							List<Users> tempUsers = new ArrayList<Users>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								tempUsers.add(new Users(jsonObject
										.getString("content_id"), jsonObject
										.getString("guanzhu_name"), jsonObject
										.getString("guanzhu_pic"), "0"));
							}
							users1.addAll(tempUsers);
							adapter1.notifyDataSetChanged();
							// With pageSize 20, a page of 20 users enables load-more; a page of 13
							// disables it, because no later page is expected.
							if (tempUsers.size() >= pageSize) {
								MyToast.toast(getApplicationContext(),
										"\u83b7\u53d6\u65b0\u7684\u6211\u5173\u6ce8\u7684\u597d\u53cb\u6210\u529f",
										Toast.LENGTH_SHORT);
								listView1.setPullRefreshEnable(false);
								listView1.setPullLoadEnable(true);
							} else if (tempUsers.size() < pageSize) {
								// Pull-to-refresh is turned off once the list holds any users.
								if (users1.size() != 0) {
									
									listView1.setPullRefreshEnable(false);
								}

								listView1.setPullLoadEnable(false);
							} else {
								MyToast.toast(getApplicationContext(),
										"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT);
								listView1.setPullLoadEnable(false);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Fetches page pageNo2 for the current uid and appends it to users2, reading uid,
	 * beiguanzhu_name and beiguanzhu_pic, with "1" as the fourth Users argument.
	 */
	public final void loadFollowers() {
		NetEngine
				.getFollowByContent(pageNo2, pageSize, appConfig.getUid(),
						new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								listView2.setPullLoadEnable(false);
								MyToast.toast(getApplicationContext(),
										"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								listView2.stopRefresh();
							}

							@Override
							public void onStart() {
								super.onStart();

							}

							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);
								JSONArray jsonArray;
								try {
									jsonArray = new JSONArray(content);
									List<Users> tempUsers = new ArrayList<Users>();
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray
												.getJSONObject(i);
										tempUsers
												.add(new Users(
														jsonObject
																.getString("uid"),
														jsonObject
																.getString("beiguanzhu_name"),
														jsonObject
																.getString("beiguanzhu_pic"),
														"1"));
									}
									// An empty page leaves users2 and the adapter untouched.
									if (tempUsers.size() != 0) {
										users2.addAll(tempUsers);
										adapter2.notifyDataSetChanged();

									}

									// Uses equality, so a page longer than pageSize (say 25 when
									// pageSize is 20) falls into the last branch: load-more is
									// disabled and the network toast is shown.
									if (tempUsers.size() == pageSize) {
										listView2.setPullRefreshEnable(false);
										listView2.setPullLoadEnable(true);

									} else if (tempUsers.size() < pageSize) {
										listView2.setPullLoadEnable(false);
										if (users2.size() != 0) {
											listView2.setPullRefreshEnable(false);
										}
										// On a short page, load-more and pull-to-refresh both end
										// up disabled after the toast, whether or not users2 is
										// empty.
										MyToast.toast(getApplicationContext(),
												"\u83b7\u53d6\u65b0\u5173\u6ce8\u6211\u7684\u597d\u53cb\u6210\u529f",
												Toast.LENGTH_SHORT);
										listView2.setPullLoadEnable(false);
										listView2.setPullRefreshEnable(false);
									} else {
										listView2.setPullLoadEnable(false);
										MyToast.toast(getApplicationContext(),
												"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc",
												Toast.LENGTH_SHORT);
									}
								} catch (JSONException e) {
									// A parse failure disables load-more and shows the same toast
									// as a network failure.
									e.printStackTrace();
									listView2.setPullLoadEnable(false);
									MyToast.toast(getApplicationContext(),
											"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc",
											Toast.LENGTH_SHORT);

								}

							}
						});
	}

	/**
	 * Renders users1; getItem and getItemId both return the position itself, not the Users object.
	 */
	private class MyAdapter1 extends BaseAdapter {

		private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			return users1.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder vHolder;
			// Inflates user_item only when there is no row to recycle.
			if (view == null) {
				view = inflater.inflate(R.layout.user_item, null);
				vHolder = new ViewHolder();
				vHolder.nameView = (TextView) view
						.findViewById(R.id.tv_user_name);
				vHolder.avatarView = (ImageView) view
						.findViewById(R.id.iv_topicscomment_head);
				view.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) view.getTag();
			}
			view.setClickable(true);
			// The listener is replaced on every bind so it captures this row's position, not the
			// position of the item the recycled view last showed.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// When launched with a "type" extra, the launching intent is reused: it gets
					// the user name as "at", is returned with RESULT_OK, and the activity closes.
					if (getIntent().hasExtra("type")) {
						Intent intent = getIntent();
						intent.putExtra("at", users1.get(position).username);
						setResult(RESULT_OK, intent);

						finish();
						overridePendingTransition(R.anim.animation_left_in,
								R.anim.animation_right_out);

					} else {
						Intent intent = new Intent(FriendWeiBoActivity.this,
								OtherSenderWeiBoFragment.class);
						intent.putExtra("user", (Serializable) users1
								.get(position));
					}

				}
			});

			final String s = users1.get(position).img_url;
			vHolder.nameView.setText(users1.get(position).username);
			// Relative paths are prefixed with the server host, "http:" URLs are used as they
			// are, and an empty URL clears the avatar.
			if (!s.equals("")) {
				// For example, "/img/a.png" becomes NetEngine.serverHost + "/img/a.png", while a
				// value starting with "https:" is also kept unchanged.
				final String url = (s.startsWith("http:") || s.startsWith("https:")) ? s : NetEngine.serverHost + s;
				if (url != null) {
					App.imageLoader.displayImage(url, vHolder.avatarView, AsyncImageUtils.options,
							imageListener);
				}
				// Tapping the avatar opens PictureShowActivity with the resolved URL, using the
				// right-in slide.
				vHolder.avatarView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent1 = new Intent(FriendWeiBoActivity.this,
								PictureShowActivity.class);
						intent1.putExtra("url", url);
						startActivity(intent1);
						overridePendingTransition(R.anim.animation_right_in,
								R.anim.animation_left_out);
					}
				});
			} else {
				// Cancelling the pending load stops a recycled row from later showing the previous
				// user's image; clearing the listener stops the blank avatar from opening a
				// picture.
				App.imageLoader.cancelDisplayTask(vHolder.avatarView);
				vHolder.avatarView.setImageDrawable(null);
				vHolder.avatarView.setOnClickListener(null);
				vHolder.avatarView.setClickable(false);
			}
			return view;
		}
	}

	/**
	 * Mirrors MyAdapter1 over users2, but a row tap without the "type" extra starts the next
	 * screen.
	 */
	private class MyAdapter2 extends BaseAdapter {
		@Override
		public int getCount() {
			return users2.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder vHolder;
			if (view == null) {
				view = inflater.inflate(R.layout.user_item, null);
				vHolder = new ViewHolder();
				vHolder.nameView = (TextView) view
						.findViewById(R.id.tv_user_name);
				vHolder.avatarView = (ImageView) view
						.findViewById(R.id.iv_topicscomment_head);
				view.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) view.getTag();
			}
			view.setClickable(true);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (getIntent().hasExtra("type")) {
						Intent intent = getIntent();
						intent.putExtra("at", users2.get(position).username);
						setResult(RESULT_OK, intent);

						finish();
						overridePendingTransition(R.anim.animation_left_in,
								R.anim.animation_right_out);

					} else {
						// Passes the tapped Users object as the "user" extra and plays the
						// right-in slide.
						Intent intent = new Intent(FriendWeiBoActivity.this,
								OtherSenderWeiBoFragment.class);
						intent.putExtra("user", (Serializable) users2
								.get(position));
						startActivity(intent);
						overridePendingTransition(R.anim.animation_right_in,
								R.anim.animation_left_out);

					}

				}
			});

			final String s = users2.get(position).img_url;
			vHolder.nameView.setText(users2.get(position).username);
			if (!s.equals("")) {
				// Same resolution as the first tab: a relative path gets NetEngine.serverHost
				// prepended, and "http:" or "https:" values pass through.
				String url = s;
				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					url = NetEngine.serverHost + url;
				}
				if (url != null) {
					App.imageLoader.displayImage(url, vHolder.avatarView, AsyncImageUtils.options,
							imageListener);
				}
				// The copy is needed because url is reassigned above, and an anonymous class may
				// only capture effectively final locals.
				final String b = url;
				vHolder.avatarView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(FriendWeiBoActivity.this,
								PictureShowActivity.class);
						intent.putExtra("url", b);
						// Unlike the first tab, no transition override follows, so the default
						// activity animation plays.
						startActivity(intent);
					}

				});

			} else {
				// Same reset as the first tab, so a recycled row with an empty image URL shows no
				// stale avatar and has no click action.
				App.imageLoader.cancelDisplayTask(vHolder.avatarView);
				vHolder.avatarView.setImageDrawable(null);
				vHolder.avatarView.setOnClickListener(null);
				vHolder.avatarView.setClickable(false);
			}
			return view;
		}
	}

	/**
	 * Only delegates; no request is cancelled here, so a late response can still reach the
	 * handlers above.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
