package com.brarenia.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one address row, kept in the row's tag and reused when the list recycles it.
 */
public class AddressManagerFragment$ViewHolder {
	EditText receivePerson;
	EditText receivePhone;
	EditText receiveAddress;
	EditText receivePostcode;
	TextView checkedIcon;
	ImageView clearButton;

	public AddressManagerFragment$ViewHolder(AddressManagerFragment fragment) {
	}
}
