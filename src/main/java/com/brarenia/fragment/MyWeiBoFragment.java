/*
 * Shows the signed-in user's own posts in a list, with a header for name and sex icon, three tab
 * buttons, and a clickable footer that pages in older posts. Rows cached in the database under a
 * fixed bbsindex are shown first. Each resume then requests the newest page of 10 through
 * refreshHandler, which replaces the cached rows and merges the new ones into the shared items
 * list. Footer clicks call loadMore, which pages from the last item's id through loadMoreHandler;
 * both handlers sort items and show or hide the footer based on result size. onActivityCreated
 * must run before any of this, because it creates the adapter, the preferences and both handlers.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SendMessageActivity;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.bbs.activity.FriendWeiBoActivity;
import com.brarenia.bbs.activity.SearchMessageFragment;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.ScrollListView;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@FTitle(titleRes = -1)
@FLayout(layout = R.layout.people_mainpage)
@FMenu(menuIds = {1, 2}, titles = {"搜索", "发布"}, iconIds = {R.drawable.ic_menu_search, R.drawable.ic_menu_publish}, positions = {FMenu.Position.RIGHT, FMenu.Position.RIGHT}, fragments = {SearchMessageFragment.class, Fragment.class})
public class MyWeiBoFragment extends BaseWeiBoFragment {
    ScrollListView weiboListView;
    TextView loadingText;
    ImageView userSexIcon;
    TextView userNameText;
    Button atPageButton;
    Button friendsButton;
    Button weiboTabButton;
    // Created in onActivityCreated; refreshWeiboList hands it to NetEngine, so a refresh before
    // that point would pass null.
    private AsyncHttpResponseHandler refreshHandler;
    // True from the load-more request's onStart until its onFinish; footer clicks are ignored
    // while it is set, so only one load-more request runs at a time.
    Boolean loadingMore = false;
    // Paging cursor: the part of the last item's another2 value before the first ';', sent as the
    // starting id by loadMore.
    private String lastWeiboId = "";
    public MainActivity1 activity;
    // Preferences file "bbs_isender", opened in onActivityCreated; loadWeibosFromDb writes the
    // wb_id_ and og_id_ keys here, and the JSON parser receives it too.
    SharedPreferences prefs = null;
    View footerView;
    ImageView footerIcon;
    TextView footerText;
    AnimationDrawable footerAnimation;
    // The bbsindex value used for this fragment's rows, both in the database cache and in the
    // preference keys, e.g. "wb_id_20".
    int bbsIndex = 20;
    private AsyncHttpResponseHandler loadMoreHandler;
    private File avatarFile;
    // Decoded from the cached avatar file in onActivityCreated and recycled in onDestroy.
    private Bitmap avatarBitmap;


    // Requests the first page of 10 posts by the current uid, passing "1" as the id and 0 as the
    // last argument where loadMore passes the cursor and 1; the results arrive in refreshHandler.
    private void refreshWeiboList() {
        NetEngine.getWeiboBySender(appConfig.getUid() + "", "1",
                10, 0, this.refreshHandler);
    }

    // Replaces items with every cached row whose bbsindex equals the given index, rebinds the
    // adapter, and then either shows the loading text or records the last row's ids in prefs.
    private void loadWeibosFromDb(int index) {
        QueryBuilder<BBSItem, ?> queryBuilder = activity
                .getDbHelper().getRuntimeExceptionDao(BBSItem.class)
                .queryBuilder();
        try {
            // The index is compared as a string, so 20 matches the stored value "20".
            queryBuilder.where().eq("bbsindex", index + "");
            items = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A failed query leaves items as it was, and a null list is replaced so the size checks
        // below cannot throw.
        if (items == null)
            items = new ArrayList<BBSItem>();
        weiboListView.setAdapter(adapter);
        if (items.size() == 0) {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText("正在努力拉取数据...");

        } else {
            // another2 holds "wbId" or "wbId;ogId"; e.g. "123;456" stores wb_id_20=123 and
            // og_id_20=456, "123" stores og_id_20 as empty, and three or more parts leave both
            // empty.
            String[] value = items.get(items.size() - 1).another2.split(";");
            String wbId = "";
            String ogId = "";
            if (value.length == 1) {
                wbId = value[0];
            } else if (value.length == 2) {
                wbId = value[0];
                ogId = value[1];
            }
            prefs.edit().putString("wb_id_" + index, wbId).commit();
            prefs.edit().putString("og_id_" + index, ogId).commit();

            loadingText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onActionSelected(int itemId) {
        // Only menu id 2 (the publish entry) is handled here; id 1 and any other id fall through
        // to default and do nothing in this method.
        switch (itemId) {
            case 2:
                startActivity(new Intent(getActivity(), SendMessageActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public final List<FakeActionBarFragment.MenuItem> getMenuItems() {
        if (menuItems == null) {
            super.getMenuItems();
        }
        return menuItems;
    }

    // With nothing loaded there is no cursor, so it falls back to a full refresh; otherwise it
    // asks for 10 posts starting at the last item's id.
    protected final void loadMore() {
        if (items.size() == 0) {
            refreshWeiboList();
        } else {

            // E.g. another2 "789;12" gives cursor "789"; a value with three or more parts leaves
            // the cursor empty.
            String[] value = items.get(items.size() - 1).another2.split(";");
            lastWeiboId = "";
            if (value.length == 1) {
                lastWeiboId = value[0];
            } else if (value.length == 2) {
                lastWeiboId = value[0];
            }

            NetEngine.getWeiboBySender(appConfig.getUid() + "", lastWeiboId,
                    10, 1, loadMoreHandler);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host activity is not MainActivity1; the database helper
        // and inflater below come from this cast reference.
        activity = (MainActivity1) getActivity();

        atPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The at-page tab swaps in another fragment, while the two buttons below open
                // FriendWeiBoActivity with "index" 1 or 2.
                showFragmentByClass(AtPageWeiBoFragment.class);
            }
        });
        friendsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FriendWeiBoActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
        weiboTabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FriendWeiBoActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });

        // 初始化foot view的东西
        footerView = activity.getLayoutInflater().inflate(
                R.layout.footerview, null);
        footerIcon = (ImageView) footerView.findViewById(R.id.iv_event_load);
        footerText = (TextView) footerView.findViewById(R.id.tv_event_load);
        // The cast requires the footer icon's background to be an AnimationDrawable; it is started
        // and stopped by the load-more handler.
        footerAnimation = (AnimationDrawable) footerIcon.getBackground();
        footerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Drops clicks while a load-more request is in flight.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });

        System.out.println("foot view 的个数是" + weiboListView.getFooterViewsCount());
        // Adds the footer only when none is present, so the list never carries two footers.
        if (weiboListView.getFooterViewsCount() == 0) {
            weiboListView.addFooterView(footerView);
        }

        // The header is filled only when a username is configured; a nickname that is null, empty
        // or the literal "null" falls back to the username.
        if (!appConfig.getUsername().equals("")) {
            if (App.getUserInfo() != null && App.getUserInfo().getMyNickName() != null && !App.getUserInfo().getMyNickName().equals("") && !App.getUserInfo().getMyNickName().equals("null")) {
                userNameText.setText(App.getUserInfo().getMyNickName());
            } else {
                userNameText.setText(appConfig.getUsername());
            }
            File userDirectory = new File(Environment
                    .getExternalStorageDirectory()
                    + "/brarenia/");
            // The directory is created if missing, and avatarFile is assigned only when the
            // directory exists, so it can stay null below.
            if (!userDirectory.exists()) {
                userDirectory.mkdirs();
            }
            if (userDirectory.exists()) {
                avatarFile = new File(userDirectory, appConfig.getUid() + ".jpg");
            }
            if (avatarFile != null && avatarFile.exists()) {
                avatarBitmap = BitmapFactory.decodeFile(avatarFile
                        .getAbsolutePath());
            } else {
                String userImageUrl = App.getAppConfig().getUserPic();
                if (userImageUrl != null && !userImageUrl.equals("")) {
                    // Absolute http or https URLs are kept as they are; any other value is
                    // prefixed with NetEngine.baseUrl, e.g. "/img/a.jpg" becomes baseUrl +
                    // "/img/a.jpg".
                    String finalUrl = (userImageUrl.startsWith("http:") || userImageUrl.startsWith("https:")) ? userImageUrl
                            : NetEngine.baseUrl + userImageUrl;
                    System.out.println("用户头像是===" + finalUrl);

                }
            }
            // "man" selects the male icon, any other non-empty value selects the female icon, and
            // a missing or empty sex hides the icon.
            if (App.getUserInfo() != null && App.getUserInfo().loadPhr().getSex() != null
                    && !"".equals(App.getUserInfo().loadPhr().getSex())) {
                if (App.getUserInfo().loadPhr().getSex().equals("man")) {
                    userSexIcon.setBackgroundResource(R.drawable.male);
                } else {
                    userSexIcon.setBackgroundResource(R.drawable.female);
                }
            } else {
                userSexIcon.setVisibility(View.GONE);
            }
        }

        // prefs, the adapter and items must exist before loadWeibosFromDb runs, since it writes to
        // prefs and rebinds the adapter.
        prefs = activity.getSharedPreferences("bbs_isender",
                Context.MODE_PRIVATE);
        inflater = activity.getLayoutInflater();
        adapter = new PtrlvAdapter(this);
        items = new ArrayList<BBSItem>();
        weiboListView.setAdapter(adapter);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText("正在加载数据...");
        // Shows cached rows right away; the network refresh comes later from onResume, which runs
        // after this method, so both handlers below are in place by then.
        loadWeibosFromDb(bbsIndex);
// 加载更多
        loadMoreHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                // Each callback checks getActivity() first so it does not touch views or show
                // toasts after the fragment has been detached.
                if (getActivity() != null) {
                    MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (getActivity() != null) {
                    // Clears the flag and resets the footer whether the request succeeded or
                    // failed, so the next click can load again.
                    loadingMore = false;
                    footerIcon.setVisibility(View.GONE);
                    footerAnimation.stop();
                    footerText.setText("点击加载更多");
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (getActivity() != null) {
                    // Set as the request starts, so clicks that arrive before any response are
                    // ignored.
                    loadingMore = true;
                    footerIcon.setVisibility(View.VISIBLE);
                    footerAnimation.start();
                    footerText.setText("正在加载更多");
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (getActivity() != null) {
                    // An empty response shows a toast but still goes through parsing, which then
                    // yields no items.
                    if (content.equals("[null]") || "[]".equals(content)) {
                        MyToast.toast(activity, "没有更多数据", Toast.LENGTH_SHORT);
                    }
                    List<BBSItem> items1 = new ArrayList<BBSItem>();

                    // A parse failure leaves items1 empty, so nothing is appended; older pages are
                    // kept only in memory and are not written to the database.
                    try {
                        items1 = JSONUtils.parseBBSItemJson(content, prefs,
                                bbsIndex, appConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    items.addAll(items1);
                    Collections.sort(items);
                    adapter.notifyDataSetChanged();
                    // Fewer than 10 new items marks the end of the list: e.g. 7 returned removes
                    // the footer, while 10 keeps it for another page.
                    if (items1.size() < 10
                            && weiboListView.getFooterViewsCount() == 1) {
                        weiboListView.removeFooterView(footerView);
                    }
                }
            }
        };

        this.refreshHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                if (getActivity() != null) {
                    // With nothing on screen the error replaces the list and the footer is
                    // removed; otherwise the shown items stay and only a toast appears.
                    if (items.size() == 0) {
                        loadingText.setVisibility(View.VISIBLE);
                        loadingText.setText("哎呀，网络不给力，稍后再试试吧");
                        if (weiboListView.getFooterViewsCount() != 0) {
                            weiboListView.removeFooterView(footerView);
                        }
                    } else {
                        MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                if (getActivity() != null) {
                    // An empty response changes the screen only when no items are shown; shown
                    // items are kept as they are.
                    if (content.equals("[null]") || "[]".equals(content)) {
                        if (items.size() == 0) {
                            loadingText.setVisibility(View.VISIBLE);
                            loadingText.setText("没有数据");
                        }
                    } else {
                        loadingText.setVisibility(View.GONE);
                        List<BBSItem> items1 = new ArrayList<BBSItem>();
                        try {
                            // Parse, delete and insert share one try block: a parse failure skips
                            // the database write and leaves items1 empty, while a later database
                            // failure still lets the parsed items be merged below.
                            items1 = JSONUtils.parseBBSItemJson(content, prefs,
                                    bbsIndex, appConfig);

                            // 先清除掉该索引下的旧数据

                            DeleteBuilder<BBSItem, ?> deleteBuilder = activity
                                    .getDbHelper()
                                    .getRuntimeExceptionDao(BBSItem.class)
                                    .deleteBuilder();
                            // Deleting every row under bbsIndex before inserting makes the cache
                            // hold exactly the latest first page.
                            deleteBuilder.where().eq("bbsindex", bbsIndex);
                            deleteBuilder.delete();

                            for (int i = 0; i < items1.size(); i++) {
                                activity.getDbHelper()
                                        .getRuntimeExceptionDao(BBSItem.class)
                                        .create(items1.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < items1.size(); i++) {
                            // Merges by BBSItem's equals, so items already shown are not added
                            // twice.
                            if (!items.contains(items1.get(i))) {
                                items.add(items1.get(i));
                            }

                        }
                        Collections.sort(items);
                        adapter.notifyDataSetChanged();

                        // The footer follows the total count after merging: e.g. 6 items removes
                        // it, and 12 adds it back if it is missing.
                        if (items.size() < 10) {
                            if (weiboListView.getFooterViewsCount() == 1) {
                                weiboListView.removeFooterView(footerView);
                            }

                        } else {
                            if (weiboListView.getFooterViewsCount() == 0) {
                                weiboListView.addFooterView(footerView);
                            }

                        }
                    }
                }
            }
        };


        weiboListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The position is used directly as an index into items.
                        BBSItem item = items.get(position);
                        // Items flagged "weibo" open in a WeiboInfoFragment; any other flag opens
                        // TopicInfoActivity with the item in a bundle under the "data" extra.
                        if (item.pFlag.equals("weibo")) {
                            WeiboInfoFragment infoFragment = new WeiboInfoFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("bbs_item", item);
                            args.putString("type", "mainpageweibo");
                            infoFragment.setArguments(args);
                            showFragment(infoFragment);
                        } else {
                            Intent topicIntent = new Intent(getActivity(),
                                    TopicInfoActivity.class);
                            Bundle args = new Bundle();
                            args.putSerializable("topic", item);
                            args.putString("mainpageweibo", "type");
                            topicIntent.putExtra("data", args);
                            startActivity(topicIntent);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and they must carry a "bbsid" extra.
        if (resultCode == Activity.RESULT_OK) {
            String bbsId = data.getStringExtra("bbsid");
            // A probe item with pFlag "weibo" and the returned id; indexOf finds the entry that
            // BBSItem's equals treats as equal to it, and -1 leaves everything unchanged.
            BBSItem searchItem = new BBSItem();
            searchItem.pFlag = "weibo";
            searchItem.pId = bbsId;
            switch (requestCode) {
                case 198:
                    // 评论
                    int index = items.indexOf(searchItem);
                    if (index != -1) {
                        // The count is stored as a decimal string, e.g. "4" becomes "5"; a
                        // non-numeric value makes parseInt throw NumberFormatException.
                        String commentCountStr = "" + (Integer.parseInt(items.get(index).comment_count) + 1);
                        items.get(index).comment_count = commentCountStr;
                        try {
                            UpdateBuilder<BBSItem, ?> updateBuilder = activity
                                    .getDbHelper()
                                    .getRuntimeExceptionDao(BBSItem.class)
                                    .updateBuilder();
                            // Updates only the row with this pId whose pFlag is "weibo", matching
                            // the probe used for the in-memory lookup.
                            Where<BBSItem, ?> where = updateBuilder
                                    .where();
                            where.eq("pId", bbsId);
                            where.and();
                            where.eq("pFlag", "weibo");
                            updateBuilder.updateColumnValue("comment_count",
                                    commentCountStr);
                            updateBuilder.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 199:
                    // 转发
                    index = items.indexOf(searchItem);
                    if (index != -1) {
                        // Same increment as the comment count, applied to forward_times in memory
                        // and in the database.
                        String forwardCount = "" + (Integer.parseInt(items.get(index).forward_times) + 1);
                        items.get(index).forward_times = forwardCount;
                        try {
                            UpdateBuilder<BBSItem, ?> updateBuilder = activity
                                    .getDbHelper()
                                    .getRuntimeExceptionDao(BBSItem.class)
                                    .updateBuilder();
                            Where<BBSItem, ?> where = updateBuilder
                                    .where();
                            where.eq("pId", bbsId);
                            where.and();
                            where.eq("pFlag", "weibo");
                            updateBuilder.updateColumnValue("forward_times",
                                    forwardCount);
                            updateBuilder.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 200:
                    // 删除
                    index = items.indexOf(searchItem);
                    if (index != -1) {
                        try {
                            DeleteBuilder<BBSItem, ?> deleteBuilder = activity
                                    .getDbHelper()
                                    .getRuntimeExceptionDao(BBSItem.class)
                                    .deleteBuilder();
                            Where<BBSItem, ?> where = deleteBuilder
                                    .where();
                            where.eq("pId", bbsId);
                            where.and();
                            where.eq("pFlag", "weibo");
                            deleteBuilder.delete();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // The entry is removed from the list even if the database delete failed.
                        items.remove(index);

                        adapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the decoded avatar's pixel memory; the bitmap must not be drawn after this.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the newest page every time the fragment resumes, so returning from another
        // screen reloads the first page.
        refreshWeiboList();
    }
}
