package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.brarenia.activity.PayActivity;
import com.brarenia.bean.MyOrder;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.TimeFormat;

/**
 * Row data is read straight from the fragment's orders list, so it reflects appends once
 * notifyDataSetChanged is called.
 */
class OrdersFragment$OrderAdapter extends BaseAdapter {
          final OrdersFragment fragment;

          OrdersFragment$OrderAdapter(final OrdersFragment f) {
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
                    // The position doubles as the id, so ids are not stable when the list changes.
                    return arg0;
          }

          public View getView(final int arg0, View convertView, final ViewGroup arg2) {
                    OrdersFragment$OrderAdapter$ViewHolder holder = null;
                    // A new row is inflated and bound once, with its holder stored in the tag.
                    // Recycled rows reuse that holder.
                    if (null == convertView) {
                              convertView = View.inflate(this.fragment.getActivity(), R.layout.order_list_item1, null);
                              holder = new OrdersFragment$OrderAdapter$ViewHolder(this);
                              ButterKnife.inject(holder, convertView);
                              convertView.setTag(holder);
                    }
                    else {
                              holder = (OrdersFragment$OrderAdapter$ViewHolder) convertView.getTag();
                    }
                    final MyOrder order = this.fragment.orders.get(arg0);

                    // The image path is relative and prefixed with the server host. The
                    // placeholder shows until the image loads.
                    Picasso.with(this.fragment.getActivity()).load(NetEngine.serverHost+order.productImageUrl).placeholder(R.drawable.user)
                                        .into(holder.productImage);

                    holder.orderIdText.setText(order.orderId);
                    System.out.println("orderTime:" + order.createdTime);
                    // created is in seconds and TimeFormat gets milliseconds, e.g. 1400000000
                    // becomes 1400000000000. A non-numeric value throws here.
                    holder.orderTimeText.setText(TimeFormat.timeFormat(Long.parseLong(order.createdTime) * 1000));
                    holder.productNameText.setText(order.productName);
                    holder.productCountText.setText("数量:" + order.productCount + "件");
                    holder.orderTotalText.setText("金额:￥" + order.orderTotal);

                    // Only "in_checkout" counts as unpaid. Any other status, including null, is
                    // shown as paid.
                    if ("in_checkout".equals(order.orderStatus)) {
                              holder.orderStatusText.setText("状态:未付款");
                              holder.payButton.setVisibility(View.VISIBLE);
                              // The listener is set again on every bind because rows are recycled,
                              // so it always captures this row's order.
                              holder.payButton.setOnClickListener(new android.view.View.OnClickListener() {

                                        @Override
                                        public void onClick(final View arg0) {
                                                  final Intent intent = new Intent(OrdersFragment$OrderAdapter.this.fragment.getActivity(), PayActivity.class);
                                                  // nid and product_count are parsed when tapped, so a
                                                  // non-numeric value throws on click.
                                                  intent.putExtra("nid", Integer.parseInt(order.productId));
                                                  intent.putExtra("title", order.productName);
                                                  intent.putExtra("teaser", order.productTeaser);
                                                  intent.putExtra("price", order.productPrice);
                                                  intent.putExtra("amount", Integer.parseInt(order.productCount));
                                                  intent.putExtra("orderId", order.orderId);
                                                  intent.putExtra("orderTotal", order.orderTotal);
                                                  OrdersFragment$OrderAdapter.this.fragment.startActivity(intent);
                                        }
                              });
                    }
                    else {
                              holder.orderStatusText.setText("状态:已付款");
                              // INVISIBLE rather than GONE keeps the button's space, so recycled
                              // rows keep the same layout.
                              holder.payButton.setVisibility(View.INVISIBLE);
                    }

                    return convertView;
          }}
