/*
 * Loads the native brarenia library at class initialization and calls its getHostPath with false.
 */
package com.brarenia.util;

public class NativeHelper {

	static {
		System.loadLibrary("brarenia");
	}

	public static String getDynamicHostPath() {
		return getHostPath(false);
	}

	private native static String getHostPath(boolean test);
}
