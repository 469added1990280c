package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Binds the VIP screen's views after the base class bindings. Each required view throws
 * IllegalStateException if its id is absent, so the layout must contain all four ids.
 */
public class VipQualificationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.VipQualificationFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.vipCodeEt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231794' for field 'vipCodeEt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The edit text is kept in a field because both onActivityResult and the activate handler read
    // it.
    target.vipCodeEditText = (EditText) view;
    view = finder.findById(source, R.id.qrCodeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231793' for method 'scanQrCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new VipQualificationFragment$$ViewInjector$1(target));
    view = finder.findById(source, R.id.activateVipCodeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231795' for method 'activate' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new VipQualificationFragment$$ViewInjector$2(target));
    view = finder.findById(source, R.id.buyVipBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231796' for method 'buyVip' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new VipQualificationFragment$$ViewInjector$3(target));
  }

  /**
   * Clears the edit text reference after the base class reset, so it must not be read after this.
   */
  public static void reset(com.brarenia.fragment.VipQualificationFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.vipCodeEditText = null;
  }
}
