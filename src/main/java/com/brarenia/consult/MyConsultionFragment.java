package com.brarenia.consult;

import android.os.Bundle;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户我的咨询的fragment
 */
@FLayout(layout = R.layout.myconsultion)
public class MyConsultionFragment extends FakeActionBarFragment {
    /**
     * Bound by the view injector, which throws if the layout lacks this list.
     */
    XListView xListView;

    // 刷新时保存的分页位置，无更新时恢复
    int savedLastId;
    long savedLastChanged;

    /**
     * Rows in server order; the adapter and the click listener read this list directly.
     */
    List<Consultation> consultations;
    MyConsultionFragment$MyConsultionAdapter adapter;

    // type 为0时按id分页，为1时按changed分页
    int type;
    int page = 1;
    /**
     * Cursor for the next page: the id (type 0) or the changed value (type 1) of the last row
     * received. It is 0 for a refresh.
     */
    int lastId = 0;
    long lastChanged = 0;

    // mode 0表示refresh，1表示load more
    static void loadConsultations(MyConsultionFragment fragment, int mode) {
        // The handler carries the mode so its callbacks know whether to replace the list or append
        // to it.
        MyConsultionFragment$3 handler = new MyConsultionFragment$3(fragment, mode);
        if (fragment.type == 0) {
            NetEngine.getConsultationMyPath(fragment.appConfig.getUid(), 10, fragment.page, mode == 0 ? 0 : fragment.lastId, handler);
        } else if (fragment.type == 1) {
            NetEngine.getConsultationMyAnswer(fragment.appConfig.getUid(), 10, fragment.page, mode == 0 ? 0 : fragment.lastChanged, handler);
        }
    }

    /**
     * A page shorter than the request size of 10 means there are no more pages. For example, 7
     * rows turns pull-to-load off and 10 rows keeps it on.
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
        // Defaults to 0, paging by id, when the launching intent has no type extra.
        type = getActivity().getIntent().getIntExtra("type", 0);
        consultations = new ArrayList<Consultation>();
        adapter = new MyConsultionFragment$MyConsultionAdapter(this);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new MyConsultionFragment$1(this));
        xListView.setXListViewListener(new MyConsultionFragment$2(this));
        xListView.setRefreshOnStart(true);
        // Pull-to-load stays off until a refresh returns a full page.
        xListView.setPullLoadEnable(false);
    }
}
