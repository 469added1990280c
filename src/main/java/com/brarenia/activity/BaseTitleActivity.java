package com.brarenia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.diabetes.R;

/**
 *
 * Base title activity
 *
 * <h> Usage: </h>
 *
 * <ul> set your title by
 * <li> {@link #setTitleText(String)} </li>
 * </ul>
 *
 * <ul> set your layout by one of these, otherwise the layout won't be added into the content area
 * <li> setContentView(int)</li>
 * <li> {@link #setContentView(android.view.View)}</li>
 * <li> {@link #setContentView(android.view.View, android.view.ViewGroup.LayoutParams)}</li>
 * </ul>
 *
 * <ul> working with right button
 * <li> {@link #getRightButton()} if you need to change the style of the right button</li>
 * </ul>
 *
 */
public abstract class BaseTitleActivity extends FragmentActivity {
    /**
     * Every view field is set in onCreate, so the methods below must not run before
     * super.onCreate.
     */
    private ImageView backView;
    private TextView titleView;
    private LinearLayout container;
    private LayoutInflater layoutInflater;
    private LinearLayout leftButton;

    public void showAlertDialog(View view) {
    }

    /**
     * Call only after onCreate. Otherwise leftButton is still null.
     */
    public final void bindLeftButton() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.animation_left_in,
                        R.anim.animation_right_out);
            }
        });
    }

    public final void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    /**
     * @return right button {@link Button} instance
     */
    public final Button getRightButton() {
        // The button is looked up on each call rather than cached. Its id must exist in the
        // basetitle layout.
        return (Button) findViewById(R.id.bt_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.animation_left_in,
                R.anim.animation_right_out);
    }

    public AppConfig appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set. That is why this comes
        // before the setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The super call installs the frame layout. This class's own setContentView overloads only
        // add into its container.
        super.setContentView(R.layout.basetitle);
        appConfig = App.getAppConfig();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setTextColor(Color.parseColor("#000000"));
        container = (LinearLayout) findViewById(R.id.container);
        leftButton = (LinearLayout) findViewById(R.id.bt_left);
        backView = (ImageView) findViewById(R.id.back);
        layoutInflater = LayoutInflater.from(this);
        // The back image finishes without the slide animation used by the left button and the back
        // key.
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public final void setContentView(int layoutResID) {
        // With attachToRoot set, the inflated views go straight into container. Each call appends,
        // so calling twice stacks both layouts.
        layoutInflater.inflate(layoutResID, container, true);
    }

    @Override
    public final void setContentView(View view) {
        // Appends to the container rather than replacing what is already there.
        container.addView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        container.addView(view, params);
    }
}
