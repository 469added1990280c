package com.brarenia.fragment;

import android.view.View;

import com.brarenia.database.Address;
import com.brarenia.engine.NetEngine;

/**
 * Marks a row's address as the checked one and uploads it.
 */
class AddressManagerFragment$MyAdapter$2 implements View.OnClickListener {
  final AddressManagerFragment$MyAdapter adapter;
  private int position;

  AddressManagerFragment$MyAdapter$2(AddressManagerFragment$MyAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v) {
    // Same reversal as the adapter: index = size - position - 1.
    this.adapter.fragment.position = this.adapter.fragment.addresses.size() - position -1;//反向

    // The old choice is unchecked before the new one is set, so clicking the already checked row
    // leaves it checked.
    this.adapter.fragment.checkedAddress.isChecked = false;
    Address address = this.adapter.fragment.addresses.get(this.adapter.fragment.position);
    address.isChecked = true;
    // Storing and redrawing need the dao. The upload is sent either way.
    if (this.adapter.fragment.addressDao != null) {
      this.adapter.fragment.addressDao.update(this.adapter.fragment.checkedAddress);
      this.adapter.fragment.addressDao.update(address);
      this.adapter.fragment.adapter.notifyDataSetChanged();
    }
    NetEngine.addAddress(address.receive_name, address.receive_address, address.receive_phone, address.receive_youbian, new AddressManagerFragment$MyAdapter$2$1(this));
  }
}
