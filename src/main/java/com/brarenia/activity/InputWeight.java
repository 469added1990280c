/*
 * Weight entry screen built on the blood-sugar input layout (check_suger), with its label, hint
 * and title changed to kilograms. Submit sends the trimmed text to the server through
 * NetEngine.submitHealthTrack. Only after the server answers "[true]" does the activity write the
 * value into the local HealthTrack table, broadcast a refresh and close with result code 100. A
 * network failure or any other answer shows a toast and leaves the screen open, so the user can
 * submit again.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.sql.SQLException;
import java.util.Date;

import timber.log.Timber;

//体重输入
public class InputWeight extends BaseActivity implements OnClickListener{
	private Button submitButton;
	private EditText weightInput;
	private TextView titleView, nameView;
	private ImageView backButton;

	@Override
	public void onClick(View view) {
		// The back button and the submit button both land here; the view id picks leaving or
		// uploading.
		switch(view.getId()) {
		case R.id.back:
			finish();
			// Called right after finish so the exit plays these two animations instead of the
			// default one.
			overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
			break;
		case R.id.gotit:
			// Final so the response handler can still read the typed value when the answer
			// arrives.
			final String weight = weightInput.getText().toString().trim();
			// An empty field stops here before any network call; the same string is later parsed
			// with Float.parseFloat for the local row.
			if ("".equals(weight)) {
				MyToast.toast(this, "请输入体重", Toast.LENGTH_SHORT);
				break;
			}
			// The third field carries the weight in kg, the slot InputBlood and CheckSuger read back
			// as weight. The other fields stay empty so the stored values are kept.
			NetEngine.submitHealthTrack("" + appConfig.getUid(), null, weight, "", "", "", "", "", "", "", "", "",
					"", new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					// On failure nothing is written locally, so the local table only gets values
					// the server has accepted.
					Timber.d("体重提交失败：%s", content);
					MyToast.toast(InputWeight.this, getResources().
							getString(R.string.check_network), Toast.LENGTH_SHORT);
				}
				@Override
				public void onFinish() {
					super.onFinish();
				}
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					// Only the exact body "[true]" counts as success.
					if ("[true]".equals(response)) {
						MyToast.toast(InputWeight.this, getResources()
								.getString(R.string.upload_success), Toast.LENGTH_SHORT);
						// 保存到数据库: the weight goes into the newest stored record, which is
						// created only when none exists.
						try {
							HealthTrack track = getDbHelper().getHealthTrackDao().queryBuilder()
									.orderBy("date", false).queryForFirst();
							if (track == null) {
								track = new HealthTrack();
								track.setDate(new Date());
							}
							// The uid is set on every save, including when an existing row is
							// reused.
							track.setUid(appConfig.getUid());
							track.setWeight(Float.parseFloat(weight));
							// createOrUpdate inserts the new row, or overwrites the reused one by
							// its id.
							getDbHelper().getHealthTrackDao().createOrUpdate(track);
						} catch (SQLException e) {
							// A database error is only printed; the toast, broadcast and result
							// still go out, because the server already holds the value.
							e.printStackTrace();
						}
						// 发送一个更新消息
						Intent intent = new Intent("com.brarenia.moible.healthyasses.healthycheck");
						intent.putExtra("target", true);
						LocalBroadcastManager.getInstance(InputWeight.this).sendBroadcast(intent);
						// Result code 100 signals the caller that a value was uploaded.
						setResult(100);
						finish();
					} else {
						// Any other body, such as "[false]", counts as a failed upload.
						MyToast.toast(InputWeight.this, getResources()
								.getString(R.string.upload_failed), Toast.LENGTH_SHORT);
					}
				}
			});
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.check_suger);

		backButton = (ImageView) findViewById(R.id.back);
		// The layout's sugar field serves as the weight field.
		weightInput = (EditText) findViewById(R.id.suger_ed);
		backButton.setOnClickListener(this);
		// Decimal keypad without the sign flag, so a value like 65.5 can be typed but a minus sign
		// cannot.
		weightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		submitButton = (Button) findViewById(R.id.gotit);
		nameView = (TextView) findViewById(R.id.name);
		titleView = (TextView) findViewById(R.id.title);
		nameView.setText("体重：");
		weightInput.setHint("输入体重(kg)");
		titleView.setText("输入体重");
		submitButton.setOnClickListener(this);
	}

}
