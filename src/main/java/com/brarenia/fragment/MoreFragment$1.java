package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.NewsLetter;
import com.brarenia.engine.JsonParser;

import java.util.List;

import org.json.JSONException;

class MoreFragment$1 extends AsyncHttpResponseHandler
{

    final MoreFragment fragment;

    /**
     * Parses the "hot" list. An empty list leaves the pager without an adapter, and parse failures
     * are only logged.
     */
    public void onSuccess(String s)
    {
        super.onSuccess(s);
        try
        {
            List<NewsLetter> newsLetters = JsonParser.parseNewsLetters(s, "hot");
            if (newsLetters.size() == 0)
            {
                return;
            } else
            {
                fragment.viewPager.setAdapter(new MoreFragment$1$1(this, fragment.getChildFragmentManager(), newsLetters));
                // The adapter must be set before this call, because CirclePageIndicator throws if
                // the pager has no adapter.
                fragment.indicator.setViewPager(fragment.viewPager);
                return;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    MoreFragment$1(MoreFragment morefragment)
    {
        fragment = morefragment;
    }
}
