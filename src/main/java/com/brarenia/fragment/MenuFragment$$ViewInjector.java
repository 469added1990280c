/*
 * Binds a MenuFragment's layout views to its fields and wires five menu entries to click handlers,
 * after FakeActionBarFragment's injector has bound the inherited views. inject looks up each id in
 * the source through the Finder and throws IllegalStateException at the first required view that
 * is missing. It then casts the view to the field's type and, for clickable entries, attaches one
 * of the nested listener classes. reset runs the parent reset and sets every field that inject
 * assigned back to null. Each listener keeps the fragment passed at injection and forwards a click
 * to a no-argument MenuFragment method.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.RoundImageView;

/**
 * A {@linkplain butterknife.ButterKnife view injector} for {@link MenuFragment} and its subclasses.
 */
public class MenuFragment$$ViewInjector {
  /**
   * The source must already hold the inflated views. If an exception is thrown partway, the fields
   * bound before it stay set and the later ones are left untouched.
   */
  public static void inject(Finder finder, final MenuFragment target, Object source) {
    // Parent bindings come first, so a missing inherited view fails before any menu field is set.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // Each lookup reuses the single view variable, with its null check right after it, so a
    // missing id is reported together with the field and method it was meant for.
    view = finder.findById(source, R.id.menu_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232421" + "' for field 'searchBtn' and method 'Search' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different view class under this id.
    target.searchBtn = (LinearLayout) view;
    // The listener holds the target, so the fragment stays reachable for as long as the view keeps
    // this listener.
    view.setOnClickListener(new com.brarenia.fragment.MenuFragment$$ViewInjector.MenuSearchClickListener(target));
    view = finder.findById(source, R.id.menu_guid);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232422" + "' for field 'guidBtn' and method 'Guide' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.guidBtn = (LinearLayout) view;
    view.setOnClickListener(new com.brarenia.fragment.MenuFragment$$ViewInjector.MenuGuideClickListener(target));
    view = finder.findById(source, R.id.menu_collection);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232423" + "' for field 'collectBtn' and method 'Collection' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.collectBtn = (LinearLayout) view;
    view.setOnClickListener(new com.brarenia.fragment.MenuFragment$$ViewInjector.MenuCollectionClickListener(target));
    view = finder.findById(source, R.id.menu_store);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232424" + "' for field 'storeBtn' and method 'goStore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.storeBtn = (LinearLayout) view;
    view.setOnClickListener(new com.brarenia.fragment.MenuFragment$$ViewInjector.MenuStoreClickListener(target));
    view = finder.findById(source, R.id.menu_setting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232425" + "' for field 'settingBtn' and method 'Seeting' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.settingBtn = (LinearLayout) view;
    view.setOnClickListener(new com.brarenia.fragment.MenuFragment$$ViewInjector.MenuSettingClickListener(target));
    // The three profile views below get fields only, with no click handler.
    view = finder.findById(source, R.id.person_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131230974" + "' for field 'persionPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.persionPic = (RoundImageView) view;
    view = finder.findById(source, R.id.person_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232307" + "' for field 'persionName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.persionName = (TextView) view;
    view = finder.findById(source, R.id.person_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131232420" + "' for field 'persionScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.persionScore = (TextView) view;
  }

  /**
   * Clears the fields so the fragment drops its view references; the click listeners already set
   * on those views are not removed.
   */
  public static void reset(MenuFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.searchBtn = null;
    target.guidBtn = null;
    target.collectBtn = null;
    target.storeBtn = null;
    target.settingBtn = null;
    target.persionPic = null;
    target.persionName = null;
    target.persionScore = null;
  }

    /**
     * Forwards a click to the static MenuFragment.Search; the clicked view is not passed on.
     */
    static final class MenuSearchClickListener implements View.OnClickListener {
      private MenuFragment fragment;

      MenuSearchClickListener(MenuFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
      MenuFragment.Search();
      }
    }

    /**
     * Unlike the other menu listeners, this one calls Guide on the fragment instance it was given.
     */
    static final class MenuGuideClickListener implements View.OnClickListener {
      private MenuFragment fragment;

      MenuGuideClickListener(MenuFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
      fragment.Guide();
      }
    }

    /**
     * Forwards a click to the static MenuFragment.Collection.
     */
    static final class MenuCollectionClickListener implements View.OnClickListener {
      private MenuFragment fragment;

      MenuCollectionClickListener(MenuFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
      MenuFragment.Collection();
      }
    }

    /**
     * Forwards a click to the static MenuFragment.goStore.
     */
    static final class MenuStoreClickListener implements View.OnClickListener {
      private MenuFragment fragment;

      MenuStoreClickListener(MenuFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
      MenuFragment.goStore();
      }
    }

    /**
     * Forwards a click to the static MenuFragment.Seeting.
     */
    static final class MenuSettingClickListener implements View.OnClickListener {
      private MenuFragment fragment;

      MenuSettingClickListener(MenuFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
      MenuFragment.Seeting();
      }
    }
}
