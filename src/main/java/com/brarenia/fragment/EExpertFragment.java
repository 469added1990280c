/*
 * Shows a list of wiki-style entries fetched from the network, with a loading image animated while
 * the request runs. onActivityCreated builds the list, the adapter and the animation, then starts
 * the first load. ExpertLoadHandler fills baikeList and refreshes the adapter,
 * ExpertItemClickListener opens the tapped entry, and the loading label's injected listener
 * reloads through refreshNow.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.Baike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.util.ArrayList;
import java.util.List;

@FTitle(titleRes = R.string.e_expert)
@FLayout(layout = R.layout.e_expert)
public class EExpertFragment extends FakeActionBarFragment {

	public MainActivity1 activity;

	ListView listView;
	
	/**
	 * The adapter is backed by this same list object, so adding to it and then calling
	 * notifyDataSetChanged updates the ListView, and list positions index it directly.
	 */
	List<Baike>baikeList;
	ArrayAdapter<Baike> adapter;
	ImageView loadingImage;

	TextView loadingText;

	AnimationDrawable loadingAnimation = null;

	SharedPreferences prefs = null;

	public void refreshNow(View view) {

		loadingText.setVisibility(View.GONE);
		try {
			loadData();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1) getActivity();
		prefs = activity.getSharedPreferences("baike", Context.MODE_PRIVATE);
		baikeList=new ArrayList<>();
		// This must be assigned before loadData runs, because the load handler's onStart and
		// onFinish call start and stop on it.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		adapter = new ArrayAdapter<Baike>(activity, R.layout.baike_item, R.id.tv_baike_title,baikeList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExpertItemClickListener(this));
		
		try {
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadData() {
	
		NetEngine.getBaikePath(null, new ExpertLoadHandler(this));
				
	}
	
}
