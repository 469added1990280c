/*
 * Shows short toasts built from the custom toast layout, with the text written into its tv_toast
 * view. The resource overload resolves the string, then calls the String overload; showTips builds
 * the same toast without a context null check.
 */
package com.brarenia.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.diabetes.R;

public class MyToast {
	public  static Toast toast;
	
	public  static void toast(Context context,int stringres,int duration){
		// The string is resolved before the null check below, so a null context throws here
		// instead of being skipped.
		toast(context, context.getString(stringres), duration);
	}
	
	
	public  static void toast(Context context,String string,int duration)
	{
		// With a null context nothing is shown.
		if(context !=null){
	
			Toast toast=new Toast(context);
			View view=View.inflate(context, R.layout.toast, null);
			toast.setView(view);
			TextView textView=(TextView)view.findViewById(R.id.tv_toast);
			textView.setText(string);
			// the duration argument is not applied; always short
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
			
		
		
		}
	}
	
	public static void showTips(Context mcontext, String string) {
		Toast toast = new Toast(mcontext);
		View view = View.inflate(mcontext, R.layout.toast, null);
		toast.setView(view);
		TextView textView = (TextView) view.findViewById(R.id.tv_toast);
		textView.setText(string);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();

	}
	
}
