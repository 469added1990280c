/*
 * Shows a Baidu map with overlays for sporters, the route and the user's location, plus text views
 * for distance, heart rate and speed. initViews expects the views to be bound already; it builds
 * the overlays and a per-sport icon cache, and the getters expose the map, controller, overlays,
 * icons and text views to callers. SporterOverlay answers a tap on a sporter by rendering two
 * layouts into bitmaps and showing them as one popup. The second bubble either opens a chat or
 * sends a friend request, depending on a local friend lookup. The eye image toggles whether the
 * sporter overlay is in the map's overlay list.
 */
package com.brarenia.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.util.ImageUtil;
import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.database.Friend;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.service.SportService;

@FLayout(layout = R.layout.mymap)
@FTitle(titleRes=-1)
public class MapFakeFragment extends BaseFragment
{

	/**
	 * Package-visible so that MapFakeFragment$$ViewInjector can assign them; initViews
	 * dereferences mapView and yanImg, so binding must happen first.
	 */
	MapView mapView;
	TextView distanceTv;
	TextView heartRateTv;
	TextView speedTv;
	ImageView yanImg;
	ImageView msgImg;


	private MapController mapController = null;
	private MyLocationOverlay myLocationOverlay = null;
	private RouteOverlay routeOverlay;
	private SporterOverlay sporterOverlay;
	/**
	 * Maps a localized sport name string to a 30 dp marker icon; it is filled once in initViews,
	 * and getIconCache hands out this same map.
	 */
	private HashMap<String, Drawable> iconCache = new HashMap<String, Drawable>();
	/**
	 * Tracks whether sporterOverlay is currently in the map's overlay list; showOrVisible flips it
	 * together with the eye icon.
	 */
	private boolean overlayVisible = true;
	/**
	 * Returned by getOverlayItems; nothing in this class adds to it.
	 */
	private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();


	/**
	 * Scales the drawable resource to a square bitmap whose side is 30 dp converted to pixels for
	 * this activity, then wraps it as a drawable with the fragment's resources. Needs the fragment
	 * to be attached, since it calls getActivity and getResources.
	 */
	private Drawable loadIcon(int resId)
	{
		int w = Utils.dp2px(getActivity(), 30.0F);
		int h = w;
		return new BitmapDrawable(getResources(), ImageUtil.getBitmap(getResources(), resId, w, h));
	}

	@Override
	protected final void initViews()
	{
		super.initViews();

		Drawable sportDrawable = loadIcon(R.drawable.sport_running_pressed);

		// The running icon is the default marker, used for any item that has no marker of its own.
		sporterOverlay = new SporterOverlay(this, sportDrawable, this.getActivity(), mapView);
		mapView.getOverlays().add(sporterOverlay);
		overlayVisible = true;

		// 设置icons
		yanImg.setImageResource(R.drawable.yan_light);

		// Aerobics reuses the running icon. The keys come from getString, so a lookup must use the
		// same localized name.
		iconCache.put(this.getString(R.string.sport_aerobics), loadIcon(R.drawable.sport_running_pressed));
		iconCache.put(this.getString(R.string.sport_badminton), loadIcon(R.drawable.sport_badminton_pressed));
		iconCache.put(this.getString(R.string.sport_baseball), loadIcon(R.drawable.sport_baseball_pressed));
		iconCache.put(this.getString(R.string.sport_basketball), loadIcon(R.drawable.sport_basketball_pressed));
		iconCache.put(this.getString(R.string.sport_bicycling), loadIcon(R.drawable.sport_bicycling_pressed));
		iconCache.put(this.getString(R.string.sport_climbing), loadIcon(R.drawable.sport_climbing_pressed));
		iconCache.put(this.getString(R.string.sport_football), loadIcon(R.drawable.sport_football_pressed));
		iconCache.put(this.getString(R.string.sport_golf), loadIcon(R.drawable.sport_golf_pressed));
		iconCache.put(this.getString(R.string.sport_pingpong), loadIcon(R.drawable.sport_pingpong_pressed));
		iconCache.put(this.getString(R.string.sport_riding), loadIcon(R.drawable.sport_riding_pressed));
		iconCache.put(this.getString(R.string.sport_rope_skipping), loadIcon(R.drawable.sport_rope_skipping_pressed));
		iconCache.put(this.getString(R.string.sport_running), loadIcon(R.drawable.sport_running_pressed));
		iconCache.put(this.getString(R.string.sport_skating), loadIcon(R.drawable.sport_skating_pressed));
		iconCache.put(this.getString(R.string.sport_skiing), loadIcon(R.drawable.sport_skiing_pressed));
		iconCache.put(this.getString(R.string.sport_swimming), loadIcon(R.drawable.sport_swimming_pressed));
		iconCache.put(this.getString(R.string.sport_tennis), loadIcon(R.drawable.sport_tennis_pressed));
		iconCache.put(this.getString(R.string.sport_volleyball), loadIcon(R.drawable.sport_volleyball_pressed));
		iconCache.put(this.getString(R.string.sport_walk), loadIcon(R.drawable.sport_walk_pressed));

		// Zoom level 14 and click handling are set on the map's controller, which getMapController
		// later returns.
		mapController = mapView.getController();
		// 设置地图是否响应点击事件 .
		mapController.setZoom(14.0F);
		mapController.enableClick(true);
		// Overlays sit in list order: sporter overlay, then route, then my-location. showOrVisible
		// re-appends the sporter overlay at the end of that list.
		routeOverlay = new RouteOverlay(this.getActivity(), mapView);
		mapView.getOverlays().add(routeOverlay);
		myLocationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();

		// Redraws the map so the newly added overlays appear.
		mapView.refresh();

	}

	public final TextView getSpeedTv()
	{
		return speedTv;
	}

	public final HashMap<String, Drawable> getIconCache()
	{
		return iconCache;
	}

	public final List<OverlayItem> getOverlayItems()
	{
		return overlayItems;
	}

	public final MyLocationOverlay getMyLocationOverlay()
	{
		return myLocationOverlay;
	}

	public final TextView getHeartRateTv()
	{
		return heartRateTv;
	}

	public final TextView getDistanceTv()
	{
		return distanceTv;
	}

	public final MapView getMapView()
	{
		return mapView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Releases the map when the view is torn down; the mapView field still points at the
		// destroyed MapView afterwards.
		mapView.destroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The MapView must be told about pause and resume itself, so onPause and onResume forward
		// the fragment lifecycle to it.
		mapView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	public final MapController getMapController()
	{
		return mapController;
	}

	public final RouteOverlay getRouteOverlay()
	{
		return routeOverlay;
	}

	public final SporterOverlay getSporterOverlay()
	{
		return sporterOverlay;
	}


	// 点击隐藏或显示小红人图标
	void showOrVisible()
	{
		// Each call flips the state: removing the overlay dims the eye icon, and adding it back
		// lights it; refresh redraws the map in both cases.
		if (overlayVisible) // 隐藏
		{
			overlayVisible = false;
			yanImg.setImageResource(R.drawable.yan_normal);
			mapView.getOverlays().remove(sporterOverlay);
			mapView.refresh();
		}
		else
		// 显示
		{
			overlayVisible = true;
			yanImg.setImageResource(R.drawable.yan_light);
			mapView.getOverlays().add(sporterOverlay);
			mapView.refresh();
		}
	}

	/**
	 * Holds the sporters as items and manages a single PopupOverlay for all of them. Tapping an
	 * item sets avatarUrl, userName and isFriend, and the popup's click listener reads userName
	 * and isFriend later, so a click acts on the last tapped sporter.
	 */
	public static class SporterOverlay extends ItemizedOverlay<SporterOverlayItem> {


		private List<SporterOverlayItem> data = new ArrayList<SporterOverlayItem>();

		/**
		 * Caches avatar images in memory and on disk for the popup.
		 */
		private DisplayImageOptions displayOptions; // 显示图像选项, 用于绘制话泡

		private PopupOverlay popupOverlay = null;

		private Context context = null;

		public SporterOverlay(final MapFakeFragment fragment, Drawable defaultMarker, Context c, MapView view)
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
					// The index is the position of the clicked bitmap in the array passed to
					// showPopup. Index 1 is therefore the second bubble, which carries the chat or
					// add-friend label; clicks on bubble 1 do nothing.
					switch (index)
					{
						case 1: // 点击气泡
							// isFriend was set in onTap from the local friend table; a friend
							// opens a chat conversation keyed by the user name.
							if (isFriend)
							{
								Intent intent = new Intent(fragment.getActivity(),
										ChatConversationActivity.class);
								intent.putExtra("name", userName);
								fragment.startActivity(intent);
							}
							else
							{ // 请求添加好友
								// The request is sent only when the hosting SportAty has a chat
								// service with a ready roster; otherwise the click does nothing.
								// The cast assumes the fragment sits in a SportAty. The buddy
								// address is the user name followed by "@localhost".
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

		private String avatarUrl;
		String userName;
		boolean isFriend;

		@Override
		protected boolean onTap(int i)
		{
			// Slot 0 holds bubble 1 (avatar, name, paName) and slot 1 holds bubble 2 (the action
			// label). The array is shared with the image-loading callback, which can replace slot
			// 0 later.
			final Bitmap[] bmps = new Bitmap[2];
			final GeoPoint point = getItem(i).getPoint();

			// 构造泡泡1
			final LinearLayout bbs1 = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.map_bubble1, null, false);
			ImageView ivAvatar = (ImageView) bbs1.findViewById(R.id.avatarIv);
			SporterOverlayItem item = getItem(i);

			avatarUrl = item.avatarUrl;

			// Relative avatar paths get the server host prepended. For example, "/img/a.png"
			// becomes NetEngine.serverHost + "/img/a.png", while full http or https URLs pass
			// through unchanged.
			if (avatarUrl != null && !avatarUrl.startsWith("http://") && !avatarUrl.startsWith("https://"))
			{
				avatarUrl = NetEngine.serverHost + avatarUrl;
			}

			// 加载图片
			final String requestedUrl = avatarUrl;
			if (avatarUrl != null)
				App.imageLoader.displayImage(avatarUrl, ivAvatar, displayOptions, new SimpleImageLoadingListener()
				{
					// The redraw is skipped in three cases: bubble 2 is not built yet (the loader
					// can call back before onTap finishes), avatarUrl now refers to another
					// string, or bubble 1 has no width. Otherwise bubble 1, now showing the
					// avatar, is drawn into a fresh ARGB_8888 bitmap of its own size. That bitmap
					// goes into slot 0 and the popup is shown again.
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

			bbs1.setDrawingCacheEnabled(true);
			// bbs1 is never attached to a window, so it is measured and laid out by hand: its
			// width is the measured width and its height is fixed at 60 dp. The drawing cache then
			// holds its pixels.
			bbs1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			bbs1.layout(0, 0, bbs1.getMeasuredWidth(), Utils.dp2px(context, 60.0F));
			bbs1.buildDrawingCache();
			Bitmap bitmap1 = bbs1.getDrawingCache();// 获得泡泡的内容位图.
			bmps[0] = bitmap1;

			// 构造泡泡2
			LinearLayout bbs2 = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.map_bubble2, null, false);
			TextView operation = (TextView) bbs2.findViewById(R.id.operation_tv);
			// Looks up the tapped user by name in the local friend table; a match sets the label
			// to "chat", and no match sets it to "add as friend".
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

			// Returning true consumes the tap on the item.
			return true;

		}

		/**
		 * A tap anywhere on the map hides any open popup; returning false leaves the tap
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

		/**
		 * Used by the popup listener to reach the hosting activity and to start the chat screen.
		 */
		final MapFakeFragment fragment;

	}

	/**
	 * Carries a sporter's position, uid, name, paName and avatar path, copied from
	 * SportService.Sporter when the item is built.
	 */
	public static class SporterOverlayItem extends OverlayItem {

		public SporterOverlayItem(MapFakeFragment fragment, SportService.Sporter sport)
		{
			// The title is the uid, turned into a string by concatenation with ""; the snippet is
			// the name.
			super(sport.getPosition(), sport.getUid() + "", sport.getName());
			this.name = sport.getName();
			this.paName = sport.getPaName();
			this.avatarUrl = sport.getPicture();
		}

		public final String getPaName()
		{
			return paName;
		}

		String name; // 用户昵称
		String paName;
		String avatarUrl; // 用户头像地址

	}
}
