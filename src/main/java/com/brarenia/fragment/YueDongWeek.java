/*
 * Shows one week of sport tracks in an expandable list, one group per weekday, and lets the user
 * load another week through a year and week wheel dialog. onActivityCreated wires the footer,
 * fills the lists from JSON cached in shared preferences, attaches SportAdapter and then calls
 * fetchCurrentWeek. Both fetch paths send the user id, year and week through
 * NetEngine.getMyOverview. They pass the response's schedules object to loadSchedule, store it
 * back under the cache key and notify the adapter. groupDays and childTracks are rebuilt by
 * loadSchedule and only read by SportAdapter, so the two lists must stay index-aligned.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.util.DateUtil;
import com.brarenia.view.BrareniaDialog;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FTitle(titleRes = R.string.week_plain_sport)
@FLayout(layout = R.layout.week_sport)
public class YueDongWeek extends BaseFragment {

    private Activity activity;

    /**
     * Preferences file "week_sport"; its "date" key holds the last schedules JSON that parsed,
     * used as startup data and as the fallback when a new response can't be parsed.
     */
    SharedPreferences prefs = null;
    BaseExpandableListAdapter adapter = null;
    /**
     * Group data: the weekday numbers 1 to 7 in order; index i here pairs with index i of
     * childTracks.
     */
    List<Integer> groupDays = null;
    /**
     * One track list per day; an inner list is empty when that day's JSON array is empty.
     */
    List<List<SportTrack>> childTracks = null;
    /**
     * Cache contents, read once in onActivityCreated; loadSchedule's parameter of the same name
     * shadows this field.
     */
    private String cachedJson = null;

    AppConfig appConfig;

    // bound by YueDongWeek$$ViewInjector
    ExpandableListView sportList;

    /**
     * Taken from the host activity and used by SportAdapter to inflate rows, so it must be set
     * before the list is first drawn.
     */
    LayoutInflater inflater = null;
    private View footerView = null;
    TextView footerText = null;
    ImageView footerImage = null;
    /**
     * The footer image's background; it starts when a request begins and is stopped on success,
     * failure and finish.
     */
    AnimationDrawable refreshAnimation = null;

    /**
     * Returns a one-character label for days 1 to 7, used in group headers; any other value,
     * including 0, yields an empty string.
     */
    public static String toChineseDigit(int day) {
        String result = "";
        switch (day) {
            case 1:
                result = "\u4e00";
                break;
            case 2:
                result = "\u4e8c";
                break;
            case 3:
                result = "\u4e09";
                break;
            case 4:
                result = "\u56db";
                break;
            case 5:
                result = "\u4e94";
                break;
            case 6:
                result = "\u516d";
                break;
            case 7:
                result = "\u65e5";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Current year and week of year, refreshed each time the menu action fires; the wheels use
     * them only when the dialog is first built.
     */
    private int year;
    private int week;
    /**
     * Built on the first action and reused afterwards, so later openings show the same wheels
     * without repositioning them.
     */
    private BrareniaDialog weekDialog;

    /**
     * Handles the right-hand menu item from getMenuItems; only action 0 does anything. The
     * parameter shadows the week field, hence this.week below.
     */
    @Override
    protected final void onActionSelected(int week) {
        switch (week) {
            case 0:
                year = DateUtil.getYear(System.currentTimeMillis());
                this.week = DateUtil.getWeekofYear(System.currentTimeMillis());
                if (null == weekDialog) {
                    View contentView = View.inflate(getActivity(), R.layout.year_week_dialog, null);
                    // Year labels start at 2012, so wheel index i is year 2012 + i; week labels
                    // run from 1 to 54.
                    final String years[] = new String[39];
                    final String weeks[] = new String[54];
                    for (int i = 0; i < years.length; i++)
                        years[i] = (i + 2012) + "  \u5e74";
                    for (int i = 0; i < weeks.length; i++)
                        weeks[i] = (i + 1) + "  \u5468";
                    WheelAdapter yearAdapter = new WheelAdapter() {

                        @Override
                        public final String getItem(int index) {
                            return years[index];
                        }

                        @Override
                        public final int getItemsCount() {
                            return years.length;
                        }

                        @Override
                        public final int getMaximumLength() {
                            // Every year label has four digits and the same suffix, so the first
                            // one is as long as any.
                            return years[0].length();
                        }
                    };

                    WheelAdapter weekAdapter = new WheelAdapter() {
                        @Override
                        public final String getItem(int index) {
                            return weeks[index];
                        }

                        @Override
                        public final int getItemsCount() {
                            return weeks.length;
                        }

                        @Override
                        public final int getMaximumLength() {
                            // Label 41 has a two-digit number, the widest form among weeks 1 to
                            // 54.
                            return weeks[40].length();
                        }
                    };

                    final WheelView yearWheel = (WheelView) contentView.findViewById(R.id.passw_1);
                    yearWheel.setAdapter(yearAdapter);
                    // Turns the year into a wheel index, the inverse of the 2012 offset applied in
                    // the confirm handler.
                    yearWheel.setCurrentItem(year - 2012);
                    yearWheel.setCyclic(true);
                    yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

                    final WheelView weekWheel = (WheelView) contentView.findViewById(R.id.passw_2);
                    weekWheel.setAdapter(weekAdapter);
                    // Weeks are 1-based and wheel indices 0-based, so week 1 sits at index 0.
                    weekWheel.setCurrentItem(this.week - 1);
                    weekWheel.setCyclic(true);
                    weekWheel.setInterpolator(new AnticipateOvershootInterpolator());
                    // The title shows the current year and week, computed again rather than taken
                    // from the fields.
                    weekDialog = new BrareniaDialog.Builder(getActivity())
                            .setTitle("\u8bf7\u9009\u62e9\u5e74\u548c\u5468(\u5f53\u524d\uff1a" + DateUtil.getYear(System.currentTimeMillis()) + "--"
                                    + DateUtil.getWeekofYear(System.currentTimeMillis()) + ")")
                            .setView(contentView)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                    // Converts wheel positions back: year index i gives 2012 + i,
                                    // and week index 0 gives week 1.
                                    int selectedYear = yearWheel.getCurrentItem() + 2012;
                                    int selectedWeek = weekWheel.getCurrentItem() + 1;
                                    // Same request and footer handling as fetchCurrentWeek, but
                                    // for the chosen year and week; a parsable result replaces the
                                    // list and the cache.
                                    NetEngine.getMyOverview(appConfig.getUid() + "", selectedYear + "",
                                            selectedWeek + "", new AsyncHttpResponseHandler() {

                                                @Override
                                                public void onFailure(Throwable error, String content) {
                                                    super.onFailure(error, content);
                                                    refreshAnimation.stop();
                                                }

                                                @Override
                                                public void onFinish() {
                                                    super.onFinish();
                                                    refreshAnimation.stop();
                                                    footerText.setText("\u5237\u65b0");
                                                    footerImage.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                    footerImage.setVisibility(View.VISIBLE);
                                                    footerText.setText("\u6b63\u5728\u5237\u65b0");
                                                    refreshAnimation.start();
                                                }

                                                @Override
                                                public void onSuccess(String content) {
                                                    footerText.setText("\u5b8c\u6210");
                                                    super.onSuccess(content);
                                                    try {
                                                        JSONObject responeJson = new JSONObject(content);
                                                        String schedule = responeJson.getJSONObject("schedules")
                                                                .toString();
                                                        try {
                                                            refreshAnimation.stop();
                                                            // loadSchedule clears both lists before reading the
                                                            // days, so if it throws part way the lists hold only
                                                            // the days read so far; the catch below parses the
                                                            // cached JSON again.
                                                            loadSchedule(schedule);
                                                            // Written only after loadSchedule succeeds, so the
                                                            // cache holds only a schedules object that has
                                                            // parsed.
                                                            prefs.edit().putString("date", schedule).commit();
                                                            System.out.println("\u91cd\u65b0\u9009\u5468\u83b7\u53d6\u5230\u6570\u636e");
                                                            adapter.notifyDataSetChanged();
                                                            System.out.println("\u91cd\u65b0\u9009\u5468\u83b7\u53d6\u5230\u6570\u636e=====2");
                                                        } catch (Exception e) {

                                                            e.printStackTrace();
                                                            try {
                                                                // Falls back to the last cached schedules; if that
                                                                // also fails, the error is printed and the lists
                                                                // keep what the failed parse left.
                                                                loadSchedule(prefs.getString("date", ""));
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                            adapter.notifyDataSetChanged();
                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }// end click
                            }).setNegativeButton(R.string.cancel, null).create();
                }// end if
                weekDialog.show();
                break;

            default:
                break;
        }// end switch
    }// end showweekpicker

    /**
     * Parses a schedules JSON object into groupDays and childTracks. It needs keys "1" to "7",
     * each an array of objects with string fields pa_name, pa_type, ex and duration; a missing key
     * or field throws JSONException. Callers call notifyDataSetChanged afterwards.
     */
    protected final void loadSchedule(String cachedJson) throws JSONException {

        // Parsed before the lists are cleared, so text that is not a JSON object leaves the
        // previous data in place.
        JSONObject responeJson = new JSONObject(cachedJson);
        System.out.println("\u83b7\u53d6\u8fd0\u52a8\u7684\u6570\u636e\u662f" + responeJson.toString());

        // Cleared in place rather than replaced, because SportAdapter reads these same list
        // objects.
        groupDays.clear();
        childTracks.clear();

        // keys "1".."7" hold the tracks of each weekday
        for (int i = 1; i < 8; i++) {

            // getJSONArray throws if a day key is absent, after the earlier days have already been
            // added.
            JSONArray daysTrack = responeJson.getJSONArray("" + i);
            List<SportTrack> trackOfDay = new ArrayList<SportTrack>();
            for (int z = 0; z < daysTrack.length(); z++) {
                JSONObject reponseTrack = daysTrack.getJSONObject(z);

                SportTrack s = new SportTrack();
                s.setDayOfWeek("" + i);
                s.setSportName(reponseTrack.getString("pa_name"));
                s.setSportType(reponseTrack.getString("pa_type"));
                // ex becomes the amount shown in the row's day_sport_ex view, and duration the
                // value shown in day_sport_during.
                s.setSportAmount(reponseTrack.getString("ex"));
                s.setSportDuration(reponseTrack.getString("duration"));
                trackOfDay.add(s);
            }

            // Adding both in the same iteration keeps group i and its track list at the same
            // index; a full parse yields exactly seven groups, days 1 to 7.
            childTracks.add(trackOfDay);
            groupDays.add(i);
        }
        System.out.println("child \u6570\u636e\u662f" + childTracks);
    }

    /**
     * Requests the current year and week for the configured user id; called at the end of
     * onActivityCreated and from the footer's click listener. The handler uses the footer views,
     * refreshAnimation, prefs and adapter, so all must be set first.
     */
    protected final void fetchCurrentWeek() {
        String year2 = DateUtil.getYear(System.currentTimeMillis()) + "";
        String week2 = DateUtil.getWeekofYear(System.currentTimeMillis()) + "";
        NetEngine.getMyOverview(appConfig.getUid() + "", year2, week2, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                refreshAnimation.stop();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshAnimation.stop();
                footerText.setText("\u5237\u65b0");
                footerImage.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                footerImage.setVisibility(View.VISIBLE);
                footerText.setText("\u6b63\u5728\u5237\u65b0");
                refreshAnimation.start();
            }

            @Override
            public void onSuccess(String content) {
                footerText.setText("\u5b8c\u6210");
                super.onSuccess(content);
                // A null body skips parsing and leaves the list unchanged.
                if (null != content) {
                    try {
                        JSONObject responeJson = new JSONObject(content);
                        // Only the schedules object is kept; if it is absent, getJSONObject throws
                        // and the outer catch leaves the list unchanged.
                        String schedule = responeJson.getJSONObject("schedules").toString();
                        try {
                            refreshAnimation.stop();
                            loadSchedule(schedule);
                            prefs.edit().putString("date", schedule).commit();
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                            e.printStackTrace();
                            try {
                                loadSchedule(prefs.getString("date", ""));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } // end if
            }// end onsucess
        });
    }// end fetch

    /**
     * Reads groupDays and childTracks directly, so it shows whatever loadSchedule last left in
     * them. Group and child ids are their positions.
     */
    private final class SportAdapter extends BaseExpandableListAdapter {

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            return childTracks.get(groupPosition).get(childPosition);
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            SportTrack childTrack = childTracks.get(groupPosition).get(childPosition);

            // Recycled rows are reused; the icon, texts and background are all set below on every
            // call, so nothing from an earlier row survives.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.day_sport, null);
            }

            ImageView img = (ImageView) convertView.findViewById(R.id.day_sport_img);
            TextView sportType = (TextView) convertView.findViewById(R.id.day_sport_type);
            TextView sportName = (TextView) convertView.findViewById(R.id.day_sport_name);
            TextView sportDuring = (TextView) convertView.findViewById(R.id.day_sport_during);
            TextView sportFit = (TextView) convertView.findViewById(R.id.day_sport_ex);
            convertView.findViewById(R.id.day_sport_spend);

            // Only these three types set an icon. Any other type clears the image.
            if (childTrack.getSportType().equals("\u6709\u6c27\u8fd0\u52a8")) {
                img.setImageResource(R.drawable.youyangyundong);
            } else if (childTrack.getSportType().equals("\u808c\u8089\u589e\u5f3a\u8fd0\u52a8")) {
                img.setImageResource(R.drawable.jirouzengqiang);
            } else if (childTrack.getSportType().equals("\u9aa8\u9abc\u589e\u5f3a\u8fd0\u52a8")) {
                img.setImageResource(R.drawable.gugezengqiang);
            } else {
                img.setImageDrawable(null);
            }

            sportType.setText(childTrack.getSportType());
            sportName.setText(childTrack.getSportName());
            // Duration and amount are shown as the received strings, with a fixed suffix and a
            // fixed prefix.
            sportDuring.setText(childTrack.getSportDuration() + "\u5206\u949f");
            sportFit.setText("\u5065\u8eab\u91cf" + childTrack.getSportAmount());

            // The last row of a group gets the long1 background and every other row gets middle1.
            if (isLastChild) {
                convertView.setBackgroundResource(R.drawable.long1);
            } else {
                convertView.setBackgroundResource(R.drawable.middle1);
            }

            return convertView;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return childTracks.get(groupPosition).size();
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return groupDays.get(groupPosition);
        }

        @Override
        public final int getGroupCount() {
            return groupDays.size();
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.day_name, null);
            }

            TextView day = (TextView) convertView.findViewById(R.id.day_name);
            convertView.findViewById(R.id.day_collapse);
            // The header uses the stored day number from groupDays, not the position, passed
            // through toChineseDigit after a fixed prefix.
            day.setText("\u5468" + toChineseDigit(groupDays.get(groupPosition)));
            return convertView;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Builds the list once, calling super.getMenuItems() before adding the item. The item's first
     * argument, 0, matches the case onActionSelected handles.
     */
    @Override
    public final List<MenuItem> getMenuItems() {
        if (null == menuItems) {
            super.getMenuItems();
            MenuItem sportWeekly = new MenuItem(0, FMenu.Position.RIGHT, "\u5468\u8ba1\u5212", R.drawable.week_icon, null);
            menuItems.add(sportWeekly);
        }
        return menuItems;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // the host is MainActivity1, which is no BaseActivity
        activity = getActivity();
        userName = "\u5206\u4eab\u8fd0\u52a8\u8ba1\u5212";

        inflater = activity.getLayoutInflater();

        appConfig = App.getAppConfig();

        footerView = inflater.inflate(R.layout.footerview, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_event_load);
        footerImage = (ImageView) footerView.findViewById(R.id.iv_event_load);

        activity.getSharedPreferences("user_login", Context.MODE_PRIVATE);
        appConfig.context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
        // Only this preferences file is kept; it supplies the cached schedules JSON.
        prefs = appConfig.context.getSharedPreferences("week_sport", Context.MODE_PRIVATE);

        // Read once here; the response handlers later read the same key directly.
        cachedJson = prefs.getString("date", "");

        groupDays = new ArrayList<Integer>();

        new ProgressDialog(activity);
        childTracks = new ArrayList<List<SportTrack>>();

        // If the cached text does not parse, the error is caught here and both lists stay empty
        // until a network result arrives.
        try {
            loadSchedule(cachedJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sportList.setGroupIndicator(null);
        // The cast requires the footer image's background, from the footerview layout, to be an
        // AnimationDrawable.
        refreshAnimation = (AnimationDrawable) footerImage.getBackground();

        groupDays.size();
        footerText.setText("\u5237\u65b0");
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCurrentWeek();
            }
        });
        // The footer is added before setAdapter, which older Android versions require for list
        // footers.
        sportList.addFooterView(footerView);
        adapter = new SportAdapter();
        System.out.println("adapter==========" + adapter);
        sportList.setAdapter(adapter);

        // Only groups present after the cache load are expanded here; with no usable cache there
        // are none.
        for (int i = 0; i < groupDays.size(); i++) {
            sportList.expandGroup(i);
            sportList.setClickable(false);
        }

        // Runs last, after the adapter is attached, since the response handler notifies it.
        fetchCurrentWeek();
    }
}
