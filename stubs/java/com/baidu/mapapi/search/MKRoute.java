// Stand-in for MKRoute of the Baidu map SDK (com.baidu.mapapi.search), written for this app's calls: a route the app
// builds itself from a start, an end and the points between; it answers its start and end.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {

	private GeoPoint start;
	private GeoPoint end;

	public void customizeRoute(GeoPoint start, GeoPoint end, GeoPoint[] points) {
		this.start = start;
		this.end = end;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}
}
