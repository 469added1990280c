/*
 * Shows one article and its comments, and lets the user comment on it and add it to or remove it
 * from their collection. onCreate requests the article body and loads it into the WebView as HTML.
 * When the page finishes loading, releaseDbHelper asks for the first batch of comments.
 * addComments merges each batch into the shared topics list, which CommentAdapter reads directly.
 * A footer for loading more appears once the list holds a nonzero multiple of 20 comments. Every
 * request shows and dismisses the same progressDialog, and cancelling that dialog closes the
 * activity.
 */
package com.brarenia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.bean.Topics;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.ScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity {
	private TextView titleView;
	/**
	 * 文章图片
	 */
	private String picUrl = "";
	/**
	 * 收藏
	 */
	private Button collectButton;
	/**
	 * 进度框
	 */
	public ProgressDialog progressDialog;
	AnimationDrawable loadAnimation = null;

	ImageView loadMoreImage;

	WebView webView;
	/**
	 * newsId
	 */
	private String newsId = "";
	/**
	 * 评论列表
	 */
	ScrollListView commentListView;
	View footerView = null;
	// 数据适配器
	CommentAdapter commentAdapter = null;
	List<Topics> topics = null;
	/**
	 * 提交评论的输入框
	 */
	EditText commentEdit;

	LayoutInflater inflater = null;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsletter);
		// A missing "nid" extra becomes the string "-1"; for example, nid 42 becomes "42", which
		// every later request sends.
		newsId = getIntent().getIntExtra("nid", -1) + "";
		collectButton = (Button) findViewById(R.id.btn_cang_control);
		titleView = (TextView) findViewById(R.id.tv_title);
		commentListView = (ScrollListView) findViewById(R.id.lv_topics_comment);
		titleView.setText(getIntent().getStringExtra("title"));
		picUrl = getIntent().getStringExtra("pic");
		// Relative picture paths get the server host put in front, so "/img/a.jpg" becomes
		// serverHost + "/img/a.jpg". Absolute http or https URLs are kept as they are, and a
		// missing extra becomes "".
		if (picUrl != null && !picUrl.startsWith("http://") && !picUrl.startsWith("https://")) {
			picUrl = NetEngine.serverHost + picUrl;
		} else if (picUrl == null) {
			picUrl = "";
		}
		// Only the presence of the "cang" extra matters, not its value. The same check picks the
		// remove branch in collectNewsLetter, so this label and that branch always agree for the
		// life of the activity.
		if (getIntent().hasExtra("cang")) {
			collectButton.setText("删除收藏");
		} else {
			collectButton.setText("收藏");
		}
		commentEdit = (EditText) findViewById(R.id.et_ecomment);
		// One dialog is shared by the detail, comment-posting and collection requests. Each
		// request sets its own message in onStart and dismisses the dialog in onFinish. Cancelling
		// it with back closes the whole screen rather than just the request.
		progressDialog = new ProgressDialog(WebActivity.this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// 清除view内容
		webView.clearView();
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalFadingEdgeEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// 将字符串用UTF-8解析
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		// The response must be a JSON object with a "body" string. On a parse error the stack
		// trace is printed and nothing is loaded into the page.
		NetEngine.getNodeDetail(newsId + "", new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				super.onStart();
				progressDialog.setMessage("正在载入...");
				progressDialog.show();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				String body = "";
				try {
					JSONObject jObject = new JSONObject(content);
					body = jObject.getString("body");
					if (webView != null) {
						// Using serverHost as the base URL lets relative links and images inside
						// the HTML body resolve against the server.
						webView.loadDataWithBaseURL(NetEngine.serverHost, body,
								"text/html", "UTF-8", "");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

		// Each page-finished event calls releaseDbHelper, which reloads the first comment batch.
		// Repeated events are absorbed by the duplicate check in addComments.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {

				releaseDbHelper();

				super.onPageFinished(view, url);
			}

		});

		inflater = getLayoutInflater();

		topics = new ArrayList<Topics>();
		commentAdapter = new CommentAdapter(this);

		commentListView.setAdapter(commentAdapter);
		footerView = inflater.inflate(R.layout.footerview, null);
		footerView.findViewById(R.id.tv_event_load);
		loadMoreImage = (ImageView) footerView.findViewById(R.id.iv_event_load);
		// The image's background must be an AnimationDrawable, or this cast throws a
		// ClassCastException.
		loadAnimation = (AnimationDrawable) loadMoreImage.getBackground();

		// The footer is only added when topics holds at least 20 items, and the list never
		// shrinks. That guarantees the last element exists when this handler builds the next
		// request from its getNid() value, with "1" as the second argument.
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyToast.toast(getApplicationContext(), "正在获取更多", Toast.LENGTH_SHORT);
				loadAnimation.start();
				loadMoreImage.setVisibility(View.VISIBLE);
				loadComments(topics.get(topics.size() - 1).getNid(), "1");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy so the WebView releases its resources when the
		// activity goes away.
		webView.removeAllViews();
		webView.destroy();
	}

	public void sendEComment(View view) {
		// Input that is blank after trimming is rejected with a toast and no request is sent.
		String comment = commentEdit.getText().toString().trim();
		if ("".equals(comment)) {
			MyToast.toast(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT);
		} else {
			NetEngine.createNodeComment(newsId, appConfig.getUid() + "",
					appConfig.getUsername() + "", comment,
					new AsyncHttpResponseHandler() {

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							MyToast.toast(getApplicationContext(),
									"发表失败", Toast.LENGTH_SHORT);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}

						@Override
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在发表评论...");
							progressDialog.show();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							// The new comment is put at the top of the list locally instead of
							// reloading from the server. Its created time is the current time in
							// seconds (for example, 1700000000123 ms / 1000 gives "1700000000"),
							// because the adapter appends "000" to turn it back into milliseconds.
							// Its text is read from the edit box when the response arrives, before
							// the box is cleared.
							topics.add(
									0,
									new Topics("", "", System.currentTimeMillis()
											/ 1000 + "", appConfig.getUsername(),
											appConfig.getUserPic(), "", "",
											commentEdit.getText().toString()));
							commentAdapter.notifyDataSetChanged();
							commentEdit.setText("");

						}

					});
		}
	}

	/**
	 * 收藏或删除收藏
	 */
	public void collectNewsLetter(View view) {

		// This branch removes the collected item. Success requires the body to be exactly
		// "[true]". On success the activity returns RESULT_OK and finishes, which lets the caller
		// know the item is gone.
		if (getIntent().hasExtra("cang")) {
			NetEngine.getCollectNewsLetterById(newsId, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					MyToast.toast(getApplicationContext(), "删除失败 ", Toast.LENGTH_SHORT);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}

				@Override
				public void onStart() {
					super.onStart();
					progressDialog.setMessage("正在删除该收藏...");
					progressDialog.show();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					if ("[true]".equals(content)) {
						MyToast.toast(getApplicationContext(), getResources()
								.getString(R.string.delete_success),
								Toast.LENGTH_SHORT);
						setResult(Activity.RESULT_OK);
						finish();
					} else {
						MyToast.toast(getApplicationContext(), "删除失败 ", Toast.LENGTH_SHORT);
					}

				}
			});

		} else {
			// This branch adds the item to the collection, with the same "[true]" success rule.
			// Only a toast reports the result; the button label and the chosen branch stay as they
			// are because they come from the launch intent.
			NetEngine.collectNewsLetter(appConfig.getUid() + "", newsId, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					MyToast.toast(getApplicationContext(), "收藏失败 ", Toast.LENGTH_SHORT);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					progressDialog.dismiss();
				}

				@Override
				public void onStart() {
					super.onStart();
					progressDialog.setMessage("正在收藏该文章...");
					progressDialog.show();
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					if ("[true]".equals(content)) {
						MyToast.toast(getApplicationContext(), getResources().getString(R.string.collect_success), Toast.LENGTH_SHORT);
					} else {
						MyToast.toast(getApplicationContext(), "收藏失败 ", Toast.LENGTH_SHORT);
					}

				}
			});

		}
	}

	/**
	 * Callers must pass at least two values, and the second must parse as an int. The first call
	 * passes ("1", "0"); the load-more footer passes (last topic's nid, "1"). "200" and newsId are
	 * sent along with them.
	 */
	private void loadComments(final String... params) {
		NetEngine.getNodeCommentCustom(params[0], "200", newsId, Integer.parseInt(params[1]),
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Hides and stops the load-more spinner whether the request succeeded or
						// failed. The visibility check makes this a no-op after the initial load,
						// when the spinner was never shown.
						if (loadMoreImage.getVisibility() == View.VISIBLE) {
							loadMoreImage.setVisibility(View.GONE);
							loadAnimation.stop();
						}
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							addComments(content);
							// The footer is attached once, when the count is a nonzero multiple of
							// 20. For example, 20 or 40 comments add it, while 35 does not. The
							// footer count check keeps it from being added twice, and nothing here
							// removes it.
							if (topics.size() != 0 && topics.size() % 20 == 0
									&& commentListView.getFooterViewsCount() == 0) {
								commentListView.addFooterView(footerView);
							} else {
								topics.size();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (loadMoreImage.getVisibility() == View.VISIBLE) {
								loadMoreImage.setVisibility(View.GONE);
								loadAnimation.stop();
							}

							MyToast.toast(getApplicationContext(), getResources().getString(R.string.query_failed),
									Toast.LENGTH_SHORT);
						}
					}
				});
	}

	/**
	 * Builds a Topics object from each JSON item's cid, comment, created, nickname and user_pic. A
	 * missing key throws JSONException before addAll, so a bad batch leaves topics unchanged.
	 * Items already in topics (by contains) are skipped, but duplicates within one batch are not
	 * checked against each other. The merged list is sorted and the adapter refreshed. The return
	 * value is the number of items received, not the number added: 5 received with 2 already
	 * present adds 3 and returns 5.
	 */
	public final int addComments(String content) throws JSONException {
		JSONArray itemArray = new JSONArray(content);
		List<Topics> newList = new ArrayList<Topics>();
		for (int i = 0; i < itemArray.length(); i++) {
			JSONObject jObject = itemArray.getJSONObject(i);
			String id = jObject.getString("cid");
			String body = jObject.getString("comment");
			String created = jObject.getString("created");
			String authName = jObject.getString("nickname");
			String userImgUrl = jObject.getString("user_pic");
			Topics topic = new Topics(id, "", created, authName, userImgUrl, "", "", body);
			if (null == topics || topics.size() == 0) {
				newList.add(topic);
			} else {
				if (!topics.contains(topic)) {
					newList.add(topic);
				}
			}
		}
		topics.addAll(newList);
		Collections.sort(topics);
		commentAdapter.notifyDataSetChanged();
		return itemArray.length();
	}

	/**
	 * Static, so it holds no hidden outer reference; it reaches the data through the explicit
	 * activity field. getCount reads activity.topics live, so notifyDataSetChanged after any
	 * change to that list is enough.
	 */
	static class CommentAdapter extends BaseAdapter {
		private WebActivity activity;

		private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();

		CommentAdapter(WebActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.topics.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a Topics object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder, so the child lookups run only when a row view
			// is first inflated.
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.topics_comment_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_topicscomment_name);
				holder.infoView = (TextView) convertView
						.findViewById(R.id.tv_topicscomment_info);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_topicscomment_time);
				holder.headView = (ImageView) convertView
						.findViewById(R.id.iv_topicscomment_head);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(activity.topics.get(position).getName());
			holder.infoView.setText(activity.topics.get(position).getBody());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
			// created holds seconds as a string, and appending "000" makes milliseconds:
			// "1700000000" becomes 1700000000000. A non-numeric value throws NumberFormatException
			// here.
			String time = sdf.format(new Date(Long.parseLong(activity.topics.get(
					position).getCreated()
					+ "000")));

			holder.timeView.setText(time);
			// The avatar path is always prefixed with serverHost. This applies to server comments
			// and to locally added ones, which use appConfig.getUserPic().
			String headUrl = NetEngine.serverHost
					+ activity.topics.get(position).getImg_url();

			if (headUrl != null) {
				App.imageLoader.displayImage(headUrl, holder.headView,
						AsyncImageUtils.options, imageListener);

			}

			return convertView;

		}

	}

	/**
	 * Holds one row's four child views, stored as the row's tag.
	 */
	private static class ViewHolder {
		ImageView headView;
		TextView nameView;
		TextView infoView;
		TextView timeView;
	}

	/**
	 * Loads the first comment batch with ("1", "0"); it is called each time the article page
	 * finishes loading.
	 */
	protected final void releaseDbHelper() {
		loadComments("1", "0");
	}

}
