/*
 * Reacts to a hometown choice by filling the area field and recording the city and an edited flag
 * on the fragment. It then asks the server for the first foods of that province and city. The
 * nested handler reaches the fragment through this listener and passes the reply to
 * parseFoodNames.
 */
package com.brarenia.fragment;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.engine.NetEngine;
import com.brarenia.view.HomeTownPickerDialog.OnHomeTownSetListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

class CustomizeFragment$HomeTownPickListener
  implements OnHomeTownSetListener
{
  /**
   * The field is package-visible and final, so the static nested handler can read it through its
   * listener reference.
   */
  final CustomizeFragment fragment;

  CustomizeFragment$HomeTownPickListener(CustomizeFragment fragment)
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
    NetEngine.searchFirstFood(province.provinceName, city.cityName, new FirstFoodResponseHandler(this));
  }

  static class FirstFoodResponseHandler extends AsyncHttpResponseHandler
  {
    private CustomizeFragment$HomeTownPickListener listener;

    FirstFoodResponseHandler(CustomizeFragment$HomeTownPickListener listener)
    {
      super();
      this.listener = listener;
    }

    @Override
    public void onFailure(Throwable error, String response)
    {
      super.onFailure(error, response);
      System.out.println("获取失败");
    }

    @Override
    public void onSuccess(String response)
    {
      super.onSuccess(response);
      System.out.println("获取菜品喜好成功====" + response);
      // Parse errors are caught and printed, so a bad reply is only logged. Unlike the other
      // handlers, this one does not check getActivity first.
      try
      {
        this.listener.fragment.parseFoodNames(response);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
