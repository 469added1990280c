// Stand-in for MyLocationOverlay of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: the layer
// that marks the user's own position (a dot inside its accuracy circle) from the last LocationData it was given,
// with a north arrow in the corner once the compass is enabled.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void enableCompass() {
		compass = true;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	private GeoPoint position() {
		return data == null ? null : new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6));
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		float density = mapView.getResources().getDisplayMetrics().density;
		PointF p = mapView.toScreen(position());
		if (p != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(0x40, 0x21, 0x96, 0xf3));
			PointF edge = mapView.toScreen(new GeoPoint((int) ((data.latitude + data.accuracy / 111320.0) * 1e6),
					(int) (data.longitude * 1e6)));
			canvas.drawCircle(p.x, p.y, Math.max(6 * density, Math.abs(p.y - edge.y)), paint);
			paint.setColor(Color.rgb(0x21, 0x96, 0xf3));
			canvas.drawCircle(p.x, p.y, 6 * density, paint);
		}
		if (compass) {
			float cx = 24 * density;
			float cy = 24 * density;
			Path arrow = new Path();
			arrow.moveTo(cx, cy - 12 * density);
			arrow.lineTo(cx + 6 * density, cy + 8 * density);
			arrow.lineTo(cx - 6 * density, cy + 8 * density);
			arrow.close();
			paint.setColor(Color.rgb(0xd3, 0x2f, 0x2f));
			canvas.drawPath(arrow, paint);
		}
	}
}
