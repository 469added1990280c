/*
 * Binds ConfirmOrderFragment's views and click handlers, and later releases the view references.
 * inject first runs the parent injector, then looks up each required id in the source and stores
 * the view in the matching fragment field. It then attaches four click listeners: three forward to
 * fragment methods, and one opens the address manager itself. Any missing id stops binding with an
 * IllegalStateException. reset clears the same view fields after running the parent reset.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import android.content.Intent;
import com.brarenia.activity.AddressManagerActicity;

public class ConfirmOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderFragment target, Object source) {
    // Runs the parent injector first so that fields declared on FakeActionBarFragment are bound as
    // well; without this call they would stay null.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    // One View variable is reused for every lookup. Each result is cast to its field's type, so a
    // layout element of another type fails with ClassCastException.
    View view;
    view = finder.findById(source, R.id.iv_product_pic);
    // Every lookup here is required: a missing id aborts with IllegalStateException, and the
    // fields assigned before it stay set while the later ones stay untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231242' for field 'iv_product_pic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productImage = (ImageView) view;
    view = finder.findById(source, R.id.tv_product_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231243' for field 'tv_product_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.productName = (TextView) view;
    view = finder.findById(source, R.id.tv_total_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231245' for field 'tv_total_price' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalPriceView = (TextView) view;
    view = finder.findById(source, R.id.tv_buy_nums);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231249' for field 'tv_buy_nums' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.buyNumsView = (TextView) view;
    view = finder.findById(source, R.id.tv_receive_person);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231252' for field 'tv_receive_person' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePersonView = (TextView) view;
    view = finder.findById(source, R.id.tv_receive_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231253' for field 'tv_receive_address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receiveAddressView = (TextView) view;
    view = finder.findById(source, R.id.tv_receive_youbian);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231254' for field 'tv_receive_youbian' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePostcodeView = (TextView) view;
    view = finder.findById(source, R.id.tv_receive_phone_number);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231255' for field 'tv_receive_phone_number' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.receivePhoneView = (TextView) view;
    // The four views from here on are not stored in fields. Each one only gets a listener that
    // holds the fragment.
    view = finder.findById(source, R.id.tv_buy_nums_decreament);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231248' for method 'decreament' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new DecrementClickListener(
        target));
    view = finder.findById(source, R.id.tv_buy_nums_increament);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231250' for method 'increament' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new IncrementClickListener(
        target));
    view = finder.findById(source, R.id.tv_address_manager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231251' for method 'addressManager' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new AddressManagerClickListener(
        target));
    view = finder.findById(source, R.id.tv_confirm_pay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231256' for method 'confirmPay' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new ConfirmPayClickListener(
        target));
  }

  /**
   * Only the eight view fields are nulled. The click listeners stay attached to their views and
   * each keeps its reference to the fragment.
   */
  public static void reset(ConfirmOrderFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.productImage = null;
    target.productName = null;
    target.totalPriceView = null;
    target.buyNumsView = null;
    target.receivePersonView = null;
    target.receiveAddressView = null;
    target.receivePostcodeView = null;
    target.receivePhoneView = null;
  }

    /**
     * Forwards a click on the decrement view to the fragment's decrement, which recomputes the
     * quantity and total.
     */
    static final class DecrementClickListener implements View.OnClickListener {

        private ConfirmOrderFragment target;

        DecrementClickListener(ConfirmOrderFragment target) {
          this.target = target;
        }

        @Override
        public final void onClick(View view) {
          target.decrement();
        }

    }

    /**
     * Forwards a click on the increment view to the fragment's increment.
     */
    static final class IncrementClickListener implements View.OnClickListener {

        private ConfirmOrderFragment target;

        IncrementClickListener(ConfirmOrderFragment target) {
          this.target = target;
        }

        @Override
        public final void onClick(View view) {
          target.increment();
        }

    }

    /**
     * Unlike the other listeners, this one does the work itself instead of calling a fragment
     * method.
     */
    static final class AddressManagerClickListener implements View.OnClickListener {

        private ConfirmOrderFragment target;

        AddressManagerClickListener(ConfirmOrderFragment target) {
          this.target = target;
        }

        // Opens the address manager
        @Override
        public final void onClick(View view) {
          // Both the intent's context and the transition use the fragment's activity. If the
          // fragment is not attached, getActivity() returns null and these calls throw.
          target.startActivity(new Intent(target.getActivity(), AddressManagerActicity.class));
          target.getActivity().overridePendingTransition(R.anim.animation_right_in,
              R.anim.animation_left_out);
        }

    }

    /**
     * Forwards a click on the pay view to confirmPay, which hands the product and quantity on to
     * PayActivity.
     */
    static final class ConfirmPayClickListener implements View.OnClickListener {

        private ConfirmOrderFragment target;

        ConfirmPayClickListener(ConfirmOrderFragment target) {
          this.target = target;
        }

        @Override
        public final void onClick(View view) {
          target.confirmPay();
        }

    }
}
