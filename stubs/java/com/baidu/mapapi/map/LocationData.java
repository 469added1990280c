// Stand-in for LocationData of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: the user's
// position (degrees) and its accuracy radius (metres), as filled in by the app.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
}
