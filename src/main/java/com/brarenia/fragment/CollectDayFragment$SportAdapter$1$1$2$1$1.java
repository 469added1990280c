package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the delete request for one collected day.
 */
class CollectDayFragment$SportAdapter$1$1$2$1$1
    extends AsyncHttpResponseHandler {
  private CollectDayFragment$SportAdapter$1$1$2$1 owner;

  CollectDayFragment$SportAdapter$1$1$2$1$1 (
      CollectDayFragment$SportAdapter$1$1$2$1 owner) {
    this.owner = owner;
  }

  @Override public void onFailure(Throwable arg0, String arg1) {
    super.onFailure(arg0, arg1);
    MyToast.toast(
        owner.owner.owner.outer.adapter.fragment.activity,
        owner.owner.owner.outer.adapter.fragment.getResources().getString(
            R.string.check_network), Toast.LENGTH_SHORT);
  }

  @Override public void onFinish() {
    super.onFinish();
    owner.owner.owner.outer.adapter.fragment.progressDialog.dismiss();
  }

  /**
   * The progress dialog shows while the request runs, and onFinish dismisses it after success or
   * failure.
   */
  @Override public void onStart() {
    super.onStart();
    owner.owner.owner.outer.adapter.fragment.progressDialog.setMessage("正在删除,请稍后...");
    owner.owner.owner.outer.adapter.fragment.progressDialog.show();
  }

  @Override public void onSuccess(String arg0) {
    super.onSuccess(arg0);
    // Only the exact body "[true]" counts as deleted. Any other body shows delete_failed and keeps
    // the day.
    if ("[true]".equals(arg0)) {
      // The same index is removed from all six parallel lists so they stay aligned. groupIndex is
      // the day's position, captured when its child view was built.
      owner.owner.owner.outer.adapter.fragment.groupKeys
          .remove(owner.owner.owner.outer.groupIndex);
      owner.owner.owner.outer.adapter.fragment.childTracks
          .remove(owner.owner.owner.outer.groupIndex);
      owner.owner.owner.outer.adapter.fragment.dmids
          .remove(owner.owner.owner.outer.groupIndex);
      owner.owner.owner.outer.adapter.fragment.dateIds
          .remove(owner.owner.owner.outer.groupIndex);
      owner.owner.owner.outer.adapter.fragment.ids
          .remove(owner.owner.owner.outer.groupIndex);
      owner.owner.owner.outer.adapter.fragment.thumbnails
          .remove(owner.owner.owner.outer.groupIndex);
      owner.owner.owner.outer.adapter.fragment.adapter.notifyDataSetChanged();
      // The cache is reset to "[]" rather than rewritten, so a restart shows no cached days until
      // loadFirstPage answers.
      owner.owner.owner.outer.adapter.fragment.sharedUtils.setStringData("day",
          "[]");
    } else {
      MyToast.toast(
          owner.owner.owner.outer.adapter.fragment.activity,
          owner.owner.owner.outer.adapter.fragment.getResources().getString(
              R.string.delete_failed), Toast.LENGTH_SHORT);
    }
  }
}
