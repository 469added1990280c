package com.brarenia.fragment;

import android.view.View;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.engine.NetEngine;

class MySchemeFragment$14 implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$14(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	/**
	 * Saves this dish as a favorite, using its picture value as the food id; MySchemeFragment$20
	 * shows the progress and result.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//对此图片进行收藏操作
		String foodId = info.getPicture();
		NetEngine.postCollectFood(fragment.appConfig.getUid()+"",foodId,new MySchemeFragment$20(fragment,fragment.progressDialog));
	}

}
