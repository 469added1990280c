/*
 * Shows one forum topic with its body and a list of comments, starting from a Topics or BBSItem
 * that the hosting TopicInfoActivity hands over. onActivityCreated fills the header texts, picks
 * the share-image behaviour from the share flag and type, and adds a loading header to the list.
 * It then fetches the body when it is empty, and the body handler chains into a comment request,
 * or it shows the stored body and requests comments at once. Comment replies go through
 * parseComments, which merges new entries into the shared comments list that CommentAdapter
 * renders. Delete, share and comment actions go out to NetEngine or other activities and return
 * through response handlers or onActivityResult.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.activity.ShareDayMealActivity;
import com.brarenia.activity.ShareFoodActivity;
import com.brarenia.activity.ShareMealActivity;
import com.brarenia.activity.SharePaActivity;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.bbs.activity.SendTopicsInfoActivity;
import com.brarenia.bean.Topics;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.view.ScrollListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.brarenia.activity.PictureShowActivity;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

@FLayout(layout=R.layout.topics_info)
@FTitle(titleRes=-1)
public class TopicInfoFragment extends FakeActionBarFragment {


	/**
	 * This and the view fields below are filled by TopicInfoFragment$$ViewInjector.inject and
	 * cleared by its reset.
	 */
	TextView tvTopicsTitle;

	TextView tvTopicsName;

	TextView tvTopicsTime;

	TextView tvTopicsInfo;

	ScrollListView commentList;

	ImageView imageRefresh;

	TextView tvBelongs;

	Button shareButton;
	
	ImageView ogImage;

	ImageView deleteButton;

	ImageView headImage;
	
	/**
	 * Every later step dereferences topic, so onActivityCreated depends on the activity supplying
	 * a Topics or a BBSItem.
	 */
	Topics topic = null;

	/**
	 * Background of imageRefresh; started while the body loads or when the footer is tapped,
	 * stopped when a body or comment request finishes.
	 */
	AnimationDrawable refreshAnimation = null;

	/**
	 * Shared list that CommentAdapter reads; parseComments only appends entries it does not
	 * already contain and re-sorts it with Topics' natural order, so entries are never removed.
	 */
	List<Topics> comments = null;

	private CommentAdapter commentAdapter = null;

	/**
	 * Background of headerImage, animated while a comment request is running.
	 */
	AnimationDrawable headerAnimation = null;

	LayoutInflater inflater = null;

	/**
	 * Loading row placed above the comments; removed from the list when a comment request
	 * finishes.
	 */
	View headerView = null;
	ImageView headerImage;

	private TextView headerText;

	/**
	 * Added to the list once comments exist, and only once; a tap on it starts another load.
	 */
	private View footerView = null;
	ImageView footerImage;

	/**
	 * Sent as the page argument of each comment request; starts at 1.
	 */
	int page = 1;

	/**
	 * Created in onActivityCreated and reused by DeleteTopicResponseHandler to block the screen
	 * during a delete.
	 */
	ProgressDialog progressDialog = null;

	// Let the listener and response handler classes reach the private loaders.
	static void callLoadBody(TopicInfoFragment fragment, String[] params) {
		fragment.loadBody(params);
	}

	static void callLoadComments(TopicInfoFragment fragment, String[] params) {
		fragment.loadComments(params);
	}

	/**
	 * Closes the topic screen (its TopicInfoActivity) once the topic has been deleted.
	 */
	final void finishAfterDelete() {
		// overridePendingTransition must follow finish directly to replace the default exit
		// animation of this screen.
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// releaseDbHelper returns a plain Object, so its type decides how topic is built.
		Object dbHelper = ((TopicInfoActivity) getActivity())
				.releaseDbHelper();
		if (dbHelper instanceof Topics) {
			topic = (Topics) dbHelper;
		} else {
			if (dbHelper instanceof BBSItem) {
				BBSItem item = (BBSItem) dbHelper;
				// Copies the stored list item's twelve fields into a Topics so the rest of the
				// fragment handles both sources alike.
				topic = new Topics(item.pId, item.pTitle, item.pCreated,
						item.pUserName, item.pUserHead, item.pGroupId,
						item.pGroupName, item.pBodyMessage, item.pShareFlag,
						item.pShareType, item.pBodyPic, item.pBodyThumbPic);
			}
		}

		progressDialog = new ProgressDialog(getActivity());
		inflater = getActivity().getLayoutInflater();

		comments = new ArrayList<Topics>();
		commentAdapter = new CommentAdapter(this);
		// The cast requires imageRefresh's background in the layout to be an AnimationDrawable;
		// any other drawable fails with ClassCastException.
		refreshAnimation = (AnimationDrawable) imageRefresh.getBackground();
		// created holds seconds; appending "000" as text turns it into milliseconds, e.g.
		// "1400000000" becomes 1400000000000, and a non-numeric value throws
		// NumberFormatException.
		String formatTime = DateUtil.formatTimeStampString(getActivity(),
				Long.parseLong(topic.getCreated() + "000"));
		tvTopicsTime.setText(formatTime);
		tvTopicsTitle.setText(topic.getTitle());
		tvTopicsName.setText(topic.getName());
		tvBelongs.setText("小组:" + topic.getGroupname());
		// Only the topic's author, matched by username against the topic name, sees the delete
		// control; for anyone else its visibility is left as the layout sets it.
		if (appConfig.getUsername().equals(topic.getName())) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		// A share flag of exactly "1" marks a topic that carries shared content; any other value
		// hides the share button.
		if (topic.getShare_flag().equals("1")) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}

		if (topic.getImg_url() != null) {
			App.imageLoader.displayImage(topic.getImg_url(), headImage,
					AsyncImageUtils.optionperson,
					new AsyncImageUtils.AnimateFirstDisplayListener());
		}
		headImage.setClickable(true);
		headImage.setOnClickListener(new AvatarClickListener(this));

		// Without shared content the image stays hidden unless a thumbnail is present, meaning
		// neither "" nor the literal text "null".
		if (!topic.getShare_flag().equals("1")) {
			ogImage.setVisibility(View.GONE);
			if (!topic.getShare_thumburl().equals("")
					&& !topic.getShare_thumburl().equals("null")) {
				ogImage.setEnabled(true);
				ogImage.setVisibility(View.VISIBLE);
				if (topic.getShare_thumburl() != null) {
					App.imageLoader.displayImage(topic.getShare_thumburl(),
							ogImage, AsyncImageUtils.options);
				}
				ogImage.setOnClickListener(new UnsharedImageClickListener(this));
			}
		} else {
			ogImage.setVisibility(View.VISIBLE);
			String shareType = topic.getShare_type();
			// The share type may carry a suffix after ';': "meal;x" becomes "meal", while a value
			// with two or more semicolons such as "a;b;c" is kept whole.
			if(shareType.split(";").length==2){
				shareType = shareType.split(";")[0] ;
			}
			// The "pa" type shows a bundled picture instead of a downloaded thumbnail, and its tap
			// opens the picture screen with the sport flag.
			if ("pa".equals(shareType)) {
				ogImage.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.sharepa));
				ogImage.setOnClickListener(new SportShareClickListener(this));
			} else {
				if (topic.getShare_thumburl() != null) {
					App.imageLoader.displayImage(topic.getShare_thumburl(),
							ogImage, AsyncImageUtils.options,
							new AsyncImageUtils.AnimateFirstDisplayListener());
				}
				ogImage.setOnClickListener(new SharedImageClickListener(this));
			}
		}

		// The header is inflated without a parent and added before the adapter is set, so the
		// loading row appears from the first layout pass.
		headerView = inflater.inflate(R.layout.headview, null);
		headerText = (TextView) headerView.findViewById(R.id.tv_event_refresh);
		commentList.addHeaderView(headerView);
		headerImage = (ImageView) headerView.findViewById(R.id.iv_event_refresh);
		// This tap only sets headerClicked; it does not trigger any loading.
		headerView.setOnClickListener(new HeaderClickListener(this));

		footerView = inflater.inflate(R.layout.footerview, null);
		footerView.findViewById(R.id.tv_event_load);
		footerImage = (ImageView) footerView.findViewById(R.id.iv_event_load);
		footerView.setOnClickListener(new CommentFooterClickListener(this));
		headerAnimation = (AnimationDrawable) headerImage.getBackground();
		headerText.setText("正在获取评论...");
		headerImage.setVisibility(View.VISIBLE);
		// The header animates from here until CommentsResponseHandler.onFinish stops it and
		// removes the header.
		headerAnimation.start();
		commentList.setAdapter(commentAdapter);
		// An empty body means the topic came without its text: loadBody fetches it and its handler
		// then requests 20 comments; otherwise the stored body is shown and up to 1000 comments
		// are requested directly.
		if (topic.getBody().equals("")) {
			loadBody(topic.getNid());
		} else {
			tvTopicsInfo.setText(topic.getBody());
			imageRefresh.setVisibility(View.GONE);
			headerAnimation.stop();
			// comments was created empty above and the request is asynchronous, so this size check
			// is false at this point; parseComments adds the footer when the reply arrives.
			Collections.sort(comments);
			String nid = topic.getNid();
			String body = topic.getBody();
			loadComments(page + "", "1000", nid);
			if (comments.size() != 0) {
				commentList.removeHeaderView(headerView);
				commentList.addFooterView(footerView);
			}
		}
	}

	/**
	 * Set to true by HeaderClickListener on the first header tap.
	 */
	protected boolean headerClicked;

	/**
	 * params[0] is the topic id; TopicBodyResponseHandler drives the refresh animation and the
	 * follow-up comment request.
	 */
	private void loadBody(String... params) {

		NetEngine.getNodeDetail(params[0], new TopicBodyResponseHandler(this));
	}

	/**
	 * params must hold page, count and topic id in that order; CommentsResponseHandler manages the
	 * header spinner and hands the reply to parseComments.
	 */
	private void loadComments(String... params) {
		NetEngine.getNodeCommentCustom(params[0], params[1], params[2],
				0, new CommentsResponseHandler(this));
	}

	/**
	 * Expects a JSON array of objects that each carry cid, comment, created, nickname and
	 * user_pic. A missing key throws JSONException before anything is merged, because new entries
	 * are collected first and appended only after the loop. Returns the number of array elements,
	 * including those skipped as already present: with 3 stored comments and a reply of 2 where
	 * one is a repeat, the list grows to 4 and 2 is returned.
	 */
	public final int parseComments(String responseBody) throws JSONException {
		JSONArray array = new JSONArray(responseBody);
		JSONObject jsonCurrentComment = null;

		List<Topics> Comments = new ArrayList<Topics>();
		Topics comment = null;
		String cid = null;
		String body = null;
		String created = null;
		String name = null;
		String imgurl = null;
		int size = array.length();
		for (int i = 0; i < size; i++) {
			jsonCurrentComment = array.getJSONObject(i);
			cid = jsonCurrentComment.getString("cid");
			body = jsonCurrentComment.getString("comment");
			created = jsonCurrentComment.getString("created");
			name = jsonCurrentComment.getString("nickname");
			imgurl = jsonCurrentComment.getString("user_pic");
			comment = new Topics(cid, "", created, name, imgurl, "", "", body);
			// An empty list takes every entry; otherwise Topics.equals decides what counts as
			// already shown, which lets the reload after posting a comment avoid duplicating
			// earlier entries.
			if (comments == null || comments.size() == 0) {
				Comments.add(comment);
			} else {
				if (!comments.contains(comment)) {
					Comments.add(comment);
				}
			}
		}
		comments.addAll(Comments);
		// Sorting after each merge keeps the floor numbers in CommentAdapter tied to sort order
		// rather than arrival order.
		Collections.sort(comments);
		commentAdapter.notifyDataSetChanged();
		if (comments.size() > 0) {
			// The footer count check keeps repeated loads from stacking several footers.
			if (commentList.getFooterViewsCount() == 0) {
				commentList.addFooterView(footerView);
			}
		}
		return array.length();
	}

	/**
	 * Opens the compose screen for this topic; request code 123 is what onActivityResult matches
	 * to reload the comments.
	 */
	public final void sendTopicsComment() {
		Intent intent = new Intent(getActivity(), SendTopicsInfoActivity.class);
		intent.putExtra("nid", topic.getNid());
		startActivityForResult(intent, 123);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 123:
			if (resultCode == Activity.RESULT_OK) {
				// Requests only one comment after a successful post; parseComments drops it if it
				// is already in the list.
				loadComments(page + "", "1", topic.getNid());
			}
			break;
		}
	}

	/**
	 * After the ';' split the share type must be food, meal, daymeal or pa, because the intent is
	 * used unconditionally below.
	 */
	public final void startShareInfo() {
		Intent intent = null;
		String shareType = topic.getShare_type();
		if(shareType.split(";").length==2){
			shareType = shareType.split(";")[0] ;
		}
		if ("food".equals(shareType)) {
			intent = new Intent(getActivity(), ShareFoodActivity.class);
		} else if ("meal".equals(shareType)) {
			intent = new Intent(getActivity(), ShareMealActivity.class);
		} else if ("daymeal".equals(shareType)) {
			intent = new Intent(getActivity(), ShareDayMealActivity.class);
		} else if ("pa".equals(shareType)) {
			intent = new Intent(getActivity(), SharePaActivity.class);
		}
		// The target screen receives the topic id as "sid" and the fixed type "og".
		intent.putExtra("sid", topic.getNid());
		intent.putExtra("type", "og");
		startActivity(intent);
	}

	/**
	 * DeleteTopicResponseHandler handles the result: on success it broadcasts the deletion and closes the
	 * screen.
	 */
	public final void deleteTopics() {
		NetEngine.getOneGroupTopicById(topic.getNid(),
				new DeleteTopicResponseHandler(this));
	}
	

	/**
	 * Opens the author's avatar full size from the topic's image URL.
	 */
	static class AvatarClickListener implements View.OnClickListener {
	    private TopicInfoFragment fragment;

	    AvatarClickListener(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View v) {
	        Intent intent = new Intent(fragment.getActivity(),
	                PictureShowActivity.class);
	        intent.putExtra("url", fragment.topic.getImg_url());
	        fragment.startActivity(intent);
	    }
	}

	/**
	 * Used for a topic without shared content; the thumbnail is shown in place, and a tap opens
	 * the full image from share_url.
	 */
	static class UnsharedImageClickListener implements View.OnClickListener {
	    private TopicInfoFragment fragment;

	    UnsharedImageClickListener(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View v) {
	        Intent intent = new Intent(fragment.getActivity(),
	                PictureShowActivity.class);
	        intent.putExtra("url", fragment.topic.getShare_url());
	        fragment.startActivity(intent);
	    }

	}

	/**
	 * Opens the picture screen with only the sport flag set and no URL.
	 */
	static class SportShareClickListener implements View.OnClickListener {
	    private TopicInfoFragment fragment;

	    SportShareClickListener(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View view) {
	        Intent intent = new Intent(fragment.getActivity(),
	                PictureShowActivity.class);
	        intent.putExtra("sport", true);
	        fragment.startActivity(intent);
	    }
	}

	/**
	 * For shared content other than "pa"; a tap opens the full image from share_url.
	 */
	static class SharedImageClickListener implements View.OnClickListener {
	    private TopicInfoFragment fragment;

	    SharedImageClickListener(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View v) {
	        Intent intent = new Intent(fragment.getActivity(),
	                PictureShowActivity.class);
	        intent.putExtra("url", fragment.topic.getShare_url());
	        fragment.startActivity(intent);
	    }

	}

	static class HeaderClickListener implements View.OnClickListener {
	    private TopicInfoFragment fragment;

	    HeaderClickListener(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View v) {
	        if (!fragment.headerClicked) {
	            fragment.headerClicked = true;
	        }
	    }

	}

	/**
	 * Needs comments to be non-empty, which holds because the footer is only added after comments
	 * exist and the list never shrinks. It requests node detail for the id of the last comment in
	 * sorted order, which goes through TopicBodyResponseHandler.
	 */
	static class CommentFooterClickListener implements View.OnClickListener {
	    private TopicInfoFragment fragment;

	    CommentFooterClickListener(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View v) {
	        fragment.refreshAnimation.start();
	        fragment.footerImage.setVisibility(View.VISIBLE);
	        TopicInfoFragment.callLoadBody(fragment,
	                new String[]{fragment.comments.get(fragment.comments.size() - 1).getNid()});
	    }
	}

	/**
	 * On success it reads the "body" field, shows it, and chains a 20-comment request; on failure
	 * it shows a network message.
	 */
	static class TopicBodyResponseHandler extends AsyncHttpResponseHandler {
	    private TopicInfoFragment fragment;

	    TopicBodyResponseHandler(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onFailure(Throwable error, String content) {
	        super.onFailure(error, content);
	        MyToast.toast(
	                fragment.getActivity(),
	                fragment.getResources().getString(
	                        R.string.check_network),
	                Toast.LENGTH_SHORT);
	    }

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        // Runs after either success or failure, so the refresh animation stops in both cases.
	        fragment.refreshAnimation.stop();
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	        fragment.refreshAnimation.start();
	    }

	    @Override
	    public void onSuccess(String content) {
	        super.onSuccess(content);

	        try {
	            JSONObject jsonTopicsBody = new JSONObject(content);
	            String body = jsonTopicsBody.getString("body");
	            fragment.imageRefresh.setVisibility(View.GONE);
	            fragment.tvTopicsInfo.setText(body);
	            fragment.tvTopicsInfo.setVisibility(View.VISIBLE);
	            TopicInfoFragment.callLoadComments(fragment,
	                    new String[]{fragment.page + "", "20", fragment.topic.getNid()});
	        } catch (JSONException e1) {
	            e1.printStackTrace();
	        }
	    }
	}

	static class CommentsResponseHandler extends AsyncHttpResponseHandler {
	    private TopicInfoFragment fragment;

	    CommentsResponseHandler(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onFailure(Throwable error) {
	        super.onFailure(error);
	        // A fragment left before the reply has no resources to read.
	        if (fragment.isAdded()) {
	            MyToast.toast(
	                    fragment.getActivity(),
	                    fragment.getResources().getString(
	                            R.string.query_failed),
	                    Toast.LENGTH_SHORT);
	        }
	    }

	    @Override
	    public void onFinish() {
	        // Tears down both loading indicators whatever started the request, header spinner and
	        // footer spinner alike, since either path ends here.
	        super.onFinish();
	        fragment.headerAnimation.stop();
	        fragment.headerImage.setVisibility(View.GONE);
	        fragment.commentList.removeHeaderView(fragment.headerView);
	        fragment.footerImage.setVisibility(View.GONE);
	        fragment.refreshAnimation.stop();
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	        fragment.headerImage.setVisibility(View.VISIBLE);
	        fragment.headerAnimation.start();
	    }

	    @Override
	    public void onSuccess(String content) {
	        super.onSuccess(content);
	        try {
	            // A parse error shows the same query-failed message as a network failure.
	            fragment.parseComments(content);
	        } catch (JSONException e) {
	            MyToast.toast(
	                    fragment.getActivity(),
	                    fragment.getResources().getString(
	                            R.string.query_failed),
	                    Toast.LENGTH_SHORT);
	            e.printStackTrace();
	        }
	    }
	}

	/**
	 * Runs the delete request behind the shared progress dialog, shown in onStart and dismissed in
	 * onFinish.
	 */
	static class DeleteTopicResponseHandler extends AsyncHttpResponseHandler {
	    private TopicInfoFragment fragment;

	    DeleteTopicResponseHandler(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onFailure(Throwable error, String content) {
	        super.onFailure(error, content);
	        MyToast.toast(
	                fragment.getActivity(),
	                fragment.getResources().getString(
	                        R.string.delete_failed),
	                Toast.LENGTH_SHORT);
	    }

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        fragment.progressDialog.dismiss();
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	        fragment.progressDialog.setMessage("正在删除,请稍后...");
	        fragment.progressDialog.show();
	    }

	    @Override
	    public void onSuccess(String content) {
	        super.onSuccess(content);
	        // Only a reply exactly equal to "[true]" counts as deleted; any other text, such as
	        // "true", shows the delete-failed message. On success a broadcast carrying the topic
	        // id under "pid" goes out before the screen closes.
	        if ("[true]".equals(content)) {
	            Intent intent = new Intent(
	                    "com.brarenia.bbs.delreceiver");
	            intent.putExtra("pid", fragment.topic.getNid());
	            fragment.getActivity().sendBroadcast(intent);
	            fragment.finishAfterDelete();
	        } else {
	            MyToast.toast(
	                    fragment.getActivity(),
	                    fragment.getResources().getString(
	                            R.string.delete_failed),
	                    Toast.LENGTH_SHORT);
	        }
	    }
	}

	/**
	 * Renders fragment.comments directly, so notifyDataSetChanged in parseComments is what makes
	 * merged entries appear.
	 */
	static class CommentAdapter extends BaseAdapter {
	    private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();
	    private TopicInfoFragment fragment;

	    CommentAdapter(TopicInfoFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public int getCount() {
	        return fragment.comments.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // getItem returns the position itself rather than the comment.
	        return position;
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        // Rows are reused: a new row is inflated and its subviews cached in a ViewHolder tag
	        // only when no recycled view is passed in.
	        if (convertView == null) {
	            convertView = fragment.inflater.inflate(R.layout.topics_comment_item,
	                    null);
	            holder = new ViewHolder(fragment);
	            holder.nameText = (TextView) convertView
	                    .findViewById(R.id.tv_topicscomment_name);
	            holder.infoText = (TextView) convertView
	                    .findViewById(R.id.tv_topicscomment_info);
	            holder.timeText = (TextView) convertView
	                    .findViewById(R.id.tv_topicscomment_time);
	            holder.headImage = (ImageView) convertView
	                    .findViewById(R.id.iv_topicscomment_head);
	            holder.floorText = (TextView) convertView
	                    .findViewById(R.id.tv_topicscomment_higher);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

	        holder.nameText.setText(fragment.comments.get(position).getName());
	        holder.infoText.setText(fragment.comments.get(position).getBody());
	        String formatTime = DateUtil.formatTimeStampString(fragment.getActivity(),
	                Long.parseLong(fragment.comments.get(position).getCreated() + "000"));
	        holder.timeText.setText(formatTime);
	        // user_pic holds a path relative to the server, so the avatar URL is
	        // NetEngine.serverHost followed by that path.
	        String imgurl = NetEngine.serverHost
	                + fragment.comments.get(position).getImg_url();
	        if (imgurl != null) {
	            App.imageLoader.displayImage(imgurl, holder.headImage,
	                    AsyncImageUtils.optionperson, imageListener);
	        }
	        // Floor number is the 1-based position in the sorted list: position 0 shows "1楼".
	        holder.floorText.setText((position + 1) + "楼");
	        return convertView;
	    }

	}

	/**
	 * Caches a row's five subviews in the row's tag so getView skips findViewById on reused rows;
	 * the constructor ignores its argument.
	 */
	static class ViewHolder {
	    TextView nameText;
	    TextView infoText;
	    TextView timeText;
	    ImageView headImage;
	    TextView floorText;

	    ViewHolder(TopicInfoFragment fragment) {}
	}
}
