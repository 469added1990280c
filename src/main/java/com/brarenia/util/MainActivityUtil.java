/*
 * Looks up the fragment shown for the main activity's current tab, and fetches a nested fragment
 * through the main fragment's pager. getCurrentFragment finds fragments by layout id in the
 * activity's support fragment manager. getBottomFragment walks from the main fragment to the pager
 * fragment, then to a tab, then to a fragment.
 */
package com.brarenia.util;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;

/**
 * MainActivity1 当前界面获取这个类
 *
 */
public class MainActivityUtil {

	 public static  Fragment getCurrentFragment(MainActivity1 activity,TabHost mTabHost) {
		 Fragment fragment=null;
		 // Tabs 0 to 3 map to four fixed layout ids; any other index leaves the result null.
		 switch (mTabHost.getCurrentTab()) {
		case 0:
			fragment = activity.getSupportFragmentManager().findFragmentById(R.id.schemefrag);
			break;
		case 1:
			fragment = activity.getSupportFragmentManager().findFragmentById(R.id.assessfrag);
			break;
		case 2:
			fragment = activity.getSupportFragmentManager().findFragmentById(R.id.yueyoufrag);
            break;
		case 3:
			fragment = activity.getSupportFragmentManager().findFragmentById(R.id.communityfrag);
			break;
		default:
			break;
		}
		 // Tabs other than 0 and 1 go through a PrimaryFragment cast, which lets null through but
		 // throws ClassCastException for any other fragment type.
		 if(mTabHost.getCurrentTab()!=0&&mTabHost.getCurrentTab()!=1){
			 return  (PrimaryFragment) fragment;
			 
		 }else{
			 return fragment;
		 }
	
	}
	 
  
	 public Fragment getBottomFragment(MainActivity1 activity,int PrimartFramentIndex ,int currentFragmentIndex){
		
			 return ((PagerFragment)((PrimaryFragment)activity.getMainFragment()).getPagerFragment()).getTab(PrimartFramentIndex).getFragment(currentFragmentIndex);

	 }
	 
}
