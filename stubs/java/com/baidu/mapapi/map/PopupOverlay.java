// Stand-in for PopupOverlay of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: a bubble of one
// or more bitmaps side by side, shown above a point of the map until hidden; a tap on one of them tells the listener
// its index.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;
	private Bitmap[] bitmaps;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
		mapView.addPopup(this);
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.bitmaps = bitmaps;
		this.point = point;
		this.yOffset = yOffset;
		mapView.refresh();
	}

	public void hidePop() {
		bitmaps = null;
		point = null;
		mapView.refresh();
	}

	/** Left edge and bottom of the bubble on the view, or null when none shows. */
	private PointF origin(MapView view) {
		PointF p = bitmaps == null ? null : view.toScreen(point);
		if (p == null) {
			return null;
		}
		int width = 0;
		for (Bitmap b : bitmaps) {
			width += b == null ? 0 : b.getWidth();
		}
		return new PointF(p.x - width / 2f, p.y - yOffset);
	}

	@Override
	void draw(Canvas canvas, MapView view) {
		PointF o = origin(view);
		if (o == null) {
			return;
		}
		float x = o.x;
		for (Bitmap b : bitmaps) {
			if (b != null) {
				canvas.drawBitmap(b, x, o.y - b.getHeight(), null);
				x += b.getWidth();
			}
		}
	}

	@Override
	boolean tap(float x, float y, MapView view) {
		PointF o = origin(view);
		if (o == null) {
			return false;
		}
		float left = o.x;
		for (int i = 0; i < bitmaps.length; i++) {
			Bitmap b = bitmaps[i];
			if (b == null) {
				continue;
			}
			if (x >= left && x < left + b.getWidth() && y >= o.y - b.getHeight() && y <= o.y) {
				if (listener != null) {
					listener.onClickedPopup(i);
				}
				return true;
			}
			left += b.getWidth();
		}
		return false;
	}
}
