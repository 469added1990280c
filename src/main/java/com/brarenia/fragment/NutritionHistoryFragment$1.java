package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.database.Supplement;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the server's reply for the chosen range. It parses the rows, sorts them, merges rows of
 * the same day, stores them in the background, and then rebinds the graphs.
 */
class NutritionHistoryFragment$1 extends JsonHttpResponseHandler {
  final NutritionHistoryFragment fragment;

  NutritionHistoryFragment$1(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A failure only shows a toast. The graphs keep whatever they already showed.
   */
  public void onFailure(Throwable error, String content) {
    MyToast.toast(this.fragment.getActivity(), "查询失败,请检查网络", Toast.LENGTH_SHORT);
  }

  public void onFinish() {
  }

  public void onStart() {
  }

  public void onSuccess(JSONArray response) {
    // An empty reply shows a toast and returns without rebinding, so the previously shown rows
    // stay on screen.
    if (response.length() == 0) {
      MyToast.toast(this.fragment.getActivity(), "查询结束,没有数据", Toast.LENGTH_SHORT);
      return;
    }
    List supplements = new ArrayList();
    if (response.length() > 0) {
      for (int i = 0; i < response.length(); i++) {
        // A row that fails to parse is logged and skipped. The remaining rows still load.
        try {
          supplements.add(new Supplement(response.getJSONObject(i)));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // The merge below only joins rows that are adjacent after sorting. Rows of one day must
      // therefore end up next to each other under Supplement's ordering.
      Collections.sort(supplements);
      // Merged rows are collected here and removed only after the loop, so the indices stay stable
      // while it runs.
      ArrayList deletedsupplements = new ArrayList();
      if (supplements.size() != 0) {
        // Entries of the same day are merged into the first entry of that day
        int tempInt = 0;
        // tempInt is the index of the first row of the current day. Each later row is compared
        // with that row, not with its direct neighbour.
        for (int i2 = 1; i2 < supplements.size(); i2++) {
          // Days are compared by year and day of year in the device's default time zone. Two rows
          // on the same local calendar day merge even if their times differ.
          Calendar cal = Calendar.getInstance();
          cal.setTime(((Supplement) supplements.get(tempInt)).getDate());
          int y1 = cal.get(Calendar.YEAR);
          int day1 = cal.get(Calendar.DAY_OF_YEAR);
          Calendar cal2 = Calendar.getInstance();
          cal2.setTime(((Supplement) supplements.get(i2)).getDate());
          int y2 = cal2.get(Calendar.YEAR);
          int day2 = cal2.get(Calendar.DAY_OF_YEAR);

          // A nonzero value overwrites the first row's value, and zero leaves it unchanged. Values
          // are not summed, so the last nonzero value in sorted order wins. For example, vitamin A
          // values 3, 0, 5 on one day end as 5.
          if (y1 == y2 && day1 == day2) {
            deletedsupplements.add(supplements.get(i2));
            if (((Supplement) supplements.get(i2)).getVitaminA() != 0)
              ((Supplement) supplements.get(tempInt)).setVitaminA(((Supplement) supplements.get(i2)).getVitaminA());
            if (((Supplement) supplements.get(i2)).getVitaminD() != 0)
              ((Supplement) supplements.get(tempInt)).setVitaminD(((Supplement) supplements.get(i2)).getVitaminD());
            if (((Supplement) supplements.get(i2)).getVitaminE() != 0) {
              ((Supplement) supplements.get(tempInt)).setVitaminE(((Supplement) supplements.get(i2)).getVitaminE());
            }
            if (((Supplement) supplements.get(i2)).getVitaminC() != 0) {
              ((Supplement) supplements.get(tempInt)).setVitaminC(((Supplement) supplements.get(i2)).getVitaminC());
            }
            if (((Supplement) supplements.get(i2)).getThiamin() != 0) {
              ((Supplement) supplements.get(tempInt)).setThiamin(((Supplement) supplements.get(i2)).getThiamin());
            }
            if (((Supplement) supplements.get(i2)).getRiboflavin() != 0) {
              ((Supplement) supplements.get(tempInt)).setRiboflavin(((Supplement) supplements.get(i2)).getRiboflavin());
            }
            if (((Supplement) supplements.get(i2)).getNiacin() != 0) {
              ((Supplement) supplements.get(tempInt)).setNiacin(((Supplement) supplements.get(i2)).getNiacin());
            }
            if (((Supplement) supplements.get(i2)).getPantoAcid() != 0) {
              ((Supplement) supplements.get(tempInt)).setPantoAcid(((Supplement) supplements.get(i2)).getPantoAcid());
            }
            if (((Supplement) supplements.get(i2)).getVitaminB12() != 0) {
              ((Supplement) supplements.get(tempInt)).setVitaminB12(((Supplement) supplements.get(i2)).getVitaminB12());
            }
            if (((Supplement) supplements.get(i2)).getVitaminB6() != 0) {
              ((Supplement) supplements.get(tempInt)).setVitaminB6(((Supplement) supplements.get(i2)).getVitaminB6());
            }
            if (((Supplement) supplements.get(i2)).getFolate() != 0) {
              ((Supplement) supplements.get(tempInt)).setFolate(((Supplement) supplements.get(i2)).getFolate());
            }
            if (((Supplement) supplements.get(i2)).getBiotin() != 0) {
              ((Supplement) supplements.get(tempInt)).setBiotin(((Supplement) supplements.get(i2)).getBiotin());
            }
            if (((Supplement) supplements.get(i2)).getCa() != 0) {
              ((Supplement) supplements.get(tempInt)).setCa(((Supplement) supplements.get(i2)).getCa());
            }
            if (((Supplement) supplements.get(i2)).getFe() != 0) {
              ((Supplement) supplements.get(tempInt)).setFe(((Supplement) supplements.get(i2)).getFe());
            }
            if (((Supplement) supplements.get(i2)).getMg() != 0) {
              ((Supplement) supplements.get(tempInt)).setMg(((Supplement) supplements.get(i2)).getMg());
            }
            if (((Supplement) supplements.get(i2)).getZn() != 0) {
              ((Supplement) supplements.get(tempInt)).setZn(((Supplement) supplements.get(i2)).getZn());
            }
            if (((Supplement) supplements.get(i2)).getCr() != 0) {
              ((Supplement) supplements.get(tempInt)).setCr(((Supplement) supplements.get(i2)).getCr());
            }
            if (((Supplement) supplements.get(i2)).getMn() != 0) {
              ((Supplement) supplements.get(tempInt)).setMn(((Supplement) supplements.get(i2)).getMn());
            }
            if (((Supplement) supplements.get(i2)).getSe() != 0) {
              ((Supplement) supplements.get(tempInt)).setSe(((Supplement) supplements.get(i2)).getSe());
            }
            if (((Supplement) supplements.get(i2)).getOmega36FattyAcid() != 0) {
              ((Supplement) supplements.get(tempInt)).setOmega36FattyAcid(((Supplement) supplements.get(i2)).getOmega36FattyAcid());
            }
            if (((Supplement) supplements.get(i2)).getInositol() != 0) {
              ((Supplement) supplements.get(tempInt)).setInositol(((Supplement) supplements.get(i2)).getInositol());
            }
            if (((Supplement) supplements.get(i2)).getCholine() != 0) {
              ((Supplement) supplements.get(tempInt)).setCholine(((Supplement) supplements.get(i2)).getCholine());
            }
            if (((Supplement) supplements.get(i2)).getCoenzymeQ10() != 0) {
              ((Supplement) supplements.get(tempInt)).setCoenzymeQ10(((Supplement) supplements.get(i2)).getCoenzymeQ10());
            }
            if (((Supplement) supplements.get(i2)).getVitaminK() != 0) {
              ((Supplement) supplements.get(tempInt)).setVitaminK(((Supplement) supplements.get(i2)).getVitaminK());
            }
            if (((Supplement) supplements.get(i2)).getK() != 0) {
              ((Supplement) supplements.get(tempInt)).setK(((Supplement) supplements.get(i2)).getK());
            }
            if (((Supplement) supplements.get(i2)).getNa() != 0) {
              ((Supplement) supplements.get(tempInt)).setNa(((Supplement) supplements.get(i2)).getNa());
            }
            if (((Supplement) supplements.get(i2)).getProtein() != 0) {
              ((Supplement) supplements.get(tempInt)).setProtein(((Supplement) supplements.get(i2)).getProtein());
            }
            if (((Supplement) supplements.get(i2)).getDietaryFiber() != 0) {
              ((Supplement) supplements.get(tempInt)).setDietaryFiber(((Supplement) supplements.get(i2)).getDietaryFiber());
            }
            if (((Supplement) supplements.get(i2)).getCranberryExtract() != 0) {
              ((Supplement) supplements.get(tempInt)).setCranberryExtract(((Supplement) supplements.get(i2)).getCranberryExtract());
            }
            if (((Supplement) supplements.get(i2)).getLutein() != 0) {
              ((Supplement) supplements.get(tempInt)).setLutein(((Supplement) supplements.get(i2)).getLutein());
            }
            if (((Supplement) supplements.get(i2)).getCollagen() != 0) {
              ((Supplement) supplements.get(tempInt)).setCollagen(((Supplement) supplements.get(i2)).getCollagen());
            }
            if (((Supplement) supplements.get(i2)).getGlucosamine() != 0) {
              ((Supplement) supplements.get(tempInt)).setGlucosamine(((Supplement) supplements.get(i2)).getGlucosamine());
            }
            if (((Supplement) supplements.get(i2)).getMelatonin() != 0) {
              ((Supplement) supplements.get(tempInt)).setMelatonin(((Supplement) supplements.get(i2)).getMelatonin());
            }
            if (((Supplement) supplements.get(i2)).getGrapeSeedExtract() != 0) {
              ((Supplement) supplements.get(tempInt)).setGrapeSeedExtract(((Supplement) supplements.get(i2)).getGrapeSeedExtract());
            }
            if (((Supplement) supplements.get(i2)).getGinkgoBilobaExtract() != 0) {
              ((Supplement) supplements.get(tempInt)).setGinkgoBilobaExtract(((Supplement) supplements.get(i2)).getGinkgoBilobaExtract());
            }
            if (((Supplement) supplements.get(i2)).getAllicin() != 0) {
              ((Supplement) supplements.get(tempInt)).setAllicin(((Supplement) supplements.get(i2)).getAllicin());
            }
            if (((Supplement) supplements.get(i2)).getBlueberryExtract() != 0) {
              ((Supplement) supplements.get(tempInt)).setBlueberryExtract(((Supplement) supplements.get(i2)).getBlueberryExtract());
            }
            if (((Supplement) supplements.get(i2)).getLycopene() != 0) {
              ((Supplement) supplements.get(tempInt)).setLycopene(((Supplement) supplements.get(i2)).getLycopene());
            }
          } else {
            // A row on a new day becomes the merge target for the rows after it.
            tempInt = i2;
          }
        }
        supplements.removeAll(deletedsupplements);
      }
      // Database writes happen on a separate thread so the UI is not held up. The graphs are
      // rebound right away without waiting for them.
      new Thread(new NutritionHistoryFragment$1$1(this, supplements)).start();
    }
    // Replaces the locally loaded rows with the merged server rows in every graph.
    this.fragment.bindSupplements(supplements);
  }

}
