package com.brarenia.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Screen whose only behaviour is the back button on collection_back.
 */
public class CollectionActicity extends BaseActivity{
	
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.collection_aty);
		backButton = (ImageView)this.findViewById(R.id.collection_back);
		backButton.setOnClickListener(new CollectionActicity$1(this));
	}
}
