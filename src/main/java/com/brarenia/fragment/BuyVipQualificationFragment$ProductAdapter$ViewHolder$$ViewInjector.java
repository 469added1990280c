/*
 * Fills a list-row holder with the title, price and body texts and the buy button found in one row
 * view, and clears them on reset. Every lookup uses the same finder and source, so the row layout
 * must contain all four ids or inject throws.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

public class BuyVipQualificationFragment$ProductAdapter$ViewHolder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder,
                              final com.brarenia.fragment.BuyVipQualificationFragment.ProductAdapter.ViewHolder target, Object source) {
        // One local variable is reused for all four lookups. Each result is checked before its
        // cast, so an absent id gives an IllegalStateException naming the field rather than a null
        // field that fails later during binding.
        View view;
        view = finder.findById(source, R.id.titleTv);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131230903' for field 'titleTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.titleText = (TextView) view;
        view = finder.findById(source, R.id.priceTv);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131232354' for field 'priceTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.priceText = (TextView) view;
        view = finder.findById(source, R.id.bodyTv);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131232355' for field 'bodyTv' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.bodyText = (TextView) view;
        view = finder.findById(source, R.id.buyBt);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131232356' for field 'buyBt' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.buyButton = (Button) view;
    }

    /**
     * Only the four holder fields are nulled here; unlike the fragment binders, there is no base
     * binder to reset first.
     */
    public static void reset(
            com.brarenia.fragment.BuyVipQualificationFragment.ProductAdapter.ViewHolder target) {
        target.titleText = null;
        target.priceText = null;
        target.bodyText = null;
        target.buyButton = null;
    }
}
