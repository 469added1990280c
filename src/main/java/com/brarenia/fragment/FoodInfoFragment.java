/*
 * Shows one food's details: picture, amount and flavor line, ingredients split over three text
 * fields, directions and a two-column nutrition list. onCreate takes the food id and FoodInfo from
 * the arguments or from the activity's intent. initViews then either fetches the food by id
 * through FoodResponseHandler or binds the given FoodInfo at once. bindData fills the text views
 * and appends label strings to items, and FoodInfoAdapter shows them two per row. The view fields
 * must be set before initViews runs, because both paths end in bindData writing to them.
 */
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
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.view.View;
import com.brarenia.activity.PictureShowActivity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import java.util.Collections;
import java.util.LinkedList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import timber.log.Timber;

@FLayout(layout = R.layout.food_info)
@FTitle(titleRes = -1)
public class FoodInfoFragment extends FakeActionBarFragment {
    /**
     * Only "food_info" is stored, never "fid", so foodId stays null and initViews binds the given
     * info directly with no network call.
     */
    public static FoodInfoFragment newInstance(FoodInfo info1) {
        FoodInfoFragment fragment = new FoodInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("food_info", info1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreate and replaced by FoodResponseHandler.onSuccess; bindData and
     * PhotoClickListener read it.
     */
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
            // Only U+4E00–U+9FA5 is matched, so full-width punctuation such as "；" and ideographs
            // outside that range pass through unencoded.
            String CHINESE_REGEX = "([\u4E00-\u9FA5]+)";
            Pattern pattern = Pattern.compile(CHINESE_REGEX);
            Matcher matcher = pattern.matcher(text);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String gbkValue = matcher.group();

                String utfValue = URLEncoder.encode(gbkValue, "UTF-8");

                // appendReplacement treats "$" and "\" as special, but the encoded text holds only
                // "%" and hex digits, so no quoting is needed.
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
        // Called on every onStart, so the inherited menu is set up again each time the fragment
        // becomes visible.
        setupAllMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win when present. Otherwise both values come from the activity intent's "date"
        // bundle extra; if that extra is absent, bundle is null and getString throws
        // NullPointerException.
        if (null != getArguments()) {
            foodId = getArguments().getString("fid");
            foodInfo = (FoodInfo) getArguments().getSerializable("food_info");
        } else {
            Bundle bundle = getActivity().getIntent().getBundleExtra("date");
            foodId = bundle.getString("fid");
            foodInfo = (FoodInfo) bundle.getSerializable("food_info");
        }

    }


    /**
     * listView is filled in by the view injector; inflater is used by FoodInfoAdapter.getView to
     * inflate rows.
     */
    ScrollListView listView = null;
    LayoutInflater inflater = null;
    private FoodInfoAdapter adapter = null;

    /**
     * Flat list of formatted entries; the adapter pairs entry 2i with entry 2i+1 in one row.
     */
    List<String> items = null;

    /**
     * Shown by FoodResponseHandler.onStart and dismissed in its onFinish.
     */
    ProgressDialog progressDialog = null;

    @Override
    protected final void initViews() {
        // items is created before setAdapter, because the list may call getCount, which reads
        // items.size(), as soon as the adapter is attached.
        progressDialog = new ProgressDialog(getActivity());
        inflater = getActivity().getLayoutInflater();
        adapter = new FoodInfoAdapter(this);
        items = new ArrayList<>();
        listView.setAdapter(adapter);
        // A non-empty foodId means the data is fetched, and bindData runs later from
        // FoodResponseHandler. Otherwise foodInfo from onCreate must be non-null.
        if (!TextUtils.isEmpty(foodId)) {
            NetEngine.getFood(foodId, new FoodResponseHandler(this));
        } else {
            bindData();
        }
    }

    public final void bindData() {
        AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
        // The picture field is a ";"-joined list whose first segment is a path relative to
        // serverHost. For example, "a.jpg;a_s.jpg" (picture plus thumb, as FoodResponseHandler
        // builds it) loads serverHost + "a.jpg".
        String pictures = foodInfo.getPicture().split(";")[0];
        if (null != pictures) {
            App.imageLoader.displayImage(encodeChineseInUrl(NetEngine.serverHost + foodInfo.getPicture().split(";")[0]), picture, AsyncImageUtils.options, displayListener);
        }
        picture.setOnClickListener(new PhotoClickListener(this));
        // Flavor counts as absent when it is null, empty or the literal text "null"; only then is
        // the flavor part left off.
        if (foodInfo.getFlavor() == null || foodInfo.getFlavor().equals("") || foodInfo.getFlavor().equals("null")) {
            // amount_factor holds amount and serving unit joined by ";", and only the amount is
            // shown. For example, "2;碗" shows 2 in colour, with the label from food_amount after
            // it; Html.fromHtml applies the font tag.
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
        // Drops the last character, expected to be a trailing separator. For example, "主料：米；辅料：盐；"
        // becomes "主料：米；辅料：盐". An empty string makes substring(0, -1) throw.
        ingredient = ingredient.substring(0, ingredient.length() - 1);
        // Splits on the full-width "；", not the ASCII ";". The example above gives two parts.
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
        // Only the literal text "null" shows the placeholder; a real null is passed straight to
        // setText.
        if (null != foodInfo.getDirections() && foodInfo.getDirections().equals("null")) {

            direction.setText("（无）");
        } else {
            direction.setText(foodInfo.getDirections());
        }

        // Without cholesterol, 20 entries are added (10 rows); with it, 16 mineral, vitamin and
        // fiber entries follow the same first 20, giving 36 (18 rows). Both counts are even, so
        // getCount's halving drops nothing.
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
            items.add("维生素E ： " + foodInfo.getVitamin_e() + "  mg");
            items.add("膳食纤维 ： " + foodInfo.getDietary_fiber() + "  g");
        }

        // Makes the list call getCount again and redraw with the newly appended entries.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views exist and moves focus onto the picture once the activity is
        // created.
        picture.setFocusable(true);
        picture.setFocusableInTouchMode(true);
        picture.requestFocus();
    }

    /**
     * The request callbacks run in order: onStart shows the progress dialog, onSuccess or
     * onFailure handles the result, and onFinish dismisses the dialog. The handler keeps a strong
     * reference to the fragment until the request ends.
     */
    static class FoodResponseHandler extends AsyncHttpResponseHandler {
        private FoodInfoFragment fragment;

        FoodResponseHandler(FoodInfoFragment fragment) {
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

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            // The reply can arrive after the fragment is detached; returning here avoids touching
            // views or resources then. onStart, onFailure and onFinish make no such check.
            if (!fragment.isAdded()) {
                return;
            }
            try {
                JSONObject object = new JSONObject(s);
                // getString throws JSONException for any missing key, so one absent field skips
                // the rest and shows the query_failed toast, leaving foodInfo unchanged.
                String nid = object.getString("nid");
                String food_name = object.getString("food_name");
                // Joined with ";" so that bindData and PhotoClickListener, which take segment 0,
                // use the full picture rather than the thumb.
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

                // amount_factor and serving_unit are joined with ";" the same way, matching the
                // split(";")[0] in bindData.
                FoodInfo food = new FoodInfo(nid, food_name, picture, amount_factor + ";" + serving_unit, flavor, ingredients_details, directions, starchy_foods, meats, soy, vegetables, fruits, milk, whole_grains, drybeans_peas, starchy_vegetables, orange_vegetables, drkgreen_vegetables, fungi_algae, other_vegetables, solid_fats, added_sugars, alcohol, calories, protein, carbohydrate, fat, "");
                fragment.foodInfo = food;
                fragment.bindData();
            } catch (JSONException e) {
                e.printStackTrace();
                MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
            }
        }
    }

    static class PhotoClickListener implements View.OnClickListener {
        private FoodInfoFragment fragment;

        PhotoClickListener(FoodInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
            // Passes the same encoded first-picture URL that bindData loads into the ImageView.
            intent.putExtra("url", FoodInfoFragment.encodeChineseInUrl(NetEngine.serverHost + fragment.foodInfo.getPicture().split(";")[0]));
            fragment.startActivity(intent);
        }
    }

    /**
     * Neither the constructor nor onClick does anything, so the confirm button performs no action
     * of its own.
     */
    static class YueFenOkClickListener implements DialogInterface.OnClickListener {
      YueFenOkClickListener(FoodInfoFragment fragment) {
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    }

    static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static and synchronized, so it is shared by every listener and every fragment instance
         * for the life of the process. Each URL fades in only on its first successful load, and
         * the list keeps growing with every distinct URL.
         */
        private static List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    // Fades the bitmap in over 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    static final class FoodInfoAdapter extends BaseAdapter {
        private FoodInfoFragment fragment;

        FoodInfoAdapter(FoodInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override public final int getCount() {
            Timber.d("list size:%s", fragment.items.size());
            // Each row shows two entries, so the row count is half the list size: 36 entries give
            // 18 rows.
            return fragment.items.size() / 2;
        }

        /**
         * getItemId always returns 0 and getItem always returns null; rows are built only from
         * positions in getView.
         */
        @Override public final long getItemId(int arg0) {
            return 0;
        }

        @Override public final View getView(int position, View convertView, ViewGroup arg2) {
            if (convertView == null) {
                // Recycled rows are reused. A new row is inflated with a null parent, so the row
                // layout's own parent-based layout parameters are not applied.
                convertView = fragment.inflater.inflate(R.layout.adviceitem, null);
            }

            TextView name =
                (TextView) convertView.findViewById(R.id.tv_nutrition_advise_name);
            TextView value =
                (TextView) convertView.findViewById(R.id.tv_nutrition_advise_value);
            value.setGravity(Gravity.CENTER_VERTICAL);
            // Rows alternate between two background shades by position parity.
            if (position % 2 == 0) {
                name.setBackgroundColor(Color.parseColor("#F8F8F8"));
                value.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                name.setBackgroundColor(Color.parseColor("#F5F6F8"));
                value.setBackgroundColor(Color.parseColor("#F5F6F8"));
            }
            // Row 3, for example, shows items[6] (全谷) on the left and items[7] (杂豆) on the right.
            name.setText(fragment.items.get(position * 2));
            value.setText(fragment.items.get(position * 2 + 1));

            return convertView;
        }

        @Override public final Object getItem(int arg0) {
            return null;
        }
    }
}
