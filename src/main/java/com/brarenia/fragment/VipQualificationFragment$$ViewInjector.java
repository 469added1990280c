/*
 * Binds the VIP qualification screen's views to a VipQualificationFragment and wires its three
 * buttons. inject first runs the FakeActionBarFragment injector, then looks up the code field and
 * each button in turn, throwing IllegalStateException at the first one that is missing. The scan
 * button opens CameraActivity for a result with request code 1, which
 * VipQualificationFragment.onActivityResult copies into the code field. The activate button sends
 * that field's text to NetEngine, and reset clears the stored field.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import android.content.Intent;
import com.Zbar.CameraActivity;
import android.text.TextUtils;
import com.brarenia.engine.NetEngine;
import com.brarenia.activity.BuyVipActicity;

public class VipQualificationFragment$$ViewInjector {
  /**
   * The parent bindings are made first, then each lookup reuses the single view variable, so every
   * listener is attached to the view found just before it.
   */
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.VipQualificationFragment target, Object source) {
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.vipCodeEt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231794' for field 'vipCodeEt' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored because ActivateClickListener reads the code from this field and onActivityResult
    // writes a scan into it; the cast throws ClassCastException if the view is not an EditText.
    target.vipCodeEditText = (EditText) view;
    view = finder.findById(source, R.id.qrCodeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231793' for method 'scanQrCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The button itself is not kept in a field; only its listener holds the fragment.
    view.setOnClickListener(new ScanQrCodeClickListener(target));
    view = finder.findById(source, R.id.activateVipCodeBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231795' for method 'activate' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new ActivateClickListener(target));
    view = finder.findById(source, R.id.buyVipBt);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231796' for method 'buyVip' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new BuyVipClickListener(target));
  }

  /**
   * Only vipCodeEditText is cleared besides the parent's fields, since the buttons were never
   * stored; listeners already attached still hold the fragment.
   */
  public static void reset(com.brarenia.fragment.VipQualificationFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.vipCodeEditText = null;
  }

    static final class ScanQrCodeClickListener implements View.OnClickListener {
      private VipQualificationFragment fragment;
        ScanQrCodeClickListener(VipQualificationFragment fragment) {
              this.fragment = fragment;
            }
      public final void onClick(
            final android.view. View view) {
              // Request code 1 is the value onActivityResult checks before reading the scanned
              // text from the result extras.
              fragment.startActivityForResult(new Intent(fragment.getActivity(), CameraActivity.class),
                      1);
            }
          }

    static final class ActivateClickListener implements View.OnClickListener {
      private VipQualificationFragment fragment;
        ActivateClickListener(VipQualificationFragment fragment) {
              this.fragment = fragment;
            }
      public final void onClick(
            final android.view. View view) {
              String code = fragment.vipCodeEditText.getText().toString();
              System.out.println(code);
              // An empty field sends no request and shows nothing; any non-empty text, even a
              // single space, is sent unchanged.
              if (!TextUtils.isEmpty(code)) {
                // Appending "" turns the uid into its string form. The handler gets the fragment
                // so it can show the progress dialog and toasts.
                NetEngine.activateMembership("", code, fragment.appConfig.getUid() + "",
                        new VipQualificationFragment.ActivateResponseHandler(fragment));
              }
            }
          }

    static final class BuyVipClickListener implements View.OnClickListener {
      private VipQualificationFragment fragment;
        BuyVipClickListener(VipQualificationFragment fragment) {
              this.fragment = fragment;
            }
      public final void onClick(
            final android.view. View view) {
              // Opens the purchase screen without waiting for a result.
              fragment.startActivity(new Intent(fragment.getActivity(), BuyVipActicity.class));
            }
          }
}
