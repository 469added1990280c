/*
 * Builds the event section entirely through annotations, with three tabs for latest, joined and my
 * published events. It also sets left and right menu entries that open search and event
 * publishing, and a title resource. The class body is empty, so all behavior comes from
 * TabFragment.
 */
package com.brarenia.fragment;

import com.brarenia.bbs.activity.SendEventFragment;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = {"最新", "我参与的","我发布的"}, fragments = {EventListLatestFragment.class, EventListJoinedFragment.class,EventListMineFragment.class})
@FMenu(menuIds = {0, 1}, titles = {"搜索", "发布活动"}, iconIds = {R.drawable.ic_menu_search, R.drawable.ic_menu_new}, positions = {Position.LEFT, Position.RIGHT}, fragments = {SearchEventFragment.class, SendEventFragment.class})
@FTitle(titleRes = R.string.title_event)
public class EventTabFragment extends TabFragment{

}
