package com.brarenia.fragment;

import android.view.View;

final class MoreFragment$$ViewInjector$3
    implements android.view.View.OnClickListener
{

    private MoreFragment fragment;

    /**
     * Bound to mallTv; it opens MallFragment on the hosting fragment.
     */
    public final void onClick(View view)
    {
        fragment.showFragmentByClass(MallFragment.class);
    }

    MoreFragment$$ViewInjector$3(MoreFragment morefragment)
    {
        fragment = morefragment;
    }
}
