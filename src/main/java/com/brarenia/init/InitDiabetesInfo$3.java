package com.brarenia.init;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brarenia.util.MyToast;

/**
 * arg1 is the chosen item index from onCreate's list: 0 is the gallery, 1 is the camera. Any other
 * index does nothing.
 */
class InitDiabetesInfo$3 implements DialogInterface.OnClickListener {
	
	private InitDiabetesInfo activity;
	
	InitDiabetesInfo$3(InitDiabetesInfo activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if(arg1==0){
			Intent intent= new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent,InitDiabetesInfo.PHOTO_REQUEST_GALLERY);
		}else if(arg1==1){
			// The camera is offered only with external storage mounted, since the chosen photo is
			// later written there as temp.jpg.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				activity.startActivityForResult(intent, InitDiabetesInfo.PHOTO_REQUEST_CAREMA);
			} else {
				MyToast.toast(activity,"SD卡不可用",Toast.LENGTH_LONG);
			}
		}
	}
}
