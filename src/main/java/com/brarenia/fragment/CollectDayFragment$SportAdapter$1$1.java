package com.brarenia.fragment;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;

/**
 * Click handler for one food row. It opens a menu dialog whose items act on this track and meal
 * group.
 */
class CollectDayFragment$SportAdapter$1$1 implements
                                         android.view.View.OnClickListener {
  final SportTrack track;
  final int position;
  final CollectDayFragment$SportAdapter$1 outer;

  CollectDayFragment$SportAdapter$1$1 (
      CollectDayFragment$SportAdapter$1 outer, SportTrack track, int position) {
    this.outer = outer;
    this.track = track;
    this.position = position;
  }

  /**
   * The dialog is stored on the fragment so each item handler can dismiss it. Every click replaces
   * the previous one.
   */
  @SuppressWarnings("deprecation") @Override public void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(outer.adapter.fragment
        .getActivity());

    View view = outer.adapter.fragment.activity.getLayoutInflater().inflate(
        R.layout.menutitle3, null);
    TextView titleView = (TextView) view.findViewById(R.id.menutitlename);
    titleView.setText(track.getSportName());
    // The ids menutitle1, 2, 6, 7 and 8 map in order to details, delete, roster share, meal share
    // and day share.
    View view1 = view.findViewById(R.id.menutitle1);
    View view2 = view.findViewById(R.id.menutitle2);
    View view3 = view.findViewById(R.id.menutitle6);
    View view4 = view.findViewById(R.id.menutitle7);
    View view5 = view.findViewById(R.id.menutitle8);
    view1.setOnClickListener(new CollectDayFragment$SportAdapter$1$1$1(this));
    view2.setOnClickListener(new CollectDayFragment$SportAdapter$1$1$2(this));
    view3.setOnClickListener(new CollectDayFragment$SportAdapter$1$1$3(this));
    view4.setOnClickListener(new CollectDayFragment$SportAdapter$1$1$4(this));
    view5.setOnClickListener(new CollectDayFragment$SportAdapter$1$1$5(this));
    builder.setView(view);

    outer.adapter.fragment.dialog = builder.create();
    outer.adapter.fragment.dialog.show();
    DisplayMetrics dm = new DisplayMetrics();
    outer.adapter.fragment.getActivity().getWindowManager()
        .getDefaultDisplay().getMetrics(dm);
    int dialogWidth = dm.widthPixels;
    int dialogHeigth = dm.heightPixels;
    // The size is set after show(). Example: a 1080x1920 screen gives an 864x1152 dialog, that is
    // 80% of the width and 60% of the height.
    outer.adapter.fragment.dialog.getWindow().setLayout(
        (int) (dialogWidth * 0.8), (int) (dialogHeigth * 0.6));
  }
}
