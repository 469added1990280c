/*
 * Binds DetailRestanutFragment's view fields to the views of an inflated layout through a
 * ButterKnife Finder, and unbinds them again. inject first runs the FakeActionBarFragment binder
 * so the inherited fields are filled. It then looks up each of the ten views by resource id,
 * throws IllegalStateException when one is absent, and casts it to the field's widget type. Only
 * the back view gets a listener here: a BackClickListener that forwards to the fragment's click().
 * reset mirrors inject, clearing the inherited fields first and then setting every own view field
 * to null.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.brarenia.diabetes.R;

public class DetailRestanutFragment$$ViewInjector {
  public static void inject(Finder finder, DetailRestanutFragment target, Object source) {
    // The superclass binder must run first so the inherited action-bar fields are bound before
    // this fragment's own; reset keeps the same order.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Every lookup follows one pattern: a null result means the layout lacks that id, so binding
    // stops with an exception rather than leaving a null field to fail later, and no field here is
    // optional.
    view = finder.findById(source, R.id.photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231423' for field 'photo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast relies on the layout; if the id belongs to a view of another type, a
    // ClassCastException is thrown here.
    target.photo = (ImageView) view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231082' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231424' for field 'price' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.price = (TextView) view;
    view = finder.findById(source, R.id.seller_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231425' for field 'seller_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sellerName = (TextView) view;
    view = finder.findById(source, R.id.seller_timer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231426' for field 'seller_timer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sellerTimer = (TextView) view;
    view = finder.findById(source, R.id.address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231427' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (TextView) view;
    view = finder.findById(source, R.id.score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231428' for field 'score' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.score = (TextView) view;
    view = finder.findById(source, R.id.bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231429' for field 'bar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bar = (RatingBar) view;
    view = finder.findById(source, R.id.back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230942' for field 'back' and method 'click' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.back = (ImageView) view;
    // After this, a tap on back calls DetailRestanutFragment.click() on the fragment passed to
    // inject.
    view.setOnClickListener(new BackClickListener(target));
    view = finder.findById(source, R.id.waimai);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231422' for field 'waimai' was not found. If this view is optional add '@Optional' annotation.");
    }
    // waimai gets no listener here; DetailRestanutFragment attaches its own in onActivityCreated.
    target.waimai = (Button) view;
  }

  /**
   * Once this has run, every view field of the target is null, so code that reads the fields
   * afterwards must allow for that.
   */
  public static void reset(DetailRestanutFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.photo = null;
    target.name = null;
    target.price = null;
    target.sellerName = null;
    target.sellerTimer = null;
    target.address = null;
    target.score = null;
    target.bar = null;
    target.back = null;
    target.waimai = null;
  }

    /**
     * Holds the fragment given at binding time and forwards each click to its click() method,
     * ignoring which view was clicked.
     */
    static final class BackClickListener implements View.OnClickListener {
      private DetailRestanutFragment target;

      BackClickListener(DetailRestanutFragment target) {
        this.target = target;
      }

      @Override
      public final void onClick(View p0) {
        target.click();
      }
    }
}
