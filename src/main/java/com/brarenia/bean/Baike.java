/*
 * Holds an id and a name; its text form is the name alone.
 */
package com.brarenia.bean;

public class Baike {
	public int id;
	public String name;

	@Override
	public String toString() {
		return name;
	}
}
