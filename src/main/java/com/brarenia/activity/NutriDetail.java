/*
 * Nutrition assessment detail screen that renders the first object of a JSON array passed in the
 * "date" extra. It shows the dietary score and, for six conditions, a percentage rise. toPercent
 * computes each rise from a ratio string, and setIncrease formats and colours it. A missing, empty
 * or "[]" extra fills the six rows with a no-data text instead. The check link opens CheckDetary
 * for a result, and any result coming back closes this screen too.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营养评估详情页面
 *
 */
public class NutriDetail extends BaseActivity {

	private ImageView backView;

	private TextView manxingbingView;
	private TextView xinxueguanView;
	private TextView guanxinbingView;
	private TextView zhongfengView;
	private TextView tangniaoView;
	private TextView caner;
	private TextView scoreView;
	private TextView check;

	/**
	 * 字符串转增加的百分比，保留一位小数，空串按1处理
	 *
	 * @param str
	 */
	private static float toPercent(String str) {
		// An empty ratio counts as 1, meaning no change, so it renders as 0.0 percent.
		if (str.equals("")) {
			str = "1";
		}
		float f = Float.parseFloat(str);
		// Multiplying the excess over 1 by 1000 and truncating toward zero before dividing by 10
		// keeps one decimal without rounding. For example, "1.5" gives 500 and then 50.0, and
		// "1.25" gives 250 and then 25.0. Ratios below 1 give negative values.
		int n = (int) ((f - 1) * 1000);
		return ((float) n / 10f);
	}

	private void setIncrease(TextView v, float num) {
		v.setText("增加" + num + "%");
		// Only a positive rise is shown in main_blue. Zero and negative values use font_black1.
		if (num > 0) {
			v.setTextColor(getResources().getColor(R.color.main_blue));
		} else {
			v.setTextColor(getResources().getColor(R.color.font_black1));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes whatever the result code is, so coming back from CheckDetary, even by
		// cancelling, also leaves this screen. The exit uses animation_right_out1 while the parent
		// stays.
		finish();
		overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nurision_lack);
		// findViewsBindlisen
		backView = (ImageView) super.findViewById(R.id.about_back);
		check = (TextView) super.findViewById(R.id.check);
		check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(NutriDetail.this, CheckDetary.class);
				startActivityForResult(intent, 100);
			}
		});
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// 初始化view
		scoreView = (TextView) super.findViewById(R.id.score);
		manxingbingView = (TextView) super.findViewById(R.id.manxingbing);
		xinxueguanView = (TextView) super.findViewById(R.id.xinxueguan);
		guanxinbingView = (TextView) super.findViewById(R.id.guanxinbing);
		zhongfengView = (TextView) super.findViewById(R.id.zhongfeng);
		tangniaoView = (TextView) super.findViewById(R.id.tangniao);
		caner = (TextView) super.findViewById(R.id.caner);
		String valueString = getIntent().getStringExtra("date");
		// A null, empty or "[]" extra shows 暂无数据 in the six rows, and the score view keeps its
		// layout text.
		if (valueString == null || "".equals(valueString) || "[]".equals(valueString)) {
			// 为空的处理
			manxingbingView.setText("暂无数据");
			xinxueguanView.setText("暂无数据");
			guanxinbingView.setText("暂无数据");
			zhongfengView.setText("暂无数据");
			tangniaoView.setText("暂无数据");
			caner.setText("暂无数据");
		} else {
			try {
				// Only the first array element is read. A string that is not an array, or a
				// missing key, throws JSONException. The exception is printed, and any rows not
				// yet filled keep the layout's text.
				JSONObject dataJsonObject = new JSONArray(valueString).getJSONObject(0);
				// 有数据返回
				if (!"".equals(valueString) && !"[]".equals(valueString)) {

					System.out.println("传过来的数据是" + dataJsonObject);

					scoreView.setText("" + dataJsonObject.getString("dietary_score"));
					setIncrease(manxingbingView, toPercent(dataJsonObject.getString("major_chronic_disease")));
					setIncrease(xinxueguanView, toPercent(dataJsonObject.getString("cvd")));
					setIncrease(guanxinbingView, toPercent(dataJsonObject.getString("chd")));
					setIncrease(zhongfengView, toPercent(dataJsonObject.getString("stroke")));
					setIncrease(tangniaoView, toPercent(dataJsonObject.getString("diabetes")));
					setIncrease(caner, toPercent(dataJsonObject.getString("cancer")));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
