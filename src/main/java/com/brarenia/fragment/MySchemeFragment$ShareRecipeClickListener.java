/*
 * Opens the dish share menu. After closing the dish menu, it inflates R.layout.sharemenu into a
 * new AlertDialog, sets the title, wires three share entries and shows the dialog sized to the
 * screen. wb_share gets a MySchemeFragment$WeiboShareClickListener carrying the user id, the
 * dish's picture value as fid, the text field, the checkbox, the shared progress dialog and the
 * new dialog. og_share and wbog_share get listeners that receive only the new dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.diabetes.R;

class MySchemeFragment$ShareRecipeClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$ShareRecipeClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//对此图片进行分享
		String fid = info.getPicture();
		int uid = fragment.appConfig.getUid();
		ProgressDialog progressDialog = fragment.progressDialog;
		AlertDialog.Builder shareBuilder = new AlertDialog.Builder(
				fragment.getActivity());
		View sharemenu = fragment.getActivity().getLayoutInflater()
				.inflate(R.layout.sharemenu, null);
		shareBuilder.setView(sharemenu);
		// dlg1 is created before the listeners because each of them is handed it to dismiss.
		AlertDialog dlg1 = shareBuilder.create();
		TextView menutitlename = (TextView) sharemenu
				.findViewById(R.id.menutitlename);
		menutitlename.setText("分享食谱");
		View et_share = sharemenu.findViewById(R.id.et_share);
		View wb_share = sharemenu.findViewById(R.id.wb_share);
		View og_share = sharemenu.findViewById(R.id.og_share);
		View wbog_share = sharemenu.findViewById(R.id.wbog_share);
		CheckBox cb_sharemenu = (CheckBox) sharemenu
				.findViewById(R.id.cb_sharemenu);
		wb_share.setOnClickListener(new MySchemeFragment$WeiboShareClickListener(fragment,uid,
				fid,
				et_share,cb_sharemenu,progressDialog,dlg1));
		og_share.setOnClickListener(new MySchemeFragment$GroupShareClickListener(fragment,dlg1));
		wbog_share.setOnClickListener(new MySchemeFragment$WeiboGroupShareClickListener(fragment,dlg1));

		// The size is applied after show(). It is 90% of the screen width and 60% of its height: a
		// 1080 by 1920 screen gives 972 by 1152 pixels, and the int cast drops any fraction.
		dlg1.show();
		// 对话框宽高按屏幕比例设置
		DisplayMetrics dm = new DisplayMetrics();
		fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		WindowManager.LayoutParams lp = dlg1.getWindow().getAttributes();
		System.out.println(width + ",===" + height);
		lp.width = (int) (width * 0.9);
		lp.height = (int) (height * 0.6);
		dlg1.getWindow().setAttributes(lp);
	}

}
