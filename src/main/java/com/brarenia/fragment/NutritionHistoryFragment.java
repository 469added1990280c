/*
 * Shows per-day Supplement records as one bar graph per nutrient and lets the user page through
 * them and pick a date range. On creation it deletes cached rows without a date, draws the
 * remaining cached rows and requests the last 100 days from the server. The reply is parsed,
 * same-day entries are merged, and the result is saved to the local database on a background
 * thread and drawn. bindSupplements is the single path that feeds every graph. showPrevious and
 * showNext move all graphs together, and updateDateText reads the label from the first graph.
 * startMillis and endMillis hold the request range that onActivityCreated, DateRangeSetListener
 * and loadHistory share.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Supplement;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.Bar;
import com.brarenia.view.BarGraph;
import com.brarenia.view.DoubleDateDialog;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import android.widget.Toast;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.util.MyToast;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.DialogInterface;
import android.content.Intent;
import com.brarenia.activity.LoginActivity;
import java.text.ParseException;
import java.util.Date;

/**
 * FLayout and FTitle give the base fake-action-bar fragment the layout and title to use; the view
 * fields below are package-private so the injector in the same package can assign them.
 */
@FLayout(layout = R.layout.nutrition_history)
@FTitle(titleRes = R.string.nutrition_history)
public class NutritionHistoryFragment extends FakeActionBarFragment {
    /**
     * Month label above the graphs, written only by updateDateText.
     */
    TextView dateText;
    ImageView backButton;

    /**
     * One graph per nutrient. Each is filled by bindSupplements from the matching Supplement
     * getter and paged by showPrevious and showNext, so a graph added here needs entries in all of
     * those places and in the injector.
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
    BarGraph caGraph;
    BarGraph feGraph;
    BarGraph mgGraph;
    BarGraph znGraph;
    BarGraph crGraph;
    BarGraph mnGraph;
    BarGraph seGraph;
    BarGraph omega36FattyAcidGraph;
    BarGraph inositolGraph;
    BarGraph cholineGraph;

    BarGraph coenzymeQ10Graph;
    BarGraph vitaminKGraph;
    BarGraph kGraph;
    BarGraph naGraph;
    BarGraph proteinGraph;
    BarGraph dietaryFiberGraph;
    BarGraph cranberryExtractGraph;
    BarGraph luteinGraph;
    BarGraph collagenGraph;
    BarGraph glucosamineGraph;
    BarGraph melatoninGraph;
    BarGraph grapeSeedExtractGraph;
    BarGraph ginkgoBilobaExtractGraph;
    BarGraph allicinGraph;
    BarGraph blueberryExtractGraph;
    BarGraph lycopeneGraph;

    /**
     * Start of the range as calendar numbers with a 1-based month, the form DoubleDateDialog
     * receives and DateRangeSetListener stores; these and the end fields only preset the dialog,
     * while startMillis and endMillis are what the request uses.
     */
    int startYear;
    int startMonth;
    int startDay;

    /**
     * Set together with endYear, either to today by beginCheck or to the dialog's choice by
     * DateRangeSetListener.
     */
    int endMonth;
    int endDay;
    /**
     * 开始日期
     */
    long startMillis = 0;
    /**
     * 结束日期
     */
    long endMillis = 0;
    /**
     * 选择的终结年份
     */
    int endYear = 0;

    /**
     * Parses the strings DateRangeSetListener builds as year-month-day. The result is midnight in
     * the device's default time zone, and single-digit months or days still parse because, when
     * parsing, the field width is not enforced between dash separators.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static int pendingCount = 0;
    /**
     * Filled in onAttach; loadHistory reads the user id from it and beginCheck the user name, so
     * both need the fragment to have been attached first.
     */
    private AppConfig appConfig = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken at attach time, which comes before onActivityCreated, so the request started there
        // already has the user id.
        appConfig = App.getAppConfig();
    }

    /**
     * Bound to the back view by the injector; leaving is delegated to the base class's goBack.
     */
    void finishSelf() {
        goBack();
    }

    /**
     * Rebuilds every graph from a list of entries. Entries without a date are removed from the
     * caller's list itself, then each remaining entry adds one bar per nutrient, carrying its
     * value and date, in list order. An empty list gives every graph an empty bar list. Ends by
     * refreshing the month label so it matches the newly set bars.
     */
    void bindSupplements(List<Supplement> supplements) {
        // Removal goes through the iterator because deleting from the list inside a for-each loop
        // would throw ConcurrentModificationException; the passed list must therefore be
        // modifiable.
        Iterator<Supplement> iterator = supplements.iterator();
        while (iterator.hasNext()) {
            Supplement s = iterator.next();
            if (s.getDate() == null) {
                iterator.remove();
            }
        }
        // 38 parallel lists, one per graph field. Position i in each list holds the bar of the
        // i-th kept entry, so every graph gets the same number of bars with the same dates.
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
        List<Bar> mnBars = new ArrayList<Bar>();
        List<Bar> seBars = new ArrayList<Bar>();
        List<Bar> omega36FattyAcidBars = new ArrayList<Bar>();
        List<Bar> inositolBars = new ArrayList<Bar>();
        List<Bar> cholineBars = new ArrayList<Bar>();
        List<Bar> coenzymeQ10Bars = new ArrayList<Bar>();
        List<Bar> vitaminKBars = new ArrayList<Bar>();
        List<Bar> kBars = new ArrayList<Bar>();
        List<Bar> naBars = new ArrayList<Bar>();
        List<Bar> proteinBars = new ArrayList<Bar>();
        List<Bar> dietaryFiberBars = new ArrayList<Bar>();
        List<Bar> cranberryExtractBars = new ArrayList<Bar>();
        List<Bar> luteinBars = new ArrayList<Bar>();
        List<Bar> collagenBars = new ArrayList<Bar>();
        List<Bar> glucosamineBars = new ArrayList<Bar>();
        List<Bar> melatoninBars = new ArrayList<Bar>();
        List<Bar> grapeSeedExtractBars = new ArrayList<Bar>();
        List<Bar> ginkgoBilobaExtractBars = new ArrayList<Bar>();
        List<Bar> allicinBars = new ArrayList<Bar>();
        List<Bar> blueberryExtractBars = new ArrayList<Bar>();
        List<Bar> lycopeneBars = new ArrayList<Bar>();

        // Example: two kept entries with vitamin A values 3 and 0 give vitaminABars two bars
        // valued 3 and 0, in that order; a zero value still produces a bar, so the dates stay
        // aligned across graphs.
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

            Bar omega36FattyAcidBar = new Bar();
            omega36FattyAcidBar.setValue(supplement.getOmega36FattyAcid());
            omega36FattyAcidBar.setDate(supplement.getDate());
            omega36FattyAcidBars.add(omega36FattyAcidBar);

            Bar inositolBar = new Bar();
            inositolBar.setValue(supplement.getInositol());
            inositolBar.setDate(supplement.getDate());
            inositolBars.add(inositolBar);

            Bar cholineBar = new Bar();
            cholineBar.setValue(supplement.getCholine());
            cholineBar.setDate(supplement.getDate());
            cholineBars.add(cholineBar);

            Bar coenzymeQ10Bar = new Bar();
            coenzymeQ10Bar.setValue(supplement.getCoenzymeQ10());
            coenzymeQ10Bar.setDate(supplement.getDate());
            coenzymeQ10Bars.add(coenzymeQ10Bar);

            Bar vitaminKBar = new Bar();
            vitaminKBar.setValue(supplement.getVitaminK());
            vitaminKBar.setDate(supplement.getDate());
            vitaminKBars.add(vitaminKBar);

            Bar kBar = new Bar();
            kBar.setValue(supplement.getK());
            kBar.setDate(supplement.getDate());
            kBars.add(kBar);

            Bar naBar = new Bar();
            naBar.setValue(supplement.getNa());
            naBar.setDate(supplement.getDate());
            naBars.add(naBar);

            Bar proteinBar = new Bar();
            proteinBar.setValue(supplement.getProtein());
            proteinBar.setDate(supplement.getDate());
            proteinBars.add(proteinBar);

            Bar dietaryFiberBar = new Bar();
            dietaryFiberBar.setValue(supplement.getDietaryFiber());
            dietaryFiberBar.setDate(supplement.getDate());
            dietaryFiberBars.add(dietaryFiberBar);

            Bar cranberryExtractBar = new Bar();
            cranberryExtractBar.setValue(supplement.getCranberryExtract());
            cranberryExtractBar.setDate(supplement.getDate());
            cranberryExtractBars.add(cranberryExtractBar);

            Bar luteinBar = new Bar();
            luteinBar.setValue(supplement.getLutein());
            luteinBar.setDate(supplement.getDate());
            luteinBars.add(luteinBar);

            Bar collagenBar = new Bar();
            collagenBar.setValue(supplement.getCollagen());
            collagenBar.setDate(supplement.getDate());
            collagenBars.add(collagenBar);

            Bar glucosamineBar = new Bar();
            glucosamineBar.setValue(supplement.getGlucosamine());
            glucosamineBar.setDate(supplement.getDate());
            glucosamineBars.add(glucosamineBar);

            Bar melatoninBar = new Bar();
            melatoninBar.setValue(supplement.getMelatonin());
            melatoninBar.setDate(supplement.getDate());
            melatoninBars.add(melatoninBar);

            Bar grapeSeedExtractBar = new Bar();
            grapeSeedExtractBar.setValue(supplement.getGrapeSeedExtract());
            grapeSeedExtractBar.setDate(supplement.getDate());
            grapeSeedExtractBars.add(grapeSeedExtractBar);

            Bar ginkgoBilobaExtractBar = new Bar();
            ginkgoBilobaExtractBar.setValue(supplement.getGinkgoBilobaExtract());
            ginkgoBilobaExtractBar.setDate(supplement.getDate());
            ginkgoBilobaExtractBars.add(ginkgoBilobaExtractBar);

            Bar allicinBar = new Bar();
            allicinBar.setValue(supplement.getAllicin());
            allicinBar.setDate(supplement.getDate());
            allicinBars.add(allicinBar);

            Bar blueberryExtractBar = new Bar();
            blueberryExtractBar.setValue(supplement.getBlueberryExtract());
            blueberryExtractBar.setDate(supplement.getDate());
            blueberryExtractBars.add(blueberryExtractBar);

            Bar lycopeneBar = new Bar();
            lycopeneBar.setValue(supplement.getLycopene());
            lycopeneBar.setDate(supplement.getDate());
            lycopeneBars.add(lycopeneBar);
        }

        // Bars are handed over only after all lists are complete, so each graph receives its whole
        // series in a single setBars call.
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
        crGraph.setBars(crBars);
        mnGraph.setBars(mnBars);
        seGraph.setBars(seBars);
        omega36FattyAcidGraph.setBars(omega36FattyAcidBars);
        inositolGraph.setBars(inositolBars);
        cholineGraph.setBars(cholineBars);
        coenzymeQ10Graph.setBars(coenzymeQ10Bars);
        vitaminKGraph.setBars(vitaminKBars);
        kGraph.setBars(kBars);
        naGraph.setBars(naBars);
        proteinGraph.setBars(proteinBars);
        dietaryFiberGraph.setBars(dietaryFiberBars);
        cranberryExtractGraph.setBars(cranberryExtractBars);
        luteinGraph.setBars(luteinBars);
        collagenGraph.setBars(collagenBars);
        glucosamineGraph.setBars(glucosamineBars);
        melatoninGraph.setBars(melatoninBars);
        grapeSeedExtractGraph.setBars(grapeSeedExtractBars);
        ginkgoBilobaExtractGraph.setBars(ginkgoBilobaExtractBars);
        allicinGraph.setBars(allicinBars);
        blueberryExtractGraph.setBars(blueberryExtractBars);
        lycopeneGraph.setBars(lycopeneBars);
        updateDateText();
    }

    /**
     * Builds the label from the first graph's year and month. All graphs got the same dates and
     * are paged together, so vitaminAGraph stands in for the rest. A year of 0 clears the label;
     * otherwise it reads the year, the 年 character, the month and the 月 character, with no zero
     * padding.
     */
    private void updateDateText() {
        int year = vitaminAGraph.getYear();
        int month = vitaminAGraph.getMonth();
        String dateString = year == 0 ? "" : year + "年" + month + "月";
        dateText.setText(dateString);
    }

    /**
     * Sends the request for the current user between startMillis and endMillis. The handler, not
     * this method, updates the graphs once the reply arrives. Long.parseLong("1000") * 3600 * 24
     * is 86,400,000 ms; because the first factor is a long, the whole product is computed in long
     * arithmetic.
     */
    final void loadHistory() {
        //在请求时结束时间增加一天
        NetEngine.getAssesSupplement(appConfig.getUid(), startMillis, endMillis + Long.parseLong("1000") * 3600 * 24, new SupplementHistoryResponseHandler(this));
    }

    /**
     * Item id 0 is the filter item added in getMenuItems; any other id is ignored here.
     */
    @Override
    protected final void onActionSelected(int itemId) {
        switch (itemId) {
            case 0:
                beginCheck();
                break;
        }
    }

    /**
     * Steps every graph one page back in the same call, then refreshes the label from the first
     * graph; leaving a graph out would put it out of step with the label and the others.
     */
    final void showPrevious() {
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
        crGraph.showPrevious();
        mnGraph.showPrevious();
        seGraph.showPrevious();
        omega36FattyAcidGraph.showPrevious();
        inositolGraph.showPrevious();
        cholineGraph.showPrevious();
        coenzymeQ10Graph.showPrevious();
        vitaminKGraph.showPrevious();
        kGraph.showPrevious();
        naGraph.showPrevious();
        proteinGraph.showPrevious();
        dietaryFiberGraph.showPrevious();
        cranberryExtractGraph.showPrevious();
        luteinGraph.showPrevious();
        collagenGraph.showPrevious();
        glucosamineGraph.showPrevious();
        melatoninGraph.showPrevious();
        grapeSeedExtractGraph.showPrevious();
        ginkgoBilobaExtractGraph.showPrevious();
        allicinGraph.showPrevious();
        blueberryExtractGraph.showPrevious();
        lycopeneGraph.showPrevious();
        updateDateText();
    }

    /**
     * Forward counterpart of showPrevious; all graphs move before the label is read.
     */
    final void showNext() {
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
        crGraph.showNext();
        mnGraph.showNext();
        seGraph.showNext();
        omega36FattyAcidGraph.showNext();
        inositolGraph.showNext();
        cholineGraph.showNext();
        coenzymeQ10Graph.showNext();
        vitaminKGraph.showNext();
        kGraph.showNext();
        naGraph.showNext();
        proteinGraph.showNext();
        dietaryFiberGraph.showNext();
        cranberryExtractGraph.showNext();
        luteinGraph.showNext();
        collagenGraph.showNext();
        glucosamineGraph.showNext();
        melatoninGraph.showNext();
        grapeSeedExtractGraph.showNext();
        ginkgoBilobaExtractGraph.showNext();
        allicinGraph.showNext();
        blueberryExtractGraph.showNext();
        lycopeneGraph.showNext();
        updateDateText();
    }

    /**
     * Entry point for both the filter action item and the check button. With an empty stored user
     * name it asks the user to log in instead of querying. A null name does not equal the empty
     * string and goes on to the date dialog.
     */
    public void beginCheck() {
        if ("".equals(appConfig.getUsername())) {
            new AlertDialog.Builder(getActivity()).setMessage("您还没有登录,是否登录?")
                    .setPositiveButton("登录", new LoginConfirmClickListener(this))
                    .setNegativeButton("取消", new LoginCancelClickListener(this)).show();
        } else {
            // First use: both ends of the range start at today, with Calendar.MONTH shifted by one
            // because it is zero-based, so the dialog opens with a one-day range.
            if (endYear == 0) {
                startYear = endYear = Calendar.getInstance().get(Calendar.YEAR);
                startMonth = endMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                startDay = endDay = Calendar.getInstance().get(Calendar.DATE);
            }
            // The chosen dates come back through DateRangeSetListener, which stores them and
            // reloads.
            new DoubleDateDialog(getActivity(), startYear, startMonth, startDay, endYear, endMonth, endDay, new DateRangeSetListener(this)).show();
        }
    }

    /**
     * Builds the item list once. The base call fills menuItems, which must be non-null afterwards
     * since the filter item is appended straight away, and the null check stops later calls from
     * appending it again. The item's id 0 is the one onActionSelected maps to beginCheck.
     */
    @Override
    public final List<FakeActionBarFragment.MenuItem> getMenuItems() {
        if (null == menuItems) {
            super.getMenuItems();
            FakeActionBarFragment.MenuItem filterItem = new FakeActionBarFragment.MenuItem(0, FMenu.Position.RIGHT, "查询", 0, null);
            menuItems.add(filterItem);
        }
        return menuItems;
    }

    /**
     * Sets the default range, deletes dateless cached rows, draws the cache and then asks the
     * server, in that order.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        endMillis = System.currentTimeMillis();
        // 1000L * 100 * 24 * 3600 is 8,640,000,000 ms, 100 days; that exceeds the int maximum of
        // 2,147,483,647, so the L on the first factor keeps the product from overflowing.
        startMillis = endMillis - 1000L * 100 * 24 * 3600;
        try {
            // Dateless rows are purged from the local table before the read, and the read orders
            // by date with ascending false, newest first, so cached history is drawn while the
            // request is pending. The cast requires the host activity to be MainActivity1.
            DeleteBuilder<Supplement, ?> deleteBuilder = ((MainActivity1) getActivity()).getDbHelper().getSupplementDao().deleteBuilder();
            deleteBuilder.where().isNull("date");
            deleteBuilder.delete();
            bindSupplements(((MainActivity1) getActivity()).getDbHelper().getSupplementDao().queryBuilder().orderBy("date", false).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Started after the cached draw, so the reply's bindSupplements call always comes after
        // the cached one.
        loadHistory();
    }

    /**
     * Receives the history reply on behalf of the fragment; it keeps only the fragment reference
     * and uses that fragment's activity for toasts and database access.
     */
    static class SupplementHistoryResponseHandler extends JsonHttpResponseHandler {
      final NutritionHistoryFragment fragment;

      SupplementHistoryResponseHandler(NutritionHistoryFragment fragment) {
        this.fragment = fragment;
      }

      /**
       * Any failure only shows a toast asking the user to check the network; the graphs keep what
       * they were showing.
       */
      public void onFailure(Throwable error, String content) {
        MyToast.toast(this.fragment.getActivity(), "查询失败,请检查网络", Toast.LENGTH_SHORT);
      }

      public void onFinish() {
      }

      public void onStart() {
      }

      /**
       * An empty array shows a no-data toast and returns without rebinding, so the previous bars
       * stay. Otherwise each element becomes a Supplement and the list is sorted. Same-day entries
       * are then merged, and the merged list is saved in the background and drawn.
       */
      public void onSuccess(JSONArray response) {
        if (response.length() == 0) {
          MyToast.toast(this.fragment.getActivity(), "查询结束,没有数据", Toast.LENGTH_SHORT);
          return;
        }
        List supplements = new ArrayList();
        if (response.length() > 0) {
          for (int i = 0; i < response.length(); i++) {
            try {
              // Each element is converted by Supplement's JSON constructor; an element that throws
              // JSONException is printed and left out while the rest still load.
              supplements.add(new Supplement(response.getJSONObject(i)));
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          // Collections.sort uses Supplement's natural ordering. The merge below compares each
          // entry only with the start of the current run, so it joins same-day entries only where
          // the sort leaves them adjacent.
          Collections.sort(supplements);
          ArrayList deletedsupplements = new ArrayList();
          if (supplements.size() != 0) {
            // Entries of the same day are merged into the first entry of that day
            int tempInt = 0;
            // tempInt is the index of the first entry of the current day run. Each later entry
            // with the same year and day of year is queued for removal, and each of its non-zero
            // nutrient values overwrites the first entry's. A different day starts a new run at
            // i2. Example: three adjacent entries of one day with vitamin A 0, 5 and 7 leave one
            // entry with vitamin A 7. A nutrient that is 0 in every later entry keeps the first
            // entry's value.
            for (int i2 = 1; i2 < supplements.size(); i2++) {
              // Both dates are split into year and day of year in the default time zone, so two
              // timestamps hours apart on the same local day match; every parsed entry needs a
              // non-null date here, or setTime throws.
              Calendar cal = Calendar.getInstance();
              cal.setTime(((Supplement) supplements.get(tempInt)).getDate());
              int y1 = cal.get(Calendar.YEAR);
              int day1 = cal.get(Calendar.DAY_OF_YEAR);
              Calendar cal2 = Calendar.getInstance();
              cal2.setTime(((Supplement) supplements.get(i2)).getDate());
              int y2 = cal2.get(Calendar.YEAR);
              int day2 = cal2.get(Calendar.DAY_OF_YEAR);

              // Comparing the year as well keeps the same day number in different years apart.
              if (y1 == y2 && day1 == day2) {
                // The entry is only queued here; removing it inside the loop would shift the
                // indexes that tempInt and i2 rely on.
                deletedsupplements.add(supplements.get(i2));
                // Zero counts as not recorded: only non-zero values are copied, so a later entry
                // with 0 never erases a value already merged into the first entry.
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
                // Start of a new day run; later entries are compared with this one.
                tempInt = i2;
              }
            }
            // All queued duplicates are removed in one pass after the loop, leaving one entry per
            // day run.
            supplements.removeAll(deletedsupplements);
          }
          // The save runs on its own thread so database writes stay off the thread running this
          // callback; the task takes its own copy of the list.
          new Thread(new SaveSupplementsTask(this, supplements)).start();
        }
        // The graphs are rebound right after the save starts; bindSupplements may remove dateless
        // entries from this list, and the task's copy does not see those removals.
        this.fragment.bindSupplements(supplements);
      }

        /**
         * Writes the merged entries to the local Supplement table through createOrUpdate,
         * inserting new rows and updating existing ones; onActivityCreated reads this table on the
         * next visit.
         */
        static class SaveSupplementsTask implements Runnable {
          private SupplementHistoryResponseHandler outer;

          private List supplements;

          SaveSupplementsTask(SupplementHistoryResponseHandler outer, List supplements) {
            this.outer = outer;
            // Copied so that removals bindSupplements makes on the other thread cannot change the
            // list this loop walks.
            this.supplements = new ArrayList(supplements);
          }

          @Override
          public void run() {
            MainActivity1 activity = (MainActivity1) this.outer.fragment.getActivity();
            // getActivity returns null once the fragment is detached; nothing is saved in that
            // case.
            if (activity == null)
              return;
            for (int i = 0; i < this.supplements.size(); i++) {
              // Null elements are skipped; the rest are written one at a time through the DAO.
              if (this.supplements.get(i) != null)
                ((RuntimeExceptionDao) activity.getDbHelper().getSupplementDao()).createOrUpdate(this.supplements.get(i));
            }
          }
        }
    }

    /**
     * Cancel button of the login prompt; it holds nothing and does nothing beyond the dialog
     * closing itself.
     */
    static class LoginCancelClickListener implements DialogInterface.OnClickListener {
      LoginCancelClickListener(NutritionHistoryFragment fragment) {
      }

      public void onClick(DialogInterface dialog, int which) {
      }
    }

    /**
     * Confirm button of the login prompt: opens LoginActivity from the fragment. Nothing here
     * reopens the date dialog or queries afterwards.
     */
    static class LoginConfirmClickListener implements DialogInterface.OnClickListener {
      private NutritionHistoryFragment fragment;

      LoginConfirmClickListener(NutritionHistoryFragment fragment) {
        this.fragment = fragment;
      }

      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.startActivity(intent);
      }
    }

    /**
     * Receives the range chosen in DoubleDateDialog. It stores all six calendar fields on the
     * fragment first, so the next beginCheck reopens the dialog at this choice rather than today,
     * then parses the two dates and reloads.
     */
    static class DateRangeSetListener implements DoubleDateDialog.OnDatesSetListener {
      private NutritionHistoryFragment fragment;

      DateRangeSetListener(NutritionHistoryFragment fragment) {
        this.fragment = fragment;
      }

      public void onDatesSet(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        this.fragment.endYear = endYear;
        this.fragment.endMonth = endMonth;
        this.fragment.endDay = endDay;
        this.fragment.startYear = startYear;
        this.fragment.startMonth = startMonth;
        this.fragment.startDay = startDay;
        try {
          // Dates are rebuilt as year-month-day strings for dateFormat; months arrive 1-based,
          // which matches the MM field.
          Date endDate = this.fragment.dateFormat.parse(this.fragment.endYear + "-" + this.fragment.endMonth + "-" + this.fragment.endDay);
          Date startDate = this.fragment.dateFormat.parse(this.fragment.startYear + "-" + this.fragment.startMonth + "-" + this.fragment.startDay);
          this.fragment.startMillis = endDate.getTime();
          this.fragment.endMillis = startDate.getTime();
          // Reached only when both dates parsed; on ParseException the calendar fields above are
          // already updated, but no request is sent.
          this.fragment.loadHistory();
          return;
        }
        catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }
}
