package com.brarenia.fragment;

import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.BaseActivity;
import com.brarenia.database.Sport;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Geocoding callback for an item2 row that has no cached address. It caches the result on the
 * Sport and shows it.
 */
class HomePageFragment1$MyHistoryAdapter$2 extends AsyncHttpResponseHandler
{
  private TextView textView;
  private Sport sport;
  private HomePageFragment1$MyHistoryAdapter adapter;

  HomePageFragment1$MyHistoryAdapter$2(HomePageFragment1$MyHistoryAdapter adapter, TextView textView, Sport sport)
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
   * The String overload only delegates. The byte[] overload below does the parsing.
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
        // A body that is not JSON after unwrapping goes to the catch and leaves the text
        // unchanged.
        JSONObject json = new JSONObject(str);
        JSONObject result = json.getJSONObject("result");
        String address = result.getString("formatted_address");
        this.sport.setLocationStr(address);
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
