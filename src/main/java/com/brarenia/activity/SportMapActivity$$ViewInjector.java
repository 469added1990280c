/*
 * Binds the map activity's view fields to the views found through a Finder, and clears them again.
 * inject looks up eighteen ids in a fixed order, casts each result to the widget type of its field
 * and stores it on the target. reset sets the same eighteen fields back to null. inject must run
 * after the target's layout exists, because any id that is not found makes it throw before the
 * remaining fields are filled.
 */
package com.brarenia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class SportMapActivity$$ViewInjector {
  /**
   * Every lookup is required. A null from the Finder throws IllegalStateException at once, so
   * fields earlier in the sequence stay assigned while later ones keep whatever they held before.
   * The source is whatever object the Finder searches. Each cast throws ClassCastException if the
   * view with that id has a different type in the layout.
   */
  public static void inject(Finder finder, final SportMapActivity target, Object source) {
    // One local is reused for every lookup, so each value is checked and stored before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.bMapView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232256' for field 'mMapView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The map screen calls destroy, the lifecycle methods and refresh on this field, so it must be
    // set before any of those run.
    target.mapView = (com.baidu.mapapi.map.MapView) view;
    view = finder.findById(source, R.id.sportTimeTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232923' for field 'sportTimeTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportTimeTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.distanceTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231720' for field 'distanceTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.distanceTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.stepCountTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232908' for field 'stepCountTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stepCountTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.heartHateTv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232924' for field 'heartHateTv' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The heart-rate field is filled from the view whose id is heartHateTv. The id and the field
    // name differ, so renaming either side must keep this pairing.
    target.heartRateTv = (android.widget.TextView) view;
    view = finder.findById(source, R.id.sportDetailBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232925' for field 'sportDetailBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sportDetailBt = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.controlLl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232926' for field 'controlLl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.controlLl = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.lockBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232927' for field 'lockBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lockBt = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.seeSportsBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232259' for field 'seeSportsBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.seeSportsBt = (android.widget.ImageButton) view;
    view = finder.findById(source, R.id.mapBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232258' for field 'mapBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.satelliteBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232257' for field 'satelliteBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.satelliteBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.sliderLocker);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232929' for field 'sliderLocker' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The slider locker is a view class from this app, and the cast requires exactly that class in
    // the layout rather than a framework widget.
    target.sliderLocker = (com.brarenia.view.SliderLocker) view;
    view = finder.findById(source, R.id.pauseSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232928' for field 'pauseSportBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pauseSportBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.pauseOptionsLl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232930' for field 'pauseOptionsLl' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pauseOptionsLl = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.stopAndSaveSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232931' for field 'stopAndSaveSportBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stopAndSaveSportBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.stopSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232932' for field 'stopSportBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stopSportBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.restartSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232933' for field 'restartSportBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.restartSportBt = (android.widget.Button) view;
    view = finder.findById(source, R.id.resumeSportBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232934' for field 'resumeSportBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.resumeSportBt = (android.widget.Button) view;
  }

  /**
   * Drops the references to all eighteen views so the target no longer holds the view tree. Every
   * one of these fields reads as null afterwards, so no code that touches them should run after a
   * reset.
   */
  public static void reset(SportMapActivity target) {
    target.mapView = null;
    target.sportTimeTv = null;
    target.distanceTv = null;
    target.stepCountTv = null;
    target.heartRateTv = null;
    target.sportDetailBt = null;
    target.controlLl = null;
    target.lockBt = null;
    target.seeSportsBt = null;
    target.mapBt = null;
    target.satelliteBt = null;
    target.sliderLocker = null;
    target.pauseSportBt = null;
    target.pauseOptionsLl = null;
    target.stopAndSaveSportBt = null;
    target.stopSportBt = null;
    target.restartSportBt = null;
    target.resumeSportBt = null;
  }
}
