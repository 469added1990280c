/*
 * Binds the thumbnail page's image view and title view, looking up the image first and then the
 * title, and throws IllegalStateException for the first one missing. reset nulls both fields.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class MoreFragment$EPaperThumbFragment$$ViewInjector
{

    /**
     * ButterKnife.inject(this, view) in EPaperThumbFragment.onCreateView reaches this method
     * through ButterKnife's class-name convention, passing the inflated layout as obj.
     */
    public static void inject(Finder finder, MoreFragment.EPaperThumbFragment epaperthumbfragment, Object obj)
    {
        View view = finder.findById(obj, R.id.imageIv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131231489' for field 'imageIv' was not found. If this view is optional add '@Optional' annotation.");
        }
        epaperthumbfragment.thumbImage = (ImageView)view;
        view = finder.findById(obj, R.id.titleTv);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131230903' for field 'titleTv' was not found. If this view is optional add '@Optional' annotation.");
        } else
        {
            // Both fields are set only when both views exist; a missing title leaves thumbImage
            // already assigned.
            epaperthumbfragment.titleView = (TextView)view;
            return;
        }
    }

    /**
     * Nulls only the field references; an image load started in onCreateView is not cancelled
     * here.
     */
    public static void reset(MoreFragment.EPaperThumbFragment epaperthumbfragment)
    {
        epaperthumbfragment.thumbImage = null;
        epaperthumbfragment.titleView = null;
    }
}
