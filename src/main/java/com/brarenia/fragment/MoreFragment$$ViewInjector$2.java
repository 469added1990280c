package com.brarenia.fragment;

import android.view.View;

final class MoreFragment$$ViewInjector$2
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

    MoreFragment$$ViewInjector$2(MoreFragment morefragment)
    {
        fragment = morefragment;
    }
}
