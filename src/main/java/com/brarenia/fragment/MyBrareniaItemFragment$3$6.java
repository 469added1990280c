package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Menu entry that opens the recipe share menu, sized relative to the screen.
 */
class MyBrareniaItemFragment$3$6 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$6(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String foodId= owner.recipe.getPicture();
		// The user id is what reaches the share buttons as recordId.
		int recordId = owner.fragment.appConfig.getUid();
	    ProgressDialog progressDialog=owner.fragment.progressDialog;
		 MyBrareniaItemFragment fragment = owner.fragment;
		 AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		 View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.sharemenu,
		null);
		builder.setView(view);
		// This local dialog hides the field of the same name. The field is the recipe menu,
		// already dismissed above; this one is the share menu that the buttons close.
		final AlertDialog dialog=builder.create();
		TextView tv_sharemenuname = (TextView) view.findViewById(R.id.menutitlename);
		tv_sharemenuname.setText("分享食谱");
		final View et_share = view.findViewById(R.id.et_share);
		View wb_share = view.findViewById(R.id.wb_share);
		View og_share = view.findViewById(R.id.og_share);
		View wbog_share = view.findViewById(R.id.wbog_share);
		final CheckBox cb_sharemenu = (CheckBox) view.findViewById(R.id.cb_sharemenu);
		// The three buttons get identical inputs. $21 submits directly, while $22 and $23 load
		// groups first, passing "0" or "1".
		wb_share.setOnClickListener(new MyBrareniaItemFragment$21(fragment,recordId,foodId, et_share, cb_sharemenu, progressDialog,dialog));
		og_share.setOnClickListener(new MyBrareniaItemFragment$22(fragment,recordId,foodId, et_share, cb_sharemenu, progressDialog,dialog));
		wbog_share.setOnClickListener(new MyBrareniaItemFragment$23(fragment,recordId,foodId, et_share, cb_sharemenu, progressDialog,dialog));
		
		// Sizing happens after show(), once the dialog's window has been set up.
		dialog.show();
		// size the dialog relative to the screen
		DisplayMetrics metrics = new DisplayMetrics();
		fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		System.out.println(width+",==="+height);
		// The dialog takes 90% of the screen width and 60% of its height; a 1080x1920 screen gives
		// 972x1152. The casts truncate any fractions.
		lp.width = (int) (width * 0.9);
		lp.height = (int) (height * 0.6);
		dialog.getWindow().setAttributes(lp);
	}
}
