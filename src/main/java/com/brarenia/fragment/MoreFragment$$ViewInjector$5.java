package com.brarenia.fragment;

import android.view.View;

final class MoreFragment$$ViewInjector$5
    implements android.view.View.OnClickListener
{

    private MoreFragment fragment;

    /**
     * Bound to settingsTv; it opens SettingsFragmnet on the hosting fragment.
     */
    public final void onClick(View view)
    {
        fragment.showFragmentByClass(SettingsFragmnet.class);
    }

    MoreFragment$$ViewInjector$5(MoreFragment morefragment)
    {
        fragment = morefragment;
    }
}
