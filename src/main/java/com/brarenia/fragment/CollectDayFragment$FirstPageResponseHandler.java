/*
 * Drives the footer of the collected-day list while the first page loads. It shows the footer
 * image and animation on start and hides them on finish. On success it parses the body, caches it
 * under "day", refreshes the adapter and expands every group. The footer text afterwards depends
 * on whether any groups exist.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class CollectDayFragment$FirstPageResponseHandler extends AsyncHttpResponseHandler {
  private CollectDayFragment fragment;

  CollectDayFragment$FirstPageResponseHandler (CollectDayFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailure(Throwable error, String content) {
    super.onFailure(error, content);
    // With no groups yet, the footer returns to its first-load text, so
    // CollectDayFragment$FooterLoadClickListener requests the first page again on the next tap.
    fragment.footerText.setText(fragment.groupKeys.size() == 0 ? "点击获取日食谱" : "获取更多");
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
    fragment.footerText.setText("正在获取收藏数据");
    fragment.loadingAnimation.start();
  }

  @Override public void onSuccess(String arg0) {
    super.onSuccess(arg0);
    System.out.println("====" + arg0);
    try {
      // The empty second argument selects first-page parsing. If parsing throws, the caching below
      // is skipped and the catch block shows the query-failed toast.
      fragment.parseSportDays(arg0, "");
      // The raw body is stored only once it has parsed.
      fragment.sharedUtils.setStringData("day", arg0);
      if (fragment.groupKeys.size() == 0) {
        fragment.footerText.setText("点击获取日食谱");
      } else {
        fragment.footerText.setText("获取更多");
      }
      if (fragment.groupKeys.size() != 0) {

        fragment.adapter.notifyDataSetChanged();

        // Every group is expanded, so three keys expand indexes 0, 1 and 2.
        for (int i = 0; i < fragment.groupKeys.size(); i++) {
          fragment.listView.expandGroup(i);
        }
      } else if (fragment.groupKeys.size() == 0) {
        // An empty result skips the adapter refresh and shows a notice instead.
        MyToast.toast(fragment.activity, "没有收藏数据", Toast.LENGTH_SHORT);
      }
    } catch (Exception e) {
      e.printStackTrace();
      MyToast.toast(fragment.activity,
          fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
    }
  }
}
