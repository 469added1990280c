/*
 * Collects the second page of a lifestyle health questionnaire and submits the whole
 * questionnaire. Five earlier answers arrive as intent extras in onCreate. The sleep, pressure,
 * frustration and family-support answers come back from SelectAty through onActivityResult, and
 * the screening checkboxes come back from SelectAty1. Each single answer is kept as a one-based
 * option number in a string; that number seeds the selector's preselection and is also what gets
 * sent to the server. The next button saves the shown texts, requires all nine answers and sends
 * them with profile data through NetEngine, then updates the point total and opens
 * InitDiabetesJuice1.
 */
package com.brarenia.init;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.SelectAty;
import com.brarenia.activity.SelectAty1;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LiftStyleAty1 extends BaseActivity implements View.OnClickListener {
    Button nextBt;
    ImageView backIv;

    RelativeLayout sleepRel;
    RelativeLayout checkRel;
    RelativeLayout presureRel;
    RelativeLayout frustrationRel;
    RelativeLayout supportRel;

    TextView sleepTv;
    TextView preTv;
    TextView fruTv;
    TextView checkTv;
    TextView supTv;


    /**
     * These are answers carried over from the previous screen through intent extras. Any of them
     * is null if its extra was absent, and a null answer blocks submission.
     */
    private String drink;
    private String exercise;
    private String fruit;
    private String vegetable;
    private String smoke;

    /**
     * Each of these four holds the chosen option's one-based position as a string, e.g. "2" for
     * the second entry. Each stays null until its selector returns.
     */
    private String sleepTime;//睡眠时间
    private String frustration;//沮丧
    private String pressure;//压力
    private String support;//亲人支持

    private SharedPreferences prefs;
    /**
     * Holds one flag per screening item, in the same order as checkTitles and checkShortNames.
     * SelectAty1 receives it as the preselection, its reply replaces the whole array, and the
     * submit step reads indices 0 to 2.
     */
    private boolean[] checkedItems = new boolean[]{false, false, false};
    private String[] checkTitles = {"血压(过去两年做过一次或一次以上)", "血脂(过去三年做过一次或一次以上)", "血糖(过去三年做过一次或一次以上)"};
    private String[] checkShortNames = {"血压", "血脂", "血糖"};
    private String[] sleepOptions = {"小于6小时", "6-8小时", "8小时"};
    private String[] frustrationOptions = {"总是", "大多数时候", "有时", "几乎没有", "从来没有"};
    /**
     * These options also serve the family-support question, so support and pressure share the same
     * five-point agree/disagree scale.
     */
    private String[] pressureOptions = {"强烈不同意", "不同意", "既不同意也不反对", "同意", "强烈同意"};

    /**
     * Only a reply whose code is 10000 is used, and the point value is read from its body object.
     */
    public static void updatePoints(String res) {
        try {
            JSONObject json = new JSONObject(res);
            int code = json.getInt("code");
            if (code == 10000) {

                JSONObject js = json.getJSONObject("body");
                // The contains test searches the whole raw reply. A "point" that appears outside
                // body therefore passes the test, and getInt then throws a JSONException, which
                // the catch swallows just as it does for malformed JSON.
                if (res.contains("point")) {
                    App.getAppConfig().setTotalPoint(js.getInt("point"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the single-choice SelectAty with the options (under the key "date"), the preselected
     * index and a title, using code as the request code. onActivityResult switches on the result
     * code with the same values, so the selector has to return that code for the answer to be
     * applied.
     */
    private void openSelector(String[] data, int index, int code, String title) {
        Intent intent = new Intent(LiftStyleAty1.this, SelectAty.class);
        intent.putExtra("date", data);
        intent.putExtra("check", index);
        intent.putExtra("code", code);
        intent.putExtra("title", title);
        startActivityForResult(intent, code);
        overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);
    }

    /**
     * The selector screens report which question was answered through the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector returns RESULT_CANCELED (0), which matches no case, so data is
        // never read.
        switch (resultCode) {

            case 101:
                System.out.println("==========睡眠" + data.getIntExtra("check", 100));
                // The selected index must lie inside the options array. The fallback of 100 for a
                // missing "check" extra lies outside every array and throws. Storing index + 1
                // means that choosing "6-8小时" (index 1) stores "2".
                sleepTv.setText(sleepOptions[(data.getIntExtra("check", 100))]);
                sleepTime = "" + (data.getIntExtra("check", 100) + 1);
                break;
            case 105:
                System.out.println("==========压力" + data.getIntExtra("check", 100));
                preTv.setText(pressureOptions[(data.getIntExtra("check", 100))]);
                pressure = "" + (data.getIntExtra("check", 100) + 1);

                break;
            case 106:
                System.out.println("==========郁闷" + data.getIntExtra("check", 100));
                fruTv.setText(frustrationOptions[(data.getIntExtra("check", 100))]);
                frustration = "" + (data.getIntExtra("check", 100) + 1);
                break;
            case 107:
                System.out.println("==========支持" + data.getIntExtra("check", 100));
                // Support answers are shown from pressureOptions, the same list the selector was
                // opened with in onClick.
                supTv.setText(pressureOptions[(data.getIntExtra("check", 100))]);
                support = "" + (data.getIntExtra("check", 100) + 1);
                break;

            case 210:
                System.out.println("======================2");

                StringBuffer buf = new StringBuffer();
                // The returned array replaces the local flags. The next opening of SelectAty1
                // therefore shows the same ticks, and the submit step reads them.
                checkedItems = data.getBooleanArrayExtra("dataindex");
                for (int i = 0; i < checkedItems.length; i++) {

                    if (checkedItems[i]) {
                        buf.append(checkShortNames[i] + "、");
                    }
                }
                // Every ticked name is followed by a separator, so the last separator is trimmed.
                // For example, flags {true, false, true} build "血压、血糖、", which is shown as
                // "血压、血糖√". With nothing ticked, the label is just "√".
                if (buf.toString().endsWith("、")) {
                    String string = buf.toString().substring(0, buf.toString().length() - 1);
                    checkTv.setText(string + "√");
                } else {
                    checkTv.setText(buf.toString() + "√");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                SceenMannager.getInstance().finishTopActivity();
                break;
            case R.id.next:
                // The shown texts are committed synchronously to a per-user file before
                // validation. They are therefore saved even when submission is refused for a
                // missing answer.
                SharedPreferences sp = getSharedPreferences("health_file" + appConfig.getUid(), MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("sleeptime", sleepTv.getText().toString());
                editor.putString("jushang", fruTv.getText().toString());
                editor.putString("yali", preTv.getText().toString());
                editor.putString("zhichi", supTv.getText().toString());
                editor.putString("jiancha", checkTv.getText().toString());
                editor.commit();
                // Reading indices 0 to 2 requires the flags array to hold at least three entries.
                // The default array does, and SelectAty1's reply must too.
                boolean isShowHypertension1 = checkedItems[0];
                boolean isShowHypertension2 = checkedItems[1];
                boolean isShowHypertension3 = checkedItems[2];

                // All nine answers must be present. The screening flags are not checked here
                // because each defaults to false.
                if (drink == null || exercise == null || fruit == null || vegetable == null || smoke == null || sleepTime == null || frustration == null || pressure == null || support == null) {
                    MyToast.toast(this, "还有选项没有选择", Toast.LENGTH_SHORT);
                } else {

                    // Flags are passed in the order blood pressure, blood glucose, blood lipid,
                    // which is indices 0, 2, 1. An absent height or weight is sent as "0.0", an
                    // absent waistline as "0" and an absent age as an empty string.
                    NetEngine.submitHealthIndexFull(null, drink, exercise, fruit, vegetable, smoke, sleepTime, frustration, pressure, support, isShowHypertension1 ? "1" : "0", isShowHypertension3 ? "1" : "0", isShowHypertension2 ? "1" : "0", prefs.getString("gender", "man"), prefs.getFloat("height", 0) + "", prefs.getFloat("weightStr", (float) 0.0) + "", prefs.getInt("waistline", 0) + "", prefs.getString("age", "") + "", new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            super.onFailure(i, headers, bytes, throwable);
                            nextBt.setClickable(true);
                            MyToast.toast(LiftStyleAty1.this, "提交失败了，请重试！", Toast.LENGTH_SHORT);
                            System.out.println("失败" + throwable);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // Disabling the button while the request runs stops a second tap from
                            // sending a duplicate submission. Both onFailure and onSuccess
                            // re-enable it.
                            nextBt.setClickable(false);
                        }

                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            nextBt.setClickable(true);
                            // The reply's point total is applied before the next screen opens.
                            // That screen opens on top, and this activity is not finished.
                            updatePoints(s);
                            Intent intent = new Intent(LiftStyleAty1.this, InitDiabetesJuice1.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                        }
                    });

                }
                break;

            case R.id.body_sleep_time:

                if (sleepTime != null) {

                    // The stored one-based answer is turned back into the selector's zero-based
                    // preselection, so "2" becomes index 1. When there is no answer yet, the first
                    // option is preselected.
                    openSelector(sleepOptions, Integer.parseInt(sleepTime) - 1, 101, "睡眠");
                } else {
                    openSelector(sleepOptions, 0, 101, "睡眠");

                }
                break;

            case R.id.body_presure_time:

                if (pressure != null) {

                    openSelector(pressureOptions, Integer.parseInt(pressure) - 1, 105, "压力");
                } else {
                    openSelector(pressureOptions, 0, 105, "压力");

                }
                break;

            case R.id.body_frustration:

                if (frustration != null) {

                    openSelector(frustrationOptions, Integer.parseInt(frustration) - 1, 106, "沮丧");
                } else {
                    openSelector(frustrationOptions, 0, 106, "沮丧");

                }
                break;

            case R.id.body_check:
                // The multi-select screen receives the full item titles and the current flags.
                // onActivityResult expects it to answer with result code 210.
                Intent intent = new Intent(LiftStyleAty1.this, SelectAty1.class);
                intent.putExtra("data", checkTitles);
                intent.putExtra("dataindex", checkedItems);
                intent.putExtra("title", "慢性病筛查");
                startActivityForResult(intent, 210);
                overridePendingTransition(R.anim.bottom_menu_enter_anim, R.anim.animation_stay);

                break;

            case R.id.body_support:

                if (support != null) {

                    openSelector(pressureOptions, Integer.parseInt(support) - 1, 107, "亲友支持");
                } else {
                    openSelector(pressureOptions, 0, 107, "亲友支持");

                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lifestyle1);
        // Views must be bound before any listener is attached, because the fields are null until
        // inject runs.
        ButterKnife.inject(this);
        SceenMannager.getInstance().pushActivity(this);
        // Profile preferences are stored per user id. The submit step reads gender, height,
        // weight, waistline and age from them.
        prefs = getSharedPreferences("people" + appConfig.getUid(), MODE_PRIVATE);
        backIv.setOnClickListener(this);

        nextBt.setOnClickListener(this);
        sleepRel.setOnClickListener(this);

        checkRel.setOnClickListener(this);

        presureRel.setOnClickListener(this);

        frustrationRel.setOnClickListener(this);

        supportRel.setOnClickListener(this);


        Intent intent = getIntent();
        // These five extras fill in the answers from the previous screen. A missing extra leaves
        // its answer null, and the next button then refuses to submit.
        exercise = intent.getStringExtra("exe");
        fruit = intent.getStringExtra("fru");
        vegetable = intent.getStringExtra("veg");
        drink = intent.getStringExtra("dri");
        smoke = intent.getStringExtra("smo");


    }
}
