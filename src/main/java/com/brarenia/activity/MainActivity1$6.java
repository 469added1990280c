package com.brarenia.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update to brarenia/update.apk on external storage. Returns the file, or null when
 * cancelled or on an I/O error.
 */
class MainActivity1$6 extends AsyncTask<String, Integer, Object> {

		private MainActivity1 activity;
		private String url;
		private ProgressBar progressBar;
		private TextView textView;
		private Dialog dialog;

		MainActivity1$6(MainActivity1 activity, String url, ProgressBar progressBar, Dialog dialog,
				TextView textView) {
			this.activity = activity;
			this.url = url;
			this.progressBar = progressBar;
			this.dialog = dialog;
			this.textView = textView;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// A null result means cancelled or failed, and nothing is installed.
			if (result != null) {
				activity.installApk((File) result);
				dialog.dismiss();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressBar.setProgress(values[0]);
			if (progressBar.getMax() <= 0)
				return;

			// Scales to hundredths of a percent, then truncates: 51200 of 204800 gives 2500, then
			// 25%.
			float ss = (float) values[0] / progressBar.getMax()
					* 10000;
			int proress = (int) ss / 100;
			String value = proress + "%";
			textView.setText(value);
		}

		private Object downloadApk() {

			InputStream istream = null;
			FileOutputStream fstream = null;
			File file = null;
			int size = 0;
			int hasRead = 0;
			HttpURLConnection costConn = null;
			File savePath = new File(Environment
					.getExternalStorageDirectory().getPath() + "/brarenia");
			if (!savePath.exists())
				savePath.mkdir();
			// Same path every time, so each download overwrites the previous one.
			file = new File(Environment
					.getExternalStorageDirectory().getPath()
					+ "/brarenia/" + "update.apk");

			try {
				costConn = (HttpURLConnection) new URL(url).openConnection();
				istream = costConn.getInputStream();
				progressBar.setMax(costConn.getContentLength());
				fstream = new FileOutputStream(file);
				// Reads chunks of up to 256000 bytes and publishes progress after each one.
				byte[] byte_arry = new byte[256000];
				while ((size = istream.read(byte_arry)) != -1) {
					fstream.write(byte_arry, 0, size);
					hasRead += size;
					publishProgress(hasRead);
					// 用户取消更新时停止下载
					if(!activity.downloading)
					{
						// On cancel, returning null keeps the partial file from being installed.
						file = null;
						break;
					}
				}

				costConn.disconnect();
				fstream.close();
				istream.close();

			} catch (IOException e) {
				e.printStackTrace();
				file = null;
			} finally {
				try {
					if (fstream != null)
						fstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (istream != null)
						istream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (costConn != null)
					costConn.disconnect();
			}
			return file;

		}

		@Override
		protected Object doInBackground(String... params) {
			return downloadApk();
		}
	}
