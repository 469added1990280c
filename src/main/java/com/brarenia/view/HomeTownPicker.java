/*
 * Builds a two-wheel province and city selector from the province list that DateUtil returns.
 * Changing the province wheel selects that province and resets the city to its first entry.
 * Changing the city wheel selects a city within the current province. Both changes then call
 * update, which rebuilds the ranges, labels and positions of both wheels from the shared position
 * fields. Callers read the choice through getCurrentProvince and getCurrentCity. Only the
 * one-argument constructor inflates the layout and wires up the wheels.
 */
package com.brarenia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

public class HomeTownPicker extends FrameLayout {
	NumberPicker provincePicker;
	NumberPicker cityPicker;
	HomeProvinceBean currentProvince;
	HomeCityBean currentCity;
	/**
	 * This runs during field initialization, after the FrameLayout constructor has returned, so
	 * getContext already gives the passed context.
	 */
	ArrayList<HomeProvinceBean> provinceBeans = DateUtil.getProvinceData(getContext());
	int povincePosition = 0;
	int cityPosition = 0;
	int districtPosition = 0;

	    @SuppressLint("NewApi")
	    public HomeTownPicker(Context context) {
	        super(context);
			
	        View view = LayoutInflater.from(getContext())
	                .inflate(R.layout.home_town_picker, this);
	        provincePicker = (NumberPicker) view.findViewById(R.id.home_province);
	        cityPicker = (NumberPicker) view.findViewById(R.id.home_city);
	        // Makes each picker's text field non-focusable, so values change only by scrolling.
	        // The casts assume the first child of each picker is its text field.
	        EditText p = (EditText) provincePicker.getChildAt(0);
	        EditText c = (EditText) cityPicker.getChildAt(0);
	        c.setFocusable(false);
	        p.setFocusable(false);
	 
	        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
	            @Override
	            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	            	try {
	            		if (picker == provincePicker) {
	            			// Any failure here leaves the selection unchanged and skips update.
	            			// For example, get(0) throws for a province with no cities.
	            			HomeProvinceBean province = provinceBeans.get(newVal);
	            			HomeTownPicker.this.currentCity = province.cities.get(0);
	            			HomeTownPicker.this.currentProvince = province;
	            			povincePosition = newVal;
	            			cityPosition = 0;
	            			districtPosition = 0;
	            		} else if (picker == cityPicker) {
	            			HomeTownPicker.this.currentCity = HomeTownPicker.this.currentProvince.cities.get(newVal);
	            			cityPosition = newVal;
	            		}
					} catch (Exception e) {
						return;
					}
	            	update();
	            }
	        };

	        init();
	        provincePicker.setOnValueChangedListener(listener);
	        cityPicker.setOnValueChangedListener(listener);
	    }

	    public HomeTownPicker(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

		/**
		 * Clamps a maximum index to 0, so an empty list gives the range 0..0 instead of 0..-1.
		 */
		private int getSize(int size) {
			return size < 0 ? 0 : size;
		}
	    @SuppressLint("NewApi")
		private void init() {
	    	try {
	    		// Starts on the first province and its first city. If either list is empty, the
	    		// exception is swallowed and the rest of the wheel setup is skipped.
	    		currentProvince = provinceBeans.get(0);
	    		currentCity = currentProvince.cities.get(0);
	            provincePicker.setMinValue(0);
	            provincePicker.setMaxValue(getSize(provinceBeans.size() - 1));
	            provincePicker.setFormatter(new NumberPicker.Formatter() {
					
					@Override
					public String format(int value) {
						return provinceBeans.get(value).provinceName;
					}
				});
	            provincePicker.setValue(0);
	            provincePicker.setWrapSelectorWheel(false);
	            
	            cityPicker.setMinValue(0);
	            cityPicker.setMaxValue(getSize(provinceBeans.get(provincePicker.getValue()).cities.size() - 1));
	            cityPicker.setFormatter(new NumberPicker.Formatter() {
					
					@Override
					public String format(int value) {
						// Reads currentProvince each time a label is drawn, so the labels follow
						// whichever province the listener selected.
						return currentProvince.cities.get(value).cityName;
					}
				});
	            cityPicker.setValue(0);
	            cityPicker.setWrapSelectorWheel(false);
			} catch (Exception e) {
			}
	    }
	    
	    @SuppressLint("NewApi")
	    final void update() {
	    	try {
		    	provincePicker.setMinValue(0);
	            provincePicker.setMaxValue(getSize(provinceBeans.size() - 1));
	            provincePicker.setFormatter(new NumberPicker.Formatter() {
					
					@Override
					public String format(int value) {
						return provinceBeans.get(value).provinceName;
					}
				});
	            provincePicker.setWrapSelectorWheel(false);
	        	// Restores the province index the listener stored, because the range and formatter
	        	// were just set again.
	        	provincePicker.setValue(povincePosition);
	        	
	        	cityPicker.setMinValue(0);
	            // Sets the maximum before the value so that cityPosition falls inside the new
	            // range; a province with 3 cities gives 0..2.
	            cityPicker.setMaxValue(getSize(currentProvince.cities.size() - 1));
	            cityPicker.setFormatter(new NumberPicker.Formatter() {
					
					@Override
					public String format(int value) {
						return currentProvince.cities.get(value).cityName;
					}
				});	            
	            // After a province change cityPosition is 0, so the city wheel goes back to the
	            // top.
	            cityPicker.setValue(cityPosition);
	            cityPicker.setWrapSelectorWheel(false);
	        } catch (Exception e) {
			}
	    }

		public HomeCityBean getCurrentCity() {
			return currentCity;
		}

		public HomeProvinceBean getCurrentProvince() {
			return currentProvince;
		}	    
}
