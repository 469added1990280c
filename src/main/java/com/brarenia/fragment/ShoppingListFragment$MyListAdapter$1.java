package com.brarenia.fragment;

import android.view.View;

/**
 * The row position is captured when the view is bound.
 */
class ShoppingListFragment$MyListAdapter$1 implements
						View.OnClickListener {
					private int position;
					private ShoppingListFragment$MyListAdapter adapter;

					ShoppingListFragment$MyListAdapter$1(
							final ShoppingListFragment$MyListAdapter adapter, final int position) {
						this.adapter = adapter;
						this.position = position;
					}

					// Toggles the "have it" flag stored as the last character of the row
					@Override
					public void onClick(final View v) {
						final ShoppingListFragment$MyListAdapter adapter = this.adapter;
						final int position = this.position;
						final String itemText = adapter.getItem(position);
						// Replaces the row at the same position so its order is kept. For example,
						// "egg;2;pcs;X;0" becomes "egg;2;pcs;X;1".
						if (itemText.split(";")[4].equals("0")) {
							adapter.remove(position);
							adapter.add(position, itemText.substring(0,
									itemText.length() - 1) + "1");
						} else {
							adapter.remove(position);
							adapter.add(position, itemText.substring(0,
									itemText.length() - 1) + "0");
						}
						adapter.notifyDataSetChanged();
					}
				}
