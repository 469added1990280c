package com.brarenia.fragment;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.engine.NetEngine;
import com.brarenia.view.HomeTownPickerDialog.OnHomeTownSetListener;

class CustomizeFragment$23
  implements OnHomeTownSetListener
{
  final CustomizeFragment fragment;

  CustomizeFragment$23(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onHomeTownSetListener(HomeProvinceBean province, HomeCityBean city)
  {
    // areaName keeps only the city name, while both names go to searchFirstFood.
    this.fragment.areaEdit.setText(province.provinceName + " , " + city.cityName);
    this.fragment.areaName = city.cityName;
    this.fragment.areaEdited = true;
    // The returned food names are parsed by the fragment through the nested handler.
    NetEngine.searchFirstFood(province.provinceName, city.cityName, new CustomizeFragment$23$1(this));
  }
}
