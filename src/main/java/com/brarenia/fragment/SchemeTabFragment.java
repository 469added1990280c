/*
 * Builds a two-tab screen from the FTab annotation, pairing food with MySchemeFragment and sport
 * with MySportFragment, and draws each tab's indicator from its own layout. The food indicator
 * carries a back button that calls goBack. The sport indicator carries a menu button that opens
 * CustomizeFragment. onCreate stores the index argument in the app preferences, and initViews
 * selects the first tab.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;

@FTab(titles =
{ "food", "sport" }, fragments =
{ MySchemeFragment.class, MySportFragment.class })
@FTitle(titleRes = -1)
public class SchemeTabFragment extends com.brarenia.fakeactionbar.TabFragment
{

	private ImageView backButton;
	private ImageView menuButton;
	
	@Override
	protected final View createIndicatorView(String tag)
	{
		View view = null;
		// Tags other than "food" and "sport", compared case-sensitively, leave view null, and null
		// is returned.
		if (tag.equals("food"))
		{
			view = View.inflate(getActivity(),
					R.layout.top_tab_indicator_for_scheme3, null);
			// The inflated layout must contain the back id; without it the next setOnClickListener
			// throws NullPointerException.
			backButton = (ImageView) view.findViewById(R.id.back);
			backButton.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					goBack();
				}
			});
		}
		else if (tag.equals("sport"))
		{
			view = View.inflate(getActivity(),
					R.layout.top_tab_indicator_for_scheme2, null);
			menuButton = (ImageView) view.findViewById(R.id.menu1);
			// Likewise, a layout without menu1 makes the next call throw; this print only reports
			// whether the view was found.
			System.out.println("===============cjdkjsk" + (menuButton == null));
			menuButton.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					showFragmentByClass(CustomizeFragment.class);
				}
			});
		}
		return view;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments must be set: a null bundle throws here, and a missing index reads as 0.
		Bundle bundle = getArguments();
		System.out.println("获取的参数是=====" + bundle.getInt("index"));
		// MySchemeFragment opens on the day of this page index (999 = today).
		com.brarenia.App.getPreferences().setSelectedIndex(bundle.getInt("index"));
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		selectTab(0);
	}

	// Holds its owner and forwards clicks to goBack, the same action as the food indicator's
	// inline listener.
	static class BackClickListener
		implements View.OnClickListener
	{

		BackClickListener(SchemeTabFragment schemetabfragment)
		{
			this.owner = schemetabfragment;
		}

		@Override
		public void onClick(View v)
		{
			owner.goBack();
		}

		private SchemeTabFragment owner;
	}

	// Forwards clicks to the owner's showFragmentByClass with CustomizeFragment, matching the menu
	// button's inline listener.
	static class CustomizeClickListener
		implements View.OnClickListener
	{

		CustomizeClickListener(SchemeTabFragment schemetabfragment)
		{
			owner = schemetabfragment;
		}

		@Override
		public void onClick(View v)
		{
			owner.showFragmentByClass(CustomizeFragment.class);
		}

		private SchemeTabFragment owner;
	}
}
