/*
 * Shows a list of nearby takeaway sellers fetched for a given location and the year, week, xingqi
 * and canbie extras, and lets the user tick sellers. The ticked shop ids are handed back to the
 * caller. onCreate reads the intent and requests the sellers, and on success parses the JSON into
 * RestaurantNearList items for MyAdapter. The adapter keeps per-position state in checkedStates
 * and shopIds and keeps selectedShopIds in step with the boxes. clickEvent returns result code 10
 * on back, or code 11 with the joined ids, using the launching intent itself as the result.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.bean.RestaurantNearList;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部外卖商家界面
 */
public class RestaurantNearActivity extends Activity {

    ListView listView;

    List<RestaurantNearList> restaurants;
    MyAdapter adapter;
    float longitude, latitude;
    /**
     * Maps list position to checked state. It is filled lazily by getView and outlives row
     * recycling, unlike the check boxes themselves.
     */
    HashMap<Integer, Boolean> checkedStates;
    /**
     * Maps list position to shop id and is rewritten each time a row is bound.
     */
    HashMap<Integer, String> shopIds;
    // 存储被选中商家的id
    List<String> selectedShopIds;
    /**
     * Shared across all rows and reassigned on every getView call.
     */
    MyAdapter.ViewHolder holder;

    private StringBuffer selectedIds; // 存储被选中商家的id
    private Intent resultIntent;

    /**
     * The list's empty view, shown until rows arrive and hidden on request failure.
     */
    View loadingView;
    TextView failText;


    /**
     * Builds items only when the reply's code is 10000; any other code gives an empty list. Text1
     * to Text9 hold name, score, delivery fee, minimum order, arrival time, longitude, latitude,
     * picture and shop id. A missing field throws JSONException and stops the loop, so only
     * sellers before it are kept, and any other Throwable is swallowed the same way.
     */
    public static List<RestaurantNearList> parseRestaurants(String content) {
        List<RestaurantNearList> list = new ArrayList<RestaurantNearList>();
        try {
            JSONObject jsb = new JSONObject(content);
            int code = jsb.getInt("code");
            if (code == 10000) {
                JSONObject body = jsb.getJSONObject("body");
                JSONArray sellerList = body.getJSONArray("seller_list");
                for (int i = 0; i < sellerList.length(); i++) {
                    JSONObject jsonObject = sellerList.getJSONObject(i);
                    RestaurantNearList restRaurantList = new RestaurantNearList();
                    // 这些字段必须存在，但其值不使用
                    jsonObject.getString("id");
                    jsonObject.getString("area");
                    jsonObject.getString("url");

                    // 餐厅名称
                    String restaurantName = jsonObject.getString("name");
                    // 餐厅评分
                    String restaurantScores = jsonObject.getString("score");
                    // 地址
                    jsonObject.getString("address");
                    // 配送费
                    String deliveryPay = jsonObject.getString("delivery_fee");
                    // 最低起送价
                    String basePrice = jsonObject.getString("min_consumption");
                    // 配送时间
                    String applyTime = jsonObject.getString("expected_arrival_time");
                    String longitude = jsonObject.getString("longitude");
                    String latitude = jsonObject.getString("latitude");
                    String picture = jsonObject.getString("picture");
                    String shopId = jsonObject.getString("shop_id");
                    restRaurantList.setText1(restaurantName);
                    restRaurantList.setText2(restaurantScores);
                    restRaurantList.setText3(deliveryPay);
                    restRaurantList.setText4(basePrice);
                    restRaurantList.setText5(applyTime);
                    restRaurantList.setText6(longitude);
                    restRaurantList.setText7(latitude);
                    restRaurantList.setText8(picture);
                    restRaurantList.setText9(shopId);
                    list.add(restRaurantList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e1) {

        }
        return list;
    }

    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.res_back:
                // Back returns code 10 with the incoming intent unchanged, without touching the
                // selection.
                setResult(10, resultIntent);
                finish();
                break;
            case R.id.res_sure:
                // Cleared first so the ids are built from scratch on each press.
                selectedIds.delete(0, selectedIds.length());
                // Each id is followed by "..", so ids 12 and 34 give "12..34..".
                for (int i = 0; i < selectedShopIds.size(); i++) {
                    selectedIds.append(selectedShopIds.get(i) + "..");
                }
                resultIntent.putExtra("id", selectedIds.toString());
                // Both tests amount to an empty buffer, so flag is true only when at least one
                // shop was ticked.
                if (selectedIds.toString().equals("") || selectedIds.length() == 0) {
                    resultIntent.putExtra("flag", false);

                } else {
                    resultIntent.putExtra("flag", true);
                }
                // Code 11 tells the caller the extras "id" and "flag" are filled in.
                setResult(11, resultIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant_near);
        ButterKnife.inject(this);
        // The shared loading and failure view is inflated separately and added beside the list in
        // the list's parent.
        View myView = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.list_empty, null);
        ((ViewGroup) listView.getParent()).addView(myView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        failText = (TextView) myView.findViewById(R.id.tv_load_fail);
        loadingView = myView.findViewById(R.id.ll_loading);
        // As the empty view it shows until the adapter has rows, so an empty parse result leaves
        // the loading view visible.
        listView.setEmptyView(loadingView);


        checkedStates = new HashMap<Integer, Boolean>();
        shopIds = new HashMap<Integer, String>();
        selectedIds = new StringBuffer();
        selectedShopIds = new ArrayList<String>();

        /* 获得上一个Activity传递过来的Intent */
        resultIntent = getIntent();
        // Missing coordinates default to 0, and distances are then measured from that point.
        longitude = resultIntent.getFloatExtra("Longitude", 0.0f);
        latitude = resultIntent.getFloatExtra("Latitude", 0.0f);
        String year = resultIntent.getStringExtra("year");
        String week = resultIntent.getStringExtra("week");
        String xingqi = resultIntent.getStringExtra("xingqi");
        String canbie = resultIntent.getStringExtra("canbie");


        // Latitude is passed before longitude here.
        NetEngine.getNoCoopSellerShop(latitude, longitude, year, week, xingqi, canbie, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // restaurants is set before the adapter is created, so getCount never reads it
                // before this point.
                restaurants = parseRestaurants(content);
                Log.i("aaa", "list.size()=" + content);
                adapter = new MyAdapter();
                listView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Log.i("aaa", "下载失败");
                // The loading view is hidden first because, as the empty view, it would otherwise
                // stay on screen beside the message.
                loadingView.setVisibility(View.GONE);
                failText.setVisibility(View.VISIBLE);
                failText.setText("请检查网络或重新加载");

            }
        });
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Valid only after onSuccess, which is the only place the adapter is attached.
            return restaurants.size();
        }

        @Override
        public Object getItem(int position) {
            return restaurants.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row brings back its ViewHolder through its tag, while a new row is
            // inflated and tagged once.
            holder = null;
            if (convertView == null) {
                convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.restaurant_near_item, null);
                holder = new ViewHolder();
                holder.picture = (ImageView) convertView.findViewById(R.id.res_pic);
                holder.name = (TextView) convertView.findViewById(R.id.res_name);
                holder.distance = (TextView) convertView.findViewById(R.id.res_distance);
                holder.deliveryFee = (TextView) convertView.findViewById(R.id.res_fee);
                holder.minConsumption = (TextView) convertView.findViewById(R.id.base_price);
                holder.arriveTime = (TextView) convertView.findViewById(R.id.arrive_time);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.res_bar);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.res_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(restaurants.get(position).getText1());
            holder.deliveryFee.setText(restaurants.get(position).getText3());
            holder.minConsumption.setText(restaurants.get(position).getText4());
            holder.arriveTime.setText(restaurants.get(position).getText5() + "分钟送达");
            String destinationLatitude = restaurants.get(position).getText7();
            String destinationLongitude = restaurants.get(position).getText6();
            // 两点间直线距离
            double distance = DistanceUtil.getDistance(
                    new GeoPoint((int) (Float.parseFloat(destinationLatitude) * 1e6),
                            (int) (Float.parseFloat(destinationLongitude) * 1e6)),
                    new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6)));

            // Cuts the value to two decimals: 1234.5 becomes 123, then 1.23, shown as "1.23km".
            // Values are truncated, not rounded.
            String distanceResult = (int) (distance / 10.0) / 100.0F + "km";
            holder.distance.setText(distanceResult);
            String restaurantScores = restaurants.get(position).getText2();
            // A score that is not a number leaves the rating empty.
            float scores = 0;
            try {
                scores = Float.parseFloat(restaurantScores);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.ratingBar.setRating(scores);
            Log.i("bbb", "near----=" + restaurants.get(position).getText8());
            // The picture field is used directly as the image address.
            ImageLoader.getInstance().displayImage(
                    restaurants.get(position).getText8(),
                    holder.picture);
            // Refreshed on every bind so the listener below always finds the id for this position.
            shopIds.put(position, restaurants.get(position).getText9());
            // A position seen for the first time starts unchecked. The check below restores the
            // saved state of the box.
            if (!checkedStates.containsKey(position)) {
                checkedStates.put(position, false);
            }
            // Each bind replaces the listener, so a recycled box reports to its current position,
            // not its old one.
            holder.checkBox
                    .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // The listener is attached before setChecked, so restoring a recycled
                            // box fires it with the saved state. Checking adds the id once and
                            // unchecking removes it.
                            checkedStates.put(position, isChecked);
                            Log.i("aaa", "index=" + position);
                            if (isChecked) {
                                if (!selectedShopIds.contains(shopIds.get(position))) {
                                    selectedShopIds.add(shopIds.get(position));
                                }
                            } else {
                                selectedShopIds.remove(shopIds.get(position));
                            }
                        }
                    });
            // Safe to unbox because the position was given a default entry just above.
            if (checkedStates.get(position)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            return convertView;
        }

        /**
         * Holds the row's child views so rebinding avoids repeated findViewById calls.
         */
        class ViewHolder {
            ImageView picture;
            TextView name;
            TextView distance;
            TextView deliveryFee;
            TextView minConsumption;
            TextView arriveTime;
            RatingBar ratingBar;
            CheckBox checkBox;
        }

    }
}
