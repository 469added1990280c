/*
 * Builds the side-menu panel shown in MainActivity1's SlidingMenu. It wires click handling for the
 * fixed rows and for every child of the left_more_rows container, and it shows the user's name and
 * avatar from the app config. onActivityCreated relies on the @InjectView fields already being
 * set, and the host must be a MainActivity1, because onAttach, onActivityCreated and onClick all
 * cast getActivity() to it. onClick walks the main fragment down to the first tab's
 * HomePageFragment2, then either asks it to show a fragment class or starts an activity, and
 * finally closes the menu with showContent.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.activity.ChatListActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.UserDanganActivity;
import com.brarenia.activity.WeekWarnActivity;
import com.brarenia.bbs.activity.CreateGroupFragment;
import com.brarenia.consult.SearchConsultListActivity;
import com.brarenia.consult.UnReadConsultListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.RoundImageView;

@FLayout(layout = R.layout.left1)
@FTitle(titleRes = -1)
public class LeftFragment extends FakeActionBarFragment  implements View.OnClickListener{


    /**
     * Read from MainActivity1 in both onAttach and onActivityCreated. onClick calls showContent on
     * it after each navigation so the menu slides closed and the chosen content is visible.
     */
    private SlidingMenu slidingMenu;

    /**
     * Each injected row id must match a case in onClick's switch, because the fragment itself is
     * the listener for every row.
     */
    @InjectView(R.id.health)
    LinearLayout healthLayout;
    @InjectView(R.id.consult)
    LinearLayout consultLayout;
    @InjectView(R.id.seetting)
    LinearLayout settingLayout;
    /**
     * Filled asynchronously by ImageLoader in onActivityCreated.
     */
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

        // One shared listener serves all rows, and onClick tells them apart only by view id.
        healthLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        nutriLayout.setOnClickListener(this);
        communityLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        // rows for the screens that no other screen opens
        ViewGroup moreRows = (ViewGroup) getView().findViewById(R.id.left_more_rows);
        // Every direct child of left_more_rows gets this listener, so a row added there in the
        // layout works once onClick has a case for its id. The layout must contain left_more_rows
        // as a ViewGroup, or the cast or the loop throws.
        for (int i = 0; i < moreRows.getChildCount(); i++)
            moreRows.getChildAt(i).setOnClickListener(this);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        MainActivity1 activity = (MainActivity1) getActivity();

        // Reads the same activity field that onAttach already stored.
        slidingMenu =  activity.slidingMenu;

        nameText.setText(App.getAppConfig().getUsername());
        // startsWith is called directly, so getUserPic must not return null. The prefixes
        // "http:" and "https:" count as absolute; anything else gets serverHost prepended.
        // Example: "/img/a.jpg" becomes serverHost + "/img/a.jpg".
        String uri = App.getAppConfig().getUserPic();
        // relative avatar paths are resolved against the server host
        if (!uri.startsWith("http:") && !uri.startsWith("https:"))
            uri = NetEngine.serverHost + uri;
        // displayImage loads the URI off the main thread and sets it on avatarImage when ready.
        // ImageLoader.getInstance() must have been initialized with a configuration before this
        // call.
        ImageLoader.getInstance().displayImage(uri, avatarImage);

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        MainActivity1 activity1 = (MainActivity1) getActivity();
        slidingMenu = activity1.slidingMenu;

    }

    @Override
    public void onClick(View v) {

        // This chain runs before the switch for every click, whatever its id. A null or
        // differently typed main fragment, pager or tab therefore throws even for the cases that
        // only start an activity.
        MainActivity1 mainActivity = (MainActivity1) getActivity();

        // Both indexes are fixed at 0, so navigation always goes through getTab(0) and then
        // getFragment(0).
        int tabIndex=0;
        int fragmentIndex=0;

        // Each step is an unchecked cast, so the objects must really be these HomePage types, or
        // ClassCastException is thrown.
        HomePagePrimaryFragment dietPrimaryFragment = (HomePagePrimaryFragment)mainActivity.getMainFragment();
        HomePagePagerFragment dietPagerFragment = (HomePagePagerFragment)dietPrimaryFragment.getPagerFragment();
        HomePageTabFragment tabFragment = (HomePageTabFragment)dietPagerFragment.getTab(tabIndex);
        HomePageFragment2 homeFragment = (HomePageFragment2)tabFragment.getFragment(fragmentIndex);

        // showFragmentByClass cases swap the content inside homeFragment, while the Intent cases
        // open a separate screen. An id with no case does nothing, and the menu then stays open.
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
            case R.id.left_more:
                homeFragment.showFragmentByClass(MoreFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_explore:
                homeFragment.showFragmentByClass(ExploreFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_yueyou:
                homeFragment.showFragmentByClass(YueYouFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_yuedong:
                homeFragment.showFragmentByClass(YueDongFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_monitor:
                homeFragment.showFragmentByClass(MonitorFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_health_track:
                homeFragment.showFragmentByClass(HealthTrackFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_estimate:
                homeFragment.showFragmentByClass(EstimateFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_heart_rate:
                homeFragment.showFragmentByClass(HeartRateFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_customization:
                homeFragment.showFragmentByClass(CustomizationTabFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_my_brarenia:
                homeFragment.showFragmentByClass(MyBrareniaFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_my_sport_list:
                homeFragment.showFragmentByClass(MySportListFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_e_expert:
                homeFragment.showFragmentByClass(EExpertFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_share_weibo:
                homeFragment.showFragmentByClass(ShareWeiBoFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_create_group:
                homeFragment.showFragmentByClass(CreateGroupFragment.class);
                slidingMenu.showContent();
                break;
            // These cases leave homeFragment unchanged and start an activity. The menu is still
            // closed behind the new activity.
            case R.id.left_chat_list:
                startActivity(new Intent(getActivity(), ChatListActivity.class));
                slidingMenu.showContent();
                break;
            case R.id.left_search_consult:
                startActivity(new Intent(getActivity(), SearchConsultListActivity.class));
                slidingMenu.showContent();
                break;
            case R.id.left_unread_consult:
                startActivity(new Intent(getActivity(), UnReadConsultListActivity.class));
                slidingMenu.showContent();
                break;
            case R.id.left_week_warn:
                startActivity(new Intent(getActivity(), WeekWarnActivity.class));
                slidingMenu.showContent();
                break;
            case R.id.left_user_dangan:
                // The uid is sent as a string via String.valueOf. pic carries the raw getUserPic
                // value, without the serverHost prefix that onActivityCreated adds for the avatar.
                startActivity(new Intent(getActivity(), UserDanganActivity.class)
                        .putExtra("uid", String.valueOf(App.getAppConfig().getUid()))
                        .putExtra("pic", App.getAppConfig().getUserPic()));
                slidingMenu.showContent();
                break;
            case R.id.left_dietary_assess:
                homeFragment.showFragmentByClass(DietaryAssessFragment.class);
                slidingMenu.showContent();
                break;
            case R.id.left_heredity_assess:
                homeFragment.showFragmentByClass(HeredityAssessFragment.class);
                slidingMenu.showContent();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
