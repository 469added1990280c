package com.brarenia.service;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Has no fields or getters, so the sporters list only records how many entries parsed.
 */
public class SportService1$Sporter {

	public SportService1$Sporter(SportService1 service,GeoPoint point, String uid, String name, String paName, String picture){
		// only checks that the uid is numeric; nothing is kept
		Integer.parseInt(uid);
	}
}
