package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Cancel does nothing more; the dialog closes on its own.
 */
class ShoppingListFragment$2 implements
								DialogInterface.OnClickListener {
							ShoppingListFragment$2(
									final ShoppingListFragment fragment) {
							}

							@Override
							public void onClick(
									final DialogInterface dialog,
									final int which) {
							}
						}
