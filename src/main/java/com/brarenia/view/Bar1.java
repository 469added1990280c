package com.brarenia.view;

import java.io.Serializable;

public class Bar1 implements Serializable,Comparable<Bar1>{
	private float value;
	private int  juice;
     
	public Bar1(){
		value = 0f;
	}
	/**
	 * The int arguments are widened to the float value field.
	 */
	public Bar1(int value,int juice){
		this.value = value;
		this.juice = juice;
	}
	/**
	 * @return the juice
	 */
	public int getJuice() {
		return juice;
	}
	/**
	 * @param juice the juice to set
	 */
	public void setJuice(int juice) {
		this.juice = juice;
	}
	/**
	 * @return the value
	 */
	public float getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(float value) {
		this.value = value;
	}
	@Override
	public int compareTo(Bar1 another) {
         // Orders ascending by value; equal floats compare as 0.
         return this.getValue() > another.getValue() ? 1 :(this.getValue() == another.getValue() ? 0 : -1);
	}
	
}
