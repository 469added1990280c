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

/**
 * 饮食跟踪->食物查询
 */
@FLayout(layout = R.layout.food_search)
public class FoodSearchFragment extends FakeActionBarFragment {

    /**
     * Views below are assigned by FoodSearchFragment$$ViewInjector.inject and set back to null by
     * its reset.
     */
    ListView foodList;

    EditText searchInput;

    TextView typeButton;

    LinearLayout searchBar;

    TextView searchButton;

    ImageButton clearButton;

    LayoutInflater inflater;

    DisplayImageOptions imageOptions;

    /**
     * Shared result list. parseFoods refills it in place and the adapter reads it directly, so it
     * must stay the same instance once onActivityCreated creates it.
     */
    List<FoodInfo> foods;

    FoodSearchFragment$FoodQueryAdapter queryAdapter;

    /**
     * Index into typeNames and nutrientKeys, and the case selector in the adapter. The starting
     * value 0 matches the initial type button text.
     */
    int selectedType = 0;

    /**
     * Set in onAttach, which runs before onActivityCreated uses it for the inflater and the
     * progress dialog.
     */
    public Activity activity;

    public FoodSearchFragment() {
        super();
    }

    /**
     * Wraps the value in red font markup with a space on each side. The value is inserted as-is,
     * so any markup inside it is also rendered by Html.fromHtml.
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
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String chinese = matcher.group();
                matcher.appendReplacement(sb, URLEncoder.encode(chinese, "UTF-8"));
            }
            matcher.appendTail(sb);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    static void showTypePopup(FoodSearchFragment fragment, View view) {
        View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.poplist,
                null);
        // -1 is MATCH_PARENT for both sizes, and true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);

        ListView popupListView = (ListView) contentView.findViewById(R.id.pop_list);
        final SpinnerAdapter spinneradapter = new SpinnerAdapter(fragment.typeNames,
                fragment.getActivity(), fragment.selectedType);
        popupListView.setAdapter(spinneradapter);

        popupListView.setOnItemClickListener(new FoodSearchFragment$8(fragment, spinneradapter, popupWindow));

        popupWindow.setTouchable(true);

        // The interceptor passes every touch on without consuming it.
        popupWindow.setTouchInterceptor(new FoodSearchFragment$9(fragment));

        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.yueyou_bg));
        // Anchored to the search bar, 5 px below it, whichever view was clicked.
        popupWindow.showAsDropDown(fragment.searchBar, 0, 5);
    }

    static void parseFoods(FoodSearchFragment fragment, String content) throws JSONException {
        // 读取json 数据 对访问结果读取处理
        System.out.println("json============" + content);
        // A missing key makes getString throw and ends the loop. The list is cleared first, so it
        // then holds only the items parsed before the bad one.
        JSONArray array = new JSONArray(content);
        fragment.foods.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject temp_obj = (JSONObject) array.get(i);
            System.out.println("=====" + temp_obj);
            String food_name = temp_obj.getString("food_name");
            // Stored as "picture;thumb". The adapter reads index 0 as the full image and index 1
            // as the thumbnail.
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

            // The fourth argument is "amount_factor;serving_unit", e.g. "1" and "100" give
            // "1;100". The adapter shows index 1 as grams per serving.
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

    @Override
    protected final void initViews() {
        foodList.setOnItemClickListener(new FoodSearchFragment$5(this));
    }

    /**
     * Parallel to nutrientKeys. Both hold 36 entries indexed by selectedType 0–35, and the adapter
     * switch has one case per index, so adding or reordering a type means changing all three
     * together.
     */
    String[] typeNames = {
            "主食", "主菜", "大豆", "副菜", "水果", "奶类", "全谷", "杂豆", "薯芋类", "橙红色副菜", "深绿色副菜", "菌藻类副菜", "其他类副菜", "固态脂肪", "添加糖",
            "酒精", "热量", "蛋白质", "碳水", "脂肪", "胆固醇", "钙", "钠", "钾", "叶酸", "铁", "锌", "镁", "维生素A", "维生素B1", "维生素B2", "维生素B3", "维生素C",
            "维生素D", "维生素E", "膳食纤维"
    };

    /**
     * Sent as the search type. Position i must name the same nutrient as typeNames[i].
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
     * Created in onActivityCreated. The search response handler shows and dismisses it.
     */
    ProgressDialog progressDialog = null;

    /**
     * Hides the keyboard, then sends the trimmed text with the key for the selected type. An empty
     * query is still sent.
     */
    public final void performSearch() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
        NetEngine.searchFood(
                searchInput.getText().toString().trim(),
                nutrientKeys[selectedType],
                new FoodSearchFragment$6(this));
    }

    /**
     * Returns true for every action, so actions other than search are consumed without doing
     * anything.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Matches the starting selectedType of 0.
        typeButton.setText(typeNames[0]);
        System.out.println("===========食物类型是=============" + typeButton.getText());

        typeButton.setOnClickListener(new FoodSearchFragment$1(this));

        searchButton.setOnClickListener(new FoodSearchFragment$2(this));

        clearButton.setOnClickListener(new FoodSearchFragment$3(this));

        searchInput.addTextChangedListener(new FoodSearchFragment$4(this));

        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(20))
                .build();

        // The search and adapter paths need foods, queryAdapter and progressDialog to exist before
        // any request is made.
        queryAdapter = new FoodSearchFragment$FoodQueryAdapter(this);
        inflater = activity.getLayoutInflater();
        foods = new ArrayList<FoodInfo>();
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
