/*
 * Collects a user's physical activity level and weekly exercise choices during initial setup, then
 * submits them in a chain of server requests before offering a meal-planning step. Three
 * multi-choice dialogs write comma-joined exercise names into their text views, and a
 * single-choice dialog sets selectedLevel. startNext calls checkHealth, and on success
 * uploadBasicInfo calls initPhr, which continues to submitSport for any level except 0. Each
 * step's failure dismisses the shared progressDialog. The final success shows a dialog that opens
 * one of two next activities. Intent extras from the launching screen supply sex, check_index and
 * the profile fields.
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.view.BrareniaDialog;

public class InitYDXHActivity extends InitActivity {
    /**
     * Package-private rather than private so InitYDXHActivity$$ViewInjector can assign these four
     * views in inject and null them in reset.
     */
    Button btn2HeartEventLevel;
    TextView aerobicExerciseTv;
    TextView muscleStrengtheningExerciseTv;
    TextView boneStrengtheningExerciseTv;
    /**
     * Each exercise dialog is built on first use and then reused, so its check marks persist
     * between openings instead of being rebuilt from the text view.
     */
    private AlertDialog aerobicDialog;
    private AlertDialog muscleDialog;
    private AlertDialog boneDialog;
    /**
     * Parallel to levelCodes: both hold nine entries, and the same index gives a level's label in
     * the UI and its code sent to the server. Adding or reordering an entry in one needs the same
     * change in the other.
     */
    String[] levelNames = {"久坐", "小运动量1级", "小运动量2级",  "中等运动量1级", "中等运动量2级",  "中等运动量3级", "大运动量1级", "大运动量2级", "大运动量3级"};
    private String[] levelCodes = {"sedentary13", "low_active14", "low_active15", "active16", "active17", "active18","very_active19", "very_active20", "very_active21"};
    /**
     * Index into levelNames and levelCodes, starting at 1. Index 0 is the level that needs no
     * exercise: it passes startNext's check with empty fields and skips submitSport.
     */
    int selectedLevel = 1;
    /**
     * Created in onCreate and shared by the whole submission chain. It stays visible from
     * startNext until a success or failure branch dismisses it.
     */
    ProgressDialog progressDialog = null;
    /**
     * year and weekOfYear are computed once in onCreate and sent by submitSport to identify the
     * week being scheduled.
     */
    private int year = 0;
    private int weekOfYear = 0;
    String networkErrorMessage = "网络异常";

    /**
     * On the first call, it derives the initial check marks by splitting the text view's current
     * text on commas. Each entry of Constants.AEROBIC_EXERCISES that exactly equals a piece is
     * marked. For example, text "X,Y", where X and Y are the entries at index 0 and 2, gives true,
     * false, true, false and so on. Later calls only re-show the cached dialog.
     */
    final void editAerobicExercise() {
        if (aerobicDialog == null) {
            String[] selectedItems = aerobicExerciseTv.getText().toString().split(",");
            int[] selectedCount = new int[]{0};
            boolean[] selectedBooleans = new boolean[Constants.AEROBIC_EXERCISES.length];
            for (int i = 0; i < selectedBooleans.length; i++) {
                selectedBooleans[i] = false;
                for (String string : selectedItems) {
                    if (string.equals(Constants.AEROBIC_EXERCISES[i])) {
                        selectedBooleans[i] = true;
                        selectedCount[0]++;
                        break;
                    }
                }
            }
            // selectedBooleans is passed as the dialog's checked-items array and is also updated
            // by the item listener. So when confirm is pressed it holds the user's latest taps.
            aerobicDialog = new AlertDialog.Builder(this)
                    .setMultiChoiceItems(Constants.AEROBIC_EXERCISES, selectedBooleans, new DialogInterface.OnMultiChoiceClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    if (isChecked) {
                                        selectedBooleans[which] = true;
                                        selectedCount[0]++;
                                    } else {
                                        selectedBooleans[which] = false;
                                        selectedCount[0]--;
                                    }
                                }
                            })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                        // Only confirm writes back to the text view; the null negative listener
                        // just closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Joins the checked names in array order, not tap order, with commas
                            // and no spaces. Checking index 2 and then index 0 still yields
                            // "entry0,entry2". With nothing checked the text becomes empty, which
                            // startNext counts as no exercise of this kind.
                            String select = "";
                            for (int i = 0; i < selectedBooleans.length; i++) {
                                if (selectedBooleans[i]) {
                                    if (select.equals("")) {
                                        select += Constants.AEROBIC_EXERCISES[i];
                                    } else {
                                        select += "," + Constants.AEROBIC_EXERCISES[i];
                                    }
                                }
                            }
                            aerobicExerciseTv.setText(select);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        aerobicDialog.show();
    }

    /**
     * Same flow as editAerobicExercise, but over Constants.MUSCLE_STRENGTHENING_EXERCISES, caching
     * muscleDialog and writing into muscleStrengtheningExerciseTv.
     */
    final void editMuscleStrengtheningExercise() {
        if (muscleDialog == null) {
            String[] selectedItems = muscleStrengtheningExerciseTv.getText().toString().split(",");
            int[] selectedCount = new int[]{0};
            boolean[] selectedBooleans = new boolean[Constants.MUSCLE_STRENGTHENING_EXERCISES.length];
            for (int i = 0; i < selectedBooleans.length; i++) {
                selectedBooleans[i] = false;
                for (String string : selectedItems) {
                    if (string.equals(Constants.MUSCLE_STRENGTHENING_EXERCISES[i])) {
                        selectedBooleans[i] = true;
                        selectedCount[0]++;
                        break;
                    }
                }
            }
            muscleDialog = new AlertDialog.Builder(this)
                    .setMultiChoiceItems(Constants.MUSCLE_STRENGTHENING_EXERCISES, selectedBooleans, new DialogInterface.OnMultiChoiceClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    if (isChecked) {
                                        selectedBooleans[which] = true;
                                        selectedCount[0]++;
                                    } else {
                                        selectedBooleans[which] = false;
                                        selectedCount[0]--;
                                    }
                                }
                            })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String select = "";
                            for (int i = 0; i < selectedBooleans.length; i++) {
                                if (selectedBooleans[i]) {
                                    if (select.equals("")) {
                                        select += Constants.MUSCLE_STRENGTHENING_EXERCISES[i];
                                    } else {
                                        select += "," + Constants.MUSCLE_STRENGTHENING_EXERCISES[i];
                                    }
                                }
                            }
                            // submitSport later sends this exact comma-joined text as the
                            // muscle-strengthening field.
                            muscleStrengtheningExerciseTv.setText(select);
                            System.out.println("222222222====" + select);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        muscleDialog.show();
    }

    /**
     * Same flow as editAerobicExercise, but over Constants.BONE_STRENGTHENING_EXERCISES, caching
     * boneDialog and writing into boneStrengtheningExerciseTv.
     */
    final void editBoneStrengtheningExercise() {
        if (boneDialog == null) {
            String[] selectedItems = boneStrengtheningExerciseTv.getText().toString().split(",");
            int[] selectedCount = new int[]{0};
            boolean[] selectedBooleans = new boolean[Constants.BONE_STRENGTHENING_EXERCISES.length];
            for (int i = 0; i < selectedBooleans.length; i++) {
                selectedBooleans[i] = false;
                for (String string : selectedItems) {
                    if (string.equals(Constants.BONE_STRENGTHENING_EXERCISES[i])) {
                        selectedBooleans[i] = true;
                        selectedCount[0]++;
                        break;
                    }
                }
            }
            boneDialog = new AlertDialog.Builder(this)
                    .setMultiChoiceItems(Constants.BONE_STRENGTHENING_EXERCISES, selectedBooleans, new DialogInterface.OnMultiChoiceClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    if (isChecked) {
                                        selectedBooleans[which] = true;
                                        selectedCount[0]++;
                                    } else {
                                        selectedBooleans[which] = false;
                                        selectedCount[0]--;
                                    }
                                }
                            })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String select = "";
                            for (int i = 0; i < selectedBooleans.length; i++) {
                                if (selectedBooleans[i]) {
                                    if (select.equals("")) {
                                        select += Constants.BONE_STRENGTHENING_EXERCISES[i];
                                    } else {
                                        select += "," + Constants.BONE_STRENGTHENING_EXERCISES[i];
                                    }
                                }
                            }
                            // submitSport later sends this text as the bone-strengthening field.
                            boneStrengtheningExerciseTv.setText(select);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
        }
        boneDialog.show();
    }

    /**
     * Called from checkHealth's success in startNext, while the progress dialog is already
     * showing. Reads the profile fields from the launching Intent's extras and sends them with
     * initPhr. A reply containing "[true]" either ends the chain at level 0 by showing the meal
     * dialog, or continues with submitSport for any other level. Any other reply, or a failure,
     * toasts and dismisses the progress dialog.
     */
    public final void uploadBasicInfo() {
        String age = getIntent().getStringExtra("age");
        String height = getIntent().getStringExtra("height");
        String weight = getIntent().getStringExtra("weight");
        String heart = getIntent().getStringExtra("heart");
        String birthday = getIntent().getStringExtra("birthday");
        // When App.isLevelOptional() is true no level is sent. Otherwise the code at selectedLevel
        // is sent; for example, selectedLevel 1 sends "low_active14".
        String exerciselevel = App.isLevelOptional() ? null : levelCodes[selectedLevel];
        String nickname = getIntent().getStringExtra("nickname");
        String sex = getIntent().getStringExtra("sex");
        NetEngine.initPhr(appConfig.getUid() + "", age, height, weight, heart,
                sex, exerciselevel, birthday, null, App.getAppConfig().getPrediabetesLevel(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        MyToast.toast(getApplicationContext(), "上传基本信息失败", Toast.LENGTH_SHORT);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        // Uses contains here, whereas the checkHealth and submitPaSchedule replies
                        // must equal "[true]" exactly.
                        if (content.contains("[true]")) {
                            // Level 0 has no exercise schedule, so submitSport is skipped and the
                            // meal dialog is shown directly. This dialog duplicates the one in
                            // submitSport's success handler, so keep the two in step.
                            if (selectedLevel == 0) {
                                MyToast.toast(getApplicationContext(), getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
                                progressDialog.dismiss();
                                BrareniaDialog.Builder mdialog = new BrareniaDialog.Builder(InitYDXHActivity.this);
                                // setCancelable(false) makes the user pick one of the two
                                // meal-planning routes. The positive button opens InitYYDZActivity
                                // and the negative button opens InitGXDZ1Activity.
                                mdialog.setIcon(R.drawable.tips).setTitle("下一步膳食定制").setMessage("1.选择营养师定制：您会得到有专业营养师为您搭配的完美膳食方案 (需时1分钟)。\n\n2.选择个性定制:系统将会依据您个人的喜好为您提供营养膳食方案(需时5分钟)。").setPositiveButton("营养师定制", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(InitYDXHActivity.this, InitYYDZActivity.class);
                                        openActivity(intent);
                                    }

                                }).setNegativeButton("个性定制", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(InitYDXHActivity.this, InitGXDZ1Activity.class);
                                        openActivity(intent);

                                    }
                                }).setCancelable(false).show();
                            } else {
                                MyToast.toast(getApplicationContext(), "上传基本信息成功", Toast.LENGTH_SHORT);
                                submitSport();
                            }
                        } else {
                            MyToast.toast(getApplicationContext(), "上传基本信息失败", Toast.LENGTH_SHORT);
                            progressDialog.dismiss();
                        }
                    }
                });
        // Sent right after initPhr without waiting for it, and not chained to it. Its outcome
        // never touches progressDialog or the flow, and only a failure is reported, as a toast.
        NetEngine.getUserExtInfoAlt(null, nickname,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        MyToast.toast(getApplicationContext(), "提交姓名昵称失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Opens a single-choice list with the current selectedLevel pre-checked. Picking an item
     * closes the list, shows that level's name on the button and stores its index. Picking index 0
     * also shows an advisory message, but the choice still stands.
     */
    public final void showLevelDialog() {
        new AlertDialog.Builder(this).setSingleChoiceItems(levelNames, selectedLevel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                btn2HeartEventLevel.setText(levelNames[which]);
                selectedLevel = which;
                if (which == 0){
                    new AlertDialog.Builder(InitYDXHActivity.this).setMessage("选择久坐意味着您基本不运动，我们建议您循序渐进增加运动量，同时增加食物摄入，可以保证营养更均衡，更有活力！").show();
                }
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // While a submission is in progress, back only closes the progress dialog and stays on
        // this screen. Nothing here cancels the requests already sent.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            super.onBackPressed();
            finish();
            // Called after finish so that leaving uses the slide animations instead of the default
            // transition.
            overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the four bound views in
        // it and throws if any is missing.
        setContentView(R.layout.initydxh);
        ButterKnife.inject(this);
        // Year and week are fixed when the screen is created. A screen left open across a week
        // boundary still submits the earlier week.
        weekOfYear = DateUtil.getWeekofYear(System.currentTimeMillis());
        year = DateUtil.getYear(System.currentTimeMillis());

        // Created before any request can start, because every network callback in this class
        // dismisses it without a null check.
        progressDialog = new ProgressDialog(this);
        // Set here rather than by the injector, which binds clicks only on the three exercise text
        // views.
        btn2HeartEventLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelDialog();
            }
        });
    }

    /**
     * No method in this class calls it, and its View parameter is unused. It shows a dialog
     * explaining activity levels, using the pal_explanation string.
     */
    public void showDengjiInfomation(View v) {
        new BrareniaDialog.Builder(this)
                .setIcon(R.drawable.question)
                .setTitle("身体活动水平")
                .setMessage(
                        getResources().getString(R.string.pal_explanation))
                .show();
    }

    /**
     * Starts the submission chain: checkHealth, then uploadBasicInfo, then submitSport for levels
     * other than 0. The text fields are trimmed before the emptiness check, so whitespace-only
     * text counts as empty.
     */
    public void startNext(View v) {
        // the sedentary level needs no exercise; every other level needs at least one
        if (selectedLevel == 0
                || !aerobicExerciseTv.getText().toString().trim().equals("")
                || !muscleStrengtheningExerciseTv.getText().toString().trim()
                .equals("")
                || !boneStrengtheningExerciseTv.getText().toString().trim()
                .equals("")) {
            progressDialog.setMessage("正在提交,请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Seconds since the epoch as a string; for example, 1234567890123 ms gives
            // "1234567890".
            String heart_check_date = System.currentTimeMillis() / 1000 + "";
            String userId = appConfig.getUid() + "";
            String checkIndex = getIntent().getStringExtra("check_index");
            String sex = getIntent().getStringExtra("sex");
            NetEngine.checkHealth(userId, sex, heart_check_date, checkIndex,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(Throwable error, String content) {
                            super.onFailure(error, content);
                            MyToast.toast(getApplicationContext(), "提交病理检查失败", Toast.LENGTH_SHORT);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            // The reply must be exactly "[true]". Anything else, including null,
                            // takes the failure branch, because equals is called on the literal.
                            if ("[true]".equals(content)) {
                                MyToast.toast(getApplicationContext(), "提交病理检查成功", Toast.LENGTH_SHORT);
                                uploadBasicInfo();
                            } else {
                                MyToast.toast(getApplicationContext(), "提交病理检查失败", Toast.LENGTH_SHORT);
                                progressDialog.dismiss();
                            }
                        }
                    });

        } else {
            MyToast.toast(getApplicationContext(), "请输入至少一项运动", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The last request of the chain for levels other than 0. Sends the user id, the year and week
     * from onCreate, and the three exercise strings in their slots, with empty strings in the
     * other slots of submitPaSchedule.
     */
    public void submitSport() {
        NetEngine.submitPaSchedule(appConfig.getUid() + "", year + "",
                weekOfYear + "", aerobicExerciseTv.getText().toString(),
                "", "", "", muscleStrengtheningExerciseTv
                        .getText().toString(), "",
                boneStrengtheningExerciseTv.getText().toString(), "",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        progressDialog.dismiss();
                        // The toast appends the raw failure content to the failed string.
                        MyToast.toast(getApplicationContext(), getString(R.string.failed) + content, Toast.LENGTH_SHORT);
                    }

                    // onStart and onFinish only delegate to the base handler. The progress dialog
                    // is handled in onSuccess and onFailure.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        // On an exact "[true]" the progress dialog closes and the same
                        // non-cancelable meal dialog as in uploadBasicInfo appears.
                        if ("[true]".equals(content)) {
                            MyToast.toast(getApplicationContext(), getResources()
                                    .getString(R.string.upload_success), Toast.LENGTH_SHORT);
                            progressDialog.dismiss();
                            BrareniaDialog.Builder mdialog = new BrareniaDialog.Builder(InitYDXHActivity.this);
                            mdialog.setIcon(R.drawable.tips).setTitle("下一步膳食定制").setMessage("1.选择营养师定制：您会得到有专业营养师为您搭配的完美膳食方案 (需时1分钟)。\n\n2.选择个性定制:系统将会依据您个人的喜好为您提供营养膳食方案(需时5分钟)。").setPositiveButton("营养师定制", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(InitYDXHActivity.this, InitYYDZActivity.class);
                                    openActivity(intent);
                                }

                            }).setNegativeButton("个性定制", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(InitYDXHActivity.this, InitGXDZ1Activity.class);
                                    openActivity(intent);

                                }
                            }).setCancelable(false).show();
                        } else {
                            progressDialog.dismiss();
                            String message = networkErrorMessage;
                            // A server message about missing energy_level info replaces the
                            // generic networkErrorMessage with an explanation of the sedentary
                            // level. content is null-checked first because contains is called on
                            // it.
                            if(content != null && content.contains("Please fill in your energy_level info first")){
                                message = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
                            }
                            // Any other reply shows networkErrorMessage in a plain alert; the user
                            // stays on this screen and can submit again.
                            new AlertDialog.Builder(InitYDXHActivity.this)
                                    .setTitle("提示")
                                    .setMessage(message)
                                    .show();
                        }
                    }
                });
    }
}
