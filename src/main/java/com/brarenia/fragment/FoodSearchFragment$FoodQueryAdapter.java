package com.brarenia.fragment;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.database.FoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

/**
 * 查询结果的适配器
 */
final class FoodSearchFragment$FoodQueryAdapter extends BaseAdapter {

    /**
     * One listener serves all rows and acts only on the first load of each URI.
     */
    private ImageLoadingListener imageLoadingListener = new FoodSearchFragment$AnimateFirstDisplayListener();
    
    final FoodSearchFragment fragment;
    FoodSearchFragment$FoodQueryAdapter(FoodSearchFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Reads the live foods list, so parseFoods changes the count without a new adapter.
     */
    @Override
    public int getCount() {
        return fragment.foods.size();
    }

    /**
     * Returns the position itself, not a FoodInfo. Callers read fragment.foods instead.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        FoodSearchFragment$ViewHolder holder;
        // A row is inflated only when there is no view to recycle. The holder rides on the view's
        // tag to save repeated lookups.
        if (v == null) {
            // With a null parent, the root's layout_* attributes are not applied.
            v = fragment.inflater.inflate(R.layout.everydayfood_item, null);
            holder = new FoodSearchFragment$ViewHolder();
            holder.picture = (ImageView) v.findViewById(R.id.food_pic);
            holder.heart = (TextView) v.findViewById(R.id.food_heart);
            holder.number = (TextView) v.findViewById(R.id.food_number);
            holder.name = (TextView) v.findViewById(R.id.food_name);
            holder.keyNumber = (TextView) v.findViewById(R.id.food_keynumber);
            holder.keyNumber.setVisibility(v.VISIBLE);
            v.setTag(holder);
        } else {
            holder = (FoodSearchFragment$ViewHolder) v.getTag();
        }
        FoodInfo foodInfo = fragment.foods.get(pos);
        holder.name.setText("食物名称:" + foodInfo.getFood_name());
        // Shows the part after ';' of "amount_factor;serving_unit", e.g. "1;100" gives
        // "每份质量:100g". A value without ';' makes index 1 throw.
        holder.number.setText(Html.fromHtml("每份质量:" + "<font color='#E65037'>"
                + foodInfo.getAmount_factor().split(";")[1] + "</font>g"));
        holder.heart.setText(Html.fromHtml("食物热量 :<font color='#E65037'>" + foodInfo.getCalories()
                + "</font>kcal"));

        TextView keyNumberView = holder.keyNumber;
        // The nutrient shown follows the type selected at bind time, using the same indices as
        // typeNames. Cases 0–12 end with the R.string.yuefen suffix, 13–16 with kcal, and the rest
        // with their own unit. Any other index sets no text, leaving a recycled row's old value.
        int i = fragment.selectedType;
        switch (i) {
        case 0:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getStarchy_foods()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 1:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getMeats()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 2:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getSoy()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 3:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getVegetables()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 4:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getFruits()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 5:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getMilk()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 6:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getWhole_grains()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 7:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getDrybeans_peas()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 8:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getStarchy_vegetables()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 9:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getOrange_vegetables()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 10:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getDrkgreen_vegetables()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 11:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getFungi_algae()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 12:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getOther_vegetables()) + fragment.getResources().getString(R.string.yuefen)));
            break;
        case 13:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getSolid_fats()) + "kcal"));
            break;
        case 14:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getAdded_sugars()) + "kcal"));
            break;
        case 15:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getAlcohol()) + "kcal"));
            break;
        case 16:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getCalories()) + "kcal"));
            break;
        case 17:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getProtein()) + "g"));
            break;
        case 18:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getCarbohydrate()) + "g"));
            break;
        case 19:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getFat()) + "g"));
            break;
        case 20:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getCholesterol()) + "g"));
            break;
        case 21:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getCalcium()) + "mg"));
            break;
        case 22:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getSodium()) + "mg"));
            break;
        case 23:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getPotassium()) + "mg"));
            break;
        case 24:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getFolate()) + "mg"));
            break;
        case 25:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getIron()) + "mg"));
            break;
        case 26:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getZinc()) + "mg"));
            break;
        case 27:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getMagnesium()) + "mg"));
            break;
        case 28:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getVitamin_a()) + "ugRE"));
            break;
        case 29:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getThiamin()) + "mg"));
            break;
        case 30:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getRiboflavin()) + "mg"));
            break;
        case 31:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getNiacin()) + "mg"));
            break;
        case 32:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getVitamin_c()) + "mg"));
            break;
        case 33:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getVitamin_d()) + "IU"));
            break;
        case 34:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getVitamin_e()) + "mg"));
            break;
        case 35:
            keyNumberView.setText(Html.fromHtml(fragment.typeNames[i] + " : "
                    + FoodSearchFragment.highlight(foodInfo.getDietary_fiber()) + "g"));
            break;
        default:
            break;
        }

        // Requires a non-empty thumb part, since split drops trailing empty strings and "a.jpg;"
        // yields one element. Example: "/f/a.jpg;/f/a_s.jpg" loads serverHost + "/f/a_s.jpg" and
        // opens serverHost + "/f/a.jpg" on click.
        String iconPath = foodInfo.getPicture().split(";")[1];
        iconPath = NetEngine.serverHost + iconPath;
        String originPath = foodInfo.getPicture().split(";")[0];
        originPath = NetEngine.serverHost + originPath;
        if (iconPath != null) {
            // An exception from the image loader is printed, and the row is still returned without
            // a new image.
            try {
                App.imageLoader.displayImage(FoodSearchFragment.encodeChineseText(iconPath), holder.picture,
                        fragment.imageOptions, imageLoadingListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String url = originPath;
        // Set on every bind because rows are recycled. Otherwise a reused view would open the
        // previous row's image.
        holder.picture.setOnClickListener(new FoodSearchFragment$FoodQueryAdapter$1(this,url));
        return v;
    }

}
