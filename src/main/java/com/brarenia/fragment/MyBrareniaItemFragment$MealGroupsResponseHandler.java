/*
 * Handles the group list needed before sharing a meal. On success, if the fragment is still
 * attached, it parses the groups, copies their titles in order into fragment.pickerItems and opens
 * the meal picker. A JSON error or a failed request shows the query_failed toast.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONException;

class MyBrareniaItemFragment$MealGroupsResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private int groupId;
    private int parentId;
    private String title;
    private String content;
    private String extra;
    private String extra2;
    private boolean flag;
    private ProgressDialog progressDialog;
    MyBrareniaItemFragment$MealGroupsResponseHandler(MyBrareniaItemFragment fragment, int groupId, int parentId, String title, String content, String extra, String extra2, boolean flag, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.groupId = groupId;
        this.parentId = parentId;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.extra2 = extra2;
        this.flag = flag;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        if (fragment.getActivity() != null) {
            MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(String content) {
        // super runs before the attachment check, while the item handler runs it only while
        // attached.
        super.onSuccess(content);
        if (fragment.getActivity() != null) {
            try {
                fragment.groups = fragment.parseGroups(content);

                // There is no empty-list check here, so zero groups still open the picker, with no
                // items.
                fragment.pickerItems = new String[fragment.groups.size()];
                for (int i = 0; i < fragment.pickerItems.length; i++) {
                    fragment.pickerItems[i] = fragment.groups.get(i).title;
                }

                // Uses the handler's own content field, not the reply body passed to onSuccess.
                fragment.showMealPicker(groupId, parentId, title, this.content, extra2, flag, progressDialog);
            } catch (JSONException e) {
                MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }
}
