/*
 * Mutable pair of key and value strings; accessors are final, so subclasses cannot change how
 * either is read or written.
 */
package com.brarenia.bean;

public class CacheBean {
	private String key;
	private String value;
	
	public final String getKey() {
		return key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
}
