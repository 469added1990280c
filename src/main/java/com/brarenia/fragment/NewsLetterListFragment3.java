package com.brarenia.fragment;

/**
 * The third e-paper tab: the list of NewsLetterListFragment4 for the term "糖尿病", cached under
 * its own newsType.
 */
public class NewsLetterListFragment3 extends NewsLetterListFragment4 {

	public NewsLetterListFragment3() {
		newsType = "tangniaobing";
		term = "糖尿病";
	}
}
