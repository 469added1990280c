package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.database.Friend;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map overlay of sporter markers. Tapping one shows a two-part popup with the user's avatar and
 * name, plus a chat or add-friend action.
 */
public class MapFakeFragment$SporterOverlay extends ItemizedOverlay<MapFakeFragment$SporterOverlayItem> {


	private List<MapFakeFragment$SporterOverlayItem> data = new ArrayList<MapFakeFragment$SporterOverlayItem>();

	private DisplayImageOptions displayOptions; // 显示图像选项, 用于绘制话泡

	private PopupOverlay popupOverlay = null;

	private Context context = null;

	public MapFakeFragment$SporterOverlay(final MapFakeFragment fragment, Drawable defaultMarker, Context c, MapView view)
	{
		super(defaultMarker, view);
		this.fragment = fragment;
		this.context = c;

		// 显示图像的设置
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

		// 创建PopupOverlay
		popupOverlay = new PopupOverlay(view, new PopupClickListener()
		{
			@Override
			public void onClickedPopup(int index)
			{
				// Index 1 is the second bitmap built in onTap, the chat or add-friend part. A tap
				// on the first part does nothing.
				switch (index)
				{
					case 1: // 点击气泡
						// isFriend and userName hold the state of the last tapped item, set in
						// onTap before the popup appears.
						if (isFriend)
						{
							Intent intent = new Intent(fragment.getActivity(),
									ChatConversationActivity.class);
							intent.putExtra("name", userName);
							fragment.startActivity(intent);
						}
						else
						{ // 请求添加好友
							// Requires the host activity to be a SportAty. If its chat service is
							// absent or disconnected, nothing happens and no toast is shown.
							if ((((SportAty) fragment.getActivity()).chatService != null)
									&& (((SportAty) fragment.getActivity()).chatService.isRosterReady()))
							{
								// ok stays false when addBuddyToGroup throws, so the failure toast is
								// shown.
								boolean ok = false;
								try
								{
									((SportAty) fragment.getActivity()).chatService
											.addBuddyToGroup(userName + "@localhost", userName, "acme");
									ok = true;
								}
								catch (Exception e)
								{
								}
								MyToast.toast(fragment.getActivity(), ok ? R.string.request_sent
										: R.string.request_sending_failed, Toast.LENGTH_SHORT);
							}
						}

					default:
						break;
				}
			}
		});
	}

	/**
	 * Overwritten on every marker tap and read later by the popup listener.
	 */
	private String avatarUrl;
	String userName;
	boolean isFriend;

	@Override
	protected boolean onTap(int i)
	{
		final Bitmap[] bmps = new Bitmap[2];
		final GeoPoint point = getItem(i).getPoint();
		
		// 构造泡泡1
		final LinearLayout bbs1 = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.map_bubble1, null, false);
		ImageView ivAvatar = (ImageView) bbs1.findViewById(R.id.avatarIv);
		MapFakeFragment$SporterOverlayItem item = getItem(i);
		
		avatarUrl = item.avatarUrl;
		
		// Relative avatar paths get the server host prepended. A null URL leaves the avatar view
		// unset.
		if (avatarUrl != null && !avatarUrl.startsWith("http://") && !avatarUrl.startsWith("https://"))
		{
			avatarUrl = NetEngine.serverHost + avatarUrl;
		}
		
		// 加载图片
		final String requestedUrl = avatarUrl;
		if (avatarUrl != null)
			App.imageLoader.displayImage(avatarUrl, ivAvatar, displayOptions, new SimpleImageLoadingListener()
			{
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
					// 图片异步加载完成后, 若仍是同一次点击, 重绘泡泡1
					if (bmps[1] == null || requestedUrl != avatarUrl || bbs1.getWidth() <= 0)
						return;
					Bitmap b = Bitmap.createBitmap(bbs1.getWidth(), bbs1.getHeight(), Bitmap.Config.ARGB_8888);
					bbs1.draw(new Canvas(b));
					bmps[0] = b;
					popupOverlay.showPopup(bmps, point, Utils.dp2px(context, 20.0F));
				}
			});

		TextView peopleNameTv = (TextView) bbs1.findViewById(R.id.nameTv);
		peopleNameTv.setText(item.name);
		userName = item.name;

		TextView pa = (TextView) bbs1.findViewById(R.id.paNameTv);
		pa.setText(item.paName);

		// Views that are not attached to a window must be measured and laid out by hand before
		// their drawing cache yields a bitmap. Height is fixed at 60dp whatever the measured
		// height.
		bbs1.setDrawingCacheEnabled(true);
		bbs1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		bbs1.layout(0, 0, bbs1.getMeasuredWidth(), Utils.dp2px(context, 60.0F));
		bbs1.buildDrawingCache();
		Bitmap bitmap1 = bbs1.getDrawingCache();// 获得泡泡的内容位图.
		bmps[0] = bitmap1;
		
		// 构造泡泡2
		LinearLayout bbs2 = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.map_bubble2, null, false);
		TextView operation = (TextView) bbs2.findViewById(R.id.operation_tv);
		// Friendship is decided by a local database lookup keyed by the user name.
		Friend f = MainActivity1.getInstance().getDbHelper().getFriendDao().queryForId(userName);
		if (f != null)
		{
			isFriend = true;
			operation.setText("聊天");
		}
		else
		{
			isFriend = false;
			operation.setText("加为好友");
		}
		
		bbs2.setDrawingCacheEnabled(true);
		bbs2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		bbs2.layout(0, 0, bbs2.getMeasuredWidth(), Utils.dp2px(context, 60.0F));
		bbs2.buildDrawingCache();
		Bitmap bitmap2 = bbs2.getDrawingCache();
		bmps[1] = bitmap2;
		
		// 显示两个气泡
		popupOverlay.showPopup(bmps, getItem(i).getPoint(), Utils.dp2px(context, 20.0F));
		
		return true;

	}

	/**
	 * Tapping elsewhere on the map hides any open popup. Returning false leaves the tap
	 * unconsumed.
	 */
	@Override
	public boolean onTap(GeoPoint pt, MapView mapView)
	{
		// 点击地图时隐藏气泡
		if (popupOverlay != null)
		{
			popupOverlay.hidePop();
		}
		super.onTap(pt, mapView);
		return false;
	}

	final MapFakeFragment fragment;

}
