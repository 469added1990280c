/*
 * Estimates exercise calories and body-weight figures. Calories come either from speed through a
 * MET table or from heart rate through sex-specific linear formulas. Standard weight, normal range
 * and percent over standard come from height in meters. All methods are static and stateless:
 * getCaloriesBySpeed depends on getMET, and getObesityDegree repeats the getStandardWeight formula
 * inline.
 */
package com.brarenia.util;

public class WeightUtils {
	/**
	 * @param speed unit km/h
	 * @param duration
	 * @param weight
	 * @return burned calories
	 */
	public static float getCaloriesBySpeed(float speed,float duration,float weight){
		// Example: 5 km/h gives MET 3.5, so the result is 2.5 * 1.2075 * duration * weight, which
		// is 181.1 for duration 1 and weight 60.
		return (float)((getMET(speed)-1)*1.2075*duration*weight);
	}
	public static float getCaloriesByHR(float heartRate,boolean isMan,int age,int weight,float strideFrequency){
		float cal = 0.0f;
		if(isMan){
			// Both formulas are linear in heart rate, weight and age. Dividing by 4.184 converts
			// kilojoules to kilocalories, and the result is then scaled by 60 and strideFrequency.
			cal = (float)((0.6309*heartRate -55.0969 + 0.1988*weight + 0.2017*age)/4.184*60*strideFrequency);
		}else{
			cal = (float)((0.4472*heartRate -20.4022 - 0.1263*weight + 0.0740*age)/4.184*60*strideFrequency);
		}
		return cal;
	}
	public static float getMET(float speed){
		// Each band's upper bound is exclusive: 3.2 km/h falls in the 2.8 band, anything from 22.5
		// up gives 23.0, and negative speeds give 2.0.
		if(speed<3.2)return 2.0f;
		else if(speed<4.0)return 2.8f;
		else if(speed<4.8)return 3.0f;
		else if(speed<5.6)return 3.5f;
		else if(speed<6.4)return 4.3f;
		else if(speed<7.2)return 6.0f;
		else if(speed<8.0)return 7.0f;
		else if(speed<8.4)return 8.3f;
		else if(speed<9.6)return 9.0f;
		else if(speed<10.8)return 9.8f;
		else if(speed<11.3)return 10.5f;
		else if(speed<12.1)return 11.0f;
		else if(speed<12.9)return 11.5f;
		else if(speed<13.8)return 11.8f;
		else if(speed<14.5)return 12.3f;
		else if(speed<16.1)return 12.8f;
		else if(speed<17.7)return 14.5f;
		else if(speed<19.3)return 16.0f;
		else if(speed<20.1)return 19.0f;
		else if(speed<22.5)return 19.8f;
		else return 23.0f;
	}
	public static float getStandardWeight(boolean isMan,float height){
		float weight = 0f;
		if(isMan){
			// height is in meters, so 100*height - 105 is centimeters minus 105, rounded to one
			// decimal; the female value is 90% of it. For example, 1.75 m gives 70.0 for men and
			// 63.0 for women.
			weight = (float)Math.round((100*height - 105)*10.0f)/10.0f;			
		}else{
			weight = (float)Math.round((100*height - 105)*9.0f)/10.0f;
		}
		return weight;
	}
	public static float[] getNormalWeightRange(boolean isMan,float height){
		float [] ret = new float[2];
		if(isMan){
			// Men get ±10% around height in cm minus 105 (1.75 m gives 63.0 to 77.0). Women use cm
			// minus 100 scaled by 0.9 (1.75 m gives 60.8 to 74.2). Both bounds are rounded inward
			// to one decimal.
			ret[0] = (int)(Math.ceil((100*height - 105) * 9))/10.0f;
			ret[1] = (int)(Math.floor((100*height - 105) * 11))/10.0f;
		}else{
			ret[0] = (int)(Math.ceil((100*height - 100) * 9*0.9f))/10.0f;
			ret[1] = (int)(Math.floor((100*height - 100) * 11*0.9f))/10.0f;
		}
		return ret;
	}
	public static String getObesityDegree(float weight,boolean isMan,float height){
		String obesityDegree="0";
		float val = 0.0f;
		float standardWeight = 0f;
		if(isMan){
			standardWeight = (float)Math.round((100*height - 105)*10.0f)/10.0f;			
		}else{
			standardWeight = (float)Math.round((100*height - 105)*9.0f)/10.0f;
		}
		// A weight at or below standard gives "0" with no percent sign. Above it, the result is
		// the excess as a whole percent: a man of 1.75 m weighing 84 is 20% over 70, giving "20%".
		if(weight>standardWeight){
			val = (weight - standardWeight)/standardWeight*100f;
			obesityDegree = (int) val+"%";
		}
		return obesityDegree;
	}
	
}
