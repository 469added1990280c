package com.brarenia.service;

import android.util.Log;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SportService1$SubmitSportHandler extends JsonHttpResponseHandler {
	private SportService1 service;
	SportService1$SubmitSportHandler(SportService1 service){
		this.service = service;
	}

    @Override
    public void onFailure(int statusCode, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, throwable, errorResponse);
        System.out.println("================提交运动失败");
    }

    @Override
    public void onSuccess(int statusCode, JSONArray result) {
        System.out.println("================提交运动成功");
        // Replies count only after submitSport has sent a request.
        if(this.service.submitted) {
            if(this.service.state != 3) {
                this.service.state = 3;
            }

            // isNull is true past the end, so the loop stops at the array length. An entry missing
            // a field is logged and skipped. A non-numeric uid throws NumberFormatException, which
            // is not caught here.
            for(int i = 0; !result.isNull(i); ++i) {
                try {
                    JSONObject object = result.getJSONObject(i);
                    GeoPoint point = new GeoPoint((int)(object.getDouble("lat") * 1000000.0D), (int)(object.getDouble("lon") * 1000000.0D));
                    String uid = object.getString("uid");
                    String name = object.getString("name");
                    String picture = object.getString("pic");
                    String paName = object.getString("pa_name");
                    SportService1$Sporter sporter = new SportService1$Sporter(this.service, point, uid, name, paName, picture);
                    // Entries accumulate across replies, and nothing clears the list here.
                    this.service.sporters.add(sporter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            this.service.sendBroadcase("com.brarenia.location.SPORTERS_READY");
        }

        Log.i("aaa", "提交运动成功接收");
    }

}
