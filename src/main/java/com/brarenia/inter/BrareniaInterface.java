/*
 * Declares three execute steps that subclasses must supply, and is both Parcelable and
 * Serializable so instances can be parceled or serialized.
 */
package com.brarenia.inter;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class BrareniaInterface implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	public abstract void executeBegin();
	public abstract void executeNow();
	public abstract void executeEnd();
}
