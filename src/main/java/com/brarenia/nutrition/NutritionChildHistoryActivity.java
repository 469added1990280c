/*
 * Shows nutrient history as 26 bar graphs, one per nutrient, plus a label for the period on
 * screen. onCreate binds the views, sets a default 100-day range, shows dated records cached in
 * the local database and then requests the same range from the server through NetEngine. A
 * successful response is parsed into Supplement records, same-day records are merged into one, and
 * the result is saved to the database on a background thread and rebound to the graphs. beginCheck
 * lets a logged-in user pick a new range in DoubleDateDialog, whose result resets startMillis and
 * endMillis and triggers another fetch; the arrow buttons page all graphs together.
 */
package com.brarenia.nutrition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.LoginActivity;
import com.brarenia.database.Supplement;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.Bar;
import com.brarenia.view.BarGraph;
import com.brarenia.view.DoubleDateDialog;

import org.json.JSONArray;
import org.json.JSONException;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class NutritionChildHistoryActivity extends BaseActivity {

    /**
     * Shows the year and month of the page vitaminAGraph is on, or nothing when that graph reports
     * year 0; only updateDateLabel sets it.
     */
    TextView dateLabel;

    /**
     * Assigned by the view injector. bindSupplements gives each graph one bar per dated record,
     * and every graph gets the same dates in the same order.
     */
    BarGraph vitaminAGraph;
    BarGraph vitaminDGraph;
    BarGraph vitaminEGraph;
    BarGraph vitaminCGraph;
    BarGraph thiaminGraph;
    BarGraph riboflavinGraph;
    BarGraph niacinGraph;
    BarGraph pantothenicAcidGraph;
    BarGraph vitaminB12Graph;
    BarGraph vitaminB6Graph;
    BarGraph folateGraph;
    BarGraph biotinGraph;
    BarGraph inositolGraph;
    BarGraph choline;
    BarGraph vitaminKGraph;

    BarGraph calciumGraph;
    BarGraph ironGraph;
    BarGraph magnesiumGraph;
    BarGraph zincGraph;
    BarGraph iodineGraph;
    BarGraph chromiumGraph;
    BarGraph manganeseGraph;
    BarGraph seleniumGraph;

    BarGraph omega36FattyAcidGraph;
    BarGraph proteinGraph;
    BarGraph dietaryFiberGraph;

    /**
     * Bounds of the history query in epoch milliseconds. onCreate sets the default, and
     * onActivityResult replaces them with the dialog's choice. fetchHistory sends endMillis plus
     * one day, so this field on its own is not the upper bound of the request.
     */
    private long startMillis = 0;
    private long endMillis = 0;

    /**
     * Steps every graph one page back, then refreshes the label. The label reads only
     * vitaminAGraph, so any graph added to the layout also needs a call here and in showNextAll to
     * move with the others.
     */
    final void showPrevious() {
        vitaminAGraph.showPrevious();
        vitaminDGraph.showPrevious();
        vitaminEGraph.showPrevious();
        vitaminCGraph.showPrevious();
        thiaminGraph.showPrevious();
        riboflavinGraph.showPrevious();
        niacinGraph.showPrevious();
        pantothenicAcidGraph.showPrevious();
        vitaminB12Graph.showPrevious();
        vitaminB6Graph.showPrevious();
        folateGraph.showPrevious();
        biotinGraph.showPrevious();
        calciumGraph.showPrevious();
        ironGraph.showPrevious();
        magnesiumGraph.showPrevious();
        zincGraph.showPrevious();
        iodineGraph.showPrevious();
        chromiumGraph.showPrevious();
        manganeseGraph.showPrevious();
        seleniumGraph.showPrevious();
        omega36FattyAcidGraph.showPrevious();
        inositolGraph.showPrevious();
        choline.showPrevious();
        vitaminKGraph.showPrevious();
        proteinGraph.showPrevious();
        dietaryFiberGraph.showPrevious();

        // Must run after the graphs have moved, since it reads the page vitaminAGraph is now on.
        updateDateLabel();
    }

    /**
     * Forward counterpart of showPrevious, bound to the right arrow. It lists the same 26 graphs
     * in the same order, so the two methods should change together.
     */
    final void showNextAll() {
        vitaminAGraph.showNext();
        vitaminDGraph.showNext();
        vitaminEGraph.showNext();
        vitaminCGraph.showNext();
        thiaminGraph.showNext();
        riboflavinGraph.showNext();
        niacinGraph.showNext();
        pantothenicAcidGraph.showNext();
        vitaminB12Graph.showNext();
        vitaminB6Graph.showNext();
        folateGraph.showNext();
        biotinGraph.showNext();
        calciumGraph.showNext();
        ironGraph.showNext();
        magnesiumGraph.showNext();
        zincGraph.showNext();
        iodineGraph.showNext();
        chromiumGraph.showNext();
        manganeseGraph.showNext();
        seleniumGraph.showNext();
        omega36FattyAcidGraph.showNext();
        inositolGraph.showNext();
        choline.showNext();
        vitaminKGraph.showNext();
        proteinGraph.showNext();
        dietaryFiberGraph.showNext();

        updateDateLabel();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the override that follows then replaces
        // the default exit transition with the left-in, right-out animations.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }

    /**
     * Takes a View so it has the shape of an onClick handler, but never reads it. A user with an
     * empty username gets a dialog offering to log in; anyone else gets DoubleDateDialog, started
     * for a result with requestCode so onActivityResult can recognise the reply.
     */
    public void beginCheck(View view) {
        // Calling equals on the "" literal means a null username returns false instead of
        // throwing, so a null username goes to the picker branch rather than the login prompt.
        if ("".equals(appConfig.getUsername())) {
            new AlertDialog.Builder(this)
                    .setMessage("您还没有登录,是否登录?")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(NutritionChildHistoryActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } else {
             Intent intent = new Intent(this, DoubleDateDialog.class);
            int year = 0;
            int month = 0;
            int day = 0;
            // birthYear stays 0 until a range has been chosen, so the first time the dialog is
            // seeded with today's date only. Calendar.MONTH counts from 0, hence the +1: the
            // fourth month reads 3 and is sent as 4.
            if (birthYear == 0  ) {
                year = Calendar.getInstance().get(Calendar.YEAR);
                month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);
            } else {

                // After a previous pick, the dialog is seeded with that range instead. The lunar
                // fields, which onActivityResult turns into endMillis, go in as year/month/day;
                // the birth fields, which become startMillis, go in as byear/bmonth/bday.
                year = lunarYear;
                month = lunarMonth;
                day = lunarDay;

                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);
                intent.putExtra("byear", birthYear);
                intent.putExtra("bmonth", birthMonth);
                intent.putExtra("bday", birthDay);
            }
            // onActivityResult acts only when the request code matches and the result is
            // RESULT_OK, so a cancelled dialog leaves the range as it was.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Zero means no range has been picked yet; beginCheck uses that to seed the dialog with
     * today's date.
     */
    private int birthYear = 0;
    /**
     * onActivityResult has a parameter with the same name that shadows this field, hence the this.
     * qualifier there.
     */
    private int requestCode = 112;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The six values are stored before parsing, so even when parsing fails they stay in
            // the fields and seed the next dialog, while startMillis and endMillis keep their old
            // values.
            birthYear = data.getIntExtra("bYear", 0);
            birthMonth = data.getIntExtra("bMonth", 0);
            birthDay = data.getIntExtra("bDay", 0);
            lunarYear = data.getIntExtra("lYear", 0);
            lunarMonth = data.getIntExtra("lMonth", 0);
            lunarDay = data.getIntExtra("lDay", 0);
            try {
                // The parts are joined without zero padding, so month 3 and day 7 give a string
                // ending in -3-7. SimpleDateFormat accepts one-digit numbers for the MM and dd
                // fields when parsing. Each result is midnight in the device's default time zone.
                Date date1 = dateFormat.parse(birthYear+"-"+birthMonth+"-"+birthDay);
                Date date2 = dateFormat.parse(lunarYear+"-"+lunarMonth+"-"+lunarDay);
                startMillis = date1.getTime();
                endMillis = date2.getTime();
                // Reached only when both dates parsed, so a failed parse never sends a request
                // with half-updated bounds.
                fetchHistory();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private int lunarYear, birthMonth, birthDay, lunarMonth, lunarDay;

    /**
     * SimpleDateFormat keeps mutable state; only onActivityResult uses this instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Reads year and month from vitaminAGraph alone and shows them with year and month suffixes; a
     * year of 0 clears the label.
     */
    private void updateDateLabel() {
        int year = vitaminAGraph.getYear();
        int month = vitaminAGraph.getMonth();
        String dateTime = year == 0 ? "" : year + "年" + month+"月";
        dateLabel.setText(dateTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_nutrition_history);
        // Injection must follow setContentView, because the views are found in the inflated
        // layout, and must come before bindSupplements, which uses every graph field.
        ButterKnife.inject(this);
        endMillis = System.currentTimeMillis();
        // The default range is the 100 days before now: 100 × 86,400,000 ms = 8,640,000,000 ms.
        // The L suffixes keep the product in long; as an int it would pass Integer.MAX_VALUE
        // (2,147,483,647) and wrap.
        startMillis = endMillis - 100L * 86400000L;
        try {
            // Cached rows without a date are deleted first; bindSupplements would drop them
            // anyway, since they cannot be placed on a graph.
            DeleteBuilder<Supplement, ?> deleteBuilder = getDbHelper().getSupplementDao().deleteBuilder();
            deleteBuilder.where().isNull("date");
            deleteBuilder.delete();
            // Cached rows are bound at once, newest first, so the graphs show local data before
            // the network reply arrives. A SQLException skips both steps, but the fetch below
            // still runs.
            List<Supplement> supplementList = getDbHelper().getSupplementDao().queryBuilder().orderBy("date", false).query();
            bindSupplements(supplementList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        fetchHistory();
    }

	/**
	 * Requests history for the current user from startMillis to endMillis plus one day (86,400,000
	 * ms). onActivityResult sets endMillis to midnight of the chosen end day, so the extra day
	 * brings records from that whole day into the range.
	 */
	private void fetchHistory() {
		NetEngine.getNutritionUpChild(appConfig.getUid(), startMillis, endMillis + (1000L * 3600L * 24L), new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONArray response) {
                // An empty array only shows a toast; the graphs keep whatever was bound before,
                // such as the cached data from onCreate.
                if (response.length() == 0) {
                    MyToast.toast(getApplicationContext(), "查询结束,没有数据", Toast.LENGTH_SHORT);
                } else {
                    MyToast.toast(getApplicationContext(),
                            getResources().getString(R.string.query_success), Toast.LENGTH_SHORT);
                    final List<Supplement> list = new ArrayList<Supplement>();
                    if (response.length() > 0) {
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A record whose JSON fails to parse is logged and skipped, so the
                                // list can be shorter than the response.
                                Supplement record = new Supplement(response.getJSONObject(i));
                                list.add(record);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Sorts by Supplement's own ordering. The merge below combines same-day
                        // records only when they sit next to each other, so it depends on that
                        // ordering keeping a day's records together.
                        Collections.sort(list);
                        List<Supplement> removeList = new ArrayList<Supplement>();
                        if (list.size() != 0) {
                            // Fold non-zero values of records from the same day into the first record of that day
                            int indexOfRecord = 0;
                            // indexOfRecord points at the first record of the current day. Each
                            // later record on the same YEAR and DAY_OF_YEAR, in the default time
                            // zone, is queued for removal, and its non-zero fields overwrite the
                            // anchor's. So the last non-zero value per field wins, and values are
                            // not summed. Example: with A and B on one day and C on the next, at i
                            // = 1 B folds into A, at i = 2 C becomes the anchor, and A and C are
                            // left.
                            for (int i = 1; i < list.size(); i++) {
                                Calendar c1 = Calendar.getInstance();
                                c1.setTime(list.get(indexOfRecord).getDate());
                                Calendar c2 = Calendar.getInstance();
                                c2.setTime(list.get(i).getDate());
                                if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                                        && c1.get(Calendar.DAY_OF_YEAR) == c2
                                        .get(Calendar.DAY_OF_YEAR)) {
                                    removeList.add(list.get(i));

                                    // A zero in a later record leaves the anchor's value as it
                                    // was, so a same-day 0 cannot clear a value.
                                    if ((list.get(i)).getVitaminA() != 0) {
                                        list.get(indexOfRecord).setVitaminA(list.get(i).getVitaminA());
                                    }

                                    if ((list.get(i)).getVitaminD() != 0) {
                                        list.get(indexOfRecord).setVitaminD(list.get(i).getVitaminD());
                                    }
                                    if ((list.get(i)).getVitaminE() != 0) {
                                        list.get(indexOfRecord).setVitaminE(list.get(i).getVitaminE());
                                    }
                                    if ((list.get(i)).getVitaminC() != 0) {
                                        list.get(indexOfRecord).setVitaminC(list.get(i).getVitaminC());
                                    }
                                    if ((list.get(i)).getThiamin() != 0) {
                                        list.get(indexOfRecord).setThiamin(list.get(i).getThiamin());
                                    }
                                    if ((list.get(i)).getRiboflavin() != 0) {
                                        list.get(indexOfRecord).setRiboflavin(list.get(i).getRiboflavin());
                                    }
                                    if ((list.get(i)).getNiacin() != 0) {
                                        list.get(indexOfRecord).setNiacin(list.get(i).getNiacin());
                                    }
                                    if ((list.get(i)).getPantoAcid() != 0) {
                                        list.get(indexOfRecord).setPantoAcid(list.get(i).getPantoAcid());
                                    }
                                    if ((list.get(i)).getVitaminB12() != 0) {
                                        list.get(indexOfRecord).setVitaminB12(list.get(i).getVitaminB12());
                                    }
                                    if ((list.get(i)).getVitaminB6() != 0) {
                                        list.get(indexOfRecord).setVitaminB6(list.get(i).getVitaminB6());
                                    }
                                    if ((list.get(i)).getFolate() != 0) {
                                        list.get(indexOfRecord).setFolate(list.get(i).getFolate());
                                    }
                                    if ((list.get(i)).getBiotin() != 0) {
                                        list.get(indexOfRecord).setBiotin(list.get(i).getBiotin());
                                    }
                                    if ((list.get(i)).getCa() != 0) {
                                        list.get(indexOfRecord).setCa(list.get(i).getCa());
                                    }
                                    if ((list.get(i)).getFe() != 0) {
                                        list.get(indexOfRecord).setFe(list.get(i).getFe());
                                    }
                                    if ((list.get(i)).getMg() != 0) {
                                        list.get(indexOfRecord).setMg(list.get(i).getMg());
                                    }
                                    if ((list.get(i)).getZn() != 0) {
                                        list.get(indexOfRecord).setZn(list.get(i).getZn());
                                    }
                                    if ((list.get(i)).getI() != 0) {
                                        list.get(indexOfRecord).setI(list.get(i).getI());
                                    }
                                    if ((list.get(i)).getCr() != 0) {
                                        list.get(indexOfRecord).setCr(list.get(i).getCr());
                                    }
                                    if ((list.get(i)).getMn() != 0) {
                                        list.get(indexOfRecord).setMn(list.get(i).getMn());
                                    }
                                    if ((list.get(i)).getSe() != 0) {
                                        list.get(indexOfRecord).setSe(list.get(i).getSe());
                                    }
                                    if ((list.get(i)).getOmega36FattyAcid() != 0) {
                                        list.get(indexOfRecord).setOmega36FattyAcid(list.get(i).getOmega36FattyAcid());
                                    }
                                    if ((list.get(i)).getInositol() != 0) {
                                        list.get(indexOfRecord).setInositol(list.get(i).getInositol());
                                    }
                                    if ((list.get(i)).getCholine() != 0) {
                                        list.get(indexOfRecord).setCholine(list.get(i).getCholine());
                                    }
                                    // Fields like this one are merged and saved even though no
                                    // graph shows them, so the stored record keeps them.
                                    if ((list.get(i)).getCoenzymeQ10() != 0) {
                                        list.get(indexOfRecord).setCoenzymeQ10(list.get(i).getCoenzymeQ10());
                                    }
                                    if ((list.get(i)).getVitaminK() != 0) {
                                        list.get(indexOfRecord).setVitaminK(list.get(i).getVitaminK());
                                    }
                                    if ((list.get(i)).getK() != 0) {
                                        list.get(indexOfRecord).setK(list.get(i).getK());
                                    }
                                    if ((list.get(i)).getNa() != 0) {
                                        list.get(indexOfRecord).setNa(list.get(i).getNa());
                                    }
                                    if ((list.get(i)).getProtein() != 0) {
                                        list.get(indexOfRecord).setProtein(list.get(i).getProtein());
                                    }
                                    if ((list.get(i)).getDietaryFiber() != 0) {
                                        list.get(indexOfRecord).setDietaryFiber(list.get(i).getDietaryFiber());
                                    }

                                    if ((list.get(i)).getCranberryExtract() != 0) {
                                        list.get(indexOfRecord).setCranberryExtract(list.get(i).getCranberryExtract());
                                    }
                                    if ((list.get(i)).getLutein() != 0) {
                                        list.get(indexOfRecord).setLutein(list.get(i).getLutein());
                                    }
                                    if ((list.get(i)).getCollagen() != 0) {
                                        list.get(indexOfRecord).setCollagen(list.get(i).getCollagen());
                                    }
                                    if ((list.get(i)).getGlucosamine() != 0) {
                                        list.get(indexOfRecord).setGlucosamine(list.get(i).getGlucosamine());
                                    }
                                    if ((list.get(i)).getMelatonin() != 0) {
                                        list.get(indexOfRecord).setMelatonin(list.get(i).getMelatonin());
                                    }
                                    if ((list.get(i)).getGrapeSeedExtract() != 0) {
                                        list.get(indexOfRecord).setGrapeSeedExtract(list.get(i).getGrapeSeedExtract());
                                    }

                                    if ((list.get(i)).getGinkgoBilobaExtract() != 0) {
                                        list.get(indexOfRecord).setGinkgoBilobaExtract(list.get(i).getGinkgoBilobaExtract());
                                    }
                                    if ((list.get(i)).getAllicin() != 0) {
                                        list.get(indexOfRecord).setAllicin(list.get(i).getAllicin());
                                    }
                                    if ((list.get(i)).getBlueberryExtract() != 0) {
                                        list.get(indexOfRecord).setBlueberryExtract(list.get(i).getBlueberryExtract());
                                    }
                                    if ((list.get(i)).getLycopene() != 0) {
                                        list.get(indexOfRecord).setLycopene(list.get(i).getLycopene());
                                    }

                                } else {
                                    // A new day starts here; if an earlier day reappears later in
                                    // the list, it is not merged back into its first run.
                                    indexOfRecord = i;
                                }
                            }
                            // Drops the folded records; removeAll matches entries through
                            // Supplement's equals.
                            list.removeAll(removeList);


                        }
                        // The save thread gets its own copy because list goes on to
                        // bindSupplements, which removes undated entries from it in place; sharing
                        // one list between the two threads could end in a
                        // ConcurrentModificationException.
                        final List<Supplement> saveList = new ArrayList<Supplement>(list);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (Supplement entity : saveList) {
                                    // Each merged record is inserted or updated; nothing waits for
                                    // this thread, so the graphs can show records before they are
                                    // saved.
                                    getDbHelper().getSupplementDao().createOrUpdate(entity);
                                }
                            }
                        }).start();
                    }
                    // Binds the merged list on the callback's thread, independently of the
                    // database save.
                    bindSupplements(list);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Any failure shows a toast asking the user to check the network; the graphs keep
                // their previous data.
                MyToast.toast(getApplicationContext(), "查询失败," + "请检查网络", Toast.LENGTH_SHORT);
            }

        });
	}

    /**
     * Turns records into the graphs' bar lists. It first removes records with a null date from the
     * caller's list itself, so the caller sees that list shrink. Each remaining record yields one
     * Bar per graphed nutrient with that record's value and date, so all 26 lists match the
     * records in length and order. An empty list leaves every graph with no bars.
     */
    final void bindSupplements(List<Supplement> supplementList) {
        Iterator<Supplement> iterator = supplementList.iterator();
        while (iterator.hasNext()) {
            Supplement supplement = iterator.next();
            if (supplement.getDate() == null) {
                iterator.remove();
            }
        }
        // The numbered lists are tied to graphs only by position: barsN receives the Nth value in
        // the loop below and is handed to one graph at the end, so adding or reordering a nutrient
        // means editing both places together.
        List<Bar> bars1 = new ArrayList<Bar>();
        List<Bar> bars2 = new ArrayList<Bar>();
        List<Bar> bars3 = new ArrayList<Bar>();
        List<Bar> bars4 = new ArrayList<Bar>();
        List<Bar> bars5 = new ArrayList<Bar>();
        List<Bar> bars6 = new ArrayList<Bar>();
        List<Bar> bars7 = new ArrayList<Bar>();
        List<Bar> bars8 = new ArrayList<Bar>();
        List<Bar> bars9 = new ArrayList<Bar>();
        List<Bar> bars10 = new ArrayList<Bar>();
        List<Bar> bars11 = new ArrayList<Bar>();
        List<Bar> bars12 = new ArrayList<Bar>();
        List<Bar> bars13 = new ArrayList<Bar>();
        List<Bar> bars14 = new ArrayList<Bar>();
        List<Bar> bars15 = new ArrayList<Bar>();
        List<Bar> bars16 = new ArrayList<Bar>();
        List<Bar> bars17 = new ArrayList<Bar>();
        List<Bar> bars18 = new ArrayList<Bar>();
        List<Bar> bars19 = new ArrayList<Bar>();
        List<Bar> bars20 = new ArrayList<Bar>();
        List<Bar> bars21 = new ArrayList<Bar>();
        List<Bar> bars22 = new ArrayList<Bar>();
        List<Bar> bars23 = new ArrayList<Bar>();
        List<Bar> bars24 = new ArrayList<Bar>();
        List<Bar> bars25 = new ArrayList<Bar>();
        List<Bar> bars26 = new ArrayList<Bar>();

        for (Supplement supplement : supplementList) {
            Bar bar1 = new Bar();
            bar1.setValue(supplement.getVitaminA());
            bar1.setDate(supplement.getDate());
            bars1.add(bar1);

            Bar bar2 = new Bar();
            bar2.setValue(supplement.getVitaminD());
            bar2.setDate(supplement.getDate());
            bars2.add(bar2);

            Bar bar3 = new Bar();
            bar3.setValue(supplement.getVitaminE());
            bar3.setDate(supplement.getDate());
            bars3.add(bar3);

            Bar bar4 = new Bar();
            bar4.setValue(supplement.getVitaminC());
            bar4.setDate(supplement.getDate());
            bars4.add(bar4);

            Bar bar5 = new Bar();
            bar5.setValue(supplement.getThiamin());
            bar5.setDate(supplement.getDate());
            bars5.add(bar5);

            Bar bar6 = new Bar();
            bar6.setValue(supplement.getRiboflavin());
            bar6.setDate(supplement.getDate());
            bars6.add(bar6);

            Bar bar7 = new Bar();
            bar7.setValue(supplement.getNiacin());
            bar7.setDate(supplement.getDate());
            bars7.add(bar7);

            Bar bar8 = new Bar();
            bar8.setValue(supplement.getPantoAcid());
            bar8.setDate(supplement.getDate());
            bars8.add(bar8);

            Bar bar9 = new Bar();
            bar9.setValue(supplement.getVitaminB12());
            bar9.setDate(supplement.getDate());
            bars9.add(bar9);

            Bar bar10 = new Bar();
            bar10.setValue(supplement.getVitaminB6());
            bar10.setDate(supplement.getDate());
            bars10.add(bar10);

            Bar bar11 = new Bar();
            bar11.setValue(supplement.getFolate());
            bar11.setDate(supplement.getDate());
            bars11.add(bar11);

            Bar bar12 = new Bar();
            bar12.setValue(supplement.getBiotin());
            bar12.setDate(supplement.getDate());
            bars12.add(bar12);

            Bar bar13 = new Bar();
            bar13.setValue(supplement.getCa());
            bar13.setDate(supplement.getDate());
            bars13.add(bar13);

            Bar bar14 = new Bar();
            bar14.setValue(supplement.getFe());
            bar14.setDate(supplement.getDate());
            bars14.add(bar14);

            Bar bar15 = new Bar();
            bar15.setValue(supplement.getMg());
            bar15.setDate(supplement.getDate());
            bars15.add(bar15);

            Bar bar16 = new Bar();
            bar16.setValue(supplement.getZn());
            bar16.setDate(supplement.getDate());
            bars16.add(bar16);

            Bar bar17 = new Bar();
            bar17.setValue(supplement.getI());
            bar17.setDate(supplement.getDate());
            bars17.add(bar17);

            Bar bar18 = new Bar();
            bar18.setValue(supplement.getCr());
            bar18.setDate(supplement.getDate());
            bars18.add(bar18);

            Bar bar19 = new Bar();
            bar19.setValue(supplement.getMn());
            bar19.setDate(supplement.getDate());
            bars19.add(bar19);

            Bar bar20 = new Bar();
            bar20.setValue(supplement.getSe());
            bar20.setDate(supplement.getDate());
            bars20.add(bar20);

            Bar bar21 = new Bar();
            bar21.setValue(supplement.getOmega36FattyAcid());
            bar21.setDate(supplement.getDate());
            bars21.add(bar21);

            Bar bar22 = new Bar();
            bar22.setValue(supplement.getInositol());
            bar22.setDate(supplement.getDate());
            bars22.add(bar22);

            Bar bar23 = new Bar();
            bar23.setValue(supplement.getCholine());
            bar23.setDate(supplement.getDate());
            bars23.add(bar23);

            Bar bar24 = new Bar();
            bar24.setValue(supplement.getVitaminK());
            bar24.setDate(supplement.getDate());
            bars24.add(bar24);

            Bar bar25 = new Bar();
            bar25.setValue(supplement.getProtein());
            bar25.setDate(supplement.getDate());
            bars25.add(bar25);

            Bar bar26 = new Bar();
            bar26.setValue(supplement.getDietaryFiber());
            bar26.setDate(supplement.getDate());
            bars26.add(bar26);
        }
        // Each graph receives its list in record order: newest first when called from onCreate,
        // and in Supplement's sorted order after a fetch.
        vitaminAGraph.setBars(bars1);
        vitaminDGraph.setBars(bars2);
        vitaminEGraph.setBars(bars3);
        vitaminCGraph.setBars(bars4);
        thiaminGraph.setBars(bars5);
        riboflavinGraph.setBars(bars6);
        niacinGraph.setBars(bars7);
        pantothenicAcidGraph.setBars(bars8);
        vitaminB12Graph.setBars(bars9);
        vitaminB6Graph.setBars(bars10);
        folateGraph.setBars(bars11);
        biotinGraph.setBars(bars12);
        calciumGraph.setBars(bars13);
        ironGraph.setBars(bars14);
        magnesiumGraph.setBars(bars15);
        zincGraph.setBars(bars16);
        iodineGraph.setBars(bars17);
        chromiumGraph.setBars(bars18);
        manganeseGraph.setBars(bars19);
        seleniumGraph.setBars(bars20);
        omega36FattyAcidGraph.setBars(bars21);
        inositolGraph.setBars(bars22);
        choline.setBars(bars23);
        vitaminKGraph.setBars(bars24);
        proteinGraph.setBars(bars25);
        dietaryFiberGraph.setBars(bars26);
        updateDateLabel();
    }
}
