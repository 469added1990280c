/*
 * Confirms an order for one mall product, picked from a shared static list by a shared static
 * index. It keeps the quantity and total in step as the buttons change them. Each time the screen
 * starts it fills in the checked address from the local database. Paying passes the product and
 * quantity to PayActivity. onActivityCreated must run before onStart, because it sets product and
 * addressDao, which onStart reads.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.squareup.picasso.Picasso;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PayActivity;
import com.brarenia.bean.MallProduct;
import com.brarenia.database.Address;
import com.brarenia.datatrans.DataTrans;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.util.List;

/**
 * 确认订单页面
 */
@FLayout(layout = R.layout.confirm_order)
@FTitle(titleRes = -1)
public class ConfirmOrderFragment extends FakeActionBarFragment {

	// 商品图片
	ImageView productImage;
	// 商品名称
	TextView productName;
	// 订单总额
	TextView totalPriceView;
	// 购买数量
	TextView buyNumsView;

	TextView receivePersonView;

	TextView receiveAddressView;

	TextView receivePostcodeView;

	TextView receivePhoneView;

	/**
	 * The quantity starts at 1, and decrement never lets it drop below 1.
	 */
	private int amount = 1;

	// 订单总额
	private double total;
	// 商品单价
	private double unitPrice;

	private MallProduct product;

	private int position;

	private List<Address> addresses;

	private RuntimeExceptionDao<Address, Integer> addressDao;

	/**
	 * The total is recomputed from unitPrice instead of adjusted, so it stays unitPrice * amount.
	 * Example: amount 1 drops to 0, is reset to 1, and the total stays at one unitPrice.
	 */
	public final void decrement() {
		amount--;
		if (amount <= 0)
			amount = 1;
		total = unitPrice * amount;
		buyNumsView.setText(amount + "");
		totalPriceView.setText("￥" + total);
	}

	/**
	 * There is no upper limit on the quantity.
	 */
	public final void increment() {
		amount++;
		total = unitPrice * amount;
		buyNumsView.setText(amount + "");
		totalPriceView.setText("￥" + total);
	}

	public final void confirmPay() {
		Intent intent = new Intent(getActivity(), PayActivity.class);
		// productId must be numeric or parseInt throws NumberFormatException. The price is sent as
		// a string, the order id and total are sent empty, and only the quantity reflects the
		// user's changes.
		intent.putExtra("nid", Integer.parseInt(product.productId));
		intent.putExtra("title", product.productName);
		intent.putExtra("teaser", product.productDescriptor);
		intent.putExtra("price", product.productSellPrice + "");
		intent.putExtra("amount", amount);
		intent.putExtra("orderId", "");
		intent.putExtra("orderTotal", "");
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_left_out);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both the index and the product list come from static DataTrans fields. A null list or an
		// out-of-range index throws at products.get.
		position = DataTrans.transferIndex;
		List<MallProduct> products = DataTrans.mallProducts;
		System.out
				.println("============="
						+ (products == null)
						+ position);
		product = products.get(position);
		ButterKnife.inject(getActivity());
		// The total starts at one unit, matching the starting quantity of 1.
		unitPrice = Double.parseDouble(product.productSellPrice);
		total = unitPrice;

		addressDao = MainActivity1.getInstance().getDbHelper().getAddressDao();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every stored address is checked. If several are marked, the last one's fields win; if
		// none is marked, the views keep their earlier text.
		addresses = addressDao.queryForAll();
		for (Address address : addresses) {
			if (address.isChecked) {
				receivePersonView.setText(address.receive_name);
				receiveAddressView.setText(address.receive_address);
				receivePhoneView.setText(address.receive_phone);
				receivePostcodeView.setText(address.receive_youbian);
			}
		}
		// The image URL is the server host followed by the product's small-picture path, and the
		// user drawable shows while it loads.
		Picasso.with(getActivity())
				.load(NetEngine.serverHost + product.productSmallPic)
				.placeholder(R.drawable.user).into(productImage);
		productName.setText(product.productName);
		totalPriceView.setText("￥" + total);
		buyNumsView.setText(amount + "");
	}

}
