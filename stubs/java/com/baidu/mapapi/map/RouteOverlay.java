// Stand-in for RouteOverlay of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: the layer that
// shows the last MKRoute it was given, as a line from its start to its end.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MKRoute route;

	public RouteOverlay(Context context, MapView mapView) {
		paint.setColor(Color.rgb(0x43, 0xa0, 0x47));
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (route == null) {
			return;
		}
		PointF start = mapView.toScreen(route.getStart());
		PointF end = mapView.toScreen(route.getEnd());
		if (start != null && end != null) {
			canvas.drawLine(start.x, start.y, end.x, end.y, paint);
			canvas.drawCircle(start.x, start.y, paint.getStrokeWidth(), paint);
			canvas.drawCircle(end.x, end.y, paint.getStrokeWidth(), paint);
		}
	}
}
