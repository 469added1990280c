package com.brarenia.activity;

import android.content.DialogInterface;

import com.brarenia.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SelectChangeFoodOneActivity$5$2 implements DialogInterface.OnClickListener {
  private SelectChangeFoodOneActivity$5 outer;
  SelectChangeFoodOneActivity$5$2(SelectChangeFoodOneActivity$5 outer) {
    this.outer = outer;
  }
  // Moves to the next day and reloads its menu
  @Override public void onClick(android.content.DialogInterface dialog, int which) {
    SelectChangeFoodOneActivity chOneActivity=outer.activity;
    int year=chOneActivity.year;
    int month=chOneActivity.month;
    int day=chOneActivity.day;
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
    StringBuilder builder=new StringBuilder("");
    builder.append(""+year);
    // Rebuilds the yyyyMMdd string, e.g. 1970, 1, 1 gives "19700101".
    if(month<10){
      builder.append("0").append(""+month);
    }
    else{
      builder.append(""+month);
    }
    if(day<10){
      builder.append("0").append(""+day);
    }
    else{
      builder.append(""+day);
    }
    try {
      Date tempDate=simpleDateFormat.parse(builder.toString());
      // Adds one day of 86,400,000 ms (1000*60*60*24); every date field is recomputed from the new
      // instant, so month and year roll over, e.g. Jan 31 becomes Feb 1.
      long currentTime=tempDate.getTime()+(Long.parseLong("1000"))*60*60*24;
      Date currentDate=new Date(currentTime);
      chOneActivity.weekOfYear=DateUtil.getWeekofYear(currentDate.getTime());
      chOneActivity.dayOfWeek=DateUtil.getDayofWeek(currentDate.getTime());
      chOneActivity.year=DateUtil.getYear(currentDate.getTime());
      chOneActivity.month=DateUtil.getMonth(currentDate.getTime());
      chOneActivity.day=DateUtil.getDay(currentDate.getTime());
      chOneActivity.loadFoods("");
    }
     catch (ParseException e) {
      e.printStackTrace();
    }
    // The dialog is dismissed even when parsing fails.
    dialog.dismiss();
  }
}
