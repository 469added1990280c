/*
 * Parses the server's comment list and swaps it into the activity's shared comments list, which
 * the adapter displays. onSuccess builds a fresh list from a JSON array and fills absent fields of
 * each Comment with defaults. The activity's list is replaced only when the whole array parses.
 * Both failure paths show the same toast. onFinish stops the list view's refresh indicator whether
 * the request succeeded or not.
 */
package com.brarenia.consult;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConsultationActicity$CommentsResponseHandler extends AsyncHttpResponseHandler {
    private ConsultationActicity activity;

    ConsultationActicity$CommentsResponseHandler(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String string) {
        super.onFailure(throwable, string);
        MyToast.toast(this.activity.getApplicationContext(), "更新失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.listView.stopRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String string) {
        List<Comment> newComments = null;
        super.onSuccess(string);
        // On a parse error the existing comments are kept and a failure message is shown
        try {
            newComments = new ArrayList<Comment>();
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Comment temp = new Comment();
                temp.cid = object.getInt("cid");
                temp.uid = object.getInt("uid");
                temp.description = object.getString("description");
                // The server timestamp is multiplied by 1000 to match the millisecond values the
                // send handler stores, so 1700 becomes 1700000.
                temp.created = object.getLong("created") * 1000;
                temp.username = object.getString("name");
                // Title and institute fall back to a fixed placeholder when the key is missing,
                // since getString would otherwise throw and abort the whole list.
                if (object.has("title"))
                    temp.usertitle = object.getString("title");
                else
                    temp.usertitle = "未知";

                if (object.has("institute"))
                    temp.userlocation = object.getString("institute");
                else
                    temp.userlocation = "未知";
                String userPic = null;
                // A missing picture, or one whose text contains null, is stored as null; the inner
                // catch keeps one bad picture field from discarding the comment.
                try {
                    userPic = object.getString("user_pic");
                    if (userPic.equalsIgnoreCase("null") || userPic.contains("null"))
                        userPic = null;

                }catch (Exception e){
                    e.printStackTrace();
                }
                temp.user_pic = userPic;
                String filepath = null,thumbpath = null;
                try {
                    filepath = object.getString("filepath");
                    thumbpath = object.getString("thumbpath");
                    // Path and thumbnail are cleared together when filepath contains null text; if
                    // only thumbpath is missing, filepath is kept and thumbpath stays null.
                    if (filepath.equalsIgnoreCase("null") || filepath.contains("null")) {
                        filepath = null;
                        thumbpath = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                temp.filepath = filepath;
                temp.thumbpath = thumbpath;
                newComments.add(temp);
            }
        }catch(JSONException e){
            e.printStackTrace();
            newComments = null;
        }
        if (newComments != null) {
            // The activity's list is emptied and refilled in place rather than replaced, and then
            // the adapter is told to redraw.
            this.activity.comments.clear();
            this.activity.comments.addAll(newComments);
            ConsultationActicity.showComments(this.activity, true);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.listView.setRefreshTime(System.currentTimeMillis());
            return;
        }
        MyToast.toast(this.activity.getApplicationContext(), "更新失败", Toast.LENGTH_SHORT);
    }
}
