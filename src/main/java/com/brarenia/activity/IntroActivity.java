/*
 * Shows a three-page swipeable intro of cropped images with a page indicator, then leaves for
 * login or registration. onCreate must set the layout before ButterKnife.inject so the views
 * exist, and inject must run before the adapter and indicator are attached, since both fields are
 * null until then. Each button starts its target activity with a slide-in transition and finishes
 * this one, so going back does not return to the intro.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;
import com.brarenia.diabetes.R;

public class IntroActivity extends Activity{

	
	@InjectView(R.id.viewPager)
	ViewPager viewPager;
	@InjectView(R.id.indicator)
	CirclePageIndicator indicator;

	/**
	 * Built during field initialization, before onCreate; it only keeps the activity reference,
	 * and pages are built later in instantiateItem.
	 */
	private IntroAdapter adapter = new IntroAdapter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		ButterKnife.inject(this);
		
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}
	
	@OnClick(R.id.loginBt)
	void startLogin(){
		startActivity(new Intent(IntroActivity.this, LoginActivity.class));
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
		finish();
	}
	
	@OnClick(R.id.registerBt)
	void startRegister(){
		startActivity(new Intent(IntroActivity.this, RegisterActivity1.class));
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
		finish();
	}

	class IntroAdapter extends PagerAdapter {

		private IntroActivity activity;
		
		IntroAdapter(IntroActivity activity){
			this.activity = activity;
		}
		
		
		@Override
		public int getCount() {
			// Must match the cases in instantiateItem; a larger count would give pages with no
			// image.
			return 3;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough.
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			switch (position) {
			case 0:
				imageView.setImageResource(R.drawable.fg_intro_1);
				break;

			case 1:
				imageView.setImageResource(R.drawable.fg_intro_2);
				break;
				
			case 2:
				imageView.setImageResource(R.drawable.fg_intro_3);
				break;
			}
			// ViewPager expects the page added to the container here, and destroyItem removes this
			// same object.
			container.addView(imageView);
			return imageView; 
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
}
