/*
 * A form for adding a delivery address. submitAddress rejects the form if any field is empty, then
 * posts the address through NetEngine.addAddress. The local database changes only in the success
 * callback: every stored address is unchecked and the new one is created checked, so it ends up
 * the only checked row. The activity then closes. addressDao comes from MainActivity1 in
 * onActivityCreated, and a null DAO makes that callback do nothing.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Address;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;

import org.json.JSONArray;

import java.util.List;

@FLayout(layout = R.layout.add_address)
@FTitle(titleRes = -1)
public class AddAddressFragment extends FakeActionBarFragment {

	@InjectView(R.id.et_receive_person)
	EditText receiveNameField;
	@InjectView(R.id.et_receive_phone)
	EditText receivePhoneField;
	@InjectView(R.id.et_receive_address)
	EditText receiveAddressField;
	@InjectView(R.id.et_receive_youbian)
	EditText receivePostcodeField;
	private String receiveName;
	private String receiveAddress;
	private String receivePhone;
	private String receivePostcode;
	RuntimeExceptionDao<Address, Integer> addressDao;

	@OnClick(R.id.submit_address)
	public final void submitAddress() {
		receiveName = receiveNameField.getText().toString();
		receiveAddress = receiveAddressField.getText().toString();
		receivePhone = receivePhoneField.getText().toString();
		receivePostcode = receivePostcodeField.getText().toString();
		// Any single empty field shows the same message, and no request is sent.
		if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receiveAddress) 
				|| TextUtils.isEmpty(receivePhone) || TextUtils.isEmpty(receivePostcode)) {
			MyToast.toast(getActivity(), "收件人不能是空", Toast.LENGTH_SHORT);
			return ;
		}
		final Address address = new Address();
		address.receive_name = receiveName;
		address.receive_address = receiveAddress;
		address.receive_phone = receivePhone;
		address.receive_youbian = receivePostcode;
		address.isChecked = true;
		NetEngine.addAddress(receiveName, receiveAddress, receivePhone, receivePostcode, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(JSONArray response) {
				super.onSuccess(response);
				//成功才把新地址放入数据库，否则不放入
				if(addressDao!=null)
				{
				//在保存新地址之前，需要遍历所有的地址把checked的设置为false（但是id不变）
				List<Address> addresses = addressDao.queryForAll();
				if (addresses!=null) {
					// Each old row is updated in place, so its id stays the same.
					for (Address oldAddress : addresses) {
						oldAddress.isChecked = false;
						addressDao.update(oldAddress);
					}
				}
				addressDao.create(address);
				// The activity may be gone by the time the response arrives; the database write
				// has already happened by then.
				if (getActivity() != null) {
				MyToast.toast(getActivity(), "地址添加成功", Toast.LENGTH_SHORT);
				getActivity().finish();
				}
				}
			}
		});			
	
	}

	/** 清空表单*/
	@OnClick(R.id.iv_clear)
	public final void clearForm() {
		receiveNameField.setText("");
		receiveAddressField.setText("");
		receivePhoneField.setText("");
		receivePostcodeField.setText("");
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Depends on MainActivity1's shared instance being available when this fragment's activity
		// is created.
		addressDao = MainActivity1.getInstance().getDbHelper().getAddressDao();
	}
	
}
