/*
 * Shows a shared set of day meals fetched from the server and lets the user save it to their own
 * collection. onCreate attaches an empty two-level list and asks NetEngine for the share named by
 * the intent's sid and type extras. On success, parseMeals appends one date key to dateIds and one
 * sorted food list to mealGroups for each JSON object, and the outer SportAdapter is refreshed.
 * Each outer group has a single child holding a nested expandable list, in which groupTracks
 * splits that date's foods into sub-groups by getDayOfWeek. collect reuses lastMealId and the
 * first date key set by parsing, so it depends on a completed load.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.App;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fragment.FoodInfoFragment;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;
import com.brarenia.view.EveryExpandableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享界面
 */
public class ShareDayMealActivity extends BaseActivity {
    ExpandableListView expandableListView = null;
    BaseExpandableListAdapter adapter = null;
    /**
     * Parallel with mealGroups: index i of both lists comes from the same JSON object, and
     * together they are the outer adapter's groups and children.
     */
    List<String> dateIds = null;
    List<List<SportTrack>> mealGroups = null;
    LayoutInflater inflater = null;
    /**
     * One dialog shared by both requests; each handler shows it in onStart and dismisses it in
     * onFinish.
     */
    ProgressDialog progressDialog=null;
    /**
     * Overwritten for every parsed object, so it ends up as the dmid of the last one; collect
     * sends it.
     */
    private String lastMealId = "";
    /**
     * Built once in onCreate and passed to the image loader for every food thumbnail.
     */
    DisplayImageOptions imageOptions;

    /**
     * Percent-encodes only the runs of CJK ideographs in a URL and leaves everything else,
     * including spaces, as it was, so a path with Chinese file names becomes loadable; a null text
     * throws from matcher.
     */
    public static String encodeChineseChars(String text) {
        try {
            Pattern pat = Pattern.compile("([\u4e00-\u9fa5]+)");
            Matcher mat = pat.matcher(text);
            // Every run of characters in U+4E00–U+9FA5 is encoded where it is found. Each such
            // character becomes three %XX bytes in UTF-8.
            StringBuffer sb = new StringBuffer();
            while (mat.find()) {
                String chineseStr = mat.group();
                chineseStr = URLEncoder.encode(chineseStr, "UTF-8");
                // The replacement holds only %XX triplets, so appendReplacement's special handling
                // of dollar signs and backslashes never applies.
                mat.appendReplacement(sb, chineseStr);
            }
            // Copies whatever follows the last match; a text with no matching characters comes
            // back unchanged.
            mat.appendTail(sb);
            text = sb.toString();
        } catch (UnsupportedEncodingException e) {
            // text is only reassigned after the loop finishes, so on this path the caller gets its
            // original text back.
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 解析饮食，返回条目数
     */
    protected final int parseMeals(final String responseString) throws JSONException {
        JSONArray array = new JSONArray(responseString);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            lastMealId = object.getString("dmid");
            // org.json's getString turns a JSON null into the string "null", so a missing date
            // falls back to the meal's dmid as the group key.
            if ("null".equals(object.getString("date_id"))) {
                dateIds.add(object.getString("dmid"));
            } else {
                dateIds.add(object.getString("date_id"));
            }
            List<SportTrack> tracks = new ArrayList<SportTrack>();
            JSONArray jsonArray = object.getJSONArray("mealcontent");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject obj = jsonArray.getJSONObject(j);
                SportTrack track = new SportTrack(obj.getString("thumbpath"), obj.getString("foodname"), "",
                        obj.getString("canbie"), obj.getString("amount"), obj.getString("unit"), obj.getString("nid"));
                tracks.add(track);
            }
            // Uses SportTrack's natural ordering; groupTracks keeps first-seen order, so this sort
            // also decides the order of the nested meal sub-groups.
            Collections.sort(tracks);
            mealGroups.add(tracks);
        }
        // Returns the number of objects in the array; the caller here checks dateIds.size()
        // instead.
        return array.length();
    }

    /**
     * Click handler that saves the loaded share as a "daymeal" collection for the current user,
     * keyed by lastMealId and the first date key.
     */
    public void collect(View v) {
        // Uses the first date key, so nothing is sent until at least one meal has been parsed.
        if (dateIds.isEmpty()) {
            MyToast.toast(getApplicationContext(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
            return;
        }
        NetEngine.collectShare(lastMealId, "" + appConfig.getUid(), "daymeal", dateIds.get(0), new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                progressDialog.setMessage("正在收藏,请稍后...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The body is compared against the exact strings "[true]" and "[false]"; any other
                // non-null body is shown to the user as it came.
                if (content == null) {
                    MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
                } else if (content != null && "[true]".equals(content)) {
                    MyToast.toast(getApplicationContext(), getResources().getString(R.string.collect_success), Toast.LENGTH_SHORT);
                } else if (content != null && "[false]".equals(content)) {
                    MyToast.toast(getApplicationContext(), getResources().getString(R.string.collect_failed), Toast.LENGTH_SHORT);
                } else {
                    MyToast.toast(getApplicationContext(), content, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the left-in/right-out animation pair in place of the default exit transition.
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareday);
        backButton = (ImageView) findViewById(R.id.daycollec_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inflater = getLayoutInflater();
        expandableListView = (ExpandableListView) findViewById(R.id.elv_collectsportweek);
        imageOptions = new DisplayImageOptions.Builder().showStubImage(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

        adapter = new SportAdapter(this);
        // Both lists must exist before setAdapter below, since the adapter reads their sizes as
        // soon as it is attached.
        dateIds = new ArrayList<String>();
        mealGroups = new ArrayList<List<SportTrack>>();
        ArrayList<SportTrack> tracks = new ArrayList<SportTrack>();
        progressDialog=new ProgressDialog(this);

        // Removes the built-in arrow; group views signal expansion through their own background
        // drawable state instead.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter);
        int groupCount = dateIds.size();
        for (int i = 0; i < groupCount; i++)
            expandableListView.expandGroup(i);

        // Loads the share named by the sid and type intent extras; the dialog covers the request
        // from onStart to onFinish.
        NetEngine.getShareData(getIntent().getStringExtra("sid"), getIntent().getStringExtra("type"), new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                progressDialog.setMessage("正在获取详细信息...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    // Any parse failure, such as a body that is not a JSON array, falls through to
                    // the catch below and shows the query-failed toast.
                    parseMeals(content);
                    if (dateIds.size() != 0) {
                        MyToast.toast(getApplicationContext(), "获取成功", Toast.LENGTH_SHORT);
                        adapter.notifyDataSetChanged();
                        // Expands every date after the refresh so each day's meals show without a
                        // tap.
                        int groupCount = dateIds.size();
                        for (int i = 0; i < groupCount; i++)
                            expandableListView.expandGroup(i);
                    } else {
                        MyToast.toast(getApplicationContext(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.toast(getApplicationContext(), getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
            }

        });
    }

    /**
     * Outer adapter: one group per entry in dateIds, each with one child view that embeds a nested
     * list of that date's foods, read live from the activity's lists.
     */
    static final class SportAdapter extends BaseExpandableListAdapter {
        final ShareDayMealActivity activity;

        private SportAdapter(ShareDayMealActivity activity) {
            this.activity = activity;
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            // Returns the whole food list for the date, matching the single child per group.
            return activity.mealGroups.get(groupPosition);
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                final ViewGroup parent) {
            // Every bind regroups the date's foods and installs a fresh nested adapter, so a
            // recycled view never shows a previous date's meals.
            View childView = convertView;
            if (null == childView) {
                childView = activity.inflater.inflate(R.layout.apl_childs_item, null);
            }
            final List<String> everyGroupType = new ArrayList<String>();
            final ArrayList<List<SportTrack>> everyGroupData = new ArrayList<List<SportTrack>>();
            groupTracks(activity.mealGroups.get(groupPosition), everyGroupType, everyGroupData);
            EveryExpandableListView expandableListView = (EveryExpandableListView) childView.findViewById(R.id.elv_recipecheck_everymeal);
            expandableListView.setGroupIndicator(null);
            // The anonymous adapter closes over this call's everyGroupType and everyGroupData,
            // which act as its groups and children.
            expandableListView.setAdapter(new BaseExpandableListAdapter() {
                @Override
                public boolean isChildSelectable(int groupPosition, int childPosition) {
                    return false;
                }

                @Override
                public boolean hasStableIds() {
                    return false;
                }

                @Override
                public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                         ViewGroup parent) {
                    View everyView = convertView;
                    if (null == everyView) {
                        everyView = activity.inflater.inflate(R.layout.everygroupsport, null);
                        everyView.setBackgroundColor(Color.parseColor("#ECF2FC"));
                    }
                    TextView everySportType = (TextView) everyView.findViewById(R.id.tv_everysport_type);
                    everySportType.setTextColor(Color.parseColor("#0082C9"));
                    everySportType.setTextSize(17);
                    String a = everyGroupType.get(groupPosition);
                    // The meal label 零食 is shown as 加餐; all other labels are shown as they are.
                    if ("零食".equals(a)) {
                        a = "加餐";
                    }
                    everySportType.setText(a);
                    ImageView iv = (ImageView) everyView.findViewById(R.id.iv_everysport);
                    // The state set includes state_expanded only for an open group, so a
                    // state-dependent background can reflect it; views without a background are
                    // skipped.
                    Drawable d = iv.getBackground();
                    if (d != null) {
                        if (isExpanded) {
                            d.setState(new int[]{android.R.attr.state_enabled,
                                    android.R.attr.state_expanded});
                        } else {
                            d.setState(new int[]{android.R.attr.state_enabled});
                        }
                    }
                    return everyView;
                }

                @Override
                public long getGroupId(int groupPosition) {
                    return groupPosition;
                }

                @Override
                public int getGroupCount() {
                    return everyGroupType.size();
                }

                @Override
                public Object getGroup(int groupPosition) {
                    return groupPosition;
                }

                @Override
                public long getChildId(int groupPosition, int childPosition) {
                    return childPosition;
                }

                @Override
                public int getChildrenCount(int groupPosition) {
                    return everyGroupData.get(groupPosition).size();
                }

                @Override
                public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                         View convertView, ViewGroup parent) {
                    View everyChildView = convertView;
                    ViewHolder holder = null;
                    // Read before recycling is handled because the click listener captures it; the
                    // listener is reset on every bind so recycled rows open the current food.
                    final SportTrack track = everyGroupData.get(groupPosition).get(childPosition);
                    if (null == everyChildView) {
                        everyChildView = activity.inflater.inflate(R.layout.everychild, null);

                        // ViewHolder is an inner class of the activity, so it needs the activity
                        // instance to construct.
                        holder = activity.new ViewHolder();
                        holder.canbieView = (TextView) everyChildView.findViewById(R.id.tv_aplchilds_canbie);
                        holder.amountView = (TextView) everyChildView.findViewById(R.id.tv_aplchilds_foodmount);
                        holder.nameView = (TextView) everyChildView.findViewById(R.id.tv_aplchilds_foodname);
                        holder.imageView = (ImageView) everyChildView.findViewById(R.id.everychildimageview);
                        // The canbie field is hidden once, when the row is first inflated, and
                        // stays hidden across recycling.
                        holder.canbieView.setVisibility(View.GONE);
                        everyChildView.setTag(holder);
                    } else {
                        holder = (ViewHolder) everyChildView.getTag();
                    }
                    everyChildView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, FoodInfoFragment.class);
                            // The food info screen receives the value of getIsPlan() under the
                            // "fid" key.
                            intent.putExtra("fid", track.getIsPlan());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
                        }
                    });
                    holder.nameView.setText(track.getSportName());
                    // The amount shown is getSportDuration() followed by 人份.
                    holder.amountView.setText(track.getSportDuration() + "人份");
                    // The image URL is the server host plus getSportType(), passed through
                    // encodeChineseChars so Chinese file names load.
                    App.imageLoader.displayImage(encodeChineseChars(NetEngine.serverHost + track.getSportType()), holder.imageView, activity.imageOptions, animateFirstListener);

                    return everyChildView;
                }

                @Override
                public Object getChild(int groupPosition, int childPosition) {
                    return everyGroupData.get(groupPosition).get(childPosition);
                }

            });
            // Opens every nested sub-group so the whole day's food list is visible inside the
            // single child row.
            int groupCount = everyGroupType.size();
            for (int i = 0; i < groupCount; i++)
                expandableListView.expandGroup(i);
            return childView;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // Always one child, the nested list, for every date group.
            return 1;
        }

        @Override
        public final Object getGroup(int groupPosition) {
            // The group object is the date key string itself.
            return activity.dateIds.get(groupPosition);
        }

        @Override
        public final int getGroupCount() {
            return activity.dateIds.size();
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                       ViewGroup parent) {
            View dateView = convertView;
            if (null == dateView) {
                dateView = activity.inflater.inflate(R.layout.apl_groups, null);
            }
            TextView groupTextView = (TextView) dateView.findViewById(R.id.tv_aplgroups_name);
            TextView numTextView = (TextView) dateView.findViewById(R.id.tv_aplgroups_num);
            String date = activity.dateIds.get(groupPosition);
            String date_split[] = date.split("-");
            // The key needs a '-' and at least seven characters after it, or split/substring
            // throw; for "12-2014035" this gives "2014年  03周  " followed by Utils.parser(5).
            date = date_split[1].substring(0, 4) + "年  " + date_split[1].substring(4, 6) + "周  " + Utils.parser(Integer.parseInt(date_split[1].substring(6, 7)));
            groupTextView.setText(date);
            groupTextView.setTextColor(Color.parseColor("#000000"));
            numTextView.setVisibility(View.GONE);
            ImageView iv = (ImageView) dateView.findViewById(R.id.iv_aplitem_next);
            Drawable d = iv.getBackground();
            if (d != null) {
                if (isExpanded) {
                    d.setState(new int[]{android.R.attr.state_enabled,
                            android.R.attr.state_expanded});
                } else {
                    d.setState(new int[]{android.R.attr.state_enabled});
                }
            }
            return dateView;
        }

        @Override
        public final boolean hasStableIds() {
            // IDs are plain positions; that only holds while the lists are appended to and never
            // reordered.
            return true;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Splits tracks into sub-groups by getDayOfWeek in first-seen order; days mirrors
         * everyGroupType, so days.size() - 1 is the new group's index. For labels A, B, A the
         * result is groups [A, B] holding [t0, t2] and [t1].
         */
        private static void groupTracks(final List<SportTrack> tracks, final List<String> everyGroupType,
                                        final List<List<SportTrack>> everyGroupData) {
            List<String> days = new ArrayList<String>();
            for (int i = 0; i < tracks.size(); i++) {
                SportTrack track = tracks.get(i);
                if (!days.contains(track.getDayOfWeek())) {
                    days.add(track.getDayOfWeek());
                    everyGroupType.add(track.getDayOfWeek());
                    everyGroupData.add(new ArrayList<SportTrack>());
                    everyGroupData.get(days.size() - 1).add(track);
                } else {
                    for (int j = 0; j < everyGroupType.size(); j++) {
                        if (track.getDayOfWeek().equals(everyGroupType.get(j))) {
                            everyGroupData.get(j).add(track);
                        }
                    }
                }
            }
        }

        /**
         * Each adapter has its own listener instance, but they all share the static URI list
         * below.
         */
        ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    }

    /**
     * Fades an image in only the first time its URI finishes loading; later loads of the same URI
     * appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so it is shared by all listeners and grows by one entry for each distinct loaded
         * URI; synchronized because load callbacks can come from several loaders.
         */
        private static List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedImageUris.contains(imageUri);
                if (firstDisplay) {
                    // Fades over 500 ms, then records the URI so the fade is not repeated.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedImageUris.add(imageUri);
                }
            }
        }
    }

    /**
     * Cached row views for the nested food list, stored as the row's tag so a recycled row skips
     * the findViewById lookups.
     */
    public class ViewHolder {
        public TextView nameView;
        public TextView amountView;
        public TextView canbieView;
        public ImageView imageView;
    }
}
