/*
 * Shows one discussion topic that arrives as a Serializable in the Intent's "data" bundle, held as
 * either a Topics or a BBSItem, and the back image finishes the activity.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.bean.Topics;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import android.view.View;

public class TopicInfoActivity extends BaseActivity{
	private ImageView backView;
	private boolean useTopics;
	private Topics topics;
	private BBSItem bbsItem;
	public final Object releaseDbHelper(){
		// Returns whichever object onCreate filled in, chosen by useTopics, so the other one is
		// null.
		return (useTopics?topics:bbsItem);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topicinfo_aty);
		backView=(ImageView)findViewById(R.id.back);
		backView.setOnClickListener(new BackButtonClickListener(this));
		System.out.println("=======activity onCreate==============");
		Intent intent=getIntent();
		Bundle bundle=intent.getBundleExtra("data");
		String fromPlace=bundle.getString("mainpageweibo");
		// Only the exact string "topic" selects Topics. Any other value reads the same "topic" key
		// as a BBSItem, and the cast throws if the stored object is the other type.
		if(fromPlace.equals("topic")){
			useTopics=true;
			topics=(Topics) bundle.getSerializable("topic");
		}else{
			bbsItem=(BBSItem) bundle.getSerializable("topic");
		}
		System.out.println("object===="+bbsItem);
	}

	static class BackButtonClickListener implements View.OnClickListener {
	    private TopicInfoActivity activity;


	    BackButtonClickListener(TopicInfoActivity activity) {
	        this.activity = activity;
	    }


	    public void onClick(View v) {
	        activity.finish();
	    }

	}
}
