package com.brarenia.util;

import com.brarenia.fragment.MySportFragment;

import java.util.Date;

/**
 * A page of the sport-week pager told which date it now shows.
 */
public interface FragmentDateListener1 {
	void onDateCahnged(Date date, MySportFragment parentFragment);
}
