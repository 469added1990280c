// Stand-in for MapView of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: a plain view in the
// place of the map (a flat background, darker in satellite mode, no map tiles) that draws its overlays (markers,
// route, own position, popups) around the centre kept by its MapController, in a Mercator projection at its zoom
// level, and offers taps to them.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	/** Popups draw above every overlay; they are not in the overlay list. */
	private final List<PopupOverlay> popups = new ArrayList<PopupOverlay>();
	private final MapController controller = new MapController(this);
	private final int touchSlop;
	private boolean satellite;
	private float downX;
	private float downY;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		showMode();
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	void addPopup(PopupOverlay popup) {
		popups.add(popup);
	}

	/** Redraws after overlays changed. */
	public void refresh() {
		invalidate();
	}

	public void setSatellite(boolean satellite) {
		this.satellite = satellite;
		showMode();
	}

	private void showMode() {
		setBackgroundColor(satellite ? Color.rgb(0x5a, 0x6b, 0x4e) : Color.rgb(0xee, 0xea, 0xe0));
	}

	public void onPause() {
	}

	public void onResume() {
		invalidate();
	}

	/** Lets go of the overlays; the view is not used afterwards. */
	public void destroy() {
		overlays.clear();
		popups.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("mapview_satellite", satellite);
		outState.putFloat("mapview_zoom", controller.getZoom());
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			setSatellite(savedInstanceState.getBoolean("mapview_satellite", satellite));
			controller.setZoom(savedInstanceState.getFloat("mapview_zoom", controller.getZoom()));
		}
	}

	// ---- projection: Web Mercator, 256 dp per world width at zoom 0 ----

	private double worldSize() {
		return 256 * getResources().getDisplayMetrics().density * Math.pow(2, controller.getZoom());
	}

	private static double mercatorX(double lon) {
		return (lon + 180) / 360;
	}

	private static double mercatorY(double lat) {
		double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
	}

	/** Where a point lies on this view, or null until the controller was sent to a centre. */
	PointF toScreen(GeoPoint point) {
		GeoPoint c = controller.getCenter();
		if (c == null || point == null) {
			return null;
		}
		double w = worldSize();
		double x = (mercatorX(point.getLongitudeE6() / 1e6) - mercatorX(c.getLongitudeE6() / 1e6)) * w;
		double y = (mercatorY(point.getLatitudeE6() / 1e6) - mercatorY(c.getLatitudeE6() / 1e6)) * w;
		return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y));
	}

	/** The point shown at (x, y) of this view, or null until the controller was sent to a centre. */
	private GeoPoint fromScreen(float x, float y) {
		GeoPoint c = controller.getCenter();
		if (c == null) {
			return null;
		}
		double w = worldSize();
		double mx = mercatorX(c.getLongitudeE6() / 1e6) + (x - getWidth() / 2.0) / w;
		double my = mercatorY(c.getLatitudeE6() / 1e6) + (y - getHeight() / 2.0) / w;
		double lon = mx * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this);
		}
		for (PopupOverlay popup : new ArrayList<PopupOverlay>(popups)) {
			popup.draw(canvas, this);
		}
	}

	/** A tap goes to a popup under it, else to the topmost overlay that takes it, else to every marker layer. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isClickable()) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
				return true;
			}
			float x = event.getX();
			float y = event.getY();
			for (PopupOverlay popup : new ArrayList<PopupOverlay>(popups)) {
				if (popup.tap(x, y, this)) {
					return true;
				}
			}
			List<Overlay> layers = new ArrayList<Overlay>(overlays);
			for (int i = layers.size() - 1; i >= 0; i--) {
				if (layers.get(i).tap(x, y, this)) {
					return true;
				}
			}
			GeoPoint point = fromScreen(x, y);
			for (Overlay overlay : layers) {
				if (overlay instanceof ItemizedOverlay && point != null) {
					((ItemizedOverlay<?>) overlay).onTap(point, this);
				}
			}
			return true;
		default:
			return true;
		}
	}
}
