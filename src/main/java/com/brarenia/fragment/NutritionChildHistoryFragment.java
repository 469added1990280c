/*
 * Shows a child's daily nutrient intake as a set of bar graphs, one per nutrient, that are paged
 * in step by period. On creation it drops stored records without a date, shows the remaining local
 * records, then asks the server for the last 100 days; the reply is parsed, sorted, merged so that
 * each calendar day has one record, saved on a background thread and shown. A login check and a
 * two-date dialog let the user pick another range, which is stored in the year/month/day and
 * startTime/endTime fields and triggers a new request. The arrow buttons move every graph
 * together, and the label reads its year and month from the vitamin A graph.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Supplement;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.Bar;
import com.brarenia.view.BarGraph;
import com.brarenia.view.DoubleDateDialog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import android.widget.Toast;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.MyToast;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.DialogInterface;
import android.content.Intent;
import com.brarenia.activity.LoginActivity;
import com.brarenia.view.DoubleDateDialog.OnDatesSetListener;
import java.text.ParseException;
import java.util.Date;

/**
 * The view fields carry no access modifier so the generated ViewInjector in the same package can
 * assign and clear them directly.
 */
@FLayout(layout = R.layout.child_nutrition_history)
public class NutritionChildHistoryFragment extends FakeActionBarFragment {
    /**
     * Holds the period label that updateDateText writes; it is assigned by the ViewInjector, so it
     * is null until injection.
     */
    TextView dateText;

    /**
     * Epoch milliseconds bounding the server query; onActivityCreated sets a 100-day default and
     * DateRangeSetListener replaces both values.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * 0 means no range has been picked yet; beginCheck then seeds both start and end with today's
     * date before opening the dialog.
     */
    int startYear = 0;
    /**
     * Months here are 1-based, as shown to the user, not Calendar's 0-based MONTH.
     */
    int startMonth;
    int startDay;

    /**
     * The end of the last picked range, kept so the dialog reopens on it; unset until beginCheck
     * or DateRangeSetListener assigns it.
     */
    int endYear;
    int endMonth;
    int endDay;


    /**
     * Parses the picked dates into local-time midnight; it is only used from DateRangeSetListener.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Every graph is fed, paged and read in lockstep, so any graph added here must also be added
     * to bindSupplements, showPreviousPeriod, showNextPeriod and both injector methods.
     */
    BarGraph vitaminAGraph;

    BarGraph vitaminDGraph;

    BarGraph vitaminEGraph;

    BarGraph vitaminCGraph;

    BarGraph thiaminGraph;

    BarGraph riboflavinGraph;

    BarGraph niacinGraph;

    BarGraph pantoAcidGraph;

    BarGraph vitaminB12Graph;

    BarGraph vitaminB6Graph;

    BarGraph folateGraph;

    BarGraph biotinGraph;

    BarGraph inositolGraph;

    BarGraph cholineGraph;

    BarGraph vitaminKGraph;

    BarGraph caGraph;

    BarGraph feGraph;

    BarGraph mgGraph;

    BarGraph znGraph;

    BarGraph iGraph;

    BarGraph crGraph;

    BarGraph mnGraph;

    BarGraph seGraph;

    BarGraph omega36FattyAcidGraph;

    BarGraph proteinGraph;

    BarGraph dietaryFiberGraph;

    /**
     * Supplies the user id sent with each query and the username checked by beginCheck.
     */
    private AppConfig appConfig = App.getAppConfig();

    /**
     * Splits each record into one bar per nutrient and hands each list to its graph. It removes
     * null-date records from the list it is given, in place, so the caller's list is changed too;
     * an empty list gives every graph an empty bar list.
     */
    void bindSupplements(List<Supplement> supplements) {
        Iterator<Supplement> iterator = supplements.iterator();
        while (iterator.hasNext()) {
            Supplement supplement = iterator.next();
            if (supplement.getDate() == null) {
                iterator.remove();
            }
        }

        // One list per graph, filled in parallel so index n in every list comes from the same
        // record.
        List<Bar> vitaminABars = new ArrayList<Bar>();
        List<Bar> vitaminDBars = new ArrayList<Bar>();
        List<Bar> vitaminEBars = new ArrayList<Bar>();
        List<Bar> vitaminCBars = new ArrayList<Bar>();
        List<Bar> thiaminBars = new ArrayList<Bar>();
        List<Bar> riboflavinBars = new ArrayList<Bar>();
        List<Bar> niacinBars = new ArrayList<Bar>();
        List<Bar> pantoAcidBars = new ArrayList<Bar>();
        List<Bar> vitaminB12Bars = new ArrayList<Bar>();
        List<Bar> vitaminB6Bars = new ArrayList<Bar>();
        List<Bar> folateBars = new ArrayList<Bar>();
        List<Bar> biotinBars = new ArrayList<Bar>();
        List<Bar> caBars = new ArrayList<Bar>();
        List<Bar> feBars = new ArrayList<Bar>();
        List<Bar> mgBars = new ArrayList<Bar>();
        List<Bar> znBars = new ArrayList<Bar>();
        List<Bar> crBars = new ArrayList<Bar>();
        List<Bar> iBars = new ArrayList<Bar>();
        List<Bar> mnBars = new ArrayList<Bar>();
        List<Bar> seBars = new ArrayList<Bar>();
        List<Bar> omega36Bars = new ArrayList<Bar>();
        List<Bar> inositolBars = new ArrayList<Bar>();
        List<Bar> cholineBars = new ArrayList<Bar>();
        List<Bar> vitaminKBars = new ArrayList<Bar>();
        List<Bar> proteinBars = new ArrayList<Bar>();
        List<Bar> dietaryFiberBars = new ArrayList<Bar>();
        // Each record adds exactly one bar to every list with the same date, so all graphs see the
        // same dates in the same order as the input list.
        for (Supplement supplement : supplements) {
            Bar vitaminABar = new Bar();
            vitaminABar.setValue(supplement.getVitaminA());
            vitaminABar.setDate(supplement.getDate());
            vitaminABars.add(vitaminABar);

            Bar vitaminDBar = new Bar();
            vitaminDBar.setValue(supplement.getVitaminD());
            vitaminDBar.setDate(supplement.getDate());
            vitaminDBars.add(vitaminDBar);

            Bar vitaminEBar = new Bar();
            vitaminEBar.setValue(supplement.getVitaminE());
            vitaminEBar.setDate(supplement.getDate());
            vitaminEBars.add(vitaminEBar);

            Bar vitaminCBar = new Bar();
            vitaminCBar.setValue(supplement.getVitaminC());
            vitaminCBar.setDate(supplement.getDate());
            vitaminCBars.add(vitaminCBar);

            Bar thiaminBar = new Bar();
            thiaminBar.setValue(supplement.getThiamin());
            thiaminBar.setDate(supplement.getDate());
            thiaminBars.add(thiaminBar);

            Bar riboflavinBar = new Bar();
            riboflavinBar.setValue(supplement.getRiboflavin());
            riboflavinBar.setDate(supplement.getDate());
            riboflavinBars.add(riboflavinBar);

            Bar niacinBar = new Bar();
            niacinBar.setValue(supplement.getNiacin());
            niacinBar.setDate(supplement.getDate());
            niacinBars.add(niacinBar);

            Bar pantoAcidBar = new Bar();
            pantoAcidBar.setValue(supplement.getPantoAcid());
            pantoAcidBar.setDate(supplement.getDate());
            pantoAcidBars.add(pantoAcidBar);

            Bar vitaminB12Bar = new Bar();
            vitaminB12Bar.setValue(supplement.getVitaminB12());
            vitaminB12Bar.setDate(supplement.getDate());
            vitaminB12Bars.add(vitaminB12Bar);

            Bar vitaminB6Bar = new Bar();
            vitaminB6Bar.setValue(supplement.getVitaminB6());
            vitaminB6Bar.setDate(supplement.getDate());
            vitaminB6Bars.add(vitaminB6Bar);

            Bar folateBar = new Bar();
            folateBar.setValue(supplement.getFolate());
            folateBar.setDate(supplement.getDate());
            folateBars.add(folateBar);

            Bar biotinBar = new Bar();
            biotinBar.setValue(supplement.getBiotin());
            biotinBar.setDate(supplement.getDate());
            biotinBars.add(biotinBar);

            Bar caBar = new Bar();
            caBar.setValue(supplement.getCa());
            caBar.setDate(supplement.getDate());
            caBars.add(caBar);

            Bar feBar = new Bar();
            feBar.setValue(supplement.getFe());
            feBar.setDate(supplement.getDate());
            feBars.add(feBar);

            Bar mgBar = new Bar();
            mgBar.setValue(supplement.getMg());
            mgBar.setDate(supplement.getDate());
            mgBars.add(mgBar);

            Bar znBar = new Bar();
            znBar.setValue(supplement.getZn());
            znBar.setDate(supplement.getDate());
            znBars.add(znBar);

            Bar iBar = new Bar();
            iBar.setValue(supplement.getI());
            iBar.setDate(supplement.getDate());
            iBars.add(iBar);

            Bar crBar = new Bar();
            crBar.setValue(supplement.getCr());
            crBar.setDate(supplement.getDate());
            crBars.add(crBar);

            Bar mnBar = new Bar();
            mnBar.setValue(supplement.getMn());
            mnBar.setDate(supplement.getDate());
            mnBars.add(mnBar);

            Bar seBar = new Bar();
            seBar.setValue(supplement.getSe());
            seBar.setDate(supplement.getDate());
            seBars.add(seBar);

            Bar omega36Bar = new Bar();
            omega36Bar.setValue(supplement.getOmega36FattyAcid());
            omega36Bar.setDate(supplement.getDate());
            omega36Bars.add(omega36Bar);

            Bar inositolBar = new Bar();
            inositolBar.setValue(supplement.getInositol());
            inositolBar.setDate(supplement.getDate());
            inositolBars.add(inositolBar);

            Bar cholineBar = new Bar();
            cholineBar.setValue(supplement.getCholine());
            cholineBar.setDate(supplement.getDate());
            cholineBars.add(cholineBar);

            Bar vitaminKBar = new Bar();
            vitaminKBar.setValue(supplement.getVitaminK());
            vitaminKBar.setDate(supplement.getDate());
            vitaminKBars.add(vitaminKBar);

            Bar proteinBar = new Bar();
            proteinBar.setValue(supplement.getProtein());
            proteinBar.setDate(supplement.getDate());
            proteinBars.add(proteinBar);

            Bar dietaryFiberBar = new Bar();
            dietaryFiberBar.setValue(supplement.getDietaryFiber());
            dietaryFiberBar.setDate(supplement.getDate());
            dietaryFiberBars.add(dietaryFiberBar);
        }

        // The graphs are refreshed before the label, because updateDateText reads its year and
        // month from vitaminAGraph.
        vitaminAGraph.setBars(vitaminABars);
        vitaminDGraph.setBars(vitaminDBars);
        vitaminEGraph.setBars(vitaminEBars);
        vitaminCGraph.setBars(vitaminCBars);
        thiaminGraph.setBars(thiaminBars);
        riboflavinGraph.setBars(riboflavinBars);
        niacinGraph.setBars(niacinBars);
        pantoAcidGraph.setBars(pantoAcidBars);
        vitaminB12Graph.setBars(vitaminB12Bars);
        vitaminB6Graph.setBars(vitaminB6Bars);
        folateGraph.setBars(folateBars);
        biotinGraph.setBars(biotinBars);
        caGraph.setBars(caBars);
        feGraph.setBars(feBars);
        mgGraph.setBars(mgBars);
        znGraph.setBars(znBars);
        iGraph.setBars(iBars);
        crGraph.setBars(crBars);
        mnGraph.setBars(mnBars);
        seGraph.setBars(seBars);
        omega36FattyAcidGraph.setBars(omega36Bars);
        inositolGraph.setBars(inositolBars);
        cholineGraph.setBars(cholineBars);
        vitaminKGraph.setBars(vitaminKBars);
        proteinGraph.setBars(proteinBars);
        dietaryFiberGraph.setBars(dietaryFiberBars);


        // Keeps the label in sync with the data just bound.
        updateDateText();
    }

    /**
     * Uses vitaminAGraph as the reference for all graphs, which holds only while every graph is
     * paged together.
     */
    private void updateDateText() {
        int year = vitaminAGraph.getYear();
        String text = "";
        int month = vitaminAGraph.getMonth();

        // A year of 0 from the graph clears the label instead of showing a zero year.
        if (year == 0) {
            text = "";
        } else {
            // Gives the year, then 年, then the unpadded month, then 月.
            text = year + "年" + month + "月";
        }

        dateText.setText(text);
    }

    /**
     * Queries from startTime up to one day past endTime: 1000 × 3600 × 24 = 86,400,000 ms, done in
     * long arithmetic. ChildNutritionResponseHandler handles the reply.
     */
    final void loadData() {
        // The end of the range is extended by one day so the whole end day is included.
        NetEngine.getNutritionUpChild(appConfig.getUid(), startTime, endTime + Long.parseLong("1000") * 3600 * 24, new ChildNutritionResponseHandler(this));
    }

    /**
     * Steps every graph back one period, then relabels; skipping a graph would leave it on a
     * different period from the label.
     */
    final void showPreviousPeriod() {
        vitaminAGraph.showPrevious();
        vitaminDGraph.showPrevious();
        vitaminEGraph.showPrevious();
        vitaminCGraph.showPrevious();
        thiaminGraph.showPrevious();
        riboflavinGraph.showPrevious();
        niacinGraph.showPrevious();
        pantoAcidGraph.showPrevious();
        vitaminB12Graph.showPrevious();
        vitaminB6Graph.showPrevious();
        folateGraph.showPrevious();
        biotinGraph.showPrevious();
        caGraph.showPrevious();
        feGraph.showPrevious();
        mgGraph.showPrevious();
        znGraph.showPrevious();
        iGraph.showPrevious();
        crGraph.showPrevious();
        mnGraph.showPrevious();
        seGraph.showPrevious();
        omega36FattyAcidGraph.showPrevious();
        inositolGraph.showPrevious();
        cholineGraph.showPrevious();
        vitaminKGraph.showPrevious();
        proteinGraph.showPrevious();
        dietaryFiberGraph.showPrevious();
        updateDateText();
    }


    /**
     * Forward counterpart of showPreviousPeriod, with the same lockstep rule.
     */
    final void showNextPeriod() {
        vitaminAGraph.showNext();
        vitaminDGraph.showNext();
        vitaminEGraph.showNext();
        vitaminCGraph.showNext();
        thiaminGraph.showNext();
        riboflavinGraph.showNext();
        niacinGraph.showNext();
        pantoAcidGraph.showNext();
        vitaminB12Graph.showNext();
        vitaminB6Graph.showNext();
        folateGraph.showNext();
        biotinGraph.showNext();
        caGraph.showNext();
        feGraph.showNext();
        mgGraph.showNext();
        znGraph.showNext();
        iGraph.showNext();
        crGraph.showNext();
        mnGraph.showNext();
        seGraph.showNext();
        omega36FattyAcidGraph.showNext();
        inositolGraph.showNext();
        cholineGraph.showNext();
        vitaminKGraph.showNext();
        proteinGraph.showNext();
        dietaryFiberGraph.showNext();
        updateDateText();
    }

    /**
     * An empty username shows a login prompt instead of the range dialog; otherwise the dialog
     * opens on the last picked range.
     */
    public void beginCheck(View view) {
        if ("".equals(appConfig.getUsername())) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("您还没有登录,是否登录?")
                    .setPositiveButton("登录", new LoginConfirmClickListener(this))
                    .setNegativeButton("取消", new LoginCancelClickListener(this))
                    .show();
        } else {
            // On first use the start and end fields are seeded with today's date, so the dialog
            // opens on a single-day range.
            if (startYear == 0) {
                endYear = startYear = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months used
                // everywhere else in this class.
                endMonth = startMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                endDay = startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            }
            // The dialog takes the end date before the start date, and DateRangeSetListener
            // receives them in that same order.
            new DoubleDateDialog(getActivity(), endYear, endMonth, endDay, startYear, startMonth, startDay, new DateRangeSetListener(this)).show();
        }
    }

    /**
     * Local records are shown first and then replaced when the server reply arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Default range: the last 100 days.
        endTime = System.currentTimeMillis();
        // Long.parseLong makes the product long: 100 × 86,400,000 = 8,640,000,000 ms, which would
        // overflow an int.
        startTime = endTime - 100 * Long.parseLong("86400000");
        try {
            // Deletes stored rows whose date is null so they are neither shown nor kept;
            // bindSupplements would drop them from the list anyway.
            DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getSupplementDao().deleteBuilder();
            deleteBuilder.where().isNull("date");
            deleteBuilder.delete();
            // The false flag of ORMLite's orderBy sorts by date descending, newest record first.
            List<Supplement> supplements = ((MainActivity1) getActivity()).getDbHelper().getSupplementDao().queryBuilder().orderBy("date", false).query();
            bindSupplements(supplements);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Always runs, even after a database failure, so the server data can still fill the
        // graphs.
        loadData();
    }

    /**
     * Handles the server reply for loadData. Empty arrays and failures only show a toast; a
     * non-empty reply replaces the graph data and is written to the database.
     */
    static class ChildNutritionResponseHandler extends JsonHttpResponseHandler {
        final NutritionChildHistoryFragment fragment;

        ChildNutritionResponseHandler(NutritionChildHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        /**
         * Parses each element into a Supplement, sorts them, merges same-day records, starts the
         * save thread and binds the merged list to the graphs.
         */
        @Override
        public void onSuccess(JSONArray response) {
            // An empty reply leaves the graphs showing the earlier data and starts no save.
            if (response.length() == 0) {
                MyToast.toast(fragment.getActivity(), "查询结束,没有数据", Toast.LENGTH_SHORT);
                return;
            }
            MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.query_success), Toast.LENGTH_SHORT);
            // Elements that throw JSONException are skipped, so the list can be shorter than the
            // reply.
            List<Supplement> supplements = new ArrayList();
            if (response.length() > 0) {
                for (int i = 0; i < response.length(); i++) {
                    try {
                        supplements.add(new Supplement(response.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sorts by Supplement's own ordering; the merge below only joins records of one
                // day if they sit next to each other after this sort.
                Collections.sort(supplements);
                List<Supplement> shouldRemovedSupplements = new ArrayList();
                // Index of the first record of the day currently being merged into.
                int tmpPosition = 0;
                if (supplements.size() != 0) {
                    // Merge records of the same day into the first record of that day.
                    for (int i2 = 1; i2 < supplements.size(); i2++) {
                        // Records are compared by YEAR and DAY_OF_YEAR in the default time zone,
                        // not by raw timestamps.
                        Calendar tmpCalendar = Calendar.getInstance();
                        Calendar compareCalendar = Calendar.getInstance();
                        tmpCalendar.setTime(supplements.get(tmpPosition).getDate());
                        compareCalendar.setTime(supplements.get(i2).getDate());
                        // YEAR and DAY_OF_YEAR must both match.
                        if (tmpCalendar.get(Calendar.YEAR) == compareCalendar.get(Calendar.YEAR) && tmpCalendar.get(Calendar.DAY_OF_YEAR) == compareCalendar.get(Calendar.DAY_OF_YEAR)) {
                            // Example: R0 (day 1, vitamin A 5), R1 (day 1, vitamin A 0, vitamin D
                            // 3), R2 (day 2). R1 is marked for removal and R0 becomes A 5, D 3,
                            // since the 0 in R1 does not overwrite; R2 starts a new day, so the
                            // result is [R0, R2].
                            shouldRemovedSupplements.add(supplements.get(i2));
                            // Only non-zero values are copied, so a later record of the same day
                            // overwrites earlier values but a 0 never clears one.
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
                            // Some merged fields, such as coenzyme Q10, K and Na, have no graph in
                            // this fragment; they are still merged so the saved record is
                            // complete.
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
                            // A different day makes this record the new merge target.
                            tmpPosition = i2;
                        }
                    }
                    // Drops the merged-away records only after the loop, so indexes stay valid
                    // during it.
                    supplements.removeAll(shouldRemovedSupplements);
                }
                // Saves on a separate thread while the UI thread goes straight on to binding.
                new Thread(new SaveSupplementsTask(this, supplements)).start();
            }
            // Binds the merged list, which bindSupplements then filters in place.
            fragment.bindSupplements(supplements);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            MyToast.toast(fragment.getActivity(), "查询失败,请检查网络", Toast.LENGTH_SHORT);
        }

        /**
         * Writes each merged record with the DAO's createOrUpdate off the UI thread.
         */
        static class SaveSupplementsTask implements Runnable {
            private ChildNutritionResponseHandler handler;
            private List supplements;

            SaveSupplementsTask(ChildNutritionResponseHandler handler, List list) {
                this.handler = handler;
                // Copies the list so bindSupplements, which removes elements from the original on
                // the UI thread, cannot change what this thread iterates.
                this.supplements = new ArrayList(list);
            }

            @Override
            public void run() {
                // If the fragment is detached by the time the thread runs, getActivity is null and
                // nothing is saved.
                MainActivity1 activity = (MainActivity1) this.handler.fragment.getActivity();
                if (activity == null) {
                    return;
                }
                for (Supplement supplement : (List<Supplement>) this.supplements) {
                    activity.getDbHelper().getSupplementDao().createOrUpdate(supplement);
                }
            }
        }
    }

    /**
     * Cancel does nothing; the prompt is simply closed.
     */
    static class LoginCancelClickListener implements DialogInterface.OnClickListener {

        LoginCancelClickListener(NutritionChildHistoryFragment fragment) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Confirm opens LoginActivity; the range dialog is not reopened afterwards.
     */
    static class LoginConfirmClickListener implements DialogInterface.OnClickListener {
        private NutritionChildHistoryFragment fragment;

        LoginConfirmClickListener(NutritionChildHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            this.fragment.startActivity(intent);
        }
    }

    /**
     * Receives the range picked in the DoubleDateDialog and starts a new query for it.
     */
    static class DateRangeSetListener implements OnDatesSetListener {
        private NutritionChildHistoryFragment fragment;

        DateRangeSetListener(NutritionChildHistoryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDatesSet(int endYear, int endMonth, int endDay, int startYear, int startMonth, int startDay) {
            Date startDate;
            Date endDate;
            // The picked values are stored before parsing, so the dialog reopens on them even if
            // parsing fails.
            this.fragment.startYear = startYear;
            this.fragment.startMonth = startMonth;
            this.fragment.startDay = startDay;
            this.fragment.endYear = endYear;
            this.fragment.endMonth = endMonth;
            this.fragment.endDay = endDay;
            try {
                // Each date parses to local midnight; loadData then adds one day to endTime so the
                // whole end day is covered.
                startDate = this.fragment.dateFormat.parse(this.fragment.startYear + "-" + this.fragment.startMonth + "-" + this.fragment.startDay);
                endDate = this.fragment.dateFormat.parse(this.fragment.endYear + "-" + this.fragment.endMonth + "-" + this.fragment.endDay);
                this.fragment.startTime = startDate.getTime();
                this.fragment.endTime = endDate.getTime();
                // Replaces the graph data only when the reply arrives and is non-empty.
                this.fragment.loadData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
