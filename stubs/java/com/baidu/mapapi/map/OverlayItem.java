// Stand-in for OverlayItem of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: one marker of an
// ItemizedOverlay: a point, a title, a snippet and its own marker image if set.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	Drawable marker() {
		return marker;
	}

	@Override
	public String toString() {
		return title + " " + snippet;
	}
}
