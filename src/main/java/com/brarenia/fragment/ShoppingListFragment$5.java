package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles submitting the list. A progress dialog shows during the request and a toast reports the
 * result.
 */
class ShoppingListFragment$5 extends AsyncHttpResponseHandler {
								private ShoppingListFragment fragment;

								ShoppingListFragment$5(
										final ShoppingListFragment fragment) {
									this.fragment = fragment;
								}

								@Override
								public void onStart() {
									super.onStart();
									this.fragment.progressDialog = new ProgressDialog(
											this.fragment
													.getActivity());
									this.fragment.progressDialog.setMessage("正在提交,请稍后...");
									this.fragment.progressDialog.show();
								}

								@Override
								public void onFailure(
										final Throwable error) {
									super.onFailure(error);
									MyToast.toast(this.fragment
											.getActivity(),
											this.fragment
													.getResources()
													.getString(R.string.upload_failed),
											Toast.LENGTH_SHORT);
								}

								@Override
								public void onSuccess(
										final String content) {
									super.onSuccess(content);
									MyToast.toast(this.fragment
											.getActivity(),
											this.fragment
													.getResources()
													.getString(R.string.upload_success),
											Toast.LENGTH_SHORT);
									final SharedPreferences.Editor edit = this.fragment.preferences
											.edit();
									// The cache is rebuilt from the adapter's current rows.
									// Removed rows and toggled flags are what get stored.
									final StringBuilder sb = new StringBuilder(
											"");
									for (int i = 0; i < this.fragment.adapter
											.getCount(); ++i) {
										sb.append(this.fragment.adapter
												.getItem(i)
												+ "::");
									}
									final String shoppingContent = sb
											.toString();
									// Drop the trailing "::" separator
									edit.putString(
											"shoppingcontent1",
											shoppingContent
													.substring(
															0,
															Math.max(0, shoppingContent
																	.length() - 2)));
									edit.commit();
								}

								/**
								 * Runs after both success and failure, so the dialog opened in
								 * onStart is always dismissed.
								 */
								@Override
								public void onFinish() {
									super.onFinish();
									this.fragment.progressDialog.dismiss();
								}
							}
