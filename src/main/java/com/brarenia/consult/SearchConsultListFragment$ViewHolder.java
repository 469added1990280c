package com.brarenia.consult;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's child views, stored as that row's tag.
 */
class SearchConsultListFragment$ViewHolder {
	
	SearchConsultListFragment$ViewHolder(SearchConsultListFragment fragment){
		
	}
	
	TextView questionView;
	TextView answerView;
	TextView timeView ;
	TextView userNameView;
	ImageView userHeadView ;
	TextView userTitleView ;
	TextView locationView ;
	LinearLayout photoLayout ;
}
