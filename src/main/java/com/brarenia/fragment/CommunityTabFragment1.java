/*
 * Declares, through annotations alone, the same four tabs and fragment classes as the explore
 * screen, but titled by the community string resource.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = {"动态", "关注", "小组", "我的"}, fragments = {DynamicListAllFragment.class,
		DynamicListFriendsFragment.class, GroupListAllFragment.class,
		MyWeiBoFragment.class })
@FTitle(titleRes = R.string.community)
public class CommunityTabFragment1 extends TabFragment {
}
