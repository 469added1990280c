/*
 * Fills a product-row holder with views looked up from one inflated row, and clears them on reset.
 * The mall adapter reaches it through ButterKnife.inject only when it inflates a new row, so the
 * lookups run once per row view rather than on every bind.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class MallFragment$ProductAdapter$ViewHolder$$ViewInjector
{
  /**
   * Ids are checked in order, and any missing one throws IllegalStateException. A row layout
   * lacking any of these ids therefore fails before the adapter stores the holder as the row's
   * tag.
   */
  public static void inject(Finder finder, MallFragment.ProductAdapter.ViewHolder target, Object source)
  {
    View view = finder.findById(source, R.id.iv_product_pic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231242' for field 'iv_product_pic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.picture = ((ImageView)view);

    view = finder.findById(source, R.id.tv_product_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231243' for field 'tv_product_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameText = ((TextView)view);

    view = finder.findById(source, R.id.tv_product_promp_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232374' for field 'tv_product_promp_price' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.priceText = ((TextView)view);

    view = finder.findById(source, R.id.tv_product_primary_price);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232375' for field 'tv_product_primary_price' was not found. If this view is optional add '@Optional' annotation.");

    view = finder.findById(source, R.id.tv_buy_peaples);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232377' for field 'tv_buy_peaples' was not found. If this view is optional add '@Optional' annotation.");
  }

  /**
   * Nulls the three holder fields; unlike the fragment injectors, there is no base-class reset to
   * call.
   */
  public static void reset(MallFragment.ProductAdapter.ViewHolder target)
  {
    target.picture = null;
    target.nameText = null;
    target.priceText = null;
  }
}
