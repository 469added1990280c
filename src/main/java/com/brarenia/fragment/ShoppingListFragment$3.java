package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

/**
 * Only starts LoginActivity; no dates dialog follows from this handler.
 */
class ShoppingListFragment$3 implements
								DialogInterface.OnClickListener {
							private ShoppingListFragment fragment;

							ShoppingListFragment$3(
									final ShoppingListFragment fragment) {
								this.fragment = fragment;
							}

							@Override
							public void onClick(
									final DialogInterface dialog,
									final int which) {
								final Intent intent = new Intent(this.fragment
										.getActivity(),
										LoginActivity.class);
								this.fragment
										.startActivity(intent);
							}
						}
