// Stand-in for ItemizedOverlay of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: a layer of
// markers kept in a list and drawn at their points (an item's own marker, else the default one, standing on its
// point); a tap on a marker calls onTap(index), a tap elsewhere on the map onTap(point, mapView).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

	private final List<OverlayItem> items = new ArrayList<OverlayItem>();
	private final Drawable defaultMarker;

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(List<? extends OverlayItem> newItems) {
		items.addAll(newItems);
	}

	@SuppressWarnings("unchecked")
	public T getItem(int index) {
		return (T) items.get(index);
	}

	public int size() {
		return items.size();
	}

	public void removeAll() {
		items.clear();
	}

	/** A tap on the marker at index; true when handled. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map away from the markers; true when handled. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	/** Where the marker of the item at index is drawn, or null when it is not. */
	private Rect bounds(int index, MapView mapView) {
		OverlayItem item = items.get(index);
		Drawable marker = item.marker() != null ? item.marker() : defaultMarker;
		PointF p = mapView.toScreen(item.getPoint());
		if (marker == null || p == null) {
			return null;
		}
		int w = Math.max(1, marker.getIntrinsicWidth());
		int h = Math.max(1, marker.getIntrinsicHeight());
		return new Rect((int) p.x - w / 2, (int) p.y - h, (int) p.x + w - w / 2, (int) p.y);
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			Rect bounds = bounds(i, mapView);
			if (bounds != null) {
				Drawable marker = items.get(i).marker() != null ? items.get(i).marker() : defaultMarker;
				marker.setBounds(bounds);
				marker.draw(canvas);
			}
		}
	}

	@Override
	boolean tap(float x, float y, MapView mapView) {
		for (int i = items.size() - 1; i >= 0; i--) {
			Rect bounds = bounds(i, mapView);
			if (bounds != null && bounds.contains((int) x, (int) y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
