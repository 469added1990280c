/*
 * Fills a product detail page from shared static data. onActivityCreated reads the index in
 * DataTrans.transferIndex and takes that MallProduct from DataTrans.mallProducts. It then writes
 * the product's image, name, description, price and dimensions into the injected views.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.brarenia.bean.MallProduct;
import com.brarenia.datatrans.DataTrans;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.Utils;

@FTitle(titleRes = -1)
@FLayout(layout = R.layout.product_detail)
public class ProductDetailFragment extends FakeActionBarFragment {
    TextView productName;
    private int position;
    TextView productDescriptor;
    TextView productPromPrice;
    TextView productSize;
    TextView packaging;
    private MallProduct product;

    ImageView productBigPic;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The index must be stored before this runs; an out-of-range value makes the list lookup
        // throw.
        position = DataTrans.transferIndex;
        System.out.println("position" + position);
        ButterKnife.inject(getActivity());
        product = DataTrans.mallProducts.get(position);
        System.out.println("position" + product);
        Picasso.with(getActivity()).load(NetEngine.serverHost+product.productBigPic)
                .resize(Utils.dp2px(getActivity(), 390),Utils.dp2px(getActivity(), 220)).placeholder(R.drawable.user).into(productBigPic);

        productName.setText(product.productName);
        productDescriptor.setText(product.productDescriptor);
        // The price is parsed as a double, so "12" shows as ￥12.0. A non-numeric value throws
        // NumberFormatException.
        productPromPrice
                .setText("￥" + Double.parseDouble(product.productSellPrice));
        // Each dimension gets the length unit, so 10, 5 and 3 in cm give 外围:10cmx5cmx3cm. The
        // weight goes on a second line after CRLF.
        productSize.setText("外围:" + product.productLength + product.lengthUnits
                + "x" + product.productWidth + product.lengthUnits + "x"
                + product.productHeight + product.lengthUnits + "\r\n"
                + "重量:" + product.productWeight + product.weightUnits);
    }

}
