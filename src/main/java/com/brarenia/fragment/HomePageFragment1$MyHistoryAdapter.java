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

/**
 * Adapter over fragment.daySports. Rows with zero distance use sporthistiry_item2 (type 1), and
 * all others use sporthistiry_item1 (type 0).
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

  public long getItemId(int depth)
  {
    return depth;
  }

  public int getItemViewType(int position)
  {
    Sport sport = this.fragment.daySports.get(position);
    float distance = sport.getDistance();
    // The result must stay within 0..getViewTypeCount()-1. Only an exact 0.0 distance maps to type
    // 1.
    return distance == 0.0F ? 1 : 0;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView sportImg;
    TextView sportDuring;
    switch (getItemViewType(position)) {
      case 0:
        // convertView is never reused. Every call inflates a fresh row.
        convertView = this.fragment.inflater.inflate(R.layout.sporthistiry_item1, null);

        sportImg = (ImageView)convertView.findViewById(R.id.sport_img);
        sportDuring = (TextView)convertView.findViewById(R.id.sport_during);
        TextView sportStep = (TextView)convertView.findViewById(R.id.sport_step);
        View last = convertView.findViewById(R.id.sport_last);
        TextView sportMap = (TextView)convertView.findViewById(R.id.sport_map);
        TextView sportKcal = (TextView)convertView.findViewById(R.id.sport_kcal);
        sportImg.setImageResource(HomePageFragment1.findSportIcon(this.fragment.daySports.get(position).getName()));
        Sport s = this.fragment.daySports.get(position);
        if (s.getDuration() != 0) {
          // endTime must be a numeric epoch-millisecond string, or parseLong throws
          // NumberFormatException.
          long timeLong = Long.parseLong(s.getEndTime());
          Date date = new Date(timeLong);
          Calendar cal = Calendar.getInstance();
          cal.setTime(date);

          // Hour and minute are zero-padded, so 9:05 shows as "09:05".
          String hour = cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal.get(Calendar.HOUR_OF_DAY) : String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
          String min = cal.get(Calendar.MINUTE) < 10 ? "0" + cal.get(Calendar.MINUTE) : String.valueOf(cal.get(Calendar.MINUTE));
          String endTime = hour + ":" + min;
          // Start is end minus the duration taken as seconds. For example, an end of 10:30 with a
          // duration of 1800 shows "10:00-10:30".
          timeLong -= this.fragment.daySports.get(position).getDuration() * 1000;
          Date date1 = new Date(timeLong);
          Calendar cal1 = Calendar.getInstance();
          cal1.setTime(date1);

          String hour1 = cal1.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal1.get(Calendar.HOUR_OF_DAY) : String.valueOf(cal1.get(Calendar.HOUR_OF_DAY));
          String min1 = cal1.get(Calendar.MINUTE) < 10 ? "0" + cal1.get(Calendar.MINUTE) : String.valueOf(cal1.get(Calendar.MINUTE));
          String startTime = hour1 + ":" + min1;
          sportDuring.setText(startTime + "-" + endTime);
        }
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
        // A cached locationStr is shown directly. Otherwise startLoc is geocoded, and a null
        // startLoc leaves the map text as inflated.
        if ((s.getLocationStr() == null) || (s.getLocationStr().equals(""))) {
          if (s.getStartLoc() != null) {
            String target = s.getStartLoc();
            if ((target.equals("")) || (target == null)) {
              sportMap.setText("暂无位置信息");
            }
            else {
              // the stored location is "lng,lat"; the geocoder expects "lat,lng"
              NetEngine.geocodeLocation(target.split(",")[1] + "," + target.split(",")[0], new HomePageFragment1$MyHistoryAdapter$1(this, sportMap, s));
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
            NetEngine.geocodeLocation(target.split(",")[1] + "," + target.split(",")[0], new HomePageFragment1$MyHistoryAdapter$2(this, sportMap1, s1));
          }
        }
        else {
          sportMap1.setText("暂无位置信息");
        }
        if (position == this.fragment.daySports.size() - 1)
          last1.setVisibility(View.INVISIBLE);
    }

    return convertView;
  }

  /**
   * Must match the two values getItemViewType returns, 0 and 1.
   */
  public int getViewTypeCount() {
    return 2;
  }
}
