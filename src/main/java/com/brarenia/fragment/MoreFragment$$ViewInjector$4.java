package com.brarenia.fragment;

import android.view.View;

final class MoreFragment$$ViewInjector$4
    implements android.view.View.OnClickListener
{

    private MoreFragment fragment;

    /**
     * Bound to eventTv; it opens EventTabFragment on the hosting fragment.
     */
    public final void onClick(View view)
    {
        fragment.showFragmentByClass(EventTabFragment.class);
    }

    MoreFragment$$ViewInjector$4(MoreFragment morefragment)
    {
        fragment = morefragment;
    }
}
