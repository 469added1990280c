// Stand-in for MapController of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: holds the
// centre and zoom level of a MapView and whether it answers taps.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;
	private GeoPoint center;
	private float zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.refresh();
	}

	float getZoom() {
		return zoom;
	}

	GeoPoint getCenter() {
		return center;
	}

	public void enableClick(boolean enabled) {
		mapView.setClickable(enabled);
	}

	/** Centres the map on the point. */
	public void animateTo(GeoPoint point) {
		center = point;
		mapView.refresh();
	}
}
