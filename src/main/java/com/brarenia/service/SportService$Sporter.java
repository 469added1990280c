package com.brarenia.service;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * One entry from the server reply. A non-numeric uid makes the constructor throw
 * NumberFormatException. Note the argument order: paName comes before picture.
 */
public class SportService$Sporter {
	private GeoPoint position;
    private int uid;
    private String name;
    private String picture;
    private String paName;
	public SportService$Sporter(SportService service,
			GeoPoint position, String uid, String name, String paName,
			String picture) {
		this.position = position;
		this.uid = Integer.parseInt(uid);
		this.name = name;
		this.picture = picture;
		this.paName = paName;
	}


    public final GeoPoint getPosition() {
        return position;
    }

    public final int getUid() {
        return uid;
    }

    public final String getName() {
        return name;
    }

    public final String getPicture() {
        return picture;
    }

    public final String getPaName() {
        return paName;
    }

}
