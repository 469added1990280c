/*
 * Lists purchasable products in a fragment and opens the payment screen for the product chosen.
 * initViews attaches the adapter and starts one product request. The response handler parses each
 * JSON object into a Product, appends it to the shared products list and tells the adapter to
 * redraw. The adapter reads that same list for its count and rows, and each row's buy button
 * launches PayActivity with that product's extras.
 */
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
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import butterknife.ButterKnife;
import com.brarenia.activity.PayActivity;

@FLayout(layout = R.layout.buy_vip_qualification)
@FTitle(titleRes = -1)
public class BuyVipQualificationFragment extends FakeActionBarFragment {

    /**
     * Set by the view injector from the layout; it is null before injection and after reset.
     */
    ListView productList;

    /**
     * The handler appends to this list and the adapter reads it, and nothing here clears it, so
     * every successful response adds to what is already listed.
     */
    List<Product> products = new ArrayList<Product>();
    ProductAdapter adapter = new ProductAdapter(this);
    private JsonHttpResponseHandler responseHandler =
            new ProductsResponseHandler(this);

    @Override
    protected final void initViews() {
        // When the fragment is detached, both the adapter and the request are skipped, since
        // getString needs the fragment attached.
        if (getActivity() != null) {
            productList.setAdapter(adapter);
            NetEngine.getAllProductsList(0, 20, getString(R.string.product_type),
                    responseHandler);
        }
    }

    static class ProductsResponseHandler extends JsonHttpResponseHandler {
        private BuyVipQualificationFragment fragment;

        ProductsResponseHandler(BuyVipQualificationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            // A response that arrives after the fragment has been detached is dropped, and
            // products stays unchanged.
            if (fragment.getActivity() != null) {
                for (int i = 0; i < response.length(); i++) {
                    // A malformed element is logged and skipped, so the rest of the array is still
                    // added. The adapter is notified once, after the loop.
                    try {
                        JSONObject j = response.getJSONObject(i);
                        Product product = new Product(j);
                        fragment.products.add(product);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    static class ProductAdapter extends BaseAdapter{
    	final BuyVipQualificationFragment fragment;
    	ProductAdapter(BuyVipQualificationFragment fragment){
    		this.fragment = fragment;
    	}
        /**
         * Row backgrounds cycle by position: rows 0 and 3 get the first drawable, rows 1 and 4 the
         * second, and rows 2 and 5 the third.
         */
        private final int[] backgroundRes = {R.drawable.bg_vip_display_1, 
        		R.drawable.bg_vip_display_2, R.drawable.bg_vip_display_3};
    	@Override
    	public int getCount() {
    		return fragment.products.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		return fragment.products.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}

    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		ViewHolder holder;
    		// A row is inflated and bound only when there is no recycled view. The holder is kept
    		// as the view's tag, so recycled rows skip the id lookups.
    		if(convertView==null){
    			convertView = fragment.getActivity().getLayoutInflater().inflate(
                        R.layout.list_vip_qualification, parent, false);
    			holder = new ViewHolder(this);
                ButterKnife.inject(holder, convertView);
    			convertView.setTag(holder);
    		}else{
    			holder = (ViewHolder) convertView.getTag();
    		}
            convertView.setBackgroundResource(backgroundRes[position % backgroundRes.length]);
    		Product product = fragment.products.get(position);
    		holder.titleText.setText(product.title);
            // A trailing ".0" is stripped, so a sellPrice that prints as 30.0 shows as ￥30, while
            // 30.5 stays ￥30.5.
            String price = "￥" + product.sellPrice;
            if (price.endsWith(".0")) {
                price = price.substring(0, price.length() - 2);
            }
            holder.priceText.setText(price);
            holder.bodyText.setText(product.body);
            // A new intent and listener are built on every bind, so a recycled row's button
            // launches the product now at its position. The price extra carries the unstripped
            // value.
            Intent intent = new Intent(fragment.getActivity(), PayActivity.class);
            intent.putExtra("nid", product.nid);
            intent.putExtra("title", product.title);
            intent.putExtra("teaser", product.teaser);
            intent.putExtra("price", ""+product.sellPrice);
            holder.buyButton.setOnClickListener(new BuyClickListener(this, intent));
    		return convertView;
    	}

        static class BuyClickListener implements View.OnClickListener{
        	private ProductAdapter adapter;
        	private Intent intent;
        	BuyClickListener(ProductAdapter baseAdapter, Intent intent){
        		this.adapter = baseAdapter;
        		this.intent = intent;
        	}
        	@Override
        	public void onClick(View v) {
        		adapter.fragment.startActivity(intent);
        	}

        }

        static class ViewHolder {
        	TextView titleText;
            TextView priceText;
            TextView bodyText;
            Button buyButton;

            ViewHolder(ProductAdapter adapter) {}
        }
    }
}
