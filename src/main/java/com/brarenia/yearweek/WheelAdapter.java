package com.brarenia.yearweek;

/**
 * Supplies the texts a WheelView shows, one per index.
 */
public interface WheelAdapter {
	/**
	 * Text of the item at index, 0..getItemsCount()-1.
	 */
	public String getItem(int index);

	public int getItemsCount();

	/**
	 * Length in characters of the longest item.
	 */
	public int getMaximumLength();
}
