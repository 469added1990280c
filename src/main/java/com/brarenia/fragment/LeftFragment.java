package com.brarenia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.RoundImageView;

/**
 * Layout left1 must contain every view bound below; the injector throws IllegalStateException for
 * any that is missing.
 */
@FLayout(layout = R.layout.left1)
@FTitle(titleRes = -1)
public class LeftFragment extends FakeActionBarFragment  implements View.OnClickListener{


    private SlidingMenu slidingMenu;

    @InjectView(R.id.health)
    LinearLayout healthLayout;
    @InjectView(R.id.consult)
    LinearLayout consultLayout;
    @InjectView(R.id.seetting)
    LinearLayout settingLayout;
    @InjectView(R.id.person_img)
    RoundImageView avatarImage;
    @InjectView(R.id.person_name)
    TextView nameText;
    @InjectView(R.id.mall)
    LinearLayout mallLayout;
    @InjectView(R.id.commity)
    LinearLayout communityLayout;
    @InjectView(R.id.nutri)
    LinearLayout nutriLayout;
    @InjectView(R.id.collect)
    LinearLayout collectLayout;


    @Override
    public void onActivityCreated(Bundle bundle) {

        super.onActivityCreated(bundle);

        Log.i("aaa", "left--created");

        healthLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        nutriLayout.setOnClickListener(this);
        communityLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        // The host activity must be a MainActivity1; any other host throws ClassCastException
        // here.
        MainActivity1 activity = (MainActivity1) getActivity();

        // onAttach already set this field; this read replaces it with the value the activity holds
        // now.
        slidingMenu =  activity.slidingMenu;

        nameText.setText(App.getAppConfig().getUsername());
        // startsWith is called directly, so getUserPic must not return null. Only the prefix
        // "http:" counts as absolute; anything else, including "https:", gets serverHost
        // prepended. Example: "/img/a.jpg" becomes serverHost + "/img/a.jpg".
        String uri = App.getAppConfig().getUserPic();
        // relative avatar paths are resolved against the server host
        if (!uri.startsWith("http:"))
            uri = NetEngine.serverHost + uri;
        ImageLoader.getInstance().displayImage(uri, avatarImage);

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // After super.onAttach, getActivity() returns the attaching activity; a host other than
        // MainActivity1 throws ClassCastException.
        MainActivity1 activity1 = (MainActivity1) getActivity();
        slidingMenu = activity1.slidingMenu;

    }

    @Override
    public void onClick(View v) {

        MainActivity1 mainActivity = (MainActivity1) getActivity();

        // Both indices are fixed at 0, so every row targets the first tab and that tab's first
        // fragment.
        int tabIndex=0;
        int fragmentIndex=0;

        // Each step of this chain is cast; a main, pager, tab or child fragment of another type
        // throws ClassCastException. The lookup runs before the switch, even for ids with no case.
        HomePagePrimaryFragment dietPrimaryFragment = (HomePagePrimaryFragment)mainActivity.getMainFragment();
        HomePagePagerFragment dietPagerFragment = (HomePagePagerFragment)dietPrimaryFragment.getPagerFragment();
        HomePageTabFragment tabFragment = (HomePageTabFragment)dietPagerFragment.getTab(tabIndex);
        HomePageFragment2 homeFragment = (HomePageFragment2)tabFragment.getFragment(fragmentIndex);

        // Ids without a case do nothing after the lookup, and c() is not called for them.
        switch (v.getId()) {
            case R.id.health:
                homeFragment.showFragmentByClass(HealthCenterTabFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.consult:
                homeFragment.showFragmentByClass(ExpertsTabFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.seetting:
                homeFragment.showFragmentByClass(SettingsFragmnet.class);
                slidingMenu.showContent();
                break;
            case R.id.mall:
                homeFragment.showFragmentByClass(MallFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.commity:
                homeFragment.showFragmentByClass(CommunityTabFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.nutri:
                homeFragment.showFragmentByClass(NutrisionTabFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.collect:
                homeFragment.showFragmentByClass(CollectTabFragment.class);
                slidingMenu.showContent();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
