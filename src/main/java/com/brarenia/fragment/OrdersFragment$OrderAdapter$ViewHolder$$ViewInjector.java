/*
 * Looks up the eight views of one order row in a source view and stores them on the row holder;
 * reset clears them again. Each lookup is required: a missing id stops inject with an
 * IllegalStateException naming the field, so a layout lacking any of these views fails at the
 * first absent one. No parent injector is called, since the holder is a plain static class.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class OrdersFragment$OrderAdapter$ViewHolder$$ViewInjector {

    /**
     * Fields are filled in a fixed order, so earlier fields are already set when a later lookup
     * throws. Each cast requires the view to be of the field's type, or a ClassCastException
     * follows.
     */
    public static void inject(Finder finder, final OrdersFragment.OrderAdapter.ViewHolder target, Object source) {
        View view;
        // One local is reused for every lookup, and the null check runs before each cast.
        view = finder.findById(source, R.id.iv_product_pic);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231242' for field 'iv_product_pic' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productImage = (ImageView) view;

        view = finder.findById(source, R.id.tv_order_id);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232503' for field 'tv_order_id' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.orderIdText = (TextView) view;

        view = finder.findById(source, R.id.tv_order_time);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232504' for field 'tv_order_time' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.orderTimeText = (TextView) view;

        view = finder.findById(source, R.id.tv_product_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231243' for field 'tv_product_name' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productNameText = (TextView) view;

        view = finder.findById(source, R.id.tv_product_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232505' for field 'tv_product_count' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productCountText = (TextView) view;

        view = finder.findById(source, R.id.tv_order_total);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232506' for field 'tv_order_total' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.orderTotalText = (TextView) view;

        view = finder.findById(source, R.id.tv_order_status);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232507' for field 'tv_order_status' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.orderStatusText = (TextView) view;

        view = finder.findById(source, R.id.tv_pay);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232508' for field 'tv_pay' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The pay control is bound as a TextView, so the layout may use a TextView or any subclass
        // of it here.
        target.payButton = (TextView) view;
    }

    /**
     * Nulls each field that inject filled, dropping the holder's references to the row's views.
     */
    public static void reset(OrdersFragment.OrderAdapter.ViewHolder target) {
        target.productImage = null;
        target.orderIdText = null;
        target.orderTimeText = null;
        target.productNameText = null;
        target.productCountText = null;
        target.orderTotalText = null;
        target.orderStatusText = null;
        target.payButton = null;
    }
}
