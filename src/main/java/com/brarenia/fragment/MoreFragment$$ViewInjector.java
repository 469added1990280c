/*
 * Binds MoreFragment's views once its layout exists. The parent injector runs first, then six
 * views are looked up by resource id in a fixed order: the pager, the indicator and four text
 * views. Only the pager and indicator are stored in fields. Click listeners go on the pager and
 * the four text views, and each one calls showFragmentByClass with a fixed fragment class. The
 * first missing view throws IllegalStateException, and no view after it is bound. reset clears
 * only the two stored fields; it removes no listeners.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.viewpagerindicator.CirclePageIndicator;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class MoreFragment$$ViewInjector
{

    /**
     * obj is the root that finder searches, and morefragment receives the results; the same finder
     * and root are passed to the parent injector so inherited views come from the same layout.
     */
    public static void inject(Finder finder, MoreFragment morefragment, Object obj)
    {
        // Inherited bindings are done before any lookup here, so they stay set even if a view
        // further down is missing and this method throws.
        FakeActionBarFragment$$ViewInjector.inject(finder, morefragment, obj);
        View view = finder.findById(obj, R.id.ePaperVp);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131231748' for field 'mEPaperVp' and method 'startPaper' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The pager gets both a field and a click listener, so tapping the pager view opens
        // EPaperFragment, the same target the thumbnails use.
        morefragment.viewPager = (ViewPager)view;
        view.setOnClickListener(new EPaperClickListener(morefragment));
        view = finder.findById(obj, R.id.ePaperIndicator);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131231749' for field 'mEPaperIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        morefragment.indicator = (CirclePageIndicator)view;
        // From here on, views are only wired to listeners and never stored, so reset has nothing
        // to clear for them.
        view = finder.findById(obj, R.id.brareniaSportTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131231751' for method 'startSport' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            view.setOnClickListener(new SportClickListener(morefragment));
            view = finder.findById(obj, R.id.mallTv);
            if (view == null)
            {
                throw new IllegalStateException("Required view with id '2131231752' for method 'startMall' was not found. If this view is optional add '@Optional' annotation.");
            } else
            {
                view.setOnClickListener(new MallClickListener(morefragment));
                view = finder.findById(obj, R.id.eventTv);
                if (view == null)
                {
                    throw new IllegalStateException("Required view with id '2131231750' for method 'startEvents' was not found. If this view is optional add '@Optional' annotation.");
                } else
                {
                    view.setOnClickListener(new EventsClickListener(morefragment));
                    view = finder.findById(obj, R.id.settingsTv);
                    if (view == null)
                    {
                        throw new IllegalStateException("Required view with id '2131231753' for method 'startSettings' was not found. If this view is optional add '@Optional' annotation.");
                    } else
                    {
                        view.setOnClickListener(new SettingsClickListener(morefragment));
                        // Reached only when all six lookups succeeded.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Runs the parent reset first, then nulls the pager and indicator references; listeners
     * attached by inject stay on their views.
     */
    public static void reset(MoreFragment morefragment)
    {
        FakeActionBarFragment$$ViewInjector.reset(morefragment);
        morefragment.viewPager = null;
        morefragment.indicator = null;
    }

    /**
     * Each listener class keeps the fragment given at injection and forwards every click to
     * showFragmentByClass with one fixed class, ignoring which view was clicked.
     */
    static final class EPaperClickListener
        implements android.view.View.OnClickListener
    {

        private MoreFragment fragment;

        public final void onClick(View view)
        {
            fragment.showFragmentByClass(EPaperFragment.class);
        }

        EPaperClickListener(MoreFragment morefragment)
        {
            fragment = morefragment;
        }
    }

    /**
     * Bound to brareniaSportTv by inject.
     */
    static final class SportClickListener
        implements android.view.View.OnClickListener
    {

        private MoreFragment fragment;

        /**
         * Bound to brareniaSportTv; it opens BrareniaSportFragment on the hosting fragment.
         */
        public final void onClick(View view)
        {
            fragment.showFragmentByClass(BrareniaSportFragment.class);
        }

        SportClickListener(MoreFragment morefragment)
        {
            fragment = morefragment;
        }
    }

    /**
     * Bound to mallTv; opens MallFragment.
     */
    static final class MallClickListener
        implements android.view.View.OnClickListener
    {

        private MoreFragment fragment;

        public final void onClick(View view)
        {
            fragment.showFragmentByClass(MallFragment.class);
        }

        MallClickListener(MoreFragment morefragment)
        {
            fragment = morefragment;
        }
    }

    /**
     * Bound to eventTv; opens EventTabFragment rather than a class named after the view.
     */
    static final class EventsClickListener
        implements android.view.View.OnClickListener
    {

        private MoreFragment fragment;

        public final void onClick(View view)
        {
            fragment.showFragmentByClass(EventTabFragment.class);
        }

        EventsClickListener(MoreFragment morefragment)
        {
            fragment = morefragment;
        }
    }

    /**
     * Bound to settingsTv, the last view inject looks up.
     */
    static final class SettingsClickListener
        implements android.view.View.OnClickListener
    {

        private MoreFragment fragment;

        public final void onClick(View view)
        {
            fragment.showFragmentByClass(SettingsFragmnet.class);
        }

        SettingsClickListener(MoreFragment morefragment)
        {
            fragment = morefragment;
        }
    }
}
