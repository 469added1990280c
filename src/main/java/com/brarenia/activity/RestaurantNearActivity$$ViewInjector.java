/*
 * Binds RestaurantNearActivity's views once its layout is set. The back and confirm buttons
 * forward clicks to clickEvent, and the list view is stored in the activity's listView field. Each
 * lookup is required, so a missing id stops binding with an IllegalStateException. reset clears
 * listView, the only field this class assigns.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class RestaurantNearActivity$$ViewInjector {
  public static void inject(Finder finder, final RestaurantNearActivity activity, Object source) {
    View view;
    view = finder.findById(source, R.id.res_back);
    // A null lookup means the layout lacks this view, and binding stops before any later view is
    // wired.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131232656" + "' for field 'res_back' and method 'clickEvent' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    // Both buttons share clickEvent, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View p0) {
          activity.clickEvent(p0);
        }
      }
    );
    view = finder.findById(source, R.id.res_sure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131232657" + "' for field 'res_sure' and method 'clickEvent' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View p0) {
          activity.clickEvent(p0);
        }
      }
    );
    view = finder.findById(source, R.id.res_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131232658" + "' for field 'res_lv' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    // The cast needs the view with this id to be a ListView.
    activity.listView = (ListView) view;
  }
  
  public static void reset(RestaurantNearActivity activity) {
    // Only listView is cleared, because the two buttons are wired through listeners and are not
    // stored in fields.
    activity.listView = null;
  }
}
