package com.brarenia.fragment;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.database.Supplement;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the server reply for loadData. It parses records, merges those from the same day, saves
 * them in the background and rebinds the graphs.
 */
class NutritionChildHistoryFragment$1 extends JsonHttpResponseHandler {
    final NutritionChildHistoryFragment fragment;

    NutritionChildHistoryFragment$1(NutritionChildHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    /**
     * An empty array only shows a toast and returns, so the graphs keep what they showed before.
     */
    @Override
    public void onSuccess(JSONArray response) {
        if (response.length() == 0) {
            MyToast.toast(fragment.getActivity(), "查询结束,没有数据", Toast.LENGTH_SHORT);
            return;
        }
        MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.query_success), Toast.LENGTH_SHORT);
        List<Supplement> supplements = new ArrayList();
        if (response.length() > 0) {
            for (int i = 0; i < response.length(); i++) {
                // A record that fails to parse is logged and left out; the rest still load.
                try {
                    supplements.add(new Supplement(response.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sorting places records of one day next to each other. The merge below needs this,
            // because it compares each record only with the first of the current run. The order
            // comes from Supplement's compareTo.
            Collections.sort(supplements);
            List<Supplement> shouldRemovedSupplements = new ArrayList();
            // Index of the first record of the current day, which is the one that survives the
            // merge.
            int tmpPosition = 0;
            if (supplements.size() != 0) {
                // Merge records of the same day into the first record of that day.
                for (int i2 = 1; i2 < supplements.size(); i2++) {
                    // Calendar.getInstance uses the default time zone, so "same day" means the
                    // same local day.
                    Calendar tmpCalendar = Calendar.getInstance();
                    Calendar compareCalendar = Calendar.getInstance();
                    tmpCalendar.setTime(supplements.get(tmpPosition).getDate());
                    compareCalendar.setTime(supplements.get(i2).getDate());
                    // YEAR and DAY_OF_YEAR must both match.
                    if (tmpCalendar.get(Calendar.YEAR) == compareCalendar.get(Calendar.YEAR) && tmpCalendar.get(Calendar.DAY_OF_YEAR) == compareCalendar.get(Calendar.DAY_OF_YEAR)) {
                        // Later same-day records are dropped once their values are copied.
                        shouldRemovedSupplements.add(supplements.get(i2));
                        // Only non-zero values are copied, so a later record overwrites field by
                        // field and a zero never erases a value. Example: the first record has
                        // vitamin A 5 and vitamin C 0, and a later one has vitamin A 0 and vitamin
                        // C 3. The kept record ends with 5 and 3.
                        if (supplements.get(i2).getVitaminA() != 0) {
                            supplements.get(tmpPosition).setVitaminA(supplements.get(i2).getVitaminA());
                        }
                        if (supplements.get(i2).getVitaminD() != 0) {
                            supplements.get(tmpPosition).setVitaminD(supplements.get(i2).getVitaminD());
                        }
                        if (supplements.get(i2).getVitaminE() != 0) {
                            supplements.get(tmpPosition).setVitaminE(supplements.get(i2).getVitaminE());
                        }
                        if (supplements.get(i2).getVitaminC() != 0) {
                            supplements.get(tmpPosition).setVitaminC(supplements.get(i2).getVitaminC());
                        }
                        if (supplements.get(i2).getThiamin() != 0) {
                            supplements.get(tmpPosition).setThiamin(supplements.get(i2).getThiamin());
                        }
                        if (supplements.get(i2).getRiboflavin() != 0) {
                            supplements.get(tmpPosition).setRiboflavin(supplements.get(i2).getRiboflavin());
                        }
                        if (supplements.get(i2).getNiacin() != 0) {
                            supplements.get(tmpPosition).setNiacin(supplements.get(i2).getNiacin());
                        }
                        if (supplements.get(i2).getPantoAcid() != 0) {
                            supplements.get(tmpPosition).setPantoAcid(supplements.get(i2).getPantoAcid());
                        }
                        if (supplements.get(i2).getVitaminB12() != 0) {
                            supplements.get(tmpPosition).setVitaminB12(supplements.get(i2).getVitaminB12());
                        }
                        if (supplements.get(i2).getVitaminB6() != 0) {
                            supplements.get(tmpPosition).setVitaminB6(supplements.get(i2).getVitaminB6());
                        }
                        if (supplements.get(i2).getFolate() != 0) {
                            supplements.get(tmpPosition).setFolate(supplements.get(i2).getFolate());
                        }
                        if (supplements.get(i2).getBiotin() != 0) {
                            supplements.get(tmpPosition).setBiotin(supplements.get(i2).getBiotin());
                        }
                        if (supplements.get(i2).getCa() != 0) {
                            supplements.get(tmpPosition).setCa(supplements.get(i2).getCa());
                        }
                        if (supplements.get(i2).getFe() != 0) {
                            supplements.get(tmpPosition).setFe(supplements.get(i2).getFe());
                        }
                        if (supplements.get(i2).getMg() != 0) {
                            supplements.get(tmpPosition).setMg(supplements.get(i2).getMg());
                        }
                        if (supplements.get(i2).getZn() != 0) {
                            supplements.get(tmpPosition).setZn(supplements.get(i2).getZn());
                        }
                        if (supplements.get(i2).getI() != 0) {
                            supplements.get(tmpPosition).setI(supplements.get(i2).getI());
                        }
                        if (supplements.get(i2).getCr() != 0) {
                            supplements.get(tmpPosition).setCr(supplements.get(i2).getCr());
                        }
                        if (supplements.get(i2).getMn() != 0) {
                            supplements.get(tmpPosition).setMn(supplements.get(i2).getMn());
                        }
                        if (supplements.get(i2).getSe() != 0) {
                            supplements.get(tmpPosition).setSe(supplements.get(i2).getSe());
                        }
                        if (supplements.get(i2).getOmega36FattyAcid() != 0) {
                            supplements.get(tmpPosition).setOmega36FattyAcid(supplements.get(i2).getOmega36FattyAcid());
                        }
                        if (supplements.get(i2).getInositol() != 0) {
                            supplements.get(tmpPosition).setInositol(supplements.get(i2).getInositol());
                        }
                        if (supplements.get(i2).getCholine() != 0) {
                            supplements.get(tmpPosition).setCholine(supplements.get(i2).getCholine());
                        }
                        // Fields with no graph here, such as coenzyme Q10, K and Na, are merged
                        // too, so the saved row is complete.
                        if (supplements.get(i2).getCoenzymeQ10() != 0) {
                            supplements.get(tmpPosition).setCoenzymeQ10(supplements.get(i2).getCoenzymeQ10());
                        }
                        if (supplements.get(i2).getVitaminK() != 0) {
                            supplements.get(tmpPosition).setVitaminK(supplements.get(i2).getVitaminK());
                        }
                        if (supplements.get(i2).getK() != 0) {
                            supplements.get(tmpPosition).setK(supplements.get(i2).getK());
                        }
                        if (supplements.get(i2).getNa() != 0) {
                            supplements.get(tmpPosition).setNa(supplements.get(i2).getNa());
                        }
                        if (supplements.get(i2).getProtein() != 0) {
                            supplements.get(tmpPosition).setProtein(supplements.get(i2).getProtein());
                        }
                        if (supplements.get(i2).getDietaryFiber() != 0) {
                            supplements.get(tmpPosition).setDietaryFiber(supplements.get(i2).getDietaryFiber());
                        }
                        if (supplements.get(i2).getCranberryExtract() != 0) {
                            supplements.get(tmpPosition).setCranberryExtract(supplements.get(i2).getCranberryExtract());
                        }
                        if (supplements.get(i2).getLutein() != 0) {
                            supplements.get(tmpPosition).setLutein(supplements.get(i2).getLutein());
                        }
                        if (supplements.get(i2).getCollagen() != 0) {
                            supplements.get(tmpPosition).setCollagen(supplements.get(i2).getCollagen());
                        }
                        if (supplements.get(i2).getGlucosamine() != 0) {
                            supplements.get(tmpPosition).setGlucosamine(supplements.get(i2).getGlucosamine());
                        }
                        if (supplements.get(i2).getMelatonin() != 0) {
                            supplements.get(tmpPosition).setMelatonin(supplements.get(i2).getMelatonin());
                        }
                        if (supplements.get(i2).getGrapeSeedExtract() != 0) {
                            supplements.get(tmpPosition).setGrapeSeedExtract(supplements.get(i2).getGrapeSeedExtract());
                        }
                        if (supplements.get(i2).getGinkgoBilobaExtract() != 0) {
                            supplements.get(tmpPosition).setGinkgoBilobaExtract(supplements.get(i2).getGinkgoBilobaExtract());
                        }
                        if (supplements.get(i2).getAllicin() != 0) {
                            supplements.get(tmpPosition).setAllicin(supplements.get(i2).getAllicin());
                        }
                        if (supplements.get(i2).getBlueberryExtract() != 0) {
                            supplements.get(tmpPosition).setBlueberryExtract(supplements.get(i2).getBlueberryExtract());
                        }
                        if (supplements.get(i2).getLycopene() != 0) {
                            supplements.get(tmpPosition).setLycopene(supplements.get(i2).getLycopene());
                        }
                    } else {
                        // A new day: this record starts the next run and becomes the merge target.
                        tmpPosition = i2;
                    }
                }
                // Removal waits until the loop ends, because removing inside it would shift the
                // indexes being walked.
                supplements.removeAll(shouldRemovedSupplements);
            }
            // Saving runs on its own thread so database writes stay off the UI thread.
            // bindSupplements below does not wait for it.
            new Thread(new NutritionChildHistoryFragment$1$1(this, supplements)).start();
        }
        // The graphs show the merged list; bindSupplements also drops any record whose date is
        // null.
        fragment.bindSupplements(supplements);
    }

    /**
     * A network failure only shows a toast; graphs and range stay as they were.
     */
    @Override
    public void onFailure(Throwable error, String content) {
        MyToast.toast(fragment.getActivity(), "查询失败,请检查网络", Toast.LENGTH_SHORT);
    }
}
