/*
 * Guide screen that shows the guide_aty layout; its back image closes the activity.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

public class GuideActicity extends BaseActivity {

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_aty);

        backButton = (ImageView) findViewById(R.id.guide_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish() so the close uses the left-in/right-out animation
                // pair instead of the default transition.
                overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
            }
        });
    }
}
