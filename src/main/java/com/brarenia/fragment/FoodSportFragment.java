/*
 * Runs a two-step food and exercise query over the network. beginCheck validates the form and asks
 * NetEngine for food names matching the typed keyword; the reply is parsed and unescaped into the
 * static foodNames, then message 100 is posted to MyHandler, which lists those names in a dialog.
 * Picking one fills the food field and submits it with the amounts, sport type and level through
 * NetEngine.submitFoodPa, and the JSON reply is written into resultView. The views and progress
 * dialog are static so the static MyHandler can reach them, so onCreateView and onActivityCreated
 * must both run before any click.
 */
package com.brarenia.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class FoodSportFragment extends Fragment {

	/**
	 * Static so the static nested MyHandler and its callbacks can read and write these views; each
	 * onCreateView call overwrites them with the newest fragment's views.
	 */
	static EditText foodNameEdit;
	static EditText fenEdit;
	static EditText keEdit;
	static Button sportButton;
	static EditText sportLevelEdit;
	static TextView resultView;
	public MainActivity1 activity;

	Handler handler = null;

	/**
	 * Shared by both requests: each shows it in onStart and dismisses it in onFinish, so it is
	 * visible only while a request is in flight.
	 */
	static ProgressDialog progressDialog;

	/**
	 * 食物名称建议查询 列表
	 */
	static String[] foodNames = null;
	/**
	 * Choices for the sport button's dialog; the chosen label becomes the button text, which
	 * submitFoodPa then sends as the sport type.
	 */
	final String[] sportTypes = { "跑步", "骑车", "游泳", "健美操", "步行", "排球", "篮球",
			"足球", "网球", "乒乓球", "羽毛球", "垒球", "棒球", "高尔夫", "跳绳", "骑马", "登山",
			"滑冰", "滑雪" };

	protected static String[] unescape(String[] foodNames) {
		String[] foodNames1 = new String[foodNames.length];
		for (int i = 0; i < foodNames1.length; i++) {
			String s = foodNames[i];
			int len = s.length();
			StringBuffer outBuffer = new StringBuffer(len);

			for (int x = 0; x < len;) {
				char aChar = s.charAt(x++);
				if (aChar == '\\') {
					aChar = s.charAt(x++);
					if (aChar == 'u') {
						// Read the xxxx
						int value = 0;
						// A non-hex digit throws IllegalArgumentException, and fewer than four
						// characters left, or a backslash at the very end, makes charAt throw
						// StringIndexOutOfBoundsException.
						for (int j = 0; j < 4; j++) {
							aChar = s.charAt(x++);
							switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
										"Malformed   \\uxxxx   encoding.");
							}

						}
						outBuffer.append((char) value);
					} else {
						if (aChar == 't')
							aChar = '\t';
						else if (aChar == 'r')
							aChar = '\r';
						else if (aChar == 'n')
							aChar = '\n';
						else if (aChar == 'f')
							aChar = '\f';
						outBuffer.append(aChar);
					}
				} else
					outBuffer.append(aChar);
			}
			foodNames1[i] = outBuffer.toString();
		}
		return foodNames1;

	}

	/**
	 * Holds the activity only through a WeakReference, so queued messages do not keep it alive;
	 * everything else it touches is a static field of the outer class, not a fragment instance.
	 */
	@SuppressLint("HandlerLeak")
	private static class MyHandler extends Handler {
		private WeakReference<MainActivity1> activityRef;

		MyHandler(MainActivity1 activity) {
			activityRef = new WeakReference<MainActivity1>(activity);
		}

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent by beginCheck's food-name query once foodNames is filled; shows those names as
			// a pick list.
			case 100:
				MainActivity1 activity = activityRef.get();
				new AlertDialog.Builder(activity)
						.setItems(foodNames,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										foodNameEdit.setText(foodNames[which]);
										// Submits the current uid and the trimmed form values; the
										// sport type is read from the sport button's label, so it
										// is whatever text the button holds if no sport was
										// picked.
										NetEngine
												.submitFoodPa(
														App.getAppConfig()
																.getUid() + "",
														foodNameEdit.getText()
																.toString()
																.trim(),
														fenEdit.getText()
																.toString()
																.trim(),
														keEdit.getText()
																.toString()
																.trim(),
														sportButton.getText()
																.toString()
																.trim(),
														sportLevelEdit.getText()
																.toString()
																.trim(),
														new AsyncHttpResponseHandler() {

															@Override
															public void onFailure(
																	Throwable error,
																	String content) {
																super.onFailure(
																		error,
																		content);
															}

															@Override
															public void onFinish() {
																super.onFinish();
																progressDialog
																		.dismiss();
															}

															@Override
															public void onStart() {
																super.onStart();
																progressDialog
																		.setMessage("正在查询,请稍候...");
																progressDialog
																		.show();
															}

															@Override
															public void onSuccess(
																	String content) {
																super.onSuccess(content);
																JSONObject resultJson = null;
																try {
																	// Expects an object with pa_name, intensity and
																	// duration; a missing key or non-JSON body throws
																	// JSONException, which is only printed and leaves
																	// resultView unchanged. For example intensity 5 and
																	// duration 30 appear as 5级 and 30分钟.
																	resultJson = new JSONObject(
																			content);
																	StringBuffer stringBuffer = new StringBuffer();
																	stringBuffer.append(
																			"运动名称:  ")
																			.append(resultJson
																					.getString("pa_name"))
																			.append("\n");
																	stringBuffer.append(
																			"运动等级:  ")
																			.append(resultJson
																					.getString("intensity"))
																			.append("级\n");
																	stringBuffer.append(
																			"时间:  ")
																			.append(resultJson
																					.getString("duration"))
																			.append("分钟");
																	resultView
																			.setText("查询结果:\n\n"
																					+ stringBuffer
																							.toString());
																} catch (JSONException e) {
																	e
																			.printStackTrace();
																}

															}
														});

									}
								}).show();
				break;

			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView; the progress dialog and handler need the activity and must
		// exist before beginCheck can run.
		activity = (MainActivity1) getActivity();
		activity.getLayoutInflater();
		progressDialog = new ProgressDialog(activity);

		handler = new MyHandler(activity);

	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the container's layout params are not applied;
		// ButterKnife.inject then binds begin_check clicks to beginCheck.
		rootView = inflater.inflate(R.layout.foodsport, null);
		ButterKnife.inject(this, rootView);
		foodNameEdit = (EditText) rootView
				.findViewById(R.id.et_sprotfood_foodname);
		fenEdit = (EditText) rootView.findViewById(R.id.et_sprotfood_fen);
		keEdit = (EditText) rootView.findViewById(R.id.et_sprotfood_ke);
		sportButton = (Button) rootView.findViewById(R.id.et_sprotfood_sport);
		// Opens a list of sportTypes and writes the picked entry, chosen by its index, onto the
		// button.
		sportButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new Builder(activity).setItems(sportTypes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								sportButton.setText(sportTypes[which]);
							}
						}).show();

			}
		});
		sportLevelEdit = (EditText) rootView
				.findViewById(R.id.et_sprotfood_sportlever);
		resultView = (TextView) rootView.findViewById(R.id.tv_sportfood_return);
		return rootView;
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns: the food field must
	 * differ from the literal 选择, the level must be non-empty and within 3 to 10 inclusive, and at
	 * least one of the two amount fields must be filled.
	 */
	@OnClick(R.id.begin_check)
	public void beginCheck(View view) {
		if (foodNameEdit.getText().toString().trim().equals("选择")) {
			MyToast.toast(activity, "美食关键字不能为空", Toast.LENGTH_SHORT);
			return;
		}

		if (sportLevelEdit.getText().toString().trim().equals("")) {
			MyToast.toast(activity, "期望运动不能为空", Toast.LENGTH_SHORT);
			return;
		}

		if (sportLevelEdit.getText().toString().trim().equals("")) {
			MyToast.toast(activity, "运动等级不能为空", Toast.LENGTH_SHORT);
			return;
		}

		// Text that Integer.parseInt cannot read throws NumberFormatException instead of showing a
		// toast; numerically, 2 or 11 is rejected while 3 and 10 pass.
		if (Integer.parseInt(sportLevelEdit.getText().toString()) < 3
				|| Integer.parseInt(sportLevelEdit.getText().toString()) > 10) {
			MyToast.toast(activity, "运动等级范围为3-10级", Toast.LENGTH_SHORT);
			return;
		}

		if (fenEdit.getText().toString().trim().equals("")
				&& keEdit.getText().toString().trim().equals("")) {
			MyToast.toast(activity, "美食 数量不能为空", Toast.LENGTH_SHORT);
			return;
		}

		NetEngine.getFoodNameQuery(foodNameEdit.getText().toString(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在查询,请稍候...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// Expects a bracketed list of quoted names: ["a","b"] becomes [a,b] once
						// quotes are removed, then a,b after the first and last chars are cut,
						// then splits to {a, b}. An empty list [] yields one empty name.
						content = content.replace("\"", "");
						String[] strs = content.substring(1,
								content.length() - 1).split(",");
						foodNames = unescape(strs);
						// The dialog is built in MyHandler, which was created on the main thread
						// in onActivityCreated, so its work runs on the main looper.
						handler.sendEmptyMessage(100);
					}
				});
	}

}
