package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

/**
 * The recipes the user follows ("关注"), i.e. the favourite recipes list, as a single tab. Opened
 * from the food menu of MySchemeFragment.
 */
@FTab(titles = { "关注" }, fragments = { CollectFoodFragment.class })
@FTitle(titleRes = R.string.collect)
public class AttentionParentFragment extends TabFragment {
}
