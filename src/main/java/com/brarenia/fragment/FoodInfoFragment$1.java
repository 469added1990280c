package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.FoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the progress dialog around the request: it is shown in onStart and dismissed in onFinish.
 * onFinish runs after both success and failure.
 */
class FoodInfoFragment$1 extends AsyncHttpResponseHandler {
    private FoodInfoFragment fragment;

    FoodInfoFragment$1(FoodInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        MyToast.toast(fragment.getActivity(), "获取失败请重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.progressDialog.dismiss();

    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.progressDialog.setMessage("正在获取,请稍后...");
        fragment.progressDialog.show();
    }

    /**
     * Every key read here is required. A missing key raises JSONException, so nothing is bound and
     * a query-failed toast is shown instead.
     */
    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (!fragment.isAdded()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(s);
            String nid = object.getString("nid");
            String food_name = object.getString("food_name");
            // Joined as "picture;thumb"; bindData and the picture click read part 0.
            String picture = object.getString("picture") + ";" + object.getString("thumb");
            String amount_factor = object.getString("amount_factor");
            String serving_unit = object.getString("serving_unit");
            String flavor = object.getString("flavor");
            String ingredients_details = object.getString("ingredients_details");
            String directions = object.getString("directions");
            String starchy_foods = object.getString("starchy_foods");

            String meats = object.getString("meats");
            String soy = object.getString("soy");
            String vegetables = object.getString("vegetables");
            String fruits = object.getString("fruits");
            String milk = object.getString("milk");
            String whole_grains = object.getString("whole_grains");
            String drybeans_peas = object.getString("drybeans_peas");
            String starchy_vegetables = object.getString("starchy_vegetables");
            String orange_vegetables = object.getString("orange_vegetables");
            String drkgreen_vegetables = object.getString("drkgreen_vegetables");
            String fungi_algae = object.getString("fungi_algae");
            String other_vegetables = object.getString("other_vegetables");
            String solid_fats = object.getString("solid_fats");
            String added_sugars = object.getString("added_sugars");
            String alcohol = object.getString("alcohol");
            String calories = object.getString("calories");
            String protein = object.getString("protein");
            String carbohydrate = object.getString("carbohydrate");
            String fat = object.getString("fat");

            // The unit is appended as "factor;unit" so bindData can show part 0 alone.
            FoodInfo food = new FoodInfo(nid, food_name, picture, amount_factor + ";" + serving_unit, flavor, ingredients_details, directions, starchy_foods, meats, soy, vegetables, fruits, milk, whole_grains, drybeans_peas, starchy_vegetables, orange_vegetables, drkgreen_vegetables, fungi_algae, other_vegetables, solid_fats, added_sugars, alcohol, calories, protein, carbohydrate, fat, "");
            fragment.foodInfo = food;
            fragment.bindData();
        } catch (JSONException e) {
            e.printStackTrace();
            MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
        }
    }
}
