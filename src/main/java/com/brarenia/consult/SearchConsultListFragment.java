package com.brarenia.consult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that searches consultations by keyword and shows them in a pull-to-refresh list, 20
 * results per request.
 */
@FLayout(layout = R.layout.searchconsult)
@FTitle(titleRes = R.string.title_search_consult)
public class SearchConsultListFragment extends FakeActionBarFragment {

	XListView listView;

	View emptyView;

	View loadingView;

	TextView loadFailView;

	EditText keyNameEdit;

	public LayoutInflater inflater;
	/**
	 * Backing list for the adapter. Each response handler fills or replaces it before calling
	 * notifyDataSetChanged.
	 */
	List<Consultation> consultations;

	SearchConsultListFragment$ConsultionListAdapter adapter;
	DisplayImageOptions imageOptions;
	/**
	 * Set only by searchQuestion. Refresh, load-more and retry all reuse the last submitted
	 * keyword.
	 */
	String keyword;
	/**
	 * Id of the first item shown. It is sent with every request and reset to 0 on refresh.
	 */
	int firstConsultId = 0;
	/**
	 * One-based page number. Load-more increments it before the request, and a failed load rolls
	 * it back.
	 */
	int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Avatar options shared by every row the adapter binds.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.doctor)
				.showImageForEmptyUri(R.drawable.doctor)
				.showImageOnFail(R.drawable.doctor).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

		float density = getResources().getDisplayMetrics().density;
		inflater = getActivity().getLayoutInflater();
		consultations = new ArrayList<Consultation>();
		// The adapter reads consultations and inflater, so both must be set before it is created.
		adapter = new SearchConsultListFragment$ConsultionListAdapter(this);
		listView.setAdapter(adapter);

		// The list stays hidden until the first search returns at least one result.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new SearchConsultListFragment$1(this));
		emptyView.setVisibility(View.GONE);
		loadFailView.setOnClickListener(new SearchConsultListFragment$2(this));
		listView.setXListViewListener(new SearchConsultListFragment$3(this));
	}

	/**
	 * A keyword that is blank after trimming only shows a toast. No request is sent.
	 */
	public void searchQuestion(View v) {
		if (keyNameEdit.getText().toString().trim().equals("")) {
			MyToast.toast(getActivity(), "关键字不能为空", Toast.LENGTH_SHORT);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			consultations.clear();
			page = 1;
			firstConsultId = 0;
			listView.setEmptyView(emptyView);
			keyword = keyNameEdit.getText().toString().trim();
			fetchConsultations();
		}
	}

	/**
	 * Reads page, firstConsultId and keyword as they are now, so the retry button repeats the last
	 * request.
	 */
	final void fetchConsultations() {
		NetEngine.searchConsultation(20, page, firstConsultId, keyword,
				new SearchConsultListFragment$4(this));
	}
}
