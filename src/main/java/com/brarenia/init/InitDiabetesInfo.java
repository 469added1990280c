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
	 * True from the upload handler's onStart until its onFinish. While true, saveAndUpload writes
	 * temp.jpg but sends nothing.
	 */
	Boolean uploading=false;
	/**
	 * Only need to differ from each other. onActivityResult uses them to tell gallery results from
	 * camera results.
	 */
	static final int PHOTO_REQUEST_GALLERY = 156;
	static final int PHOTO_REQUEST_CAREMA = 157;
	private File tempFile=null;
	ProgressDialog progressDialog=null;
	private String initialUsername="";
		
	
	 /**
	  * Maps the EXIF orientation tag to clockwise degrees: 0, 90, 180 or 270. Any other tag value,
	  * a file without EXIF data, or a read error gives 0, so the picture is left as decoded.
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
	 * Returns a new bitmap turned by angle degrees, with filtering on. At 90 a 480x320 bitmap
	 * comes back 320x480. An angle of 0 still makes a fresh copy.
	 */
	private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {  
        Matrix matrix = new Matrix();  
        matrix.postRotate(angle);  
        return Bitmap.createBitmap(bitmap, 0, 0,  
        		bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
    } 
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);  
		String path;
		int degreee;
		 // Gallery result with a URI: the path is the DATA column of the first row of the content query.
		 // If there is no such row, the URI path is used as a file path.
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
					  // The rotation is read from the file before decoding, because a decoded
					  // Bitmap carries no EXIF data.
					  degreee=readExifRotation(path);
					  avatarBitmap =BitMapUtils.getBitmap(path,path, 480, 320);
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
				  // The captured file is deleted only after getBitmap has read it. Deleting it
				  // earlier would leave nothing to decode.
				  new File(path).delete();
				  avatarBitmap=rotateBitmap(degreee, avatarBitmap);
			 }else{
				 Bundle extras = data.getExtras();  
				 if(extras!=null){
					 avatarBitmap = (Bitmap) extras.get("data");
				 }
			 }
		 }else{
			 // A cancelled result or an unknown request code returns here, so nothing is saved or
			 // uploaded.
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
		     File tempFile=new File(imagePath,"temp.jpg");
		     if(tempFile.exists()){
		    	 tempFile.delete();
		     }
		     FileOutputStream fout = new FileOutputStream(tempFile);
		     BufferedOutputStream bos = new BufferedOutputStream(fout);
		     try {
		    	 photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		     } finally {
		    	 bos.close();
		     }
		     // The field is set only after the stream is closed, so the upload reads a complete
		     // file.
		     this.tempFile=tempFile;
		     /**上传服务器**/
			 System.out.println("=======文件开始上传");
			 if(!uploading){
				 NetEngine.uploadImage(this.tempFile, appConfig.getUid(), new InitDiabetesInfo$4(this));
			 }
			 
		 } catch (Exception e) {
			  e.printStackTrace();
			  MyToast.toast(this, ""+e.getMessage(), Toast.LENGTH_SHORT);
			 System.out.println("异常是===="+e.toString());
		 }
		
	}
	/**
	 * The "username" extra fills both fields. A username saved in appConfig then replaces it in
	 * the username field, unless it is the string "null".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initjbxx1);
		SceenMannager.getInstance().pushActivity(this);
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
		// Item 0 is the gallery and item 1 is the camera. InitDiabetesInfo$3 relies on this index
		// order.
		avatarSetBuilder.setItems(items,new InitDiabetesInfo$3(this));
		avatarDialog=avatarSetBuilder.create();
		avatarDialog.setCancelable(true);
		
		nickname=appConfig.getMyNickName();
		username=appConfig.getUsername();
		if(!"null".equals(username)){
			usernameEdit.setText(username);
		}
		String imgurl=App.getAppConfig().getUserPic();
		if(imgurl==null||imgurl.equals("")){
			avatarView.setImageResource(R.drawable.user_img_default);
		}else{
			// A stored avatar path that starts with neither "http:" nor "https:" is treated as relative and
			// prefixed with NetEngine.serverHost.
			if(!imgurl.startsWith("http:")&&!imgurl.startsWith("https:")){
				imgurl=NetEngine.serverHost+imgurl;
			}
			System.out.println("用户头像是==="+imgurl);
			if(imgurl!=null)
				ImageLoader.getInstance().displayImage(imgurl,avatarView,AsyncImageUtils.options);
		}
		
		commitButton.setOnClickListener(new InitDiabetesInfo$1(this));
		
		avatarView.setOnClickListener(new InitDiabetesInfo$2(this));
	}
}
