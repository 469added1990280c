package com.brarenia.fragment;

import android.view.View;

import com.brarenia.database.Address;

/**
 * Delete handler for one row. position is the list position, not the index into addresses.
 */
class AddressManagerFragment$MyAdapter$1 implements View.OnClickListener {
	private AddressManagerFragment$MyAdapter adapter;
	private int position;

	AddressManagerFragment$MyAdapter$1(AddressManagerFragment$MyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// Maps the row back to its index. With 4 addresses, row 0 is index 3.
		adapter.fragment.position = adapter.fragment.addresses.size() - position -1;

		Address address = this.adapter.fragment.addresses.get(this.adapter.fragment.position);
		// Removed both in memory and in the database, then the list redraws.
		this.adapter.fragment.addresses.remove(address);
		this.adapter.fragment.addressDao.delete(address);
		this.adapter.fragment.adapter.notifyDataSetChanged();
	}
}
