package com.brarenia.activity;

import com.brarenia.view.XListView.IXListViewListener;

class SelectChangeFoodActivity$2 implements IXListViewListener
{
    private SelectChangeFoodActivity activity;
    
    SelectChangeFoodActivity$2(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore() {
        // isLoading, set by the page handler, blocks a second page request while one is in flight.
        // Pull-to-refresh is disabled, so onRefresh stays empty.
        if (!this.activity.isLoading) {
            this.activity.loadMoreFoods();
        }
    }
    
    @Override
    public void onRefresh() {
    }
}
