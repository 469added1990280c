/*
 * Shows tracked intake values over a date range as one BarGraph per value, first from the local
 * database and then from the server. onCreate binds the views and sets a default range of the last
 * 100 days. It then deletes undated local rows, draws the stored rows newest first and calls
 * queryHistory. queryHistory fetches the range, merges records of the same calendar day, saves
 * them on a background thread and redraws through bindSupplements. beginCheck opens a two-date
 * picker whose reply arrives in onActivityResult, which replaces the range and queries again. The
 * arrow handlers step all graphs together, and refreshDateLabel shows the period of the first
 * graph.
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

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Extends BaseActivity, whose appConfig supplies the user id and username and whose getDbHelper
 * supplies the Supplement DAO used here.
 */
public class NutritionHistoryActivity extends BaseActivity {

	/**
	 * Range bounds in epoch milliseconds, sent to the server query. onCreate seeds them and
	 * onActivityResult replaces them with the picked dates.
	 */
	private long startTime = 0, endTime = 0;
	/**
	 * Start date of the last picked range as year, month and day, with the month counted from 1.
	 * birthYear stays 0 until onActivityResult stores a pick, and beginCheck uses that 0 to tell
	 * whether any range has been chosen.
	 */
	private int birthYear = 0;
	private int birthMonth;
	private int birthDay;
	/**
	 * End date of the last picked range, kept so that beginCheck can reopen the picker on the same
	 * range.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Passed to startActivityForResult and checked in onActivityResult; replies with any other
	 * code are ignored.
	 */
	private int requestCode = 112;
	/**
	 * Parses the joined date parts. Unpadded parts still parse, because numeric fields accept
	 * fewer digits when parsing. The result is midnight of that day in the default time zone.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shows the period currently displayed; the view injector assigns it.
	 */
	TextView dateLabel;

	/**
	 * One graph per tracked value. Each is filled by bindSupplements with one Bar per record and
	 * stepped in step with the others by the arrow handlers. The fields are package-private so the
	 * view injector can assign them.
	 */
	BarGraph vitamin_aGraph;

	BarGraph vitamin_dGraph;

	BarGraph vitamin_eGraph;

	BarGraph vitamin_cGraph;

	BarGraph thiaminGraph;

	BarGraph riboflavinGraph;

	BarGraph niacinGraph;

	BarGraph panto_acidGraph;

	BarGraph vitamin_b12Graph;

	BarGraph vitamin_b6Graph;

	BarGraph folateGraph;

	BarGraph biotinGraph;

	BarGraph caGraph;

	BarGraph feGraph;

	BarGraph mgGraph;

	BarGraph znGraph;

	BarGraph crGraph;

	BarGraph mnGraph;

	BarGraph seGraph;

	BarGraph omega_3_6_fatty_acidGraph;

	BarGraph inositolGraph;

	BarGraph cholineGraph;

	BarGraph coenzyme_q10Graph;

	BarGraph vitamin_kGraph;

	BarGraph kGraph;

	BarGraph naGraph;

	BarGraph proteinGraph;

	BarGraph dietary_fiberGraph;

	BarGraph cranberry_extractGraph;

	BarGraph luteinGraph;

	BarGraph collagenGraph;

	BarGraph glucosamineGraph;

	BarGraph melatoninGraph;

	BarGraph grape_seed_extractGraph;
	
	BarGraph ginkgo_biloba_extractGraph;

	BarGraph allicinGraph;

	BarGraph blueberry_extractGraph;

	BarGraph lycopeneGraph;

	/**
	 * Rebuilds every graph from a list of records. Undated records are first removed from the
	 * caller's own list. Each remaining record then adds one Bar to every per-value list, so all
	 * lists share one length and the input's order. That order is kept as given: onCreate passes
	 * rows newest first, and queryHistory passes its merged list in Supplement's sort order.
	 */
	final void bindSupplements(List<Supplement> supplements) {
		// Removal goes through the iterator because removing inside a for-each would throw
		// ConcurrentModificationException.
		for (final Iterator<Supplement> it = supplements.iterator(); it.hasNext();) {
			Supplement supplement = it.next();
			if (supplement.getDate() == null) {
				it.remove();
			}
		}
		// New lists on every call, so bars from an earlier range never mix with the new ones.
		List<Bar> vitamin_aBars = new ArrayList<Bar>();
		List<Bar> vitamin_dBars = new ArrayList<Bar>();
		List<Bar> vitamin_eBars = new ArrayList<Bar>();
		List<Bar> vitamin_cBars = new ArrayList<Bar>();
		List<Bar> thiaminBars = new ArrayList<Bar>();
		List<Bar> riboflavinBars = new ArrayList<Bar>();
		List<Bar> niacinBars = new ArrayList<Bar>();
		List<Bar> panto_acidBars = new ArrayList<Bar>();
		List<Bar> vitamin_b12Bars = new ArrayList<Bar>();
		List<Bar> vitamin_b6Bars = new ArrayList<Bar>();
		List<Bar> folateBars = new ArrayList<Bar>();
		List<Bar> biotinBars = new ArrayList<Bar>();
		List<Bar> caBars = new ArrayList<Bar>();
		List<Bar> feBars = new ArrayList<Bar>();
		List<Bar> mgBars = new ArrayList<Bar>();
		List<Bar> znBars = new ArrayList<Bar>();
		List<Bar> crBars = new ArrayList<Bar>();
		List<Bar> mnBars = new ArrayList<Bar>();
		List<Bar> seBars = new ArrayList<Bar>();
		List<Bar> omega_3_6_fatty_acidBars = new ArrayList<Bar>();
		List<Bar> inositolBars = new ArrayList<Bar>();
		List<Bar> cholineBars = new ArrayList<Bar>();
		List<Bar> coenzyme_q10Bars = new ArrayList<Bar>();
		List<Bar> vitamin_kBars = new ArrayList<Bar>();
		List<Bar> kBars = new ArrayList<Bar>();
		List<Bar> naBars = new ArrayList<Bar>();
		List<Bar> proteinBars = new ArrayList<Bar>();
		List<Bar> dietary_fiberBars = new ArrayList<Bar>();
		List<Bar> cranberry_extractBars = new ArrayList<Bar>();
		List<Bar> luteinBars = new ArrayList<Bar>();
		List<Bar> collagenBars = new ArrayList<Bar>();
		List<Bar> glucosamineBars = new ArrayList<Bar>();
		List<Bar> melatoninBars = new ArrayList<Bar>();
		List<Bar> grape_seed_extractBars = new ArrayList<Bar>();
		List<Bar> ginkgo_biloba_extractBars = new ArrayList<Bar>();
		List<Bar> allicinBars = new ArrayList<Bar>();
		List<Bar> blueberry_extractBars = new ArrayList<Bar>();
		List<Bar> lycopeneBars = new ArrayList<Bar>();
		// Each record yields one Bar per value, carrying the record's date. Three dated records,
		// for example, give three bars in each of the lists below.
		for (Supplement supplement : supplements) {
			Bar vitamin_a = new Bar();
			vitamin_a.setValue(supplement.getVitaminA());
			vitamin_a.setDate(supplement.getDate());
			vitamin_aBars.add(vitamin_a);
			
			Bar vitamin_d = new Bar();
			vitamin_d.setValue(supplement.getVitaminD());
			vitamin_d.setDate(supplement.getDate());
			vitamin_dBars.add(vitamin_d);
			
			Bar vitamin_e = new Bar();
			vitamin_e.setValue(supplement.getVitaminE());
			vitamin_e.setDate(supplement.getDate());
			vitamin_eBars.add(vitamin_e);
		
			Bar vitamin_c = new Bar();
			vitamin_c.setValue(supplement.getVitaminC());
			vitamin_c.setDate(supplement.getDate());
			vitamin_cBars.add(vitamin_c);
			
			Bar thiamin = new Bar();
			thiamin.setValue(supplement.getThiamin());
			thiamin.setDate(supplement.getDate());
			thiaminBars.add(thiamin);
			
			Bar riboflavin = new Bar();
			riboflavin.setValue(supplement.getRiboflavin());
			riboflavin.setDate(supplement.getDate());
			riboflavinBars.add(riboflavin);
			
			Bar niacin = new Bar();
			niacin.setValue(supplement.getNiacin());
			niacin.setDate(supplement.getDate());
			niacinBars.add(niacin);
			
			Bar pantoAcid = new Bar();
			pantoAcid.setValue(supplement.getPantoAcid());
			pantoAcid.setDate(supplement.getDate());
			panto_acidBars.add(pantoAcid);
			
			
			Bar vitaminB12 = new Bar();
			vitaminB12.setValue(supplement.getVitaminB12());
			vitaminB12.setDate(supplement.getDate());
			vitamin_b12Bars.add(vitaminB12);
			
			Bar vitaminB6 = new Bar();
			vitaminB6.setValue(supplement.getVitaminB6());
			vitaminB6.setDate(supplement.getDate());
			vitamin_b6Bars.add(vitaminB6);
			
			Bar folate = new Bar();
			folate.setValue(supplement.getFolate());
			folate.setDate(supplement.getDate());
			folateBars.add(folate);
			
			Bar biotin = new Bar();
			biotin.setValue(supplement.getBiotin());
			biotin.setDate(supplement.getDate());
			biotinBars.add(biotin);
			
			Bar ca = new Bar();
			ca.setValue(supplement.getCa());
			ca.setDate(supplement.getDate());
			caBars.add(ca);
			
			Bar fe = new Bar();
			fe.setValue(supplement.getFe());
			fe.setDate(supplement.getDate());
			feBars.add(fe);
			
			Bar mg = new Bar();
			mg.setValue(supplement.getMg());
			mg.setDate(supplement.getDate());
			mgBars.add(mg);
			
			Bar zn = new Bar();
			zn.setValue(supplement.getZn());
			zn.setDate(supplement.getDate());
			znBars.add(zn);
			
			Bar cr = new Bar();
			cr.setValue(supplement.getCr());
			cr.setDate(supplement.getDate());
			crBars.add(cr);

			Bar mn = new Bar();
			mn.setValue(supplement.getMn());
			mn.setDate(supplement.getDate());
			mnBars.add(mn);
			
			Bar se = new Bar();
			se.setValue(supplement.getSe());
			se.setDate(supplement.getDate());
			seBars.add(se);
			
			Bar omega_3_6_fatty_acid = new Bar();
			omega_3_6_fatty_acid.setValue(supplement.getOmega36FattyAcid());
			omega_3_6_fatty_acid.setDate(supplement.getDate());
			omega_3_6_fatty_acidBars.add(omega_3_6_fatty_acid);
			
			Bar inositol = new Bar();
			inositol.setValue(supplement.getInositol());
			inositol.setDate(supplement.getDate());
			inositolBars.add(inositol);
			
			Bar choline = new Bar();
			choline.setValue(supplement.getCholine());
			choline.setDate(supplement.getDate());
			cholineBars.add(choline);
			
			Bar coenzyme_q10 = new Bar();
			coenzyme_q10.setValue(supplement.getCoenzymeQ10());
			coenzyme_q10.setDate(supplement.getDate());
			coenzyme_q10Bars.add(coenzyme_q10);
			
			Bar vitamin_k = new Bar();
			vitamin_k.setValue(supplement.getVitaminK());
			vitamin_k.setDate(supplement.getDate());
			vitamin_kBars.add(vitamin_k);
			
			Bar k = new Bar();
			k.setValue(supplement.getK());
			k.setDate(supplement.getDate());
			kBars.add(k);
			
			Bar na = new Bar();
			na.setValue(supplement.getNa());
			na.setDate(supplement.getDate());
			naBars.add(na);
			
			Bar protein = new Bar();
			protein.setValue(supplement.getProtein());
			protein.setDate(supplement.getDate());
			proteinBars.add(protein);
			
			Bar dietary_fiber = new Bar();
			dietary_fiber.setValue(supplement.getDietaryFiber());
			dietary_fiber.setDate(supplement.getDate());
			dietary_fiberBars.add(dietary_fiber);
			
			Bar cranberry_extract = new Bar();
			cranberry_extract.setValue(supplement.getCranberryExtract());
			cranberry_extract.setDate(supplement.getDate());
			cranberry_extractBars.add(cranberry_extract);
			
			Bar lutein = new Bar();
			lutein.setValue(supplement.getLutein());
			lutein.setDate(supplement.getDate());
			luteinBars.add(lutein);
			
			Bar collagen = new Bar();
			collagen.setValue(supplement.getCollagen());
			collagen.setDate(supplement.getDate());
			collagenBars.add(collagen);
			
			Bar glucosamine = new Bar();
			glucosamine.setValue(supplement.getGlucosamine());
			glucosamine.setDate(supplement.getDate());
			glucosamineBars.add(glucosamine);
			
			Bar melatonin = new Bar();
			melatonin.setValue(supplement.getMelatonin());
			melatonin.setDate(supplement.getDate());
			melatoninBars.add(melatonin);
			
			Bar grape_seed_extract = new Bar();
			grape_seed_extract.setValue(supplement.getGrapeSeedExtract());
			grape_seed_extract.setDate(supplement.getDate());
			grape_seed_extractBars.add(grape_seed_extract);
			
			Bar ginkgo_biloba_extract = new Bar();
			ginkgo_biloba_extract.setValue(supplement.getGinkgoBilobaExtract());
			ginkgo_biloba_extract.setDate(supplement.getDate());
			ginkgo_biloba_extractBars.add(ginkgo_biloba_extract);
			
			Bar allicin = new Bar();
			allicin.setValue(supplement.getAllicin());
			allicin.setDate(supplement.getDate());
			allicinBars.add(allicin);
			
			Bar blueberry_extract = new Bar();
			blueberry_extract.setValue(supplement.getBlueberryExtract());
			blueberry_extract.setDate(supplement.getDate());
			blueberry_extractBars.add(blueberry_extract);
			
			Bar lycopene = new Bar();
			lycopene.setValue(supplement.getLycopene());
			lycopene.setDate(supplement.getDate());
			lycopeneBars.add(lycopene);
		}
		// Every graph gets its bars before the label refresh, because refreshDateLabel reads the
		// period from vitamin_aGraph.
		vitamin_aGraph.setBars(vitamin_aBars);
		vitamin_dGraph.setBars(vitamin_dBars);
		vitamin_eGraph.setBars(vitamin_eBars);
		vitamin_cGraph.setBars(vitamin_cBars);
		thiaminGraph.setBars(thiaminBars);
		riboflavinGraph.setBars(riboflavinBars);
		niacinGraph.setBars(niacinBars);
		panto_acidGraph.setBars(panto_acidBars);
		vitamin_b12Graph.setBars(vitamin_b12Bars);
		vitamin_b6Graph.setBars(vitamin_b6Bars);
		folateGraph.setBars(folateBars);
		biotinGraph.setBars(biotinBars);
		caGraph.setBars(caBars);
		feGraph.setBars(feBars);
		mgGraph.setBars(mgBars);
		znGraph.setBars(znBars);
		crGraph.setBars(crBars);
		mnGraph.setBars(mnBars);
		seGraph.setBars(seBars);
		omega_3_6_fatty_acidGraph.setBars(omega_3_6_fatty_acidBars);
		inositolGraph.setBars(inositolBars);
		cholineGraph.setBars(cholineBars);
		coenzyme_q10Graph.setBars(coenzyme_q10Bars);
		vitamin_kGraph.setBars(vitamin_kBars);
		kGraph.setBars(kBars);
		naGraph.setBars(naBars);
		proteinGraph.setBars(proteinBars);
		dietary_fiberGraph.setBars(dietary_fiberBars);
		cranberry_extractGraph.setBars(cranberry_extractBars);
		luteinGraph.setBars(luteinBars);
		collagenGraph.setBars(collagenBars );
		glucosamineGraph.setBars(glucosamineBars);
		melatoninGraph.setBars(melatoninBars);
		grape_seed_extractGraph.setBars(grape_seed_extractBars);
		ginkgo_biloba_extractGraph.setBars(ginkgo_biloba_extractBars);
		allicinGraph.setBars(allicinBars);
		blueberry_extractGraph.setBars(blueberry_extractBars);
		lycopeneGraph.setBars(lycopeneBars);

		refreshDateLabel();
	}

	/**
	 * Reads the period from the first graph only, relying on all graphs holding the same dates and
	 * being stepped together. A year of 0 gives an empty label; otherwise year Y and month M read
	 * as Y年M月.
	 */
	private void refreshDateLabel() {
		// These locals hide the fields year and month, which hold the picked end date and are not
		// touched here.
		int year = vitamin_aGraph.getYear();
		int month = vitamin_aGraph.getMonth();
		String date = "";
		if (year != 0) {
			date = year + "年" + month + "月";
		}
		this.dateLabel.setText(date);
	}

	/**
	 * Sends the user id from appConfig, startTime and the widened end bound to the server. The
	 * added term is 1000 × 3600 × 24 = 86,400,000 ms, which is one day. Results are handled in the
	 * response handler below.
	 */
	private void queryHistory() {
		// the end date is inclusive, so the query runs one day past it
		NetEngine.getAssesSupplement(appConfig.getUid(), startTime, endTime
				+ Long.parseLong("1000") * 3600 * 24,
				new JsonHttpResponseHandler() {
					// No progress indication is shown; onStart and onFinish do nothing.
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(JSONArray response) {
						// An empty array only shows a toast. The graphs keep what they showed
						// before, and nothing is saved.
						if (response.length() == 0) {
							MyToast.toast(getApplicationContext(), "查询结束,没有数据",
									Toast.LENGTH_SHORT);
						} else {
							MyToast.toast(getApplicationContext(),getResources().getString(R.string.query_success),
									Toast.LENGTH_SHORT);
							// Each element becomes a Supplement. An element that fails JSON
							// reading is logged and skipped, so the list can be shorter than the
							// response.
							final List<Supplement> supplements = new ArrayList<Supplement>();
							if (response.length() > 0) {
								for (int k = 0; k < response.length(); k++) {
									try {
										supplements.add(new Supplement(response
												.getJSONObject(k)));
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								// The merge below compares each record only with the first record
								// of the current run. Same-day records are merged only when this
								// sort has placed them next to each other.
								Collections.sort(supplements);
								// records of the same day are merged into the first one of that day
								List<Supplement> toRemove = new ArrayList<Supplement>();
								// Skipped when every element failed to parse.
								if (supplements.size() != 0) {
									// i indexes the first record of the current day run, and j
									// walks the rest. Example: records A and B on one day and C on
									// the next. At j=1, B matches A, so B's nonzero values go into
									// A and B is queued; at j=2, C differs and i becomes 2,
									// leaving [A, C].
									int i = 0;
									for (int j = 1; j < supplements.size(); j++) {
										// Calendar.getInstance uses the default time zone, so same
										// day means the same local calendar day.
										Calendar calendarI = Calendar
												.getInstance();
										calendarI.setTime(supplements.get(i)
												.getDate());
										Calendar calendarJ = Calendar
												.getInstance();
										calendarJ.setTime(supplements.get(j)
												.getDate());
										// Comparing YEAR together with DAY_OF_YEAR keeps equal day
										// numbers from different years apart.
										if (calendarI.get(Calendar.YEAR) == calendarJ
												.get(Calendar.YEAR)
												&& calendarI.get(Calendar.DAY_OF_YEAR) == calendarJ
														.get(Calendar.DAY_OF_YEAR)) {
											// Queued rather than removed now, so indexes i and j
											// stay valid while the loop runs.
											toRemove.add(supplements.get(j));
											// Only nonzero values overwrite. A later record in the
											// run replaces a field of the first record unless it
											// holds 0, which leaves the earlier value. With
											// several matches, the last nonzero value wins; each
											// value below follows the same rule.
											if (supplements.get(j).getVitaminA() !=0 ) {
												supplements
												.get(i)
												.setVitaminA(
														supplements
																.get(j)
																.getVitaminA());
											}
											if (supplements.get(j).getVitaminD() !=0 ) {
												supplements
												.get(i)
												.setVitaminD(
														supplements
																.get(j)
																.getVitaminD());
											}
											if (supplements.get(j).getVitaminE() !=0 ) {
												supplements
												.get(i)
												.setVitaminE(
														supplements
																.get(j)
																.getVitaminE());
											}
											if (supplements.get(j).getVitaminC() !=0 ) {
												supplements
												.get(i)
												.setVitaminC(
														supplements
																.get(j)
																.getVitaminC());
											}
											if (supplements.get(j).getThiamin() !=0 ) {
												supplements
												.get(i)
												.setThiamin(
														supplements
																.get(j)
																.getThiamin());
											}
											if (supplements.get(j).getRiboflavin() !=0 ) {
												supplements
												.get(i)
												.setRiboflavin(
														supplements
																.get(j)
																.getRiboflavin());		
											}
											if (supplements.get(j).getNiacin() !=0 ) {
												supplements
												.get(i)
												.setNiacin(
														supplements
																.get(j)
																.getNiacin());	
											}
											if (supplements.get(j).getPantoAcid() !=0 ) {
												supplements
												.get(i)
												.setPantoAcid(
														supplements
																.get(j)
																.getPantoAcid());	
											}
											if (supplements.get(j).getVitaminB12() !=0 ) {
												supplements
												.get(i)
												.setVitaminB12(
														supplements
																.get(j)
																.getVitaminB12());	
											}
											if (supplements.get(j).getVitaminB6() !=0 ) {
												supplements
												.get(i)
												.setVitaminB6(
														supplements
																.get(j)
																.getVitaminB6());	
											}
											if (supplements.get(j).getFolate() !=0 ) {
												supplements
												.get(i)
												.setFolate(
														supplements
																.get(j)
																.getFolate());	
											}
											if (supplements.get(j).getBiotin() !=0 ) {
												supplements
												.get(i)
												.setBiotin(
														supplements
																.get(j)
																.getBiotin());	
											}
											if (supplements.get(j).getCa() !=0 ) {
												supplements
												.get(i)
												.setCa(
														supplements
																.get(j)
																.getCa());	
											}
											if (supplements.get(j).getFe() !=0 ) {
												supplements
												.get(i)
												.setFe(
														supplements
																.get(j)
																.getFe());	
											}
											if (supplements.get(j).getMg() !=0 ) {
												supplements
												.get(i)
												.setMg(
														supplements
																.get(j)
																.getMg());	
											}
											if (supplements.get(j).getZn() !=0 ) {
												supplements
												.get(i)
												.setZn(
														supplements
																.get(j)
																.getZn());	
											}
											if (supplements.get(j).getCr() !=0 ) {
												supplements
												.get(i)
												.setCr(
														supplements
																.get(j)
																.getCr());	
											}
											if (supplements.get(j).getMn() !=0 ) {
												supplements
												.get(i)
												.setMn(
														supplements
																.get(j)
																.getMn());	
											}
											if (supplements.get(j).getSe() !=0 ) {
												supplements
												.get(i)
												.setSe(
														supplements
																.get(j)
																.getSe());	
											}
											if (supplements.get(j).getOmega36FattyAcid() !=0 ) {
												supplements
												.get(i)
												.setOmega36FattyAcid(
														supplements
																.get(j)
																.getOmega36FattyAcid());	
											}
											if (supplements.get(j).getInositol() !=0 ) {
												supplements
												.get(i)
												.setInositol(
														supplements
																.get(j)
																.getInositol());	
											}
											if (supplements.get(j).getCholine() !=0 ) {
												supplements
												.get(i)
												.setCholine(
														supplements
																.get(j)
																.getCholine());	
											}
											if (supplements.get(j).getCoenzymeQ10() !=0 ) {
												supplements
												.get(i)
												.setCoenzymeQ10(
														supplements
																.get(j)
																.getCoenzymeQ10());	
											}
											if (supplements.get(j).getVitaminK() !=0 ) {
												supplements
												.get(i)
												.setVitaminK(
														supplements
																.get(j)
																.getVitaminK());	
											}
											if (supplements.get(j).getK() !=0 ) {
												supplements
												.get(i)
												.setK(
														supplements
																.get(j)
																.getK());	
											}
											if (supplements.get(j).getNa() !=0 ) {
												supplements
												.get(i)
												.setNa(
														supplements
																.get(j)
																.getNa());	
											}
											if (supplements.get(j).getProtein() !=0 ) {
												supplements
												.get(i)
												.setProtein(
														supplements
																.get(j)
																.getProtein());	
											}
											if (supplements.get(j).getDietaryFiber() !=0 ) {
												supplements
												.get(i)
												.setDietaryFiber(
														supplements
																.get(j)
																.getDietaryFiber());	
											}
											if (supplements.get(j).getCranberryExtract() !=0 ) {
												supplements
												.get(i)
												.setCranberryExtract(
														supplements
																.get(j)
																.getCranberryExtract());	
											}
											if (supplements.get(j).getLutein() !=0 ) {
												supplements
												.get(i)
												.setLutein(
														supplements
																.get(j)
																.getLutein());	
											}
											if (supplements.get(j).getCollagen() !=0 ) {
												supplements
												.get(i)
												.setCollagen(
														supplements
																.get(j)
																.getCollagen());	
											}
											if (supplements.get(j).getGlucosamine() !=0 ) {
												supplements
												.get(i)
												.setGlucosamine(
														supplements
																.get(j)
																.getGlucosamine());	
											}
											if (supplements.get(j).getMelatonin() !=0 ) {
												supplements
												.get(i)
												.setMelatonin(
														supplements
																.get(j)
																.getMelatonin());	
											}
											if (supplements.get(j).getGrapeSeedExtract() !=0 ) {
												supplements
												.get(i)
												.setGrapeSeedExtract(
														supplements
																.get(j)
																.getGrapeSeedExtract());	
											}
											if (supplements.get(j).getGinkgoBilobaExtract() !=0 ) {
												supplements
												.get(i)
												.setGinkgoBilobaExtract(
														supplements
																.get(j)
																.getGinkgoBilobaExtract());	
											}
											if (supplements.get(j).getAllicin() !=0 ) {
												supplements
												.get(i)
												.setAllicin(
														supplements
																.get(j)
																.getAllicin());	
											}
											if (supplements.get(j).getBlueberryExtract() !=0 ) {
												supplements
												.get(i)
												.setBlueberryExtract(
														supplements
																.get(j)
																.getBlueberryExtract());	
											}
											if (supplements.get(j).getLycopene() !=0 ) {
												supplements
												.get(i)
												.setLycopene(
														supplements
																.get(j)
																.getLycopene());	
											}
										} else {
											// A record from a different day starts a new run with
											// itself as the first record.
											i = j;
										}
									}
									// removeAll drops the queued records after the loop, matching
									// them with equals.
									supplements.removeAll(toRemove);
								}
								// The thread saves its own copy, so bindSupplements removing
								// undated entries from supplements on this thread cannot change
								// the list while the thread iterates it.
								final List<Supplement> saveList = new ArrayList<Supplement>(supplements);
								// Saving runs on a new thread and nothing waits for it.
								// createOrUpdate inserts each record or updates the stored row
								// with the same id.
								new Thread(new Runnable() {
									@Override
									public void run() {
										for (Supplement assessmentSupplement : saveList) {
											getDbHelper().getSupplementDao()
													.createOrUpdate(
															assessmentSupplement);
										}
									}
								}).start();
							}
							// The graphs are drawn from the merged list at once, without waiting
							// for the save.
							bindSupplements(supplements);
						}
					}

					// On failure only a toast is shown; the graphs, the range and the stored rows
					// stay unchanged.
					@Override
					public void onFailure(Throwable error, String content) {
						MyToast.toast(getApplicationContext(), "查询失败,请检查网络",
								Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {

					}
				});
	}

	/**
	 * Takes a View, so it serves as a click handler. Without a username it asks whether to log in;
	 * otherwise it opens DoubleDateDialog for a result.
	 */
	public void beginCheck(View view) {
		// Only an empty username counts as logged out here.
		if ("".equals(appConfig.getUsername())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The login screen is started without asking for a result.
									// After logging in, the user must trigger this method again to
									// pick a range.
									Intent intent = new Intent(
											NutritionHistoryActivity.this,
											LoginActivity.class);
									startActivity(intent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();

		} else {
			// The extras sent depend on whether a range has been picked before.
			Intent intent = new Intent(this, DoubleDateDialog.class);
			// No range has been picked yet, so the picker opens on today's date. These locals hide
			// the fields of the same names, so birthYear stays 0 and this branch runs again next
			// time.
			if (birthYear == 0) {
				int birthYear = Calendar.getInstance().get(
						Calendar.YEAR);
				// Calendar.MONTH counts from 0, so adding 1 sends a 1-based month, the same
				// convention format parses.
				int birthMonth = Calendar.getInstance().get(
						Calendar.MONTH) + 1;
				int birthDay = Calendar.getInstance().get(
						Calendar.DAY_OF_MONTH);
				intent.putExtra("year", birthYear);
				intent.putExtra("month", birthMonth);
				intent.putExtra("day", birthDay);
			} else {
				// A range was picked before. The picker gets the last end date under
				// year/month/day and the start date under byear/bmonth/bday.
				intent.putExtra("year", year);
				intent.putExtra("month", month);
				intent.putExtra("day", day);
				intent.putExtra("byear", birthYear);
				intent.putExtra("bmonth", birthMonth);
				intent.putExtra("bday", birthDay);
			}
			// The reply comes back in onActivityResult under this same requestCode.
			this.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Steps every graph back one period, then refreshes the label from vitamin_aGraph; the left
	 * arrow listener calls this. Every graph must be stepped, or the graphs fall out of step with
	 * the label read from the first one.
	 */
	final void releaseDbHelper() {
		vitamin_aGraph.showPrevious();
		vitamin_dGraph.showPrevious();
		vitamin_eGraph.showPrevious();
		vitamin_cGraph.showPrevious();
		thiaminGraph.showPrevious();
		riboflavinGraph.showPrevious();
		niacinGraph.showPrevious();
		panto_acidGraph.showPrevious();
		vitamin_b12Graph.showPrevious();
		vitamin_b6Graph.showPrevious();
		folateGraph.showPrevious();
		biotinGraph.showPrevious();
		caGraph.showPrevious();
		feGraph.showPrevious();
		mgGraph.showPrevious();
		znGraph.showPrevious();
		crGraph.showPrevious();
		mnGraph.showPrevious();
		seGraph.showPrevious();
		omega_3_6_fatty_acidGraph.showPrevious();
		inositolGraph.showPrevious();
		cholineGraph.showPrevious();
		coenzyme_q10Graph.showPrevious();
		vitamin_kGraph.showPrevious();
		kGraph.showPrevious();
		naGraph.showPrevious();
		proteinGraph.showPrevious();
		dietary_fiberGraph.showPrevious();
		cranberry_extractGraph.showPrevious();
		luteinGraph.showPrevious();
		collagenGraph.showPrevious();
		glucosamineGraph.showPrevious();
		melatoninGraph.showPrevious();
		grape_seed_extractGraph.showPrevious();
		ginkgo_biloba_extractGraph.showPrevious();
		allicinGraph.showPrevious();
		blueberry_extractGraph.showPrevious();
		lycopeneGraph.showPrevious();
		refreshDateLabel();
	}

	/**
	 * Counterpart of releaseDbHelper for the right arrow: steps every graph forward one period,
	 * then refreshes the label.
	 */
	final void showNextPeriod() {
		vitamin_aGraph.showNext();
		vitamin_dGraph.showNext();
		vitamin_eGraph.showNext();
		vitamin_cGraph.showNext();
		thiaminGraph.showNext();
		riboflavinGraph.showNext();
		niacinGraph.showNext();
		panto_acidGraph.showNext();
		vitamin_b12Graph.showNext();
		vitamin_b6Graph.showNext();
		folateGraph.showNext();
		biotinGraph.showNext();
		caGraph.showNext();
		feGraph.showNext();
		mgGraph.showNext();
		znGraph.showNext();
		crGraph.showNext();
		mnGraph.showNext();
		seGraph.showNext();
		omega_3_6_fatty_acidGraph.showNext();
		inositolGraph.showNext();
		cholineGraph.showNext();
		coenzyme_q10Graph.showNext();
		vitamin_kGraph.showNext();
		kGraph.showNext();
		naGraph.showNext();
		proteinGraph.showNext();
		dietary_fiberGraph.showNext();
		cranberry_extractGraph.showNext();
		luteinGraph.showNext();
		collagenGraph.showNext();
		glucosamineGraph.showNext();
		melatoninGraph.showNext();
		grape_seed_extractGraph.showNext();
		ginkgo_biloba_extractGraph.showNext();
		allicinGraph.showNext();
		blueberry_extractGraph.showNext();
		lycopeneGraph.showNext();
		refreshDateLabel();
	}

	@Override
	protected void onActivityResult(int _requestCode, int resultCode, Intent data) {
		super.onActivityResult(_requestCode, resultCode, data);
		// Only the picker's reply with RESULT_OK is used. A cancelled pick keeps the current range
		// and sends no query.
		if (_requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
			// Missing extras read as 0. The start parts go into the fields that beginCheck later
			// sends back as byear/bmonth/bday.
			birthYear = data.getIntExtra("bYear", 0);
			birthMonth = data.getIntExtra("bMonth", 0);
			birthDay = data.getIntExtra("bDay", 0);
			year = data.getIntExtra("lYear", 0);
			month = data.getIntExtra("lMonth", 0);
			day = data.getIntExtra("lDay", 0);
			Date _startTime;
			try {
				// The parts are joined as year-month-day to match format.
				_startTime = format.parse(birthYear
						+ "-" + birthMonth + "-"
						+ birthDay);
				Date endDate = format.parse(year + "-" + month
						+ "-" + day);
				startTime = _startTime.getTime();
				endTime = endDate.getTime();
				// The query runs only when both dates parse. On ParseException the trace is
				// printed and startTime and endTime keep their old values, though the six date
				// fields above have already been overwritten.
				queryHistory();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onBackPressed() {
		// The slide animation is set after super.onBackPressed finishes the activity, so it
		// applies to this exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, whose lookups search it. Injection
		// must come before bindSupplements, which writes to the graphs.
		this.setContentView(R.layout.nutrition_history);
		ButterKnife.inject(this);
		endTime = System.currentTimeMillis();
		// The default range is the last 100 days: 1000L × 60 × 60 × 24 × 100 = 8,640,000,000 ms.
		// The L makes the product a long; as an int it would pass 2,147,483,647 and overflow.
		startTime = endTime - 1000L * 60 * 60 * 24 * 100;
		try {
			// Rows without a date are deleted from the database before reading, so the first draw
			// is built only from dated rows.
			DeleteBuilder<Supplement, ?> undatedDelete = getDbHelper().getSupplementDao().deleteBuilder();
			undatedDelete.where().isNull("date");
			undatedDelete.delete();
			// orderBy date with false sorts descending, so the local rows are drawn newest first.
			bindSupplements(getDbHelper().getSupplementDao()
					.queryBuilder().orderBy("date", false).query());
		} catch (SQLException e1) {
			// A database error is only printed; the server query below still runs.
			e1.printStackTrace();
		}
		// When the server returns rows, its answer redraws the graphs over the local data. An
		// empty or failed answer leaves the local drawing in place.
		queryHistory();
	}
}
