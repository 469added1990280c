package com.brarenia.consult;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;
import com.brarenia.util.MyToast;

import java.util.List;

import org.json.JSONException;

/**
 * Handles one page request. Mode 0 replaces the list and mode 1 appends to it.
 */
class MyConsultionFragment$3 extends AsyncHttpResponseHandler {
		private MyConsultionFragment fragment;
		// 0表示refresh ，1表示load more
		private int mode;
		MyConsultionFragment$3(MyConsultionFragment fragment, int mode) {
			this.fragment = fragment;
			this.mode = mode;
		}

		@Override
		public void onFinish() {
			// Callbacks can arrive after the fragment is detached, so view calls are skipped then.
			if (fragment.getActivity() != null) {
				fragment.xListView.stopRefresh();
				fragment.xListView.stopLoadMore();
			}
		}

		@Override
		public void onStart() {
			// 刷新在第一条出错时用
			if (fragment.getActivity() != null && mode == 0) {
				// Saves the cursor and resets it; the refresh itself was sent without one.
				fragment.savedLastId = fragment.lastId;
				fragment.savedLastChanged = fragment.lastChanged;
				fragment.lastId = 0;
				fragment.lastChanged = 0;
			}
		}

		@Override
		public void onSuccess(String response) {
			FragmentActivity activity = fragment.getActivity();
			try {
				if(activity != null){
					List<Consultation> cons = JsonParser.parseConsultations(response);
					if(mode == 0){
						//refresh
						if(cons.size() == 0){
							MyToast.toast(fragment.getActivity(), "无内容", Toast.LENGTH_LONG);
							fragment.lastId = fragment.savedLastId;
							fragment.lastChanged = fragment.savedLastChanged;
						}else if(fragment.consultations.size() != 0 && ((fragment.type == 0 && cons.get(0).id == fragment.consultations.get(0).id) || (fragment.type == 1 && cons
									.get(0).changed == fragment.consultations.get(0).changed))) {
							//无更新
							MyToast.toast(fragment.getActivity(), "无更新", Toast.LENGTH_LONG);
							// Nothing new arrived, so the cursor saved in onStart is restored and
							// load more continues where it was instead of from 0.
							fragment.lastId = fragment.savedLastId;
							fragment.lastChanged = fragment.savedLastChanged;
						}else{
							// A changed first row replaces the whole list. Rows are compared by id
							// for type 0 and by changed for type 1.
							MyConsultionFragment.updatePullLoadEnable(fragment, cons.size());

							// The last row becomes the cursor for the next load more.
							if (fragment.type == 0) {
								fragment.lastId = cons.get(cons.size() - 1).id;
							} else if (fragment.type == 1) {
								fragment.lastChanged = cons.get(cons.size() - 1).changed;
							}
							
							fragment.consultations.clear();
							fragment.consultations.addAll(cons);
							fragment.adapter.notifyDataSetChanged();
						}
						// The refresh time is stamped even when there was nothing new.
						fragment.xListView.setRefreshTime(System.currentTimeMillis());
					}else if(mode == 1){
						//load more
						MyConsultionFragment.updatePullLoadEnable(fragment, cons.size());
						// An empty page leaves the cursor and the list untouched.
						if (cons.size() != 0) {
							if (fragment.type == 0) {
								fragment.lastId = cons.get(cons.size() - 1).id;
							} else if (fragment.type == 1) {
								fragment.lastChanged = cons.get(cons.size() - 1).changed;
							}
							fragment.consultations.addAll(cons);
							fragment.adapter.notifyDataSetChanged();
						} else {
							MyToast.toast(fragment.getActivity(), "没有更多了", Toast.LENGTH_LONG);
						}
					}
				}
			} catch (JSONException e) {
				// A parse failure is only logged and the list is left unchanged.
				e.printStackTrace();
				if (mode == 0) {
					fragment.lastId = fragment.savedLastId;
					fragment.lastChanged = fragment.savedLastChanged;
				}
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			if (mode == 0) {
				fragment.lastId = fragment.savedLastId;
				fragment.lastChanged = fragment.savedLastChanged;
			}
		}
	}
