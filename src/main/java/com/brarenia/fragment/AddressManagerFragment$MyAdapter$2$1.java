package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.MyToast;

import org.json.JSONArray;

/**
 * Handles the reply to the address upload. A JSON array reply shows a toast reading "added
 * successfully".
 */
class AddressManagerFragment$MyAdapter$2$1 extends JsonHttpResponseHandler {
  private AddressManagerFragment$MyAdapter$2 adapter;

  AddressManagerFragment$MyAdapter$2$1(AddressManagerFragment$MyAdapter$2 adapter) {
    this.adapter = adapter;
  }

  public void onSuccess(JSONArray response) {
    super.onSuccess(response);
    MyToast.toast(this.adapter.adapter.fragment.getActivity(), "添加成功", Toast.LENGTH_SHORT);
  }
}
