package com.brarenia.fragment;

import android.util.Log;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthIndexBean;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a history reply into beans, saves each one to the database, and places it in beanList at
 * the index of its date.
 */
class ActivityIndexFragment$MyThread1 extends Thread {
	private ActivityIndexFragment fragment;
	private String json;
	
	
	
	public ActivityIndexFragment$MyThread1(ActivityIndexFragment fragment2, String json_) {
		fragment=fragment2;
		json=json_;
	}



	@Override
	public void run() {
		super.run();
	
	
	// The loop works object by object, so a JSONException stops the rest of the array while
	// earlier objects stay saved.
	try {
		JSONArray jsonArray = new JSONArray(json);
		if (jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Defaults to now when rili is empty, so such an object lands at today's index.
				Date date = new Date();
				HealthIndexBean newHealthIndexBean = new HealthIndexBean();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// JSONObject.getString throws JSONException when the key is absent, so every key
				// read below must be present in each object. It never returns null, so only the
				// empty-string check filters values.
				if (jsonObject.getString("rili") != null && !jsonObject.getString("rili").equals("")) {
					// rili is in seconds: it is stored as-is on the bean and multiplied by 1000
					// for the Date, so 1000 becomes 1000000 ms.
					newHealthIndexBean.setTime(Long.parseLong(jsonObject.getString("rili")));
					date = new Date(Long.parseLong(jsonObject.getString("rili"))*1000);
				}
				if (jsonObject.getString("weight") != null&& !jsonObject.getString("weight").equals("")) {
					// parseFloat and parseInt throw NumberFormatException on bad text. The
					// handler below takes it with JSONException.
					newHealthIndexBean.setWeight(Float.parseFloat(jsonObject.getString("weight")));
				}

				if (jsonObject.getString("weight_level") != null&& !jsonObject.getString("weight_level").equals("")) {
					newHealthIndexBean.setWeight_level(Integer.parseInt(jsonObject.getString("weight_level")));
				}
				if (jsonObject.getString("weight_judge") != null&& !jsonObject.getString("weight_judge").equals("")) {
					newHealthIndexBean.setWeight_judge(jsonObject.getString("weight_judge"));
				}

				if (jsonObject.getString("BMI") != null&& !jsonObject.getString("BMI").equals("")) {
					newHealthIndexBean.setBMI(Float.parseFloat(jsonObject.getString("BMI")));
				}
				if (jsonObject.getString("BMI_result") != null&& !jsonObject.getString("BMI_result").equals("")) {
					newHealthIndexBean.setBMI_result(jsonObject.getString("BMI_result"));
				}

				if (jsonObject.getString("body_fat") != null&& !jsonObject.getString("body_fat").equals("")) {
					newHealthIndexBean.setBody_fat(Float.parseFloat(jsonObject.getString("body_fat")));
				}
				if (jsonObject.getString("visceral_fat") != null&& !jsonObject.getString("visceral_fat").equals("")) {
					newHealthIndexBean.setVisceral_fat(Float.parseFloat(jsonObject.getString("visceral_fat")));
				}

				if (jsonObject.getString("bf_level") != null&& !jsonObject.getString("bf_level").equals("")) {
					newHealthIndexBean.setBf_level(Integer.parseInt(jsonObject.getString("bf_level")));
				}
				if (jsonObject.getString("vf_level") != null&& !jsonObject.getString("vf_level").equals("")) {
					newHealthIndexBean.setVf_level(Integer.parseInt(jsonObject.getString("vf_level")));
				}

				if (jsonObject.getString("bf_result") != null&& !jsonObject.getString("bf_result").equals("")) {
					newHealthIndexBean.setBf_result(jsonObject.getString("bf_result"));
				}
				if (jsonObject.getString("vf_result") != null&& !jsonObject.getString("vf_result").equals("")) {
					newHealthIndexBean.setVf_result(jsonObject.getString("vf_result"));
				}

				// Blood glucose fields.
				if (jsonObject.getString("FBG") != null&& !jsonObject.getString("FBG").equals("")) {
					newHealthIndexBean.setFBG(Float.parseFloat(jsonObject.getString("FBG")));
				}

				if (jsonObject.getString("PBG") != null&& !jsonObject.getString("PBG").equals("")) {
					newHealthIndexBean.setPBG(Float.parseFloat(jsonObject.getString("PBG")));
				}

				if (jsonObject.getString("BG_judge") != null&& !jsonObject.getString("BG_judge").equals("")) {
					newHealthIndexBean.setBG_judge(jsonObject.getString("BG_judge"));
				}
				if (jsonObject.getString("BG_risk") != null&& !jsonObject.getString("BG_risk").equals("")) {
					newHealthIndexBean.setBG_risk(jsonObject.getString("BG_risk"));
				}

				if (jsonObject.getString("BG_level") != null&& !jsonObject.getString("BG_level").equals("")) {
					newHealthIndexBean.setBG_level(Integer.parseInt(jsonObject.getString("BG_level")));
				}
				// Blood pressure fields; the values must be integer text, so "120.5" fails
				// parseInt.
				if (jsonObject.getString("systolic_pressure") != null&& !jsonObject.getString("systolic_pressure").equals("")) {
					newHealthIndexBean.setSystolic_pressure(Integer.parseInt(jsonObject.getString("systolic_pressure")));
				}

				if (jsonObject.getString("diastolic_pressure") != null&& !jsonObject.getString("diastolic_pressure").equals("")) {
					newHealthIndexBean.setDiastolic_pressure(Integer.parseInt(jsonObject.getString("diastolic_pressure")));
				}
				if (jsonObject.getString("BP_judge") != null&& !jsonObject.getString("BP_judge").equals("")) {
					newHealthIndexBean.setBP_judge(jsonObject.getString("BP_judge"));
				}
				if (jsonObject.getString("BP_risk") != null&& !jsonObject.getString("BP_risk").equals("")) {
					newHealthIndexBean.setBP_risk(jsonObject.getString("BP_risk"));
				}

				if (jsonObject.getString("BP_level") != null&& !jsonObject.getString("BP_level").equals("")) {
					newHealthIndexBean.setBP_level(Integer.parseInt(jsonObject.getString("BP_level")));
				}

				// Blood lipid fields.
				if (jsonObject.getString("triglycerides") != null&& !jsonObject.getString("triglycerides").equals("")) {
					newHealthIndexBean.setTriglycerides(Float.parseFloat(jsonObject.getString("triglycerides")));
				}

				if (jsonObject.getString("cholesterol") != null&& !jsonObject.getString("cholesterol").equals("")) {
					newHealthIndexBean.setCholesterol(Float.parseFloat(jsonObject.getString("cholesterol")));
				}

				if (jsonObject.getString("HDL_C") != null&& !jsonObject.getString("HDL_C").equals("")) {
					newHealthIndexBean.setHDL_C(Float.parseFloat(jsonObject.getString("HDL_C")));
				}

				if (jsonObject.getString("LDL_C") != null&& !jsonObject.getString("LDL_C").equals("")) {
					newHealthIndexBean.setLDL_C(Float.parseFloat(jsonObject.getString("LDL_C")));
				}
				if (jsonObject.getString("BF_judge") != null&& !jsonObject.getString("BF_judge").equals("")) {
					newHealthIndexBean.setBF_judge(jsonObject.getString("BF_judge"));
				}
				if (jsonObject.getString("BF_risk") != null&& !jsonObject.getString("BF_risk").equals("")) {
					newHealthIndexBean.setBF_risk(jsonObject.getString("BF_risk"));
				}
				if (jsonObject.getString("BloodF_level") != null&& !jsonObject.getString("BloodF_level").equals("")) {
					newHealthIndexBean.setBloodF_level(Integer.parseInt(jsonObject.getString("BloodF_level")));
				}
				if (jsonObject.getString("HbA1c") != null&& !jsonObject.getString("HbA1c").equals("")) {
					newHealthIndexBean.setHbA1c(Float.parseFloat(jsonObject.getString("HbA1c")));
				}

				if (jsonObject.getString("GH_judge") != null&& !jsonObject.getString("GH_judge").equals("")) {
					newHealthIndexBean.setGH_judge(jsonObject.getString("GH_judge"));
				}

				if (jsonObject.getString("GH_risk") != null&& !jsonObject.getString("GH_risk").equals("")) {
					newHealthIndexBean.setGH_risk(jsonObject.getString("GH_risk"));
				}

				if (jsonObject.getString("homepage_physiological_judge") != null
						&& !jsonObject.getString("homepage_physiological_judge").equals("")) {
					newHealthIndexBean.setHomepage_physiological_judge(jsonObject.getString("homepage_physiological_judge"));
				}
				if (jsonObject.getString("homgpage_physiological_risk") != null
						&& !jsonObject.getString("homgpage_physiological_risk").equals("")) {
					newHealthIndexBean.setHomgpage_physiological_risk(jsonObject.getString("homgpage_physiological_risk"));
				}

				// pedo, energy, distance and hr_average are the four values toGroupData shows for
				// types 13 to 16; each must be integer text.
				if (jsonObject.getString("pedo") != null&& !jsonObject.getString("pedo").equals("")) {
					newHealthIndexBean.setPedo(Integer.parseInt(jsonObject.getString("pedo")));
				}
				if (jsonObject.getString("RHR") != null&& !jsonObject.getString("RHR").equals("")) {
					newHealthIndexBean.setRHR(Integer.parseInt(jsonObject.getString("RHR")));
				}
				if (jsonObject.getString("bone") != null&& !jsonObject.getString("bone").equals("")) {
					newHealthIndexBean.setBone(Float.parseFloat(jsonObject.getString("bone")));
				}
				if (jsonObject.getString("muscle") != null&& !jsonObject.getString("muscle").equals("")) {
					newHealthIndexBean.setMuscle(Float.parseFloat(jsonObject.getString("muscle")));
				}
				if (jsonObject.getString("body_water") != null&& !jsonObject.getString("body_water").equals("")) {
					newHealthIndexBean.setBody_water(Float.parseFloat(jsonObject.getString("body_water")));
				}
				if (jsonObject.getString("distance") != null&& !jsonObject.getString("distance").equals("")) {
					newHealthIndexBean.setDistance(Integer.parseInt(jsonObject.getString("distance")));
				}
				if (jsonObject.getString("energy") != null&& !jsonObject.getString("energy").equals("")) {
					newHealthIndexBean.setEnergy(Integer.parseInt(jsonObject.getString("energy")));
				}
				if (jsonObject.getString("sleep_time") != null&& !jsonObject.getString("sleep_time").equals("")) {
					newHealthIndexBean.setSleep_time(Integer.parseInt(jsonObject.getString("sleep_time")));
				}
				if (jsonObject.getString("hr_average") != null&& !jsonObject.getString("hr_average").equals("")) {
					newHealthIndexBean.setHr_average(Integer.parseInt(jsonObject.getString("hr_average")));
				}
				// point also skips the literal text "false".
				if (jsonObject.getString("point") != null&& !jsonObject.getString("point").equals("")
						&& !jsonObject.getString("point").equals("false")) {
					Log.i("aaa", "point" + jsonObject.getString("point"));
					newHealthIndexBean.setPoint(Float.parseFloat(jsonObject.getString("point")));
				}

				// getJSONObject throws when max is missing or not an object, which drops this and
				// all later objects.
				JSONObject max = jsonObject.getJSONObject("max");
				if (max.getString("weight") != null&& !max.getString("weight").equals("")) {
					newHealthIndexBean.setMax_weight(Float.parseFloat(max.getString("weight")));
				}
				if (max.getString("BMI") != null&& !max.getString("BMI").equals("")) {
					newHealthIndexBean.setMax_BMI(Float.parseFloat(max.getString("BMI")));
				}
				if (max.getString("body_fat") != null&& !max.getString("body_fat").equals("")) {
					newHealthIndexBean.setMax_body_fat(Float.parseFloat(max.getString("body_fat")));
				}

				if (max.getString("visceral_fat") != null&& !max.getString("visceral_fat").equals("")) {
					newHealthIndexBean.setMax_visceral_fat(Float.parseFloat(max.getString("visceral_fat")));
				}
				if (max.getString("FBG") != null&& !max.getString("FBG").equals("")) {
					newHealthIndexBean.setMax_FBG(Float.parseFloat(max.getString("FBG")));
				}

				if (max.getString("PBG") != null&& !max.getString("PBG").equals("")) {
					newHealthIndexBean.setMax_PBG(Float.parseFloat(max.getString("PBG")));
				}
				if (max.getString("systolic_pressure") != null&& !max.getString("systolic_pressure").equals("")) {
					newHealthIndexBean.setMax_systolic_pressure(Integer.parseInt(max.getString("systolic_pressure")));
				}

				if (max.getString("diastolic_pressure") != null&& !max.getString("diastolic_pressure").equals("")) {
					newHealthIndexBean.setMax_diastolic_pressure(Integer.parseInt(max.getString("diastolic_pressure")));
				}

				if (max.getString("triglycerides") != null&& !max.getString("triglycerides").equals("")) {
					newHealthIndexBean.setMax_triglycerides(Float.parseFloat(max.getString("triglycerides")));
				}

				if (max.getString("cholesterol") != null&& !max.getString("cholesterol").equals("")) {
					newHealthIndexBean.setMax_cholesterol(Float.parseFloat(max.getString("cholesterol")));
				}

				if (max.getString("HDL_C") != null&& !max.getString("HDL_C").equals("")) {
					newHealthIndexBean.setMax_HDL_C(Float.parseFloat(max.getString("HDL_C")));
				}

				if (max.getString("LDL_C") != null&& !max.getString("LDL_C").equals("")) {
					newHealthIndexBean.setMax_LDL_C(Float.parseFloat(max.getString("LDL_C")));
				}

				if (max.getString("HbA1c") != null&& !max.getString("HbA1c").equals("")) {
					newHealthIndexBean.setMax_HbA1c(Float.parseFloat(max.getString("HbA1c")));
				}
				if (max.getString("bone") != null&& !max.getString("bone").equals("")) {
					newHealthIndexBean.setMax_bone(Float.parseFloat(max.getString("bone")));
				}
				if (max.getString("muscle") != null&& !max.getString("muscle").equals("")) {
					newHealthIndexBean.setMax_muscle(Float.parseFloat(max.getString("muscle")));
				}

				if (max.getString("body_water") != null&& !max.getString("body_water").equals("")) {
					newHealthIndexBean.setMax_body_water(Float.parseFloat(max.getString("body_water")));
				}

				if (max.getString("RHR") != null&& !max.getString("RHR").equals("")) {
					newHealthIndexBean.setMax_RHR(Integer.parseInt(max.getString("RHR")));
				}
				if (max.getString("sleep_time") != null&& !max.getString("sleep_time").equals("")) {
					newHealthIndexBean.setMax_sleep_time(Integer.parseInt(max.getString("sleep_time")));
				}

				// The min object has the same requirement as max.
				JSONObject min = jsonObject.getJSONObject("min");
				if (min.getString("weight") != null&& !min.getString("weight").equals("")) {
					newHealthIndexBean.setMin_weight(Float.parseFloat(min.getString("weight")));
				}
				if (min.getString("BMI") != null&& !min.getString("BMI").equals("")) {
					newHealthIndexBean.setMin_BMI(Float.parseFloat(min.getString("BMI")));
				}
				if (min.getString("body_fat") != null&& !min.getString("body_fat").equals("")) {
					newHealthIndexBean.setMin_body_fat(Float.parseFloat(min.getString("body_fat")));
				}

				if (min.getString("visceral_fat") != null&& !min.getString("visceral_fat").equals("")) {
					newHealthIndexBean.setMin_visceral_fat(Float.parseFloat(min.getString("visceral_fat")));
				}

				if (min.getString("FBG") != null&& !min.getString("FBG").equals("")) {
					newHealthIndexBean.setMin_FBG(Float.parseFloat(min.getString("FBG")));
				}
				if (min.getString("PBG") != null&& !min.getString("PBG").equals("")) {
					newHealthIndexBean.setMin_PBG(Float.parseFloat(min.getString("PBG")));
				}
				if (min.getString("systolic_pressure") != null&& !min.getString("systolic_pressure").equals("")) {
					newHealthIndexBean.setMin_systolic_pressure(Integer.parseInt(min.getString("systolic_pressure")));
				}
				if (min.getString("diastolic_pressure") != null&& !min.getString("diastolic_pressure").equals("")) {
					newHealthIndexBean.setMin_diastolic_pressure(Integer.parseInt(min.getString("diastolic_pressure")));
				}
				if (min.getString("triglycerides") != null&& !min.getString("triglycerides").equals("")) {
					newHealthIndexBean.setMin_triglycerides(Float.parseFloat(min.getString("triglycerides")));
				}
				if (min.getString("cholesterol") != null&& !min.getString("cholesterol").equals("")) {
					newHealthIndexBean.setMin_cholesterol(Float.parseFloat(min.getString("cholesterol")));
				}
				if (min.getString("HDL_C") != null&& !min.getString("HDL_C").equals("")) {
					newHealthIndexBean.setMin_HDL_C(Float.parseFloat(min.getString("HDL_C")));
				}
				if (min.getString("LDL_C") != null&& !min.getString("LDL_C").equals("")) {
					newHealthIndexBean.setMin_LDL_C(Float.parseFloat(min.getString("LDL_C")));
				}
				if (min.getString("HbA1c") != null&& !min.getString("HbA1c").equals("")) {
					newHealthIndexBean.setMin_HbA1c(Float.parseFloat(min.getString("HbA1c")));
				}
				if (min.getString("bone") != null&& !min.getString("bone").equals("")) {
					newHealthIndexBean.setMin_bone(Float.parseFloat(min.getString("bone")));
				}
				if (min.getString("muscle") != null&& !min.getString("muscle").equals("")) {
					newHealthIndexBean.setMin_muscle(Float.parseFloat(min.getString("muscle")));
				}
				if (min.getString("body_water") != null&& !min.getString("body_water").equals("")) {
					newHealthIndexBean.setMin_body_water(Float.parseFloat(min.getString("body_water")));
				}
				if (min.getString("RHR") != null&& !min.getString("RHR").equals("")) {
					newHealthIndexBean.setMin_RHR(Integer.parseInt(min.getString("RHR")));
				}
				if (min.getString("sleep_time") != null&& !min.getString("sleep_time").equals("")) {
					newHealthIndexBean.setMin_sleep_time(Integer.parseInt(min.getString("sleep_time")));
				}
				try
				{
					// Database errors are ignored, and the bean is still put into beanList.
					MainActivity1.getInstance().getDbHelper().getHealthIndexDao().createOrUpdate(newHealthIndexBean);
				}catch(Exception e)
				{
					
				}
				
				// The chart reads dataList, which is rebuilt from beanList only on message 0. This
				// set runs on this worker thread.
				synchronized (fragment.dataList) {
					fragment.beanList.set(fragment.indexOfDate(date), newHealthIndexBean);
				}
				
			}
		}
		if (jsonArray.length() > 0) {
			// the stored days are drawn: message 0 rebuilds the bars and centres the chosen day again
			fragment.handler.sendEmptyMessage(0);
		}
	} catch (JSONException | NumberFormatException e) {
		// The error is only printed; beans saved before it remain.
		e.printStackTrace();
	}

	}
}
