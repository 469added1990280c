/*
 * Binds the six views of one address row into an AddressManagerFragment.ViewHolder.
 * MyAdapter.getView passes each newly inflated row to ButterKnife.inject, which binds through this
 * class. ViewHolder has no superclass injector, so there is no super call here, unlike the
 * fragment injectors. reset nulls all six fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class AddressManagerFragment$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view. Lookups run in field order, and the first missing id throws
   * IllegalStateException, leaving later holder fields null.
   */
  public static void inject(ButterKnife.Finder finder, final AddressManagerFragment.ViewHolder target, Object source) {

    View view;
    view = finder.findById(source, R.id.et_receive_person);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230930' for field 'et_receive_person' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePerson = (EditText) view;
    view = finder.findById(source, R.id.et_receive_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230931' for field 'et_receive_phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePhone = (EditText) view;
    view = finder.findById(source, R.id.et_receive_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230932' for field 'et_receive_address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receiveAddress = (EditText) view;
    view = finder.findById(source, R.id.et_receive_youbian);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230933' for field 'et_receive_youbian' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePostcode = (EditText) view;
    // iv_ischecked is bound as a TextView into checkedIcon. The adapter swaps its background to
    // show whether the row is checked, and uses it as the tap target for choosing that address.
    view = finder.findById(source, R.id.iv_ischecked);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232617' for field 'iv_ischecked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.checkedIcon = (TextView) view;
    // iv_clear becomes clearButton, which receives the row's delete listener in getView.
    view = finder.findById(source, R.id.iv_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230927' for field 'iv_clear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clearButton = (ImageView) view;
  }

  /**
   * Nulls every holder field; nothing else in the holder is touched.
   */
  public static void reset(AddressManagerFragment.ViewHolder target) {
    target.receivePerson = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.receivePostcode = null;
    target.checkedIcon = null;
    target.clearButton = null;
  }
}
