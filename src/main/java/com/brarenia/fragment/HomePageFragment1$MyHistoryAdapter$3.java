package com.brarenia.fragment;

import android.util.Log;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display-only geocoding callback. It sets the address on the row but never stores it on a Sport.
 */
class HomePageFragment1$MyHistoryAdapter$3 extends AsyncHttpResponseHandler
{
  private TextView textView;

  HomePageFragment1$MyHistoryAdapter$3(HomePageFragment1$MyHistoryAdapter adapter, TextView textView)
  {
    this.textView = textView;
  }

  public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
  {
    super.onFailure(arg0, arg1, arg2, arg3);
    this.textView.setText("暂无位置信息");
  }

  /**
   * This only delegates. Parsing happens in the byte[] overload.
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
        // Logs the unwrapped body after it parsed as JSON.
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
      // A response without the renderReverse wrapper is treated as having no address.
      this.textView.setText("暂无位置信息");
    }
  }
}
