package com.brarenia.fragment;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.engine.NetEngine;
import com.brarenia.view.HomeTownPickerDialog;

class HealthDocumentFragment$17 implements HomeTownPickerDialog.OnHomeTownSetListener {
	final HealthDocumentFragment fragment;

	HealthDocumentFragment$17(HealthDocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHomeTownSetListener(HomeProvinceBean homeProvinceBean,
			HomeCityBean homeCityBean) {
		// Shows the area as "province , city" and uses the city name as the default cuisine. It
		// then requests food for that pair, and the reply is parsed by
		// HealthDocumentFragment$17$1.
		fragment.areaView.setText(homeProvinceBean.provinceName + " , "
				+ homeCityBean.cityName);
		fragment.defaultCuisine = homeCityBean.cityName;
		NetEngine.searchFirstFood(homeProvinceBean.provinceName,
				homeCityBean.cityName, new HealthDocumentFragment$17$1(this));
	}
}
