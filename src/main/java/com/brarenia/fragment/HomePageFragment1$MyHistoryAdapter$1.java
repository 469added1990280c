package com.brarenia.fragment;

import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Sport;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reverse-geocoding callback for an item1 row. It shows the address and stores it on the Sport, so
 * later views of that row use the cached locationStr instead of a new request.
 */
class HomePageFragment1$MyHistoryAdapter$1 extends AsyncHttpResponseHandler
{
  private TextView textView;
  private Sport sport;
  HomePageFragment1$MyHistoryAdapter$1(HomePageFragment1$MyHistoryAdapter adapter, TextView text,Sport sp ) { this.textView = text;
  this.sport = sp;
  }

  public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
    super.onFailure(arg0, arg1, arg2, arg3);

    this.textView.setText("暂无位置信息");
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] binaryData)
  {
    super.onSuccess(statusCode, headers, binaryData);
    System.out.println("9999");
    // This decodes with the platform default charset.
    String str = new String(binaryData);

    // strip the JSONP callback wrapper around the reverse-geocoding result
    if (str.contains("renderReverse&&renderReverse")) {
      str = str.replace("renderReverse&&renderReverse", "");
      // After the prefix is removed the body is "(...)". Dropping both parentheses leaves plain
      // JSON.
      if (str.startsWith("("))
        str = str.substring(1);
      if (str.endsWith(")"))
        str = str.substring(0, str.length() - 1);
      try
      {
        JSONObject json = new JSONObject(str);
        JSONObject result = json.getJSONObject("result");
        String address = result.getString("formatted_address");
        sport.setLocationStr(address);
        // This persists the address with createOrUpdate, so the Sport row is inserted if it is
        // absent.
        MainActivity1.getInstance().getDbHelper().getSportDao().createOrUpdate(sport);
        this.textView.setText(address);
      }
      catch (JSONException e) {
        // On malformed JSON or a missing key, the row keeps whatever text it already had.
        e.printStackTrace();
      }
    }
    else
    {
      this.textView.setText("暂无位置信息");
    }
  }
}
