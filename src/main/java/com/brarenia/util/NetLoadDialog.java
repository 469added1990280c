/*
 * Keeps one shared LoadingDialog in static fields, and has a separate helper that builds a plain
 * dialog with an animated loading image. getInstance must run before showDialog or missDialog,
 * because those two use the static dialog directly and it stays null until then.
 */
package com.brarenia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import com.brarenia.view.LoadingDialog;

public class NetLoadDialog {
	public static NetLoadDialog instance = null;
	public static LoadingDialog dialog = null;
	private static Context dialogContext = null;
 
	public static  Dialog createDialog(Context context,String msg){
		View view=View.inflate(context, R.layout.animationimg, null);
		ImageView iv=(ImageView)view.findViewById(R.id.img);
		Dialog dialog=new Dialog(context,R.style.dialog);
		iv.setAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
		dialog.setContentView(view);
		return dialog;
	}
			
	/**
	 * The LoadingDialog is built with the context passed, and built again when a different
	 * context is passed.
	 */
	public static NetLoadDialog getInstance(Context context) {
		if (instance == null) {
			instance = new NetLoadDialog();
		}
		// The context test compares references, so each different Context object gets a new
		// dialog, and dialogContext keeps the last one passed.
		if(dialog == null || dialogContext != context){
			dialog = new LoadingDialog(context);
			dialogContext = context;
		}
		return instance;
	}
	
	public static void showDialog(){
		// The isShowing checks make repeated show calls, and repeated dismiss calls below, do
		// nothing extra.
		if(!dialog.isShowing()){
			dialog.show();
		}
	}
	
	public static void missDialog(){
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}
	

}
