// Stand-in for Overlay of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: a layer of a MapView;
// the map draws its layers over its plain background and offers them taps.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

	/** Draws the layer with the map's projection. */
	void draw(Canvas canvas, MapView mapView) {
	}

	/** A tap at screen point (x, y); true when this layer took it. */
	boolean tap(float x, float y, MapView mapView) {
		return false;
	}
}
