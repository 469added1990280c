/*
 * Plain value holders filled through setters by whatever parses the replies: Sport keeps five
 * strings, and Foods keeps two strings, an allergy string that grows by one food per call, and two
 * lists of strings.
 */
package com.brarenia.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders for the parsed plan replies: Sport for the sport schedule (pa_schedule_last), Foods for
 * the diet schedule.
 */
public class GetDate {

	public static class Sport {
		private String aero;
		private String musc;
		private String bone;
		private String intensity;
		private String workDay;

		public String getAero() {
			return aero;
		}

		public void setAero(String aero) {
			this.aero = aero;
		}

		public String getMusc() {
			return musc;
		}

		public void setMusc(String musc) {
			this.musc = musc;
		}

		public String getBone() {
			return bone;
		}

		public void setBone(String bone) {
			this.bone = bone;
		}

		public String getIntensity() {
			return intensity;
		}

		public void setIntensity(String intensity) {
			this.intensity = intensity;
		}

		public void setWorkDay(String workDay) {
			this.workDay = workDay;
		}
	}

	public static class Foods {
		private String flavor;
		private String cuisine;
		/**
		 * Starts empty so that the first food added gets no separator in front of it.
		 */
		private String allergicFood = "";
		/**
		 * Both lists start empty rather than null; their setters keep the caller's list object
		 * itself, so later changes to that list show here.
		 */
		private List<String> dish = new ArrayList<String>();
		private List<String> disLike = new ArrayList<String>();

		public String getFlavor() {
			return flavor;
		}

		public void setFlavor(String flavor) {
			this.flavor = flavor;
		}

		public String getCuisine() {
			return cuisine;
		}

		public void setCuisine(String cuisine) {
			this.cuisine = cuisine;
		}

		/**
		 * Each call adds one food; the foods are joined with "#$$#".
		 */
		public void setAllergic_food(String food) {
			// For example, adding "egg" then "milk" gives "egg" and then "egg#$$#milk".
			allergicFood = allergicFood.length() == 0 ? food : allergicFood + "#$$#" + food;
		}

		public String getAllergic_food() {
			return allergicFood;
		}

		public List<String> getDish() {
			return dish;
		}

		public void setDish(List<String> dish) {
			this.dish = dish;
		}

		public List<String> getDisLike() {
			return disLike;
		}

		public void setDisLike(List<String> disLike) {
			this.disLike = disLike;
		}
	}
}
