package com.brarenia.fragment;

import android.widget.ListView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.database.Product;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.util.ArrayList;
import java.util.List;

@FLayout(layout = R.layout.buy_vip_qualification)
@FTitle(titleRes = -1)
public class BuyVipQualificationFragment extends FakeActionBarFragment {

    ListView productList;

    List<Product> products = new ArrayList<Product>();
    BuyVipQualificationFragment$ProductAdapter adapter = new BuyVipQualificationFragment$ProductAdapter(this);
    private JsonHttpResponseHandler responseHandler =
            new BuyVipQualificationFragment$1(this);

    @Override
    protected final void initViews() {
        if (getActivity() != null) {
            productList.setAdapter(adapter);
            NetEngine.getAllProductsList(0, 20, getString(R.string.product_type),
                    responseHandler);
        }
    }
}
