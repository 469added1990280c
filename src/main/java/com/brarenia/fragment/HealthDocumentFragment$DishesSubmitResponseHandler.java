/*
 * Handles the server reply to the favorite dishes submission. Failures are shown in a dialog, with
 * known server messages translated. Success updates the progress text and starts submitSport.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

/**
 * 提交膳食
 *
 */
class HealthDocumentFragment$DishesSubmitResponseHandler extends AsyncHttpResponseHandler {
    private HealthDocumentFragment fragment;

    HealthDocumentFragment$DishesSubmitResponseHandler(HealthDocumentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable, String response) {
        System.out.println("提交膳食失败===：" + response);
        // Failure messages are shown only while the fragment has an activity to host the dialog.
        if(fragment.getActivity() != null){
            // A null response is treated as "" before it is matched.
            String message = response == null ? "" : response;
            // The energy_level and "No enough times" phrases map to fixed localized texts; any
            // other text is shown unchanged.
            if (message.contains("Please fill in your energy_level info first")) {
                message = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
            } else if (message.contains("No enough times")) {
                message = "您本周的运动定制次数已经用完";
            }
            new BrareniaDialog.Builder(fragment.getActivity())
                    .setTitle("膳食提交失败").setMessage(message)
                    .setPositiveButton(R.string.confirm, null).show();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
                    + message);
        }
    }

    /**
     * On success the progress text is updated first, then the chain moves on to
     * submitSport.
     */
    @Override
    public void onSuccess(String s) {
        System.out.println("提交膳食成功===：" + s);
        // 提交运动喜好
        fragment.getProgressDialog("膳食提交成功,正在提交运动喜好...");
        // Unlike the failure path, this step does not check whether the fragment is attached
        // before continuing.
        fragment.submitSport();
    }

}
