/*
 * A food search screen: the user types a name, picks a nutrient category, and sees matching foods
 * with that category's value on each row. selectedType is an index into both typeNames and
 * nutrientKeys, and FoodQueryAdapter.getView switches on it. The search key or the search button
 * calls performSearch, which sends the trimmed text and nutrientKeys[selectedType] to
 * NetEngine.searchFood. SearchResponseHandler shows a progress dialog, fills the shared foods list
 * through parseFoods, and attaches queryAdapter. Tapping a row opens FoodInfoActicity with that
 * FoodInfo, and tapping a thumbnail opens PictureShowActivity with the full image URL. onAttach
 * must run before onActivityCreated, which builds foods, the adapter, the inflater and the dialog
 * that the later steps use.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.adapter.SpinnerAdapter;
import com.brarenia.database.FoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import com.brarenia.activity.PictureShowActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import com.brarenia.activity.FoodInfoActicity;
import java.io.Serializable;
import com.loopj.android.http.AsyncHttpResponseHandler;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import java.util.Collections;
import java.util.LinkedList;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;

/**
 * 饮食跟踪->食物查询
 */
@FLayout(layout = R.layout.food_search)
public class FoodSearchFragment extends FakeActionBarFragment {

    /**
     * Set by the view binder; it gets queryAdapter only after the first successful search.
     */
    ListView foodList;

    /**
     * Its trimmed text is the search query; SearchTextWatcher and ClearClickListener also act on
     * it.
     */
    EditText searchInput;

    /**
     * Shows typeNames[selectedType]; it starts at index 0 and is updated by TypeItemClickListener.
     */
    TextView typeButton;

    /**
     * The category popup is anchored below this bar, not below the button that opened it.
     */
    LinearLayout searchBar;

    /**
     * Its window token is used to hide the soft keyboard before a search.
     */
    TextView searchButton;

    /**
     * After any text change it is visible only while the input is non-empty.
     */
    ImageButton clearButton;

    /**
     * Taken from the activity in onActivityCreated and used by FoodQueryAdapter to inflate result
     * rows.
     */
    LayoutInflater inflater;

    /**
     * Built in onActivityCreated: a transparent placeholder for stub, empty URI and failure,
     * memory and disk caching, and rounded corners with radius 20.
     */
    DisplayImageOptions imageOptions;

    /**
     * Written by parseFoods and read by the adapter and the row click listener. Adapter position i
     * is foods.get(i), so all three depend on that one-to-one order.
     */
    List<FoodInfo> foods;

    FoodQueryAdapter queryAdapter;

    /**
     * Starts at 0, matching the label set in onActivityCreated; it must stay within 0..35 to index
     * typeNames and nutrientKeys.
     */
    int selectedType = 0;

    /**
     * Set in onAttach; used for the inflater, the progress dialog and the picture intent.
     */
    public Activity activity;

    public FoodSearchFragment() {
        super();
    }

    /**
     * Wraps the value in a red font tag with a space on each side, for Html.fromHtml. For example,
     * "3" becomes " <font color='#FF0000'> 3 </font> ".
     */
    public static String highlight(String content) {
        return " <font color='#FF0000'> " + content + " </font> ";
    }

    /**
     * 用utf-8编码汉字
     */
    public static String encodeChineseText(String url) {
        // Every run of characters in U+4E00–U+9FA5 is encoded where it is found. Example:
        // "/img/苹果.jpg" becomes "/img/%E8%8B%B9%E6%9E%9C.jpg", and in "苹果_香蕉" both runs are
        // encoded. An encoding failure returns the input unchanged.
        try {
            String name = url;
            Pattern p = Pattern.compile("([\u4E00-\u9FA5]+)");
            Matcher matcher = p.matcher(name);
            // URLEncoder turns these characters only into % and hex digits, so appendReplacement
            // finds no $ or \ to treat as group references.
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String chinese = matcher.group();
                matcher.appendReplacement(sb, URLEncoder.encode(chinese, "UTF-8"));
            }
            // Copies the text after the last match; with no match at all, the whole input is
            // copied unchanged.
            matcher.appendTail(sb);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Builds a new popup on every call, so the list always starts from the current selectedType,
     * which is passed to SpinnerAdapter to mark the chosen row.
     */
    static void showTypePopup(FoodSearchFragment fragment, View view) {
        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.poplist,
                null);
        // -1 for width and height fills the available space, and true makes the popup focusable so
        // it takes key and touch input.
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);

        ListView popupListView = (ListView) contentView.findViewById(R.id.pop_list);
        final SpinnerAdapter spinneradapter = new SpinnerAdapter(fragment.typeNames,
                fragment.getActivity(), fragment.selectedType);
        popupListView.setAdapter(spinneradapter);

        // Choosing an item updates the fragment's selection and dismisses this same popup.
        popupListView.setOnItemClickListener(new TypeItemClickListener(fragment, spinneradapter, popupWindow));

        popupWindow.setTouchable(true);

        // PopupTouchListener never consumes a touch, so the popup handles touches as usual.
        popupWindow.setTouchInterceptor(new PopupTouchListener(fragment));

        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.yueyou_bg));
        // Offset 0 horizontally and 5 pixels down from the search bar.
        popupWindow.showAsDropDown(fragment.searchBar, 0, 5);
    }

    /**
     * Expects a top-level JSON array of objects. getString throws JSONException when a key is
     * missing, which stops the loop and leaves foods holding only the entries parsed before that
     * one.
     */
    static void parseFoods(FoodSearchFragment fragment, String content) throws JSONException {
        // 读取json 数据 对访问结果读取处理
        System.out.println("json============" + content);
        JSONArray array = new JSONArray(content);
        // The previous results are removed before parsing, so foods always reflects only the
        // latest response.
        fragment.foods.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject temp_obj = (JSONObject) array.get(i);
            System.out.println("=====" + temp_obj);
            String food_name = temp_obj.getString("food_name");
            // Full picture path and thumbnail path are joined with ';'. For example, "/p/a.jpg"
            // and "/p/a_s.jpg" become "/p/a.jpg;/p/a_s.jpg", and the adapter later splits them at
            // that separator.
            String picture = temp_obj.getString("picture") + ";"
                    + temp_obj.getString("thumb");
            String amountFactor = temp_obj.getString("amount_factor");
            String serving_unit = temp_obj.getString("serving_unit");
            String flavor = temp_obj.getString("flavor");
            String ingredients_details = temp_obj
                    .getString("ingredients_details");
            String directions = temp_obj.getString("directions");
            String starchy_foods = temp_obj.getString("starchy_foods");
            String meats = temp_obj.getString("meats");
            String soy = temp_obj.getString("soy");
            String vegetables = temp_obj.getString("vegetables");
            String fruits = temp_obj.getString("fruits");
            String milk = temp_obj.getString("milk");
            String whole_grains = temp_obj.getString("whole_grains");
            String drybeans_peas = temp_obj.getString("drybeans_peas");
            String starchy_vegetables = temp_obj.getString("starchy_vegetables");
            String orange_vegetables = temp_obj.getString("orange_vegetables");
            String drkgreen_vegetables = temp_obj
                    .getString("drkgreen_vegetables");
            String fungi_algae = temp_obj.getString("fungi_algae");
            String other_vegetables = temp_obj.getString("other_vegetables");
            String solid_fats = temp_obj.getString("solid_fats");
            String added_sugars = temp_obj.getString("added_sugars");
            String alcohol = temp_obj.getString("alcohol");

            String calories = temp_obj.getString("calories");
            String protein = temp_obj.getString("protein");
            String carbohydrate = temp_obj.getString("carbohydrate");
            String fat = temp_obj.getString("fat");
            String nid = temp_obj.getString("nid");
            String cholesterol = temp_obj.getString("cholesterrol"); // 拼写错了,应该是cholesterol
            String calcium = temp_obj.getString("calcium");
            String sodium = temp_obj.getString("sodium");
            String potassium = temp_obj.getString("potassium");
            String folate = temp_obj.getString("folate");
            String iron = temp_obj.getString("iron");
            String zinc = temp_obj.getString("zinc");
            String magnesium = temp_obj.getString("magnesium");
            String vitamin_a = temp_obj.getString("vitamin_a");
            String thiamin = temp_obj.getString("thiamin");
            String riboflavin = temp_obj.getString("riboflavin");
            String niacin = temp_obj.getString("niacin");
            String vitamin_c = temp_obj.getString("vitamin_c");
            String vitamin_d = temp_obj.getString("vitamin_d");
            String vitamin_e = temp_obj.getString("vitamin_e");
            String dietary_fiber = temp_obj.getString("dietary_fiber");

            // The argument order must match the FoodInfo constructor exactly; amount_factor and
            // serving_unit are joined with ';' in the same way as the picture paths.
            FoodInfo foodInfo = new FoodInfo(
                    nid, food_name, picture,
                    amountFactor + ";" + serving_unit,
                    flavor,
                    ingredients_details,
                    directions,
                    starchy_foods, meats, soy, vegetables, fruits, milk,
                    whole_grains, drybeans_peas, starchy_vegetables,
                    orange_vegetables, drkgreen_vegetables, fungi_algae,
                    other_vegetables, solid_fats, added_sugars, alcohol,
                    calories, protein, carbohydrate, fat,
                    cholesterol, calcium, sodium, potassium,
                    folate, iron, zinc, magnesium, vitamin_a, thiamin,
                    riboflavin, niacin, vitamin_c, vitamin_d, vitamin_e,
                    dietary_fiber ,"" );
            fragment.foods.add(foodInfo);
        }
    }

    /**
     * The row click listener is set here rather than in onActivityCreated; it reads foods only
     * when a row is tapped.
     */
    @Override
    protected final void initViews() {
        foodList.setOnItemClickListener(new FoodItemClickListener(this));
    }

    /**
     * The 36 labels must stay aligned with nutrientKeys and with the 36 cases in
     * FoodQueryAdapter.getView; adding a category means adding it at the same index in all three.
     */
    String[] typeNames = {
            "主食", "主菜", "大豆", "副菜", "水果", "奶类", "全谷", "杂豆", "薯芋类", "橙红色副菜", "深绿色副菜", "菌藻类副菜", "其他类副菜", "固态脂肪", "添加糖",
            "酒精", "热量", "蛋白质", "碳水", "脂肪", "胆固醇", "钙", "钠", "钾", "叶酸", "铁", "锌", "镁", "维生素A", "维生素B1", "维生素B2", "维生素B3", "维生素C",
            "维生素D", "维生素E", "膳食纤维"
    };

    /**
     * The server-side key for each category, sent with the query; for example, selectedType 17
     * sends "protein".
     */
    private String[] nutrientKeys = {
            "starchy_foods", "meats", "soy", "vegetables", "fruits", "milk", "whole_grains",
            "drybeans_peas", "starchy_vegetables", "orange_vegetables", "drkgreen_vegetables",
            "algae", "other_vegetables", "solid_fats", "added_sugars", "alcohol", "calories",
            "protein", "carbohydrate", "fat", "cholesterol", "calcium", "sodium", "potassium",
            "folate", "iron", "zinc", "magnesium", "vitamin_a", "thiamin", "riboflavin", "niacin", "vitamin_c",
            "vitamin_d", "vitamin_e", "dietary_fiber"
    };

    /**
     * Created in onActivityCreated, shown by SearchResponseHandler.onStart and dismissed in
     * onFinish.
     */
    ProgressDialog progressDialog = null;

    /**
     * Hides the keyboard first, then starts the request; results come back asynchronously through
     * SearchResponseHandler. Empty text is sent as it is, without a check.
     */
    public final void performSearch() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
        NetEngine.searchFood(
                searchInput.getText().toString().trim(),
                nutrientKeys[selectedType],
                new SearchResponseHandler(this));
    }

    /**
     * Only the search action starts a query, but true is returned for every action id, so all
     * editor actions on this field count as handled.
     */
    final boolean onSearchAction(int actionId) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            performSearch();
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Relies on the views already being bound and on onAttach having set activity, which happens
     * before this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Index 0 matches the initial selectedType, so the label and the sent key agree before any
        // choice is made.
        typeButton.setText(typeNames[0]);
        System.out.println("===========食物类型是=============" + typeButton.getText());

        typeButton.setOnClickListener(new TypeClickListener(this));

        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        clearButton.setOnClickListener(new ClearClickListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(20))
                .build();

        // foods is created after the adapter, but the adapter reads it only when getCount or
        // getView runs, which happens only after setAdapter in onSuccess.
        queryAdapter = new FoodQueryAdapter(this);
        inflater = activity.getLayoutInflater();
        foods = new ArrayList<FoodInfo>();
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Keeps the host activity for later use in onActivityCreated and in the click handlers.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Opens the category popup; the tapped view is passed along, but the popup is anchored to
     * searchBar.
     */
    static class TypeClickListener implements View.OnClickListener {

        private FoodSearchFragment fragment;

        TypeClickListener(FoodSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            FoodSearchFragment.showTypePopup(fragment, v);
        }
    }

    static class SearchButtonClickListener implements View.OnClickListener {

        private FoodSearchFragment fragment;
        SearchButtonClickListener(FoodSearchFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.performSearch();
        }
    }

    /**
     * Setting empty text fires SearchTextWatcher.afterTextChanged, which then hides the clear
     * button.
     */
    static class ClearClickListener implements View.OnClickListener {

        private FoodSearchFragment fragment;
        ClearClickListener(FoodSearchFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.searchInput.setText("");
        }
    }

    /**
     * Only afterTextChanged acts. The search button is made visible in both branches, while the
     * clear button follows whether the text is empty.
     */
    static class SearchTextWatcher implements TextWatcher {

        private FoodSearchFragment fragment;

        SearchTextWatcher(FoodSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                fragment.searchButton.setVisibility(View.VISIBLE);
                fragment.clearButton.setVisibility(View.VISIBLE);
            } else {
                fragment.searchButton.setVisibility(View.VISIBLE);
                fragment.clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a Bundle under the extra key "date" holding the tapped FoodInfo under "food_info" and
     * its name under "name". The index maps straight into foods because the list has no header
     * rows.
     */
    static class FoodItemClickListener implements AdapterView.OnItemClickListener {

        private FoodSearchFragment fragment;

        FoodItemClickListener(FoodSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_info", (Serializable) fragment.foods.get(index));
            bundle.putString("name", fragment.foods.get(index).getFood_name());
            fragment.startActivity(new Intent(fragment.getActivity(), FoodInfoActicity.class).putExtra(
                    "date",
                    bundle));
        }

    }

    /**
     * The request life cycle drives the UI: onStart shows the dialog, onSuccess parses and
     * attaches the adapter, and onFinish dismisses the dialog after either success or failure. A
     * failure only calls super, so the list stays as it was.
     */
    static class SearchResponseHandler extends AsyncHttpResponseHandler {

        private FoodSearchFragment fragment;

        SearchResponseHandler(FoodSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            fragment.progressDialog.dismiss();
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.progressDialog.setMessage("正在查询,请稍候...");
            fragment.progressDialog.show();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            try {
                FoodSearchFragment.parseFoods(fragment, content);
                // Setting the adapter again after each parse makes the ListView query getCount and
                // rebuild its rows from the new foods.
                fragment.foodList.setAdapter(fragment.queryAdapter);
            } catch (JSONException e) {
                // On a parse error the adapter is not set again here, and foods keeps whatever
                // entries were added before the error.
                e.printStackTrace();
            }
        }

    }

    /**
     * Holds the popup, and the adapter that built it, so it can move the selection marker and
     * close the popup.
     */
    static class TypeItemClickListener implements AdapterView.OnItemClickListener {

        private PopupWindow popupWindow;
        private SpinnerAdapter adapter;
        private FoodSearchFragment fragment;

        TypeItemClickListener(FoodSearchFragment fragment, SpinnerAdapter adapter, PopupWindow popupWindow) {
            this.fragment = fragment;
            this.adapter = adapter;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // selectedType is read before it is overwritten below, so this call targets the old
            // index and hides its marker image.
            View container = adapter.getView(fragment.selectedType, view, null);
            View img = container.findViewById(R.id.spinner_img1);
            img.setVisibility(View.INVISIBLE);

            container = adapter.getView(pos, view, null);
            img = container.findViewById(R.id.spinner_img1);
            img.setVisibility(View.VISIBLE);

            // The label and the index are updated together so the next search sends the matching
            // nutrientKeys entry.
            fragment.typeButton.setText(fragment.typeNames[pos]);
            fragment.selectedType = pos;

            popupWindow.dismiss();
        }
    }

    /**
     * The fragment argument is not kept.
     */
    static class PopupTouchListener implements View.OnTouchListener {

        PopupTouchListener(FoodSearchFragment fragment){
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * loadedUrls is static and synchronized, so every adapter instance shares it for the life of
     * the process. An image fades in over 500 ms only the first time its URI finishes loading, and
     * later loads of the same URI are shown without animation.
     */
    static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        private static List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped, so that URI can still fade in on a later successful load.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    /**
     * 查询结果的适配器
     */
    static final class FoodQueryAdapter extends BaseAdapter {

        /**
         * Each adapter has its own listener object, but they all share the static URL list.
         */
        private ImageLoadingListener imageLoadingListener = new AnimateFirstDisplayListener();

        final FoodSearchFragment fragment;
        FoodQueryAdapter(FoodSearchFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            // foods must already exist; it is created in onActivityCreated, before the adapter can
            // be attached.
            return fragment.foods.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a FoodInfo; code that needs the data reads
            // fragment.foods directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the ViewHolder pattern: a new row is inflated only when no recycled view is given,
         * and its child views are looked up once and stored as the tag.
         */
        @Override
        public View getView(int pos, View v, ViewGroup parent) {
            ViewHolder holder;
            if (v == null) {
                v = fragment.inflater.inflate(R.layout.everydayfood_item, null);
                holder = new ViewHolder();
                holder.picture = (ImageView) v.findViewById(R.id.food_pic);
                holder.heart = (TextView) v.findViewById(R.id.food_heart);
                holder.number = (TextView) v.findViewById(R.id.food_number);
                holder.name = (TextView) v.findViewById(R.id.food_name);
                holder.keyNumber = (TextView) v.findViewById(R.id.food_keynumber);
                // keyNumber is made visible when the row is created, and recycled rows keep that
                // state.
                holder.keyNumber.setVisibility(v.VISIBLE);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            FoodInfo foodInfo = fragment.foods.get(pos);
            holder.name.setText("食物名称:" + foodInfo.getFood_name());
            // Shows the second ';' segment of the amount value in colour #E65037, followed by g.
            // For example, "1;150" is shown as 每份质量:150g with 150 coloured.
            holder.number.setText(Html.fromHtml("每份质量:" + "<font color='#E65037'>"
                    + foodInfo.getAmount_factor().split(";")[1] + "</font>g"));
            holder.heart.setText(Html.fromHtml("食物热量 :<font color='#E65037'>" + foodInfo.getCalories()
                    + "</font>kcal"));

            TextView keyNumberView = holder.keyNumber;
            // The category is read each time a row is drawn, so after the user picks a new type
            // without searching again, redrawn rows show the new category's value for results
            // queried with the old key.
            int i = fragment.selectedType;
            switch (i) {
            // Cases 0–12 append the R.string.yuefen text, 13–16 kcal, 17–20 and 35 g, and the rest
            // mg, ugRE or IU. For example, type 17 with protein "12.5" shows 蛋白质 : 12.5 g with
            // 12.5 in red.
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
            // An index outside 0..35 leaves keyNumber unchanged, so a recycled row would keep its
            // old text.
            default:
                break;
            }

            // The stored picture value is split at ';': index 1 is used as the thumbnail path and
            // index 0 as the full image, and each is prefixed with NetEngine.serverHost.
            String iconPath = foodInfo.getPicture().split(";")[1];
            iconPath = NetEngine.serverHost + iconPath;
            String originPath = foodInfo.getPicture().split(";")[0];
            originPath = NetEngine.serverHost + originPath;
            if (iconPath != null) {
                try {
                    // Chinese runs in the path are percent-encoded before loading; any exception
                    // is printed and the row is still returned.
                    App.imageLoader.displayImage(FoodSearchFragment.encodeChineseText(iconPath), holder.picture,
                            fragment.imageOptions, imageLoadingListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final String url = originPath;
            // A new listener is set on every bind, so a recycled row opens the image of the item
            // it currently shows.
            holder.picture.setOnClickListener(new PhotoClickListener(this,url));
            return v;
        }

        /**
         * Opens PictureShowActivity, passing the full image URL under "url" after the same
         * encoding used for thumbnails.
         */
        static class PhotoClickListener implements View.OnClickListener {

            private String url;
            private FoodQueryAdapter adapter;
            PhotoClickListener(FoodQueryAdapter adapter,String url){
                this.adapter = adapter;
                this.url = url;
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(adapter.fragment.activity, PictureShowActivity.class);
                intent.putExtra("url", FoodSearchFragment.encodeChineseText(url));
                adapter.fragment.startActivity(intent);
            }
        }
    }

    /**
     * 处理列表元素ID的辅助类
     */
    static class ViewHolder {
        /**
         * Fields filled once per inflated row in getView and reused whenever that row is recycled.
         */
        ImageView picture;

        TextView heart;

        TextView number;

        TextView name;

        TextView keyNumber;

        ViewHolder(){

        }
    }
}
