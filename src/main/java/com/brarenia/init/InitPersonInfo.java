/*
 * Collects a new user's gender, birthday, height, weight, waistline and planned monthly weight
 * loss, then saves them and opens the lifestyle screen. onCreate inflates the layout, injects the
 * views and builds one picker dialog per measurement. Each dialog's callback updates both its
 * label and the matching field. onClick either shows a dialog or, for next, checks the fields in a
 * fixed order and writes them to per-user shared preferences. onCheckedChanged keeps the two
 * gender radio buttons mutually exclusive and sets gender.
 */
package com.brarenia.init;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;
import com.brarenia.view.HeightPickerDialog;
import com.brarenia.view.WaistPickerDialog;
import com.brarenia.view.WeightPickerDialog;
import com.brarenia.view.WeightPickerDialog1;

import java.util.Calendar;

public class InitPersonInfo extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    // View fields are filled in by InitPersonInfo$$ViewInjector
    RadioButton maleButton;
    RadioButton femaleButton;
    TextView maleLabel;
    TextView femaleLabel;
    TextView birthdayLabel;
    TextView heightLabel;
    TextView weightLabel;
    TextView loseWeightLabel;
    TextView waistLabel;

    private DatePickerDialog birthdayDialog;
    private HeightPickerDialog heightDialog;
    private WeightPickerDialog weightDialog;
    private WeightPickerDialog1 loseWeightDialog;
    private WaistPickerDialog waistDialog;
    /**
     * An empty string means no gender has been chosen yet; the check in onClick treats null and ""
     * the same way.
     */
    private String gender = "";

    String birthday;
    /**
     * Zero in age, height, weight and waistline means "not picked yet"; onClick rejects zero for
     * each of them.
     */
    int age = 0;
    double height = 0.0;
    double weight = 0.0;
    /**
     * A negative value marks the loss as unset, so onClick tests < 0 rather than == 0, and a loss
     * of exactly 0 is accepted.
     */
    double weightLoss = -1;
    int waistline = 0;

    ImageView backButton;
    Button nextButton;

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        System.out.println("=====================");
        switch (btn.getId()) {
            case R.id.male_button:
                femaleButton.setChecked(!isChecked);
                maleLabel.setSelected(isChecked);
                femaleLabel.setSelected(!isChecked);
                gender = isChecked ? "man" : "woman";
                break;
            case R.id.female_button:
                maleButton.setChecked(!isChecked);
                maleLabel.setSelected(!isChecked);
                femaleLabel.setSelected(isChecked);
                gender = isChecked ? "woman" : "man";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The activity is both finished here and popped through the same screen manager it was
            // pushed onto in onCreate.
            case R.id.back:
                finish();
                SceenMannager.getInstance().finishTopActivity();
                break;
            case R.id.next:
                // Only the first unset field in this order is reported: gender, age, height,
                // weight, waistline, then loss. For example, with height and waistline both unset,
                // only the height message appears.
                boolean complete = true;
                //检查性别
                if (gender == null || gender.equals("")) {
                    MyToast.toast(this, "请选择性别", Toast.LENGTH_SHORT);
                    complete = false;
                } else if (age <= 0) {
                    MyToast.toast(this, "请检查你的生日", Toast.LENGTH_SHORT);
                    complete = false;
                } else if (height == 0) {
                    MyToast.toast(this, "您还没有输入身高呢", Toast.LENGTH_SHORT);
                    complete = false;
                } else if (weight == 0) {
                    MyToast.toast(this, "您还没有输入体重呢", Toast.LENGTH_SHORT);
                    complete = false;
                } else if (waistline == 0) {
                    MyToast.toast(this, "你还没有输入腰围呢", Toast.LENGTH_SHORT);
                    complete = false;
                } else if (weightLoss < 0) {
                    MyToast.toast(this, "你还没有输入减重呢", Toast.LENGTH_SHORT);
                    complete = false;
                }
                if (complete) {
                    //存储初始记录信息
                    SharedPreferences prefs = getSharedPreferences("people" + appConfig.getUid(),
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("gender", gender);
                    editor.putFloat("weightStr", (float) weight);
                    editor.putString("age", "" + age);
                    editor.putFloat("height", (float) height);
                    //计划减重
                    editor.putFloat("targerweight",(float)(weight-weightLoss));
                    editor.putFloat("plan_weightloss", (float)weightLoss);
                    editor.putInt("waistline", waistline);
                    editor.putString("birthday", birthday);
                    // commit writes synchronously, so the values are stored before the next screen
                    // is started.
                    editor.commit();
                    //跳转生活方式
                    Intent aty = new Intent(this, LiftStyleAty.class);
                    startActivity(aty);
                    overridePendingTransition(R.anim.animation_right_in,
                            R.anim.animation_parent_stay);
                }
                break;
            case R.id.birthday:
                // The isShowing guard keeps a repeated tap from calling show again on a dialog
                // already on screen.
                if (!birthdayDialog.isShowing()) {
                    birthdayDialog.show();
                }
                break;
            case R.id.height:
                if (!heightDialog.isShowing()) {
                    heightDialog.show();
                }
                break;
            case R.id.weight:
                if (!weightDialog.isShowing()) {
                    weightDialog.show();
                }
                break;
            case R.id.lose_weight:
                if (!loseWeightDialog.isShowing()) {
                    loseWeightDialog.show();
                }
                break;
            case R.id.waist:
                if (!waistDialog.isShowing()) {
                    waistDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personinfo_init);
        ButterKnife.inject(this);

        //加入activity栈管理
        SceenMannager.getInstance().pushActivity(this);

        if (birthdayDialog == null) {
            // Captured once when the activity is created. It supplies today's month and day as the
            // dialog's starting date and the current year for the age calculation.
            final Calendar calendar = Calendar.getInstance();
            birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar.getInstance();
                    birthday = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    birthdayLabel.setText("生日   " + birthday);
                    // Age is the difference in years only: a birth year 30 years before the
                    // current one gives 30, whatever the month and day.
                    age = calendar.get(Calendar.YEAR) - year;
                    birthdayLabel.setTextColor(Color.parseColor("#00c0be"));
                }
            }, 1995, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        DatePickerDialog dpd = birthdayDialog;

        if (heightDialog == null) {
            heightDialog = new HeightPickerDialog(InitPersonInfo.this) {
                public void onHeightSet(int passCode) {
                    heightLabel.setText("身高    " + passCode + "cm");
                    heightLabel.setTextColor(Color.parseColor("#00c0be"));
                    // The picker reports centimetres and the field keeps metres, for example 170
                    // becomes 1.7, while the label still shows "170cm".
                    height = passCode / 100.0;
                }
            };
        }
        heightDialog = heightDialog;

        if (weightDialog == null) {
            weightDialog = new WeightPickerDialog(this, 60, 30, 120, (float) 0.5) {
                @Override
                public void onWeightSet(float Result) {
                    weightLabel.setText("体重    " + Result + "kg");
                    weightLabel.setTextColor(Color.parseColor("#00c0be"));
                    // The weight is kept in kilograms as picked; the label shows the float text,
                    // for example "60.5kg".
                    weight = Result;
                }
            };
        }
        weightDialog = weightDialog;

        if (waistDialog == null) {
            waistDialog = new WaistPickerDialog(this, 90, 45, 135, 1) {
                @Override
                public void onWeightSet(float Result) {
                    // The cast drops any fraction, so a result of 90.0 stores 90 while the label
                    // shows "90.0cm".
                    waistline = (int) Result;
                    waistLabel.setText("腰围    " + Result + "cm");
                    waistLabel.setTextColor(Color.parseColor("#00c0be"));
                }
            };
        }
        waistDialog = waistDialog;

        if (loseWeightDialog == null) {
            loseWeightDialog = new WeightPickerDialog1(this, 0, 0, 4, (float) 0.5) {
                @Override
                public void onWeightSet(float Result) {
                    loseWeightLabel.setText("减重    " + Result + "kg");
                    loseWeightLabel.setTextColor(Color.parseColor("#00c0be"));
                    weightLoss = Result;
                }
            };
            // The title is set only when the dialog is first built, right after construction.
            loseWeightDialog.setTitle("月减重");
        }
        loseWeightDialog = loseWeightDialog;

        // Both buttons are cleared before their listeners are attached below, so no callback fires
        // and gender stays "".
        femaleButton.setChecked(false);
        maleButton.setChecked(false);
        femaleLabel.setSelected(false);
        maleLabel.setSelected(false);

        // Every control shares this activity as its listener, and onClick and onCheckedChanged
        // dispatch on the view id.
        birthdayLabel.setOnClickListener(this);
        heightLabel.setOnClickListener(this);
        weightLabel.setOnClickListener(this);
        waistLabel.setOnClickListener(this);
        loseWeightLabel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        maleButton.setOnCheckedChangeListener(this);
        femaleButton.setOnCheckedChangeListener(this);
        nextButton.setOnClickListener(this);
    }
}
