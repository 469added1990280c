/*
 * Caches one strip cell's day label, bar and point marker so recycled cells skip findViewById; the
 * constructor stores nothing.
 */
package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.view.ListBar1;

class FatIndexFragment$ViewHolder {
		TextView dayIndexText;
		ListBar1 barView;
		ImageView pointImage;

		FatIndexFragment$ViewHolder(FatIndexFragment owner) {
		}
	}
