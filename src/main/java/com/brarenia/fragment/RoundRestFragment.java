/*
 * Declares a restaurant-list screen whose title and layout come from annotations. It holds the
 * injected list view plus public slots for restaurant items and an inflater. Its lifecycle
 * overrides only defer to BaseFragment, and loadData performs no work, so nothing here fills the
 * list.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.view.ScrollListView;

import java.util.List;

/**
 * @ClassName RoundRestFragment
 */
@FTitle(titleRes = R.string.rest_list)
@FLayout(layout = R.layout.resterant)
public class RoundRestFragment extends BaseFragment {
	ScrollListView restaurantList;//rest_list
    /**
     * Starts as null rather than an empty list, so any reader must check before iterating.
     */
    public List<BBSItem> restaurants=null;
	public LayoutInflater inflater = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void loadData() {
		
	}
}
