// Stand-in for BDLocationListener of the Baidu location SDK (com.baidu.location), written for this app's calls: told
// of each position fix of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
