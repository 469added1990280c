/*
 * Binds the views of a MapFakeFragment from a layout source by resource id, and clears them again.
 * inject first lets the FakeActionBarFragment injector bind the inherited fields, then looks up
 * each view through the ButterKnife finder and stores it in the fragment's package-visible fields;
 * reset undoes both in the same order.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class MapFakeFragment$$ViewInjector {
  /**
   * Every lookup here is required: a null result throws IllegalStateException before the field is
   * assigned, so a layout missing one of these ids fails at that view and leaves the later fields
   * unset. Each cast assumes the id names a view of the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.MapFakeFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.bMapView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232256' for field 'bMapView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapView = (MapView) view;
    view = finder.findById(source, R.id.map_distance);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232409' for field 'distanceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.distanceTv = (TextView) view;
    view = finder.findById(source, R.id.map_rate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232412' for field 'heartHateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.heartRateTv = (TextView) view;
    view = finder.findById(source, R.id.map_speed);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232411' for field 'speedTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.speedTv = (TextView) view;
    view = finder.findById(source, R.id.yan);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232414' for field 'yanImg' and method 'showOrVisible' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.yanImg = (ImageView) view;
    // The eye image is the only view wired to a handler; each click toggles the sporter overlay
    // through the fragment's showOrVisible.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.showOrVisible();
        }
      });
    view = finder.findById(source, R.id.xiaoxi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232413' for field 'msgImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.msgImg = (ImageView) view;
  }

  /**
   * Nulls each bound field after the parent reset, so the fragment no longer holds references to
   * its views.
   */
  public static void reset(com.brarenia.fragment.MapFakeFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.mapView = null;
    target.distanceTv = null;
    target.heartRateTv = null;
    target.speedTv = null;
    target.yanImg = null;
    target.msgImg = null;
  }
}
