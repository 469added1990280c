package com.brarenia.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.database.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BuyVipQualificationFragment$1 extends JsonHttpResponseHandler {
    private BuyVipQualificationFragment fragment;

    BuyVipQualificationFragment$1(BuyVipQualificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONArray response) {
        super.onSuccess(response);
        if (fragment.getActivity() != null) {
            for (int i = 0; i < response.length(); i++) {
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
