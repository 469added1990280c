/*
 * Declares, through annotations alone, a titled tab page whose four tabs each show one fragment
 * class, paired with the titles by position.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTitle(titleRes = R.string.healthcenter)
@FTab(titles = {"身体指标","风险评估","健康档案","悦糖指导"} , fragments = {BodyIndexFragment.class,RiskFragment.class,HealthDocumentFragment.class,BrareniaGuideFragment.class})
public class HealthCenterTabFragment extends TabFragment {

}
