// Stand-in for BDLocation of the Baidu location SDK (com.baidu.location), written for this app's calls: one position
// fix, made from an android.location.Location (WGS84 degrees as the device gives them, not Baidu's shifted
// coordinates), with the street address when one was looked up.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float speed;
	private final boolean hasAltitude;
	private final double altitude;
	private final String addrStr;

	BDLocation(Location location, String addrStr) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		radius = location.getAccuracy();
		// the device gives metres per second, the SDK kilometres per hour
		speed = location.getSpeed() * 3.6f;
		hasAltitude = location.hasAltitude();
		altitude = location.getAltitude();
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** Speed in km/h. */
	public float getSpeed() {
		return speed;
	}

	public boolean hasAltitude() {
		return hasAltitude;
	}

	public double getAltitude() {
		return altitude;
	}

	/** The street address, or null when none was asked for or found. */
	public String getAddrStr() {
		return addrStr;
	}
}
