/*
 * Shows a menu of body-index actions, and each tapped view either swaps in another fragment or
 * starts a separate activity for a result. onResume attaches this fragment as the click listener
 * of all seven injected views. onClick then branches on the tapped view's id. The weight and
 * pressure "check" rows go through showFragmentByClass. The sugar, fat and both input rows start
 * activities with distinct request codes and a slide-in animation. The close button goes back with
 * the opposite animation.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarenia.activity.CheckFat;
import com.brarenia.activity.CheckSuger;
import com.brarenia.activity.InputBlood;
import com.brarenia.activity.InputWeight;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

@FLayout(layout = R.layout.add_bodtindex)
@FTitle(titleRes = -1)
public class AddBodyIndexAtyFragment extends FakeActionBarFragment implements
		View.OnClickListener {

	/**
	 * Fields stay package-private and non-final so the injector in the same package can assign and
	 * later null them.
	 */
	LinearLayout sugerLin;
	LinearLayout bloodLin;
	LinearLayout fatLin;
	LinearLayout inputWeight;
	LinearLayout inputPress;
	LinearLayout weightLin;
	ImageView img;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// Views whose id has no case here are ignored. All seven ids that do have a case are the
		// ones registered in onResume.
		switch (v.getId()) {
		case R.id.close_btn:
			goBack();
			// The left-in/right-out pair is the reverse of the right-in/left-out pair used when
			// opening activities, so closing slides the other way.
			getActivity().overridePendingTransition(R.anim.animation_left_in,
					R.anim.animation_right_out);
			break;
		case R.id.check_weight:
			showFragmentByClass(WeightFragment.class);
			break;
		case R.id.check_presure:
			showFragmentByClass(BloodPressureMonitorFragment.class);
			break;
		case R.id.input_weight:
			Intent intent = new Intent(getActivity(), InputWeight.class);
			// Each launched activity gets its own request code: 105 here, then 106, 101 and 102
			// below. These let a result callback tell the screens apart.
			startActivityForResult(intent, 105);
			// overridePendingTransition takes effect only when called right after startActivity or
			// finish, so it must stay directly after the launch call.
			getActivity().overridePendingTransition(R.anim.animation_right_in,
					R.anim.animation_left_out);

			break;
		case R.id.input_presure:
			Intent intent2 = new Intent(getActivity(), InputBlood.class);
			startActivityForResult(intent2, 106);
			getActivity().overridePendingTransition(R.anim.animation_right_in,
					R.anim.animation_left_out);

			break;
		case R.id.check_suger:
			Intent intent3 = new Intent(getActivity(), CheckSuger.class);
			startActivityForResult(intent3, 101);
			getActivity().overridePendingTransition(R.anim.animation_right_in,
					R.anim.animation_left_out);

			break;
		case R.id.check_fat:
			Intent intent4 = new Intent(getActivity(), CheckFat.class);
			startActivityForResult(intent4, 102);
			getActivity().overridePendingTransition(R.anim.animation_right_in,
					R.anim.animation_left_out);

			break;
		}
	}

	/**
	 * Listeners are set on every resume. Setting one again replaces the previous listener, so
	 * repeated resumes do not stack handlers. This throws NullPointerException if any view is
	 * still unbound.
	 */
	@Override
	public void onResume() {
		super.onResume();
		img.setOnClickListener(this);
		sugerLin.setOnClickListener(this);
		bloodLin.setOnClickListener(this);
		fatLin.setOnClickListener(this);
		weightLin.setOnClickListener(this);
		inputPress.setOnClickListener(this);
		inputWeight.setOnClickListener(this);
	}
}
