/*
 * Lets a new user set a username, nickname and avatar and sends them to the server. Tapping the
 * avatar opens a two-item dialog that starts either a gallery pick or a camera capture.
 * onActivityResult turns the returned picture into a rotated Bitmap in avatarBitmap, and
 * saveAndUpload writes it to temp.jpg and uploads it. The upload handler sets and clears the
 * shared uploading flag, so a picture picked while an upload runs is saved but not sent. Tapping
 * commit checks both fields and posts them, and the profile handler saves them and opens
 * WelcomeAty only when the reply is exactly [true].
 */
package com.brarenia.init;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.BitMapUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.RoundImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.View;
import android.content.DialogInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.Phr;

/**
 * 初始化个人资料,提交资料给服务器
 **/
public class InitDiabetesInfo extends BaseActivity {
	private Button commitButton;
	EditText nickEdit,usernameEdit;
	RoundImageView avatarView;
	AlertDialog avatarDialog;
	Bitmap avatarBitmap;
	String username,nickname;
	/**
	 * True from the upload handler's onStart until its onFinish; while it is set, saveAndUpload
	 * writes the file but skips the network call.
	 */
	Boolean uploading=false;
	/**
	 * Request codes passed to startActivityForResult, so onActivityResult can tell a gallery
	 * result from a camera result.
	 */
	static final int PHOTO_REQUEST_GALLERY = 156;
	static final int PHOTO_REQUEST_CAREMA = 157;
	/**
	 * File last written by saveAndUpload; it is assigned only after the JPEG has been written and
	 * the stream closed.
	 */
	private File tempFile=null;
	ProgressDialog progressDialog=null;
	/**
	 * Value of the launching intent's "username" extra; it is null when the extra is absent.
	 */
	private String initialUsername="";
		
	
	 /**
	  * Maps the EXIF orientation of the file at str to clockwise degrees: ROTATE_90, ROTATE_180
	  * and ROTATE_270 give 90, 180 and 270. A normal, missing or other tag, or a file that throws
	  * IOException, gives 0, so the picture is left unrotated.
	  */
	 private static int readExifRotation(String str) {  
	        int result = 0;  
	        ExifInterface exifInterface;  
	        try {  
	        	exifInterface = new ExifInterface(str);  
	            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,  
	                    ExifInterface.ORIENTATION_NORMAL)) {  
	                case ExifInterface.ORIENTATION_ROTATE_90:  
	                    result = 90;  
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_180:  
	                    result = 180;  
	                    break;  
	                case ExifInterface.ORIENTATION_ROTATE_270:  
	                    result = 270;  
	                    break;  
	            }  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }  
	        return result;  
	    }
	 
	/**
	 * Returns a new bitmap turned by angle degrees; createBitmap recomputes the bounds, so for 90
	 * or 270 the sides swap (a 400x300 bitmap becomes 300x400). The last argument turns on
	 * filtering while resampling.
	 */
	private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {  
        Matrix matrix = new Matrix();  
        matrix.postRotate(angle);  
        return Bitmap.createBitmap(bitmap, 0, 0,  
        		bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
    } 
	 
	/**
	 * Any request code other than the two photo codes, or a result other than RESULT_OK, returns
	 * before anything is saved. Each branch leaves the picture in avatarBitmap, rotated to match
	 * its EXIF tag when a file path is known, and then hands it to saveAndUpload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);  
		String path;
		int degreee;
		 // Gallery result with a URI: the path is the DATA column of the first row of the content query.
		 // If there is no such row, the URI path is used as a file path; where that names no file, the
		 // picture is read through the content resolver.
		 if(resultCode==RESULT_OK&&requestCode==PHOTO_REQUEST_GALLERY){
			 Uri uri = data.getData();
			 	if(uri!=null){
			 		 Cursor cursor=managedQuery(uri, null, null, null, null);
					 if(cursor!=null&&cursor.getColumnIndex(MediaStore.Images.Media.DATA)>=0&&cursor.moveToFirst()){
						 path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					 }else{
						 path=uri.getPath();
					 }
					 System.out.println("图片的uri是==="+path);
					  // The angle is read from the file before decoding because the decoded Bitmap
					  // no longer carries the EXIF tag.
					  degreee=readExifRotation(path);
					  avatarBitmap =BitMapUtils.getBitmap(getContentResolver(),uri,path, 480, 320);
					  avatarBitmap=rotateBitmap(degreee, avatarBitmap);
				 }else if(avatarBitmap==null){
					 Bundle extras = data.getExtras();  
					 if(extras!=null){
						 avatarBitmap = (Bitmap) extras.get("data");
					 } 
				 }
			  System.out.println("图片得到的bitmap是"+avatarBitmap.toString());
		 }else if(resultCode==RESULT_OK&&requestCode==PHOTO_REQUEST_CAREMA){
			 Uri uri = data.getData();
			 if(uri!=null){
				 Cursor cursor=managedQuery(uri, null, null, null, null);
				 if(cursor!=null&&cursor.getColumnIndex(MediaStore.Images.Media.DATA)>=0&&cursor.moveToFirst()){
					 path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				 }else{
					 path=uri.getPath();
				 }
				 /**对拍摄的照片进行旋转处理**/
				  degreee=readExifRotation(path);
				  avatarBitmap =BitMapUtils.getBitmap(path,path, 480, 320);
				  // The captured file is deleted right after decoding, so from here on the
				  // in-memory Bitmap is the only copy until saveAndUpload writes it out.
				  new File(path).delete();
				  avatarBitmap=rotateBitmap(degreee, avatarBitmap);
			 }else{
				 // A camera app that returns no URI may put a thumbnail Bitmap in the "data"
				 // extra; unlike the gallery branch, it replaces any earlier avatar.
				 Bundle extras = data.getExtras();  
				 if(extras!=null){
					 avatarBitmap = (Bitmap) extras.get("data");
				 }
			 }
		 }else{
			 return;
		 }
		saveAndUpload(avatarBitmap);
	
	}
	/**
	 * 存储并上传
	 * @param photo
	 */
	private void saveAndUpload(Bitmap photo){
		 try {
			 String imagePath = Environment.getExternalStorageDirectory().toString();
			 Log.i("SendMessageFragment", "图片的路径为...."+imagePath);  
		     final File dir = new File(imagePath);  
		     if(!dir.exists()){
		    	 dir.mkdir();
		     }
		     // This local hides the field; the field is set only once the write has succeeded.
		     File tempFile=new File(imagePath,"temp.jpg");
		     if(tempFile.exists()){
		    	 tempFile.delete();
		     }
		     FileOutputStream fout = new FileOutputStream(tempFile);
		     BufferedOutputStream bos = new BufferedOutputStream(fout);
		     try {
		    	 photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		     } finally {
		    	 // Closing in finally flushes the buffer and releases the stream even when
		    	 // compress throws.
		    	 bos.close();
		     }
		     this.tempFile=tempFile;
		     /**上传服务器**/
			 System.out.println("=======文件开始上传");
			 if(!uploading){
				 NetEngine.uploadImage(this.tempFile, appConfig.getUid(), new AvatarUploadResponseHandler(this));
			 }
			 
		 } catch (Exception e) {
			  e.printStackTrace();
			  MyToast.toast(this, ""+e.getMessage(), Toast.LENGTH_SHORT);
			 System.out.println("异常是===="+e.toString());
		 }
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both text fields start with the intent's username. The username field is then replaced
		// by the stored username unless that value is the literal string "null". The stored
		// nickname is read into the field but never shown.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initjbxx1);
		SceenMannager.getInstance().pushActivity(this);
		// Created once and reused by ProfileResponseHandler, which shows it on start and dismisses
		// it on finish.
		progressDialog=new ProgressDialog(this);
		Intent intent=getIntent();
		initialUsername=intent.getStringExtra("username");
		usernameEdit=(EditText) findViewById(R.id.user_edit);
		usernameEdit.setText(initialUsername);
		nickEdit=(EditText) findViewById(R.id.nick_edit);
		nickEdit.setText(initialUsername);
		commitButton=(Button) findViewById(R.id.commite);
		avatarView=(RoundImageView) findViewById(R.id.user_set_img);
		AlertDialog.Builder avatarSetBuilder=new AlertDialog.Builder(this);
		avatarSetBuilder.setTitle("");
		String[] items=new String[]{"图库选择","相机拍照"};
		// Item 0 is the gallery and item 1 is the camera. PhotoSourceClickListener relies on this index
		// order.
		avatarSetBuilder.setItems(items,new PhotoSourceClickListener(this));
		avatarDialog=avatarSetBuilder.create();
		avatarDialog.setCancelable(true);
		
		nickname=appConfig.getMyNickName();
		username=appConfig.getUsername();
		if(!"null".equals(username)){
			usernameEdit.setText(username);
		}
		String imgurl=App.getAppConfig().getUserPic();
		// A null or empty stored avatar URL shows the default drawable instead of loading
		// anything.
		if(imgurl==null||imgurl.equals("")){
			avatarView.setImageResource(R.drawable.user_img_default);
		}else{
			// A stored avatar path that starts with neither "http:" nor "https:" is treated as relative and
			// prefixed with NetEngine.serverHost.
			if(!imgurl.startsWith("http:")&&!imgurl.startsWith("https:")){
				// For example "/img/a.png" becomes NetEngine.serverHost followed by "/img/a.png".
				imgurl=NetEngine.serverHost+imgurl;
			}
			System.out.println("用户头像是==="+imgurl);
			if(imgurl!=null)
				ImageLoader.getInstance().displayImage(imgurl,avatarView,AsyncImageUtils.options);
		}
		
		commitButton.setOnClickListener(new CommitClickListener(this));
		
		avatarView.setOnClickListener(new AvatarClickListener(this));
	}

	/**
	 * On each tap, reads and trims both fields back into the activity. An empty username is
	 * reported first, so the nickname is checked only once the username is non-empty. The values
	 * are posted only when both are non-empty, with the uid as a string, and the handler keeps
	 * these trimmed values to store on success.
	 */
	static class CommitClickListener implements View.OnClickListener {

		private InitDiabetesInfo activity;

		CommitClickListener(InitDiabetesInfo activity) {
			this.activity = activity;
		}


		@Override
		public void onClick(View v) {
			activity.username=activity.usernameEdit.getText().toString().trim();
			if("".equals(activity.username)){
				MyToast.toast(activity, "用户名不能为空", Toast.LENGTH_SHORT);
			}else{
				activity.nickname=activity.nickEdit.getText().toString().trim();
				if("".equals(activity.nickname)){
					MyToast.toast(activity, "昵称不能为空", Toast.LENGTH_SHORT);
				}else{
					/***进入下一步骤***/							
					System.out.println(activity.nickname+"="+activity.username);
					NetEngine.initPhr1WithoutMail(""+activity.appConfig.getUid(), activity.nickname, activity.username, new ProfileResponseHandler(activity, activity.nickname, activity.username));
				}
			}

		}
	}

	/**
	 * Shows the photo-source dialog, which onCreate builds once and every tap reuses.
	 */
	static class AvatarClickListener implements View.OnClickListener {

		private InitDiabetesInfo activity;

		AvatarClickListener(InitDiabetesInfo activity) {
			this.activity = activity;
		}


		@Override
		public void onClick(View arg0) {
			activity.avatarDialog.show();
		}
	}

	/**
	 * Starts the chosen picker for a result with the matching request code. The camera starts only
	 * while external storage is mounted; otherwise a toast is shown. Any other index does nothing.
	 */
	static class PhotoSourceClickListener implements DialogInterface.OnClickListener {

		private InitDiabetesInfo activity;

		PhotoSourceClickListener(InitDiabetesInfo activity) {
			this.activity = activity;
		}


		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			if(arg1==0){
				Intent intent= new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				activity.startActivityForResult(intent,InitDiabetesInfo.PHOTO_REQUEST_GALLERY);
			}else if(arg1==1){
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					activity.startActivityForResult(intent, InitDiabetesInfo.PHOTO_REQUEST_CAREMA);
				} else {
					MyToast.toast(activity,"SD卡不可用",Toast.LENGTH_LONG);
				}
			}
		}
	}

	/**
	 * Because onStart sets uploading and onFinish clears it, the flag covers the whole request
	 * whatever its outcome. The avatar view takes avatarBitmap only on success, so after a failure
	 * it keeps the previous image.
	 */
	static class AvatarUploadResponseHandler extends AsyncHttpResponseHandler {

		private InitDiabetesInfo activity;

		AvatarUploadResponseHandler(InitDiabetesInfo activity) {
			this.activity = activity;
		}


		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			MyToast.toast(activity, "上传失败,请重新上传 ", Toast.LENGTH_SHORT);
		}
		@Override
		public void onFinish() {
			super.onFinish();
			activity.uploading=false;
		}
		@Override
		public void onStart() {
			super.onStart();
			MyToast.toast(activity, "开始上传头像", Toast.LENGTH_SHORT);
			activity.uploading=true;
		}
		@Override
		public void onSuccess(String res) {
			super.onSuccess(res);
			System.out.println("成功的url是"+res);
			MyToast.toast(activity, "上传成功！", Toast.LENGTH_SHORT);
			activity.avatarView.setImageBitmap(activity.avatarBitmap);
		}
	}

	/**
	 * The progress dialog is shown without a cancel option on start and dismissed on finish, so
	 * the screen is blocked while the profile request runs.
	 */
	static class ProfileResponseHandler extends AsyncHttpResponseHandler {

		private InitDiabetesInfo activity;
		private String nickname;
		private String username;

		ProfileResponseHandler(InitDiabetesInfo activity, String nickname, String username) {
			this.activity = activity;
			this.nickname = nickname;
			this.username = username;
		}


		@Override
		public void onFailure(Throwable error,String content) {
			super.onFailure(error, content);
			System.out.println(content);
			if("[\"This nickname has already been used.\"]".equals(content)){
				MyToast.toast(activity, "该昵称已经使用", Toast.LENGTH_SHORT);
			}else if("[\"This user name has already been used.\"]".equals(content)){
				MyToast.toast(activity, "该用户名已经使用", Toast.LENGTH_SHORT);
			}
		}
		@Override
		public void onFinish() {
			super.onFinish();
			activity.progressDialog.dismiss();
		}
		@Override
		public void onStart() {
			super.onStart();
			activity.progressDialog.setMessage("正在上传信息....");
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
		}
		@Override
		public void onSuccess(String res) {
			super.onSuccess(res);
			if("[true]".equals(res)){
				Phr e=activity.appConfig.loadPhr();
				e.setDrinking(nickname);
				activity.appConfig.setMyNickName(nickname);
				activity.appConfig.setPhr(e);
				activity.appConfig.setUsername(username);
				/***个人信息填写完成，进入主界面***/
				Intent intent=new Intent(activity,WelcomeAty.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
			}else{
				MyToast.toast(activity, "上传失败", Toast.LENGTH_SHORT);
			}
		}
	}
}
