package com.brarenia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brarenia.database.NewsLetter;

import java.util.List;

/**
 * Pager adapter with one thumbnail page per newsletter. Pages live in the child fragment manager
 * passed in.
 */
class MoreFragment$1$1 extends FragmentPagerAdapter
{

    private MoreFragment$1 handler;
    private List newsLetters;

    public int getCount()
    {
        return newsLetters.size();
    }

    /**
     * Each page carries only title and img_url as arguments, so the page can be rebuilt from its
     * arguments alone.
     */
    public Fragment getItem(int i)
    {
        NewsLetter newsletter = (NewsLetter)newsLetters.get(i);
        Bundle bundle = new Bundle();
        bundle.putString("title", newsletter.title);
        bundle.putString("img_url", newsletter.img_url);
        return Fragment.instantiate(handler.fragment.getActivity(), MoreFragment$EPaperThumbFragment.class.getName(), bundle);
    }

    MoreFragment$1$1(MoreFragment$1 responseHandler, FragmentManager fragmentmanager, List list1)
    {
        super(fragmentmanager);
        handler = responseHandler;
        newsLetters = list1;
    }
}
