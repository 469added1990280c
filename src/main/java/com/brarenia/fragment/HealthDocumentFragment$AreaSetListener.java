/*
 * Reacts to a province and city being picked by updating the fragment's area field and default
 * cuisine, then requesting food data for that pair through NetEngine.
 */
package com.brarenia.fragment;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.engine.NetEngine;
import com.brarenia.view.HomeTownPickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

class HealthDocumentFragment$AreaSetListener implements HomeTownPickerDialog.OnHomeTownSetListener {
	/**
	 * This field is package-visible so that the nested handler can reach the fragment through
	 * outer.fragment.
	 */
	final HealthDocumentFragment fragment;

	HealthDocumentFragment$AreaSetListener(HealthDocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHomeTownSetListener(HomeProvinceBean homeProvinceBean,
			HomeCityBean homeCityBean) {
		// Shows the area as "province , city" and uses the city name as the default cuisine. It
		// then requests food for that pair, and the reply is parsed by
		// FoodListResponseHandler.
		fragment.areaView.setText(homeProvinceBean.provinceName + " , "
				+ homeCityBean.cityName);
		fragment.defaultCuisine = homeCityBean.cityName;
		NetEngine.searchFirstFood(homeProvinceBean.provinceName,
				homeCityBean.cityName, new FoodListResponseHandler(this));
	}

	/**
	 * The handler is a static nested class and keeps its link to the listener in an explicit field
	 * instead of an implicit outer reference.
	 */
	static class FoodListResponseHandler extends AsyncHttpResponseHandler {
		private HealthDocumentFragment$AreaSetListener outer;

		FoodListResponseHandler(HealthDocumentFragment$AreaSetListener outer) {
			super();
			this.outer = outer;
		}

		@Override
		public void onFailure(Throwable throwable, String response) {
			super.onFailure(throwable, response);
			// On failure the handler only prints a message, so the UI does not change.
			System.out.println("获取失败");
		}

		@Override
		public void onSuccess(String s) {
			super.onSuccess(s);
			// Any exception thrown while parsing is caught and printed, so a malformed reply does
			// not propagate out of the callback.
			try {
				outer.fragment.parseFoodList(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
