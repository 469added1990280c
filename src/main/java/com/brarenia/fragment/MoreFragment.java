/*
 * Shows a pager of newsletter thumbnails and opens other screens from the views wired in
 * MoreFragment$$ViewInjector. initViews starts a network request. Its handler parses the reply,
 * gives the pager a FragmentPagerAdapter of EPaperThumbFragment pages and attaches the indicator.
 * Each page receives its title and image URL as fragment arguments and loads the image with
 * Picasso. Tapping a page asks the parent fragment to open EPaperFragment. The handler reads
 * viewPager and indicator, so the injector must have filled them before the reply arrives.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import com.brarenia.database.NewsLetter;
import java.util.List;
import android.view.View;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;
import org.json.JSONException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.squareup.picasso.Picasso;

@FLayout(layout = R.layout.fragment_more)
@FTitle(titleRes = R.string.more)
public class MoreFragment extends FakeActionBarFragment {

    /**
     * Both fields are set by the generated injector and nulled by its reset; nothing in this class
     * assigns them.
     */
    ViewPager viewPager;
    CirclePageIndicator indicator;

    @Override
    protected final void initViews() {
        // Load the newsletters shown as thumbnails in the e-paper pager
        NetEngine.getNewsLetter("", 1, 2, 0, new NewsLetterResponseHandler(this));
    }

    /**
     * A static nested class, so it reaches MoreFragment only through the fragment field passed to
     * its constructor.
     */
    static class NewsLetterResponseHandler extends AsyncHttpResponseHandler
    {

        final MoreFragment fragment;

        /**
         * The reply body is parsed with the "hot" key. An empty list returns early and leaves the
         * pager without an adapter. A JSONException is only printed, which leaves the pager the
         * same way.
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
                    // Pages go into the child fragment manager. This is why getParentFragment() on
                    // a thumbnail returns this MoreFragment.
                    fragment.viewPager.setAdapter(new NewsLetterPagerAdapter(this, fragment.getChildFragmentManager(), newsLetters));
                    // The indicator is bound only after the adapter is set, so it sees the page
                    // count.
                    fragment.indicator.setViewPager(fragment.viewPager);
                    return;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        NewsLetterResponseHandler(MoreFragment morefragment)
        {
            fragment = morefragment;
        }

        static class NewsLetterPagerAdapter extends FragmentPagerAdapter
        {

            private NewsLetterResponseHandler handler;
            /**
             * A raw List that holds NewsLetter objects; getItem casts each element back.
             */
            private List newsLetters;

            public int getCount()
            {
                return newsLetters.size();
            }

            /**
             * FragmentPagerAdapter calls this only for positions with no existing page fragment.
             * With three newsletters, getCount returns 3 and positions 0 to 2 each map to the
             * newsletter at that index.
             */
            public Fragment getItem(int i)
            {
                NewsLetter newsletter = (NewsLetter)newsLetters.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("title", newsletter.title);
                bundle.putString("img_url", newsletter.img_url);
                // Fragment.instantiate builds the page through its public no-argument constructor
                // and attaches the bundle as its arguments.
                return Fragment.instantiate(handler.fragment.getActivity(), EPaperThumbFragment.class.getName(), bundle);
            }

            NewsLetterPagerAdapter(NewsLetterResponseHandler responseHandler, FragmentManager fragmentmanager, List list1)
            {
                super(fragmentmanager);
                handler = responseHandler;
                newsLetters = list1;
            }
        }
    }

    public static class EPaperThumbFragment extends Fragment
    {

        private String imageUrl;
        ImageView thumbImage;
        TextView titleView;
        private String title;

        /**
         * Without arguments, title and imageUrl stay null.
         */
        public void onCreate(Bundle bundle)
        {
            super.onCreate(bundle);
            if (getArguments() != null)
            {
                title = getArguments().getString("title");
                imageUrl = getArguments().getString("img_url");
            }
        }

        public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
        {
            View view = layoutinflater.inflate(R.layout.epaper_thumb_fragment, viewgroup, false);
            // Injection must come before the next two lines, which dereference thumbImage and
            // titleView.
            ButterKnife.inject(this, view);
            Picasso.with(getActivity()).load(imageUrl).into(thumbImage);
            titleView.setText(title);
            view.setOnClickListener(new ThumbClickListener(this));
            return view;
        }

        /**
         * Fragment.instantiate and the framework's re-creation of fragments both need this public
         * no-argument constructor.
         */
        public EPaperThumbFragment()
        {
        }

        static class ThumbClickListener
            implements android.view.View.OnClickListener
        {

            private EPaperThumbFragment fragment;

            /**
             * The cast relies on the page being hosted in a FakeActionBarFragment's child manager,
             * which MoreFragment provides. Every thumbnail opens EPaperFragment whatever its
             * newsletter.
             */
            public void onClick(View view)
            {
                ((FakeActionBarFragment)fragment.getParentFragment()).showFragmentByClass(EPaperFragment.class);
            }

            ThumbClickListener(EPaperThumbFragment thumbFragment)
            {
                fragment = thumbFragment;
            }
        }
    }
}
