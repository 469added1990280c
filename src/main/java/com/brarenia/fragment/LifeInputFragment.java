/*
 * Shows a lifestyle check form of fifteen text inputs under a fake action bar with a back item and
 * a done item, and submits the entered values to the server. onActionSelected handles both items:
 * position 0 sets a result and finishes the activity. Position 1 checks login and then either
 * offers LoginActivity or reads fourteen inputs and calls NetEngine.submitDietarySurvey. The
 * request callbacks share the progressDialog created in onActivityCreated, and on a "[true]" reply
 * they broadcast com.brarenia.healthyasses and call goBack.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.LoginActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;

@FLayout(layout =R.layout.lifeinput)
@FMenu(menuIds = { 0,  1 },titles={"",  "完成"}, iconIds = {R.drawable.back_icon,0},  positions = {
	    Position.LEFT, Position.RIGHT }, fragments = {
	    android.support.v4.app.Fragment.class, android.support.v4.app.Fragment.class })
@FTitle(titleRes = R.string.life_style_check)
public class LifeInputFragment extends FakeActionBarFragment{
	@InjectView(R.id.uid)
	EditText uidInput;
	@InjectView(R.id.fruit)
	EditText fruitInput;
	@InjectView(R.id.vegetable)
	EditText vegetableInput;
	@InjectView(R.id.whole_grain)
	EditText wholeGrainInput;
	@InjectView(R.id.beverage)
	EditText beverageInput;
	@InjectView(R.id.legume_nut)
	EditText legumeNutInput;
	@InjectView(R.id.red_meat)
	EditText redMeatInput;
	@InjectView(R.id.tans_fat)
	EditText transFatInput;
	@InjectView(R.id.epa_dha)
	EditText epaDhaInput;
	@InjectView(R.id.fish)
	EditText fishInput;
	@InjectView(R.id.pufa)
	EditText pufaInput;
	@InjectView(R.id.sodium)
	EditText sodiumInput;
	@InjectView(R.id.beer)
	EditText beerInput;
	@InjectView(R.id.wine)
	EditText wineInput;
	@InjectView(R.id.liquor)
	EditText liquorInput;
	// Created in onActivityCreated and used by the submit callbacks, so a submit that ran before
	// onActivityCreated would hit null here.
	ProgressDialog progressDialog=null;
	@Override
	public void onActivityCreated(Bundle bundle){
		super.onActivityCreated(bundle);
		progressDialog=new ProgressDialog(getActivity());
		getActivity().getLayoutInflater();
	}
	@Override
	public void onStart(){
		super.onStart();
		// Runs on every onStart, so the menu is set up again each time the fragment becomes
		// visible.
		setupAllMenu();
	}
	@Override
	protected final void onActionSelected(final int position) {
		switch (position) {
	    case 0:
	    	// Back finishes with result code 20. A successful submit goes back to the screen that
	    	// opened the survey.
	    	getActivity().setResult(20);
	    	getActivity().finish();
	      break;
	    case 1:
	    	// When not logged in, nothing is sent. The dialog only offers to start LoginActivity,
	    	// and after logging in the user has to tap done again.
	    	if(!Utils.isLogged(getActivity())){
	    		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
	    		builder.setMessage("您还没有登录,是否登录?").setPositiveButton("登录", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent=new Intent(getActivity(),LoginActivity.class);
						startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).show();
	    	}else{
	    		// The uid comes from appConfig as text, so uid 42 becomes "42", and uidInput is
	    		// never read.
	    		String uid=""+appConfig.getUid();
	    		// Values are sent as raw text with no parsing or checks, so an empty field is sent
	    		// as an empty string.
	    		String fruit=fruitInput.getText().toString();
	    		String vegetable=vegetableInput.getText().toString();
	    		String wholeGrain=wholeGrainInput.getText().toString();
	    		String beverage=beverageInput.getText().toString();
	    		String legumeNut=legumeNutInput.getText().toString();
	    		String redMeat=redMeatInput.getText().toString();
	    		String tansFat=transFatInput.getText().toString();
	    		String epaDha=epaDhaInput.getText().toString();
	    		String fish=fishInput.getText().toString();
	    		String pufa=pufaInput.getText().toString();
	    		String sodium=sodiumInput.getText().toString();
	    		String beer=beerInput.getText().toString();
	    		String wine=wineInput.getText().toString();
	    		String liquor=liquorInput.getText().toString();
	    		// vegetable is passed before fruit, unlike the order in which the values were
	    		// read, so any edit here must keep the argument order that submitDietarySurvey
	    		// expects.
	    		NetEngine.submitDietarySurvey(uid, vegetable, fruit, wholeGrain, beverage, legumeNut, redMeat, tansFat, epaDha, fish, pufa, sodium, beer, wine, liquor, new AsyncHttpResponseHandler(){
	    			@Override
	    			public void onFailure(Throwable error,String content){
	    				super.onFailure(error, content);
	    				System.out.println("膳食检查失败，+++" + error.toString() + "===="+content);
						MyToast.toast(getActivity(),
								getResources().getString(
										R.string.upload_failed), Toast.LENGTH_SHORT);
	    			}
	    			@Override
	    			public void onFinish(){
	    				super.onFinish();
	    				// AsyncHttpResponseHandler calls onFinish after both success and failure,
	    				// so the dialog closes either way.
	    				progressDialog.dismiss();
	    			}
	    			@Override
	    			public void onStart(){
	    				super.onStart();
	    				progressDialog.setMessage("正在提交,请稍后...");
	    				progressDialog.show();
	    			}
	    			@Override
	    			public void onSuccess(String content){
	    				super.onSuccess(content);
	    				// Only the exact body "[true]" counts as success. Any other body, such as
	    				// "[false]" or "true", shows the failure toast and leaves the form open.
	    				if("[true]".equals(content)){
	    					MyToast.toast(getActivity(),
									getResources().getString(
											R.string.upload_success), Toast.LENGTH_SHORT);
	    					// Receivers of action "com.brarenia.healthyasses" are notified before
	    					// this activity finishes.
	    					Intent intent=new Intent("com.brarenia.healthyasses");
	    					getActivity().sendBroadcast(intent);
	    					goBack();
	    				}else{
	    					MyToast.toast(getActivity(),
									getResources().getString(
											R.string.upload_failed), Toast.LENGTH_SHORT);
	    				}
	    			}
	    		});
	    	}
	    	break;
	    }
	}
}
