/*
 * Shows and edits the user's nickname, username, email and avatar on a fake-action-bar screen.
 * onActivityCreated fetches the profile, applyUserInfo stores it in appConfig, and the fetch's
 * onFinish then fills the inputs with bindData and builds the photo chooser with initDialog.
 * Tapping the avatar opens that chooser. The gallery or camera result arrives in onActivityResult,
 * which decodes and rotates the picture into photoBitmap and passes it to saveTempAndUpload; that
 * method writes temp.jpg and uploads it. The right-hand menu action checks the three inputs and
 * posts them, and on success it updates appConfig and broadcasts "photo.changed.action".
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.bean.Phr;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.BitMapUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.RoundImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人基本信息界面
 */
@FLayout(layout = R.layout.basic_info)
@FMenu(menuIds = { 0 }, titles = { "完成" }, iconIds = { 0 }, positions = { Position.RIGHT }, fragments = { Fragment.class })
@FTitle(titleRes = R.string.basic_info)
public class BasicInfoFragment extends FakeActionBarFragment {

	// These four fields are filled by BasicInfoFragment$$ViewInjector. They are null before inject
	// runs and again after reset.
	EditText nicknameInput;
	EditText usernameInput;
	EditText emailInput;
	RoundImageView avatarView;
	// Created in onActivityCreated. The profile fetch and the submit request both use it, so
	// onActionSelected depends on onActivityCreated having run.
	ProgressDialog progressDialog;
	AlertDialog photoDialog;
	// Holds the last picked picture. onActivityResult overwrites it, a successful upload shows it,
	// and onDestroy recycles it.
	Bitmap photoBitmap;
	private String nickname;
	private String username;
	private String email;
	private File tempFile = null;
	// Set to true in the upload's onStart and back to false in its onFinish. While it is true,
	// saveTempAndUpload skips starting a new upload.
	Boolean uploading = false;

	// Returns a bitmap turned clockwise by orientationDegree, with filtering. For example, 90
	// applied to a 480 by 320 bitmap gives 320 by 480.
	private static Bitmap rotateBitmap(int orientationDegree, Bitmap bitmap) {
		Matrix m = new Matrix();
		m.postRotate(orientationDegree);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
		return bitmap;
	}

	// Writes bitmap as a JPEG at quality 100 to temp.jpg in the root of external storage,
	// replacing any earlier file. It then uploads that file for appConfig's uid. Any exception,
	// including the NullPointerException from a null bitmap, is caught, printed and shown as a
	// toast with its message.
	private void saveTempAndUpload(Bitmap bitmap) {
		try {
			String storage = Environment
					.getExternalStorageDirectory().toString();
			
			Log.i("SendMessageFragment","图片的路径为...."+storage);
					
			File dirFile = new File(storage);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			File myCaptureFile = new File(storage, "temp.jpg");
			if(myCaptureFile.exists()){
				myCaptureFile.delete();
			}
			FileOutputStream fos = new FileOutputStream(myCaptureFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// The finally block closes the stream even when compress or flush throws, and the
			// exception still reaches the outer catch.
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
			tempFile = myCaptureFile;
			System.out.println("=======文件开始上传");
			// When an upload is already running, the file is still written but is not sent.
			if (!uploading) {
				NetEngine.uploadImage(tempFile,appConfig.getUid(),
						new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(Throwable error,
									String content) {
								super.onFailure(error, content);
								MyToast.toast(getActivity(), "上传失败,请重新上传 ", Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();

								uploading = false;
							}

							@Override
							public void onStart() {
								super.onStart();
								MyToast.toast(getActivity(), "开始上传头像", Toast.LENGTH_SHORT);
								uploading = true;
							}

							@Override
							public void onSuccess(String content) {
								super.onSuccess(content);

								System.out.println("成功的url是" + content);
								Log.i("aaa", "成功的url是" + content);

							
								MyToast.toast(getActivity(), "上传成功！", Toast.LENGTH_SHORT);
								// After the upload succeeds, the preview shows the local bitmap at
								// once. The profile is then fetched again so that appConfig
								// takes the picture URL from the server.
								avatarView.setImageBitmap(photoBitmap);
								// In its onSuccess, applyUserInfo also sends the local
								// "photo.changed.action" broadcast, so listeners learn about the
								// new picture.
								NetEngine.getUserExtInfo(new AsyncHttpResponseHandler(){
									@Override
									public void onFailure(Throwable error, String content) {
										super.onFailure(error, content);
										System.out.println("shibai>>>"+error+"=="+content);
									}
									@Override
									public void onStart() {
										super.onStart();
										System.out.println("huoqu xinxin   start");
										
									}
									
									@Override
									public void onSuccess(String content) {
										super.onSuccess(content);
										System.out.println(content);
										applyUserInfo(content);
									}
								});
							}
						});
			}

		} catch (Exception e) {
			e.printStackTrace();
			MyToast.toast(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT);
			System.out.println("异常是====" + e.toString());
		}

	}
	

	// Fills the inputs from appConfig. For nickname and username, the literal string "null"
	// counts as no value.
	private void bindData() {
		if (!"null".equals(appConfig.getMyNickName())) {
			nicknameInput.setText(appConfig.getMyNickName());
		}
		if (!"null".equals(appConfig.getUsername())) {
			usernameInput.setText(appConfig.getUsername());
		}
		// A null or empty picture value shows the default personalinfo drawable as the background,
		// and no image is loaded.
		String avatar = App.getAppConfig().getUserPic();
		if (avatar == null || avatar.equals("")) {
			avatarView.setBackgroundResource(R.drawable.personalinfo);
		} else {
			if (!avatar.startsWith("http:") && !avatar.startsWith("https:")) {//如果服务器端返回的是相对路径的时候 拼接域名到他
				// For example, a stored value "/pic/a.jpg" becomes serverHost followed by
				// "/pic/a.jpg". Values starting with http: or https: are used as they are.
				avatar = NetEngine.serverHost + avatar;
			}
			System.out.println("用户头像是===" + avatar);
			if (avatar != null) {
				ImageLoader.getInstance().displayImage(avatar, avatarView,
						AsyncImageUtils.options);
			}
		}

		// The email is shown only when it is non-empty and non-null. Unlike the two fields above,
		// there is no check for the string "null".
		if (!"".equals(appConfig.getMyEmail())
				&& appConfig.getMyEmail() != null) {
			emailInput.setText(appConfig.getMyEmail());
		}
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		builder.setItems(new String[] { "图库选择", "相机拍照" },
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							startActivityForResult(intent, 156);
						} else if (which == 1) {
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								Intent intent = new Intent(
										android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(intent, 157);
							} else {
								MyToast.toast(getActivity(), "SD卡不可用",
										Toast.LENGTH_LONG);
							}
						}
					}
				});
		photoDialog = builder.create();
		photoDialog.setCancelable(true);
	}

	// Parses the profile JSON and copies name, mail, picture and nickname into appConfig, then
	// broadcasts "photo.changed.action" locally. getString throws JSONException when a key is
	// missing. The exception is only printed, so keys stored before the missing one stay changed
	// and no broadcast is sent.
	public final void applyUserInfo(String content){
		try {
			JSONObject jsonObject = new JSONObject(content);
			appConfig.setUsername(jsonObject.getString("name"));
			appConfig.setMyEmail(jsonObject.getString("mail"));
			appConfig.setUserPic(jsonObject.getString("picture"));
			appConfig.setMyNickName(jsonObject.getString("nickname"));
			appConfig.setUserPic(jsonObject.getString("picture"));
			Intent intent = new Intent();
			intent.setAction("photo.changed.action");
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	// Maps the EXIF orientation tag of the file at imgPath to 0, 90, 180 or 270 degrees. A missing
	// tag, any other value such as a mirrored one, or an IOException gives 0. For example,
	// ORIENTATION_ROTATE_90 yields 90, which rotateBitmap then applies clockwise.
	private static int getExifRotation(String imgPath) {
		try {
			ExifInterface exifReader = new ExifInterface(imgPath);
			int exifRotation = exifReader.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int rotationInDegree = 0;
			switch (exifRotation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationInDegree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationInDegree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationInDegree = 270;
				break;
			default:
				break;
			}
			return rotationInDegree;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * 更换头像
	 */
	void ChangePhoto() {
		photoDialog.show();
	}

	/**
	 * 提交用户信息
	 */
	@Override
	protected final void onActionSelected(int index) {
		super.onActionSelected(index);
		nickname = nicknameInput.getText().toString().trim();
		if ("".equals(nickname)) {
			MyToast.toast(getActivity(), "昵称不能为空", Toast.LENGTH_SHORT);
			return;
		}
		username = usernameInput.getText().toString().trim();
		if ("".equals(username)) {
			MyToast.toast(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT);
			return;
		}
		email = emailInput.getText().toString().trim();
		if ("".equals(email)) {
			MyToast.toast(getActivity(), "邮箱不能为空", Toast.LENGTH_SHORT);
			return;
		}
		String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(email);
		boolean isMatched = matcher.matches();
		if (!isMatched) {
			MyToast.toast(getActivity(), "邮箱格式不正确", Toast.LENGTH_SHORT);
			return;
		}

		// Copies the values into final locals so the handler works with what was submitted, even
		// if a later tap overwrites the fields.
		final String username_1 = username;
		final String nickname_1 = nickname;
		final String email_1 = email;
		NetEngine.initPhr1("" + appConfig.getUid(),
				nickname_1, username_1, email_1,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getActivity(), "修改失败:" + content,
								Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// This dismisses the dialog after both success and failure, since onFinish
						// follows either one.
						progressDialog.dismiss();
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在修改上传，请稍后....");
						progressDialog.setCancelable(false);
						progressDialog.show();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// Only the exact body "[true]" counts as success. Any other body shows a
						// failure toast and leaves appConfig unchanged.
						if ("[true]".equals(content)) {
							MyToast.toast(getActivity(), "修改成功",Toast.LENGTH_SHORT);
							Phr phr_ = appConfig.loadPhr();
							phr_.setDrinking(nickname_1);
							appConfig.setMyNickName(nickname_1);
							appConfig.setPhr(phr_);
							Log.i("aaa", "username-----?"+username_1);
							appConfig.setUsername(username_1);
							appConfig.setMyEmail(email_1);
							Intent intent = new Intent();
							intent.setAction("photo.changed.action");
							LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
						} else {
							MyToast.toast(getActivity(), "修改失败",Toast.LENGTH_SHORT);

						}
					}
				});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setTitle("");
		progressDialog.setMessage("正在获取信息");
		NetEngine.getUserExtInfo(new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				System.out.println("shibai>>>" + error + "==" + content);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The isShowing checks keep show and dismiss from being applied twice to the
				// shared dialog.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				bindData();
				initDialog();
			}

			@Override
			public void onStart() {
				super.onStart();
				System.out.println("huoqu xinxin   start");
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				System.out.println(content);
				applyUserInfo(content);
			}
		});

	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int orientationDegree = 0;
		// -1 is Activity.RESULT_OK. The file path comes from column 1 of a query with no
		// projection. If there is no cursor, the URI path is used instead. Where the path names
		// no file, the picture is read through the content resolver.
		if (resultCode == -1 && requestCode == 156) {
			// If the gallery result carries no URI, the thumbnail in the "data" extra is used, but
			// only when photoBitmap is still null. Otherwise the earlier picture is kept.
			Uri uri = data.getData();
			if (uri != null) {
				Cursor cursor = getActivity().managedQuery(uri, null, null,
						null, null);
				String uri1 = "";
				if (cursor != null) {
					cursor.moveToFirst();// 游标移动到第一个位置
					uri1 = cursor.getString(1);
				} else {
					uri1 = uri.getPath();
				}
				System.out.println("图片的uri是===" + uri1);
				orientationDegree = getExifRotation(uri1);
				// Decodes the picture within 480 by 320 through BitMapUtils, then rotates it by
				// the EXIF angle. For example, a photo tagged 90 degrees comes out turned 90
				// degrees clockwise.
				photoBitmap = BitMapUtils.getBitmap(getActivity().getContentResolver(), uri, uri1, 480, 320);
				photoBitmap = rotateBitmap(orientationDegree, photoBitmap);
			} else if (photoBitmap == null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					photoBitmap =(Bitmap) bundle.get("data");
				}
			}
			System.out.println("图片得到的bitmap是" + photoBitmap.toString());
		} else if (resultCode == -1 && requestCode == 157) {
			// Camera result: with a URI, the picture is decoded by its path within 480 by 320, and
			// the source file is deleted before rotating. Without a URI, the thumbnail from the
			// "data" extra is used without rotation.
			Uri uri = data.getData();
			if (uri != null) {
				Cursor cursor = getActivity().managedQuery(uri, null, null,
						null, null);
				String uri1 = "";
				if (cursor != null) {
					cursor.moveToFirst();// 游标移动到第一个位置
					uri1 = cursor.getString(1);
				} else {
					uri1 = uri.getPath();
				}
				
				orientationDegree = getExifRotation(uri1);
				photoBitmap = BitMapUtils
						.getBitmap(uri1, uri1, 480, 320);
				File tempFile = new File(uri1);// 删除临时图像文件
				tempFile.delete();
				photoBitmap = rotateBitmap(orientationDegree, photoBitmap);
			} else {  // 拍照信息存在bundle中
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					photoBitmap = (Bitmap) bundle.get("data");
				}
			}
		} else {
			// Cancelled results and other request codes return here, so no upload starts.
			return;
		}
		// photoBitmap can still be null here. In that case saveTempAndUpload fails inside its try
		// block and shows a toast.
		saveTempAndUpload(photoBitmap);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (photoBitmap != null) {
			photoBitmap.recycle();
		}

	}

}
