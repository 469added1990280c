package com.brarenia.fragment;

import android.view.View;

/**
 * Holds its owning fragment so a click can call goBack.
 */
class SchemeTabFragment$1
	implements View.OnClickListener
{

	SchemeTabFragment$1(SchemeTabFragment schemetabfragment)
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
