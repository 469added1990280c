/*
 * Fetches the user's community groups before a share and turns them into a picker. On success the
 * body is parsed into fragment.groups, and each group's title is copied into fragment.pickerItems
 * at the same index, so the row tapped in the picker maps straight back to a group;
 * GroupPickClickListener relies on this when it reads groups.get(which). The numbers, texts, flag
 * and progress dialog are not read here; they are only held until showSharePicker receives them.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONException;

class GroupListResponseHandler extends AsyncHttpResponseHandler {
    private MyBrareniaItemFragment fragment;
    private int firstNumber;
    private int secondNumber;
    private int thirdNumber;
    private int fourthNumber;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private boolean flag;
    private ProgressDialog dialog;

    GroupListResponseHandler(MyBrareniaItemFragment fragment,
                             int firstNumberPara, int secondNumberPara, int thirdNumberPara, int fourthNumberPara,
                             String text1Para, String text2Para, String text3Para, String text4Para, String text5Para, boolean flagPara
            , ProgressDialog dialogPara) {
        super();
        this.fragment = fragment;
        this.firstNumber = firstNumberPara;
        this.secondNumber = secondNumberPara;
        this.thirdNumber = thirdNumberPara;
        this.fourthNumber = fourthNumberPara;
        this.text1 = text1Para;
        this.text2 = text2Para;
        this.text3 = text3Para;
        this.text4 = text4Para;
        this.text5 = text5Para;
        this.flag = flagPara;
        this.dialog = dialogPara;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        if (fragment.getActivity() != null) {
            MyToast.toast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        if (fragment.getActivity() != null) {
            try {
                fragment.groups = fragment.parseGroups(response);
                fragment.pickerItems = new String[fragment.groups.size()];
                for (int i = 0; i < fragment.pickerItems.length; i++) {
                    fragment.pickerItems[i] = fragment.groups.get(i).title;
                }
                // Zero groups leaves nothing to share into, so the user is told to join a
                // community group first and no picker opens.
                if (fragment.pickerItems.length == 0) {
                    MyToast.toast(fragment.getActivity(), "请先加入社区小组，再分享话题", Toast.LENGTH_SHORT);
                } else {
                    fragment.showSharePicker(firstNumber, secondNumber, thirdNumber, fourthNumber, text1, text2, text3, text5, flag, dialog);
                }
            } catch (JSONException e) {
                MyToast.toast(fragment.getActivity(),
                        fragment.getResources().getString(R.string.query_failed),
                        Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }
}
