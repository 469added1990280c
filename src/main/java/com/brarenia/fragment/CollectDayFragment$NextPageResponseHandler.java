/*
 * Drives the footer while a further page of collected days loads. It uses the same start and
 * finish handling as the first-page handler, but it parses in "more" mode and does not cache the
 * body. After refreshing, it collapses every group.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class CollectDayFragment$NextPageResponseHandler extends AsyncHttpResponseHandler {
  private CollectDayFragment fragment;

  CollectDayFragment$NextPageResponseHandler (CollectDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailure(Throwable error, String content) {
    super.onFailure(error, content);
    // The load-more text is restored on failure, so the next tap retries through loadMore as long
    // as groups exist.
    fragment.footerText.setText("获取更多");
    MyToast.toast(fragment.activity,
        fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
  }

  @Override public void onFinish() {
    super.onFinish();
    fragment.loadingAnimation.stop();
    fragment.footerImage.setVisibility(View.INVISIBLE);
  }

  @Override public void onStart() {
    super.onStart();
    fragment.footerImage.setVisibility(View.VISIBLE);
    fragment.footerText.setText("正在获取更多数据");
    fragment.loadingAnimation.start();
  }

  @Override public void onSuccess(String arg0) {
    super.onSuccess(arg0);
    try {
      fragment.parseSportDays(arg0, "more");
      fragment.adapter.notifyDataSetChanged();
      // All groups are collapsed, including those already open and those added by this page,
      // whereas the first page expands them.
      for (int i = 0; i < fragment.groupKeys.size(); i++) {
        fragment.listView.collapseGroup(i);
      }
      fragment.footerText.setText("获取更多");
    } catch (Exception e) {
      e.printStackTrace();
      MyToast.toast(fragment.activity,
          fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
    }
  }
}
