/*
 * First step of the setup flow: the user picks a province from a spinner and then one of that
 * province's areas from radio buttons built on the fly. Both lists come from the R.string.areas
 * resource, which onCreate parses once into provinceNames and areaValues; their indexes match the
 * spinner positions. The ok button checks that a province was chosen, stores "province;area" in
 * shared preferences and starts InitActivityTwo for result 102. When that returns RESULT_OK, this
 * screen passes RESULT_OK up and closes, so the whole chain unwinds together.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * 初始化的第一个
 */
public class InitActivityOne extends Activity {
    private ImageView  backButton;
    private TextView   okButton;
    private Spinner    provinceSpinner;
    private ArrayAdapter<String> spinnerAdapter;
    private String[]   provinceNames = null;
    
    /**
     * Spinner position of the chosen province, or -1 while the prompt at position 0 is selected;
     * startInitActivityTwo refuses to continue at -1.
     */
    int                selectedProvince = -1;
    LinearLayout       areaLayout;
    RadioGroup         areaGroup;
    String[]           areaNames = null;
    String[]           areaValues = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only a successful return from InitActivityTwo (request 102) closes this step; a back
        // press there leaves the user here to pick again.
        if (requestCode == 102) { 
            if (resultCode == RESULT_OK) { 
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initone);
        // definition ok button
        okButton = (TextView) findViewById(R.id.btn_initone_ok);
        okButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startInitActivityTwo();
            }
        });

        // definition back button
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        provinceSpinner = (Spinner) findViewById(R.id.spinner_initone);
        areaLayout = (LinearLayout) findViewById(R.id.ll_initone);
        areaGroup = (RadioGroup) findViewById(R.id.rg_initone);
        
        provinceNames = getResources().getString(R.string.province).split(",");
        
        // Each ";"-separated entry has the form "province:areas"; for "A:B_1,C_2", slot i+1 gets
        // "A" in provinceNames and "B_1,C_2" in areaValues.
        String[] temp = getResources().getString(R.string.areas).split(";");
        provinceNames = new String[temp.length + 1];
        areaValues = new String[temp.length + 1];
        // Slot 0 holds the prompt, so array indexes match spinner positions directly and position
        // 0 means nothing is chosen.
        provinceNames[0] = "请选择省份";
        areaValues[0] = " ";
        for (int i = 0; i < temp.length; i++) {
            String[] t = temp[i].split(":");
            provinceNames[i+1] = t[0];
            areaValues[i+1] = t[1];
        }
        spinnerAdapter = new ArrayAdapter<String>(
                this, 
                android.R.layout.simple_spinner_item,
                provinceNames);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        provinceSpinner.setAdapter(spinnerAdapter);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                if (position != 0) {
                    selectedProvince = position;
                    RadioButton areaButton;
                    // Rebuilds the radio group from the province's comma list, keeping only the
                    // text before "_": "B_1,C_2" yields buttons B and C.
                    String[] t = areaValues[position].split(",");
                    areaGroup.removeAllViews();
                    areaNames = new String[t.length];
                    for (int i = 0; i < areaNames.length; i++) {
                        String[] tt = t[i].split("_");
                        areaNames[i] = tt[0];
                        areaButton = (RadioButton)getLayoutInflater().inflate(R.layout.radiobutton_item, null);
                        areaButton.setText(areaNames[i]);
                        // Ids equal the array index so getCheckedRadioButtonId can index areaNames
                        // directly; the first button starts checked, so a choice exists as soon as
                        // the list appears.
                        areaButton.setId(i);
                        if (i == 0) {
                            areaButton.setChecked(true);
                        }
                        areaGroup.addView(areaButton);
                    }
                    areaLayout.setVisibility(View.VISIBLE);
                } else {
                    // Back on the prompt entry: clear the selection and hide the area list.
                    selectedProvince = -1;
                    areaLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        provinceSpinner.setVisibility(View.VISIBLE);
    }

    public void startInitActivityTwo() {
        if (selectedProvince == -1) {
            MyToast.toast(getApplicationContext(), "请先选择省", Toast.LENGTH_SHORT);
        } else {
            int id = areaGroup.getCheckedRadioButtonId();
            String areaName = areaNames[id];
            Intent intent = new Intent(this, InitActivityTwo.class);
            intent.putExtra("province", provinceNames[selectedProvince]);
            intent.putExtra("area", areaName);
            // The "first" marker is forwarded so later steps know this is the initial setup run.
            if (getIntent().hasExtra("first")) {
                intent.putExtra("first", "first");
            }
            // commit() writes synchronously before the next screen starts; the stored value is the
            // province and area joined by ";".
            getSharedPreferences("province", Context.MODE_PRIVATE).edit().putString("province", provinceNames[selectedProvince] + ";" + areaName).commit();
            startActivityForResult(intent, 102);
            overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
        }
    }
}
