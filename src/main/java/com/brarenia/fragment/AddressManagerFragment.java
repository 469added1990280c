package com.brarenia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Address;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.util.List;

/**
 * Lists stored addresses, or shows a message instead when there are none.
 */
@FLayout(layout = R.layout.address_manager)
@FTitle(titleRes = -1)
public class AddressManagerFragment extends FakeActionBarFragment {
	TextView tvMessage;
	ListView lvAddress;

	/**
	 * Shared state, also read and written by the adapter and its click listeners.
	 */
	List<Address> addresses;
	AddressManagerFragment$MyAdapter adapter;
	RuntimeExceptionDao<Address, Integer> addressDao;
	/**
	 * Index into addresses, not the list position. Rows are shown in reverse, so it is size - 1 -
	 * position.
	 */
	int position;
	Address checkedAddress;
	Address currentAddress;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Adapter and data are reloaded on each start.
		adapter = new AddressManagerFragment$MyAdapter(this);
		addressDao = MainActivity1.getInstance().getDbHelper().getAddressDao();
		// With a null dao, addresses keeps its previous value, which is null on the first start.
		if (addressDao != null)
			addresses = addressDao.queryForAll();
		// The adapter is attached only when there is data, since its getCount reads
		// addresses.size().
		if (addresses == null || addresses.size() == 0) {
			lvAddress.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
		} else {
			lvAddress.setVisibility(View.VISIBLE);
			tvMessage.setVisibility(View.GONE);
			lvAddress.setAdapter(adapter);
		}
	}
}
