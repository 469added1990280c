/*
 * Fills the fragment's history list when a message arrives and opens a detail screen for the row
 * the user taps. On any message the handler builds a fresh MyHistoryAdapter over daySports, sets
 * it on scrollList and installs the click listener. A click totals the stored energy for each of
 * the seven days of the current week from the database. It then starts SportDetailAty with those
 * totals, the tapped Sport and the fragment's dayOfWeek.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.j256.ormlite.stmt.Where;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportDetailAty;
import com.brarenia.database.Sport;
import com.brarenia.util.DateUtil;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

class HomePageFragment1$MyHandler extends Handler
{
  final HomePageFragment1 fragment;

  HomePageFragment1$MyHandler(HomePageFragment1 homePageFragment1)
  {
    this.fragment = homePageFragment1;
  }

  /**
   * The message's what and contents are never read, so every message rebuilds the list the same
   * way.
   */
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.fragment.historyAdapter = new HomePageFragment1$MyHistoryAdapter(this.fragment);
    this.fragment.scrollList.setAdapter(this.fragment.historyAdapter);

    this.fragment.scrollList.setOnItemClickListener(new SportDetailItemClickListener(this));

    this.fragment.historyAdapter = null;
  }

  static class SportDetailItemClickListener
    implements AdapterView.OnItemClickListener
  {
    private HomePageFragment1$MyHandler handler;

    SportDetailItemClickListener(HomePageFragment1$MyHandler myHandler)
    {
      this.handler = myHandler;
    }

    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
      // temp[0] to temp[6] hold the totals for week days 1 to 7; a day whose query throws
      // SQLException keeps 0.
      float[] temp = new float[7];
      for (int i = 1; i < 8; i++) {
        String s = DateUtil.getMondayOfThisWeek(i).replace('+', '/');
        String week = s;
        String[] weekArr = week.split("/");
        // Leading zeros are dropped and the month lowered by one to match the stored date keys, so
        // a month field 03 and day 07 become 2 and 7, joined with plus signs.
        if (weekArr[1].startsWith("0"))
          weekArr[1] = weekArr[1].substring(1, weekArr[1].length());
        if (weekArr[2].startsWith("0"))
          weekArr[2] = weekArr[2].substring(1, weekArr[2].length());
        String dateStr = weekArr[0] + "+" + (Integer.parseInt(weekArr[1]) - 1) + "+" + weekArr[2];
        System.out.println("周" + i + "是" + dateStr);
        try {
          // The cast requires the host activity to be MainActivity1.
          Where where = ((MainActivity1) this.handler.fragment.getActivity()).getDbHelper().getRuntimeExceptionDao(Sport.class).queryBuilder().where();
          where.eq("date", dateStr);
          List sports = where.query();
          System.out.println("周" + i + "当天的数据有" + sports.size());
          float t = 0.0F;
          for (int r = 0; r < sports.size(); r++) {
            int energy = ((Sport)sports.get(r)).getEnergy();
            t += energy;
          }
          System.out.println("周" + i + "热量是" + t);
          temp[(i - 1)] = t;
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      Intent intent = new Intent(this.handler.fragment.getActivity(), SportDetailAty.class);
      intent.putExtra("kcal", temp);
      Bundle bundle = new Bundle();
      // index must be a valid position in daySports; the record travels as a Serializable under
      // sport, inside the Bundle stored as the data extra.
      bundle.putSerializable("sport", (Serializable)this.handler.fragment.daySports.get(index));
      intent.putExtra("data", bundle);
      intent.putExtra("index", this.handler.fragment.dayOfWeek);
      this.handler.fragment.startActivity(intent);
    }
  }
}
