/*
 * Popup menu for a single recipe in the item fragment. On click it inflates the menutitle layout
 * with the food name and binds eight entries to nested listeners. Each listener dismisses the
 * popup and then either views the food, changes it, collects the food, its meal or its day, or
 * shares the recipe, meal or day. The nested listeners read the fragment's year, week, weekday,
 * appConfig uid and shared progress dialog through the owner reference, so these must be set
 * before a menu entry is clicked.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.diabetes.R;
import android.content.Intent;
import android.os.Bundle;
import com.brarenia.activity.FoodInfoActicity;
import com.brarenia.activity.ChangeFoodActivity;
import com.brarenia.util.DateUtil;
import com.brarenia.engine.NetEngine;
import android.app.ProgressDialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.CheckBox;

class MyBrareniaItemFragment$RecipeMenuClickListener implements View.OnClickListener {
	/**
	 * Read by the nested listeners as owner.fragment.
	 */
	final MyBrareniaItemFragment fragment;
	/**
	 * The recipe the menu was opened for; its picture value serves as the food id wherever one is
	 * needed below.
	 */
	final RecipeInfo recipe;

	MyBrareniaItemFragment$RecipeMenuClickListener(MyBrareniaItemFragment fragment, RecipeInfo recipeInfo) {
		this.fragment = fragment;
		this.recipe = recipeInfo;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		// The dialog is created before the listeners so that each one can dismiss this same
		// instance.
		final AlertDialog dialog = builder.create();
		View view = View.inflate(fragment.getActivity(), R.layout.menutitle, null);
		TextView tv_sharemenuname = (TextView) view.findViewById(R.id.menutitlename);
		tv_sharemenuname.setText(recipe.getFoodName());
		
		// The layout must contain all eight ids; a missing one returns null and the
		// setOnClickListener call below throws.
		View menu1 = view.findViewById(R.id.menutitle1);
		View menu2 = view.findViewById(R.id.menutitle2);
		View menu3 = view.findViewById(R.id.menutitle3);
		View menu4 = view.findViewById(R.id.menutitle4);
		View menu5 = view.findViewById(R.id.menutitle5);
		View menu6 = view.findViewById(R.id.menutitle6);
		View menu7 = view.findViewById(R.id.menutitle7);
		View menu8 = view.findViewById(R.id.menutitle8);
		
		// Entries map to actions as follows: 1 shows info, 2 changes the food, 3 to 5 collect the
		// food, meal and day, and 6 to 8 share the recipe, meal and day.
		menu1.setOnClickListener(new FoodInfoClickListener(this, dialog));
		menu2.setOnClickListener(new ChangeFoodClickListener(this, dialog));
		menu3.setOnClickListener(new CollectFoodClickListener(this, dialog));
		menu4.setOnClickListener(new CollectMealClickListener(this, dialog));
		menu5.setOnClickListener(new CollectDayClickListener(this, dialog));
		menu6.setOnClickListener(new ShareRecipeClickListener(this, dialog));
		menu7.setOnClickListener(new ShareMealClickListener(this, dialog));
		menu8.setOnClickListener(new ShareDayClickListener(this, dialog));
		
		
		dialog.setView(view);
		dialog.show();
	}

	static class FoodInfoClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		FoodInfoClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// Each listener dismisses the popup before acting, so the popup is already closed when
			// the activity or request starts.
			dialog.dismiss();
			Intent intent = new Intent(owner.fragment.getActivity(), FoodInfoActicity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fid", owner.recipe.getPicture());
			bundle.putString("name", owner.recipe.getFoodName());
			// The id and name travel inside a Bundle stored under the extra key "date", so the
			// receiving activity has to unwrap that bundle.
			intent.putExtra("date", bundle);
			owner.fragment.getActivity().startActivity(intent);
			owner.fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
		}
	}

	static class ChangeFoodClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		ChangeFoodClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Intent intent = new Intent(owner.fragment.getActivity(), ChangeFoodActivity.class);
			intent.putExtra("fid", owner.recipe.getPicture());
			intent.putExtra("foodname", owner.recipe.getFoodName());
			intent.putExtra("year", owner.fragment.year + "");
			intent.putExtra("week", owner.fragment.weekOfYear + "");
			intent.putExtra("xingqi", owner.fragment.dayOfWeek + "");
			// The meal time is sent both raw as "canbie" and converted by DateUtil.getCanbleIndex
			// as "index".
			intent.putExtra("canbie", owner.recipe.getMealTime());
			System.out.println("canbie是====" + owner.recipe.getMealTime());
			intent.putExtra("index", DateUtil.getCanbleIndex(owner.recipe.getMealTime()));// 餐次下标
			intent.putExtra("unit", "L");
			intent.putExtra("amount", owner.recipe.getAmount());
			intent.putExtra("brarenia", true);
			// The parent fragment starts the activity with the fragment's pageSize as the request
			// code, so the parent's onActivityResult receives the result under that code.
			owner.fragment.getParentFragment().startActivityForResult(intent, owner.fragment.pageSize);
			owner.fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
		}
	}

	static class CollectFoodClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		CollectFoodClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			String foodId = owner.recipe.getPicture();
			// Sends the uid as a string and the recipe's picture value as the food id;
			// FoodCollectResponseHandler gets the fragment's shared progress dialog.
			NetEngine.postCollectFood(owner.fragment.appConfig.getUid() + "", foodId, new FoodCollectResponseHandler(
					owner.fragment, owner.fragment.progressDialog));
		}
	}

	static class CollectMealClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		CollectMealClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// Collects the whole meal identified by year, week, weekday and this recipe's meal
			// time, all sent as strings.
			NetEngine.collectMeal(owner.fragment.appConfig.getUid() + "",
					owner.fragment.year + "", owner.fragment.weekOfYear + "",
					owner.fragment.dayOfWeek + "", owner.recipe.getMealTime(),
					new MealCollectResponseHandler(owner.fragment,
							owner.fragment.progressDialog));
		}
	}

	static class CollectDayClickListener implements View.OnClickListener{
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		CollectDayClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// Uses the same key as the meal collect minus the meal time, so the whole day is
			// collected.
			NetEngine.collectDay(owner.fragment.appConfig.getUid() + "",
					owner.fragment.year + "", owner.fragment.weekOfYear + "",
					owner.fragment.dayOfWeek + "",  new DailyDietCollectResponseHandler(
							owner.fragment, owner.fragment.progressDialog));
		}
	}

	static class ShareRecipeClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		ShareRecipeClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			String foodId= owner.recipe.getPicture();
			// The user id from appConfig is what the three share listeners receive as their record
			// id.
			int recordId = owner.fragment.appConfig.getUid();
		    ProgressDialog progressDialog=owner.fragment.progressDialog;
			 MyBrareniaItemFragment fragment = owner.fragment;
			 AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			 View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.sharemenu,
			null);
			builder.setView(view);
			// This local dialog is the new share dialog and shadows the field; the menu dialog was
			// already dismissed above, and the three share listeners get this new one to close.
			final AlertDialog dialog=builder.create();
			TextView tv_sharemenuname = (TextView) view.findViewById(R.id.menutitlename);
			tv_sharemenuname.setText("分享食谱");
			final View et_share = view.findViewById(R.id.et_share);
			View wb_share = view.findViewById(R.id.wb_share);
			View og_share = view.findViewById(R.id.og_share);
			View wbog_share = view.findViewById(R.id.wbog_share);
			final CheckBox cb_sharemenu = (CheckBox) view.findViewById(R.id.cb_sharemenu);
			// All three buttons share one text field and one checkbox, so whatever is typed goes
			// with whichever button is pressed.
			wb_share.setOnClickListener(new MyBrareniaItemFragment$RecipeWeiboShareClickListener(fragment,recordId,foodId, et_share, cb_sharemenu, progressDialog,dialog));
			og_share.setOnClickListener(new MyBrareniaItemFragment$RecipeGroupShareClickListener(fragment,recordId,foodId, et_share, cb_sharemenu, progressDialog,dialog));
			wbog_share.setOnClickListener(new MyBrareniaItemFragment$RecipeWeiboGroupShareClickListener(fragment,recordId,foodId, et_share, cb_sharemenu, progressDialog,dialog));

			// Sizes are applied to the window after show(). On a 1080 by 1920 screen the dialog
			// becomes 972 by 1152 pixels, which is 90% of the width and 60% of the height,
			// truncated to int.
			dialog.show();
			// size the dialog relative to the screen
			DisplayMetrics metrics = new DisplayMetrics();
			fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			System.out.println(width+",==="+height);
			lp.width = (int) (width * 0.9);
			lp.height = (int) (height * 0.6);
			dialog.getWindow().setAttributes(lp);
		}
	}

	static class ShareMealClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		ShareMealClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// Shares one meal: the year, week and weekday from the fragment plus this recipe's
			// meal time go to showShareMenu.
			owner.fragment.showShareMenu(owner.fragment.appConfig.getUid(),
					owner.fragment.year, owner.fragment.weekOfYear, owner.fragment.dayOfWeek, owner.recipe.getMealTime(),
					owner.fragment.progressDialog);
		}
	}

	static class ShareDayClickListener implements View.OnClickListener {
		private MyBrareniaItemFragment$RecipeMenuClickListener owner;
		private AlertDialog dialog;

		ShareDayClickListener(MyBrareniaItemFragment$RecipeMenuClickListener owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// Passes an empty meal time, which is what sets a day share apart from the meal share
			// above.
			owner.fragment.showShareMenu(owner.fragment.appConfig.getUid(),
					owner.fragment.year, owner.fragment.weekOfYear, owner.fragment.dayOfWeek, "",owner.fragment.progressDialog );
		}
	}
}
