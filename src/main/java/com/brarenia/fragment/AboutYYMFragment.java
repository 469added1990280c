/*
 * Shows the installed version and checks a server for a newer one. Check sends the version query
 * through NetEngine, and its handler reads description, version and download from the first object
 * of the returned JSON array. Matching versions give a toast; otherwise showUpdateDialog opens a
 * dialog whose OK button calls startDownload. That method streams the APK to external storage on
 * an AsyncTask, updates the dialog's bar and percent text, and opens the package installer when
 * the download finishes. The cancel button and the download loop share the downloading flag:
 * clearing it ends the loop and suppresses the failure toast.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.ControlProtocalActivity;
import com.brarenia.activity.YYMInternetHomeActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyLog;
import com.brarenia.util.MyToast;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@FLayout(layout = R.layout.about_yym)
@FTitle(titleRes = R.string.about)
public class AboutYYMFragment extends FakeActionBarFragment {
	/** 服务器获取的版本*/
	String latestVersion;
	String description = "";
	/** 显示版本的控件*/
	@InjectView(R.id.et_versioncheck_msg) TextView versionMsg;
	/** 自己获取的版本号*/
	@InjectView(R.id.et_about_version) TextView versionTv;
	
	/** 返回版本号 */
	private String getVersionName() throws NameNotFoundException {
		// Reads versionName from the PackageManager for this app's own package, so the fragment
		// must be attached to an activity.
		return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
	}

	@OnClick(R.id.check_version)
	void Check() {
		System.out.println("检测升级了。。。");
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		MyLog.log(displayMetrics.toString());
		String versionName = null;
		try {
			versionName = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A final copy is needed so the anonymous handler can capture it; it stays null if the
		// lookup threw.
		final String localVersion = versionName;
		
		AsyncHttpResponseHandler httpHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				System.out.println(response);
				try {
					// The response must be a JSON array whose first object has description and
					// version, plus download when the versions differ. A JSONException at any step
					// is printed, and then neither a toast nor a dialog appears.
					description = new JSONArray(response).getJSONObject(0).getString("description");
					latestVersion = new JSONArray(response).getJSONObject(0).getString("version");
					System.out.println("服务器获取的版本是" + latestVersion);
					// This is exact string equality, so "1.2" and "1.2.0" count as different and
					// the update is offered.
					if (localVersion.equals(latestVersion))
						MyToast.toast(getActivity(), "当前是最新版本", Toast.LENGTH_SHORT);
					else {
						String downloadUrl = new JSONArray(response).getJSONObject(0).getString("download");
						showUpdateDialog(downloadUrl);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// An app type of 1 asks for the adult variant's version; any other value asks for the
		// child variant.
		if (App.getAppType()==1) {
			NetEngine.checkAppVersion("android", "YYMMobileAdultVersion", "all", httpHandler);
		}else{
			NetEngine.checkAppVersion("android", "YYMMobileChildVersion", "all", httpHandler);
		}
	}

	/**
	 * Set true when a download starts and cleared by the cancel button or after a failure; the
	 * download loop checks it after every chunk.
	 */
	boolean downloading = false;
	
	/** 开始下载并显示下载进度*/
	protected final void startDownload(final Dialog dialog, final ProgressBar progressBar, final TextView percent, final String url) {
		downloading = true;
		new AsyncTask<String, Integer, Object>(){
			private Object downLoadApk(){
				File brareniaDirectory = new File(Environment.getExternalStorageDirectory().getPath()+"/brarenia");
				if (!brareniaDirectory.exists()) {
					brareniaDirectory.mkdir();
				}
				// Every download writes to the same update.apk, replacing any earlier file.
				File apk = new File(Environment.getExternalStorageDirectory().getPath()+"/brarenia/update.apk");
				HttpURLConnection con = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url1 = new URL(url);
					con  = (HttpURLConnection) url1.openConnection();  
					is = con.getInputStream();
					// The bar's maximum is the Content-Length in bytes, so progress values are
					// byte counts.
					progressBar.setMax(con.getContentLength());
					
					fos = new FileOutputStream(apk);
					// The buffer is 250 KB, and each read publishes the running total of bytes
					// received.
					byte[] buf = new byte[1024*250];
					int len = 0;
					int readed = 0;
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
						readed += len;
						publishProgress(readed);
						// A cleared flag sets apk to null and the task returns null. onPostExecute
						// then neither installs nor shows the failure toast, because the flag is
						// already false.
						if (downloading == false) {
							apk = null;
							break;
						}
					}
					con.disconnect();
					fos.close();
					is.close();
					return apk;
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
					}
					if (is != null) {
						try { is.close(); } catch (IOException e) { e.printStackTrace(); }
					}
					if (con != null) {
						con.disconnect();
					}
				}
				// Reached only after an IOException, which gives a null result.
				return null;
			}
			
			@Override
			protected Object doInBackground(String... params) {
				return downLoadApk();
			}
			
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A non-null result is a complete file, which is handed to the installer as a file
				// URI with the APK MIME type.
				if (result != null) {
					File apk = (File)result;
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/"
							+ "vnd.android.package-archive");
					startActivity(intent);
					dialog.dismiss();
				} else if (downloading) {
					downloading = false;
					dialog.dismiss();
					MyToast.toast(getActivity(), "下载失败", Toast.LENGTH_SHORT);
				}
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected void onProgressUpdate(Integer... values) {
				Integer[] progress = values;
				super.onProgressUpdate(progress);
				progressBar.setProgress(progress[0]);
				// The ratio is scaled by 10000, truncated, then integer-divided by 100. Example:
				// 512000 of 2048000 bytes gives 0.25, then 2500, then 25%.
				int calPercent = (int)(((float)progress[0]/progressBar.getMax())*10000)/100;
				percent.setText(calPercent+"%");
			}
			
		}.execute();
	}
	
		/**
		 * The dialog cannot be cancelled with the back button, so only its two buttons close it;
		 * its window is drawn at 0.9 alpha.
		 */
		protected final void showUpdateDialog(final String apkUrl) {
		LayoutInflater inflater = getActivity().getLayoutInflater(); 
		View layout = inflater.inflate(R.layout.updateapp, null); 
		final Dialog dialog = new Dialog(getActivity(),R.style.dialog);
		TextView title = (TextView) layout.findViewById(R.id.tv_apptitle);
		TextView desc = (TextView) layout.findViewById(R.id.tv_description);
		desc.setText(description);
		final TextView num = (TextView) layout.findViewById(R.id.tv_num);
		final ProgressBar pbar = (ProgressBar) layout.findViewById(R.id.pbar);
		final Button cannel = (Button) layout.findViewById(R.id.btn_cancel);
		final Button ok = (Button) layout.findViewById(R.id.btn_ok);
		cannel.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                // Clearing the flag stops a running download after its current chunk.
                dialog.dismiss(); 
                downloading = false;
            }  
        });
		ok.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
            	pbar.setVisibility(ProgressBar.VISIBLE);
            	num.setVisibility(TextView.VISIBLE);
            	num.setText("0%");
                // Hiding OK afterwards keeps a second download from starting while one is running.
                startDownload(dialog,pbar,num,apkUrl);
                ok.setVisibility(View.GONE);
                cannel.setText("取消更新");
            }  
        });
		title.setText("版本更新：v" + latestVersion);
		dialog.setContentView(layout);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.9f;
		dialogWindow.setAttributes(lp);
		dialog.setCancelable(false);
		dialog.show();
		}
		

	@OnClick(R.id.go_website)
	void goWebsite() {
		startActivity(new Intent(getActivity(), YYMInternetHomeActivity.class));
	}

	@OnClick(R.id.look_protcal)
	void lookProtcal() {
		startActivity(new Intent(getActivity(), ControlProtocalActivity.class));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String version;
		try {
			version =  getVersionName();
			// The installed version is shown unless it is the literal text "null"; any exception
			// leaves the view's text unchanged.
			if (!"null".equals(version))
			versionTv.setText(version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
