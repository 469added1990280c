/*
 * Holds one nutrient intake record as ORMLite-annotated int fields, one per vitamin, mineral or
 * extract, plus an owner uid, a row id and a Date. The JSON constructor fills every field from a
 * server object, turning the "created" seconds into a Date, while the no-argument constructor
 * serves ORMLite. Instances sort by id, newest id first, and final getters and setters give access
 * to every nutrient field; uid and id have none.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.brarenia.util.Utils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Supplement extends BaseDaoEnabled<Supplement, Integer> implements
		Comparable {

	/**
	 * The key comes from the JSON "id" value, not from the database, so two objects built from the
	 * same id map to the same row.
	 */
	@DatabaseField(id = true)
	private int id;

	/**
	 * Only the JSON constructor or ORMLite sets this; there is no accessor.
	 */
	@DatabaseField
	private int uid;

	// 维生素A
	@DatabaseField
	private int vitamin_a;

	// 维生素D
	@DatabaseField
	private int vitamin_d;

	// 维生素E
	@DatabaseField
	private int vitamin_e;

	// 维生素C
	@DatabaseField
	private int vitamin_c;

	// 硫胺素
	@DatabaseField
	private int thiamin;

	// 核黄素
	@DatabaseField
	private int riboflavin;

	// 烟酸
	@DatabaseField
	private int niacin;

	// 泛酸
	@DatabaseField
	private int panto_acid;

	/**
	 * Every nutrient field from here on is an int, so fractional amounts cannot be stored.
	 */
	@DatabaseField
	private int vitamin_b12;

	@DatabaseField
	private int vitamin_b6;

	@DatabaseField
	private int folate;

	@DatabaseField
	private int biotin;

	@DatabaseField
	private int ca;

	@DatabaseField
	private int fe;

	@DatabaseField
	private int mg;

	@DatabaseField
	private int zn;

	@DatabaseField
	private int cr;

	@DatabaseField
	private int mn;

	@DatabaseField
	private int se;

	@DatabaseField
	private int omega_3_6_fatty_acid;

	@DatabaseField
	private int inositol;

	@DatabaseField
	private int choline;

	@DatabaseField
	private int coenzyme_q10;

	@DatabaseField
	private int vitamin_k;

	@DatabaseField
	private int k;

	@DatabaseField
	private int na;

	@DatabaseField
	private int protein;

	@DatabaseField
	private int dietary_fiber;

	@DatabaseField
	private int cranberry_extract;

	@DatabaseField
	private int lutein;

	@DatabaseField
	private int collagen;

	@DatabaseField
	private int glucosamine;

	@DatabaseField
	private int melatonin;

	@DatabaseField
	private int grape_seed_extract;

	@DatabaseField
	private int ginkgo_biloba_extract;

	@DatabaseField
	private int allicin;

	@DatabaseField
	private int blueberry_extract;

	@DatabaseField
	private int lycopene;

	/**
	 * Filled from the JSON key "i" and reached through getI and setI.
	 */
	@DatabaseField
	private int i;

	/**
	 * Only the JSON constructor or ORMLite loading sets this field; it has a getter but no setter.
	 */
	@DatabaseField
	private Date date;

	/**
	 * Required by ORMLite to create instances before it fills fields from a row.
	 */
	public Supplement() {

	}

	/**
	 * Fields are filled in declaration order; if a JSONException is thrown, it is printed and
	 * every field not yet set keeps its default, 0 for ints and null for date. The "created" value
	 * is multiplied by 1000 as a long, so 1500 becomes a Date 1,500,000 ms after the epoch.
	 */
	public Supplement(JSONObject jobj) {
		try {
			// Each key name matches its field name, so renaming a field here also requires the
			// server key to keep matching.
			this.id = Utils.getInt(jobj, "id");
			this.uid = Utils.getInt(jobj, "uid");
			this.vitamin_a = Utils.getInt(jobj, "vitamin_a");
			this.vitamin_d = Utils.getInt(jobj, "vitamin_d");
			this.vitamin_e = Utils.getInt(jobj, "vitamin_e");
			this.vitamin_c = Utils.getInt(jobj, "vitamin_c");
			this.thiamin = Utils.getInt(jobj, "thiamin");
			this.riboflavin = Utils.getInt(jobj, "riboflavin");
			this.niacin = Utils.getInt(jobj, "niacin");
			this.panto_acid = Utils.getInt(jobj, "panto_acid");
			this.vitamin_b12 = Utils.getInt(jobj, "vitamin_b12");
			this.vitamin_b6 = Utils.getInt(jobj, "vitamin_b6");
			this.folate = Utils.getInt(jobj, "folate");
			this.biotin = Utils.getInt(jobj, "biotin");
			this.ca = Utils.getInt(jobj, "ca");
			this.fe = Utils.getInt(jobj, "fe");
			this.mg = Utils.getInt(jobj, "mg");
			this.zn = Utils.getInt(jobj, "zn");
			this.cr = Utils.getInt(jobj, "cr");
			this.mn = Utils.getInt(jobj, "mn");
			this.se = Utils.getInt(jobj, "se");
			this.omega_3_6_fatty_acid = Utils.getInt(jobj, "omega_3_6_fatty_acid");
			this.inositol = Utils.getInt(jobj, "inositol");
			this.choline = Utils.getInt(jobj, "choline");
			this.coenzyme_q10 = Utils.getInt(jobj, "coenzyme_q10");

			// The fields from vitamin_k down to i are filled the same way as the ones above.
			this.vitamin_k = Utils.getInt(jobj, "vitamin_k");
			this.k = Utils.getInt(jobj, "k");
			this.na = Utils.getInt(jobj, "na");
			this.protein = Utils.getInt(jobj, "protein");
			this.dietary_fiber = Utils.getInt(jobj, "dietary_fiber");
			this.cranberry_extract = Utils.getInt(jobj, "cranberry_extract");
			this.lutein = Utils.getInt(jobj, "lutein");
			this.collagen = Utils.getInt(jobj, "collagen");
			this.glucosamine = Utils.getInt(jobj, "glucosamine");
			this.melatonin = Utils.getInt(jobj, "melatonin");
			this.grape_seed_extract = Utils.getInt(jobj, "grape_seed_extract");
			this.ginkgo_biloba_extract = Utils.getInt(jobj, "ginkgo_biloba_extract");
			this.allicin = Utils.getInt(jobj, "allicin");
			this.blueberry_extract = Utils.getInt(jobj, "blueberry_extract");
			this.lycopene = Utils.getInt(jobj, "lycopene");
			this.i = Utils.getInt(jobj, "i");

			// "created" is in seconds
			this.date = new Date(jobj.getLong("created") * 1000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every accessor is final, so a subclass cannot change how a field is read or written.
	 */
	public final int getVitaminB12() {
		return vitamin_b12;
	}

	public final void setVitaminB12(int vitaminB12) {
		this.vitamin_b12 = vitaminB12;
	}

	public final int getVitaminB6() {
		return vitamin_b6;
	}

	public final void setVitaminB6(int vitaminB6) {
		this.vitamin_b6 = vitaminB6;
	}

	public final int getFolate() {
		return folate;
	}

	public final void setFolate(int folate) {
		this.folate = folate;
	}

	public final int getBiotin() {
		return biotin;
	}

	public final void setBiotin(int biotin) {
		this.biotin = biotin;
	}

	public final int getCa() {
		return ca;
	}

	public final void setCa(int ca) {
		this.ca = ca;
	}

	public final int getFe() {
		return fe;
	}

	public final void setFe(int fe) {
		this.fe = fe;
	}

	public final int getMg() {
		return mg;
	}

	public final void setMg(int mg) {
		this.mg = mg;
	}

	public final int getZn() {
		return zn;
	}

	public final void setZn(int zn) {
		this.zn = zn;
	}

	public final int getI() {
		return i;
	}

	public final void setI(int i) {
		this.i = i;
	}

	public final int getCr() {
		return cr;
	}

	public final void setCr(int cr) {
		this.cr = cr;
	}

	public final int getMn() {
		return mn;
	}

	public final void setMn(int mn) {
		this.mn = mn;
	}

	public final int getSe() {
		return se;
	}

	public final void setSe(int se) {
		this.se = se;
	}

	public final int getOmega36FattyAcid() {
		return omega_3_6_fatty_acid;
	}

	public final void setOmega36FattyAcid(int omega_3_6_fatty_acid) {
		this.omega_3_6_fatty_acid = omega_3_6_fatty_acid;
	}

	/**
	 * Returns the stored Date object itself; since Date is mutable, a caller that changes it also
	 * changes this record.
	 */
	public final Date getDate() {
		return date;
	}

	public final int getInositol() {
		return inositol;
	}

	public final void setInositol(int inositol) {
		this.inositol = inositol;
	}

	public final int getCholine() {
		return choline;
	}

	public final void setCholine(int choline) {
		this.choline = choline;
	}

	public final int getCoenzymeQ10() {
		return coenzyme_q10;
	}

	public final void setCoenzymeQ10(int coenzymeQ10) {
		this.coenzyme_q10 = coenzymeQ10;
	}

	// Orders by id, highest first
	@Override
	public int compareTo(Object arg0) {
		// With ids 3 and 7, comparing 3 to 7 returns 1, so a sort puts 7 first; equal ids return
		// 0. An argument of another class throws ClassCastException.
		Supplement s = (Supplement) arg0;

		if (this.id < s.id) {
			return 1;
		}

		if (this.id > s.id) {
			return -1;
		}

		return 0;
	}

	public final int getVitaminK() {
		return vitamin_k;
	}

	public final void setVitaminK(int vitaminK) {
		vitamin_k = vitaminK;
	}

	public final int getK() {
		return k;
	}

	public final void setK(int k) {
		this.k = k;
	}

	public final int getNa() {
		return na;
	}

	public final void setNa(int na) {
		this.na = na;
	}

	public final int getProtein() {
		return protein;
	}

	public final void setProtein(int protein) {
		this.protein = protein;
	}

	public final int getDietaryFiber() {
		return dietary_fiber;
	}

	public final void setDietaryFiber(int dietaryFiber) {
		dietary_fiber = dietaryFiber;
	}

	public final int getCranberryExtract() {
		return cranberry_extract;
	}

	public final void setCranberryExtract(int cranberryExtract) {
		cranberry_extract = cranberryExtract;
	}

	public final int getLutein() {
		return lutein;
	}

	public final void setLutein(int lutein) {
		this.lutein = lutein;
	}

	public final int getCollagen() {
		return collagen;
	}

	public final void setCollagen(int collagen) {
		this.collagen = collagen;
	}

	public final int getGlucosamine() {
		return glucosamine;
	}

	public final void setGlucosamine(int glucosamine) {
		this.glucosamine = glucosamine;
	}

	public final int getMelatonin() {
		return melatonin;
	}

	public final void setMelatonin(int melatonin) {
		this.melatonin = melatonin;
	}

	public final int getGrapeSeedExtract() {
		return grape_seed_extract;
	}

	public final void setGrapeSeedExtract(int grapeSeedExtract) {
		grape_seed_extract = grapeSeedExtract;
	}

	public final int getGinkgoBilobaExtract() {
		return ginkgo_biloba_extract;
	}

	public final void setGinkgoBilobaExtract(int ginkgoBilobaExtract) {
		ginkgo_biloba_extract = ginkgoBilobaExtract;
	}

	public final int getAllicin() {
		return allicin;
	}

	public final void setAllicin(int allicin) {
		this.allicin = allicin;
	}

	public final int getBlueberryExtract() {
		return blueberry_extract;
	}

	public final void setBlueberryExtract(int blueberryExtract) {
		blueberry_extract = blueberryExtract;
	}

	public final int getLycopene() {
		return lycopene;
	}

	public final void setLycopene(int lycopene) {
		this.lycopene = lycopene;
	}

	public final int getVitaminA() {
		return vitamin_a;
	}

	public final void setVitaminA(int vitamin_a) {
		this.vitamin_a = vitamin_a;
	}

	public final int getVitaminD() {
		return vitamin_d;
	}

	public final void setVitaminD(int vitamin_d) {
		this.vitamin_d = vitamin_d;
	}

	@Override
	public String toString() {
		// Lists id, uid, the nutrients up to omega_3_6_fatty_acid, and date; inositol through i do
		// not appear in the output.
		return "Supplement [id=" + id + ", uid=" + uid + ", vitamin_a=" + vitamin_a + ", vitamin_d=" + vitamin_d
				+ ", vitamin_e=" + vitamin_e + ", vitamin_c=" + vitamin_c + ", thiamin=" + thiamin + ", riboflavin="
				+ riboflavin + ", niacin=" + niacin + ", panto_acid=" + panto_acid + ", vitamin_b12=" + vitamin_b12
				+ ", vitamin_b6=" + vitamin_b6 + ", folate=" + folate + ", biotin=" + biotin + ", ca=" + ca + ", fe="
				+ fe + ", mg=" + mg + ", zn=" + zn + ", cr=" + cr + ", mn=" + mn + ", se=" + se
				+ ", omega_3_6_fatty_acid=" + omega_3_6_fatty_acid + ", date=" + date + "]";
	}

	public final int getVitaminE() {
		return vitamin_e;
	}

	public final void setVitaminE(int vitamin_e) {
		this.vitamin_e = vitamin_e;
	}

	public final int getVitaminC() {
		return vitamin_c;
	}

	public final void setVitaminC(int vitamin_c) {
		this.vitamin_c = vitamin_c;
	}

	public final int getThiamin() {
		return thiamin;
	}

	public final void setThiamin(int thiamin) {
		this.thiamin = thiamin;
	}

	public final int getRiboflavin() {
		return riboflavin;
	}

	public final void setRiboflavin(int riboflavin) {
		this.riboflavin = riboflavin;
	}

	public final int getNiacin() {
		return niacin;
	}

	public final void setNiacin(int niacin) {
		this.niacin = niacin;
	}

	public final int getPantoAcid() {
		return panto_acid;
	}

	public final void setPantoAcid(int pantoAcid) {
		this.panto_acid = pantoAcid;
	}

}
