/*
 * Lists the signed-in user's consultations in an XListView with pull-to-refresh and
 * pull-to-load-more, paging either by item id (type 0) or by changed time (type 1). A pull calls
 * loadConsultations with a mode, and a fresh ConsultationsResponseHandler carries that mode
 * through the request's callbacks. A refresh sends a zero cursor and, if it brings new data,
 * replaces the list. A load more sends the last cursor and appends. The handler saves the cursor
 * when a refresh starts and puts it back when the refresh is empty, unchanged, unparseable or
 * fails. The adapter and the click listener read the same consultations list the handler fills.
 */
package com.brarenia.consult;

import android.os.Bundle;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import java.io.Serializable;
import com.brarenia.view.XListView.IXListViewListener;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;
import com.brarenia.util.MyToast;
import org.json.JSONException;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户我的咨询的fragment
 */
@FLayout(layout = R.layout.myconsultion)
public class MyConsultionFragment extends FakeActionBarFragment {
    /**
     * Set by the view injector before onActivityCreated uses it, and set back to null by its
     * reset.
     */
    XListView xListView;

    // 刷新时保存的分页位置，无更新时恢复
    int savedLastId;
    /**
     * Written in onStart of a refresh and read back only by that refresh's handler callbacks.
     */
    long savedLastChanged;

    /**
     * One list instance created in onActivityCreated and shared with the adapter, the click
     * listener and every response handler; it is only cleared and refilled, never replaced.
     */
    List<Consultation> consultations;
    MyConsultionAdapter adapter;

    // type 为0时按id分页，为1时按changed分页
    int type;
    /**
     * Sent as-is with every request, next to the page size of 10.
     */
    int page = 1;
    /**
     * Cursor for type 0: the id of the last loaded item, or 0 when no cursor is held.
     */
    int lastId = 0;
    /**
     * Cursor for type 1: the changed value of the last loaded item, or 0 when no cursor is held.
     */
    long lastChanged = 0;

    // mode 0表示refresh，1表示load more
    static void loadConsultations(MyConsultionFragment fragment, int mode) {
        // Each request gets its own handler so its mode cannot mix with a pull that starts while
        // another is still running.
        ConsultationsResponseHandler handler = new ConsultationsResponseHandler(fragment, mode);
        if (fragment.type == 0) {
            // A refresh always asks from the start with cursor 0; a load more continues after the
            // last item, e.g. with lastId 57 it sends 57.
            NetEngine.getConsultationMyPath(fragment.appConfig.getUid(), 10, fragment.page, mode == 0 ? 0 : fragment.lastId, handler);
        } else if (fragment.type == 1) {
            NetEngine.getConsultationMyAnswer(fragment.appConfig.getUid(), 10, fragment.page, mode == 0 ? 0 : fragment.lastChanged, handler);
        }
    }

    /**
     * 10 matches the page size requested, so a short page is taken as the last one: 7 items turn
     * loading off, exactly 10 leave it on, and the next load more then finds out whether anything
     * remains.
     */
    static void updatePullLoadEnable(MyConsultionFragment fragment, int count) {
        if (count < 10) {
            fragment.xListView.setPullLoadEnable(false);
        } else {
            fragment.xListView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing extra defaults to 0, paging by id.
        type = getActivity().getIntent().getIntExtra("type", 0);
        consultations = new ArrayList<Consultation>();
        adapter = new MyConsultionAdapter(this);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new ConsultationItemClickListener(this));
        xListView.setXListViewListener(new RefreshLoadMoreListener(this));
        // Load more stays off until a refresh brings a full page of 10 and updatePullLoadEnable
        // turns it on.
        xListView.setRefreshOnStart(true);
        xListView.setPullLoadEnable(false);
    }

    /**
     * Opens the tapped consultation in ConsultationActicity, passing the whole Consultation object
     * as a Serializable extra.
     */
    static class ConsultationItemClickListener implements AdapterView.OnItemClickListener {
    		private MyConsultionFragment fragment;
    		ConsultationItemClickListener(MyConsultionFragment fragment) {
    			this.fragment = fragment;
    		}
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int index, long position) {
    			// The long argument is the adapter's item id, which getItemId makes equal to the
    			// index in consultations; -1 and size() are skipped so get() only sees an index
    			// inside the list.
    			if (position != -1 && position != fragment.consultations.size()) {
    			    Intent intent = new Intent(fragment.getActivity(), ConsultationActicity.class);
    			    intent.putExtra("type", 0);
    			    intent.putExtra("data", (Serializable) fragment.consultations.get((int)position));
    				fragment.startActivity(intent);
    				// Slide animation for the new screen, the reverse of the one
    				// NewConsultionActivity uses when it closes.
    				fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
    			}
    		}
    	}

    /**
     * Pull down maps to mode 0 (refresh) and pull up to mode 1 (load more).
     */
    static class RefreshLoadMoreListener implements IXListViewListener {
    	private MyConsultionFragment fragment;
    	RefreshLoadMoreListener(MyConsultionFragment fragment) {
    		this.fragment = fragment;
    	}
    	@Override
    	public void onLoadMore() {
    		MyConsultionFragment.loadConsultations(fragment, 1);
    	}

    	@Override
    	public void onRefresh() {
    		MyConsultionFragment.loadConsultations(fragment, 0);
    	}
    }

    /**
     * Callbacks for one request; all of them read and write the fragment's cursor fields directly.
     */
    static class ConsultationsResponseHandler extends AsyncHttpResponseHandler {
    		private MyConsultionFragment fragment;
    		// 0表示refresh ，1表示load more
    		private int mode;
    		ConsultationsResponseHandler(MyConsultionFragment fragment, int mode) {
    			this.fragment = fragment;
    			this.mode = mode;
    		}

    		@Override
    		public void onFinish() {
    			// A null activity means the fragment is no longer attached, so the list view is
    			// left alone.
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
    				// Zeroing keeps the two cursors in step with the zero cursor the refresh
    				// request sent.
    				fragment.lastId = 0;
    				fragment.lastChanged = 0;
    			}
    		}

    		@Override
    		public void onSuccess(String response) {
    			// Read once; when it is null the response is dropped and the cursor saved by
    			// onStart is not restored.
    			FragmentActivity activity = fragment.getActivity();
    			try {
    				if(activity != null){
    					List<Consultation> cons = JsonParser.parseConsultations(response);
    					if(mode == 0){
    						//refresh
    						if(cons.size() == 0){
    							// An empty refresh keeps the current list on screen and returns
    							// the cursor to where it was.
    							MyToast.toast(fragment.getActivity(), "无内容", Toast.LENGTH_LONG);
    							fragment.lastId = fragment.savedLastId;
    							fragment.lastChanged = fragment.savedLastChanged;
    						}else if(fragment.consultations.size() != 0 && ((fragment.type == 0 && cons.get(0).id == fragment.consultations.get(0).id) || (fragment.type == 1 && cons
    									.get(0).changed == fragment.consultations.get(0).changed))) {
    							//无更新
    							MyToast.toast(fragment.getActivity(), "无更新", Toast.LENGTH_LONG);
    							// An update is detected only by the first item: same id for type
    							// 0, same changed for type 1. E.g. if the list starts with id 42
    							// and the refresh's first item is 42, both the list and the cursor
    							// stay unchanged.
    							fragment.lastId = fragment.savedLastId;
    							fragment.lastChanged = fragment.savedLastChanged;
    						}else{
    							// New first page: the cursor becomes its last item, e.g. 10 items
    							// ending in id 31 give lastId 31 and turn loading on.
    							MyConsultionFragment.updatePullLoadEnable(fragment, cons.size());

    							if (fragment.type == 0) {
    								fragment.lastId = cons.get(cons.size() - 1).id;
    							} else if (fragment.type == 1) {
    								fragment.lastChanged = cons.get(cons.size() - 1).changed;
    							}

    							// Clear and addAll keep the same list instance, so the adapter
    							// sees the new rows after the notify.
    							fragment.consultations.clear();
    							fragment.consultations.addAll(cons);
    							fragment.adapter.notifyDataSetChanged();
    						}
    						// Reached for all three refresh outcomes, but skipped when parsing
    						// throws.
    						fragment.xListView.setRefreshTime(System.currentTimeMillis());
    					}else if(mode == 1){
    						//load more
    						MyConsultionFragment.updatePullLoadEnable(fragment, cons.size());
    						// A non-empty page is appended and moves the cursor to its last item;
    						// an empty one only shows a toast and keeps the cursor, and loading
    						// was already turned off above because 0 is less than 10.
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
    				e.printStackTrace();
    				// Only a refresh has a saved cursor to restore; a load more advances its
    				// cursor only after a successful parse, so it needs nothing here.
    				if (mode == 0) {
    					fragment.lastId = fragment.savedLastId;
    					fragment.lastChanged = fragment.savedLastChanged;
    				}
    			}
    		}

    		@Override
    		public void onFailure(Throwable error, String content) {
    			// Same restore as a parse failure; a failed load more keeps its cursor, so the
    			// next pull asks for the same page again.
    			super.onFailure(error, content);
    			if (mode == 0) {
    				fragment.lastId = fragment.savedLastId;
    				fragment.lastChanged = fragment.savedLastChanged;
    			}
    		}
    	}

    /**
     * Rows come straight from the fragment's list: getItem returns null, and getItemId returns the
     * position, which the click listener uses as the index.
     */
    static class MyConsultionAdapter extends BaseAdapter {
    		private MyConsultionFragment fragment ;
    		MyConsultionAdapter(MyConsultionFragment fragment) {
    			this.fragment = fragment;
    		}
    		@Override
    		public int getCount() {
    			return fragment.consultations.size();
    		}
    		@Override
    		public Object getItem(int position) {
    			return null;
    		}
    		@Override
    		public long getItemId(int position) {
    			return position;
    		}
    		@Override
    		public View getView(int position, View convertView, ViewGroup parent) {
    			ViewHolder holder = null;
    			// A new row is inflated once and its child views cached in a ViewHolder kept in
    			// the tag; recycled rows reuse those lookups.
    			if(convertView == null){
    				convertView = View.inflate(fragment.getActivity(), R.layout.myconsult_item, null);
    				holder = new ViewHolder();
    				holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
    				holder.stateLayout = (LinearLayout) convertView.findViewById(R.id.consultation_state_View);
    				convertView.findViewById(R.id.iv_reply_doctor_head);
    				holder.description = (TextView) convertView.findViewById(R.id.tv_description);
    				convertView.findViewById(R.id.tv_expert_answer);
    				holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
    				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
    				convertView.setTag(holder);
    			}else{
    				holder = (ViewHolder) convertView.getTag();
    			}
    			holder.description.setText(fragment.consultations.get(position).description);
    			// created is passed as milliseconds and shown relative to now, e.g. "5 minutes
    			// ago".
    			holder.timeText.setText(DateUtils.getRelativeTimeSpanString(fragment.consultations.get(position).created));
    			// For type 1, or for a status other than 1 or 2, the state views are not set here.
    			if(fragment.type == 0){
    				//提问
    				if (fragment.consultations.get(position).status == 1) {
    					holder.stateText.setText("未回复");
    					holder.stateText.setTextColor(fragment.getResources().getColor(R.color.font_red));
    					// An unreplied question hides the state area that a replied one shows.
    					holder.stateLayout.setVisibility(View.GONE);
    					holder.stateIcon.setImageResource(R.drawable.wen_icon_unreply);
    				}
    				else if(fragment.consultations.get(position).status == 2){
    					holder.stateText.setText("已回复");
    					holder.stateText.setTextColor(fragment.getResources().getColor(R.color.font_light_black));
    					holder.stateLayout.setVisibility(View.VISIBLE);
    					holder.stateIcon.setImageResource(R.drawable.wen_icon_reply);
    				}
    			}
    			return convertView;
    		}
    	}

    /**
     * Child views of one row, stored in the row's tag by getView.
     */
    static class ViewHolder {
    		ImageView stateIcon;
    		TextView description;
    		LinearLayout stateLayout;
    		TextView stateText;
    		TextView timeText;
    	}
}
