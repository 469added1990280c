/*
 * Lets the user set dietary preferences (foods in six categories, allergens, a weekly-plan style,
 * a recipe style and a taste) and submits them to the server. onCreate restores the last saved
 * answers from a per-user SharedPreferences file into selection flags, button labels and radio
 * buttons. Each category button opens MultiSelectActivity, and onActivityResult stores the
 * returned flags and rebuilds the comma-joined label on the button that opened it. startNext sends
 * the labels and choices through NetEngine. QuestionnaireResponseHandler saves them to the same
 * preferences only after a successful upload, then opens MainActivity1.
 */
package com.brarenia.init;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brarenia.App;
import com.brarenia.activity.MultiSelectActivity;
import com.brarenia.activity.YearWeekActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import android.app.Activity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;

/**
 * 饮食偏好设置
 */
public class InitYYDZActivity extends InitActivity {

    /**
     * Each name's position in its list is the index of its flag in the matching *Selected array
     * and in the flags exchanged with MultiSelectActivity, so that order must stay aligned.
     */
    private static String orangeRedVegNames[] = {"胡萝卜", "彩椒", "番茄", "西红柿", "红椒", "南瓜"};
    private static String darkGreenVegNames[] = {"小油菜", "芥菜", "西兰花", "菠菜", "空心菜", "生菜", "油麦菜", "青椒", "韭菜", "蒿",
            "苋菜", "荠菜", "通菜", "香菜", "马齿苋", "香椿", "蕨菜", "芹", "蒜苔", "蒜苗",};
    private static String otherVegNames[] = {"白菜", "萝卜", "荸荠", "豆苗", "西葫芦", "洋葱", "蒜", "荷兰豆", "甘蓝",
            "山药", "花菜", "豌豆", "豆芽", "茄子", "冬瓜", "黄瓜", "苦瓜", "丝瓜", "笋", "莲藕", "豆角", "茭白", "杏鲍菇",
            "平菇", "茶树菇", "口蘑", "香菇", "木耳", "海带", "紫菜", "草菇", "银耳", "地衣", "鸡枞", "牛肝菌", "羊肚菌",
            "发菜", "石花菜", "猴头菇",};
    private static String poultryNames[] = {"鸡胸", "鸡翅", "鸡腿", "鸭", "鹅", "鸽", "火鸡", "鸡蛋", "鸭蛋", "皮蛋", "鹌鹑蛋",};
    private static String redMeatNames[] = {"猪肉", "猪小排", "猪大排", "培根", "猪里脊", "牛肉", "牛肉(里脊)", "牛腩", "牛柳", "牛尾", "羊肉", "羊腿", "驴肉", "兔肉",};
    private static String aquaticNames[] = {"三文鱼", "金枪鱼", "鳕鱼", "鲭鱼", "鲷鱼", "多宝鱼", "沙丁鱼", "带鱼", "马面鱼", "鲅鱼", "凤尾鱼", "小黄花鱼", "黄鱼", "鲤鱼", "鲫鱼", "草鱼", "鲮鱼", "武昌鱼", "鲈鱼", "鳝", "罗非鱼", "胖头鱼", "平鱼", "鲥鱼", "鳗鱼", "鳜鱼", "青鱼", "蛙", "虾", "蟹", "蚝", "螺", "蚌", "蛤", "蛏", "鲍", "贝",};
    /**
     * Assigned by the injector during ButterKnife.inject, so it is null before that call in
     * onCreate.
     */
    Button previousButton;

    // 提交时用来代替逗号的分隔符
    String commaPlaceholder = "#$$#";
    /**
     * One flag per name in the matching list, true when that item is chosen; built in onCreate and
     * replaced by the array MultiSelectActivity returns.
     */
    private boolean[] poultrySelected, redMeatSelected, aquaticSelected, orangeRedVegSelected, darkGreenVegSelected, otherVegSelected, allergenSelected;
    /**
     * The text of each button is the comma-joined selection for its category, and startNext
     * submits this text rather than the flag arrays.
     */
    private Button poultryButton, redMeatButton, aquaticButton, orangeRedVegButton, darkGreenVegButton, otherVegButton, allergenButton = null;
    /**
     * Year and week of the date the screen opened; both are sent with the questionnaire and passed
     * to YearWeekActivity.
     */
    private int year = 0;
    private int week = 0;
    /**
     * Name list and button of the category whose picker is open, set by openMultiSelect so
     * onActivityResult can turn the returned flags into a label; each picker call overwrites them.
     */
    private String[] _pendingAllergySelection;
    private Button _pendingButton;
    /**
     * Shown by QuestionnaireResponseHandler while the upload runs.
     */
    ProgressDialog progressDialog = null;
    /**
     * Per-user store of the last successfully submitted answers under keys s1 to s10.
     */
    SharedPreferences prefs = null;
    /**
     * Request code for category pickers; onActivityResult acts on picker results only when they
     * carry this code.
     */
    private int multiSelectRequestCode = 222;

    /**
     * Allergen choices, category index 6, saved under key s7.
     */
    private String[] allergenNames = {"花生", "树坚果"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inityydz);
        // Must run before previousButton is used on the next lines, because the injector is what
        // assigns it.
        ButterKnife.inject(this);

        if (App.hidesPreviousStep())
            previousButton.setVisibility(View.GONE);
        poultryButton = (Button) findViewById(R.id.et_zhucaione);
        redMeatButton = (Button) findViewById(R.id.et_zhucaitwo);
        aquaticButton = (Button) findViewById(R.id.et_zhucaithree);

        orangeRedVegButton = (Button) findViewById(R.id.et_fucaione);
        darkGreenVegButton = (Button) findViewById(R.id.et_fucaitwo);
        otherVegButton = (Button) findViewById(R.id.et_fucaithree);

        allergenButton = (Button) findViewById(R.id.et_guomin);

        // The week of year and the year of the current time become the values that startNext
        // submits.
        int currewek = DateUtil.getWeekofYear(System.currentTimeMillis());
        int curryear = DateUtil.getYear(System.currentTimeMillis());
        this.week = currewek;
        this.year = curryear;

        progressDialog = new ProgressDialog(this);
        // The file name starts with the user id, so each user keeps separate saved answers.
        prefs = this.getSharedPreferences(appConfig.getUid() + "recipelike", Context.MODE_PRIVATE);

        // When started with the "first" extra, the upload button text becomes 完成 in place of its
        // layout text.
        if (getIntent().hasExtra("first")) {
            ((Button) findViewById(R.id.btn_upload)).setText("完成");
        }

        // Missing keys read as empty strings, so a first visit starts with nothing selected and
        // the default radio choices.
        String s1 = prefs.getString("s1", "");
        String s2 = prefs.getString("s2", "");
        String s3 = prefs.getString("s3", "");
        String s4 = prefs.getString("s4", "");
        String s5 = prefs.getString("s5", "");
        String s6 = prefs.getString("s6", "");
        String s7 = prefs.getString("s7", "");
        String s8 = prefs.getString("s8", "");
        String s9 = prefs.getString("s9", "");
        String s10 = prefs.getString("s10", "");

        // A name is marked selected when it occurs anywhere in the saved text; e.g. s1 = "鸡胸,鸡蛋"
        // sets poultrySelected[0] and poultrySelected[7].
        poultrySelected = new boolean[poultryNames.length];
        for (int i = 0; i < poultrySelected.length; i++) {
            if (s1.contains(poultryNames[i])) {
                poultrySelected[i] = true;
            }
        }
        redMeatSelected = new boolean[redMeatNames.length];
        for (int i = 0; i < redMeatSelected.length; i++) {
            if (s2.contains(redMeatNames[i])) {
                redMeatSelected[i] = true;
            }
        }
        aquaticSelected = new boolean[aquaticNames.length];
        for (int i = 0; i < aquaticSelected.length; i++) {
            if (s3.contains(aquaticNames[i])) {
                aquaticSelected[i] = true;
            }
        }
        orangeRedVegSelected = new boolean[orangeRedVegNames.length];
        for (int i = 0; i < orangeRedVegSelected.length; i++) {
            if (s4.contains(orangeRedVegNames[i])) {
                orangeRedVegSelected[i] = true;
            }
        }
        darkGreenVegSelected = new boolean[darkGreenVegNames.length];
        for (int i = 0; i < darkGreenVegSelected.length; i++) {
            if (s5.contains(darkGreenVegNames[i])) {
                darkGreenVegSelected[i] = true;
            }
        }
        otherVegSelected = new boolean[otherVegNames.length];
        for (int i = 0; i < otherVegSelected.length; i++) {
            if (s6.contains(otherVegNames[i])) {
                otherVegSelected[i] = true;
            }
        }
        allergenSelected = new boolean[allergenNames.length];
        for (int i = 0; i < allergenSelected.length; i++) {
            if (s7.contains(allergenNames[i])) {
                allergenSelected[i] = true;
            }
        }

        // Labels show the saved text with its commas, which is the form startNext later reads back
        // from these buttons.
        poultryButton.setText(s1);
        redMeatButton.setText(s2);
        aquaticButton.setText(s3);
        orangeRedVegButton.setText(s4);
        darkGreenVegButton.setText(s5);
        otherVegButton.setText(s6);
        allergenButton.setText(s7);

        // Only the exact saved value 均衡灵活 selects rb_zhoushipu2; anything else, including an empty
        // value, selects rb_zhoushipu1. Both buttons are set explicitly each way.
        if (s8.equals("均衡灵活")) {
            ((RadioButton) findViewById(R.id.rb_zhoushipu2)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_zhoushipu1)).setChecked(false);
        } else {
            ((RadioButton) findViewById(R.id.rb_zhoushipu1)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_zhoushipu2)).setChecked(false);
        }
        // Same rule for the recipe style: 快捷 selects rb_caipu2, anything else selects rb_caipu1.
        if (s9.equals("快捷")) {
            ((RadioButton) findViewById(R.id.rb_caipu2)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_caipu1)).setChecked(false);
        } else {
            ((RadioButton) findViewById(R.id.rb_caipu1)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_caipu2)).setChecked(false);
        }
        // Restores the taste first, then attaches listeners so each taste click goes through the
        // same selectTaste logic.
        selectTaste(s10);
        ((RadioButton) findViewById(R.id.rb_kouwei1)).setOnClickListener(new MixedTasteClickListener(this));
        ((RadioButton) findViewById(R.id.rb_kouwei2)).setOnClickListener(new SweetTasteClickListener(this));
        ((RadioButton) findViewById(R.id.rb_kouwei3)).setOnClickListener(new SpicyTasteClickListener(this));
        ((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).setOnClickListener(new NotSpicyClickListener(this));
        ((RadioButton) findViewById(R.id.rb_kouwei4)).setOnClickListener(new AvoidSweetSpicyClickListener(this));
    }

    /**
     * Checks exactly one of the five taste buttons for the given label and unchecks the other
     * four. 忌甜辣, 喜甜, 喜辣 and 不喜辣 each have their own button, and any other string, such as 综合 or an
     * empty saved value, checks rb_kouwei1.
     */
    void selectTaste(String s) {
        if (s.equals("忌甜辣")) {
            ((RadioButton) findViewById(R.id.rb_kouwei1)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei2)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei3)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei4)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).setChecked(false);
        } else if (s.equals("喜甜")) {
            ((RadioButton) findViewById(R.id.rb_kouwei1)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei2)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_kouwei3)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei4)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).setChecked(false);
        } else if (s.equals("喜辣")) {
            ((RadioButton) findViewById(R.id.rb_kouwei1)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei2)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei3)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_kouwei4)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).setChecked(false);
        } else if (s.equals("不喜辣")) {
            ((RadioButton) findViewById(R.id.rb_kouwei1)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei2)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei3)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei4)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.rb_kouwei1)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_kouwei2)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei3)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei4)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).setChecked(false);
        }
    }

    /**
     * Vegetable and allergen click handlers, each passing its fixed category index (3 to 6),
     * title, current flags, button and name list.
     */
    public void fucaiOne(View v) {
        openMultiSelect(3, "橙红色蔬菜", orangeRedVegSelected, orangeRedVegButton, orangeRedVegNames);
    }

    public void fucaiThree(View v) {
        openMultiSelect(5, "其他类蔬菜", otherVegSelected, otherVegButton, otherVegNames);

    }

    public void fucaiTwo(View v) {
        openMultiSelect(4, "深绿色蔬菜", darkGreenVegSelected, darkGreenVegButton, darkGreenVegNames);
    }

    public void guomin(View v) {
        openMultiSelect(6, "过敏食材", allergenSelected, allergenButton, allergenNames);
    }

    /**
     * The button and name list are stored before the picker starts, because the result carries
     * back only the index and the flags. The index sent here must match the case in
     * onActivityResult that stores flags for the same category.
     */
    private void openMultiSelect(int index, String name, boolean[] selectedFlags, Button targetButton, String[] indexNames) {
        _pendingButton = targetButton;
        _pendingAllergySelection = indexNames;
        Intent multiSelect = new Intent(this, MultiSelectActivity.class);

        multiSelect.putExtra("index", index);
        multiSelect.putExtra("name", name);
        multiSelect.putExtra("check", selectedFlags);
        multiSelect.putExtra("veg", indexNames);
        startActivityForResult(multiSelect, multiSelectRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 412 with RESULT_OK ends this screen, passing RESULT_OK on to
        // its caller before any picker handling.
        if (requestCode == 412 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // A picker result other than RESULT_OK, such as a cancel, leaves the flags and the label
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == multiSelectRequestCode) {
            boolean[] selectedFlags = data.getBooleanArrayExtra("check");
            int index = data.getIntExtra("index", -1);
            // The returned index chooses which category's flags are replaced; an unknown index,
            // including the -1 default, replaces none, but the label below is still rebuilt.
            switch (index) {
                case 0:
                    poultrySelected = selectedFlags;
                    break;
                case 1:
                    redMeatSelected = selectedFlags;
                    break;
                case 2:
                    aquaticSelected = selectedFlags;
                    break;
                case 3:
                    orangeRedVegSelected = selectedFlags;
                    break;
                case 4:
                    darkGreenVegSelected = selectedFlags;
                    break;
                case 5:
                    otherVegSelected = selectedFlags;
                    break;
                case 6:
                    allergenSelected = selectedFlags;
                    break;

                default:
                    break;
            }
            // Joins the chosen names from the pending list; e.g. flags true, false, true on
            // orangeRedVegNames build "胡萝卜,番茄," and the trim below gives "胡萝卜,番茄".
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < selectedFlags.length; i++) {
                if (selectedFlags[i]) {
                    builder.append(_pendingAllergySelection[i]).append(",");
                }
            }
            String result = builder.toString();
            // Drops the trailing comma. With nothing chosen the string is empty and stays so. The
            // shortest non-empty result, a one-character name plus its comma, has length 2, which
            // is why the test is >= 2.
            if (result.length() >= 2) result = result.substring(0, result.length() - 1);
            _pendingButton.setText(result);

        }
    }

    public void selectTimeRecipe(View view) {
        Intent intent = new Intent(this, YearWeekActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("week", week);
        startActivityForResult(intent, 123);
    }

    public void startNext(View view) {
        // Each comma becomes commaPlaceholder before sending, e.g. "鸡胸,鸡蛋" goes out as "鸡胸#$$#鸡蛋";
        // the handler receives these encoded values and swaps the commas back before saving.
        String s1 = poultryButton.getText().toString().replace(",", commaPlaceholder);
        String s2 = redMeatButton.getText().toString().replace(",", commaPlaceholder);
        String s3 = aquaticButton.getText().toString().replace(",", commaPlaceholder);
        String s4 = orangeRedVegButton.getText().toString().replace(",", commaPlaceholder);
        String s5 = darkGreenVegButton.getText().toString().replace(",", commaPlaceholder);
        String s6 = otherVegButton.getText().toString().replace(",", commaPlaceholder);
        String s7 = allergenButton.getText().toString().replace(",", commaPlaceholder);
        // s8 and s10 hold server codes, unlike the Chinese labels kept in preferences; they stay
        // empty for the default weekly style and for the mixed taste on rb_kouwei1.
        String s8 = "";
        String s10 = "";
        if (((RadioButton) findViewById(R.id.rb_zhoushipu2)).isChecked()) {
            s8 = "dietitian_daily";
        }
        ((RadioButton) findViewById(R.id.rb_caipu2)).isChecked();
        if (((RadioButton) findViewById(R.id.rb_kouwei3)).isChecked()) {
            s10 = "hot";
        } else if (((RadioButton) findViewById(R.id.rb_kouwei2)).isChecked()) {
            s10 = "sweet";
        } else if (((RadioButton) findViewById(R.id.rb_kouwei4)).isChecked()) {
            s10 = "not_hot_not_sweet";
        } else if (((RadioButton) findViewById(R.id.rb_kouwei_not_hot)).isChecked()) {
            s10 = "not_hot";
        }
        // At least one of the six food categories must be non-empty, and allergens alone do not
        // count; otherwise a toast is shown and nothing is sent.
        if ("".equals(s1) && "".equals(s2) &&
                "".equals(s3) && "".equals(s4) &&
                "".equals(s5) && "".equals(s6)) {
            MyToast.toast(this, "至少输入一种食物", Toast.LENGTH_SHORT);
            return;
        }
        // Uid, year and week go out as strings, and the handler keeps the encoded labels so it can
        // save them only after the upload succeeds.
        NetEngine.submitDietaryQuestionnaire(appConfig.getUid() + "", this.year + "", this.week + "", s1, s2, s3, s4, s5, s6, s7, s8, s10,
                new QuestionnaireResponseHandler(this, s1, s2, s3, s4, s5, s6, s7));
    }

    /**
     * Meat and fish click handlers use category indexes 0 to 2 in the same way as the vegetable
     * ones.
     */
    public void zhucaiOne(View v) {
        openMultiSelect(0, "禽肉", poultrySelected, poultryButton, poultryNames);
    }

    public void zhucaiThree(View v) {
        openMultiSelect(2, "水产", aquaticSelected, aquaticButton, aquaticNames);
    }

    public void zhucaiTwo(View v) {
        openMultiSelect(1, "红肉", redMeatSelected, redMeatButton, redMeatNames);
    }

    /**
     * Each taste listener keeps the activity and sends its click to selectTaste with a fixed
     * label, which unchecks the other taste buttons; 综合 matches no named branch there and so
     * selects rb_kouwei1.
     */
    static class MixedTasteClickListener implements View.OnClickListener {
    private InitYYDZActivity activity;

    MixedTasteClickListener(InitYYDZActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTaste("综合");
    }
    }

    static class SweetTasteClickListener implements View.OnClickListener {
    private InitYYDZActivity activity;

    SweetTasteClickListener(InitYYDZActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTaste("喜甜");
    }
    }

    static class SpicyTasteClickListener implements View.OnClickListener {
    private InitYYDZActivity activity;

    SpicyTasteClickListener(InitYYDZActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTaste("喜辣");
    }
    }

    static class NotSpicyClickListener implements View.OnClickListener {
    private InitYYDZActivity activity;

    NotSpicyClickListener(InitYYDZActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTaste("不喜辣");
    }
    }

    static class AvoidSweetSpicyClickListener implements View.OnClickListener {
    private InitYYDZActivity activity;

    AvoidSweetSpicyClickListener(InitYYDZActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTaste("忌甜辣");
    }
    }

    /**
     * Manages the upload's UI. It shows a non-cancellable progress dialog while the request runs
     * and a network-check toast on failure. On success it saves the answers and moves on to
     * MainActivity1.
     */
    static class QuestionnaireResponseHandler extends AsyncHttpResponseHandler {
    	private InitYYDZActivity activity;

    	/**
    	 * Category labels as submitted, with commaPlaceholder in place of each comma.
    	 */
    	private String poultryText, redMeatText, aquaticText, orangeRedVegText,
    			darkGreenVegText, otherVegText, allergenText;

    	QuestionnaireResponseHandler(InitYYDZActivity activity, String s1, String s2,
    			String s3, String s4, String s5, String s6, String s7) {
    		this.activity = activity;
    		this.poultryText = s1;
    		this.redMeatText = s2;
    		this.aquaticText = s3;
    		this.orangeRedVegText = s4;
    		this.darkGreenVegText = s5;
    		this.otherVegText = s6;
    		this.allergenText = s7;
    	}

    	@Override
    	public void onFailure(Throwable arg0, String arg1) {
    		super.onFailure(arg0, arg1);
    		MyToast.toast(
    				activity.getApplicationContext(),
    				activity.getResources()
    						.getString(R.string.check_network),
    				Toast.LENGTH_SHORT);

    	}

    	@Override
    	public void onFinish() {
    		super.onFinish();
    		// Runs after either outcome, so the dialog opened in onStart is closed on success and
    		// on failure.
    		activity.progressDialog.dismiss();
    	}

    	@Override
    	public void onStart() {
    		super.onStart();
    		activity.progressDialog.setMessage("正在提交,请稍候...");
    		// Not cancellable, so the user cannot dismiss the dialog before the request finishes.
    		activity.progressDialog.setCancelable(false);
    		activity.progressDialog.show();

    	}

    	@Override
    	public void onSuccess(String arg0) {
    		super.onSuccess(arg0);
    		MyToast.toast(
    				activity.getApplicationContext(),
    				activity.getResources().getString(
    						R.string.upload_success), Toast.LENGTH_SHORT);
    		// Puts the commas back so the saved text has the form that onCreate parses on its next
    		// load, e.g. "鸡胸#$$#鸡蛋" becomes "鸡胸,鸡蛋".
    		SharedPreferences.Editor edit = activity.prefs.edit();
    		edit.putString("s1", poultryText.replace(activity.commaPlaceholder, ","));
    		edit.putString("s2", redMeatText.replace(activity.commaPlaceholder, ","));
    		edit.putString("s3", aquaticText.replace(activity.commaPlaceholder, ","));
    		edit.putString("s4", orangeRedVegText.replace(activity.commaPlaceholder, ","));
    		edit.putString("s5", darkGreenVegText.replace(activity.commaPlaceholder, ","));
    		edit.putString("s6", otherVegText.replace(activity.commaPlaceholder, ","));
    		edit.putString("s7", allergenText.replace(activity.commaPlaceholder, ","));

    		// Radio states are read again when the response arrives and are stored as the labels
    		// that onCreate and selectTaste recognise, not as the server codes that startNext
    		// sent.
    		String s8 = "";
    		String s9 = "";
    		String s10 = "";
    		if (((RadioButton) activity.findViewById(R.id.rb_zhoushipu2)).isChecked()) {
    			s8 = "均衡灵活";
    		} else {
    			s8 = "完美搭配";
    		}
    		if (((RadioButton) activity.findViewById(R.id.rb_caipu2)).isChecked()) {
    			s9 = "快捷";
    		} else {
    			s9 = "标准";
    		}
    		if (((RadioButton) activity.findViewById(R.id.rb_kouwei3)).isChecked()) {
    			s10 = "喜辣";
    		} else if (((RadioButton) activity.findViewById(R.id.rb_kouwei_not_hot)).isChecked()) {
    			s10 = "不喜辣";
    		} else if (((RadioButton) activity.findViewById(R.id.rb_kouwei2)).isChecked()) {
    			s10 = "喜甜";
    		} else if (((RadioButton) activity.findViewById(R.id.rb_kouwei4)).isChecked()) {
    			s10 = "忌甜辣";
    		} else {
    			// When no other taste button is checked, rb_kouwei1 is the one selected, and it is
    			// stored as 综合.
    			s10 = "综合";
    		}

    		edit.putString("s8", s8);
    		edit.putString("s9", s9);
    		edit.putString("s10", s10);
    		// commit writes synchronously, so the answers are saved before the next screen starts.
    		edit.commit();
    		// Opens MainActivity1 with the init flag, then finishes this screen with RESULT_OK for
    		// the activity that started it.
    		Intent intent = new Intent(activity, MainActivity1.class);
    		intent.putExtra("init", true);
    		activity.startActivity(intent);
    		activity.setResult(Activity.RESULT_OK);
    		activity.finish();
    	}
    }
}
