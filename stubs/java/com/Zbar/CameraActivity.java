// Stand-in for the camera scanner activity of the ZBar barcode library (com.Zbar.CameraActivity), written for this
// app's calls: no camera scanning is done here, so it finds no code: it says so briefly and ends with RESULT_CANCELED
// and no "result" extra.
package com.Zbar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CameraActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "未扫描到条码", Toast.LENGTH_SHORT).show();
		setResult(RESULT_CANCELED);
		finish();
	}
}
