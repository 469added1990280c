/*
 * Final screen of the setup flow. Back only finishes. Next closes every activity registered with
 * SceenMannager, opens MainActivity1, and marks the current user as set up in the "userinit"
 * preferences.
 */
package com.brarenia.init;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brarenia.App;
import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;

public class InitEndAty extends BaseActivity implements View.OnClickListener {

    Button nextButton;
    ImageView backButton;
    private SharedPreferences preferences;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // The registered activities are closed before MainActivity1 starts, so the new
                // screen is left without the setup screens beneath it.
                SceenMannager.getInstance().finishAllActivities();
                Intent i = new Intent(InitEndAty.this, MainActivity1.class);
                startActivity(i);
                this.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                // The key is the uid as text, so uid 42 stores "42" → true; commit writes
                // synchronously before finish runs.
                preferences.edit().putBoolean("" + App.getInstance().getUid(), true).commit();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dailylife_introduce);
        // Must be assigned before the listeners are attached, because the next click uses it.
        preferences = this.getSharedPreferences("userinit", MODE_PRIVATE);
        SceenMannager.getInstance().pushActivity(this);
        ButterKnife.inject(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);


    }
}
