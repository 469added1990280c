/*
 * Connects AddAddressFragment's four address EditTexts and its two click handlers through
 * ButterKnife's Finder. inject runs the FakeActionBarFragment injector first, then looks up each
 * view. It throws IllegalStateException when a required view is absent. Taps on iv_clear call
 * clearForm, and taps on submit_address call submitAddress. reset clears the base bindings and the
 * four form fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class AddAddressFragment$$ViewInjector {
  public static void inject(Finder finder, final AddAddressFragment target, Object source) {
    // Inherited fields are bound before this class's own fields.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.et_receive_person);
    // Injection stops at the first missing view, and fields bound before it keep their values.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230930' for field 'et_receive_person' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receiveNameField = (EditText) view;
    view = finder.findById(source, R.id.et_receive_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230931' for field 'et_receive_phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePhoneField = (EditText) view;
    view = finder.findById(source, R.id.et_receive_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230932' for field 'et_receive_address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receiveAddressField = (EditText) view;
    view = finder.findById(source, R.id.et_receive_youbian);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230933' for field 'et_receive_youbian' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePostcodeField = (EditText) view;
    view = finder.findById(source, R.id.iv_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230927' for method 'clear' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each listener captures the final target and forwards the tap to it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          target.clearForm();
        }
      });
    view = finder.findById(source, R.id.submit_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230934' for method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          target.submitAddress();
        }
      });
  }

  public static void reset(AddAddressFragment target) {
    // The click listeners stay on their views; only the field references are dropped.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.receiveNameField = null;
    target.receivePhoneField = null;
    target.receiveAddressField = null;
    target.receivePostcodeField = null;
  }
}
