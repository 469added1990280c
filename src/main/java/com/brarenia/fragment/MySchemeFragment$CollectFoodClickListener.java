package com.brarenia.fragment;

import android.view.View;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.engine.NetEngine;

class MySchemeFragment$CollectFoodClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$CollectFoodClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	/**
	 * Saves this dish as a favorite, using its picture value as the food id; MySchemeFragment$CollectFoodResponseHandler
	 * shows the progress and result.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//对此图片进行收藏操作
		String foodId = info.getPicture();
		NetEngine.postCollectFood(fragment.appConfig.getUid()+"",foodId,new MySchemeFragment$CollectFoodResponseHandler(fragment,fragment.progressDialog));
	}

}
