package com.brarenia.util;

import com.brarenia.fragment.MySchemeFragment;

import java.util.Date;

/**
 * A page of the diet-scheme pager told which date it now shows.
 */
public interface FragmentDateListener {
	void onDateCahnged(Date date, int position, MySchemeFragment fragment);
}
