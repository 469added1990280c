/*
 * Shows a paged list of online consultations in an XListView. onActivityCreated builds the image
 * options, an empty list, the adapter hookup and the item click listener, then requests the first
 * page through loadData. The response handlers in this package write into the package-visible
 * fields here (consultations, lastId, page, adapter, and the list and status views), and the
 * adapter reads them back. page and lastId form the paging cursor that the initial, retry, refresh
 * and load-more requests all share.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.activity.MainActivity1;
import com.brarenia.consult.Consultation;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊列表fragment;
 */
@FLayout(layout=R.layout.consult_list)
public class ConsultListFragment extends FakeActionBarFragment {
	public MainActivity1 activity;
	XListView xListView;
	View emptyView;
	View loadingView;
	TextView load_fail;

	public LayoutInflater inflater;
	/**
	 * Id of the first item in the list. 0 means no data has been loaded yet, and the handlers use
	 * this to decide whether to read or write the cached response.
	 */
	int lastId = 0;
	int page = 1;
	SharedPreferences preferences = null;
	private Context context;
	List<Consultation> consultations;
	ConsultionListAdapter adapter;
	DisplayImageOptions imageOptions;

	public ConsultListFragment() {
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1) getActivity();
		// The private "consult" preferences hold the last non-empty first-page response under the
		// key "data", which serves as a fallback when a load returns nothing usable.
		preferences = activity.getSharedPreferences("consult", Context.MODE_PRIVATE);
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_pic_zhuanjia)
		.showImageForEmptyUri(R.drawable.default_pic_zhuanjia)
		.showImageOnFail(R.drawable.default_pic_zhuanjia)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		float density = getResources().getDisplayMetrics().density;
		inflater = activity.getLayoutInflater();
		consultations = new ArrayList<>();
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new ConsultItemClickListener(this));
		loadData();
		context = getActivity();
		context.getSharedPreferences("conTabFragment", Context.MODE_PRIVATE);
	}

	@Override
	protected final void initViews() {
		adapter = new ConsultionListAdapter(this);
		xListView.setEmptyView(emptyView);
		load_fail.setOnClickListener(new RetryClickListener(this));
		xListView.setXListViewListener(new PullListener(this));
	}

	final void loadData() {
		NetEngine.getConsultationOnline(20, page, lastId,new InitialLoadHandler(this));
	}
}
