/*
 * Shows one post passed in the arguments under "bbs_item", its optional forwarded post and a paged
 * list of comments, and lets the user comment, delete their own comments, share, forward, edit or
 * delete the post. onActivityCreated fills the injected views, puts a header (status text and
 * spinner) and a footer (load more) on the comment list, and starts the first loadComments. The
 * response handler passes the JSON to parseComments, which merges new entries into the shared
 * comments list, sorts it and refreshes CommentAdapter. The header is removed once comments arrive
 * and added back when the last one is deleted. getMenuItems adds edit and delete entries for the
 * post's owner, and onActionSelected dispatches them.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.activity.ShareDayMealActivity;
import com.brarenia.activity.ShareFoodActivity;
import com.brarenia.activity.ShareMealActivity;
import com.brarenia.activity.SharePaActivity;
import com.brarenia.bbs.activity.SendTopicsInfoActivity;
import com.brarenia.bean.Topics;
import com.brarenia.bean.Users;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.ScrollListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.fragment_weibo_info)
@FMenu(menuIds = { 1 }, titles = { "转发", "" }, iconIds = { 0 }, fragments = { Fragment.class }, positions = { Position.OVERFLOW })
@FTitle(titleRes = R.string.weibo_info)
public class WeiboInfoFragment extends FakeActionBarFragment {
	// These view fields are filled by WeiboInfoFragment$$ViewInjector.inject and nulled by its
	// reset.
	TextView topicsTitle;
	TextView topicsTime;
	TextView topicsInfo;
	ScrollListView commentList;

	ImageView headImage;

	ImageView pictureView;

	// 转发部分
	LinearLayout forwardLayout;
	TextView forwardMessage;
	TextView forwardSender;
	TextView forwardTime;
	ImageView forwardImage;
	ImageView forwardHead;
	
	Button shareButton;
	Button forwardShareButton;

	EditText commentInput;

	LinearLayout mainLayout;

	ImageView backButton;

	// Set true when the header is tapped and cleared in the request's onFinish, so repeated taps
	// while a request is in flight are ignored.
	protected boolean loading;
	BBSItem bbsItem = null;

	// Created in onActivityCreated, kept sorted by the Topics ordering; CommentAdapter reads it
	// directly for count and rows.
	List<Topics> comments = null;

	CommentAdapter commentAdapter = null;

	AnimationDrawable loadingAnimation = null;

	LayoutInflater inflater = null;

	View headerView = null;
	View footerView = null;

	public WeiboInfoFragment() {

	}

	// loadImage is the footer's spinner; refreshText and refreshImage live in the header view.
	ImageView loadImage;
	TextView refreshText;
	ImageView refreshImage;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inflater = getActivity().getLayoutInflater();
		comments = new ArrayList<Topics>();
		commentAdapter = new CommentAdapter();
		// The fragment needs a serializable BBSItem under "bbs_item"; every later step
		// dereferences bbsItem.
		bbsItem = (BBSItem) getArguments().getSerializable("bbs_item");
		// A share button is shown only when its flag is exactly "1"; otherwise it keeps the
		// visibility given in the layout.
		if("1".equals(bbsItem.pShareFlag)){
			shareButton.setVisibility(View.VISIBLE);
		}
		if("1".equals(bbsItem.mShareFlag)){
			forwardShareButton.setVisibility(View.VISIBLE);
		}
		topicsTitle.setText(bbsItem.pUserName);
		// pCreated holds seconds, so appending "000" turns it into milliseconds, e.g. "1400000000"
		// becomes 1400000000000. Non-numeric text throws NumberFormatException.
		String timeStr = DateUtil.formatTimeStampString(getActivity(),
				Long.parseLong(bbsItem.pCreated + "000"));
		topicsTime.setText(timeStr);
		topicsInfo.setText(Html.fromHtml(bbsItem.pBodyMessage));

		headerView = inflater.inflate(R.layout.headview, null);
		refreshText = (TextView) headerView
				.findViewById(R.id.tv_event_refresh);
		// The header is added before setAdapter at the end of this method, which older ListView
		// versions require.
		commentList.addHeaderView(headerView);
		refreshImage = (ImageView) headerView
				.findViewById(R.id.iv_event_refresh);
		headerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the header retries the first page, e.g. after "获取失败,点击重新获取" or after the
				// last comment was deleted.
				if (!loading) {
					refreshText.setText("正在获取评论,请稍候...");
					loadComments();
					loading = true;
				}
			}
		});

		footerView = inflater.inflate(R.layout.footerview, null);
		footerView.findViewById(R.id.tv_event_load);
		loadImage = (ImageView) footerView.findViewById(R.id.iv_event_load);
		footerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadImage.setVisibility(View.VISIBLE);
				// The footer is added only once comments is non-empty, so the last element exists;
				// its nid tells the server where the next page starts.
				loadComments(comments.get(comments.size() - 1).getNid());
			}
		});

		// The header layout's image must have an AnimationDrawable background, or this cast fails.
		loadingAnimation = (AnimationDrawable) refreshImage.getBackground();
		refreshText.setText("正在获取评论...");
		refreshImage.setVisibility(View.VISIBLE);
		loadingAnimation.start();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;

		if (bbsItem.pUserHead != null) {
			App
					.imageLoader
					.displayImage(bbsItem.pUserHead, headImage,
							AsyncImageUtils.options,
							new AsyncImageUtils.AnimateFirstDisplayListener());
		}
		headImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main layout is hidden and the R.id.mytest container is replaced with the
				// author's profile fragment. No back stack entry is added in this transaction.
				mainLayout.setVisibility(View.GONE);
				OtherSenderWeiBoFragment fragment = new OtherSenderWeiBoFragment();
				Bundle arguments = new Bundle();
				Users user = new Users(bbsItem.pUserId, bbsItem.pUserName,
						bbsItem.pUserHead, bbsItem.another1);
				System.out.println("用户id==" + bbsItem.pUserId + ",用户姓名=="
						+ bbsItem.pUserName + ",用户头像是===" + bbsItem.pUserHead
						+ ",other===" + bbsItem.another1);
				arguments.putSerializable("user", user);
				fragment.setArguments(arguments);
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.setCustomAnimations(
						R.anim.animation_left_in,
						R.anim.animation_right_out);
				transaction.replace(R.id.mytest, fragment);
				transaction.commit();
			}
		});

		// An empty string or the literal text "null" both mean the post has no picture.
		if (bbsItem.pBodyPic.equals("") || bbsItem.pBodyPic.equals("null")) {
			pictureView.setVisibility(View.GONE);
		} else {
			pictureView.setVisibility(View.VISIBLE);
			// The thumbnail is shown here, but a tap opens the full pBodyPic URL.
			if (bbsItem.pBodyThumbPic != null) {
				App
						.imageLoader
						.displayImage(bbsItem.pBodyThumbPic,
								pictureView,
								AsyncImageUtils.options,
								new AsyncImageUtils.AnimateFirstDisplayListener());
			}
			pictureView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							PictureShowActivity.class);
					intent.putExtra("url", bbsItem.pBodyPic);
					startActivity(intent);
				}
			});
		}
		
		String share_type = bbsItem.pShareType;
		// pShareType may carry a suffix after ';'. Only a split into exactly two parts is trimmed:
		// "meal;12" becomes "meal", while "pa" or "a;b;c" stay as they are.
		String[] splits = share_type.split(";");
		if (splits.length == 2) {
			share_type = splits[0];
		}
		// A "pa" share replaces whatever picture was set above with the bundled sharepa image and
		// a listener that sends "sport" instead of a URL.
		if ("pa".equals(share_type)) {
			pictureView.setVisibility(View.VISIBLE);
			pictureView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sharepa));  
			pictureView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							PictureShowActivity.class);
					BBSItem item = bbsItem;
					intent.putExtra("sport", true);
					startActivity(intent);
				}
			});
		}

		// 转发处理部分
		if (bbsItem.mForwardId.equals("") || bbsItem.mForwardId.equals("null")) {
			// Without a forward id the whole forwarded block is hidden and none of the m* fields
			// are read.
			forwardLayout.setVisibility(View.GONE);
		} else {
			forwardLayout.setVisibility(View.VISIBLE);
			forwardSender.setText(bbsItem.mUserName);
			String timeStr2 = DateUtil.formatTimeStampString(getActivity(),
					Long.parseLong(bbsItem.mCreated + "000"));
			forwardTime.setText(timeStr2);
			forwardMessage.setText(Html.fromHtml(bbsItem.mBodyMessage));

			if (bbsItem.mUserHead != null) {
				// Only this avatar URL is prefixed with NetEngine.serverHost; the other images are
				// loaded from the URL as given.
				App
						.imageLoader
						.displayImage(
								(NetEngine.serverHost + bbsItem.mUserHead),
								forwardHead, AsyncImageUtils.options,
								new AsyncImageUtils.AnimateFirstDisplayListener());
			}

			if (bbsItem.mBodyPic.equals("")	|| bbsItem.mBodyPic.equals("null")) {
				forwardImage.setVisibility(View.GONE);
			} else {
				forwardImage.setVisibility(View.VISIBLE);
				if (bbsItem.mBodyThumbPic != null) {
					App
							.imageLoader
							.displayImage(bbsItem.mBodyThumbPic,
									forwardImage, AsyncImageUtils.options,
									new AsyncImageUtils.AnimateFirstDisplayListener());
				}
				forwardImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								PictureShowActivity.class);
						intent.putExtra("url", bbsItem.mBodyPic);
						startActivity(intent);
					}
				});
			}
			// Unlike the main post, mShareType is compared as a whole without splitting on ';'.
			if ("pa".equals(bbsItem.mShareType)) {
				forwardImage.setVisibility(View.VISIBLE);
				forwardImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sharepa));  
				forwardImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								PictureShowActivity.class);
						startActivity(intent);
					}
				});
			}
		}
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// listview的处理
		commentList.setAdapter(commentAdapter);
		Collections.sort(comments);
		// Called with no last id, so this requests the first page.
		loadComments();
	}

	// Chooses the share screen from the post's share type, trimmed the same way as in
	// onActivityCreated, and passes the post id as "sid" with "type" "weibo".
	public void startShareInfo() {
		Intent intent = null;
		String share_type = bbsItem.pShareType;
		String[] splits = share_type.split(";");
		if (splits.length == 2) {
			share_type = splits[0];
		}
		if ("food".equals(share_type)) {
			intent = new Intent(getActivity(), ShareFoodActivity.class);
		} else if ("meal"
				.equals(share_type)) {
			intent = new Intent(getActivity(), ShareMealActivity.class);
		}else if ("daymeal".equals(share_type)) {
			intent = new Intent(getActivity(), ShareDayMealActivity.class);
		}
		else if ("pa"
				.equals(share_type)) {
			intent = new Intent(getActivity(), SharePaActivity.class);
		}

		intent.putExtra("sid", bbsItem.pId);
		intent.putExtra("type", "weibo");
		startActivity(intent);
	}
	
	
	// Same as startShareInfo but for the forwarded post: it uses mShareType without splitting and
	// passes mForwardId as "sid".
	public void startForwardShareInfo() {
		Intent intent = null;
		String share_type = bbsItem.mShareType;
		if ("food".equals(share_type)) {
			intent = new Intent(getActivity(), ShareFoodActivity.class);
		} else if ("meal"
				.equals(share_type)) {
			intent = new Intent(getActivity(), ShareMealActivity.class);
		}else if ("daymeal".equals(share_type)) {
			intent = new Intent(getActivity(), ShareDayMealActivity.class);
		}
		else if ("pa"
				.equals(share_type)) {
			intent = new Intent(getActivity(), SharePaActivity.class);
		}

		intent.putExtra("sid", bbsItem.mForwardId);
		intent.putExtra("type", "weibo");
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The edit screen started from menu id 3 returns the new text under "newmessage"; the
		// local item and the visible text are both updated.
		if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {
			bbsItem.pBodyMessage = data.getStringExtra("newmessage");
			topicsInfo.setText(Html.fromHtml(bbsItem.pBodyMessage));
		}
	}

	// Without an argument this asks for the first page, 20 per page, in mode 0. With an argument
	// it asks for 20 after that comment id, in mode 1. The page counter advances in both cases.
	private void loadComments(String... lastIds) {

		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				// Each callback checks getActivity() because the response can arrive after the
				// fragment is detached, when its views should not be touched.
				if (getActivity() != null) {
					refreshImage.setVisibility(View.VISIBLE);
					loadingAnimation.start();
				}
			}

			@Override
			public void onSuccess(String response) {
				if (getActivity() != null) {
					try {
						// count is the number of entries in the response, not how many were new,
						// so a page of only known comments still removes the header.
						int count = parseComments(response);
						if (count == 0) {
							refreshText.setText("没有评论信息");
						} else {
							commentList.removeHeaderView(headerView);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						refreshText.setText("获取失败,点击重新获取");
					}
				}
			}

			// A failed request leaves the header in place with a retry prompt, which its click
			// handler turns into a new loadComments.
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				if (getActivity() != null) {
					refreshText.setText("获取失败,点击重新获取");
				}
			}

			@Override
			public void onFinish() {
				// onFinish runs after success or failure, so the spinners and the loading flag are
				// reset on every outcome.
				if (getActivity() != null) {
					loadingAnimation.stop();
					refreshImage.setVisibility(View.GONE);
					loadImage.setVisibility(View.GONE);
					loading = false;
				}

			}

		};
		if (lastIds.length == 0) {
			page = 1;
			NetEngine.getWeiboComment(page + "", "20", bbsItem.pId + "",
					0, handler);
			page++;
		} else {
			// Only the first extra argument is used as the last id.
			NetEngine.getWeiboComment(lastIds[0] + "", "20", bbsItem.pId + "",
					1, handler);
			page++;
		}
	}

	private int page = 1;
	private int commentCount = 0;

	// Every array element needs "cid", "comment", "created", "username" and "user_pic", or
	// getString throws JSONException, which the handler reports as a failed load.
	public int parseComments(String response) throws JSONException {
		System.out.println("评论成功要执行");
		JSONArray commentArray = new JSONArray(response);
		List<Topics> listComments = new ArrayList<Topics>();
		for (int i = 0; i < commentArray.length(); i++) {
			JSONObject object = commentArray.getJSONObject(i);
			String id = object.getString("cid");
			String body = object.getString("comment");
			String time = object.getString("created");
			String name = object.getString("username");
			String userHead = object.getString("user_pic");
			Topics topics = new Topics(id, "", time, name, userHead, "", "",
					body);
			// Matching relies on Topics.equals. The loop stops at the first comment already held,
			// so everything after it in the response is skipped. Example: 20 entries where the 5th
			// is known adds 4 but the method still returns 20.
			if (comments.contains(topics)) {
				break;
			}
			listComments.add(topics);
			commentCount++;
		}
		comments.addAll(listComments);
		System.out.println("listComments" + comments.toString());
		// Re-sorting after the merge keeps the last element as the anchor that the footer uses for
		// the next page.
		Collections.sort(comments);
		System.out.println("数据得到，要刷新=====");
		commentAdapter.notifyDataSetChanged();
		if (comments.size() > 0) {
			// The count check keeps the footer from being added twice across later loads.
			if (commentList.getFooterViewsCount() == 0) {
				commentList.addFooterView(footerView);
			}
		}
		return commentArray.length();
	}

	// Serves rows straight from the shared comments list; getItem and getItemId both return the
	// position, not the Topics.
	private class CommentAdapter extends BaseAdapter {

		private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder = null;
			// A new row is inflated only when no recycled view is given; its child views are
			// cached in a ViewHolder stored as the row's tag.
			if (convertView == null) {
				view = inflater.inflate(R.layout.wb_comment_item, null);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.tv_topicscomment_name);
				viewHolder.bodyView = (TextView) view
						.findViewById(R.id.tv_topicscomment_info);
				viewHolder.timeView = (TextView) view
						.findViewById(R.id.tv_topicscomment_time);
				viewHolder.headView = (ImageView) view
						.findViewById(R.id.iv_topicscomment_head);
				viewHolder.deleteView = (ImageView) view
						.findViewById(R.id.btn_deleteComment);
				
				
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			final Topics topics = comments.get(position);
			viewHolder.nameView.setText(topics.getName());
			viewHolder.bodyView.setText(topics.getBody());
			// created is in seconds, made into milliseconds the same way as the post time.
			String timestr = DateUtil.formatTimeStampString(getActivity(),
					Long.parseLong(topics.getCreated() + "000"));
			viewHolder.timeView.setText(timestr);
			System.out.println(appConfig.getUsername()+"===="+appConfig.getMyNickName().equals(topics.getName())+"==="+topics.getName());
			// The delete icon shows only when the logged-in username equals the comment's author
			// name. It is hidden otherwise so that a recycled row does not keep a previous row's
			// icon.
			if (appConfig.getUsername()!= null && appConfig.getUsername().equals(topics.getName())) {
				viewHolder.deleteView.setVisibility(View.VISIBLE);
				viewHolder.deleteView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteComment(topics);
					}
				});
			} else {
				viewHolder.deleteView.setVisibility(View.GONE);
			}
			// Tapping a commenter's avatar opens that avatar image in PictureShowActivity.
			viewHolder.headView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							PictureShowActivity.class);
					intent.putExtra("url", topics.getImg_url());
					startActivity(intent);
				}
			});
			if (topics.getImg_url() != null) {
				App
						.imageLoader
						.displayImage(topics.getImg_url(),
								viewHolder.headView,
								AsyncImageUtils.options,
								imageListener);
			}

			return view;
		}
	}

	private class ViewHolder {
		ImageView headView;
		TextView nameView;
		TextView bodyView;
		TextView timeView;
		ImageView deleteView;
	}

	// Empty input sends nothing. On a non-empty response the list is reloaded and the box cleared;
	// an empty response counts as a failure. onFinish dismisses the dialog and reloads after
	// either outcome, in addition to the reload in onSuccess.
	void postComment() {
		String message = commentInput.getText().toString();
		if (!TextUtils.isEmpty(message)) {
			NetEngine
					.postWeiboComment(bbsItem.pId, message,
							appConfig.getUid() + "", new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
										String content) {
									super.onFailure(error, content);
									MyToast.toast(getActivity(), "发送失败", Toast.LENGTH_SHORT);
								}

								@Override
								public void onFinish() {
									super.onFinish();
									// sendDialog is created in onStart, which the handler runs
									// before onFinish.
									if (sendDialog.isShowing()) {
										sendDialog.dismiss();
									}
									loadComments();
								}

								@Override
								public void onStart() {
									super.onStart();
									if (sendDialog == null) {
										sendDialog = new ProgressDialog(
												getActivity());
									}
									sendDialog.setMessage("正在发送评论");
									sendDialog.show();
								}

								@Override
								public void onSuccess(String response) {
									super.onSuccess(response);
									if (!response.equals("")) {
										loadComments();
										commentInput.setText("");
									} else {
										MyToast.toast(getActivity(), "发送失败",
												Toast.LENGTH_SHORT);
									}
								}
							});
		}
	}

	// sendDialog is created once and reused for later posts, while progressDialog is replaced on
	// each delete.
	ProgressDialog sendDialog = null;
	ProgressDialog progressDialog = null;

	// The server's text "[true]" means success; the comment is then removed locally. When the list
	// becomes empty, the footer is swapped back for the header with a tap-to-load prompt, since
	// the footer needs a last element.
	protected void deleteComment(final Topics topics) {
		progressDialog = new ProgressDialog(getActivity());
		NetEngine.deleteWeiboComment(topics.getNid(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在删除,请稍后...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						if ("[true]".equals(response)) {
							comments.remove(topics);
							commentAdapter.notifyDataSetChanged();
							if (comments.size() == 0) {
								commentList.removeFooterView(footerView);
								commentList.addHeaderView(headerView);
								refreshText.setText("点击获取评论");
							}
						}else{
							MyToast.toast(getActivity(), getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getActivity(), getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}

				});
	}

	@Override
	protected void onActionSelected(int id) {
		// Id 1 comes from the @FMenu declaration. Ids 3 and 4 exist only when getMenuItems adds
		// them for the owner.
		switch (id) {
		case 0:
			// Id 0 closes the host activity.
			getActivity().finish();
			break;
		case 1:
			forward();
			break;
		case 3: {
			// Opens the post editor in update mode with the current id and text; the result comes
			// back to onActivityResult under editRequestCode.
			Intent intent = new Intent(getActivity(),
					SendTopicsInfoActivity.class);
			intent.putExtra("weiboupdate", true);
			intent.putExtra("weibosid", bbsItem.pId+"");
			intent.putExtra("message",bbsItem.pBodyMessage );
			startActivityForResult(intent, editRequestCode);
			break;
		}
		case 4:
			deleteWeiBo();
			break;
		}
	}
	
	// The same field is passed to startActivityForResult and checked in onActivityResult, so the
	// two always agree.
	private int editRequestCode = 0xc6;

	// Hands the whole item to SendMessageFragment in "forward" mode and shows it through the
	// parent's showFragment.
	public void forward() {
		SendMessageFragment fragment = new SendMessageFragment();
		Bundle arguments = new Bundle();
		arguments.putString("type", "forward");
		arguments.putSerializable("bbsItem", bbsItem);
		fragment.setArguments(arguments);
		showFragment(fragment);
	}
	
	// Deletes the post itself; only the response text "[true]" leaves the screen through goBack,
	// and any other response or a failure shows a toast.
	public void deleteWeiBo(){
		progressDialog = new ProgressDialog(getActivity());
		NetEngine.deleteWeibo(bbsItem.pId,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在删除,请稍后...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						System.out.println("删除信息"+response);
						if ("[true]".equals(response)) {
							goBack();
						}else{
							MyToast.toast(getActivity(), "操作失败", Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getActivity(), "操作失败", Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}

				});
	}

	// The list is built once and cached in menuItems. The adds below rely on super.getMenuItems()
	// having created it. Edit (3) and delete (4) are added only when the current uid equals the
	// post's user id. A non-numeric pUserId throws NumberFormatException.
	@Override
	protected List<MenuItem> getMenuItems() {
		if (menuItems == null) {
			super.getMenuItems();
			if(appConfig.getUid() == Integer.parseInt(bbsItem.pUserId)){
				FakeActionBarFragment.MenuItem editMenuItem = new FakeActionBarFragment.MenuItem(3,Position.OVERFLOW,"编辑",0,Fragment.class);
				menuItems.add(editMenuItem);
				final FakeActionBarFragment.MenuItem deleteMenuItem = new FakeActionBarFragment.MenuItem(4,Position.OVERFLOW,"删除",0,Fragment.class);
				menuItems.add(deleteMenuItem);
			}
		}
		return menuItems;
	}

}
