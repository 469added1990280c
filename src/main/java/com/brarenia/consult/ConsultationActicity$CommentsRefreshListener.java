/*
 * Connects the list view's pull-to-refresh callback to the activity's static comment reload;
 * load-more does nothing, so only a refresh fetches comments.
 */
package com.brarenia.consult;

import com.brarenia.view.XListView.IXListViewListener;

class ConsultationActicity$CommentsRefreshListener implements IXListViewListener {
    private ConsultationActicity activity;

    ConsultationActicity$CommentsRefreshListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        ConsultationActicity.refreshComments(this.activity);
    }
}
