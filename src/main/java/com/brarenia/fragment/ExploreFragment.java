/*
 * Builds an explore screen: a banner image sized to the screen width that opens the mall, one
 * latest feed post, up to four consultation descriptions and a grid of the user's groups.
 * onActivityCreated first fills these from local stores, the "consult" SharedPreferences and the
 * ORMLite database reached through MainActivity1, so content shows before any reply arrives.
 * onResume then asks NetEngine for fresh feed, consultations and groups. Feed replies are rendered
 * and replace the cached rows with bbsindex 0, consultation replies are saved to prefs and
 * reloaded, and group replies replace the groups list the grid adapter reads. The callbacks rely
 * on inflater, adapter and consultPrefs from onActivityCreated and on responseHandler from
 * initViews.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.activity.SettingActicity;
import com.brarenia.consult.Consultation;
import com.brarenia.database.BBSItem;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.JsonParser;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.DateUtil;
import com.brarenia.util.JSONUtils;
import com.brarenia.AppConfig;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The title and layout for this screen come from these annotations, read by the
 * FakeActionBarFragment parent.
 */
@FTitle(titleRes = R.string.explore)
@FLayout(layout = R.layout.fragment_explore)
public class ExploreFragment extends FakeActionBarFragment{
    /**
     * Holds the single menu entry once built; a non-null value marks that getMenuItems has already
     * run once.
     */
    List<MenuItem> menuList;
    /**
     * Read once at construction; its uid is used for every feed and group request.
     */
    AppConfig serverConfig = App.getAppConfig();

    @InjectView(R.id.mall_img)
    ImageView img;
    @InjectView(R.id.community_content)
    LinearLayout weiboContain;
    @OnClick(R.id.explore_weibo)
    void goWeibo(){
    	showFragmentByClass(CommunityTabFragment1.class);
    }
    @InjectView(R.id.explore_weibo)
    RelativeLayout weiboPart;
    @InjectView(R.id.group_container)
    GridView groupContain;
    @InjectView(R.id.consult_container)
    LinearLayout consultContain;
    @OnClick(R.id.explore_consult1)
    void goConsult(){
    	showFragmentByClass(ExpertsTabFragment.class);
    }
    /**
     * The latest feed post drawn in weiboContain; left as an empty BBSItem when the cache query
     * gives null.
     */
    private BBSItem bbsItem;
    private List<FakeActionBarFragment.MenuItem> menuItems;
    private List<BBSItem> bbsItems = new ArrayList<BBSItem>();
    private List<Consultation> consultations = new ArrayList<Consultation>();
    SharedPreferences consultPrefs;
    /**
     * Passed to JSONUtils.parseBBSItemJson when feed replies are parsed, so it must be set in
     * onActivityCreated before the first reply.
     */
    SharedPreferences bbsPrefs = null;
    /**
     * Shared with MyAdapter, which reads it on every getCount and getView, so changes must be
     * followed by adapter.notifyDataSetChanged.
     */
    List<Groups> groups = new ArrayList<Groups>();
    LayoutInflater inflater; 
    private AsyncHttpResponseHandler responseHandler;
    @Override
    protected void initViews() {
    	super.initViews();
    	// One handler object is built here and reused by each onResume feed request, so initViews
    	// must have run before onResume.
    	responseHandler = new AsyncHttpResponseHandler() {
            @Override
           public void onFailure(Throwable arg0, String arg1) {
                super.onFailure(arg0, arg1);
                System.out.println("失败++++====" + arg1);
                // Once the fragment is detached, getActivity is null, so the reply is dropped
                // rather than touching views.
                if(getActivity() == null)
                {
                	return;
                }
                System.out.println("联网获取微薄数据失败");

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String arg0) {
                super.onSuccess(arg0);
                if(getActivity() == null)
                {
                	return;
                }
                List<BBSItem> items = new ArrayList<BBSItem>();
                try {
                    // Builds the feed list from the response and the stored bbs prefs, as rows of
                    // the everyone feed's cache (bbsindex 0), which is cleared and read below.
                    items = JSONUtils.parseBBSItemJson(arg0, bbsPrefs, 0, serverConfig);
                    // The first item is drawn before the cache is touched; an empty reply throws
                    // here, the catch below swallows it, and the cached rows stay as they were.
                    renderItem(items.get(0));
                    // Old rows are deleted before the new ones are created, so the cache for this
                    // feed holds only the latest reply.
                    DeleteBuilder<BBSItem, ?> db = ((MainActivity1) getActivity()).getDbHelper()
                               .getRuntimeExceptionDao(BBSItem.class).deleteBuilder();
                    db.where().eq("bbsindex", 0);
                    db.delete();
                    // Rows are inserted one by one in reply order; a failure part way leaves only
                    // the rows created so far.
                    for (int i = 0; i < items.size(); i++) {
                        ((MainActivity1) getActivity()).getDbHelper()
                               .getRuntimeExceptionDao(BBSItem.class).create(items.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
    @Override
    protected void onActionSelected(int menu) {
    	super.onActionSelected(menu);
    	// Menu id 0 is the only action handled; it matches the id given to the item built in
    	// getMenuItems and opens the settings activity with a slide transition.
    	switch (menu) {
		case 0:
			startActivity(new Intent(getActivity(), SettingActicity.class));
			getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
			break;

		default:
			break;
		}
    }
    @Override
    public List<MenuItem> getMenuItems() {
        // A new list is returned on each call; only the first call fills it, since menuList is set
        // then, so later calls return an empty list.
        menuItems = new ArrayList<FakeActionBarFragment.MenuItem>();
        if (menuList == null) {
            menuList = new ArrayList<FakeActionBarFragment.MenuItem>();
            super.getMenuItems();
            // Id 0 here is what onActionSelected switches on; changing one needs the other changed
            // too.
            MenuItem menu = new MenuItem(0, Position.RIGHT, "设置", R.drawable.setting, null);
            menuList.add(menu);
            menuItems.addAll(menuList);
        }
        return menuItems;
    }

    public void onResume() {
        // Runs on every resume, so each return to this screen re-requests all three sections.
        super.onResume();
        // Asks for up to 10 feed posts for the current uid; the reply goes to responseHandler
        // built in initViews.
        NetEngine.getAllWeiboOg(""+serverConfig.getUid(), 10, "", "", responseHandler);
        NetEngine.getConsultationOnline(10, 1, 0,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String arg0) {
                        // The raw reply is stored first so loadConsultations, and the next
                        // onActivityCreated, read the same text from prefs.
                        consultPrefs.edit().putString("data", arg0).commit();
                        loadConsultations();
                    }
                });
        // Requests the groups the user has joined, page 1 with 10 per page; the reply replaces the
        // grid's contents.
        NetEngine.getIAttendGroup(serverConfig.getUid(), 1, 10, 0, new AsyncHttpResponseHandler() {
            @Override
           public void onFailure(Throwable arg0, String arg1) {
                super.onFailure(arg0, arg1);
                System.out.println("失败++++====" + arg1);
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onSuccess(String arg0) {
                super.onSuccess(arg0);
                List<Groups> items = new ArrayList<Groups>();
                try {
                    // parseGroups throws on a missing required key, so the whole reply is dropped
                    // and the grid keeps its previous groups.
                    items = parseGroups(arg0);
                    // The list is cleared and refilled in place rather than replaced, so the
                    // adapter keeps reading the same object.
                    groups.clear();
                    groups.addAll(items);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both prefs must be set here, before onResume's callbacks read consultPrefs and the feed
        // parser reads bbsPrefs.
        consultPrefs = getActivity().getSharedPreferences("consult",
                Context.MODE_PRIVATE);
        bbsPrefs = getActivity().getSharedPreferences("bbs_main",
                Context.MODE_PRIVATE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The banner is 40 px narrower than the display and keeps a 875:460 ratio; a 1080 px
        // display gives width 1040 and height 1040*460/875 = 546.74, cut to 546.
        layoutParams.width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() -40;
        layoutParams.height = (int) (layoutParams.width * 460 / 875f);
        img.setLayoutParams(layoutParams);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	showFragmentByClass(MallFragment.class);
            }
        });
        // Stored for loadConsultations, renderItem and MyAdapter, all of which inflate rows with
        // it.
        inflater =  getActivity().getLayoutInflater();
        groupContain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped group travels to OneGroupTopicsFragment as a Serializable under
                // "group"; position indexes the same groups list the adapter shows.
                bundle.putSerializable("group",(Serializable) groups.get(position));
                OneGroupTopicsFragment topicsFragment = new OneGroupTopicsFragment();
                topicsFragment.setArguments(bundle);
                showFragment(topicsFragment);
            }
        });
        // The adapter must exist before any groups reply calls notifyDataSetChanged on it.
        adapter = new MyAdapter();
        groupContain.setAdapter(adapter);
        // Draws whatever consultation text prefs already hold; with nothing stored the default
        // "[]" yields no rows.
        loadConsultations();
        // bbsItems starts as an empty list, so on a fresh fragment this always reads the cached
        // feed rows with bbsindex 0.
        if (bbsItems.isEmpty()) {
            QueryBuilder<BBSItem, ?> query = ((MainActivity1) getActivity())
                    .getDbHelper().getRuntimeExceptionDao(BBSItem.class)
                    .queryBuilder();
            try {
                query.where().eq("bbsindex", "0");
                bbsItems = query.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (bbsItems == null) {
            bbsItem = new BBSItem();
        } else {
            // Sorting uses BBSItem's own ordering, and the first element after sorting is the post
            // drawn; an empty cache draws nothing.
            Collections.sort(bbsItems);
            if (bbsItems.size() != 0) {
                bbsItem = bbsItems.get(0);
                renderItem(bbsItem);
            }

        }
        // The list is replaced with the cached groups with groupindex 0; MyAdapter reads the
        // field, so it sees the new object on the notify below.
        groups = new ArrayList<Groups>();
        if (groups.size() == 0) {
            QueryBuilder<Groups, ?> query = ((MainActivity1) getActivity())
                    .getDbHelper().getRuntimeExceptionDao(Groups.class)
                    .queryBuilder();
            try {
                query.where().eq("groupindex", "0");
                groups = query.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Reads the stored reply from consultPrefs, so it works both from cache at startup and right
     * after a fresh reply is saved.
     */
    public void loadConsultations() {
        try {
            List<Consultation> ccs = JsonParser.parseConsultations(consultPrefs
                    .getString("data", "[]"));
            // The shared list is cleared only after parsing succeeds; a JSONException keeps the
            // old entries, which are then redrawn.
            consultations.clear();
            consultations.addAll(ccs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All rows are removed before redrawing so repeated calls do not stack duplicate rows.
        consultContain.removeAllViews();
        if (consultations.size() > 0) {
            // At most four rows are shown; with 2 entries the loop stops at i = 2, with 7 it stops
            // at i = 4.
            for (int i = 0; i < 4 && i < consultations.size(); i++) {
                View view = inflater.inflate(R.layout.list_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_description);
                textView.setText(consultations.get(i).description);
                consultContain.addView(view);
            }
        }
    }
    // Parses the joined groups list returned by the server
    private List<Groups> parseGroups(String json) throws JSONException {
        // Each array element must carry nid, title, created, name, img_url, og_post_count and
        // og_member_count; getString throws JSONException when one is absent.
        JSONArray array = new JSONArray(json);
        List<Groups> list = new ArrayList<Groups>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            String nid = obj.getString("nid");
            String title = obj.getString("title");
            String created = obj.getString("created");
            // The text comes from "description", else from "desc", else stays empty, so both key
            // spellings are accepted.
            String description = "";
            if (obj.has("description")) {
                description = obj.getString("description");
            } else if (obj.has("desc")) {
                description = obj.getString("desc");
            }
            String name = obj.getString("name");
            String imgUrl = obj.getString("img_url");
            String postCount = obj.getString("og_post_count");
            String memberCount = obj.getString("og_member_count");
            // Elements without flag_status get "0".
            String flagStatus = "0";
            if (obj.has("flag_status")) {
                flagStatus = obj.getString("flag_status");
            }
            list.add(new Groups(nid, title, description, name, imgUrl, created, flagStatus, memberCount, postCount, "1"));
        }
        return list;
    }
    /**
     * Draws one post into weiboContain, replacing what was there, as either a feed post when pFlag
     * is "weibo" or a group topic when it is "og"; any other flag leaves both inner parts in their
     * layout state.
     */
    private void renderItem(BBSItem bbsItemStatic) {
        weiboContain.removeAllViews();
        ViewHolder viewHolder = new ViewHolder();
        // A fresh row is inflated on each call; the view holder below is local and not attached to
        // the row.
        View contentView = inflater.inflate(R.layout.bbs_item1, null);
        AnimateFirstDisplayListener listener = new AnimateFirstDisplayListener();

        viewHolder.weiboItem = contentView.findViewById(R.id.wb_bbs_item);
        viewHolder.groupItem = contentView.findViewById(R.id.og_bbs_item);
        viewHolder.titleText = (TextView) contentView.findViewById(R.id.tv_title);
        viewHolder.topicTimeText = (TextView) contentView.findViewById(R.id.tv_time_name);
        viewHolder.groupNameText = (TextView) contentView.findViewById(R.id.tv_name_time);
        viewHolder.topicUserText = (TextView) contentView.findViewById(R.id.tv_people);
        viewHolder.topicImage = (ImageView) contentView.findViewById(R.id.og_imageView);
        viewHolder.topicHead = (ImageView) contentView.findViewById(R.id.iv_topics_item);
        viewHolder.senderText = (TextView) contentView.findViewById(R.id.tv_sender);
        viewHolder.timeText = (TextView) contentView.findViewById(R.id.tv_time);
        viewHolder.messageText = (TextView) contentView.findViewById(R.id.tv_message);
        viewHolder.weiboHead = (ImageView) contentView.findViewById(R.id.iv_weibo_head);
        viewHolder.weiboImage = (ImageView) contentView.findViewById(R.id.imageView);
        viewHolder.forwardLayout = (RelativeLayout) contentView.findViewById(R.id.ll_forward);
        TextView forwardMessageText = (TextView) contentView.findViewById(R.id.tv_forward_message);
        TextView forwardSenderText = (TextView) contentView.findViewById(R.id.tv_forward_sender);
        contentView.findViewById(R.id.tv_forward_time);
        ImageView forwardImage = (ImageView) contentView.findViewById(R.id.iv_forward_imageView);
        ImageView forwardHead = (ImageView) contentView.findViewById(R.id.iv_forward_head);

        viewHolder.fromText = (TextView) contentView.findViewById(R.id.tv_from);
        viewHolder.weiboCategoryText = (TextView) contentView.findViewById(R.id.tv_weibo_canbie);
        viewHolder.topicCategoryText = (TextView) contentView.findViewById(R.id.tv_topic_canbie);
        viewHolder.forwardTimesText = (TextView) contentView.findViewById(R.id.tv_forward_times);
        viewHolder.commentCountText = (TextView) contentView.findViewById(R.id.tv_comment_count);
        viewHolder.topicMessageText = (TextView) contentView.findViewById(R.id.tv_topic_message);
        viewHolder.repostLayout = (LinearLayout) contentView.findViewById(R.id.ll_zhuanfa);
        viewHolder.commentLayout = (LinearLayout) contentView.findViewById(R.id.ll_pinglun);
        final BBSItem item = bbsItemStatic;
        // Both bars are hidden for every post, though the feed branch still gives them click
        // handlers.
        viewHolder.repostLayout.setVisibility(View.GONE);
        viewHolder.commentLayout.setVisibility(View.GONE);

        if (item.pFlag.equals("weibo")) {
            viewHolder.repostLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	SendMessageFragment newFragment = new SendMessageFragment();
                	Bundle bundle = new Bundle();
                	bundle.putString("type", "forward");
                	bundle.putSerializable("bbsItem", item);
                	newFragment.setArguments(bundle);
                	showFragment(newFragment);
                }
            });
            viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	SendMessageFragment newFragment = new SendMessageFragment();
                	Bundle bundle = new Bundle();
                	bundle.putString("type", "comment");
                	// The comment screen gets only the post id under "wid", while forwarding
                	// passes the whole item under "bbsItem".
                	bundle.putSerializable("wid", item.pId);
                	newFragment.setArguments(bundle);
                	showFragment(newFragment);
                }
            });
            viewHolder.weiboItem.setVisibility(View.VISIBLE);
            viewHolder.groupItem.setVisibility(View.GONE);
            viewHolder.senderText.setText("" + item.pUserName);
            viewHolder.forwardTimesText.setText(item.forward_times);
            viewHolder.commentCountText.setText(item.comment_count);
            String ts= (item.pCreated+"");
            // pCreated is in seconds; appending "000" turns it into milliseconds, so 1400000000
            // becomes 1400000000000, and a non-numeric value throws NumberFormatException.
            String time = DateUtil.formatTimeStampString(getActivity(), Long.parseLong(ts + "000"));
            viewHolder.timeText.setText(time);
            // Messages that are empty after trimming hide the text view; others are rendered as
            // HTML.
            if (item.pBodyMessage.trim().equals("")) {
	             viewHolder.messageText.setVisibility(View.GONE); 
            } else {
            	 viewHolder.messageText.setVisibility(View.VISIBLE);
                 viewHolder.messageText.setText(Html.fromHtml(item.pBodyMessage));
			}
            viewHolder.fromText.setText("来自:微博");
            if(item.pUserHead!=null){
            	App.imageLoader.displayImage(item.pUserHead, viewHolder.weiboHead, AsyncImageUtils.options, listener);
            }
            // Both an empty string and the text "null" mean the post has no picture.
            if (item.pBodyPic.equals("") || item.pBodyPic.equals("null")) {
                viewHolder.weiboImage.setVisibility(View.GONE);
                viewHolder.weiboCategoryText.setVisibility(View.GONE);
            } else {
                viewHolder.weiboImage.setEnabled(true);
                viewHolder.weiboImage.setVisibility(View.VISIBLE);
            	if(item.pBodyThumbPic!=null){
            		App.imageLoader.displayImage(item.pBodyThumbPic, viewHolder.weiboImage, AsyncImageUtils.options, listener);
            	}
                viewHolder.weiboImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PictureShowActivity.class);
                        intent.putExtra("url", item.pBodyPic);
                        // Tapping the thumbnail opens the full picture URL, pBodyPic, with request
                        // code 201.
                        startActivityForResult(intent, 201);
                    }
                });
                viewHolder.weiboCategoryText.setVisibility(View.GONE);
                // "daymeal" is tested before "meal" because "daymeal" also contains "meal";
                // "meal;2" gives the label text with "_2" appended.
                if (item.pShareType.contains("food")) {
                    viewHolder.weiboCategoryText.setVisibility(View.VISIBLE);
                    viewHolder.weiboCategoryText.setText("(食物)");
                } else if (item.pShareType.contains("daymeal")) {
                    viewHolder.weiboCategoryText.setVisibility(View.VISIBLE);
                    viewHolder.weiboCategoryText.setText("(日食谱)");
                } else if (item.pShareType.contains("meal")) {
                    viewHolder.weiboCategoryText.setVisibility(View.VISIBLE);
                    String datetype = "";
	                    if (item.pShareType.split(";").length == 2) {
	                        datetype = "_" + item.pShareType.split(";")[1];
	                    }
	                    viewHolder.weiboCategoryText.setText("(餐食谱"
	                            + datetype + ")");
                }
            }
            // A share type such as "pa;3" is cut to "pa" before the test below; a type without one
            // ";" is compared whole.
            String type = item.pShareType;
            if (type.split(";").length == 2) {
                type = item.pShareType.split(";")[0];
            }
            // This runs after the picture branch, so a "pa" share shows the bundled drawable and
            // its label even when the post has no picture.
            if ("pa".equals(type)) {
                viewHolder.weiboImage.setVisibility(View.VISIBLE);
                viewHolder.weiboCategoryText.setVisibility(View.VISIBLE);
                viewHolder.weiboCategoryText.setText("(周运动)");
                viewHolder.weiboImage.setImageBitmap(BitmapFactory.decodeResource(ExploreFragment.this.getResources(), R.drawable.sharepa));
            }
            // The text "null", not a Java null, marks a post with no forwarded original.
            if (item.mForwardId.equals("null")) {
                viewHolder.forwardLayout.setVisibility(View.GONE);
            } else {
                viewHolder.forwardLayout.setVisibility(View.VISIBLE);
                // A non-empty mUserName means the forwarded post's details are already on the item
                // and can be drawn without a request.
                if (!item.mUserName.equals("")) {
                    forwardMessageText.setText(item.mBodyMessage);
                    forwardSenderText.setText(item.mUserName);
                    if (item.mUserHead != null) {
                        App.imageLoader.displayImage(item.mUserHead, forwardHead, AsyncImageUtils.options, listener);
                    }
                    // The forwarded image is hidden when the thumbnail is missing or the full
                    // picture is empty or "null".
                    if (item.mBodyThumbPic == null || "".equals(item.mBodyPic) || "null".equals(item.mBodyPic)) {
                        forwardImage.setVisibility(View.GONE);
                    } else {
                        forwardImage.setVisibility(View.VISIBLE);
                        App.imageLoader.displayImage(item.mBodyThumbPic, forwardImage, AsyncImageUtils.options, listener);
                    }
                }
                // An empty mUserName means the forwarded post has not been fetched yet, so it is
                // requested by id and the item is filled in, saved and redrawn.
                if (item.mUserName.equals("")) {
                    try {
                        NetEngine.getWeiboById(item.mForwardId,
                                new AsyncHttpResponseHandler() {
                                    @Override
                                   public void onSuccess(String arg0) {
                                        super.onSuccess(arg0);
                                        try {
                                            JSONObject json = new JSONObject(arg0);
                                            // An error reply marks the original as deleted with a
                                            // default avatar and no pictures.
                                            if (json.has("error")) {
                                                item.mBodyMessage = "已经删除";
                                                // optInt gives 0 if "comments" or "reposts" is
                                                // missing, so the item is still saved and redrawn.
                                                item.comment_count = json.optInt("comments") + "";
                                                item.forward_times = json.optInt("reposts") + "";
                                                // Setting a non-empty name stops the redraw below
                                                // from requesting the same deleted post again.
                                                item.mUserName = "-1";
                                                item.mUserHead = "http://www.host.example/static/userhead/dafault/default_30.png";
                                                item.mBodyPic = "null";
                                                item.mBodyThumbPic = "null";
                                            } else {
                                                item.mBodyMessage = json.getString("text");
                                                item.comment_count = json.getInt("comments") + "";
                                                item.forward_times = json.getInt("reposts") + "";
                                                JSONObject data = json.getJSONObject("user");
                                                item.mUserName = data.getString("name");
                                                item.mUserHead = data.getString("avatar_large");
                                                // One bmiddle_pic URL serves as both the full and
                                                // the thumbnail picture; without it both become
                                                // "null" so the image is hidden.
                                                if (json.has("bmiddle_pic")) {
                                                    item.mBodyPic = json.getString("bmiddle_pic");
                                                    item.mBodyThumbPic = json.getString("bmiddle_pic");
                                                } else {
                                                    item.mBodyPic = "null";
                                                    item.mBodyThumbPic = "null";
                                                }
                                            }
                                            ((MainActivity1) getActivity()).getDbHelper()
                                                    .getRuntimeExceptionDao(BBSItem.class).createOrUpdate(item);
                                            // Redraws with the filled item; mUserName is now
                                            // non-empty, so this second pass takes the draw path
                                            // and makes no new request.
                                            renderItem(item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (item.pFlag.equals("og")) {
            // A group topic shows the topic part of the row and hides the feed part.
            viewHolder.weiboItem.setVisibility(View.GONE);
            viewHolder.groupItem.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(item.pTitle);
            String ts= (item.pCreated+"");
            String time = DateUtil.formatTimeStampString(getActivity(), Long.parseLong(ts + "000"));
            viewHolder.topicTimeText.setText(time);
            // Unlike the feed branch, the message is not trimmed, so a message of only spaces
            // still shows.
            if (item.pBodyMessage.equals("")) {
                viewHolder.topicMessageText.setVisibility(View.GONE);
            } else {
                viewHolder.topicMessageText.setVisibility(View.VISIBLE);
                viewHolder.topicMessageText.setText(item.pBodyMessage.toString());
            }
            viewHolder.groupNameText.setText("来自：小组[ " + item.pGroupName + "]");

            viewHolder.topicUserText.setText(item.pUserName);
            if(item.pUserHead!=null){
        		App.imageLoader.displayImage(item.pUserHead, viewHolder.topicHead, AsyncImageUtils.options, listener);
			}
            // pShareFlag "1" marks shared content; the image and label are shown and then refined
            // by share type.
            if (item.pShareFlag.equals("1")) {
                viewHolder.topicImage.setVisibility(View.VISIBLE);
                viewHolder.topicCategoryText.setVisibility(View.VISIBLE);
                // Any share type containing "pa" gets the bundled drawable; other types load the
                // thumbnail and pick a label as in the feed branch.
                if (item.pShareType.contains("pa")) {
                    viewHolder.topicImage.setImageBitmap(BitmapFactory.decodeResource(ExploreFragment.this.getResources(), R.drawable.sharepa));
                    viewHolder.topicCategoryText.setText("(周运动)");
                } else {
                	if(item.pBodyThumbPic!=null){
                		App.imageLoader.displayImage(item.pBodyThumbPic, viewHolder.topicImage, AsyncImageUtils.options, listener);
					}
                	viewHolder.topicCategoryText.setVisibility(View.GONE);
	                if (item.pShareType.contains("food")) {
	                    viewHolder.topicCategoryText.setVisibility(View.VISIBLE);
	                    viewHolder.topicCategoryText.setText("(食物)");
	                } else if (item.pShareType.contains("daymeal")) {
	                    viewHolder.topicCategoryText.setVisibility(View.VISIBLE);
	                    viewHolder.topicCategoryText.setText("(日食谱)");
	                } else if (item.pShareType.contains("meal")) {
	                    viewHolder.topicCategoryText.setVisibility(View.VISIBLE);
	                    String datetype = "";
	                    if (item.pShareType.split(";").length == 2) {
	                        datetype = "_" + item.pShareType.split(";")[1];
	                    }
	                    viewHolder.topicCategoryText.setText("(餐食谱"
	                            + datetype + ")");
	                }
                }

            } else {
                // Non-shared topics hide label and image, then show the image again only when
                // pBodyPic holds a real value.
                viewHolder.topicCategoryText.setVisibility(View.GONE);
                viewHolder.topicImage.setVisibility(View.GONE);
                if (item.pBodyPic.equals("") || item.pBodyPic.equals("null")) {
                } else {
                    viewHolder.topicImage.setEnabled(true);
                    viewHolder.topicImage.setVisibility(View.VISIBLE);
                    if(item.pBodyThumbPic!=null){
                    	App.imageLoader.displayImage(item.pBodyThumbPic, viewHolder.topicImage, AsyncImageUtils.options, listener);
					}
                }
            }
        }
        // The row is added only after every branch has set it up, so weiboContain always ends
        // holding one row.
        weiboContain.addView(contentView);
    }
    /**
     * Groups the views found in one inflated post row so renderItem can set them by name; a new
     * one is made on each call.
     */
    private class ViewHolder {
        // weibo
        TextView senderText, timeText, forwardTimesText, commentCountText, messageText;
        TextView fromText, weiboCategoryText;
        ImageView weiboHead, weiboImage;
        RelativeLayout forwardLayout;
        // topic
        TextView titleText, topicTimeText, groupNameText, topicUserText, topicCategoryText, topicMessageText;
        ImageView topicImage, topicHead;
        // views
        View weiboItem, groupItem;
        // linears
        LinearLayout repostLayout, commentLayout;
    }
    MyAdapter adapter;
    /**
     * Feeds the groups grid from the groups field, one cell per group showing its title.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
        	// groups can be null when the cache query fails, so the count falls back to 0.
        	if(groups!=null){
        		return groups.size();
        	}else {
        		return 0;
			}
        }

        @Override
       public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, and only the title text is set again for the
            // new position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_tab_topics_gridview_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            textView.setText(groups.get(position).title);
            return convertView;
        }
    }
}
