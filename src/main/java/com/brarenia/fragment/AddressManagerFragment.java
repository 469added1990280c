/*
 * Lists the addresses stored in the local ORMLite table, in reverse of queryForAll order, and lets
 * the user delete one or mark one as checked. onStart reloads the list from the DAO each time and
 * shows either the ListView or the empty message. MyAdapter and its listeners share the fragment
 * fields position, currentAddress and checkedAddress, and each maps an adapter position to a list
 * index with size - position - 1. Checking a row writes both flags to the database, redraws the
 * list and posts the address through NetEngine.addAddress.
 */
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
import android.widget.Toast;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.MyToast;
import org.json.JSONArray;
import com.brarenia.engine.NetEngine;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import butterknife.ButterKnife;
import android.widget.EditText;
import android.widget.ImageView;

@FLayout(layout = R.layout.address_manager)
@FTitle(titleRes = -1)
public class AddressManagerFragment extends FakeActionBarFragment {
	TextView tvMessage;
	ListView lvAddress;

	/**
	 * Loaded in onStart. getCount, getView and both listeners index into this list, and a delete
	 * removes the entry from it as well as from the database.
	 */
	List<Address> addresses;
	MyAdapter adapter;
	RuntimeExceptionDao<Address, Integer> addressDao;
	/**
	 * Shared scratch index into addresses, overwritten by every getView call and every click
	 * before use.
	 */
	int position;
	/**
	 * The entry currently flagged isChecked. It is set by getView from the last checked row it
	 * draws, or falls back to the first list element.
	 */
	Address checkedAddress;
	Address currentAddress;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Runs on every start, so rows added elsewhere appear on return. If the DAO is null, addresses
	 * keeps any earlier value, which is null on the first start, and the empty message is shown.
	 */
	@Override
	public void onStart() {
		super.onStart();
		adapter = new MyAdapter(this);
		addressDao = MainActivity1.getInstance().getDbHelper().getAddressDao();
		if (addressDao != null)
			addresses = addressDao.queryForAll();
		// For example, zero stored rows hide the list and show tvMessage, and the adapter is never
		// attached.
		if (addresses == null || addresses.size() == 0) {
			lvAddress.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
		} else {
			lvAddress.setVisibility(View.VISIBLE);
			tvMessage.setVisibility(View.GONE);
			lvAddress.setAdapter(adapter);
		}
	}

	/**
	 * A static nested class that reaches fragment state only through the fragment field.
	 */
	static class MyAdapter extends BaseAdapter {
		final AddressManagerFragment fragment;

		MyAdapter(AddressManagerFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Follows the live list size, so after a delete notifyDataSetChanged redraws one row
		 * fewer.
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

		/**
		 * Reverses the order. With 3 addresses, position 0 reads index 2 and position 2 reads
		 * index 0.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			this.fragment.position = this.fragment.addresses.size() - position -1; //反向
			ViewHolder holder;
			// A row is inflated and bound only when no recycled view is offered. A recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder(this.fragment);
				convertView = View.inflate(this.fragment.getActivity(), R.layout.receive_address_item, null);
				ButterKnife.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			this.fragment.currentAddress = fragment.addresses.get(this.fragment.position);
			holder.receivePerson.setText(this.fragment.currentAddress.receive_name);
			holder.receiveAddress.setText(this.fragment.currentAddress.receive_address);
			holder.receivePhone.setText(this.fragment.currentAddress.receive_phone);
			holder.receivePostcode.setText(this.fragment.currentAddress.receive_youbian);
			// Drawing a checked row also records it as checkedAddress, so the check listener knows
			// which flag to clear.
			if (this.fragment.currentAddress.isChecked) {
				holder.checkedIcon.setBackgroundResource(R.drawable.address_true);
				this.fragment.checkedAddress = this.fragment.currentAddress;
			} else {
				holder.checkedIcon.setBackgroundResource(R.drawable.address_false);
			}
			// If no drawn row has been checked yet, index 0 is used, and it is displayed last
			// because of the reversed order.
			if (this.fragment.checkedAddress == null) {
				this.fragment.checkedAddress = this.fragment.addresses.get(0);
			}
			// New listeners are created on each bind and replace those of a recycled view, so each
			// one carries the adapter position of the row it now shows.
			holder.clearButton.setOnClickListener(new DeleteAddressClickListener(this, position));
			holder.checkedIcon.setOnClickListener(new CheckAddressClickListener(this, position));

			return convertView;
		}

		static class DeleteAddressClickListener implements View.OnClickListener {
			private MyAdapter adapter;
			private int position;

			DeleteAddressClickListener(MyAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			/**
			 * Maps the stored position against the current size. With 3 items, tapping position 0
			 * deletes index 2.
			 */
			public void onClick(View v) {
				adapter.fragment.position = adapter.fragment.addresses.size() - position -1;

				Address address = this.adapter.fragment.addresses.get(this.adapter.fragment.position);
				// The entry is removed from the list and from the DAO before the refresh, so
				// getCount sees the new size.
				this.adapter.fragment.addresses.remove(address);
				this.adapter.fragment.addressDao.delete(address);
				this.adapter.fragment.adapter.notifyDataSetChanged();
			}
		}

		static class CheckAddressClickListener implements View.OnClickListener {
		  final MyAdapter adapter;
		  private int position;

		  CheckAddressClickListener(MyAdapter adapter, int position) {
		    this.adapter = adapter;
		    this.position = position;
		  }

		  /**
		   * The check listener moves the checked flag to the tapped row, stores it and then sends
		   * the address over the network.
		   */
		  public void onClick(View v) {
		    this.adapter.fragment.position = this.adapter.fragment.addresses.size() - position -1;//反向

		    // Clears the old flag before setting the new one, so at most one entry stays flagged.
		    // If the same row is tapped again, the flag ends up true.
		    this.adapter.fragment.checkedAddress.isChecked = false;
		    Address address = this.adapter.fragment.addresses.get(this.adapter.fragment.position);
		    address.isChecked = true;
		    // Without a DAO, only the in-memory flags change. Nothing is stored and the list is
		    // not redrawn.
		    if (this.adapter.fragment.addressDao != null) {
		      this.adapter.fragment.addressDao.update(this.adapter.fragment.checkedAddress);
		      this.adapter.fragment.addressDao.update(address);
		      this.adapter.fragment.adapter.notifyDataSetChanged();
		    }
		    // Runs whether or not the DAO exists, sending name, address, phone and postcode with a
		    // handler that shows a toast on success.
		    NetEngine.addAddress(address.receive_name, address.receive_address, address.receive_phone, address.receive_youbian, new AddAddressResponseHandler(this));
		  }

			/**
			 * Holds the click listener in order to reach the fragment's activity for the toast.
			 */
			static class AddAddressResponseHandler extends JsonHttpResponseHandler {
			  private CheckAddressClickListener adapter;

			  AddAddressResponseHandler(CheckAddressClickListener adapter) {
			    this.adapter = adapter;
			  }

			  /**
			   * Only the JSONArray success callback is overridden, so failures and other response
			   * shapes show nothing here.
			   */
			  public void onSuccess(JSONArray response) {
			    super.onSuccess(response);
			    MyToast.toast(this.adapter.adapter.fragment.getActivity(), "添加成功", Toast.LENGTH_SHORT);
			  }
			}
		}
	}

	/**
	 * Caches one row's views. The injector fills these package-private fields, and getView stores
	 * the holder in the row's tag.
	 */
	public static class ViewHolder {
		EditText receivePerson;
		EditText receivePhone;
		EditText receiveAddress;
		EditText receivePostcode;
		TextView checkedIcon;
		ImageView clearButton;

		public ViewHolder(AddressManagerFragment fragment) {
		}
	}
}
