/*
 * Declares, through annotations alone, a four-tab screen that pairs each tab title with a fragment
 * class, titled by the explore string resource.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = {"动态", "关注", "小组", "我的"}, fragments = {DynamicListAllFragment.class,
		DynamicListFriendsFragment.class, GroupListAllFragment.class,
		MyWeiBoFragment.class })
@FTitle(titleRes = R.string.explore)
public class CommunityTabFragment extends TabFragment {
}
