/*
 * Shows a diabetes-risk questionnaire of checkboxes plus a blood-value picker, then posts the
 * answers together with profile values read from per-user preferences. onCreate builds the picker,
 * reads the gender and the isInit flag, and inflates one checkbox row per applicable question into
 * container; each row writes into checkedStates at its own index, and the picker callback writes
 * bloodValue. Tapping next sends all eight flags through NetEngine.submitDiabetesRisk, keeping the
 * next button unclickable while the request runs. On success, the first-run flow opens
 * InitDiabetesInro with the raw reply, while a later visit stores the returned assessment and
 * finishes with result 299.
 */
package com.brarenia.init;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.BloodPickerDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InitDiabetesJuice1 extends BaseActivity implements View.OnClickListener {

    Button nextButton;
    RelativeLayout bloodLayout;
    ImageView backButton;
    TextView bloodTextView;
    LinearLayout container;
    private LayoutInflater inflater;

    private String[] questions = new String[]{"平时久坐不运动", "有直系亲属(父母、兄弟、子女)患糖尿病", "甘油三酯过高或HDL过低",
            "过去血糖测试有过异常", "有心脏病史", "有胰岛素低糖的癌症", "得过妊娠糖尿病，或所生的婴儿体重超过9磅", "得过多囊卵巢综合症"};
    /**
     * Parallel to questions by index. When the gender is "man", indices 6 and 7 get no row, so
     * they stay false and are submitted as 0.
     */
    boolean[] checkedStates = new boolean[]{false, false, false, false, false, false, false, false};
    private SharedPreferences preferences;
    private String gender;
    /**
     * Replaced in onCreate by the intent extra "isInit", which also defaults to true when absent.
     */
    boolean isInit = true;
    /**
     * Stays 0 until the picker reports a value, and is then the truncated reading, e.g. 120.7
     * becomes 120.
     */
    int bloodValue = 0;

    /**
     * Created once in onCreate before any listener is attached, which is what lets the
     * blood_presure click use it without a null check.
     */
    private BloodPickerDialog bloodPicker;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blood_presure:
                // The isShowing check keeps repeated taps from showing the dialog again while it
                // is already open.
                if (!bloodPicker.isShowing()) {
                    bloodPicker.show();
                }
                break;
            case R.id.back:
                finish();
                SceenMannager.getInstance().pushActivity(this);
                this.overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
                break;
            case R.id.next:
                System.out.println("p0====" + checkedStates[0]);
                System.out.println("p1====" + checkedStates[1]);
                System.out.println("p2====" + checkedStates[2]);
                System.out.println("p3====" + checkedStates[3]);
                System.out.println("p4====" + checkedStates[4]);
                System.out.println("p5====" + checkedStates[5]);
                System.out.println("p6====" + checkedStates[6]);
                System.out.println("p7====" + checkedStates[7]);
                System.out.println("p8====" + gender);
                // Each flag becomes 1 or 0 in question order, and Integer.parseInt(bloodValue +
                // "") yields bloodValue unchanged. The profile values come from the "people"
                // preferences file: gender defaults to "man" and age to "". Height and weightStr
                // are sent as float text, so a missing height is sent as "0.0". Waistline is sent
                // as int text, so a missing one is "0".
                NetEngine.submitDiabetesRisk(App.getInstance().getUid() + "", checkedStates[0] ? 1 : 0, checkedStates[1] ? 1 : 0, checkedStates[2] ? 1 : 0, checkedStates[3] ? 1 : 0, checkedStates[4] ? 1 : 0, checkedStates[5] ? 1 : 0, checkedStates[6] ? 1 : 0, checkedStates[7] ? 1 : 0, Integer.parseInt(bloodValue + ""), preferences.getString("gender", "man"), preferences.getFloat("height", 0) + "", preferences.getFloat("weightStr", 0) + "", preferences.getInt("waistline", 0) + "", preferences.getString("age", "") + "", new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Only a toast asking to resubmit is shown; no state is changed, and the
                        // button is re-enabled in onFinish.
                        super.onFailure(statusCode, headers, responseBody, error);
                        //请求失败
                        MyToast.toast(InitDiabetesJuice1.this, "提交失败了，请重新再提交一次", Toast.LENGTH_SHORT);
                    }

                    ;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Together with onStart, this makes the next button unclickable for
                        // exactly the life of one request, so a second tap cannot start a
                        // duplicate submission.
                        nextButton.setClickable(true);
                    }

                    ;

                    @Override
                    public void onStart() {
                        super.onStart();
                        nextButton.setClickable(false);
                    }

                    ;

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                    }

                    ;

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        System.out.println("请求成功====+" + content);
                        // On the first-run path, the reply text is forwarded unparsed under the
                        // extra "jument", and this activity stays open beneath InitDiabetesInro.
                        if (isInit) {
                            Intent intent = new Intent(InitDiabetesJuice1.this, InitDiabetesInro.class);
                            intent.putExtra("jument", content);
                            startActivity(intent);
                            InitDiabetesJuice1.this.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                        } else {
                            JSONObject resultbody;
                            try {
                                if (content != null) {
                                    JSONObject object = new JSONObject(content);
                                    // Only a reply whose code is 10000 counts. A missing key makes
                                    // getString throw JSONException, which is caught below, so the
                                    // result is still set and the activity still finishes.
                                    if (object.getInt("code") == 10000) {
                                        resultbody = object.getJSONObject("body");
                                        if (resultbody.getString("assessment_prediabetes") != null && !resultbody.getString("assessment_prediabetes").equals("")) {
                                            App.getAppConfig().setPrediabetesAssessment(resultbody.getString("assessment_prediabetes"));
                                            // The same assessment text is kept both in the app
                                            // config and in the "risk" preferences file for this
                                            // uid, under the key "content".
                                            getSharedPreferences("risk" + App.getInstance().getUid(), Context.MODE_PRIVATE).edit().putString("content", resultbody.getString("assessment_prediabetes")).commit();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Result 299 is set even when parsing failed or the code was not
                            // 10000, so the caller cannot tell from it whether an assessment was
                            // stored.
                            setResult(299);
                            finish();
                        }
                    }

                    ;

                });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the same SceenMannager singleton whose finishAllActivities InitEndAty
        // calls.
        SceenMannager.getInstance().pushActivity(this);

        if (bloodPicker == null) {
            // The callback shows the chosen value in the accent colour and stores it truncated to
            // int.
            bloodPicker = new BloodPickerDialog(this, 90, 70, 190, 1f) {
                @Override
                public void onWeightSet(float weight) {
                    bloodTextView.setText(weight + "");
                    bloodTextView.setTextColor(Color.parseColor("#00c0be"));
                    bloodValue = (int) weight;
                }
            };
        }

        // The file name uses appConfig.getUid(), while the request sends
        // App.getInstance().getUid().
        preferences = getSharedPreferences("people" + appConfig.getUid(), Context.MODE_PRIVATE);
        isInit = getIntent().getBooleanExtra("isInit", true);
        gender = preferences.getString("gender", "man");
        // The layout must be set before ButterKnife.inject, or its required-view lookups throw
        // IllegalStateException.
        this.setContentView(R.layout.diabete_juge1);
        inflater = LayoutInflater.from(this);
        ButterKnife.inject(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Only the exact string "man", which is also the default when gender is unset, gets six
        // rows. Any other value, e.g. "woman", shows all eight.
        if (gender.equals("man")) {
            // the last two questions only apply to women
            for (int i = 0; i < questions.length - 2; i++) {
                // Copying i into a final local gives each row's listener its own fixed index into
                // checkedStates.
                final int position = i;
                View view = inflater.inflate(R.layout.diabetes_item, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_icon);
                // On a fresh instance every state is false, so all rows start unticked.
                checkBox.setChecked(checkedStates[i]);
                TextView textView = (TextView) view.findViewById(R.id.check_str);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedStates[position] = isChecked;
                    }
                });
                textView.setText(questions[i]);
                container.addView(view);

            }
        } else {
            for (int i = 0; i < questions.length; i++) {
                final int position = i;
                View view = inflater.inflate(R.layout.diabetes_item, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_icon);
                checkBox.setChecked(checkedStates[i]);
                TextView textView = (TextView) view.findViewById(R.id.check_str);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedStates[position] = isChecked;
                    }
                });
                textView.setText(questions[i]);
                container.addView(view);

            }

        }


        // Attached last, after bloodPicker exists and ButterKnife has bound bloodLayout.
        bloodLayout.setOnClickListener(this);


    }
}
