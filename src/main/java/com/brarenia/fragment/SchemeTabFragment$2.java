package com.brarenia.fragment;

import android.view.View;

/**
 * Holds its owning fragment so a click opens CustomizeFragment.
 */
class SchemeTabFragment$2
	implements View.OnClickListener
{

	SchemeTabFragment$2(SchemeTabFragment schemetabfragment)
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
