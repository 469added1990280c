/*
 * Lists mall products page by page from the server and opens a detail screen for a tapped product.
 * loadPage records whether the request is for a following page, then asks NetEngine for ten Goods
 * after an optional product id. goodsHandler parses the reply into MallProduct objects, replaces
 * or extends products, toggles pull-to-load and refreshes ProductAdapter, which draws rows
 * straight from products. The same list is handed to DataTrans.mallProducts, and the click
 * listener passes the chosen index through DataTrans.transferIndex.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.brarenia.activity.AddressManagerActicity;
import com.brarenia.activity.ProductDetailActicity;
import com.brarenia.bean.MallProduct;
import com.brarenia.datatrans.DataTrans;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@FLayout(layout = R.layout.mall)
@FMenu(menuIds = { 3, 4 }, titles = { "我的订单", "地址管理" }, iconIds = { 0, 0 }, fragments = { OrdersFragment.class, Fragment.class }, positions = {
		FMenu.Position.OVERFLOW, FMenu.Position.OVERFLOW })
@FTitle(titleRes = R.string.mall)
public class MallFragment extends FakeActionBarFragment {

	XListView listView;

	ProductAdapter adapter;

	private MyOnItemClickListener itemClickListener;

	// products holds every loaded row and backs the adapter. pageProducts is scratch space for the
	// page being parsed and is emptied at the start of each response.
	List<MallProduct> products = new ArrayList<MallProduct>();
	List<MallProduct> pageProducts = new ArrayList<MallProduct>();
	// True while the pending request asks for a following page.
	private boolean loadingMore = false;

	@Override
	protected void initViews() {

	}

	@Override
	protected void onActionSelected(int menuId) {
		// Only menu id 4 is handled here, by opening address management; other ids go only to the
		// superclass call.
		super.onActionSelected(menuId);
		switch (menuId) {
		
		case 4:
			startActivity(new Intent(getActivity(), AddressManagerActicity.class));
			break;
		}

	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both pull gestures start off. goodsHandler turns load-more on only after a full page.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		// 给Item设置点击事件
		itemClickListener = new MyOnItemClickListener(this);

		// 给ListView设置item点击事件
		listView.setOnItemClickListener(itemClickListener);

		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Uses the id of the last loaded product as the cursor for the next page.
				// Load-more is enabled only after a page added products, so products is not empty
				// here.
				loadPage(products.get(products.size() - 1).productId);
			}
		});
		// The first load passes null, which sets loadingMore to false so that the handler replaces
		// the list.
		loadPage(null);
	}

	// Requests ten Goods after productId. This page size must match the 10 checked in
	// goodsHandler, or paging would stop early or never stop.
	private void loadPage(String productId) {
		loadingMore = productId != null;
		NetEngine.getProductsListByType(productId, 10, "Goods", goodsHandler);
	}

	private JsonHttpResponseHandler goodsHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(JSONArray response) {
			super.onSuccess(response);
			// Captures the flag set by the loadPage call that started this request: a first-page
			// reply clears the old products, while a following page appends to them.
			boolean fromfood = loadingMore;

			if (!fromfood) {
				products.clear();
			}
			pageProducts.clear();
			// Stops before parsing once the fragment has no activity, leaving the lists as they
			// were just cleared.
			if (getActivity() == null) {
				return;
			}
			for (int i = 0; i < response.length(); i++) {
				try {
					// Each item is parsed on its own. A missing key, or an empty image array,
					// throws JSONException and skips only that item, so pageProducts can end up
					// shorter than the response.
					JSONObject jsonObject = response.getJSONObject(i);
					MallProduct product = new MallProduct();
					product.productId = jsonObject.getString("nid");
					product.productName = jsonObject.getString("title");
					product.productSellPrice = jsonObject.getString("sell_price");
					product.productDescriptor = jsonObject.getString("body");
					// The image fields hold server-relative paths; the adapter prefixes
					// NetEngine.serverHost when it loads them.
					product.productSmallPic = jsonObject.getJSONArray("field_product_image").getJSONObject(0)
							.getString("filepath");
					product.productBigPic = jsonObject.getJSONArray("field_image_cache").getJSONObject(0)
							.getString("filepath");
					product.productLength = jsonObject.getString("length");
					product.productWidth = jsonObject.getString("width");
					product.productHeight = jsonObject.getString("height");

					product.lengthUnits = jsonObject.getString("length_units");
					product.productWeight = jsonObject.getString("weight");
					product.weightUnits = jsonObject.getString("weight_units");

					pageProducts.add(product);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A full page of 10 items with at least one parsed product means more may exist.
			// Fewer means the list has ended.
			if (response.length() == 10 && !pageProducts.isEmpty()) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
			products.addAll(pageProducts);
			// The adapter is created on the first response and reused afterwards. It is reattached
			// only if the list has none, and is then told to redraw from products.
			if (adapter == null) {
				adapter = new ProductAdapter();
				listView.setAdapter(adapter);
			} else {
				if (listView.getAdapter() == null) {
					listView.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
			}
			// Assigns the same list object rather than a copy, so later pages added here are
			// visible through DataTrans too.
			DataTrans.mallProducts = products;
		}
	};

	class ProductAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row and binds a holder only when no view is recycled. Recycled rows reuse
			// the holder stored in their tag, so the tag must be set right after inject.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.mall_product_list_item, null);
				holder = new ViewHolder();
				ButterKnife.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MallProduct product = products.get(position);
			// The price string is parsed as a double, so "12" shows as ￥12.0, and a non-numeric
			// price throws NumberFormatException.
			holder.priceText.setText("￥" + Double.parseDouble(product.productSellPrice));
			holder.nameText.setText(product.productName);
			// Picasso loads the small image from the host plus its relative path and shows the
			// user drawable until the image arrives.
			Picasso.with(getActivity()).load(NetEngine.serverHost + product.productSmallPic)
					.placeholder(R.drawable.user).into(holder.picture);
			return convertView;
		}

		class ViewHolder {
			ImageView picture;
			TextView nameText;
			TextView priceText;
		}

	}

	class MyOnItemClickListener implements OnItemClickListener {

		/**
		 * Holds the fragment so that the listener can read its products and start activities from
		 * its context.
		 */
		private MallFragment fragment;

		MyOnItemClickListener(MallFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position != 0 && position != fragment.products.size() + 1) { // 判断是否是headerView和FooterView

				// 则是当前的条目
				System.out.println("当前点击的是第");

				// List positions are shifted by one for the header row, so tapping position 3
				// selects index 2 of products for the detail screen.
				DataTrans.transferIndex = position - 1;

				Intent intent = new Intent(fragment.getActivity(), ProductDetailActicity.class);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(R.anim.animation_right_in,
						R.anim.animation_left_out);
			}

		}
	}

}
