/*
 * Membership screen: it shows the getvip_aty layout, and the back image closes the activity with
 * finish(), returning to whichever screen started it.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * 成为会员
 */
public class GetVipActicity extends BaseActivity {

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getvip_aty);

        backButton = (ImageView) findViewById(R.id.getvip_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
