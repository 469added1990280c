/*
 * Side menu fragment that shows the user's avatar, display name and stored points, with five rows
 * that each open another activity. onCreateView inflates the layout and fills the header from
 * App.getAppConfig and the "setting" preferences. onStart registers a local broadcast receiver and
 * attaches the row click listeners, so the rows respond only once the fragment has started. The
 * receiver refreshes the avatar and name when a photo-changed broadcast arrives, and onDestroy
 * unregisters it.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.App;
import com.brarenia.activity.CollectionActicity;
import com.brarenia.activity.GuideActicity;
import com.brarenia.activity.MallActicity;
import com.brarenia.activity.QuickSearchActicity;
import com.brarenia.activity.SettingActicity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.view.RoundImageView;

public class Menu1Fragment extends Fragment implements View.OnClickListener
{

	RoundImageView avatarImg;
	TextView nameTv;
	private LinearLayout searchLayout, guideLayout, collectionLayout,
			storeLayout, settingLayout;
	private Activity activity;
	private TextView scoreTv;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Kept for onClick, which starts the menu activities from it.
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		// Each row starts its activity with a right-in, left-out slide; any other id does nothing.
		switch (v.getId())
		{
			case R.id.menu_search:
				intent = new Intent(activity, QuickSearchActicity.class);
				activity.startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.animation_right_in,
						R.anim.animation_left_out);
				break;
			case R.id.menu_guid:
				intent = new Intent(activity, GuideActicity.class);
				activity.startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.animation_right_in,
						R.anim.animation_left_out);
				break;
			case R.id.menu_collection:
				intent = new Intent(activity, CollectionActicity.class);
				activity.startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.animation_right_in,
						R.anim.animation_left_out);
				break;
			case R.id.menu_store:
				intent = new Intent(activity, MallActicity.class);
				activity.startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.animation_right_in,
						R.anim.animation_left_out);
				break;
			case R.id.menu_setting:
				intent = new Intent(activity, SettingActicity.class);
				activity.startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.animation_right_in,
						R.anim.animation_left_out);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The layout is inflated without being attached to the container, so the lookups below
		// search the inflated layout.
		View v = inflater.inflate(R.layout.nagitivemen, container, false);
		searchLayout = (LinearLayout) v.findViewById(R.id.menu_search);
		guideLayout = (LinearLayout) v.findViewById(R.id.menu_guid);
		collectionLayout = (LinearLayout) v
				.findViewById(R.id.menu_collection);
		storeLayout = (LinearLayout) v.findViewById(R.id.menu_store);
		settingLayout = (LinearLayout) v.findViewById(R.id.menu_setting);

		avatarImg = (RoundImageView) v.findViewById(R.id.person_img);
		nameTv = (TextView) v.findViewById(R.id.person_name);
		scoreTv = (TextView) v.findViewById(R.id.person_score);
		// The nickname is shown when it is non-null and non-empty; otherwise the login username is
		// shown.
		if (App.getAppConfig().getMyNickName() != null&&!App.getAppConfig().getMyNickName().equals(""))
		{
			nameTv.setText(App.getAppConfig().getMyNickName());
		}
		else
		{
			nameTv.setText(App.getAppConfig().getUsername());
		}
		SharedPreferences sp = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Points are stored per user under the uid followed by "userpoint"; for example, uid 42
		// reads the key "42userpoint". A missing key shows "0".
		String point = sp.getString(App.getAppConfig().getUid()+"userpoint", "0");
		scoreTv.setText(point);

		sp = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		String imgpath = App.getAppConfig().getUserPic();
		// Paths not starting with "http:" or "https:" are treated as relative and get the server host
		// prepended. A null or empty path shows the default picture instead.
		if (imgpath != null && !imgpath.equals(""))
		{
			if (!imgpath.startsWith("http:") && !imgpath.startsWith("https:"))
			{
				imgpath = NetEngine.serverHost + imgpath;
			}
			System.out.println("用户头像是===" + imgpath);
			if (imgpath != null)
				ImageLoader.getInstance().displayImage(imgpath, avatarImg,
						AsyncImageUtils.options);
		}
		else
		{
			avatarImg.setBackgroundResource(R.drawable.personalinfo);
		}
		return v;
	}

	/**
	 * On each "photo.changed.action" local broadcast, repeats the avatar and name logic of
	 * onCreateView against the current config, since either may have changed. Other actions are
	 * ignored.
	 */
	private BroadcastReceiver photoReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			System.out.println("接到广播！！！+++++++++++++++++");
			String action = intent.getAction();
			if ("photo.changed.action".equals(action))
			{
				String imgpath = App.getAppConfig().getUserPic();
				if (imgpath != null && !imgpath.equals(""))
				{
					if (!imgpath.startsWith("http:") && !imgpath.startsWith("https:"))
					{
						imgpath = NetEngine.serverHost + imgpath;
					}
					System.out.println("用户头像是===" + imgpath);
					if (imgpath != null)
						ImageLoader.getInstance()
								.displayImage(imgpath, avatarImg,
										AsyncImageUtils.options);
				}
				else
				{
					avatarImg.setBackgroundResource(R.drawable.personalinfo);
				}
				if (App.getAppConfig().getMyNickName() != null&&!App.getAppConfig().getMyNickName().equals(""))
				{
					nameTv.setText(App.getAppConfig().getMyNickName());
				}
				else
				{
					nameTv.setText(App.getAppConfig().getUsername());
				}
			}
			
		}
	};

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			// The try keeps a failure to unregister from escaping onDestroy.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(photoReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		System.out.println("I want to  register broadcast!!!!!");
	}

	@Override
	public void onStart()
	{
		super.onStart();
		IntentFilter filter = new IntentFilter();
		// 头像改变广播接收
		filter.addAction("photo.changed.action");
		// Unregistering first means repeated onStart calls leave a single registration instead of
		// stacking duplicates.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(photoReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(photoReceiver,
				filter);
		System.out.println("i  have registered broadcast...");
		// The click listeners are set here rather than in onCreateView, and they depend on
		// onCreateView having already looked up the row layouts.
		searchLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

}
