package com.brarenia.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.stmt.DeleteBuilder;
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

/**
 * Shows the user's nutrient intake history as one bar graph per nutrient. It is filled first from
 * the local Supplement table, then from the server for the chosen date range.
 */
@FLayout(layout = R.layout.child_nutrition_history)
public class NutritionChildHistoryFragment extends FakeActionBarFragment {
    TextView dateText;

    /**
     * startTime and endTime are epoch milliseconds bounding the server query. onActivityCreated
     * sets both before the first load.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * A startYear of 0 means no range has been picked in the date dialog yet. beginCheck uses this
     * to seed the dialog with today.
     */
    int startYear = 0;
    int startMonth;
    int startDay;

    int endYear;
    int endMonth;
    int endDay;


    /**
     * Picked dates are parsed to local midnight. Unpadded months and days still parse, because
     * numeric fields accept fewer digits when parsing.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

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

    private AppConfig appConfig = null;

    /**
     * Fills every graph from one list of records, one bar per record in list order, then refreshes
     * the period label. Records with a null date are removed from the passed list itself, so the
     * caller's list shrinks too.
     */
    void bindSupplements(List<Supplement> supplements) {
        // Undated records are dropped before bars are built, since every bar carries a date.
        // Removing through the iterator avoids a ConcurrentModificationException.
        Iterator<Supplement> iterator = supplements.iterator();
        while (iterator.hasNext()) {
            Supplement supplement = iterator.next();
            if (supplement.getDate() == null) {
                iterator.remove();
            }
        }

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
        // Each graph gets exactly one bar per record, so all graphs share the same length and
        // dates. This keeps them aligned when they are paged together.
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


        // The label reads from the bars just set, so it must be refreshed after setBars.
        updateDateText();
    }

    /**
     * The label comes from vitaminAGraph alone, which stands for all graphs only because they are
     * always paged together. A year of 0 gives an empty label; otherwise the text is year, 年,
     * month, 月.
     */
    private void updateDateText() {
        int year = vitaminAGraph.getYear();
        String text = "";
        int month = vitaminAGraph.getMonth();

        if (year == 0) {
            text = "";
        } else {
            text = year + "年" + month + "月";
        }

        dateText.setText(text);
    }

    /**
     * Queries from startTime up to one day past endTime: 1000 × 3600 × 24 = 86,400,000 ms, done in
     * long arithmetic. NutritionChildHistoryFragment$1 handles the reply.
     */
    final void loadData() {
        // The end of the range is extended by one day so the whole end day is included.
        NetEngine.getNutritionUpChild(appConfig.getUid(), startTime, endTime + Long.parseLong("1000") * 3600 * 24, new NutritionChildHistoryFragment$1(this));
    }

    /**
     * Pages every graph back one period, then relabels. A graph left out of this list would show a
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
     * Pages every graph forward one period, then relabels. Keep this list identical to the one in
     * showPreviousPeriod.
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
     * Opens the range picker. A blank user name counts as not logged in, and the login prompt is
     * offered instead.
     */
    public void beginCheck(View view) {
        if ("".equals(appConfig.getUsername())) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("您还没有登录,是否登录?")
                    .setPositiveButton("登录", new NutritionChildHistoryFragment$3(this))
                    .setNegativeButton("取消", new NutritionChildHistoryFragment$2(this))
                    .show();
        } else {
            // On first use both ends are seeded with today, not with the 100-day default range.
            // Calendar.MONTH is zero-based, hence the +1.
            if (startYear == 0) {
                endYear = startYear = Calendar.getInstance().get(Calendar.YEAR);
                endMonth = startMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                endDay = startDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            }
            // The dialog and its listener take the end date before the start date.
            new DoubleDateDialog(getActivity(), endYear, endMonth, endDay, startYear, startMonth, startDay, new NutritionChildHistoryFragment$4(this)).show();
        }
    }

    /**
     * Shows cached rows at once, then asks the server for the default range.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Default range: the last 100 days.
        endTime = System.currentTimeMillis();
        // 100 × 86,400,000 = 8,640,000,000 ms. This exceeds the int range, so the long from
        // parseLong is what keeps the product from overflowing.
        startTime = endTime - 100 * Long.parseLong("86400000");
        try {
            DeleteBuilder deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getSupplementDao().deleteBuilder();
            deleteBuilder.where().isNull("date");
            deleteBuilder.delete();
            // Newest first, since ascending is false.
            List<Supplement> supplements = ((MainActivity1) getActivity()).getDbHelper().getSupplementDao().queryBuilder().orderBy("date", false).query();
            bindSupplements(supplements);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        loadData();
    }
}
