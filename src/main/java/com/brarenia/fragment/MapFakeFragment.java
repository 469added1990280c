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

/**
 * The layout and title are declared through these annotations rather than inflated in this class.
 */
@FLayout(layout = R.layout.mymap)
@FTitle(titleRes=-1)
public class MapFakeFragment extends BaseFragment
{

	MapView mapView;
	TextView distanceTv;
	TextView heartRateTv;
	TextView speedTv;
	ImageView yanImg;
	ImageView msgImg;


	private MapController mapController = null;
	private MyLocationOverlay myLocationOverlay = null;
	private RouteOverlay routeOverlay;
	private MapFakeFragment$SporterOverlay sporterOverlay;
	/**
	 * Keyed by the localized sport name from string resources, so lookups must use the same
	 * getString text, not a resource id. Aerobics and running share one drawable.
	 */
	private HashMap<String, Drawable> iconCache = new HashMap<String, Drawable>();
	/**
	 * Must match whether sporterOverlay is currently in the map's overlay list. showOrVisible
	 * flips it together with each add or remove, so changing one without the other would add the
	 * overlay twice or remove it when absent.
	 */
	private boolean overlayVisible = true;
	private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();


	/**
	 * Decodes the drawable scaled to a 30dp square, e.g. 90 x 90 px at a density of 3.0.
	 */
	private Drawable loadIcon(int resId)
	{
		int w = Utils.dp2px(getActivity(), 30.0F);
		int h = w;
		return new BitmapDrawable(getResources(), ImageUtil.getBitmap(getResources(), resId, w, h));
	}

	/**
	 * mapView and yanImg must already be bound when this runs, since both are used directly.
	 */
	@Override
	protected final void initViews()
	{
		super.initViews();

		Drawable sportDrawable = loadIcon(R.drawable.sport_running_pressed);

		sporterOverlay = new MapFakeFragment$SporterOverlay(this, sportDrawable, this.getActivity(), mapView);
		mapView.getOverlays().add(sporterOverlay);
		// Starts in step with the lit eye icon set just below, which is the state showOrVisible
		// expects on its first toggle.
		overlayVisible = true;

		// 设置icons
		yanImg.setImageResource(R.drawable.yan_light);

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

		mapController = mapView.getController();
		// 设置地图是否响应点击事件 .
		mapController.setZoom(14.0F);
		mapController.enableClick(true);
		routeOverlay = new RouteOverlay(this.getActivity(), mapView);
		mapView.getOverlays().add(routeOverlay);
		myLocationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();

		// Redraws so the overlays added above appear.
		mapView.refresh();

	}

	public final TextView getSpeedTv()
	{
		return speedTv;
	}

	/**
	 * Returns the live map, not a copy, so changes made by callers affect this fragment.
	 */
	public final HashMap<String, Drawable> getIconCache()
	{
		return iconCache;
	}

	/**
	 * Returns the live list, not a copy.
	 */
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

	/**
	 * The map view is destroyed after the base teardown and must not be used afterwards, including
	 * by the overlays that hold it.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		mapView.destroy();
	}

	/**
	 * Forwards pause and resume to the map view so its state follows the fragment's.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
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

	public final MapFakeFragment$SporterOverlay getSporterOverlay()
	{
		return sporterOverlay;
	}


	// 点击隐藏或显示小红人图标
	void showOrVisible()
	{
		// Toggles the sporter overlay by removing it from or re-adding it to the map's overlay
		// list. The refresh makes the change visible, and the eye icon follows the state.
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

}
