package com.brarenia.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

import org.json.JSONException;

/**
 * Handles fetching a list. The loading icon shows during the request, and on success the list is
 * parsed, cached and displayed.
 */
class ShoppingListFragment$1 extends AsyncHttpResponseHandler {
			private ShoppingListFragment fragment;

			ShoppingListFragment$1(final ShoppingListFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onFailure(final Throwable error, final String content) {
				super.onFailure(error, content);
				System.out.println("采购清单生成失败"
						+ error + "=" + content);
				MyToast.toast(this.fragment
						.getActivity(),
						"生成采购清单失败",
						Toast.LENGTH_SHORT);

			}

			/**
			 * Runs after both success and failure, so the loading icon is always hidden and
			 * stopped.
			 */
			@Override
			public void onFinish() {
				super.onFinish();
				this.fragment
						.healthyIcon
						.setVisibility(View.GONE);
				this.fragment.loadingAnimation.stop();
			}

			@Override
			public void onStart() {
				super.onStart();
				this.fragment
						.healthyIcon
						.setVisibility(View.VISIBLE);
				this.fragment.loadingAnimation.start();
			}

			@Override
			public void onSuccess(
					final String content) {
				super.onSuccess(content);
				System.out.println("获取采购数据成功===="
						+ content);
				try {
					// Parsing runs first; if it throws, nothing is cached and the previously shown
					// list stays.
					this.fragment
							.parseShoppingList(content);
					final SharedPreferences.Editor edit = this.fragment.preferences
							.edit();
					// Replacing the default text here is what makes onActivityCreated load the
					// cached rows next time.
					edit.putString(
							"shoppingtime",
							this.fragment.startYear
									+ "年/"
									+ this.fragment.startMonth
									+ "月/"
									+ this.fragment.startDay
									+ "日  ——  "
									+ this.fragment.endYear
									+ "年/"
									+ this.fragment.endMonth
									+ "月/"
									+ this.fragment.endDay
									+ "日");
					this.fragment.durationText
							.setText(this.fragment.startYear
									+ "年/"
									+ this.fragment.startMonth
									+ "月/"
									+ this.fragment.startDay
									+ "日  ——  "
									+ this.fragment.endYear
									+ "年/"
									+ this.fragment.endMonth
									+ "月/"
									+ this.fragment.endDay
									+ "日");
					// Rows are joined with "::", the separator onActivityCreated splits on. For
					// example, ["A", "x;1;g;A;0"] becomes "A::x;1;g;A;0".
					final StringBuilder sb = new StringBuilder(
							"");
					for (int i = 0; i < this.fragment.shoppingItems
							.size(); ++i) {
						sb.append(
								this.fragment.shoppingItems
										.get(i)
										+ "::");
					}
					final String content101 = sb
							.toString();
					// Drop the trailing "::" separator
					edit.putString(
							"shoppingcontent1",
							content101
									.substring(
											0,
											Math.max(0, content101
													.length() - 2)));
					edit.commit();
					// Both fields point to the same list from here on.
					this.fragment.displayedItems = this.fragment.shoppingItems;
					this.fragment.adapter = this.fragment
							.createAdapter(this.fragment.displayedItems);
					this.fragment.attachUndoAdapter();
				} catch (JSONException e) {
					e.printStackTrace();
					MyToast.toast(this.fragment
							.getActivity(),
							"生成采购清单失败",
							Toast.LENGTH_SHORT);
				}

			}
		}
