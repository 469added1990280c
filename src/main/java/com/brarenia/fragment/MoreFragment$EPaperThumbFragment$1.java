package com.brarenia.fragment;

import android.view.View;

import com.brarenia.fakeactionbar.FakeActionBarFragment;

class MoreFragment$EPaperThumbFragment$1
    implements android.view.View.OnClickListener
{

    private MoreFragment$EPaperThumbFragment fragment;

    /**
     * The parent fragment must be a FakeActionBarFragment, or this cast throws ClassCastException.
     */
    public void onClick(View view)
    {
        ((FakeActionBarFragment)fragment.getParentFragment()).showFragmentByClass(EPaperFragment.class);
    }

    MoreFragment$EPaperThumbFragment$1(MoreFragment$EPaperThumbFragment thumbFragment)
    {
        fragment = thumbFragment;
    }
}
