/*
 * Shows one food's name from the Bundle passed as the date extra and lets the user collect that
 * food. Tapping the collect text posts the current uid and a food id through
 * NetEngine.postCollectFood, with a progress dialog shown from request start to finish. The back
 * image closes the screen with a slide animation.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.FoodInfo;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

public class FoodInfoActicity extends BaseActivity {
	
	public Bundle dateBundle;
	private ImageView backButton;
	private TextView foodNameView;
	private TextView collectView;
	ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The date extra must be present, because a null Bundle makes the name lookup below throw
		// NullPointerException.
		dateBundle =this.getIntent().getBundleExtra("date");
		System.out.println(""+dateBundle);
		setContentView(R.layout.foodinfo_aty);
		
		progressDialog = new ProgressDialog(this);
		
		foodNameView = (TextView) findViewById(R.id.food_tv);
		foodNameView.setText(dateBundle.getString("name"));
		

		
		backButton = (ImageView) findViewById(R.id.foodinfo_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FoodInfoActicity.this.finish();
				FoodInfoActicity.this.overridePendingTransition(R.anim.animation_left_in,R.anim.animation_right_out);
			}
		});
		
		collectView = (TextView) findViewById(R.id.food_collect);
		collectView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the fid string when it is present and non-empty. Otherwise the FoodInfo
				// serialized under food_info supplies its nid, so that entry must then exist.
				if(dateBundle.getString("fid")!=null&&!dateBundle.getString("fid").equals(""))
				{
					
					NetEngine.postCollectFood(""+appConfig.getUid(), dateBundle.getString("fid"), new AsyncHttpResponseHandler()
					{
						// A failure is only printed to stdout; the progress dialog still closes in
						// onFinish.
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							System.out.println(error+"=="+content);
						}
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在上传,请稍后...");
							progressDialog.show();
							
						}
						public void onSuccess(String content) {
							
							super.onSuccess(content);
							// Only the exact reply [true] counts as newly collected and shows
							// upload_success. Any other reply shows the already-collected message.
							if("[true]".equals(content))
							{
								MyToast.toast(FoodInfoActicity.this, FoodInfoActicity.this.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
							}else{
								MyToast.toast(FoodInfoActicity.this, "已收藏", Toast.LENGTH_SHORT);
							}
						}
					});
				}else {
					// Sends the same request with the same handling as above; only the source of
					// the food id differs.
					NetEngine.postCollectFood(""+appConfig.getUid(),((FoodInfo)dateBundle.getSerializable("food_info")).getNid() , new AsyncHttpResponseHandler()
					{
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							System.out.println(error+"=="+content);
						}
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在上传,请稍后...");
							progressDialog.show();
							
						}
						public void onSuccess(String content) {
							
							super.onSuccess(content);
							if("[true]".equals(content))
							{
								MyToast.toast(FoodInfoActicity.this, FoodInfoActicity.this.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
							}else{
								MyToast.toast(FoodInfoActicity.this, "已收藏", Toast.LENGTH_SHORT);
							}
						}
					});
				}
				
			}
		});
	}
}
