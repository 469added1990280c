package com.brarenia.fragment;

import android.view.View;

final class MoreFragment$$ViewInjector$1
    implements android.view.View.OnClickListener
{

    private MoreFragment fragment;

    /**
     * Bound to the e-paper pager view; it opens EPaperFragment on the hosting fragment.
     */
    public final void onClick(View view)
    {
        fragment.showFragmentByClass(EPaperFragment.class);
    }

    MoreFragment$$ViewInjector$1(MoreFragment morefragment)
    {
        fragment = morefragment;
    }
}
