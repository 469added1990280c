package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

/**
 * Shows addresses in reverse list order, so the last stored address is on top.
 */
class AddressManagerFragment$MyAdapter extends BaseAdapter {
	final AddressManagerFragment fragment;

	AddressManagerFragment$MyAdapter(AddressManagerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reads addresses directly, so it must only be attached while addresses is non-null.
	 */
	public int getCount() {
		return fragment.addresses.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// With 3 addresses, positions 0, 1, 2 show indices 2, 1, 0. Every bind also overwrites
		// fragment.position.
		this.fragment.position = this.fragment.addresses.size() - position -1; //反向
		AddressManagerFragment$ViewHolder holder;
		// Recycled rows reuse the holder from the tag. Inflation and binding happen once per new
		// row view.
		if (convertView == null) {
			holder = new AddressManagerFragment$ViewHolder(this.fragment);
			convertView = View.inflate(this.fragment.getActivity(), R.layout.receive_address_item, null);
			ButterKnife.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddressManagerFragment$ViewHolder) convertView.getTag();
		}

		this.fragment.currentAddress = fragment.addresses.get(this.fragment.position);
		holder.receivePerson.setText(this.fragment.currentAddress.receive_name);
		holder.receiveAddress.setText(this.fragment.currentAddress.receive_address);
		holder.receivePhone.setText(this.fragment.currentAddress.receive_phone);
		holder.receivePostcode.setText(this.fragment.currentAddress.receive_youbian);
		if (this.fragment.currentAddress.isChecked) {
			holder.checkedIcon.setBackgroundResource(R.drawable.address_true);
			// Remembered while binding. If no row is checked, the first stored address stands in,
			// so a select click always has something to uncheck.
			this.fragment.checkedAddress = this.fragment.currentAddress;
		} else {
			holder.checkedIcon.setBackgroundResource(R.drawable.address_false);
		}
		if (this.fragment.checkedAddress == null) {
			this.fragment.checkedAddress = this.fragment.addresses.get(0);
		}
		// New listeners on each bind capture this row's position, so a recycled view never keeps
		// an old one.
		holder.clearButton.setOnClickListener(new AddressManagerFragment$MyAdapter$1(this, position));
		holder.checkedIcon.setOnClickListener(new AddressManagerFragment$MyAdapter$2(this, position));

		return convertView;
	}
}
