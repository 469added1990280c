/*
 * Drives a diet customization screen that lives inside a CustomizationTabFragment parent: three
 * radio options choose a submit type, and a set of rows lets the user pick a week, a flavor,
 * allergy foods and food choices in six categories. initViews fills the rows from the current
 * date, from the record returned by App.getInstance().getPhr() and from the "favorite_temp" shared
 * preferences. Every change is written both to a text view and to the parent tab through
 * customizationTab. Each dialog is built on first use and cached in a field, so its items and
 * initial selection come from the state at that first open. The parent reference is set in
 * onAttach and cleared in onDetach, so every handler needs the fragment attached.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.view.BrareniaDialog;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

/**
 * 饮食定制
 */
@FLayout(layout = R.layout.fragment_customize_food)
@FTitle(titleRes = -1)
public class CustomizeFoodFragment extends FakeActionBarFragment {

    //options
    RadioButton keepOptionButton;
    /**
     * Hidden in initViews when demo mode and debug are both on; otherwise it is used only through
     * its check-change listener.
     */
    RadioButton personalOptionButton;
    /**
     * Shown only while the personal option is checked; onPersonalCheckedChanged sets it to GONE
     * otherwise.
     */
    TextView personalCustomizationTip;
    //week order
    RelativeLayout weekOrderLayout;
    TextView weekOrderTitle;
    TextView weekOrderText;
    //flavor
    RelativeLayout flavorLayout;
    TextView flavorTitle;
    TextView flavorText;
    //allergy food
    RelativeLayout allergyFoodLayout;
    TextView allergyFoodTitle;
    TextView allergyFoodText;
    //food preferences
    RelativeLayout foodPreferencesLayout;
    TextView foodPreferencesTitle;
    //white meat
    ImageButton whiteMeatEditButton;
    TextView whiteMeatTitle;
    TextView whiteMeatText;
    //red meat
    ImageButton redMeatEditButton;
    TextView redMeatTitle;
    TextView redMeatText;
    //aquatic
    ImageButton aquaticEditButton;
    TextView aquaticTitle;
    TextView aquaticText;
    //orange vegetables
    ImageButton orangeVegetablesEditButton;
    TextView orangeVegetablesTitle;
    TextView orangeVegetablesText;
    //dark green vegetables
    ImageButton darkGreenVegetablesEditButton;
    TextView darkGreenVegetablesTitle;
    TextView darkGreenVegetablesText;
    //other vegetables
    ImageButton otherVegetablesEditButton;
    TextView otherVegetablesTitle;
    TextView otherVegetablesText;

    /**
     * Holds the "favorite_temp" preferences; this class only reads from it and never writes.
     */
    SharedPreferences preferences;

    /**
     * The current year and week, seeded from the clock in initViews and replaced only when the
     * week dialog is confirmed with a different pair; updateWeekOrderText renders them.
     */
    int weekOfYear, year;

    /**
     * Built once in showWeekPicker and reused on later opens, so its wheels keep the positions
     * left by the previous use.
     */
    private BrareniaDialog weekDialog;

    /**
     * Cached like the other dialogs; its four labels are fixed, so building it once loses nothing.
     */
    private AlertDialog flavorDialog;

    /**
     * Its checked array is captured from allergyFoodText when first built, so later changes to
     * that text do not reach the dialog's selection.
     */
    private AlertDialog allergyFoodDialog;

    /**
     * The parent tab that collects every choice made here: dietSubmitType, dietChanged, dietYear,
     * dietWeek and the per-category setters. It is null outside the span from onAttach to
     * onDetach.
     */
    CustomizationTabFragment customizationTab;

    /**
     * Called for both checking and unchecking the keep option. Checked locks the form: every row,
     * title and text is disabled, and disabled rows deliver no clicks, so the listeners from the
     * binder stay attached but cannot open a dialog. Unchecked reverses each step.
     */
    void onKeepCheckedChanged(boolean checked) {
        weekOrderLayout.setEnabled(!checked);
        weekOrderTitle.setEnabled(!checked);
        weekOrderText.setEnabled(!checked);

        flavorLayout.setEnabled(!checked);
        flavorTitle.setEnabled(!checked);
        flavorText.setEnabled(!checked);

        allergyFoodLayout.setEnabled(!checked);
        allergyFoodTitle.setEnabled(!checked);
        allergyFoodText.setEnabled(!checked);

        foodPreferencesLayout.setEnabled(!checked);
        foodPreferencesTitle.setEnabled(!checked);

        // The edit buttons are removed with GONE, which takes them out of layout entirely, unlike
        // the setEnabled calls used for the text views.
        whiteMeatEditButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        whiteMeatTitle.setEnabled(!checked);
        whiteMeatText.setEnabled(!checked);

        redMeatEditButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        redMeatTitle.setEnabled(!checked);
        redMeatText.setEnabled(!checked);

        aquaticEditButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        aquaticTitle.setEnabled(!checked);
        aquaticText.setEnabled(!checked);

        orangeVegetablesEditButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        orangeVegetablesTitle.setEnabled(!checked);
        orangeVegetablesText.setEnabled(!checked);

        darkGreenVegetablesEditButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        darkGreenVegetablesTitle.setEnabled(!checked);
        darkGreenVegetablesText.setEnabled(!checked);

        otherVegetablesEditButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        otherVegetablesTitle.setEnabled(!checked);
        otherVegetablesText.setEnabled(!checked);

        // Only the checked side records a submit type; unchecking sets nothing, so the value comes
        // from whichever option was checked last.
        if (checked) {
            // The first call can arrive from initViews's setChecked(true) before initViews assigns
            // preferences, so the field is loaded here when still null.
            if(preferences==null){
            	preferences = getActivity().getSharedPreferences("favorite_temp", Context.MODE_PRIVATE);
            }
            System.out.println(preferences);
            // Type 1 goes with the keep option, 2 with recustomize and 3 with personal; the three
            // check handlers are the only writers of this field here.
            customizationTab.dietSubmitType=1;
        }
    }

    /**
     * Records submit type 2 on check and touches no views; enabling the form when keep is
     * unchecked is left to onKeepCheckedChanged.
     */
    void onRecustomizCheckedChanged(boolean checked) {
        if (checked) {
            customizationTab.dietSubmitType=2;
        }
    }

    /**
     * Shows the personal tip only while checked and records type 3; like the other options, it
     * leaves the type alone when unchecked.
     */
    void onPersonalCheckedChanged(boolean checked) {
        personalCustomizationTip.setVisibility(checked ? View.VISIBLE : View.GONE);
        if (checked) {
            customizationTab.dietSubmitType=3;
        }
    }

    /*
     * 修改白肉
     */
    private void setWhiteMeat(String s) {
    	System.out.println("要显示的额白肉是"+s);
        // Each of the six category setters writes the value twice, to the visible text and to the
        // parent tab, so the two stay equal. The text is also what the category dialog parses on
        // its first open.
        whiteMeatText.setText(s);
        customizationTab.setWhiteMeat(s);
    }

    /*
     * 修改红肉
     */
    private void setRedMeat(String s) {
        redMeatText.setText(s);
        customizationTab.setRedMeat(s);
    }

    /*
     * 修改水产类
     */
    private void setAquaticText(String s) {
        aquaticText.setText(s);
        customizationTab.setAquatic(s);
    }

    /*
     * 修改橙色类
     */
    private void setOrangeVegetables(String s) {
        orangeVegetablesText.setText(s);
        customizationTab.setOrange(s);
    }

    /*
     * 修改深绿色
     */
    private void setDarkGreenVegetables(String s) {
        darkGreenVegetablesText.setText(s);
        customizationTab.setDarkGreen(s);
    }

    /*
     * 修改其他蔬菜
     */
    private void setOtherVegetables(String s) {
        otherVegetablesText.setText(s);
        customizationTab.setOtherFood(s);
    }

    /**
     * Needs the views bound before it runs, since it writes to them at once. Order: the week text
     * first, then checking keep, then loading preferences, then flavor, allergy and the six
     * categories, and dietChanged last.
     */
    @Override
    protected final void initViews() {
        int week = DateUtil.getWeekofYear(System.currentTimeMillis());
        int y = DateUtil.getYear(System.currentTimeMillis());
        weekOfYear = week;
        year = y;
        updateWeekOrderText();

        // Checking keep here runs its listener, so the form starts locked with the edit buttons
        // hidden and customizationTab.dietSubmitType set to 1.
        keepOptionButton.setChecked(true);

        // Assigned again even if onKeepCheckedChanged loaded it just before; both calls ask for
        // the same name and mode.
        preferences = getActivity().getSharedPreferences("favorite_temp", Context.MODE_PRIVATE);

        // A missing key falls back to FLAVORS[0]. The stored code is mapped to a display string by
        // comparing it with FLAVORS[0] through FLAVORS[3] in turn; a code matching none leaves
        // flavorText unchanged but is still passed to the tab below.
        String flavor = preferences.getString("flavor", Constants.FLAVORS[0]);
        if (flavor != null) {
            if (flavor.equals(Constants.FLAVORS[0])) {
                flavorText.setText(getString(R.string.flavor_mix));
            } else if (flavor.equals(Constants.FLAVORS[1])) {
                flavorText.setText(getString(R.string.flavor_sweet));
            } else if (flavor.equals(Constants.FLAVORS[2])) {
                flavorText.setText(getString(R.string.flavor_hot));
            } else if (flavor.equals(Constants.FLAVORS[3])) {
                flavorText.setText(getString(R.string.flavor_not_hot_not_sweet));
            }
            // The tab always gets the stored code, not the display string, just as
            // showFlavorDialog sends FLAVORS[which].
            customizationTab.setFlavor(flavor);
        }

        // The allergy text is a comma-joined list in the same format that showAllergyFoodDialog
        // builds, because that dialog splits this text on commas to preselect entries.
        String allergyFood = preferences.getString("allergy_food", "");
        allergyFoodText.setText(allergyFood);
        customizationTab.setAllergyFood(allergyFood);

        // For each of the six categories, a non-empty value from the record returned by getPhr()
        // wins; an empty or null value falls back to the matching preference key, with an empty
        // default. With a null value, "".equals gives false, and the null check then sends it to
        // the fallback. Items one to six map to white meat, red meat, aquatic, orange, dark green
        // and other vegetables.
        if(!"".equals(App.getInstance().getPhr().getItemOne()) && App.getInstance().getPhr().getItemOne() != null){
        	setWhiteMeat(App.getInstance().getPhr().getItemOne());
        }else{
        	setWhiteMeat(preferences.getString("white_meat", ""));
        }
        if(!"".equals(App.getInstance().getPhr().getItemTwo()) && App.getInstance().getPhr().getItemTwo() != null){
        	setRedMeat(App.getInstance().getPhr().getItemTwo());
        }else{
        	setRedMeat(preferences.getString("red_meat", ""));
        }
        if(!"".equals(App.getInstance().getPhr().getItemThree()) && App.getInstance().getPhr().getItemThree() != null){
        	setAquaticText(App.getInstance().getPhr().getItemThree());
        }else{
        	setAquaticText(preferences.getString("aquatic", ""));
        }
        
        if(!"".equals(App.getInstance().getPhr().getItemFour()) && App.getInstance().getPhr().getItemFour() != null){
        	setOrangeVegetables(App.getInstance().getPhr().getItemFour());
        }else{
        	setOrangeVegetables(preferences.getString("orange", ""));
        }

        if(!"".equals(App.getInstance().getPhr().getItemFive()) && App.getInstance().getPhr().getItemFive() != null){
        	setDarkGreenVegetables(App.getInstance().getPhr().getItemFive());
        }else{
        	setDarkGreenVegetables(preferences.getString("dark_green", ""));
        }
        if(!"".equals(App.getInstance().getPhr().getItemSix()) && App.getInstance().getPhr().getItemSix() != null){
        	setOtherVegetables(App.getInstance().getPhr().getItemSix());
        }else{
        	setOtherVegetables(preferences.getString("other", ""));
        }
        
        // Marks the diet as changed on every initViews, so the parent sees the loaded values as
        // new even if nothing differs.
        customizationTab.dietChanged = true;

        // Hiding only removes the personal option from view; the keep option checked above stays
        // the default.
        if (App.isDemoMode() && appConfig.debugEnabled) {
            personalOptionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Year 2015 and week 7 give "2015年7周". Both the initial load and a confirmed change go through
     * here.
     */
    final void updateWeekOrderText() {
        weekOrderText.setText(year + "年" + weekOfYear + "周");
    }

    /**
     * The wheels map an index to a value by offset: year = 2012 + index and week = 1 + index. Each
     * wheel is set from the current fields only when the dialog is first built. Confirming a
     * changed pair updates the parent tab and this fragment together.
     */
    final void showWeekPicker() {
        if (weekDialog == null) {
            View v = View.inflate(getActivity(), R.layout.year_week_dialog, null);
            // The 39 years span 2012 through 2050 (2012 + 38) and the 54 weeks span 1 through 54.
            final String[] years = new String[39];
            final String[] weeks = new String[54];
            for (int i = 0; i < 39; i++) {
                years[i] = (2012 + i) + "  年";
            }
            for (int i = 0; i < 54; i++) {
                weeks[i] = (1 + i) + "  周";
            }
            WheelAdapter yearAdapter = new WheelAdapter() {
                @Override
                public String getItem(int index) {
                    return years[index];
                }

                @Override
                public int getItemsCount() {
                    return years.length;
                }

                @Override
                public int getMaximumLength() {
                    // All year labels have the same length, so the first one gives the maximum.
                    return years[0].length();
                }
            };
            WheelAdapter weekAdapter = new WheelAdapter() {
                @Override
                public String getItem(int index) {
                    return weeks[index];
                }

                @Override
                public int getItemsCount() {
                    return weeks.length;
                }

                @Override
                public int getMaximumLength() {
                    // Index 40 holds the label for week 41, one of the two-digit weeks (10 to 54)
                    // that make the longest labels; weeks 1 to 9 are one character shorter.
                    return weeks[40].length();
                }
            };
            final WheelView yearWheel = (WheelView) v.findViewById(R.id.passw_1);
            yearWheel.setAdapter(yearAdapter);
            // For 2015 the index is 2015 - 2012 = 3, the inverse of the 2012 + index read in the
            // confirm handler.
            yearWheel.setCurrentItem(year - 2012);
            yearWheel.setCyclic(true);
            yearWheel.setInterpolator(new AnticipateOvershootInterpolator());
            final WheelView weekWheel = (WheelView) v.findViewById(R.id.passw_2);
            weekWheel.setAdapter(weekAdapter);
            // Week 1 sits at index 0, so the current week number is shifted down by one.
            weekWheel.setCurrentItem(weekOfYear - 1);
            weekWheel.setCyclic(true);
            weekWheel.setInterpolator(new AnticipateOvershootInterpolator());

            weekDialog = new BrareniaDialog.Builder(getActivity())
                    .setTitle(R.string.select_year_and_week)
                    .setView(v).setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                //设定按钮事件
                                public void onClick(DialogInterface dialog, int i) {
                                    // Reads both wheels at confirm time: year index 3 and week
                                    // index 9 give y = 2015 and w = 10, which are then compared
                                    // with the previous fields.
                                    final int y = 2012 + yearWheel.getCurrentItem(),
                                            w = 1 + weekWheel.getCurrentItem(),
                                            pre_y = CustomizeFoodFragment.this.year,
                                            pre_w = CustomizeFoodFragment.this.weekOfYear;

                                    // Confirming the same week again changes nothing, so this
                                    // handler raises dietChanged only for a real change.
                                    if (y != pre_y || w != pre_w) {
                                        //周发生变化 重新定制饮食
                                        customizationTab.dietChanged = true;
                                        // The tab receives the newly picked week (y, w), which also
                                        // goes into this fragment's year and weekOfYear below.
                                        customizationTab.dietYear = y;
                                        customizationTab.dietWeek = w;
                                        CustomizeFoodFragment.this.year = 2012 + yearWheel.getCurrentItem();
                                        CustomizeFoodFragment.this.weekOfYear = 1 + weekWheel.getCurrentItem();
                                        // Called after both fields are reassigned, since it reads
                                        // them to build the label.
                                        updateWeekOrderText();
                                    }
                                }
                            }).setNegativeButton(R.string.cancel, null).create();
        }
        // Shown on every call. The negative button has no listener, so cancel only dismisses and
        // leaves the fields and the wheel positions as they are.
        weekDialog.show();
    }

    /*
     * 口味偏好
     */
    final void showFlavorDialog() {
        // The four labels are in a fixed order, and a tap index picks both the display string from
        // FLAVOR_DISPLAYS and the code from FLAVORS, so those two arrays must follow this same
        // order.
        if (flavorDialog == null) {
            final String[] flavors = {"综合", "喜甜", "喜辣", "不喜甜不喜辣"};
            flavorDialog = new AlertDialog.Builder(getActivity())
                    .setItems(flavors, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // A plain item list closes on tap, so one tap both selects and
                            // dismisses; there is no confirm step.
                            flavorText.setText(Constants.FLAVOR_DISPLAYS[which]);
                            customizationTab.setFlavor(Constants.FLAVORS[which]);
                        }
                    }).create();
        }
        flavorDialog.show();
    }

    /*
     * 过敏食物种类
     */
    final void showAllergyFoodDialog() {
        // The multi-choice dialogs here share one shape. On first open the current text is split
        // on commas, and each catalog entry is marked checked if any piece equals it exactly. The
        // array is then kept and updated live by the item listener, and confirm rebuilds the text
        // from it.
        if (allergyFoodDialog == null) {
            String[] selectedAllergy = allergyFoodText.getText().toString().split(",");

            // Sized to the catalog rather than to the current selection, so any name in the text
            // that is not in Constants.ALLERGY_FOOD is dropped on confirm.
            final boolean[] checked = new boolean[Constants.ALLERGY_FOOD.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String allergy : selectedAllergy) {
                    if (allergy.equals(Constants.ALLERGY_FOOD[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }

            allergyFoodDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.ALLERGY_FOOD,
                            checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            // The dialog was given this same array object, so the initial state
                            // and later clicks are tracked in one place across openings.
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Joins the checked names in catalog order, not click order: with
                            // entries A, B and C, and A and C checked, the loop gives "A" and then
                            // "A,C". Nothing checked gives an empty string.
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.ALLERGY_FOOD[i]) : (s + "," + Constants.ALLERGY_FOOD[i]);
                                }
                            }
                            allergyFoodText.setText(s);
                            // The same double write to text and tab as the category setters, done
                            // inline.
                            customizationTab.setAllergyFood(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        allergyFoodDialog.show();
    }

    private AlertDialog whiteMeatDialog;

    /*
     * 白肉
     */
    final void showWhiteMeatDialog() {
        // Same build as the allergy dialog, over Constants.WHITE_MEAT and the white meat text.
        if (whiteMeatDialog == null) {
            String[] selectedDislike = whiteMeatText.getText().toString().split(",");
            final boolean[] checked = new boolean[Constants.WHITE_MEAT.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String dislike : selectedDislike) {
                    if (dislike.equals(Constants.WHITE_MEAT[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }
            whiteMeatDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.WHITE_MEAT, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.WHITE_MEAT[i]) : (s + "," + Constants.WHITE_MEAT[i]);
                                }
                            }
                            // Writes the text and the tab directly instead of calling
                            // setWhiteMeat, with the same result for both.
                            whiteMeatText.setText(s);
                            customizationTab.setWhiteMeat(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        // The window is resized after show() on every open, not only when built: 80% of screen
        // width and 60% of height, so a 1080 x 1920 pixel screen gives 864 x 1152.
        whiteMeatDialog.show();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕的宽和高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // The int casts truncate, so 0.8 of an odd width such as 721 gives 576.
        whiteMeatDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6)); //宽高设置
    }

    private AlertDialog redMeatDialog;

    /*
     * 红肉
     */
    final void showRedMeatDialog() {
        // Red meat, aquatic, orange, dark green and other vegetables repeat the white meat dialog,
        // each over its own catalog and text view; their confirm handlers go through the matching
        // setter.
        if (redMeatDialog == null) {
            String[] selectedDislike = redMeatText.getText().toString().split(",");
            final boolean[] checked = new boolean[Constants.RED_MEAT.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String dislike : selectedDislike) {
                    if (dislike.equals(Constants.RED_MEAT[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }
            redMeatDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.RED_MEAT, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.RED_MEAT[i]) : (s + "," + Constants.RED_MEAT[i]);
                                }
                            }
                            // setRedMeat updates redMeatText and the tab's red meat value
                            // together.
                            setRedMeat(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        redMeatDialog.show();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕的宽和高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        redMeatDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6)); //宽高设置
    }

    private AlertDialog aquaticDialog;

    /*
     * 水产类
     */
    final void showAquaticDialog() {
        // Preselection comes from aquaticText as it stands at this first open, which initViews
        // filled from the record or from the aquatic preference.
        if (aquaticDialog == null) {
            String[] selectedDislike = aquaticText.getText().toString().split(",");
            final boolean[] checked = new boolean[Constants.AQUATIC.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String dislike : selectedDislike) {
                    if (dislike.equals(Constants.AQUATIC[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }
            aquaticDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.AQUATIC, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.AQUATIC[i]) : (s + "," + Constants.AQUATIC[i]);
                                }
                            }
                            setAquaticText(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        aquaticDialog.show();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕的宽和高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        aquaticDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6)); //宽高设置
    }

    private AlertDialog orangeVegetablesDialog;

    /*
     * 橙色类
     */
    final void showOrangeVegetablesDialog() {
        // Pieces are matched with exact, case-sensitive equals, so a piece with a leading space,
        // as in text like "A, B", matches no entry.
        if (orangeVegetablesDialog == null) {
            String[] selectedDislike = orangeVegetablesText.getText().toString().split(",");
            final boolean[] checked = new boolean[Constants.ORANGE_VEGETABLES.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String dislike : selectedDislike) {
                    if (dislike.equals(Constants.ORANGE_VEGETABLES[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }
            orangeVegetablesDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.ORANGE_VEGETABLES, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.ORANGE_VEGETABLES[i]) : (s + "," + Constants.ORANGE_VEGETABLES[i]);
                                }
                            }
                            setOrangeVegetables(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        orangeVegetablesDialog.show();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕的宽和高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        orangeVegetablesDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6)); //宽高设置
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment must be a CustomizationTabFragment: the cast fails otherwise. Every
        // handler and initViews write through this field, so a missing parent leaves them with
        // null.
        customizationTab = (CustomizationTabFragment) getParentFragment();
    }

    /**
     * After this, the option handlers and the dialog confirm handlers, which all write to
     * customizationTab, must not run until the fragment is attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        customizationTab = null;
    }

    /*
     * 深绿色蔬菜
     */
    private AlertDialog darkGreenVegetablesDialog;

    final void showDarkGreenVegetablesDialog() {
        // Same build as the other category dialogs, over Constants.DARK_GREEN_VEGETABLES.
        if (darkGreenVegetablesDialog == null) {
            String[] selectedDislike = darkGreenVegetablesText.getText().toString().split(",");
            final boolean[] checked = new boolean[Constants.DARK_GREEN_VEGETABLES.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String dislike : selectedDislike) {
                    if (dislike.equals(Constants.DARK_GREEN_VEGETABLES[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }
            darkGreenVegetablesDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.DARK_GREEN_VEGETABLES, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.DARK_GREEN_VEGETABLES[i]) : (s + "," + Constants.DARK_GREEN_VEGETABLES[i]);
                                }
                            }
                            setDarkGreenVegetables(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        darkGreenVegetablesDialog.show();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕的宽和高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        darkGreenVegetablesDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6)); //宽高设置
    }

    /**
     * 其他蔬菜
     */
    private AlertDialog otherVegetablesDialog;

    final void showOtherVegetablesDialog() {
        // The last of the six category dialogs, over Constants.OTHER_VEGETABLES;
        // setOtherVegetables sends the result to the tab's setOtherFood.
        if (otherVegetablesDialog == null) {
            String[] selectedDislike = otherVegetablesText.getText().toString().split(",");
            final boolean[] checked = new boolean[Constants.OTHER_VEGETABLES.length];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
                for (String dislike : selectedDislike) {
                    if (dislike.equals(Constants.OTHER_VEGETABLES[i])) {
                        checked[i] = true;
                        break;
                    }
                }
            }
            otherVegetablesDialog = new AlertDialog.Builder(getActivity())
                    .setMultiChoiceItems(Constants.OTHER_VEGETABLES, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                            if (isChecked) {
                                checked[which] = true;
                            } else {
                                checked[which] = false;
                            }
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String s = "";
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    s = s.equals("") ? (s + Constants.OTHER_VEGETABLES[i]) : (s + "," + Constants.OTHER_VEGETABLES[i]);
                                }
                            }
                            setOtherVegetables(s);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        otherVegetablesDialog.show();
        DisplayMetrics metrics = new DisplayMetrics(); //获取屏幕的宽和高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Resized after show() like the other category dialogs; the week, flavor and allergy
        // dialogs keep their default size.
        otherVegetablesDialog.getWindow().setLayout((int) (screenWidth * 0.8), (int) (screenHeight * 0.6)); //宽高设置
    }
}
