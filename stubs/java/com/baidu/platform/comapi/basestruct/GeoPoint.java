// Stand-in for GeoPoint of the Baidu map SDK (com.baidu.platform.comapi.basestruct), written for this app's calls: a
// point on the earth in microdegrees (degrees times 1,000,000).
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
