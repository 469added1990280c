/*
 * Collects a user's diet settings: home region, preferred foods, taste preference, allergy foods
 * and disliked foods. It then sends them to the server in two chained requests. Picking a hometown
 * sets tasteText and city and fetches the food names for that place; those names feed the food
 * list opened in InitFoodFlavor2, whose boolean result fills preferBuffer. The next button needs a
 * hometown, opens per-user preferences and sends the first request to configHandler. On success,
 * configHandler stages values and sends the second request, and flavorHandler commits the
 * preferences and moves to InitEndAty. The comma-joined buffers, flavorIndex and prefsEditor are
 * shared by the dialogs, the click handler and both response handlers.
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.bean.Phr;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.HomeTownPickerDialog;
import com.brarenia.view.BrareniaDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 饮食配置
 * 参与配置文件:<br>
 * 1.过敏配置
 * 2.喜欢吃的食物
 * 3.不能吃的食物
 *
 * @ClassName: InitFoodFlavor1
 */
public class InitFoodFlavor1 extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener
{
    /**
     * Opened in the next-button handler as "people" plus the user id, in private mode. It
     * stays null until then.
     */
    private SharedPreferences prefs;
    /**
     * Created together with prefs on each next-button press. Both response handlers write through
     * it, but only flavorHandler's success commits. Values staged by configHandler are therefore
     * saved only if the second request also succeeds.
     */
    SharedPreferences.Editor prefsEditor;

    ProgressDialog progressDialog;
    /**
     * The widget fields are filled by ButterKnife.inject in onCreate and are null before that.
     */
    Button nextButton;
    ImageView backImage;

    RelativeLayout tasteLayout;
    RelativeLayout flavorLayout;
    TextView flavorText;
    TextView tasteText; //家乡

    RelativeLayout preferLayout; //口味偏好
    RelativeLayout dislikeLayout; //不喜欢的食物
    RelativeLayout irritLayout; //过敏食品
    TextView preferText;
    TextView irritText;
    TextView dislikeText;

    /**
     * Names parsed from the searchFirstFood response for the chosen hometown. It stays null until
     * a hometown is picked and the response parses, and the food_flavor click is refused while it
     * is null or empty.
     */
    private String[] foodNames;
    /**
     * Index-aligned with foodNames. parseFoodNames resets it to all false, and a result from
     * InitFoodFlavor2 replaces it.
     */
    private boolean[] selectedFoods = null;

    private AlertDialog preferDialog; //口味偏好
    private AlertDialog irritDialog; //过敏食品
    private AlertDialog dislikeDialog; //不喜欢吃的东西

    private HomeTownPickerDialog homeTownDialog;

    /**
     * -1 means no taste was picked. Otherwise it is the tapped position in
     * Constants.FLAVOR_DISPLAYS, and the same value indexes flavorValues (four entries) when
     * building the request, so the two arrays must line up.
     */
    int flavorIndex = -1;
    /**
     * City name from the last hometown pick, sent with the first request.
     */
    String city = "";

    /**
     * Selections joined with commas; the commas are turned into "#$$#" before sending.
     * preferBuffer and dislikeBuffer end with a trailing comma and irritBuffer does not, e.g.
     * "香菜,鱼," versus "A,B".
     */
    StringBuffer preferBuffer = new StringBuffer();
    StringBuffer irritBuffer = new StringBuffer();
    StringBuffer dislikeBuffer = new StringBuffer();

    /**
     * Handles the first submission. Its success path chains the second submission, whose result
     * goes to flavorHandler.
     */
    private AsyncHttpResponseHandler configHandler = new AsyncHttpResponseHandler()
    {
        @Override
        public void onFailure(Throwable error, String content)
        {
            System.out.println("提交膳食配置失败===：" + content);
            if (InitFoodFlavor1.this != null)
            {
                // A null body becomes "". Two known server messages are swapped for user-facing
                // text, and any other body is shown unchanged in the dialog.
                String errormsg = content == null ? "" : content;
                if (errormsg.contains("Please fill in your energy_level info first"))
                {
                    errormsg = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
                } else if (errormsg.contains("No enough times"))
                {
                    errormsg = "您本周的运动定制次数已经用完";
                }
                new BrareniaDialog.Builder(InitFoodFlavor1.this)
                        .setTitle("膳食提交配置失败")
                        .setMessage(errormsg)
                        .setPositiveButton(R.string.confirm, null).show();

                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + errormsg);
            }
        }

        @Override
        public void onFinish()
        {
            super.onFinish();
            // onStart disables the next button and onFinish enables it again, so a second
            // submission cannot start while this request is in flight.
            nextButton.setClickable(true);
        }

        @Override
        public void onStart()
        {
            super.onStart();
            nextButton.setClickable(false);
        }

        @Override
        public void onSuccess(String content)
        {
            System.out.println("提交膳食配置成功===：" + content);
            // Staged only; the commit happens in flavorHandler. "likefood" stores flavorText as
            // shown, e.g. "a、c", and "area" stores tasteText as "province , city".
            prefsEditor.putString("allergy", irritBuffer.toString());
            prefsEditor.putString("likefood", flavorText.getText().toString());
            prefsEditor.putString("unlike", dislikeBuffer.toString());
            prefsEditor.putString("area", tasteText.getText().toString());

            // The shared Phr gets the same four values: note1 likefood, note2 area, note3 allergy,
            // note4 dislikes.
            Phr phr = App.getInstance().getPhr();
            phr.setNote3(irritBuffer.toString());
            phr.setNote1(flavorText.getText().toString());
            phr.setNote4(dislikeBuffer.toString());
            phr.setNote2(tasteText.getText().toString());
            if (progressDialog == null)
                progressDialog = new ProgressDialog(InitFoodFlavor1.this);
            progressDialog.setMessage("正在为您生成个性化方案……");
            progressDialog.show();

            // With flavorIndex 2 this is "hot"; with -1 it stays "". prefer "a,c," becomes
            // "a#$$#c#$$#".
            String flavor = "";
            if (flavorIndex != -1)
                flavor = flavorValues[flavorIndex];
            String prefer = preferBuffer.toString().replace(",", "#$$#");
            // Sends the uid plus the current year and week of year, the same period keys as the
            // first request.
            NetEngine.submitDietSchedule1("" + appConfig.getUid(),
                    "" + DateUtil.getYear(System.currentTimeMillis()),
                    "" + DateUtil.getWeekofYear(System.currentTimeMillis()), prefer,
                    flavor, flavorHandler);

        }
    };

    AsyncHttpResponseHandler flavorHandler = new AsyncHttpResponseHandler()
    {
        @Override
        public void onFailure(Throwable error, String content)
        {
            System.out.println("提交膳食失败===：" + content);
            if (InitFoodFlavor1.this != null)
            {
                String errormsg = content == null ? "" : content;
                if (errormsg.contains("Please fill in your energy_level info first"))
                {
                    errormsg = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
                } else if (errormsg.contains("No enough times"))
                {
                    errormsg = "您本周的运动定制次数已经用完";
                }
                new BrareniaDialog.Builder(InitFoodFlavor1.this)
                        .setTitle("膳食提交失败")
                        .setMessage(errormsg)
                        .setPositiveButton(R.string.confirm, null).show();

                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + errormsg);
            }
        }

        @Override
        public void onSuccess(String content)
        {
            System.out.println("提交膳食成功===：" + content);
            Phr phr = App.getInstance().getPhr();
            // Saves the chosen taste index, or -1 if none was picked, as sportDays on Phr and
            // under "pianshi" in the preferences. The commit also writes the values staged by
            // configHandler.
            phr.setSportDays(flavorIndex);
            prefsEditor.putInt("pianshi", flavorIndex);
            prefsEditor.commit();
            App.getInstance().setPhr(phr);

            if (InitFoodFlavor1.this != null)
            {
                phr.setSportDays(flavorIndex);
                prefsEditor.putInt("pianshi", flavorIndex);
                prefsEditor.commit();
                App.getInstance().setPhr(phr);

                // Asks SceenMannager to finish its top activity (onCreate pushed this one), then
                // opens InitEndAty with a slide-in animation.
                SceenMannager.getInstance().finishTopActivity();
                Intent intent = new Intent(InitFoodFlavor1.this, InitEndAty.class);
                startActivity(intent);
                overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setContentView must come before inject so the ids resolve. The dialogs are built after
        // inject because showIrritDialog and showDislikeDialog read irritText and dislikeText.
        super.onCreate(savedInstanceState);
        SceenMannager.getInstance().pushActivity(this);
        setContentView(R.layout.init_food_flavor1);
        ButterKnife.inject(this);

        if (preferDialog == null)
        {
            // A single-choice list: a tap sets preferText and flavorIndex and closes the list,
            // with no confirm step.
            preferDialog = new AlertDialog.Builder(this).setItems(Constants.FLAVOR_DISPLAYS, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    preferText.setText(Constants.FLAVOR_DISPLAYS[which]);// 口味偏好选择
                    flavorIndex = which;
                }
            }).create();
        }
        // These calls only build and size the two multi-choice dialogs; they are shown later from
        // onClick.
        showIrritDialog();
        showDislikeDialog();

        backImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        flavorLayout.setOnClickListener(this);
        tasteLayout.setOnClickListener(this);
        preferLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        irritLayout.setOnClickListener(this);
        if (homeTownDialog == null)
            homeTownDialog = new HomeTownPickerDialog(this);
        homeTownDialog
                .setOnHomeTownSetListener(new HomeTownPickerDialog.OnHomeTownSetListener()
                {

                    @Override
                    public void onHomeTownSetListener(HomeProvinceBean homeProvinceBean,
                                                      HomeCityBean homeCityBean)
                    {
                        // Shown as "province , city". Setting tasteText is what lets the next
                        // button pass its check.
                        tasteText.setText(homeProvinceBean.provinceName + " , "
                                + homeCityBean.cityName);// 口味菜系选择
                        city = homeCityBean.cityName;
                        // Success parses the response into foodNames. Failure only logs, so names
                        // from an earlier pick stay in place.
                        NetEngine.searchFirstFood(homeProvinceBean.provinceName,
                                homeCityBean.cityName,
                                new AsyncHttpResponseHandler()
                                {
                                    @Override
                                    public void onFailure(Throwable error, String content)
                                    {
                                        super.onFailure(error, content);
                                        System.out.println("获取失败");
                                    }

                                    @Override
                                    public void onSuccess(String content)
                                    {
                                        super.onSuccess(content);
                                        try
                                        {
                                            // If an item fails to parse, foodNames has already
                                            // been replaced with an array of the new length whose
                                            // later entries stay null, and selectedFoods keeps its
                                            // old value.
                                            parseFoodNames(content);
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Expects a JSON array of objects that each have "name". For example,
     * [{"name":"a"},{"name":"b"}] gives foodNames {"a","b"} and selectedFoods {false,false}. A
     * response that is not an array, or an item without "name", throws JSONException.
     */
    protected final void parseFoodNames(String json) throws JSONException
    {
        JSONArray array = new JSONArray(json);
        foodNames = new String[array.length()];
        for (int i = 0; i < array.length(); i++)
        {
            JSONObject object = array.getJSONObject(i);
            foodNames[i] = object.getString("name");
        }
        selectedFoods = new boolean[foodNames.length];
        for (int i = 0; i < foodNames.length; i++)
        {
            selectedFoods[i] = false;
        }
    }

    /**
     * 过敏食品
     */
    private void showIrritDialog()
    {
        // Built only once. Items whose text appears in irritText's current text, split on commas
        // with spaces removed, start checked. For example, "A, B" becomes ["A","B"].
        if (irritDialog == null)
        {
            final String[] items = Constants.ALLERGY_FOOD;
            String[] hasChooses = irritText.getText().toString().replace(" ", "").split(",");

            final boolean[] checkedItems = new boolean[items.length];
            for (int i = 0; i < checkedItems.length; i++)
            {
                checkedItems[i] = false;
                for (String id : hasChooses)
                {
                    if (id.equals(items[i]))
                    {
                        checkedItems[i] = true;
                        break;
                    }
                }
            }
            irritDialog = new AlertDialog.Builder(this).setMultiChoiceItems(items, checkedItems,
                    new DialogInterface.OnMultiChoiceClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked)
                        {
                            // Toggles write straight into the captured array. Cancel does not undo
                            // them, so they show on the next opening and count on the next
                            // confirm.
                            checkedItems[which] = isChecked;
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Rebuilt from scratch on each confirm. Checked items are joined with
                            // commas and no trailing comma, e.g. items 0 and 2 give
                            // "items[0],items[2]".
                            irritBuffer = new StringBuffer();
                            String content = "";
                            for (int i = 0; i < checkedItems.length; i++)
                            {
                                if (checkedItems[i])
                                {
                                    if (content.equals(""))
                                    {
                                        content += items[i];
                                    } else
                                    {
                                        content += "," + items[i];
                                    }
                                }
                            }
                            irritBuffer.append(content);
                            Log.i("aaa", "------>irrit=" + irritBuffer.toString());
                            irritText.setText(content);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null).create();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int windowWidth = outMetrics.widthPixels;
        int windowHeight = outMetrics.heightPixels;
        // Sizes the dialog to 80% of the display width and 60% of its height, e.g. 1080x1920 gives
        // 864x1152.
        irritDialog.getWindow().setLayout((int) (windowWidth * 0.8), (int) (windowHeight * 0.6));
    }

    /**
     * 不喜欢的食物
     */
    private void showDislikeDialog()
    {
        if (dislikeDialog == null)
        {
            // A fixed list of 27 foods. Preselection from dislikeText works the same way as in
            // showIrritDialog.
            final String[] items = "胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝,茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子,西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋,菠菜,西红柿"
                    .split(",");
            String[] hasChooses = dislikeText.getText().toString().replace(" ", "").split(",");
            final boolean[] checkedItems = new boolean[items.length];
            for (int i = 0; i < checkedItems.length; i++)
            {
                checkedItems[i] = false;
                for (String id : hasChooses)
                {
                    if (id.equals(items[i]))
                    {
                        checkedItems[i] = true;
                        break;
                    }
                }
            }
            dislikeDialog = new AlertDialog.Builder(this).setMultiChoiceItems(items, checkedItems,
                    new DialogInterface.OnMultiChoiceClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked)
                        {
                            checkedItems[which] = isChecked;
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dislikeBuffer = new StringBuffer();
                            String content = "";
                            for (int i = 0; i < checkedItems.length; i++)
                            {
                                if (checkedItems[i])
                                {
                                    if (content.equals(""))
                                    {
                                        content += items[i];
                                    } else
                                    {
                                        content += "," + items[i];
                                    }
                                    // Appends the entry at index i from an identical literal list,
                                    // so it matches items[i]. With 香菜 and 鱼 checked, dislikeBuffer
                                    // is "香菜,鱼," while content is "香菜,鱼". The two lists must stay
                                    // identical.
                                    dislikeBuffer
                                            .append("胡萝卜,香菜,苦瓜,芹菜,韭菜,羊肉,肥肠,猪肝,茴香,香椿,茼蒿,丝瓜,青椒,柿子椒,洋葱,生菜,茄子,西兰花,菜花,牛蛙,鱼,豆芽,蒜苗,冬瓜,莴笋,菠菜,西红柿"
                                                    .split(",")[i]
                                                    + ",");
                                }
                            }
                            // Unlike the allergy dialog, this writes the dislikes to Phr note4 at
                            // confirm time, before any submission.
                            Phr p = App.getInstance().getPhr();
                            p.setNote4(content);
                            dislikeText.setText(content);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null).create();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int windowWidth = outMetrics.widthPixels;
        int windowHeight = outMetrics.heightPixels;
        dislikeDialog.getWindow().setLayout((int) (windowWidth * 0.8), (int) (windowHeight * 0.6));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. 100 is read as a boolean array under "food"
        // that must be index-aligned with foodNames.
        switch (resultCode)
        {
            case 100:
                StringBuffer buffer = new StringBuffer();
                selectedFoods = data.getBooleanArrayExtra("food");
                for (int i = 0; i < selectedFoods.length; i++)
                {
                    if (selectedFoods[i])
                    {
                        // For example, foodNames {"a","b","c"} with {true,false,true} gives
                        // "a、c、", so preferBuffer becomes "a,c," and flavorText shows "a、c".
                        buffer.append(foodNames[i] + "、");
                    }
                }
                preferBuffer = new StringBuffer(buffer.toString().replace("、", ","));
                if (buffer.toString() != null && !buffer.toString().equals(""))
                {
                    flavorText.setText(buffer.toString().substring(0, buffer.length() - 1));
                } else
                {
                    // With nothing selected, preferBuffer becomes empty and the label returns to
                    // "必填".
                    flavorText.setText("必填");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        System.out.println("=====================");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                // Finishes this activity, then asks SceenMannager to finish its top activity as
                // well.
                finish();
                SceenMannager.getInstance().finishTopActivity();
                break;
            case R.id.next:
                // Only the hometown is required; the taste, food list, allergy and dislike choices
                // may be left empty.
                if (tasteText.getText().toString().equals(""))
                {
                    MyToast.toast(InitFoodFlavor1.this, "请选择风味菜系", Toast.LENGTH_SHORT);
                    return;
                }

                // For example, "香菜,鱼," becomes "香菜#$$#鱼#$$#".
                String wangmin = irritBuffer.toString().replace(",", "#$$#");
                String buxihuan = dislikeBuffer.toString().replace(",", "#$$#");
                String xihuan = preferBuffer.toString().replace(",", "#$$#");// 用"#$$#"代替","分割

                // Reopened on each press, in a file per user id. The editor is kept in a field so
                // both response handlers can write through it.
                prefs = getSharedPreferences("people" + appConfig.getUid(), Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                // An unpicked taste is sent as "". The result goes to configHandler, which
                // disables the button until the request finishes.
                NetEngine.submitDietSchedule("" + appConfig.getUid(),
                        "" + DateUtil.getYear(System.currentTimeMillis()),
                        "" + DateUtil.getWeekofYear(System.currentTimeMillis()), wangmin,
                        buxihuan, city, xihuan,
                        flavorIndex == -1 ? "" : flavorValues[flavorIndex],
                        configHandler);
                break;
            case R.id.food_taste:
                if (!homeTownDialog.isShowing())
                    homeTownDialog.show();
                break;
            case R.id.food_flavor:
                // The food list needs a hometown pick whose response held at least one name.
                if (foodNames == null || foodNames.length == 0)
                {
                    MyToast.toast(InitFoodFlavor1.this, "请先选择口味偏好", Toast.LENGTH_SHORT);
                    return;
                }
                // Passes the names and the current selection. The returned result is handled in
                // onActivityResult under result code 100; request code 101 is not checked there.
                Intent intent = new Intent(this, InitFoodFlavor2.class);
                intent.putExtra("food", foodNames);
                intent.putExtra("food1", selectedFoods);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
                break;
            case R.id.food_prefer:
                // Each dialog is shown only when it exists and is not already visible, so repeated
                // taps do not stack it.
                if (preferDialog != null && !preferDialog.isShowing())
                {
                    preferDialog.show();
                }
                break;
            case R.id.food_irrit:
                if (irritDialog != null && !irritDialog.isShowing())
                {
                    irritDialog.show();
                }
                break;
            case R.id.food_dislike:
                if (dislikeDialog != null && !dislikeDialog.isShowing())
                {
                    dislikeDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0：mix（清淡）
     * 1：sweet（甜）
     * 2：hot（辣）
     * 3：not_sweet_not_hot（无）
     */
    String[] flavorValues = new String[]{"mix", "sweet", "hot", "not_sweet_not_hot"};
}
