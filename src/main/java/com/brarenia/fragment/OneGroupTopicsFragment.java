/*
 * Shows one discussion group: a details header, a join/leave control and a list of the group's
 * topics. onActivityCreated fills the header from the Groups passed in the arguments, builds the
 * adapter and footer, and requests the first topics. RefreshResponseHandler and
 * LoadMoreResponseHandler then append into the shared topics list and refresh the adapter.
 * Separate listener classes handle clicks by reaching back into the package-private fields.
 * flagStatus holds the join state ("1" joined, "0" not), which StateClickListener reads and
 * JoinResponseHandler flips.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.brarenia.App;
import com.brarenia.bean.Topics;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.DateUtil;
import com.brarenia.view.ScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The single menu item declared here has id 1, the id onActionSelected handles. Its visibility
 * is switched by flagStatus.
 */
@FLayout(layout = R.layout.one_group_topics)
@FMenu(menuIds = { 1 },  
titles = { "创建" }, iconIds = { 0 },  
positions = { Position.RIGHT },  
fragments = { Fragment.class })  
@FTitle(titleRes=R.string.group_details)
public class OneGroupTopicsFragment extends FakeActionBarFragment {
	
	// Filled by OneGroupTopicsFragment$$ViewInjector.inject and set back to null by its reset.
	@InjectView(R.id.prlv_group_onetopics)
	ScrollListView listView;
	@InjectView(R.id.tv_title)
	TextView title;
	@InjectView(R.id.tv_desc)
	TextView desc;
	@InjectView(R.id.ll_infos)
	LinearLayout infoLayout;
	@InjectView(R.id.tv_name)
	TextView nameText;
	@InjectView(R.id.btn_onegroupstate)
	LinearLayout stateButton;
	@InjectView(R.id.btn_onegroupuser)
	LinearLayout userButton;
	@InjectView(R.id.btn_infos)
	TextView infoButton;
	@InjectView(R.id.iv_group)
	ImageView headImage;
	@InjectView(R.id.tv_state)
	TextView stateText;
	@InjectView(R.id.img)
	ImageView arrowImage;
	@InjectView(R.id.iv_state)
	ImageView stateIcon;
	@InjectView(R.id.tv_time)
	TextView timeText;
	@InjectView(R.id.tv_chengyuan_count)
	TextView memberCountText;
	@InjectView(R.id.tv_groupnum)
	TextView topicCountText;

	PtrlvAdapter adapter = null;
	// Created in onActivityCreated before the adapter, which reads it for every row; both response
	// handlers append to it.
	List<Topics> topics = null;
	LayoutInflater inflater = null;
	// True only while a load-more request is in flight; LoadMoreResponseHandler sets and clears
	// it.
	Boolean loading = false;
	private TextView refreshText = null;
	ImageView loadImage = null;
	View headView = null;
	// Tap target for loading more; it is attached to the list only once topics exist.
	View footerView = null;
	// Background of loadImage, which LoadMoreResponseHandler starts and stops around each
	// load-more request.
	AnimationDrawable loadAnimation = null;
	int selectedPosition = 0;
	public Groups group;
	String flagStatus = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = this.getArguments();
		// Requires arguments holding a Serializable Groups under "group"; without them this line
		// throws.
		group = (Groups) bundle.getSerializable("group");
		topicCountText.setText(group.topic_count);
		memberCountText.setText(group.member_count);
		title.setText(group.title);
		desc.setText(group.desc);
		nameText.setText("组长:" + group.name);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String t = group.created;
		// created is in seconds, so appending three zeros turns it into milliseconds, e.g.
		// "1400000000" becomes 1400000000000.
		String s = sdf.format(new Date(Long.parseLong(t + "000")));
		timeText.setText("创建时间:" + s);
		flagStatus = group.flag_status;
		System.out.println("进入的状态时======"+flagStatus);
		if (flagStatus.equals("1")) {
			rightButtons.setVisibility(View.VISIBLE);
		}else {
			rightButtons.setVisibility(View.GONE);
		} 
		// The group's owner gets no join, member or info buttons, and no state listener.
		if (group.name.equals(appConfig.getUsername())) {
			infoButton.setVisibility(View.GONE);
			userButton.setVisibility(View.GONE);
			stateButton.setVisibility(View.GONE);
		} else {
			infoButton.setVisibility(View.VISIBLE);
			userButton.setVisibility(View.VISIBLE);
			stateButton.setVisibility(View.VISIBLE);
			// Any value other than "0" shows as joined here, while the right buttons above appear
			// only for "1".
			stateText.setText(flagStatus.equals("0") ? "未加入" : "已加入");
			stateIcon.setBackgroundResource(flagStatus.equals("0") ? R.drawable.weijiaru_icon : R.drawable.yijiaru_icon);

			stateButton.setOnClickListener(new StateClickListener(this));
		}
		float density = getResources().getDisplayMetrics().density;
		if (group.img_url != null) {
			App.imageLoader.displayImage(group.img_url, headImage, AsyncImageUtils.optionsxiaozu, new AnimateFirstDisplayListener());
		}
		headImage.setOnClickListener(new PictureClickListener(this));

		topics = new ArrayList<Topics>();
		inflater = getActivity().getLayoutInflater();
		// The "HEADVIEW" tag lets OneGroupTopicItemClickListener ignore taps on this header.
		// RefreshResponseHandler removes it once topics arrive.
		headView = inflater.inflate(R.layout.headview, null);
		headView.setTag("HEADVIEW");
		refreshText = (TextView) headView.findViewById(R.id.tv_event_refresh); 
		refreshText.setText("正在加载，请稍候...");
		footerView = inflater.inflate(R.layout.footerview, null);
		loadImage = (ImageView) footerView.findViewById(R.id.iv_event_load); 

		footerView.setOnClickListener(new FooterClickListener(this));
		adapter = new PtrlvAdapter();
		// The footer image's background must be an AnimationDrawable, or this cast fails.
		loadAnimation = (AnimationDrawable) loadImage.getBackground();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OneGroupTopicItemClickListener(this));
		loadTopics();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 111 swaps in the edited body of the topic at selectedPosition. Code 123 means a
		// topic was created, so the count goes up by one (e.g. "7" to "8") and topics are
		// requested again.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			String info = data.getStringExtra("info");
			topics.get(selectedPosition).setBody(info);
		} else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
			String topicCountString = topicCountText.getText().toString();
			topicCountText.setText(""+(Integer.parseInt(topicCountString) + 1));
			loadTopics();
		}
	}

	// Rows come straight from topics, so any change to that list must be followed by
	// notifyDataSetChanged.
	class PtrlvAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Topics; callers must index topics themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			Topics topic = topics.get(position);
			// Rows are recycled: a new row caches its subviews in a ViewHolder tag, and a reused
			// row reads them back.
			if (convertView == null) { 
				convertView = inflater.inflate(R.layout.topics_group_item, null);
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_name);
				holder.nameTimeText = (TextView) convertView.findViewById(R.id.tv_name_time);
				holder.peopleText = (TextView) convertView.findViewById(R.id.tv_people);
				holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_comment_count);
				holder.image = (ImageView) convertView.findViewById(R.id.iv_topics_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleText.setText(topic.getTitle());
			String time = DateUtil.formatTimeStampString(getActivity(), Long.parseLong(topic.getCreated() + "000"));
			holder.timeText.setText(time);
			holder.nameTimeText.setText("来自:小组[ " + topic.getGroupname() + "]");
			holder.peopleText.setText(topic.getName());
			holder.commentCountText.setText(""+topic.comment_count);
			if (topic.getImg_url() != null) {
				App.imageLoader.displayImage(topic.getImg_url(), holder.image, AsyncImageUtils.options, new AnimateFirstDisplayListener());
			} else {
				// A recycled row may still have a pending image load from its old topic, so that
				// load is cancelled and the image cleared.
				App.imageLoader.cancelDisplayTask(holder.image);
				holder.image.setImageDrawable(null);
			}

			return convertView;
		}

	}

	class ViewHolder {
		TextView titleText, timeText, peopleText, nameTimeText, commentCountText;
		ImageView image;
	}

	protected final void loadMoreTopics() {

		// The last topic's nid, parsed as an int, is sent along with 10 and 1. The footer that
		// triggers this call is attached only after topics arrive, so the list is not empty here.
		NetEngine.getGroupTopicByGid(group.nid, Integer.parseInt(topics.get(topics.size() - 1).getNid()), 10, 1,
				new LoadMoreResponseHandler(this));
	}

	private void loadTopics() {
		// The first request sends 1, 20 and 0, where load-more sends the last nid, 10 and 1.
		NetEngine.getGroupTopicByGid(group.nid, 1, 20, 0, new RefreshResponseHandler(this));

	}

	@Override
	protected final void onActionSelected(int menuId) {
		switch (menuId) {
		case 1:
			sendTopics();
			break;
		default:
			break;
		}
	}
	
	
	 
	// Opens SendMessageFragment in "create" mode for this group, through the inherited
	// showFragment.
	public void sendTopics() {
		SendMessageFragment frag = new SendMessageFragment();
		Bundle bd = new Bundle();
		bd.putString("type", "create");
		bd.putSerializable("group", group);
		frag.setArguments(bd);

		showFragment(frag);

	}

}
