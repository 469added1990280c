/*
 * Binds the fragment's views. inject looks up each required view by resource id through the
 * ButterKnife Finder, stores the image and container views in fields of the fragment, and attaches
 * click listeners that call back into the fragment. The base FakeActionBarFragment bindings run
 * first, then each view in turn. A missing id throws IllegalStateException at once and leaves
 * every later view unbound. reset undoes the field assignments so the fragment stops holding the
 * views.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class MyBrareniaItemFragment$$ViewInjector
{
    /**
     * target is final so that the anonymous listeners below can capture it.
     */
    public static void inject(Finder finder, final MyBrareniaItemFragment target, Object source)
    {
        // The parent class's views are bound first, so fields declared in FakeActionBarFragment
        // are set even when a later lookup here throws.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, com.brarenia.diabetes.R.id.iv_yesudoosb_zao);
        // Each lookup is checked before the cast, so a layout missing this id fails at once with a
        // message naming the field and handler, instead of with a later NullPointerException.
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131230911"
                    + "' for field 'iv_BrareniaSb_Zao' and method 'showZao' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout gives this id to a view that is not an
        // ImageView.
        target.iconMorning = (ImageView) view;
        // Each meal icon both fills a field and gets its own listener object built with the
        // fragment, so a tap reaches the fragment through that listener.
        view.setOnClickListener(new ZaoClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.iv_yesudoosb_wu);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131230912"
                    + "' for field 'iv_BrareniaSb_Wu' and method 'showWu' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iconNoon = (ImageView) view;
        view.setOnClickListener(new WuClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.iv_yesudoosb_wan);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131230913"
                    + "' for field 'iv_BrareniaSb_Wan' and method 'showWan' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iconEvening = (ImageView) view;
        view.setOnClickListener(new WanClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.iv_yesudoosb_jia);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131230914"
                    + "' for field 'iv_BrareniaSb_Jia' and method 'showJia' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iconSnack = (ImageView) view;
        view.setOnClickListener(new JiaClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.iv_yesudoosb_bu);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131230915"
                    + "' for field 'iv_BrareniaSb_Bu' and method 'showBu' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iconSupplement = (ImageView) view;
        view.setOnClickListener(new BuClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.ll_yesudoosb_recipe);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131233344"
                    + "' for field 'll_BrareniaSb_Recipe' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The recipe and sport containers are stored as LinearLayout fields and get no click
        // listener.
        target.recipeContainer = (LinearLayout) view;
        view = finder.findById(source, com.brarenia.diabetes.R.id.yueshi_sport);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231762"
                    + "' for field 'll_BrareniaDong_Dong' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sportContainer = (LinearLayout) view;
        view = finder.findById(source, com.brarenia.diabetes.R.id.go_rest);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231763"
                    + "' for method 'goToResturant' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The remaining buttons are not kept in fields. Only their listeners hold the fragment,
        // which is why reset has nothing to clear for them.
        view.setOnClickListener(new RestaurantClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.get_list);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231764"
                    + "' for method 'getFoodList' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new FoodListClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.tips);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231765"
                    + "' for method 'getTips' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new TipsClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.go_search);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231766"
                    + "' for method 'goToSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        // SearchClickListener forwards the tap to fragment.goToSearch, as TipsClickListener does
        // to getTips above.
        view.setOnClickListener(new SearchClickListener(target));
        view = finder.findById(source, com.brarenia.diabetes.R.id.get_guide);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231767"
                    + "' for method 'getGuide' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The guide and collection buttons use anonymous listeners that call the fragment method
        // directly instead of a named listener class.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.getGuide();
            }
        });
        view = finder.findById(source, com.brarenia.diabetes.R.id.go_collection);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '"
                    + "2131231768"
                    + "' for method 'getCollection' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.getCollection();
            }
        });
    }

    /**
     * Clears exactly the seven view fields that inject assigned, after the parent's reset, so the
     * fragment no longer keeps the old views alive. Listeners already set stay on their views.
     */
    public static void reset(MyBrareniaItemFragment target)
    {
        FakeActionBarFragment$$ViewInjector.reset(target);

        target.iconMorning = null;
        target.iconNoon = null;
        target.iconEvening = null;
        target.iconSnack = null;
        target.iconSupplement = null;
        target.recipeContainer = null;
        target.sportContainer = null;
    }
}
