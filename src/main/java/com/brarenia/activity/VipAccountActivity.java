/*
 * Lists the current user's membership codes, fetched from the server when the screen opens, and
 * lets the user activate a code or give it to another user. onCreate requests the codes, parses
 * the JSON array into VipAccount objects, swaps in the new list and refreshes the adapter. A row's
 * buttons store that row in selectedPosition. Activating asks for confirmation and calls
 * activateAccount with an empty uid. Giving opens a user picker with request code 555, whose
 * result goes through onActivityResult to activateAccount with the picked uid. Both requests share
 * one progress dialog.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bbs.activity.FriendWeiBoActivity;
import com.brarenia.bean.VipAccount;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.BrareniaDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipAccountActivity extends BaseActivity {

	/**
	 * Shared by the load and activation requests; activateAccount overwrites the loading message,
	 * so later shows display the activation text.
	 */
	ProgressDialog progressDialog = null;
	private ListView listView = null;
	LayoutInflater inflater = null;
	VipAccountAdapter adapter = null;
	/**
	 * Replaced as a whole on a successful load; the adapter reads this field on every call, so it
	 * sees the new list after notifyDataSetChanged.
	 */
	List<VipAccount> accounts = null;
	/**
	 * Index into accounts of the row whose give or activate button was last tapped; -1 until a
	 * tap, so onActivityResult and activateAccount depend on a tap having set it first.
	 */
	int selectedPosition = -1;
	SimpleDateFormat dateFormat;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.vipaccount);
		listView = (ListView) findViewById(R.id.lv_vipaccount);
		progressDialog = new ProgressDialog(this);
		inflater = getLayoutInflater();
		adapter = new VipAccountAdapter();
		// Starts empty so getCount returns 0 until the server answers.
		accounts = new ArrayList<VipAccount>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		listView.setAdapter(adapter);
		progressDialog.setMessage("正在获取会员码账号信息,请稍后...");
		// Registered once, so cancelling the dialog finishes the activity during the initial load
		// and also during an activation request.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				progressDialog.dismiss();
				VipAccountActivity.this.finish();
			}
		});
		NetEngine.getVipInfo(appConfig.getUid() + "", new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println("arg1:" + content);
				MyToast.toast(getApplicationContext(),
						getResources().getString(R.string.check_network),
						Toast.LENGTH_SHORT);
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					// Parsed into a temporary list so a JSONException partway through leaves
					// accounts unchanged; getString throws on any missing key, so one bad entry
					// discards the whole response.
					List<VipAccount> temp = new ArrayList<VipAccount>();
					JSONArray jsonArray = new JSONArray(content);
					for (int i = 0; i < jsonArray.length(); i++) {
						VipAccount account = new VipAccount();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						account.code = jsonObject.getString("membership_number");
						account.status = jsonObject.getString("status");
						account.time = jsonObject.getString("available_time");
						account.unit = jsonObject.getString("unit");
						account.use_time = jsonObject.getString("use_time");
						account.type = jsonObject.getString("membership_type");
						temp.add(account);
					}
					accounts = temp;
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				// Shown here and dismissed in onFinish, which the handler calls after either
				// success or failure.
				progressDialog.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request 555, the user picker started by the give button, is handled; any other
		// result is ignored.
		case 555:// a user was picked to receive the code

			// The picked user's display name and uid arrive as the "name" and "uid" extras; data
			// is final so the confirm listener can read the uid later.
			if (resultCode == RESULT_OK) {
				new BrareniaDialog.Builder(this).setIcon(R.drawable.tips).setTitle("温馨提醒")
						.setMessage("确定要将 会员码 (" + accounts.get(selectedPosition).code + ") 转赠给用户" + data.getStringExtra("name"))
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								activateAccount(data.getStringExtra("uid"));
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).setCancelable(false).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the current user's uid, the code at selectedPosition and the target uid; the activate
	 * button passes an empty uid and the give flow passes the picked user's uid.
	 */
	protected final void activateAccount(final String uid) {
		NetEngine.activateMembership(appConfig.getUid() + "", accounts.get(selectedPosition).code, uid, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println("操作结果:" + content);
				MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				super.onStart();
				progressDialog.setMessage("正在执行，请稍后...");
				progressDialog.show();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println("操作结果:" + content);
				// Only a body of exactly "[true]" counts as success; the row's status then becomes
				// "0", which getView maps to showing only the activated button, without reloading
				// from the server.
				if ("[true]".equals(content)) {
					accounts.get(selectedPosition).status = "0";
					adapter.notifyDataSetChanged();
					MyToast.toast(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT);
				} else {
					MyToast.toast(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * Inner class so it reads the activity's accounts field directly and always uses the current
	 * list.
	 */
	final class VipAccountAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return accounts.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the VipAccount.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; each text, visibility and listener is set again on every
			// bind, so nothing from a previous row carries over.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.vip_item, null);
			}
			VipAccount vipAccount = accounts.get(position);
			TextView tv_goumaishijian = (TextView) convertView.findViewById(R.id.tv_goumaishijian);
			TextView tv_huiyuanma = (TextView) convertView.findViewById(R.id.tv_huiyuanma);
			TextView tv_shiyongzhouqi = (TextView) convertView.findViewById(R.id.tv_shiyongzhouqi);
			Button btn_zengsong = (Button) convertView.findViewById(R.id.btn_zengsong);
			Button btn_jihuo = (Button) convertView.findViewById(R.id.btn_jihuo);
			Button btn_yijihuo = (Button) convertView.findViewById(R.id.btn_yijihuo);
			if (!"null".equals(vipAccount.use_time)) {
				// use_time holds seconds as a string, and appending "000" turns it into
				// milliseconds for Date. For example, "1400000000" becomes 1400000000000. JSON
				// null reaches here as the text "null", so the date is skipped and the label is
				// cleared.
				tv_goumaishijian.setText("购买时间:" + dateFormat.format(new Date(Long.parseLong(vipAccount.use_time + "000"))));
			} else {
				tv_goumaishijian.setText("");
			}
			tv_huiyuanma.setText(vipAccount.code);
			// Shown as the period followed by its unit, for example "3" and "个月" give "3个月".
			tv_shiyongzhouqi.setText(vipAccount.time + vipAccount.unit);
			// Status is taken mod 3. A remainder of 0 shows only the activated button, and 1 shows
			// the give and activate buttons. Any other remainder hides all three buttons. A
			// non-numeric status makes parseInt throw.
			switch (Integer.parseInt(vipAccount.status) % 3) {
			case 0:
				btn_zengsong.setVisibility(View.GONE);
				btn_jihuo.setVisibility(View.GONE);
				btn_yijihuo.setVisibility(View.VISIBLE);
				break;
			case 1:
				btn_zengsong.setVisibility(View.VISIBLE);
				btn_jihuo.setVisibility(View.VISIBLE);
				btn_yijihuo.setVisibility(View.GONE);
				break;
			default:
				btn_zengsong.setVisibility(View.GONE);
				btn_jihuo.setVisibility(View.GONE);
				btn_yijihuo.setVisibility(View.GONE);
				break;
			}
			// A new listener is set on each bind so it captures this row's position rather than
			// the one the recycled view was first built for.
			btn_zengsong.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(VipAccountActivity.this, FriendWeiBoActivity.class);
					intent.putExtra("from", "vipaccount");
					// Recorded before leaving the screen so onActivityResult knows which code is
					// being given.
					selectedPosition = position;
					startActivityForResult(intent, 555);
					overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
				}
			});

			btn_jihuo.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before the dialog builds its message, which reads the code back through
					// selectedPosition.
					selectedPosition = position;
					new BrareniaDialog.Builder(VipAccountActivity.this).setIcon(R.drawable.tips).setTitle("温馨提醒")
							.setMessage("确定激活 会员码 (" + accounts.get(selectedPosition).code + ")")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									activateAccount("");
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							}).setCancelable(false).show();
				}
			});
			return convertView;
		}
	}
}
