/*
 * Health-tracking history screen that only inflates the healthtrack layout and adds no behaviour
 * of its own.
 */
package com.brarenia.activity;

import android.os.Bundle;

import com.brarenia.diabetes.R;

/**
 * 健康追踪历史记录
 */
public class HealthTrackHistoryAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthtrack);

    }
}
