/*
 * Collects a user's exercise preferences during initial setup, submits them, then opens the food
 * setup screen. onCreate binds the views, builds the amount and intensity pick dialogs, and starts
 * the three selection-flag arrays with nothing selected. The picker launched with request code 101
 * returns updated flags to onActivityResult, which also lists the chosen names in likeTv. Pressing
 * next checks that at least one exercise, an amount and an intensity are chosen, then chains a
 * profile call and the plan call handled by submitHandler. submitHandler saves the choices to
 * per-user preferences and the cached Phr, then moves on to the food setup screen.
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.brarenia.bean.Phr;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.BrareniaDialog.Builder;

import org.apache.http.Header;

public class InitSportFlavor1 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Button nextBt;
    ImageView back;
    RelativeLayout sportLike;
    RelativeLayout sportRank;
    RelativeLayout sportAmount;
    CheckBox checkbox;
    TextView likeTv;
    TextView rankTv;
    TextView amountTv;

    /**
     * Both values are taken once in onCreate from the current time and sent with the plan, so the
     * week is fixed when the screen opens.
     */
    int year;
    int weekOfYear;
    /**
     * -1 means nothing picked yet. Otherwise strengthRank is the row chosen from SPORTTRENTH and
     * also indexes sportStrengths. amount is the row chosen from PAL_DISPLAYS1 and also indexes
     * PAL_USDS.
     */
    int strengthRank = -1;
    int amount = -1;

    /**
     * Three exercise name lists. Each boolean array below is sized to its list in onCreate, and
     * flag i marks name i as selected.
     */
    private String[] youyang = Constants.AEROBIC_EXERCISES;
    private String[] jirou = Constants.MUSCLE_STRENGTHENING_EXERCISES;
    private String[] guge = Constants.BONE_STRENGTHENING_EXERCISES;
    private boolean[] youyangBoolean = null;
    private boolean[] jirouBoolean = null;
    private boolean[] gugeBoolean = null;
    String[] sportStrengths = {"moderate", "vigorous"};
    /**
     * Counts of selected names per category, recomputed from zero on every press of next. Only
     * their sum is checked.
     */
    private int youyang1 = 0, jirou1 = 0, guge1 = 0;
    /**
     * Mirrors the checkbox through the anonymous listener set in onCreate. It is sent as the last
     * flag of the plan call and saved as "sporttime".
     */
    boolean checked = false;

    /**
     * Server codes sent in place of the amount index; for example, amount 2 sends "active16".
     */
    private String[] PAL_USDS = {"low_active14", "low_active15", "active16", "active17", "active18", "very_active19", "very_active20", "very_active21"};

    private AlertDialog dialog_amount;
    private AlertDialog dialog_rank;
    private SharedPreferences sharedPreferences;
    /**
     * Built on each press of next, with every selected name followed by "#$$#"; for example, two
     * picks A and B give "A#$$#B#$$#". submitHandler later reads them to save.
     */
    String youyangStr;
    String gugeStr;
    String jirouStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.init_sport_flavor1);
        // Per-user preferences file "people" plus uid. submitHandler writes to the same file name.
        sharedPreferences = getSharedPreferences("people" + appConfig.getUid(), MODE_PRIVATE);
        // Must run before any view field is used below, or those fields are still null.
        ButterKnife.inject(this);

        SceenMannager.getInstance().pushActivity(InitSportFlavor1.this);
        weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
        year = DateUtil.getYear(System.currentTimeMillis());
        youyangBoolean = new boolean[youyang.length];
        jirouBoolean = new boolean[jirou.length];
        gugeBoolean = new boolean[guge.length];
        for (int i = 0; i < youyang.length; i++) {
            youyangBoolean[i] = false;
        }
        for (int i = 0; i < jirou.length; i++) {
            jirouBoolean[i] = false;
        }
        for (int i = 0; i < guge.length; i++) {
            gugeBoolean[i] = false;
        }
        // The anonymous listener, not this activity's own onCheckedChanged, is the one attached to
        // the checkbox.
        checkbox.setChecked(checked);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
            }
        });
        back.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        sportLike.setOnClickListener(this);
        sportRank.setOnClickListener(this);
        sportAmount.setOnClickListener(this);
        // Each dialog is built once. Tapping a row shows its label and stores its index; for
        // example, tapping the first amount row sets amount to 0.
        if (dialog_amount == null) {
            dialog_amount = new AlertDialog.Builder(this)
                    .setItems(Constants.PAL_DISPLAYS1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {// 点击事件

                            amountTv.setText(Constants.PAL_DISPLAYS1[which]);
                            amount = which;

                        }
                    }).create();
        }
        if (dialog_rank == null) {
            dialog_rank = new AlertDialog.Builder(this)
                    .setItems(Constants.SPORTTRENTH, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {// 点击事件

                            rankTv.setText(Constants.SPORTTRENTH[which]);
                            strengthRank = which;

                        }
                    }).create();
        }

    }

    /**
     * Branches on resultCode, not requestCode, so only a picker result of 101 is handled. The
     * three flag arrays are replaced by the returned extras, so data must carry all three or
     * reading their lengths fails.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 101:
                StringBuffer buffer = new StringBuffer();
                youyangBoolean = data.getBooleanArrayExtra("youyang");
                for (int i = 0; i < youyangBoolean.length; i++) {
                    if (youyangBoolean[i] == true) {
                        buffer.append(youyang[i] + "、");
                    }
                }
                jirouBoolean = data.getBooleanArrayExtra("jirou");
                for (int i = 0; i < jirouBoolean.length; i++) {
                    if (jirouBoolean[i] == true) {
                        buffer.append(jirou[i] + "、");
                    }
                }
                gugeBoolean = data.getBooleanArrayExtra("guge");
                for (int i = 0; i < gugeBoolean.length; i++) {
                    if (gugeBoolean[i] == true) {
                        buffer.append(guge[i] + "、");
                    }
                }
                // Names are joined with "、" and the trailing one is cut, so "A、B、" becomes "A、B".
                // When nothing is selected, likeTv keeps its old text.
                if (buffer.toString() != null && !buffer.toString().equals("")) {
                    if (buffer.toString().endsWith("、")) {
                        likeTv.setText(buffer.toString().substring(0,
                                buffer.toString().length() - 1));
                    } else {
                        likeTv.setText(buffer.toString());
                    }
                }
                break;
        }
    }

    /**
     * Only prints a marker line. The checkbox change is handled by the listener set in onCreate.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println("=====================");

    }

    /**
     * Reached through the listener the injector puts on the question view. It shows the text of
     * R.string.pal_explanation, and its confirm button only closes the dialog.
     */
    public void clickEvent(View view) {

        new Builder(this)
                .setIcon(R.drawable.question)
                .setTitle("运动量等级")
                // 弹出的对话框标题
                .setMessage(getResources().getString(R.string.pal_explanation)) // 对话框的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    /**
     * Dispatches by view id, with the back, nextBt and three row views all sharing this handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:// 下一步
                // The three categories are scanned in turn. jirouStr is assigned only after the
                // empty check passes, while youyangStr and gugeStr are set before it.
                StringBuffer sb_youyang = new StringBuffer();
                youyang1 = 0;
                for (int i = 0; i < youyangBoolean.length; i++) {
                    if (youyangBoolean[i] == true) {
                        youyang1++;
                        sb_youyang.append(youyang[i] + "#$$#");
                    }
                }
                youyangStr = sb_youyang.toString();
                StringBuffer sb_guge = new StringBuffer();
                guge1 = 0;
                for (int i = 0; i < gugeBoolean.length; i++) {
                    if (gugeBoolean[i] == true) {
                        guge1++;
                        sb_guge.append(guge[i] + "#$$#");
                    }
                }
                gugeStr = sb_guge.toString();
                StringBuffer sb_jirou = new StringBuffer();
                jirou1 = 0;
                for (int i = 0; i < jirouBoolean.length; i++) {
                    if (jirouBoolean[i] == true) {
                        jirou1++;
                        sb_jirou.append(jirou[i] + "#$$#");
                    }
                }
                // The checks run in order: at least one exercise in total, then amount, then
                // strengthRank, each with its own toast.
                if (youyang1 + jirou1 + guge1 == 0) {
                    MyToast.toast(this, "请至少选择一项肌肉增强运动", Toast.LENGTH_SHORT);
                    return;
                }
                jirouStr = sb_jirou.toString();
                if (amount != -1) {
                    // The profile is initialised first, and the sport plan is submitted only from
                    // that call's onSuccess, so a failed profile call never sends the plan. Target
                    // weight is sent as weight minus planned loss, e.g. 80.0 - 5.0 gives "75.0".
                    // Gender "man", as InitPersonInfo stores it, stays "man"; any other value maps
                    // to "woman".
                    if (strengthRank != -1) {
                        {
                            //提交数据
                            //init phr
                            NetEngine.initPhrSimple(App.getInstance().getUid() + "", sharedPreferences.getString("age", "") + "",
                                    sharedPreferences.getFloat("height", 0.0f) + "",
                                    sharedPreferences.getFloat("weightStr", 0.0f) + "",
                                    sharedPreferences.getFloat("weightStr", 0.0f) - sharedPreferences.getFloat("plan_weightloss", 0.0f) + "",
                                    sharedPreferences.getInt("waistline", 0) + "",
                                    sharedPreferences.getFloat("plan_weightloss", 0.0f) + "",
                                    sharedPreferences.getString("gender", "man").equals("man") ? "man" : "woman",
                                    PAL_USDS[amount],
                                    sharedPreferences.getString("birthday", ""), new AsyncHttpResponseHandler() {
                                        // A failed profile call re-enables next so the user can
                                        // try again. The plan is never sent in that case.
                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                            super.onFailure(statusCode, headers, responseBody, error);
                                            nextBt.setClickable(true);
                                            MyToast.toast(InitSportFlavor1.this, "提交失败，请重试！", Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // Blocks repeat presses while the profile request is
                                            // in flight.
                                            nextBt.setClickable(false);
                                        }

                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                            super.onSuccess(statusCode, headers, responseBody);
                                        }

                                        // The plan call is started from this overload with the
                                        // current week, the three joined name lists,
                                        // sportStrengths[strengthRank] and the checked flag. Empty
                                        // strings fill its other parameters.
                                        @Override
                                        public void onSuccess(String content) {
                                            super.onSuccess(content);
                                            System.out.println("======phr初始化完毕" + content);
                                            NetEngine.submitPaScheduleWorkday(appConfig.getUid() + "", year + "", weekOfYear + "", youyangStr, "", "", "", jirouStr, "", gugeStr, "", sportStrengths[strengthRank], checked, submitHandler);
                                        }
                                    });
                        }
                    } else {
                        MyToast.toast(this, "请选择运动强度", Toast.LENGTH_SHORT);
                    }
                } else {
                    MyToast.toast(this, "请选择运动量", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.sport_like:
                // Sends the names and the current flags under keys ending in "1", with request
                // code 101. The picker returns the flags under the plain keys that
                // onActivityResult reads.
                Intent like = new Intent(this, InitSportFlavor2.class);
                like.putExtra("youyang", youyang);
                like.putExtra("youyang1", youyangBoolean);
                like.putExtra("jirou", jirou);
                like.putExtra("jirou1", jirouBoolean);
                like.putExtra("guge", guge);
                like.putExtra("guge1", gugeBoolean);
                startActivityForResult(like, 101);
                overridePendingTransition(R.anim.bottom_menu_enter_anim,
                        R.anim.animation_stay);
                break;
            case R.id.sport_amount:
                // The isShowing check keeps a second tap from showing a dialog that is already
                // open.
                if (!dialog_amount.isShowing()) {
                    dialog_amount.show();
                }
                break;
            case R.id.sport_rank:
                if (!dialog_rank.isShowing()) {
                    dialog_rank.show();
                }
                break;
        }
    }


    /**
     * 提交健身计划
     */
    AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            // Disables next while the plan request runs. onFinish re-enables it.
            nextBt.setClickable(false);
        }

        @Override
        public void onSuccess(String content) {
            System.out.println("提交运动成功===：" + content);
            nextBt.setClickable(true);
            if (InitSportFlavor1.this == null)
                return;
            // Saves the choices to the same per-user file. "pal" stores the displayed label, not
            // the index, and commit writes synchronously before the next screen starts.
            SharedPreferences.Editor editor = getSharedPreferences("people" + appConfig.getUid(), MODE_PRIVATE).edit();
            editor.putString("youyang", youyangStr.toString());
            editor.putString("jirou", jirouStr.toString());
            editor.putString("guge", gugeStr.toString());
            editor.putInt("strenth", strengthRank);
            editor.putBoolean("sporttime", checked);
            editor.putString("pal", amountTv.getText().toString());
            editor.commit();

            // The cached Phr gets the same values. strengthRank goes through setDailyMeals and
            // amount through setDailyWater, as the code stands. This activity is not finished when
            // the food screen opens.
            Phr phr=appConfig.loadPhr();
            phr.setYouyangRaw(youyangStr.toString());
            phr.setJirouRaw(jirouStr.toString());
            phr.setGugeRaw(gugeStr.toString());
            phr.setDailyMeals(strengthRank);
            phr.setDailyWater(amount);
            phr.setEnabled(checked);
            phr.setPal(amountTv.getText().toString());
            System.out.println("运动数据已经保存=================="+youyangStr+jirouStr+gugeStr);
            appConfig.setPhr(phr);
            startActivity(new Intent(InitSportFlavor1.this, InitFoodFlavor1.class));
            overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            nextBt.setClickable(true);
            MyToast.toast(InitSportFlavor1.this, "提交失败了，请重试！", Toast.LENGTH_SHORT);
            if (InitSportFlavor1.this == null)
                return;
            if (content != null && content.contains("Please fill in your energy_level info first")) {
                content = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
            } else if (content != null && content.contains("No enough times")) {
                content = "您本周的运动定制次数已经用完";
            }
            new Builder(InitSportFlavor1.this).setTitle("提交运动失败").setMessage(content).setPositiveButton(R.string.confirm, null)
                    .show();
        }

        // Runs after success or failure, so next ends up clickable either way.
        @Override
        public void onFinish() {
            super.onFinish();
            nextBt.setClickable(true);
        }

    };

}
