/*
 * Binds the views of a FoodInfoFragment layout to its fields and wires a click handler; reset
 * undoes the field bindings. inject first runs the superclass injector, then looks up each id in
 * source through the finder, casts it and stores it on target. The last lookup gets no field; it
 * only receives a listener that opens an explanatory dialog. reset mirrors inject: superclass
 * first, then this class's fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.view.ScrollListView;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

public class FoodInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.fragment.FoodInfoFragment target, Object source) {
    // The inherited bindings are set first, so every field of the FakeActionBarFragment part is
    // ready before this class's views are looked up.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.food_info_pic);
    // Every view here is required: the first missing id aborts with IllegalStateException, leaving
    // the fields bound so far assigned and the later ones untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231553' for field 'iv_Pic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.picture = (ImageView) view;
    view = finder.findById(source, R.id.food_info_amount);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231554' for field 'tv_FoodAmount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.foodAmount = (TextView) view;
    view = finder.findById(source, R.id.food_info_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231555' for field 'tv_Detail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detail = (TextView) view;
    view = finder.findById(source, R.id.food_info_detail1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231556' for field 'tv_Detail1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detail1 = (TextView) view;
    view = finder.findById(source, R.id.food_info_detail2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231557' for field 'tv_Detail2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.detail2 = (TextView) view;
    view = finder.findById(source, R.id.food_info_direction);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231558' for field 'tv_FoodDirection' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.direction = (TextView) view;
    view = finder.findById(source, R.id.food_info_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231561' for field 'slv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ScrollListView) view;
    // This view is looked up by a numeric id rather than an R constant, and no field keeps it, so
    // reset has nothing to clear for it.
    view = finder.findById(source, 2131231560);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231560' for method 'startYueFen' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener holds a strong reference to the fragment for as long as the view keeps the
    // listener.
    view.setOnClickListener(new YueFenClickListener(target));
  }

  public static void reset(com.brarenia.fragment.FoodInfoFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);

    // Only the seven view fields are nulled; foodInfo, items and the adapter stay on the fragment.
    target.picture = null;
    target.foodAmount = null;
    target.detail = null;
    target.detail1 = null;
    target.detail2 = null;
    target.direction = null;
    target.listView = null;
  }

    /**
     * Clicking opens a dialog that asks what 悦份 is. Its body text comes from a string resource,
     * and its confirm button uses FoodInfoFragment.YueFenOkClickListener.
     */
    static final class YueFenClickListener implements View.OnClickListener {
      private FoodInfoFragment fragment;

      YueFenClickListener(FoodInfoFragment fragment) {
        this.fragment = fragment;
      }

      @Override public final void onClick(View view) {
        // getActivity() and getResources() are called at click time, so the fragment must still be
        // attached when the view is clicked.
        new BrareniaDialog.Builder(fragment.getActivity()).setIcon(R.drawable.question)
            .setTitle("什么是悦份?")
            .setMessage(fragment.getResources().getString(R.string.yuefenquestion))
            .setPositiveButton("确定", new FoodInfoFragment.YueFenOkClickListener(fragment)).show();
      }
    }
}
