/*
 * Turns a JSON array of daily health records into HealthIndexBean objects on a background thread.
 * Each record is parsed field by field and written through the HealthIndexDao that MainActivity1
 * supplies. It is then placed in the fragment's healthIndexList at the position indexOfDate finds
 * for its day. A JSON or number error stops the parse, and in that case the handler gets no
 * message.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthIndexBean;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one history response, stores each record and puts it into healthIndexList, then has the
 * handler redraw the bars (message 0).
 */
class FatIndexFragment$MyThread1 extends Thread {
	    /**
	     * Its healthIndexList is written from this thread, and its handler is where the drawing is
	     * handed back.
	     */
	    private FatIndexFragment owner;
		/**
		 * Raw response text, expected to be a JSON array with one object per record.
		 */
		private String json;

		public FatIndexFragment$MyThread1(FatIndexFragment owner, String json) {
			this.owner = owner;
			this.json = json;
		}

		@Override
		public void run() {
			// Thread.run does nothing for a thread built without a Runnable, so this call has no
			// effect before parsing starts.
			super.run();
			try {
				// Text that is not a JSON array throws JSONException here, so nothing is stored
				// and no message is sent.
				JSONArray mJsonArray = new JSONArray(json);
				if (mJsonArray.length() > 0) {
					for (int i = 0; i < mJsonArray.length(); i++) {
						// Starts as the current time. A record with an empty rili is therefore
						// placed at today's position, or at 0 when indexOfDate finds no matching
						// day.
						Date date1 = new Date();
						HealthIndexBean mHealthIndexBean = new HealthIndexBean();
						// An element that is not an object throws JSONException and abandons this
						// record and every later one.
						JSONObject mJson = mJsonArray.getJSONObject(i);
						// org.json's getString throws JSONException for a missing key and turns
						// numbers and booleans into text. Every key read below must therefore
						// exist in each record, and an empty string is what leaves a field at its
						// default.
						if (mJson.getString("rili") != null
								&& !mJson.getString("rili").equals("")) {
							// rili is kept on the bean in seconds and multiplied by 1000 for the
							// Date: rili 172800 gives time 172800 and a Date of 172,800,000 ms.
							// Long.parseLong throws NumberFormatException for anything but a whole
							// number.
							mHealthIndexBean.setTime(Long.parseLong(mJson
									.getString("rili")));
							date1 = new Date(
									Long.parseLong(mJson.getString("rili")) * 1000l);
						}
						if (mJson.getString("weight") != null
								&& !mJson.getString("weight").equals("")) {
							// Float fields accept decimals such as "62.5". Text that is not a
							// number throws NumberFormatException, which ends the loop like a JSONException.
							mHealthIndexBean.setWeight(Float.parseFloat(mJson
									.getString("weight")));
						}
						if (mJson.getString("weight_level") != null
								&& !mJson.getString("weight_level").equals("")) {
							// Integer fields go through parseInt: "7" parses, but "7.0" throws
							// NumberFormatException, which is caught below with JSONException.
							mHealthIndexBean.setWeight_level(Integer
									.parseInt(mJson.getString("weight_level")));
						}
						// The judge, result and risk fields are text and are copied unchanged.
						if (mJson.getString("weight_judge") != null
								&& !mJson.getString("weight_judge").equals("")) {
							mHealthIndexBean.setWeight_judge(mJson
									.getString("weight_judge"));
						}
						if (mJson.getString("BMI") != null
								&& !mJson.getString("BMI").equals("")) {
							mHealthIndexBean.setBMI(Float.parseFloat(mJson
									.getString("BMI")));
						}
						if (mJson.getString("BMI_result") != null
								&& !mJson.getString("BMI_result").equals("")) {
							mHealthIndexBean.setBMI_result(mJson
									.getString("BMI_result"));
						}
						if (mJson.getString("body_fat") != null
								&& !mJson.getString("body_fat").equals("")) {
							mHealthIndexBean.setBody_fat(Float.parseFloat(mJson
									.getString("body_fat")));
						}
						if (mJson.getString("visceral_fat") != null
								&& !mJson.getString("visceral_fat").equals("")) {
							mHealthIndexBean.setVisceral_fat(Float
									.parseFloat(mJson.getString("visceral_fat")));
						}
						// Level fields are whole numbers, parsed with parseInt just like
						// weight_level.
						if (mJson.getString("bf_level") != null
								&& !mJson.getString("bf_level").equals("")) {
							mHealthIndexBean.setBf_level(Integer.parseInt(mJson
									.getString("bf_level")));
						}
						if (mJson.getString("vf_level") != null
								&& !mJson.getString("vf_level").equals("")) {
							mHealthIndexBean.setVf_level(Integer.parseInt(mJson
									.getString("vf_level")));
						}
						if (mJson.getString("bf_result") != null
								&& !mJson.getString("bf_result").equals("")) {
							mHealthIndexBean.setBf_result(mJson
									.getString("bf_result"));
						}
						if (mJson.getString("vf_result") != null
								&& !mJson.getString("vf_result").equals("")) {
							mHealthIndexBean.setVf_result(mJson
									.getString("vf_result"));
						}
						// FBG and PBG are parsed as floats; their upper and lower bounds come from
						// the max and min objects further down.
						if (mJson.getString("FBG") != null
								&& !mJson.getString("FBG").equals("")) {
							mHealthIndexBean.setFBG(Float.parseFloat(mJson
									.getString("FBG")));
						}
						if (mJson.getString("PBG") != null
								&& !mJson.getString("PBG").equals("")) {
							mHealthIndexBean.setPBG(Float.parseFloat(mJson
									.getString("PBG")));
						}
						if (mJson.getString("BG_judge") != null
								&& !mJson.getString("BG_judge").equals("")) {
							mHealthIndexBean.setBG_judge(mJson
									.getString("BG_judge"));
						}
						if (mJson.getString("BG_risk") != null
								&& !mJson.getString("BG_risk").equals("")) {
							mHealthIndexBean.setBG_risk(mJson
									.getString("BG_risk"));
						}
						if (mJson.getString("BG_level") != null
								&& !mJson.getString("BG_level").equals("")) {
							mHealthIndexBean.setBG_level(Integer.parseInt(mJson
									.getString("BG_level")));
						}
						// systolic_pressure and diastolic_pressure are stored as integers, unlike
						// the float fields around them.
						if (mJson.getString("systolic_pressure") != null
								&& !mJson.getString("systolic_pressure").equals(
										"")) {
							mHealthIndexBean.setSystolic_pressure(Integer
									.parseInt(mJson.getString("systolic_pressure")));
						}
						if (mJson.getString("diastolic_pressure") != null
								&& !mJson.getString("diastolic_pressure")
										.equals("")) {
							mHealthIndexBean.setDiastolic_pressure(Integer
									.parseInt(mJson.getString("diastolic_pressure")));
						}
						if (mJson.getString("BP_judge") != null
								&& !mJson.getString("BP_judge").equals("")) {
							mHealthIndexBean.setBP_judge(mJson
									.getString("BP_judge"));
						}
						if (mJson.getString("BP_risk") != null
								&& !mJson.getString("BP_risk").equals("")) {
							mHealthIndexBean.setBP_risk(mJson
									.getString("BP_risk"));
						}
						if (mJson.getString("BP_level") != null
								&& !mJson.getString("BP_level").equals("")) {
							mHealthIndexBean.setBP_level(Integer.parseInt(mJson
									.getString("BP_level")));
						}
						// triglycerides, cholesterol, HDL_C and LDL_C are the four values that
						// buildGroupData reads for types 9 to 12.
						if (mJson.getString("triglycerides") != null
								&& !mJson.getString("triglycerides").equals("")) {
							mHealthIndexBean.setTriglycerides(Float
									.parseFloat(mJson.getString("triglycerides")));
						}

						if (mJson.getString("cholesterol") != null
								&& !mJson.getString("cholesterol").equals("")) {
							mHealthIndexBean.setCholesterol(Float
									.parseFloat(mJson.getString("cholesterol")));
						}
						if (mJson.getString("HDL_C") != null
								&& !mJson.getString("HDL_C").equals("")) {
							mHealthIndexBean.setHDL_C(Float.parseFloat(mJson
									.getString("HDL_C")));
						}
						if (mJson.getString("LDL_C") != null
								&& !mJson.getString("LDL_C").equals("")) {
							mHealthIndexBean.setLDL_C(Float.parseFloat(mJson
									.getString("LDL_C")));
						}
						if (mJson.getString("BF_judge") != null
								&& !mJson.getString("BF_judge").equals("")) {
							mHealthIndexBean.setBF_judge(mJson
									.getString("BF_judge"));
						}
						if (mJson.getString("BF_risk") != null
								&& !mJson.getString("BF_risk").equals("")) {
							mHealthIndexBean.setBF_risk(mJson
									.getString("BF_risk"));
						}
						if (mJson.getString("BloodF_level") != null
								&& !mJson.getString("BloodF_level").equals("")) {
							mHealthIndexBean.setBloodF_level(Integer
									.parseInt(mJson.getString("BloodF_level")));
						}
						if (mJson.getString("HbA1c") != null
								&& !mJson.getString("HbA1c").equals("")) {
							mHealthIndexBean.setHbA1c(Float.parseFloat(mJson
									.getString("HbA1c")));
						}
						if (mJson.getString("GH_judge") != null
								&& !mJson.getString("GH_judge").equals("")) {
							mHealthIndexBean.setGH_judge(mJson
									.getString("GH_judge"));
						}
						if (mJson.getString("GH_risk") != null
								&& !mJson.getString("GH_risk").equals("")) {
							mHealthIndexBean.setGH_risk(mJson
									.getString("GH_risk"));
						}
						// Keys are matched exactly as spelled here; homepage_physiological_judge
						// and homgpage_physiological_risk are two distinct keys.
						if (mJson.getString("homepage_physiological_judge") != null
								&& !mJson.getString("homepage_physiological_judge")
										.equals("")) {
							mHealthIndexBean.setHomepage_physiological_judge(mJson
									.getString("homepage_physiological_judge"));
						}
						if (mJson.getString("homgpage_physiological_risk") != null
								&& !mJson.getString("homgpage_physiological_risk")
										.equals("")) {
							mHealthIndexBean.setHomgpage_physiological_risk(mJson
									.getString("homgpage_physiological_risk"));
						}
						// pedo, RHR, distance, energy, sleep_time and hr_average are integers;
						// bone, muscle and body_water are floats.
						if (mJson.getString("pedo") != null
								&& !mJson.getString("pedo").equals("")) {
							mHealthIndexBean.setPedo(Integer.parseInt(mJson
									.getString("pedo")));
						}
						if (mJson.getString("RHR") != null
								&& !mJson.getString("RHR").equals("")) {
							mHealthIndexBean.setRHR(Integer.parseInt(mJson
									.getString("RHR")));
						}
						if (mJson.getString("bone") != null
								&& !mJson.getString("bone").equals("")) {
							mHealthIndexBean.setBone(Float.parseFloat(mJson
									.getString("bone")));
						}
						if (mJson.getString("muscle") != null
								&& !mJson.getString("muscle").equals("")) {
							mHealthIndexBean.setMuscle(Float.parseFloat(mJson
									.getString("muscle")));
						}
						if (mJson.getString("body_water") != null
								&& !mJson.getString("body_water").equals("")) {
							mHealthIndexBean.setBody_water(Float
									.parseFloat(mJson.getString("body_water")));
						}
						if (mJson.getString("distance") != null
								&& !mJson.getString("distance").equals("")) {
							mHealthIndexBean.setDistance(Integer
									.parseInt(mJson.getString("distance")));
						}
						if (mJson.getString("energy") != null
								&& !mJson.getString("energy").equals("")) {
							mHealthIndexBean.setEnergy(Integer.parseInt(mJson
									.getString("energy")));
						}
						if (mJson.getString("sleep_time") != null
								&& !mJson.getString("sleep_time").equals("")) {
							mHealthIndexBean.setSleep_time(Integer
									.parseInt(mJson.getString("sleep_time")));
						}
						if (mJson.getString("hr_average") != null
								&& !mJson.getString("hr_average").equals("")) {
							mHealthIndexBean.setHr_average(Integer
									.parseInt(mJson.getString("hr_average")));
						}
						// point also skips the text false, not just an empty string. A boolean
						// false, which getString returns as false, therefore leaves point unset
						// instead of failing in parseFloat.
						if (mJson.getString("point") != null
								&& !mJson.getString("point").equals("")
								&& !mJson.getString("point").equals("false")) {
							Log.i("aaa", "point" + mJson.getString("point"));
							mHealthIndexBean.setPoint(Float.parseFloat(mJson
									.getString("point")));
						}

						// Each record must contain a max object. If it is missing or is not an
						// object, getJSONObject throws and parsing stops.
						JSONObject mMaxJson = mJson.getJSONObject("max");
						// The max block fills only the Max_ fields for the keys read here.
						// buildGroupData takes Max_triglycerides, Max_cholesterol, Max_HDL_C or
						// Max_LDL_C as the bar maximum.
						if (mMaxJson.getString("weight") != null
								&& !mMaxJson.getString("weight").equals("")) {
							mHealthIndexBean.setMax_weight(Float
									.parseFloat(mMaxJson.getString("weight")));
						}
						if (mMaxJson.getString("BMI") != null
								&& !mMaxJson.getString("BMI").equals("")) {
							mHealthIndexBean.setMax_BMI(Float
									.parseFloat(mMaxJson.getString("BMI")));
						}

						if (mMaxJson.getString("body_fat") != null
								&& !mMaxJson.getString("body_fat").equals("")) {
							mHealthIndexBean.setMax_body_fat(Float
									.parseFloat(mMaxJson.getString("body_fat")));
						}
						if (mMaxJson.getString("visceral_fat") != null
								&& !mMaxJson.getString("visceral_fat").equals(
										"")) {
							mHealthIndexBean
									.setMax_visceral_fat(Float.parseFloat(mMaxJson
											.getString("visceral_fat")));
						}
						if (mMaxJson.getString("FBG") != null
								&& !mMaxJson.getString("FBG").equals("")) {
							mHealthIndexBean.setMax_FBG(Float
									.parseFloat(mMaxJson.getString("FBG")));
						}
						if (mMaxJson.getString("PBG") != null
								&& !mMaxJson.getString("PBG").equals("")) {
							mHealthIndexBean.setMax_PBG(Float
									.parseFloat(mMaxJson.getString("PBG")));
						}
						if (mMaxJson.getString("systolic_pressure") != null
								&& !mMaxJson.getString("systolic_pressure")
										.equals("")) {
							mHealthIndexBean.setMax_systolic_pressure(Integer
									.parseInt(mMaxJson
											.getString("systolic_pressure")));
						}
						if (mMaxJson.getString("diastolic_pressure") != null
								&& !mMaxJson.getString("diastolic_pressure")
										.equals("")) {
							mHealthIndexBean.setMax_diastolic_pressure(Integer
									.parseInt(mMaxJson
											.getString("diastolic_pressure")));
						}
						// This bound becomes the bar maximum when selectedType is 9.
						if (mMaxJson.getString("triglycerides") != null
								&& !mMaxJson.getString("triglycerides").equals(
										"")) {
							mHealthIndexBean
									.setMax_triglycerides(Float.parseFloat(mMaxJson
											.getString("triglycerides")));
						}
						if (mMaxJson.getString("cholesterol") != null
								&& !mMaxJson.getString("cholesterol").equals("")) {
							mHealthIndexBean
									.setMax_cholesterol(Float.parseFloat(mMaxJson
											.getString("cholesterol")));
						}
						if (mMaxJson.getString("HDL_C") != null
								&& !mMaxJson.getString("HDL_C").equals("")) {
							mHealthIndexBean.setMax_HDL_C(Float
									.parseFloat(mMaxJson.getString("HDL_C")));
						}
						if (mMaxJson.getString("LDL_C") != null
								&& !mMaxJson.getString("LDL_C").equals("")) {
							mHealthIndexBean.setMax_LDL_C(Float
									.parseFloat(mMaxJson.getString("LDL_C")));
						}
						if (mMaxJson.getString("HbA1c") != null
								&& !mMaxJson.getString("HbA1c").equals("")) {
							mHealthIndexBean.setMax_HbA1c(Float
									.parseFloat(mMaxJson.getString("HbA1c")));
						}
						if (mMaxJson.getString("bone") != null
								&& !mMaxJson.getString("bone").equals("")) {
							mHealthIndexBean.setMax_bone(Float
									.parseFloat(mMaxJson.getString("bone")));
						}
						if (mMaxJson.getString("muscle") != null
								&& !mMaxJson.getString("muscle").equals("")) {
							mHealthIndexBean.setMax_muscle(Float
									.parseFloat(mMaxJson.getString("muscle")));
						}
						if (mMaxJson.getString("body_water") != null
								&& !mMaxJson.getString("body_water").equals("")) {
							mHealthIndexBean.setMax_body_water(Float
									.parseFloat(mMaxJson.getString("body_water")));
						}
						// The RHR and sleep_time bounds are integers; the other bounds are floats.
						if (mMaxJson.getString("RHR") != null
								&& !mMaxJson.getString("RHR").equals("")) {
							mHealthIndexBean.setMax_RHR(Integer
									.parseInt(mMaxJson.getString("RHR")));
						}
						if (mMaxJson.getString("sleep_time") != null
								&& !mMaxJson.getString("sleep_time").equals("")) {
							mHealthIndexBean.setMax_sleep_time(Integer
									.parseInt(mMaxJson.getString("sleep_time")));
						}

						// min mirrors max key for key and must likewise be present; buildGroupData
						// reads none of the Min_ values.
						JSONObject mMinJson = mJson.getJSONObject("min");

						if (mMinJson.getString("weight") != null
								&& !mMinJson.getString("weight").equals("")) {
							mHealthIndexBean.setMin_weight(Float
									.parseFloat(mMinJson.getString("weight")));
						}
						if (mMinJson.getString("BMI") != null
								&& !mMinJson.getString("BMI").equals("")) {
							mHealthIndexBean.setMin_BMI(Float
									.parseFloat(mMinJson.getString("BMI")));
						}

						if (mMinJson.getString("body_fat") != null
								&& !mMinJson.getString("body_fat").equals("")) {
							mHealthIndexBean.setMin_body_fat(Float
									.parseFloat(mMinJson.getString("body_fat")));
						}
						if (mMinJson.getString("visceral_fat") != null
								&& !mMinJson.getString("visceral_fat").equals(
										"")) {
							mHealthIndexBean
									.setMin_visceral_fat(Float.parseFloat(mMinJson
											.getString("visceral_fat")));
						}
						if (mMinJson.getString("FBG") != null
								&& !mMinJson.getString("FBG").equals("")) {
							mHealthIndexBean.setMin_FBG(Float
									.parseFloat(mMinJson.getString("FBG")));
						}
						if (mMinJson.getString("PBG") != null
								&& !mMinJson.getString("PBG").equals("")) {
							mHealthIndexBean.setMin_PBG(Float
									.parseFloat(mMinJson.getString("PBG")));
						}
						if (mMinJson.getString("systolic_pressure") != null
								&& !mMinJson.getString("systolic_pressure")
										.equals("")) {
							mHealthIndexBean.setMin_systolic_pressure(Integer
									.parseInt(mMinJson
											.getString("systolic_pressure")));
						}
						if (mMinJson.getString("diastolic_pressure") != null
								&& !mMinJson.getString("diastolic_pressure")
										.equals("")) {
							mHealthIndexBean.setMin_diastolic_pressure(Integer
									.parseInt(mMinJson
											.getString("diastolic_pressure")));
						}
						if (mMinJson.getString("triglycerides") != null
								&& !mMinJson.getString("triglycerides").equals(
										"")) {
							mHealthIndexBean
									.setMin_triglycerides(Float.parseFloat(mMinJson
											.getString("triglycerides")));
						}
						if (mMinJson.getString("cholesterol") != null
								&& !mMinJson.getString("cholesterol").equals("")) {
							mHealthIndexBean
									.setMin_cholesterol(Float.parseFloat(mMinJson
											.getString("cholesterol")));
						}
						if (mMinJson.getString("HDL_C") != null
								&& !mMinJson.getString("HDL_C").equals("")) {
							mHealthIndexBean.setMin_HDL_C(Float
									.parseFloat(mMinJson.getString("HDL_C")));
						}
						if (mMinJson.getString("LDL_C") != null
								&& !mMinJson.getString("LDL_C").equals("")) {
							mHealthIndexBean.setMin_LDL_C(Float
									.parseFloat(mMinJson.getString("LDL_C")));
						}
						if (mMinJson.getString("HbA1c") != null
								&& !mMinJson.getString("HbA1c").equals("")) {
							mHealthIndexBean.setMin_HbA1c(Float
									.parseFloat(mMinJson.getString("HbA1c")));
						}
						if (mMinJson.getString("bone") != null
								&& !mMinJson.getString("bone").equals("")) {
							mHealthIndexBean.setMin_bone(Float
									.parseFloat(mMinJson.getString("bone")));
						}
						if (mMinJson.getString("muscle") != null
								&& !mMinJson.getString("muscle").equals("")) {
							mHealthIndexBean.setMin_muscle(Float
									.parseFloat(mMinJson.getString("muscle")));
						}
						if (mMinJson.getString("body_water") != null
								&& !mMinJson.getString("body_water").equals("")) {
							mHealthIndexBean.setMin_body_water(Float
									.parseFloat(mMinJson.getString("body_water")));
						}
						if (mMinJson.getString("RHR") != null
								&& !mMinJson.getString("RHR").equals("")) {
							mHealthIndexBean.setMin_RHR(Integer
									.parseInt(mMinJson.getString("RHR")));
						}
						if (mMinJson.getString("sleep_time") != null
								&& !mMinJson.getString("sleep_time").equals("")) {
							mHealthIndexBean.setMin_sleep_time(Integer
									.parseInt(mMinJson.getString("sleep_time")));
						}
						// A failed database write is ignored: the loop goes on, and the bean still
						// reaches healthIndexList.
						try {
							MainActivity1
									.getInstance()
									.getDbHelper()
									.getHealthIndexDao()
									.createOrUpdate(mHealthIndexBean);
						} catch (Exception e) {
						}
						// The slot is found by day in groupDataList and then written in
						// healthIndexList, so the two lists must line up by position.
						// healthIndexList must already have that slot, or set throws
						// IndexOutOfBoundsException, which neither catch below handles. When two
						// records share a day, the later one stays.
						owner.healthIndexList.set(owner.indexOfDate(date1), mHealthIndexBean);
					}
				}
				// An empty array sends nothing, so the strip keeps what it already shows.
				if (mJsonArray.length() > 0) {
					// the stored days are drawn: message 0 rebuilds the bars and centres the chosen day again
					owner.handler.sendEmptyMessage(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
