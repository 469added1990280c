package com.brarenia.fragment;

import android.view.View;

/**
 * Attached to header labels so that a tap on them does nothing.
 */
class ShoppingListFragment$MyListAdapter$2 implements
								View.OnClickListener {
							ShoppingListFragment$MyListAdapter$2(
									final ShoppingListFragment$MyListAdapter adapter) {
							}

							@Override
							public void onClick(
									final View v) {

							}
						}
