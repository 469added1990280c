/*
 * Shows the welcome screen that starts the setup flow. After ButterKnife binds the two views in
 * onCreate, the activity registers with SceenMannager and handles both clicks itself. Next opens
 * InitPersonInfo with a slide-in animation while this screen stays below it. Back asks
 * SceenMannager to finish its top activity and then finishes this one.
 */
package com.brarenia.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;

public class WelcomeAty extends BaseActivity implements View.OnClickListener {

    Button nextBt;
    ImageView backIv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                SceenMannager.getInstance().finishTopActivity();
                finish();
                break;

            case R.id.next:

                Intent intent = new Intent(WelcomeAty.this, InitPersonInfo.class);
                startActivity(intent);
                overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // Binding has to come before the listeners below, because both fields are null until
        // inject runs.
        ButterKnife.inject(this);
        SceenMannager.getInstance().pushActivity(this);
        backIv.setOnClickListener(this);
        nextBt.setOnClickListener(this);
    }
}
