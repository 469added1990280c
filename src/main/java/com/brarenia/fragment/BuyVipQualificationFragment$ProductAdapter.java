package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.brarenia.activity.PayActivity;
import com.brarenia.database.Product;
import com.brarenia.diabetes.R;

class BuyVipQualificationFragment$ProductAdapter extends BaseAdapter{
	final BuyVipQualificationFragment fragment;
	BuyVipQualificationFragment$ProductAdapter(BuyVipQualificationFragment fragment){
		this.fragment = fragment;
	}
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
		BuyVipQualificationFragment$ProductAdapter$ViewHolder holder;
		if(convertView==null){
			convertView = fragment.getActivity().getLayoutInflater().inflate(
                    R.layout.list_vip_qualification, parent, false);
			holder = new BuyVipQualificationFragment$ProductAdapter$ViewHolder(this);
            ButterKnife.inject(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (BuyVipQualificationFragment$ProductAdapter$ViewHolder) convertView.getTag();
		}
        convertView.setBackgroundResource(backgroundRes[position % backgroundRes.length]);
		Product product = fragment.products.get(position);
		holder.titleText.setText(product.title);
        String price = "￥" + product.sellPrice;
        if (price.endsWith(".0")) {
            price = price.substring(0, price.length() - 2);
        }
        holder.priceText.setText(price);
        holder.bodyText.setText(product.body);
        Intent intent = new Intent(fragment.getActivity(), PayActivity.class);
        intent.putExtra("nid", product.nid);
        intent.putExtra("title", product.title);
        intent.putExtra("teaser", product.teaser);
        intent.putExtra("price", ""+product.sellPrice);
        holder.buyButton.setOnClickListener(new BuyVipQualificationFragment$ProductAdapter$1(this, intent));
		return convertView;
	}
}
