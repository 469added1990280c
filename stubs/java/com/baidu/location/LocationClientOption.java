// Stand-in for LocationClientOption of the Baidu location SDK (com.baidu.location), written for this app's calls: how
// often a LocationClient reports, whether it may use GPS and whether it looks up the address ("all").
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;
	boolean openGps;
	String addrType;

	/** Milliseconds between reports; below 1000 the client reports once per start or request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Changes nothing here: positions are always reported in the device's own WGS84 degrees. */
	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	/** Changes nothing here: the client always reads GPS (when allowed) and the network provider. */
	public void setLocationMode(LocationMode locationMode) {
	}
}
