package com.brarenia.fragment;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.bean.MyOrder;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Title and layout come from these annotations. listView is assigned by
 * OrdersFragment$$ViewInjector from android.R.id.list.
 */
@FTitle(titleRes = R.string.order_list)
@FLayout(layout = R.layout.orders)
public class OrdersFragment extends FakeActionBarFragment {
    XListView listView;
    OrdersFragment$OrderAdapter adapter;
    /**
     * Every order loaded so far, in display order. The adapter reads this list directly, so pages
     * are only ever appended to it.
     */
    List<MyOrder> orders = new ArrayList<MyOrder>();
    /**
     * Holds only the most recent response. It is cleared at the start of each success.
     */
    List<MyOrder> pageOrders = new ArrayList<MyOrder>();

    /**
     * A response of exactly this many parsed orders enables pull-to-load-more.
     */
    int pageSize = 10;

    /**
     * A null orderId asks for the first page. Otherwise it is the id of the last order already
     * shown.
     */
    private void loadOrders(String orderId) {
        NetEngine.getOrderByUid(appConfig.getUid(),
                orderId, pageSize, "Goods", responseHandler);
    }

    @SuppressWarnings("deprecation")
	private JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onFailure(Throwable e, JSONObject errorResponse) {
            if (null != getActivity()) {
                Toast.makeText(getActivity(), "订单加载失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSuccess(JSONArray responses) {
            super.onSuccess(responses);
            // Cleared before the activity check so an earlier page is never appended twice.
            pageOrders.clear();
            // A response that arrives while the fragment has no activity is dropped without
            // touching the views.
            if (null != getActivity()) {
                for (int i = 0; i < responses.length(); i++) {
                    // An order with a missing field or an empty products array is skipped and the
                    // rest still load. For example, 10 returned with 1 bad gives 9 parsed, so
                    // load-more stays off.
                    try {
                        JSONObject jsonObject = responses.getJSONObject(i);
                        MyOrder order = new MyOrder();
                        order.orderId = jsonObject.getString("order_id");
                        order.createdTime = jsonObject.getString("created");
                        // Only the first product of each order is shown.
                        order.productImageUrl = jsonObject.getJSONArray("products").getJSONObject(0).getJSONArray("field_product_image").getJSONObject(0).getString("filepath");
                        order.productName = jsonObject.getJSONArray("products").getJSONObject(0).getString("title");
                        order.productTeaser = jsonObject.getJSONArray("products").getJSONObject(0).getString("body");
                        order.productId = jsonObject.getJSONArray("products").getJSONObject(0).getString("nid");
                        order.productPrice = jsonObject.getJSONArray("products").getJSONObject(0).getString("sell_price");
                        order.productCount = jsonObject.getString("product_count");
                        order.orderTotal = jsonObject.getString("order_total");
                        order.orderStatus = jsonObject.getString("order_status");
                        pageOrders.add(order);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // a full page means more orders may follow
                if (pageOrders.size() == pageSize) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
                orders.addAll(pageOrders);
                // The adapter is created on the first page only; later pages just notify it.
                if (null == adapter) {
                    adapter = new OrdersFragment$OrderAdapter(OrdersFragment.this);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    };
    @Override
    protected final void initViews() {
        loadOrders(null);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more is only enabled after a full page, so orders is non-empty here.
                loadOrders(orders.get(orders.size() - 1).orderId);
            }
        });
    }
}
