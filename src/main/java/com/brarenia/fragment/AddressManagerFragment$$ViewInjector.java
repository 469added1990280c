/*
 * Binds AddressManagerFragment's empty-list message view and its address ListView, after the
 * superclass views, and nulls both again in reset. A missing id throws IllegalStateException
 * before its field is assigned.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class AddressManagerFragment$$ViewInjector {
  /**
   * tv_message is cast to TextView and lv_address to ListView. A layout that gives either id a
   * different widget type fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddressManagerFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.tv_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230947' for field 'tv_message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMessage = (TextView) view;
    view = finder.findById(source, R.id.lv_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230946' for field 'lv_address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvAddress = (ListView) view;
  }

  /**
   * Clears the inherited fields through the superclass injector first, then the two fields of this
   * class.
   */
  public static void reset(AddressManagerFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.tvMessage = null;
    target.lvAddress = null;
  }
}
