package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.database.FoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.view.ScrollListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@FLayout(layout = R.layout.food_info)
@FTitle(titleRes = -1)
public class FoodInfoFragment extends FakeActionBarFragment {
    /**
     * Only "food_info" is put here, so onCreate reads a null foodId and initViews binds this
     * object without a network request.
     */
    public static FoodInfoFragment newInstance(FoodInfo info1) {
        FoodInfoFragment fragment = new FoodInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("food_info", info1);
        fragment.setArguments(args);
        return fragment;
    }

    FoodInfo foodInfo;
    private String foodId;

    ImageView picture;
    TextView foodAmount;
    TextView detail;
    TextView detail1;
    TextView detail2;
    TextView direction;

    /**
     * Percent-encodes every run of ideographs in the U+4E00–U+9FA5 range, as UTF-8, where it is
     * found. Example:
     * "/img/苹果.jpg" becomes "/img/%E8%8B%B9%E6%9E%9C.jpg". Text must be non-null.
     */
    public static String encodeChineseInUrl(final String text) {
        String result = text;
        try {
            String CHINESE_REGEX = "([\u4E00-\u9FA5]+)";
            Pattern pattern = Pattern.compile(CHINESE_REGEX);
            Matcher matcher = pattern.matcher(text);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String gbkValue = matcher.group();

                // UTF-8 is always supported, so the catch is not expected to run; if it did, the
                // text would come back unchanged.
                String utfValue = URLEncoder.encode(gbkValue, "UTF-8");

                matcher.appendReplacement(sb, utfValue);
            }
            matcher.appendTail(sb);
            result = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.print("foodinfo的parent是" + getParentFragment());
        setupAllMenu();
    }

    /**
     * Arguments take priority. Without them the activity's intent must carry a "date" bundle
     * holding the same keys.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            foodId = getArguments().getString("fid");
            foodInfo = (FoodInfo) getArguments().getSerializable("food_info");
        } else {
            Bundle bundle = getActivity().getIntent().getBundleExtra("date");
            foodId = bundle.getString("fid");
            foodInfo = (FoodInfo) bundle.getSerializable("food_info");
        }

    }


    ScrollListView listView = null;
    LayoutInflater inflater = null;
    private FoodInfoFragment$FoodInfoAdapter adapter = null;

    List<String> items = null;

    ProgressDialog progressDialog = null;

    /**
     * items is created before setAdapter, so the adapter's getCount never sees null. With an id
     * the food is fetched and bound in the callback; otherwise the object from onCreate is bound
     * at once.
     */
    @Override
    protected final void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        inflater = getActivity().getLayoutInflater();
        adapter = new FoodInfoFragment$FoodInfoAdapter(this);
        items = new ArrayList<>();
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(foodId)) {
            NetEngine.getFood(foodId, new FoodInfoFragment$1(this));
        } else {
            bindData();
        }
    }

    /**
     * Needs foodInfo and the injected views to be set. Rows are appended to items here; the list
     * is not cleared first.
     */
    public final void bindData() {
        FoodInfoFragment$AnimateFirstDisplayListener displayListener = new FoodInfoFragment$AnimateFirstDisplayListener();
        // picture is stored as "full;thumb", and only the full image is loaded.
        String pictures = foodInfo.getPicture().split(";")[0];
        if (null != pictures) {
            App.imageLoader.displayImage(encodeChineseInUrl(NetEngine.serverHost + foodInfo.getPicture().split(";")[0]), picture, AsyncImageUtils.options, displayListener);
        }
        picture.setOnClickListener(new FoodInfoFragment$2(this));
        // A literal "null" string from the server counts as no flavor, the same as null or empty.
        if (foodInfo.getFlavor() == null || foodInfo.getFlavor().equals("") || foodInfo.getFlavor().equals("null")) {
            // amount_factor is stored as "factor;unit"; only the factor is shown, in the highlight
            // color.
            String imformation = getActivity().getResources().getString(R.string.food_quantity_with_colon) + "<font color='#E65037'>" + foodInfo.getAmount_factor().split(";")[0] + "</font>"
                    + getString(R.string.food_amount);
            foodAmount.setText(Html.fromHtml(imformation));
        } else {
            String imformation = getActivity().getResources().getString(R.string.food_quantity_with_colon) + "<font color='#E65037'>" + foodInfo.getAmount_factor().split(";")[0] + "</font>"
                    + getString(R.string.food_amount) + "     " + getString(R.string.food_flavor_with_colon) + "<font color='#E65037'>" + foodInfo.getFlavor() + "</font>";
            foodAmount.setText(Html.fromHtml(imformation));
        }
        //分割字符串
        String ingredient = foodInfo.getIngredients_details();
        // Drops the last character before splitting, so ingredients_details must be non-empty.
        ingredient = ingredient.substring(0, ingredient.length() - 1);
        // Splits on the full-width "；", not the ASCII semicolon. With two parts, the second goes
        // to detail1 if the text contains "辅料", otherwise to detail2. Empty slots show "(无)". With
        // four or more parts the three views are left unchanged.
        String[] ingredientLength = ingredient.split("；");
        if (ingredientLength.length == 1) {
            detail.setText(ingredientLength[0]);
            detail1.setText("(无)");
            detail2.setText("(无)");
        } else if (ingredientLength.length == 2) {
            if (ingredient.contains("辅料")) {
                detail.setText(ingredientLength[0]);
                detail1.setText(ingredientLength[1].trim());
                detail2.setText("(无)");
            } else {
                detail.setText(ingredientLength[0]);
                detail1.setText("(无)");
                detail2.setText(ingredientLength[1].trim());
            }
        } else if (ingredientLength.length == 3) {
            detail.setText(ingredientLength[0]);
            detail1.setText(ingredientLength[1].trim());
            detail2.setText(ingredientLength[2].trim());

        }
        // Only the literal string "null" is replaced by the placeholder. A real null is passed
        // through, and TextView shows it as empty.
        if (null != foodInfo.getDirections() && foodInfo.getDirections().equals("null")) {

            direction.setText("（无）");
        } else {
            direction.setText(foodInfo.getDirections());
        }

        // Without a cholesterol value, 20 food-group and energy rows are added; with one, 16
        // mineral and vitamin rows follow, 36 in total. Both counts are even, which the adapter's
        // two-entries-per-row layout relies on.
        if (foodInfo.getCholesterol() == null) {
            items.add("主食 ： " + foodInfo.getStarchy_foods() + "  悦份");
            items.add("主菜 ： " + foodInfo.getMeats() + "  悦份");
            items.add("大豆 ： " + foodInfo.getSoy() + "  悦份");
            items.add("副菜 ： " + foodInfo.getVegetables() + "  悦份");
            items.add("水果 ： " + foodInfo.getFruits() + "  悦份");
            items.add("奶类 ： " + foodInfo.getMilk() + "  悦份");
            items.add("全谷 ： " + foodInfo.getWhole_grains() + "  悦份");
            items.add("杂豆： " + foodInfo.getDrybeans_peas() + "  悦份");
            items.add("薯芋类蔬菜 ： " + foodInfo.getStarchy_vegetables() + "  悦份");
            items.add("橙红色副菜 ： " + foodInfo.getOrange_vegetables() + "  悦份");
            items.add("深绿色副菜 ： " + foodInfo.getDrkgreen_vegetables() + "  悦份");
            items.add("菌藻类副菜 ： " + foodInfo.getFungi_algae() + "  悦份");
            items.add("其他类副菜 ： " + foodInfo.getOther_vegetables() + "  悦份");
            items.add("固态脂肪 ： " + foodInfo.getSolid_fats() + "  kcal");
            items.add("添加糖 ： " + foodInfo.getAdded_sugars() + "  kcal");
            items.add("酒精 ： " + foodInfo.getAlcohol() + "  kcal");
            items.add("热量 ： " + foodInfo.getCalories() + "  kcal");
            items.add("蛋白质 ： " + foodInfo.getProtein() + "  g");
            items.add("碳水： " + foodInfo.getCarbohydrate() + "  g");
            items.add("脂肪 ： " + foodInfo.getFat() + "  g");
        } else {
            //如果不为空
            items.add("主食 ： " + foodInfo.getStarchy_foods() + "  悦份");
            items.add("主菜 ： " + foodInfo.getMeats() + "  悦份");
            items.add("大豆 ： " + foodInfo.getSoy() + "  悦份");
            items.add("副菜 ： " + foodInfo.getVegetables() + "  悦份");
            items.add("水果 ： " + foodInfo.getFruits() + "  悦份");
            items.add("奶类 ： " + foodInfo.getMilk() + "  悦份");
            items.add("全谷 ： " + foodInfo.getWhole_grains() + "  悦份");
            items.add("杂豆： " + foodInfo.getDrybeans_peas() + "  悦份");
            items.add("薯芋类蔬菜 ： " + foodInfo.getStarchy_vegetables() + "  悦份");
            items.add("橙红色副菜 ： " + foodInfo.getOrange_vegetables() + "  悦份");
            items.add("深绿色副菜 ： " + foodInfo.getDrkgreen_vegetables() + "  悦份");
            items.add("菌藻类副菜 ： " + foodInfo.getFungi_algae() + "  悦份");
            items.add("其他类副菜 ： " + foodInfo.getOther_vegetables() + "  悦份");

            items.add("固态脂肪 ： " + foodInfo.getSolid_fats() + "  kcal");
            items.add("添加糖 ： " + foodInfo.getAdded_sugars() + "  kcal");
            items.add("酒精 ： " + foodInfo.getAlcohol() + "  kcal");
            items.add("热量 ： " + foodInfo.getCalories() + "  kcal");

            items.add("蛋白质 ： " + foodInfo.getProtein() + "  g");
            items.add("碳水： " + foodInfo.getCarbohydrate() + "  g");
            items.add("脂肪 ： " + foodInfo.getFat() + "  g");
            items.add("胆固醇 ： " + foodInfo.getCholesterol() + "  mg");
            items.add("钙 ： " + foodInfo.getCalcium() + "  mg");
            items.add("钠 ： " + foodInfo.getSodium() + "  mg");
            items.add("钾 ： " + foodInfo.getPotassium() + "  mg");
            items.add("叶酸 ： " + foodInfo.getFolate() + "  mg");
            items.add("铁 ： " + foodInfo.getIron() + "  mg");
            items.add("锌 ： " + foodInfo.getZinc() + "  mg");
            items.add("镁 ： " + foodInfo.getMagnesium() + "  mg");
            items.add("维生素A ： " + foodInfo.getVitamin_a() + "  ugRE");
            items.add("维生素B1 ： " + foodInfo.getThiamin() + "  mg");
            items.add("维生素B2 ： " + foodInfo.getRiboflavin() + "  mg");
            items.add("维生素B3 ： " + foodInfo.getNiacin() + "  mg");
            items.add("维生素C ： " + foodInfo.getVitamin_c() + "  mg");
            items.add("维生素D ： " + foodInfo.getVitamin_d() + "  IU");
            items.add("维生素E ： " + foodInfo.getVitamin_a() + "  mg");
            items.add("膳食纤维 ： " + foodInfo.getDietary_fiber() + "  g");
        }

        // The adapter reads items directly, so it must be told after the list changes.
        adapter.notifyDataSetChanged();
    }

    /**
     * setFocusableInTouchMode must come before requestFocus, or the request is ignored in touch
     * mode.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        picture.setFocusable(true);
        picture.setFocusableInTouchMode(true);
        picture.requestFocus();
    }

}
