/*
 * Shows the user's orders as a paged list. initViews requests the first page. The shared response
 * handler parses each page into pageOrders, appends it to the cumulative orders list, and creates
 * or notifies the adapter. Load-more sends the last held order's id with the next request, and it
 * stays enabled only while the latest page came back full. OrderAdapter builds rows straight from
 * orders and gives unpaid rows a control that opens PayActivity.
 */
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
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import butterknife.ButterKnife;
import com.squareup.picasso.Picasso;
import com.brarenia.activity.PayActivity;
import com.brarenia.util.TimeFormat;

@FTitle(titleRes = R.string.order_list)
@FLayout(layout = R.layout.orders)
public class OrdersFragment extends FakeActionBarFragment {
    XListView listView;
    /**
     * Null until the first successful page; later pages only notify it.
     */
    OrderAdapter adapter;
    /**
     * Holds every order loaded so far, in arrival order. The adapter reads it directly, and its
     * last element supplies the next request's order id.
     */
    List<MyOrder> orders = new ArrayList<MyOrder>();
    List<MyOrder> pageOrders = new ArrayList<MyOrder>();

    /**
     * A response yielding exactly this many parsed orders is taken to mean more may exist.
     */
    int pageSize = 10;

    /**
     * initViews passes null for the initial load, and load-more passes the last loaded order's id.
     * The result arrives later in responseHandler.
     */
    private void loadOrders(String orderId) {
        NetEngine.getOrderByUid(appConfig.getUid(),
                orderId, pageSize, "Goods", responseHandler);
    }

    /**
     * Shared by every page request. Both callbacks check getActivity, so nothing touches the UI
     * once the fragment is detached.
     */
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
            pageOrders.clear();
            if (null != getActivity()) {
                for (int i = 0; i < responses.length(); i++) {
                    // A JSONException skips only that entry, so pageOrders can be shorter than the
                    // response. For example, 10 entries with one malformed give 9 orders, and
                    // load-more is then turned off.
                    try {
                        JSONObject jsonObject = responses.getJSONObject(i);
                        MyOrder order = new MyOrder();
                        order.orderId = jsonObject.getString("order_id");
                        order.createdTime = jsonObject.getString("created");
                        // The product fields all come from the first element of products, so an
                        // order with an empty products array throws here and is skipped.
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
                // Appended before the adapter is created or notified, since the adapter reads
                // orders directly.
                orders.addAll(pageOrders);
                if (null == adapter) {
                    adapter = new OrderAdapter(OrdersFragment.this);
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
                // Load-more is enabled only after a full page has been appended, which leaves
                // orders non-empty when this reads its last element.
                loadOrders(orders.get(orders.size() - 1).orderId);
            }
        });
    }

    /**
     * Static, and holds an explicit fragment reference. Count and items come from fragment.orders,
     * so they grow as pages are appended.
     */
    static class OrderAdapter extends BaseAdapter {
              final OrdersFragment fragment;

              OrderAdapter(final OrdersFragment f) {
                        super();
                        this.fragment=f;
              }
              public int getCount() {
                        return this.fragment.orders.size();
              }
              public Object getItem(final int arg0) {
                        return this.fragment.orders.get(arg0);
              }
              public long getItemId(final int arg0) {
                        return arg0;
              }

              /**
               * A new row is inflated and injected once, and it keeps its holder in the tag.
               * Recycled rows reuse that holder, and every field is rewritten for the current
               * order.
               */
              public View getView(final int arg0, View convertView, final ViewGroup arg2) {
                        ViewHolder holder = null;
                        if (null == convertView) {
                                  convertView = View.inflate(this.fragment.getActivity(), R.layout.order_list_item1, null);
                                  holder = new ViewHolder(this);
                                  ButterKnife.inject(holder, convertView);
                                  convertView.setTag(holder);
                        }
                        else {
                                  holder = (ViewHolder) convertView.getTag();
                        }
                        final MyOrder order = this.fragment.orders.get(arg0);

                        // The image URL is the server host joined to the stored file path.
                        Picasso.with(this.fragment.getActivity()).load(NetEngine.serverHost+order.productImageUrl).placeholder(R.drawable.user)
                                            .into(holder.productImage);

                        holder.orderIdText.setText(order.orderId);
                        System.out.println("orderTime:" + order.createdTime);
                        // created is taken as seconds and scaled to milliseconds, so 1400000000
                        // becomes 1400000000000. A non-numeric value throws NumberFormatException.
                        holder.orderTimeText.setText(TimeFormat.timeFormat(Long.parseLong(order.createdTime) * 1000));
                        holder.productNameText.setText(order.productName);
                        holder.productCountText.setText("数量:" + order.productCount + "件");
                        holder.orderTotalText.setText("金额:￥" + order.orderTotal);

                        // Only in_checkout counts as unpaid. Any other status, null included,
                        // shows as paid with the pay control hidden.
                        if ("in_checkout".equals(order.orderStatus)) {
                                  holder.orderStatusText.setText("状态:未付款");
                                  holder.payButton.setVisibility(View.VISIBLE);
                                  // Set on every bind so that a recycled row's pay control opens
                                  // this row's order, not an earlier one.
                                  holder.payButton.setOnClickListener(new android.view.View.OnClickListener() {

                                            @Override
                                            public void onClick(final View arg0) {
                                                      final Intent intent = new Intent(OrderAdapter.this.fragment.getActivity(), PayActivity.class);
                                                      // productId and productCount must parse as integers,
                                                      // or the click throws NumberFormatException.
                                                      intent.putExtra("nid", Integer.parseInt(order.productId));
                                                      intent.putExtra("title", order.productName);
                                                      intent.putExtra("teaser", order.productTeaser);
                                                      intent.putExtra("price", order.productPrice);
                                                      intent.putExtra("amount", Integer.parseInt(order.productCount));
                                                      intent.putExtra("orderId", order.orderId);
                                                      intent.putExtra("orderTotal", order.orderTotal);
                                                      OrderAdapter.this.fragment.startActivity(intent);
                                            }
                                  });
                        }
                        else {
                                  holder.orderStatusText.setText("状态:已付款");
                                  holder.payButton.setVisibility(View.INVISIBLE);
                        }

                        return convertView;
              }

        /**
         * Holds one row's views and is filled by the generated ViewHolder injector. The adapter
         * argument is not stored.
         */
        static class ViewHolder {
                  ViewHolder(final OrderAdapter adapter){}
                  ImageView productImage;
                  TextView orderIdText;
                  TextView orderTimeText;
                  TextView productNameText;
                  TextView productCountText;
                  TextView orderTotalText;
                  TextView orderStatusText;
                  TextView payButton;
        }
    }
}
