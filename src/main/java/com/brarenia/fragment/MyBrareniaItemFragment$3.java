package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.diabetes.R;

/**
 * Click handler for a recipe row. It opens an eight-entry action menu titled with the food name.
 * fragment and recipe stay package-visible so the entry handlers can read them.
 */
class MyBrareniaItemFragment$3 implements View.OnClickListener {
	final MyBrareniaItemFragment fragment;
	final RecipeInfo recipe;

	MyBrareniaItemFragment$3(MyBrareniaItemFragment fragment, RecipeInfo recipeInfo) {
		this.fragment = fragment;
		this.recipe = recipeInfo;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		// The dialog is created before the listeners so that each entry can dismiss it.
		final AlertDialog dialog = builder.create();
		View view = View.inflate(fragment.getActivity(), R.layout.menutitle, null);
		TextView tv_sharemenuname = (TextView) view.findViewById(R.id.menutitlename);
		tv_sharemenuname.setText(recipe.getFoodName());
		
		View menu1 = view.findViewById(R.id.menutitle1);
		View menu2 = view.findViewById(R.id.menutitle2);
		View menu3 = view.findViewById(R.id.menutitle3);
		View menu4 = view.findViewById(R.id.menutitle4);
		View menu5 = view.findViewById(R.id.menutitle5);
		View menu6 = view.findViewById(R.id.menutitle6);
		View menu7 = view.findViewById(R.id.menutitle7);
		View menu8 = view.findViewById(R.id.menutitle8);
		
		// Each menutitle id is bound to one handler. Reordering the ids in the layout changes
		// which action a row runs.
		menu1.setOnClickListener(new MyBrareniaItemFragment$3$1(this, dialog));
		menu2.setOnClickListener(new MyBrareniaItemFragment$3$2(this, dialog));
		menu3.setOnClickListener(new MyBrareniaItemFragment$3$3(this, dialog));
		menu4.setOnClickListener(new MyBrareniaItemFragment$3$4(this, dialog));
		menu5.setOnClickListener(new MyBrareniaItemFragment$3$5(this, dialog));
		menu6.setOnClickListener(new MyBrareniaItemFragment$3$6(this, dialog));
		menu7.setOnClickListener(new MyBrareniaItemFragment$3$7(this, dialog));
		menu8.setOnClickListener(new MyBrareniaItemFragment$3$8(this, dialog));
		
		
		// The view is attached before show(), so the menu appears complete.
		dialog.setView(view);
		dialog.show();
	}
}
