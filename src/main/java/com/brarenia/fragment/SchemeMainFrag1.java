/*
 * Switches between a MySchemeFragment and a MySportFragment in the realtabcontent container by
 * hand, through the child fragment manager, with the food and sport text views as tab buttons.
 * initViews creates the two fragment instances once, and they are reused after that.
 * onActivityCreated shows the scheme fragment without a back-stack entry, and each tab click
 * replaces the content and pushes an entry. tabSync keeps the tab highlight in line with the
 * fragment shown after the back stack changes, for example when back pops an entry.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

@FLayout(layout = R.layout.scheme_main1)
@FTitle(titleRes = -1)
public class SchemeMainFrag1 extends FakeActionBarFragment implements
		View.OnClickListener
{
	TextView sportTab;

	TextView foodTab;

	ImageView back;

	private MySchemeFragment schemeFragment;

	private MySportFragment sportFragment;

	private FragmentManager fragmentManager;

	private FragmentTransaction transaction;

	private final FragmentManager.OnBackStackChangedListener tabSync = new FragmentManager.OnBackStackChangedListener()
	{
		@Override
		public void onBackStackChanged()
		{
			// Identity test: any fragment other than sportFragment, including none, highlights
			// food. For example, clicking sport and then pressing back pops to schemeFragment, so
			// food is selected.
			boolean sport = fragmentManager.findFragmentById(R.id.realtabcontent) == sportFragment;
			foodTab.setSelected(!sport);
			sportTab.setSelected(sport);
		}
	};

	@Override
	protected final void initViews()
	{
		super.initViews();

		foodTab.setSelected(true);
		sportTab.setSelected(false);

		// The guard keeps the same two fragment instances across repeated initViews calls, so
		// replace swaps between those two.
		if (schemeFragment == null)
		{
			System.out.println("mainFragment===============initView1");
			schemeFragment = new MySchemeFragment();
			sportFragment = new MySportFragment();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		System.out.println("mainFragment===============onAtyCreat");

		back.setOnClickListener(this);
		sportTab.setOnClickListener(this);
		foodTab.setOnClickListener(this);

		// This uses getChildFragmentManager(). The replaced fragments are therefore tracked
		// with this fragment.
		fragmentManager = getChildFragmentManager();
		// Registered here and removed in onDestroyView, so each view lifetime holds one
		// registration.
		fragmentManager.addOnBackStackChangedListener(tabSync);
		System.out.println("===============" + getChildFragmentManager() + ">>>"
				+ fragmentManager);
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.realtabcontent, schemeFragment);
		// Each tab switch goes on the back stack. Back then returns to the previously shown tab's
		// fragment.
		transaction.commit();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.foodtab:
			foodTab.setSelected(true);
			sportTab.setSelected(false);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.realtabcontent, schemeFragment);
			// Repeated clicks on the same tab each push another entry, and back then unwinds them
			// one at a time.
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		case R.id.sporttab:
			foodTab.setSelected(false);
			sportTab.setSelected(true);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.realtabcontent, sportFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		case R.id.back:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView()
	{
		fragmentManager.removeOnBackStackChangedListener(tabSync);
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		System.out.println("mainFragment===============resume");
	}
}
