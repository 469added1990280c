/*
 * Family-history screening screen that shows four conditions (gout, obesity, diabetes,
 * hypertension) from a HealthAssess.Family passed in the intent under the "date" key. Its check
 * button opens CheckHebitary for a result, and any return from there closes this screen too.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.database.HealthAssess;
import com.brarenia.diabetes.R;

/**
 * 遗传筛查
 */
public class HebetaryDetail extends BaseActivity {
    private ImageView backButton;
    private TextView  checkButton;
    private TextView  goutView;//痛风
    private TextView  obesityView;//肥胖
    private TextView  diabetesView;//糖尿病
    private TextView  hypertensionView;//高血压

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any request or result code, including a cancelled CheckHebitary, so coming
        // back from the check always takes the user past this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nurision_lack2);

        backButton = (ImageView) findViewById(R.id.about_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        checkButton = (TextView) findViewById(R.id.check);
        checkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HebetaryDetail.this, CheckHebitary.class);
                startActivityForResult(intent, 100);
            }
        });

        goutView = (TextView) findViewById(R.id.tongfeng);
        obesityView = (TextView) findViewById(R.id.feipang);
        hypertensionView = (TextView) findViewById(R.id.gaoxueya);
        diabetesView = (TextView) findViewById(R.id.tangniao);

        // The extra is read with getSerializableExtra, so the caller must put a
        // HealthAssess.Family under "date"; any other type there makes the cast throw.
        final HealthAssess.Family family = (HealthAssess.Family) getIntent().getSerializableExtra("date");
        // Without a Family extra, all four fields get the same placeholder text instead of being
        // left blank.
        if (family == null) {
            goutView.setText("暂无数据");
            diabetesView.setText("暂无数据");
            hypertensionView.setText("暂无数据");
            obesityView.setText("暂无数据");
        } else {
            goutView.setText(family.getGout());
            obesityView.setText(family.getObesity());
            diabetesView.setText(family.getDiabetes());
            hypertensionView.setText(family.getHypertension());
        }
    }
}
