/*
 * Handles the reply to the sport submission, the last step of the fragment's submission chain.
 * Both outcomes commit the fragment's preference edits, copy phr into App and call
 * onSubmitFinished. Success also locks the form and resets the action bar button to edit mode.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.BrareniaDialog;

/**
 * 提交
 *
 */
class HealthDocumentFragment$SportSubmitResponseHandler extends AsyncHttpResponseHandler {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$SportSubmitResponseHandler(HealthDocumentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        // While detached, the fragment skips all of this, including the preference commit and the
        // phr update.
        if(fragment.getActivity() != null){
            // A null response is treated as "" so that the phrase checks below cannot throw.
            String message = response == null ? "" : response;
            if (message.contains("Please fill in your energy_level info first")) {
                message = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
            } else if (message.contains("No enough times")) {
                message = "您本周的运动定制次数已经用完";
            }
            new BrareniaDialog.Builder(fragment.getActivity())
                    .setTitle("运动提交失败").setMessage(message)
                    .setPositiveButton(R.string.confirm, null).show();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
                    + message);

            // dataLoaded is set just before it is checked, so when attached, onSubmitFinished
            // always runs on failure too.
            fragment.dataLoaded = true;
            if (fragment.dataLoaded) {
                fragment.onSubmitFinished();
            }
            // Pending preference edits are committed even though this step failed.
            fragment.prefsEditor.commit();
            App.getInstance().setPhr(fragment.phr);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String s) {
        System.out.println("提交运动成功===：" + s);
        if(fragment.getActivity() != null){
            fragment.dataLoaded = true;
            // 置为不可编辑状态
            fragment.setFieldsEnabled(false);
            fragment.editing = false;
            ((FakeActionBarFragment) fragment.getParentFragment()).setRightButtonText("编辑");

            App.getInstance().setPhr(fragment.phr);

            // The preferences are committed after phr is copied into App, and before
            // onSubmitFinished runs.
            fragment.prefsEditor.commit();
            if (fragment.dataLoaded) {
                fragment.onSubmitFinished();
            }
        }
    }

}
