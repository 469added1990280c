/*
 * Shows one week as seven tappable day headers above a ViewPager of per-day pages, and loads that
 * week's plans from the server. onActivityCreated fills each header with a date and label worked
 * out from the current time and ties page swipes to the selection marks. onStart requests the
 * week's overview. loadPlans parses it into the pending fields and stores the eating-out part
 * locally, then the success handler copies the pending values into the live fields
 * HomePagerAdapter reads and attaches or refreshes the adapter. Header taps and page swipes both
 * end by hiding every mark and showing the one for the current page.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.home_fragment_test)
public class MyBrareniaFragment extends FakeActionBarFragment {
    /**
     * Three views per day, numbered 1 to 7; day n matches pager index n - 1 and list index n - 1.
     */
    @InjectView(R.id.tv_xingqi1)
    TextView weekLabel1;
    @InjectView(R.id.tv_riqi1)
    TextView dateLabel1;
    @InjectView(R.id.tv_select1)
    TextView selectMark1;

    @InjectView(R.id.tv_xingqi2)
    TextView weekLabel2;
    @InjectView(R.id.tv_riqi2)
    TextView dateLabel2;
    @InjectView(R.id.tv_select2) TextView selectMark2;

    @InjectView(R.id.tv_xingqi3) TextView weekLabel3;
    @InjectView(R.id.tv_riqi3) TextView dateLabel3;
    @InjectView(R.id.tv_select3)TextView selectMark3;

    @InjectView(R.id.tv_xingqi4)TextView weekLabel4;
    @InjectView(R.id.tv_riqi4)TextView dateLabel4;
    @InjectView(R.id.tv_select4)TextView selectMark4;

    @InjectView(R.id.tv_xingqi5)TextView weekLabel5;
    @InjectView(R.id.tv_riqi5)TextView dateLabel5;
    @InjectView(R.id.tv_select5)TextView selectMark5;

    @InjectView(R.id.tv_xingqi6)TextView weekLabel6;
    @InjectView(R.id.tv_riqi6)TextView dateLabel6;
    @InjectView(R.id.tv_select6)TextView selectMark6;

    @InjectView(R.id.tv_xingqi7)TextView weekLabel7;
    @InjectView(R.id.tv_riqi7)TextView dateLabel7;
    @InjectView(R.id.tv_select7)TextView selectMark7;

    /**
     * Set in onActivityCreated. currentWeekday, from 1 to 7, picks the header marked as today and
     * the page shown first. currentYear and currentWeekOfYear key the cached eating-out row and
     * are passed to every page.
     */
    int currentWeekday;
    int currentYear;
    int currentWeekOfYear;
    /**
     * Created in onCreate but attached to pager only after the first successful load, since
     * getCount reads foodPlans.
     */
    HomePagerAdapter pagerAdapter;
    @InjectView(R.id.viewPager)
    ViewPager pager;
    private MainActivity1 mainActivity;
    /**
     * Seven maps, one per header, holding display strings under the keys riqi, select and xingqi,
     * which are read back when filling the headers.
     */
    private List<HashMap<String, String>> dayData = null;
    /**
     * Live data read by HomePagerAdapter: foodPlans sets the page count and both lists are indexed
     * by page position, so they must have equal length.
     */
    List<String> foodPlans = null;
    List<String> schedules = null;
    String supplementProduct = "{}";
    String eatingOut = "{}";

    /**
     * Filled by loadPlans and copied into the live fields only after it returns without throwing,
     * so a failed parse leaves the pages showing the previous data.
     */
    List<String> pendingFoodPlans = null;
    List<String> pendingSchedules = null;
    String pendingSupplementProduct = "{}";
    String pendingEatingOut = "{}";
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final SharedPreferences sharedPreferences = appConfig.context.getSharedPreferences("user_login", Context.MODE_PRIVATE);
        final SharedPreferences sharedPreferences1 = appConfig.context.getSharedPreferences("user_token", Context.MODE_PRIVATE);

        // Every list is created here; the onStart callback and loadPlans rely on this having run
        // first.
        foodPlans = new ArrayList<String>();
        schedules = new ArrayList<String>();
        pendingFoodPlans = new ArrayList<String>();
        pendingSchedules = new ArrayList<String>();
        dayData = new ArrayList<HashMap<String, String>>();
        HashMap hashMap1 = new HashMap();

        HashMap hashMap2 = new HashMap();

        HashMap hashMap3 = new HashMap();

        HashMap hashMap4 = new HashMap();

        HashMap hashMap5 = new HashMap();

        HashMap hashMap6 = new HashMap();

        HashMap hashMap7 = new HashMap();

        dayData.add(hashMap1);
        dayData.add(hashMap2);
        dayData.add(hashMap3);
        dayData.add(hashMap4);
        dayData.add(hashMap5);
        dayData.add(hashMap6);
        dayData.add(hashMap7);

        currentYear = DateUtil.getYear(System.currentTimeMillis());
        int month = DateUtil.getMonth(System.currentTimeMillis());
        int day = DateUtil.getDay(System.currentTimeMillis());
        currentWeekday = DateUtil.getDayofWeek(System.currentTimeMillis());// 当前是本周第几天（1～7）
        currentWeekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
        // Example with currentWeekday = 3: i = 1 and 2 step back 2 and 1 days, and i = 3 is today.
        // For i = 4 to 7 the multiplier (3 - i) is negative, so subtracting it moves 1 to 4 days
        // forward.
        for(int i = 1; i <= 7; i++) {
            HashMap tempMap = dayData.get(i - 1);
            if (currentWeekday > i) {
                // Only the day of month is kept, so a week crossing a month boundary shows numbers
                // such as 30, 31, 1 with no month.
                int day0 = DateUtil.getDay(System.currentTimeMillis() - Long.parseLong("3600000") * 24 * (currentWeekday - i));
                int weekday0 = DateUtil.getDayofWeek(System.currentTimeMillis() - Long.parseLong("3600000") * 24 * (currentWeekday - i));
                tempMap.put("riqi", "" + day0);
                tempMap.put("select", "0");
                tempMap.put("xingqi", DateUtil.getDayOfWeekInChineseShort(weekday0));
            } else if (currentWeekday == i) {
                // Today's header shows the month number with a month suffix instead of a weekday
                // label, and is the only entry with select set to 1.
                tempMap.put("xingqi", month + "月");
                tempMap.put("riqi", day + "");
                tempMap.put("select", "1");
            } else if (currentWeekday < i) {
                int day0 = DateUtil.getDay(System.currentTimeMillis() - Long.parseLong("3600000") * 24 * (currentWeekday - i));
                int weekday0 = DateUtil.getDayofWeek(System.currentTimeMillis() - Long.parseLong("3600000") * 24 * (currentWeekday - i));
                tempMap.put("riqi", "" + day0);
                tempMap.put("select", "0");
                tempMap.put("xingqi", DateUtil.getDayOfWeekInChineseShort(weekday0));
            }
            // Copies the map into the day-i views; the select flag becomes the mark's visibility,
            // so only today's mark starts visible.
            switch(i) {
                case 1:
                    weekLabel1.setText((String) tempMap.get("xingqi"));
                    dateLabel1.setText((String) tempMap.get("riqi"));
                    selectMark1.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
                case 2:
                    weekLabel2.setText((String) tempMap.get("xingqi"));
                    dateLabel2.setText((String) tempMap.get("riqi"));
                    selectMark2.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
                case 3:
                    weekLabel3.setText((String) tempMap.get("xingqi"));
                    dateLabel3.setText((String) tempMap.get("riqi"));
                    selectMark3.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
                case 4:
                    weekLabel4.setText((String) tempMap.get("xingqi"));
                    dateLabel4.setText((String) tempMap.get("riqi"));
                    selectMark4.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
                case 5:
                    weekLabel5.setText((String) tempMap.get("xingqi"));
                    dateLabel5.setText((String) tempMap.get("riqi"));
                    selectMark5.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
                case 6:
                    weekLabel6.setText((String) tempMap.get("xingqi"));
                    dateLabel6.setText((String) tempMap.get("riqi"));
                    selectMark6.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
                case 7:
                    weekLabel7.setText((String) tempMap.get("xingqi"));
                    dateLabel7.setText((String) tempMap.get("riqi"));
                    selectMark7.setVisibility(((String) tempMap.get("select")).toString().equals("1") ? View.VISIBLE : View.GONE);
                  break;
            }
        }

        // Keeps the marks in step with swipes; taps go through the selectDay methods, which also
        // set the marks themselves.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides all seven, then shows the mark for page i; with seven pages, i always
                // falls in one of the cases.
                hideSelectMarks();
                switch (i){
                    case 0:
                        selectMark1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        selectMark2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        selectMark3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        selectMark4.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        selectMark5.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        selectMark6.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        selectMark7.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Parses the overview response into the pending fields and caches the eating-out value. It
     * throws JSONException if food_plans or schedules lacks a key from 1 to 7, or if
     * supplement_product or eating_out is missing. The pending lists may already be cleared and
     * partly refilled by then.
     */
    protected final void loadPlans(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        String foodPlan = object.getString("food_plans");
        JSONObject foodPlansObj = object.getJSONObject("food_plans");
        // Clearing first keeps each list at exactly seven entries, in day order 1 to 7, each time
        // this runs on a later onStart.
        pendingFoodPlans.clear();
        pendingSchedules.clear();
        pendingFoodPlans.add(foodPlansObj.getString("1"));
        pendingFoodPlans.add(foodPlansObj.getString("2"));
        pendingFoodPlans.add(foodPlansObj.getString("3"));
        pendingFoodPlans.add(foodPlansObj.getString("4"));
        pendingFoodPlans.add(foodPlansObj.getString("5"));
        pendingFoodPlans.add(foodPlansObj.getString("6"));
        pendingFoodPlans.add(foodPlansObj.getString("7"));
        JSONObject scheduleObj = object.getJSONObject("schedules");
        pendingSchedules.add(scheduleObj.getString("1"));
        pendingSchedules.add(scheduleObj.getString("2"));
        pendingSchedules.add(scheduleObj.getString("3"));
        pendingSchedules.add(scheduleObj.getString("4"));
        pendingSchedules.add(scheduleObj.getString("5"));
        pendingSchedules.add(scheduleObj.getString("6"));
        pendingSchedules.add(scheduleObj.getString("7"));
        pendingSupplementProduct = object.getString("supplement_product");
        pendingEatingOut = object.getString("eating_out");
        // A caught SQLException is only printed, so the caller still publishes the parsed data
        // when the cache write fails.
        try {
            // Replace the cached data with this week's eating-out data
            mainActivity.getDbHelper().getRuntimeExceptionDao(JSONData.class).deleteBuilder().delete();
            // The row key is the year and week number concatenated with no separator, so the
            // digits of the week follow straight after the year's.
            JSONData jsonData = new JSONData("","week_flexible_dining", currentYear+""+currentWeekOfYear, appConfig.getUid(),pendingEatingOut);
            mainActivity.getDbHelper().getRuntimeExceptionDao(JSONData.class).create(jsonData);
            // TipsFragment reads the week's dining tips from here
            appConfig.context.getSharedPreferences("flexible", Context.MODE_PRIVATE).edit().putString("date", pendingEatingOut).commit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap handler for day 1, also wired by the view injector. It sets the marks directly, so they
     * change even when no page-change callback fires, such as before the adapter is attached or
     * when page 0 is already shown.
     */
    @OnClick(R.id.rl1)
    final void selectDay1(){
        pager.setCurrentItem(0);
        hideSelectMarks();
        selectMark1.setVisibility(View.VISIBLE);
    }

    /**
     * Days 2 to 7 follow the same pattern, each moving the pager to index n - 1 and showing mark
     * n.
     */
    @OnClick(R.id.rl2)
    final void selectDay2(){
        pager.setCurrentItem(1);
        hideSelectMarks();
        selectMark2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl3)
    final void selectDay3(){
        pager.setCurrentItem(2);
        hideSelectMarks();
        selectMark3.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl4)
    final void selectDay4(){
        pager.setCurrentItem(3);
        hideSelectMarks();
        selectMark4.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl5)
    final void selectDay5(){
        pager.setCurrentItem(4);
        hideSelectMarks();
        selectMark5.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl6)
    final void selectDay6(){
        pager.setCurrentItem(5);
        hideSelectMarks();
        selectMark6.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl7)
    final void selectDay7(){
        pager.setCurrentItem(6);
        hideSelectMarks();
        selectMark7.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every mark; each caller shows exactly one afterwards, so only the chosen day stays
     * marked.
     */
    protected final void hideSelectMarks(){
        selectMark1.setVisibility(View.GONE);
        selectMark2.setVisibility(View.GONE);
        selectMark3.setVisibility(View.GONE);
        selectMark4.setVisibility(View.GONE);
        selectMark7.setVisibility(View.GONE);
        selectMark5.setVisibility(View.GONE);
        selectMark6.setVisibility(View.GONE);
    }

    /**
     * The host must be MainActivity1, because loadPlans uses its database helper.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any other host fails this cast, and the failure is rethrown as a ClassCastException
            // carrying the activity's description.
            mainActivity = (MainActivity1) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must be a StandardSlidingActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the child fragment manager, so the day pages are owned by this fragment; the
        // adapter is attached only once data arrives.
        pagerAdapter = new HomePagerAdapter(this,
                getChildFragmentManager());
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the screen fetches the current week again. Year and
        // week are read from the clock here rather than from the fields set in onActivityCreated.
        super.onStart();
        String yearNum =
                "" + DateUtil.getYear(System.currentTimeMillis());
        String weekNum =
                "" + DateUtil.getWeekofYear(System.currentTimeMillis());
        NetEngine.getMyOverview("" + appConfig.getUid(), yearNum, weekNum,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        // Both branches show a failure toast; the message is checked for null
                        // first so contains is never called on null.
                        if (error.getMessage() != null && error.getMessage().contains("Unauthorized")) {
                            MyToast.toast(appConfig.context, "获取失败", Toast.LENGTH_SHORT);
                        } else {
                            MyToast.toast(appConfig.context, "获取失败，请重试", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        try {
                            // If parsing throws, the copy below is skipped, so the live lists and
                            // the adapter keep their previous state and an error toast is shown.
                            loadPlans(response);
                            // The live lists are copies, so a later loadPlans that clears and
                            // refills the pending lists leaves the lists the adapter reads intact.
                            foodPlans = new ArrayList<String>(pendingFoodPlans);
                            schedules = new ArrayList<String>(pendingSchedules);
                            supplementProduct = pendingSupplementProduct;
                            eatingOut = pendingEatingOut;
                            // The first success attaches the adapter and opens today's page, e.g.
                            // weekday 3 gives index 2. Later successes only notify the adapter,
                            // and its POSITION_NONE makes every page rebind to the new lists.
                            if (pager.getAdapter() == null) {
                                pager.setAdapter(pagerAdapter);
                                pager.setCurrentItem(currentWeekday - 1);
                            } else {
                                pager.getAdapter().notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.toast(appConfig.context, "获取数据失败，请重试", Toast.LENGTH_SHORT);
                        }
                    }
                });


    }
}
