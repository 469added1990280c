/*
 * Represents one dated health-tracking record as an ORMLite row keyed by a generated int id.
 * Extending BaseDaoEnabled lets an instance create, update, refresh or delete itself once a DAO is
 * attached. A record is built either from explicit values or from a JSONObject read key by key
 * through Utils helpers, and the JSON path also converts the rili seconds to a Date and raises all
 * four sync flags. compareTo orders records by date, ascending.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.brarenia.util.Utils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthTrack extends BaseDaoEnabled<HealthTrack, Integer>
		implements Comparable {

	/**
	 * ORMLite uses this constructor when loading rows. It leaves date null, so setDate must be
	 * called before such a record is compared.
	 */
	public HealthTrack() {

	}

	/**
	 * Copies each argument straight into its field. The four sync flags stay false, unlike the
	 * JSON constructor, which sets them true.
	 */
	public HealthTrack(int id, int uid, int pedo, float bodyWater,
			float bodyFat, float visceralFat, float weight, float fbg,
			float pbg, float muscle, float bone, float hdlC, float ldlC,
			float hba1c, Date date, int systolicPressure, int diastolicPressure,
			float triglycerides, float cholesterol) {
		super();
		this.id = id;
		this.uid = uid;
		this.pedo = pedo;
		this.bodyWater = bodyWater;
		this.bodyFat = bodyFat;
		this.visceralFat = visceralFat;
		this.weight = weight;
		this.fbg = fbg;
		this.pbg = pbg;
		this.muscle = muscle;
		this.bone = bone;
		this.hdlC = hdlC;
		this.ldlC = ldlC;
		this.hba1c = hba1c;
		this.date = date;
		this.systolicPressure = systolicPressure;
		this.diastolicPressure = diastolicPressure;
		this.triglycerides = triglycerides;
		this.cholesterol = cholesterol;
	}

	// "rili" holds the record date in seconds
	public HealthTrack(JSONObject obj) {
		super();
		// Assignments run in order, so an exception stops the rest while the object is still
		// returned. For example, if getLong("rili") fails, id through bone are filled, but date
		// stays null, the pressures, triglycerides and cholesterol stay 0, and all sync flags stay
		// false.
		try {
			this.id = Utils.getInt(obj, "id");
			this.uid = Utils.getInt(obj, "uid");
			this.pedo = Utils.getInt(obj, "pedo");
			this.bodyWater = Utils.getFloat(obj, "body_water");
			this.bodyFat = Utils.getFloat(obj, "body_fat");
			this.visceralFat = Utils.getFloat(obj, "visceral_fat");
			this.weight = Utils.getFloat(obj, "weight");
			this.fbg = Utils.getFloat(obj, "FBG");
			this.pbg = Utils.getFloat(obj, "PBG");
			this.hdlC = Utils.getFloat(obj, "HDL_C");
			this.ldlC = Utils.getFloat(obj, "LDL_C");
			this.hba1c = Utils.getFloat(obj, "HbA1c");
			this.muscle = Utils.getFloat(obj, "muscle");
			this.bone = Utils.getFloat(obj, "bone");
			// rili is in seconds and Date takes milliseconds: 1500000000 becomes 1500000000000 ms.
			// getLong returns a long, so the multiply cannot overflow int.
			this.date = new Date(obj.getLong("rili") * 1000);
			this.systolicPressure = Utils.getInt(obj, "systolic_pressure");
			this.diastolicPressure = Utils.getInt(obj, "diastolic_pressure");
			this.triglycerides = Utils.getFloat(obj, "triglycerides");
			this.cholesterol = Utils.getFloat(obj, "cholesterol");
			// Records built from JSON start with every sync flag true. Records from the other
			// constructors start with all four false.
			this.weightSynchronized = true;
			this.pedoSynchronized = true;
			this.bloodPressureSynchronized = true;
			this.bloodSugarSynchronized = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ORMLite assigns this on insert; it is the Integer key named in BaseDaoEnabled<HealthTrack,
	 * Integer>.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int uid;

	@DatabaseField
	private int pedo;

	@DatabaseField
	private float bodyWater;
	@DatabaseField
	private float bodyFat;
	@DatabaseField
	private float visceralFat;
	@DatabaseField
	private float weight;
	@DatabaseField
	private float fbg;
	@DatabaseField
	private float pbg;
	@DatabaseField
	private float muscle;
	@DatabaseField
	private float bone;
	@DatabaseField
	private float hdlC;
	@DatabaseField
	private float ldlC;
	@DatabaseField
	private float hba1c;
	@DatabaseField
	private Date date;

	@DatabaseField
	private int systolicPressure;
	@DatabaseField
	private int diastolicPressure;
	@DatabaseField
	private float triglycerides;
	@DatabaseField
	private float cholesterol;

	/**
	 * The four sync flags are independent booleans set only through their own setters. The class
	 * itself never clears them.
	 */
	@DatabaseField
	private boolean weightSynchronized;

	@DatabaseField
	private boolean pedoSynchronized;

	@DatabaseField
	private boolean bloodPressureSynchronized;
	@DatabaseField
	private boolean bloodSugarSynchronized;

	public final int getPedo() {
		return pedo;
	}

	public final void setBodyWater(float bodyWater) {
		this.bodyWater = bodyWater;
	}
	

	public final void setUid(int uid) {
		this.uid = uid;
	}

	public final void setDate(Date date) {
		this.date = date;
	}

	public final void setWeightSynchronized(boolean weightSynchronized) {
		this.weightSynchronized = weightSynchronized;
	}

	public final float getBodyWater() {
		return bodyWater;
	}

	public final void setBodyFat(float bodyFat) {
		this.bodyFat = bodyFat;
	}

	public final void setPedo(int pedo) {
		this.pedo = pedo;
	}

	public final void setPedoSynchronized(boolean pedoSynchronized) {
		this.pedoSynchronized = pedoSynchronized;
	}

	public final float getBodyFat() {
		return bodyFat;
	}

	public final void setVisceralFat(float visceralFat) {
		this.visceralFat = visceralFat;
	}

	public final void setSystolicPressure(int systolicPressure) {
		this.systolicPressure = systolicPressure;
	}

	public final void setBloodSugarSynchronized(boolean sync) {
		this.bloodSugarSynchronized = sync;
	}

	@Override
	public int compareTo(Object another) {
		// Raw Comparable accepts any Object at compile time, and a non-HealthTrack argument throws
		// ClassCastException at this cast.
		HealthTrack track = (HealthTrack) another;
		// Orders by date in milliseconds: 1000 ms against 2000 ms gives -1, equal times give 0.
		// Explicit comparison avoids the overflow that subtracting two longs into an int would
		// risk. A null date on either side throws NullPointerException.
		return this.date.getTime() > track.date.getTime() ? 1 : (this.date.getTime() == track.date.getTime() ? 0 : -1);
	}

	public final float getVisceralFat() {
		return visceralFat;
	}

	public final void setWeight(float weight) {
		this.weight = weight;
	}

	public final void setDiastolicPressure(int diastolicPressure) {
		this.diastolicPressure = diastolicPressure;
	}

	public final void setBloodPressureSynchronized(boolean sync) {
		this.bloodPressureSynchronized = sync;
	}

	public final float getWeight() {
		return weight;
	}

	public final void setFbg(float fbg) {
		this.fbg = fbg;
	}

	public final float getFbg() {
		return fbg;
	}

	public final void setPbg(float pbg) {
		this.pbg = pbg;
	}

	public final float getPbg() {
		return pbg;
	}

	public final void setMuscle(float muscle) {
		this.muscle = muscle;
	}

	public final float getMuscle() {
		return muscle;
	}

	public final void setBone(float bone) {
		this.bone = bone;
	}

	public final float getBone() {
		return bone;
	}

	public final void setHdlC(float hdlC) {
		this.hdlC = hdlC;
	}

	public final Date getDate() {
		return date;
	}

	public final void setLdlC(float ldlC) {
		this.ldlC = ldlC;
	}

	public final int getSystolicPressure() {
		return systolicPressure;
	}

	public final void setHba1c(float hba1c) {
		this.hba1c = hba1c;
	}

	public final int getDiastolicPressure() {
		return diastolicPressure;
	}

	public final void setTriglycerides(float triglycerides) {
		this.triglycerides = triglycerides;
	}

	public final float getCholesterol() {
		return cholesterol;
	}

	public final void setCholesterol(float cholesterol) {
		this.cholesterol = cholesterol;
	}

	public final boolean getWeightSynchronized() {
		return weightSynchronized;
	}

	public final boolean getPedoSynchronized() {
		return this.pedoSynchronized;
	}

	public final boolean getBloodSugarSynchronized() {
		return bloodSugarSynchronized;
	}

	public final boolean getBloodPressureSynchronized() {
		return bloodPressureSynchronized;
	}

}
