package com.brarenia.service;

import android.util.Log;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the position report, which is an array of sporter entries.
 */
class SportService$SubmitSportHandler extends JsonHttpResponseHandler {

	private SportService service;
	SportService$SubmitSportHandler(SportService service){
		this.service = service;
	}
    @Override
    public void onFailure(int statusCode, Throwable throwable,
                          JSONArray errorResponse) {
        super.onFailure(statusCode, throwable, errorResponse);
        System.out.println("================提交运动失败");

    }

    @Override
    public void onSuccess(int statusCode, JSONArray result) {
        System.out.println("================提交运动成功");
        // Replies are used only after submitSport has sent a request.
        if (service.submitted) {
            if (service.state != 3)
                service.state = 3;
            int i = 0;
            // isNull is true past the end of the array, so the loop stops at its length. An entry
            // missing a field is logged and skipped. A non-numeric uid throws
            // NumberFormatException, which this catch does not handle.
            while (!result.isNull(i)) {
                try {
                    JSONObject object = result.getJSONObject(i);
                    GeoPoint point = new GeoPoint(
                            (int) (object.getDouble("lat") * 1e6),
                            (int) (object.getDouble("lon") * 1e6));
                    String uid = object.getString("uid");
                    String name = object.getString("name");
                    String picture = object.getString("pic");
                    String paName = object.getString("pa_name");
                    SportService$Sporter sporter = new SportService$Sporter(service, point, uid, name,
                            paName, picture);
                    // Entries accumulate across replies, and the list is not cleared here.
                    service.sporters.add(sporter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;

            }

            service.sendBroadcase("com.brarenia.location.SPORTERS_READY");
        }
        Log.i("aaa", "提交运动成功接收");
    }


}
