/*
 * Renders the fragment's daySports list as history rows in two layouts, one for records with a
 * distance and one for records without. Each row shows a start-end clock span derived from the
 * stored end time and duration, the energy, and either a step count or a formatted duration.
 * Location text comes from the record's cached locationStr when present. Otherwise the startLoc
 * pair is sent to NetEngine.geocodeLocation, and a response handler fills the row. The two row
 * handlers also store the resolved address back into the record, so later renders skip the
 * request.
 */
package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import java.util.Calendar;
import java.util.Date;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import com.brarenia.activity.BaseActivity;
import android.util.Log;

/**
 * Every method reads fragment.daySports as it stands at call time, so row count and content follow
 * that list.
 */
class HomePageFragment1$MyHistoryAdapter extends BaseAdapter
{
  final HomePageFragment1 fragment;
  HomePageFragment1$MyHistoryAdapter(HomePageFragment1 homePageFragment1)
  {
    this.fragment= homePageFragment1;
  }

  public int getCount()
  {
    return this.fragment.daySports.size();
  }

  public Object getItem(int location)
  {
    return this.fragment.daySports.get(location);
  }

  /**
   * The position doubles as the ID; no per-record key is used.
   */
  public long getItemId(int depth)
  {
    return depth;
  }

  /**
   * A distance of exactly 0.0 gives type 1 (the duration layout), anything else type 0 (the step
   * layout); both values stay below getViewTypeCount's 2.
   */
  public int getItemViewType(int position)
  {
    Sport sport = this.fragment.daySports.get(position);
    float distance = sport.getDistance();
    return distance == 0.0F ? 1 : 0;
  }

  /**
   * convertView is never reused: each call inflates a fresh layout for the row's type, and the
   * recycled view is discarded.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView sportImg;
    TextView sportDuring;
    switch (getItemViewType(position)) {
      case 0:
        convertView = this.fragment.inflater.inflate(R.layout.sporthistiry_item1, null);

        sportImg = (ImageView)convertView.findViewById(R.id.sport_img);
        sportDuring = (TextView)convertView.findViewById(R.id.sport_during);
        TextView sportStep = (TextView)convertView.findViewById(R.id.sport_step);
        View last = convertView.findViewById(R.id.sport_last);
        TextView sportMap = (TextView)convertView.findViewById(R.id.sport_map);
        TextView sportKcal = (TextView)convertView.findViewById(R.id.sport_kcal);
        sportImg.setImageResource(HomePageFragment1.findSportIcon(this.fragment.daySports.get(position).getName()));
        Sport s = this.fragment.daySports.get(position);
        // A duration of 0 skips the span and leaves the layout's own text. endTime must be a
        // numeric string of epoch milliseconds, and duration counts seconds: with 1800 the start
        // is 1,800,000 ms earlier, so an end of 10:05 shows as 09:35-10:05.
        if (s.getDuration() != 0) {
          long timeLong = Long.parseLong(s.getEndTime());
          Date date = new Date(timeLong);
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);

          // Values below 10 get a leading zero, so 9 hours 5 minutes reads 09:05.
          String hour = cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal.get(Calendar.HOUR_OF_DAY) : String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
          String min = cal.get(Calendar.MINUTE) < 10 ? "0" + cal.get(Calendar.MINUTE) : String.valueOf(cal.get(Calendar.MINUTE));
          String endTime = hour + ":" + min;
          timeLong -= this.fragment.daySports.get(position).getDuration() * 1000;
          Date date1 = new Date(timeLong);
          Calendar cal1 = Calendar.getInstance();
          cal1.setTime(date1);

          String hour1 = cal1.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal1.get(Calendar.HOUR_OF_DAY) : String.valueOf(cal1.get(Calendar.HOUR_OF_DAY));
          String min1 = cal1.get(Calendar.MINUTE) < 10 ? "0" + cal1.get(Calendar.MINUTE) : String.valueOf(cal1.get(Calendar.MINUTE));
          String startTime = hour1 + ":" + min1;
          sportDuring.setText(startTime + "-" + endTime);
        }
        // Energy and steps are shown as plain integers, with 0 written explicitly when the field
        // is zero.
        if (s.getEnergy() != 0)
          sportKcal.setText(new StringBuilder().append(s.getEnergy()).append("").toString());
        else {
          sportKcal.setText("0");
        }
        if (s.getStepCount() != 0)
          sportStep.setText(new StringBuilder().append(s.getStepCount()).append("").toString());
        else {
          sportStep.setText("0");
        }
        // With no cached address a null startLoc leaves the layout's default text, an empty one
        // shows the no-location message, and anything else is geocoded.
        if ((s.getLocationStr() == null) || (s.getLocationStr().equals(""))) {
          if (s.getStartLoc() != null) {
            // startLoc must contain a comma, since both halves of split(",") are read and [1]
            // throws when there is none.
            String target = s.getStartLoc();
            if ((target.equals("")) || (target == null)) {
              sportMap.setText("暂无位置信息");
            }
            else {
              // the stored location is "lng,lat"; the geocoder expects "lat,lng"
              NetEngine.geocodeLocation(target.split(",")[1] + "," + target.split(",")[0], new StepRowAddressResponseHandler(this, sportMap, s));
            }
          }
        }
        else
          sportMap.setText(s.getLocationStr());
        // Hides the divider under the final row. INVISIBLE keeps the divider's space.
        if (position == this.fragment.daySports.size() - 1) {
          last.setVisibility(View.INVISIBLE);
        }
        break;
      // Type 1 rows differ from type 0: they show the duration through minutesToHours instead of a
      // step count, and a null startLoc shows the no-location message instead of leaving the
      // default.
      case 1:
        convertView = this.fragment.inflater.inflate(R.layout.sporthistiry_item2, null);

        sportImg = (ImageView)convertView.findViewById(R.id.sport_img);
        sportDuring = (TextView)convertView.findViewById(R.id.sport_during);
        TextView sportDuring1 = (TextView)convertView.findViewById(R.id.sport_during1);

        TextView sportKcal1 = (TextView)convertView.findViewById(R.id.sport_kcal);
        View last1 = convertView.findViewById(R.id.last1);
        TextView sportMap1 = (TextView)convertView.findViewById(R.id.sport_map);
        sportImg.setImageResource(HomePageFragment1.findSportIcon(this.fragment.daySports.get(position).getName()));
        Sport s1 = this.fragment.daySports.get(position);
        if (s1.getDuration() != 0) {
          long timeLong = Long.parseLong(s1.getEndTime());
          Date date = new Date(timeLong);
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);
          String hour = cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal.get(Calendar.HOUR_OF_DAY) : String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
          String min = cal.get(Calendar.MINUTE) < 10 ? "0" + cal.get(Calendar.MINUTE) : String.valueOf(cal.get(Calendar.MINUTE));
          String endTime = hour + ":" + min;
          timeLong -= s1.getDuration() * 1000;
          Date date1 = new Date(timeLong);
          Calendar cal1 = Calendar.getInstance();
          cal1.setTime(date1);
          String hour1 = cal1.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal1.get(Calendar.HOUR_OF_DAY) : String.valueOf(cal1.get(Calendar.HOUR_OF_DAY));
          String min1 = cal1.get(Calendar.MINUTE) < 10 ? "0" + cal1.get(Calendar.MINUTE) : String.valueOf(cal1.get(Calendar.MINUTE));
          String startTime = hour1 + ":" + min1;
          sportDuring.setText(startTime + "-" + endTime);
          sportDuring1.setText("" + HomePageFragment1.minutesToHours(s1.getDuration()));
        }
        if (s1.getEnergy() != 0)
          sportKcal1.setText(new StringBuilder().append(s1.getEnergy()).append("").toString());
        else {
          sportKcal1.setText("0");
        }
        // Here a non-empty locationStr is a cached formatted address and is shown directly.
        if ((s1.getLocationStr() != null) && (!s1.getLocationStr().equals(""))) {
          String target = s1.getLocationStr();
          if ((target == null) || (target.equals(""))) {
            sportMap1.setText("暂无位置信息");
          }
          else {
            sportMap1.setText(target);
          }
        }
        else if (s1.getStartLoc() != null) {
          String target = s1.getStartLoc();
          if ((target != null) && (!target.equals(""))) {
            NetEngine.geocodeLocation(target.split(",")[1] + "," + target.split(",")[0], new DurationRowAddressResponseHandler(this, sportMap1, s1));
          }
        }
        else {
          sportMap1.setText("暂无位置信息");
        }
        if (position == this.fragment.daySports.size() - 1)
          last1.setVisibility(View.INVISIBLE);
    }

    // Geocode callbacks keep this row's TextView and write into it after this returns, even if the
    // list has since inflated a newer view for the same position.
    return convertView;
  }

  public int getViewTypeCount() {
    return 2;
  }

    /**
     * Completes a step-row lookup: it caches the formatted address in the Sport record, persists
     * it through MainActivity1's DAO with createOrUpdate, and shows it.
     */
    static class StepRowAddressResponseHandler extends AsyncHttpResponseHandler
    {
      private TextView textView;
      private Sport sport;
      StepRowAddressResponseHandler(HomePageFragment1$MyHistoryAdapter adapter, TextView text,Sport sp ) { this.textView = text;
      this.sport = sp;
      }

      /**
       * Any HTTP failure replaces the row text with the no-location message.
       */
      public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        super.onFailure(arg0, arg1, arg2, arg3);

        this.textView.setText("暂无位置信息");
      }

      public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
      {
        super.onSuccess(statusCode, headers, binaryData);
        System.out.println("9999");
        String str = new String(binaryData);

        // strip the JSONP callback wrapper around the reverse-geocoding result
        if (str.contains("renderReverse&&renderReverse")) {
          // For a body like renderReverse&&renderReverse({...}) the removal leaves ({...}) and the
          // two trims leave {...}; a body with only one parenthesis loses just that side.
          str = str.replace("renderReverse&&renderReverse", "");
          if (str.startsWith("("))
            str = str.substring(1);
          if (str.endsWith(")"))
            str = str.substring(0, str.length() - 1);
          try
          {
            // A missing result object or formatted_address key raises JSONException, which is only
            // printed, so the row keeps whatever text it had.
            JSONObject json = new JSONObject(str);
            JSONObject result = json.getJSONObject("result");
            String address = result.getString("formatted_address");
            sport.setLocationStr(address);
            // The DAO comes from MainActivity1.getInstance() rather than the fragment; ORMLite's
            // createOrUpdate uses the record's ID to choose between insert and update.
            MainActivity1.getInstance().getDbHelper().getSportDao().createOrUpdate(sport);
            this.textView.setText(address);
          }
          catch (JSONException e) {
            e.printStackTrace();
          }
        }
        else
        {
          // A body without the callback marker counts as no address.
          this.textView.setText("暂无位置信息");
        }
      }
    }

    /**
     * Same parsing as StepRowAddressResponseHandler, but the DAO is reached through the fragment's
     * current activity, and the database write is skipped when there is none, while the record and
     * view are still updated.
     */
    static class DurationRowAddressResponseHandler extends AsyncHttpResponseHandler
    {
      private TextView textView;
      private Sport sport;
      private HomePageFragment1$MyHistoryAdapter adapter;

      DurationRowAddressResponseHandler(HomePageFragment1$MyHistoryAdapter adapter, TextView textView, Sport sport)
      {
        this.adapter = adapter;
        this.textView = textView;
        this.sport = sport;
      }

      public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
      {
        super.onFailure(arg0, arg1, arg2, arg3);

        this.textView.setText("暂无位置信息");
      }

      /**
       * Only defers to the superclass; the parsing is in the byte-array overload.
       */
      public void onSuccess(int statusCode, String content)
      {
        super.onSuccess(statusCode, content);
      }

      public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
      {
        super.onSuccess(statusCode, headers, binaryData);
        String str = new String(binaryData);

        // strip the JSONP callback wrapper around the reverse-geocoding result
        if (str.contains("renderReverse&&renderReverse")) {
          str = str.replace("renderReverse&&renderReverse", "");
          if (str.startsWith("("))
            str = str.substring(1);
          if (str.endsWith(")"))
            str = str.substring(0, str.length() - 1);
          try
          {
            JSONObject json = new JSONObject(str);
            JSONObject result = json.getJSONObject("result");
            String address = result.getString("formatted_address");
            this.sport.setLocationStr(address);
            // getActivity returns null once the fragment is detached; the cast requires a
            // BaseActivity host.
            BaseActivity activity = (BaseActivity)this.adapter.fragment.getActivity();
            if (activity != null)
              activity.getDbHelper().getSportDao().createOrUpdate(this.sport);
            this.textView.setText(address);
          }
          catch (JSONException e) {
            e.printStackTrace();
          }
        }
        else
        {
          this.textView.setText("暂无位置信息");
        }
      }
    }

    /**
     * Parses the same wrapped response but only displays the address, updating no Sport record and
     * writing nothing to the database; it logs the unwrapped body under tag aaa.
     */
    static class ShowAddressResponseHandler extends AsyncHttpResponseHandler
    {
      private TextView textView;

      ShowAddressResponseHandler(HomePageFragment1$MyHistoryAdapter adapter, TextView textView)
      {
        this.textView = textView;
      }

      public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
      {
        super.onFailure(arg0, arg1, arg2, arg3);
        this.textView.setText("暂无位置信息");
      }

      public void onSuccess(int statusCode, String content)
      {
        super.onSuccess(statusCode, content);
      }

      public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
      {
        super.onSuccess(statusCode, headers, binaryData);
        String str = new String(binaryData);
        // strip the JSONP callback wrapper around the reverse-geocoding result
        if (str.contains("renderReverse&&renderReverse")) {
          str = str.replace("renderReverse&&renderReverse", "");
          if (str.startsWith("("))
            str = str.substring(1);
          if (str.endsWith(")"))
            str = str.substring(0, str.length() - 1);
          try
          {
            JSONObject json = new JSONObject(str);
            Log.i("aaa", "s=====" + str);
            JSONObject result = json.getJSONObject("result");
            String address = result.getString("formatted_address");
            this.textView.setText(address);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
        else {
          this.textView.setText("暂无位置信息");
        }
      }
    }
}
