package com.brarenia.fragment;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.engine.NetEngine;
import com.brarenia.view.HomeTownPickerDialog$OnHomeTownSetListener;

class CustomizeFragment$23
  implements HomeTownPickerDialog$OnHomeTownSetListener
{
  final CustomizeFragment fragment;

  CustomizeFragment$23(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onHomeTownSetListener(HomeProvinceBean province, HomeCityBean city)
  {
    // homeCity keeps only the city name, while both names go to searchFirstFood.
    this.fragment.homeTownText.setText(province.provinceName + " , " + city.cityName);
    this.fragment.homeCity = city.cityName;
    CustomizeFragment.access$5200(this.fragment, true);
    // The returned food names are parsed by the fragment through the nested handler.
    NetEngine.searchFirstFood(province.provinceName, city.cityName, new CustomizeFragment$23$1(this));
  }
}
