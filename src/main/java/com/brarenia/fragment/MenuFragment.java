/*
 * Declares the side-menu fragment, taking its layout from FLayout and its title resource from
 * FTitle, which is set to -1. Its view fields are filled by the generated injector, which also
 * routes the five menu clicks to the handler methods declared here.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.RoundImageView;

@FLayout(layout = R.layout.nagitivemen)
@FTitle(titleRes = -1)
public class MenuFragment extends FakeActionBarFragment {
	/**
	 * Package-private so MenuFragment$$ViewInjector can assign and clear these fields directly.
	 */
	LinearLayout searchBtn;
	LinearLayout guidBtn;
	LinearLayout collectBtn;
	LinearLayout storeBtn;
	LinearLayout settingBtn;
	RoundImageView persionPic;
	TextView persionName;
	TextView persionScore;

	/**
	 * Adds nothing to the superclass behaviour; the view binding happens elsewhere.
	 */
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
	}

	static void Search(){
		
	}
	
	void Guide(){
		
	}
	
	static void Collection(){
		
	}
	
	static void goStore(){
		
	}	
	
	static void Seeting(){
		
	}	
	@Override
	protected final void initViews() {
		super.initViews();
	}
	
	
}
