package com.brarenia.fragment;

import com.baidu.mapapi.map.OverlayItem;
import com.brarenia.service.SportService$Sporter;

public class MapFakeFragment$SporterOverlayItem extends OverlayItem {

	public MapFakeFragment$SporterOverlayItem(MapFakeFragment fragment, SportService$Sporter sport)
	{
		// The uid, turned into a string, and the name fill the base item's title and snippet.
		super(sport.getPosition(), sport.getUid() + "", sport.getName());
		this.name = sport.getName();
		this.paName = sport.getPaName();
		this.avatarUrl = sport.getPicture();
	}

	public final String getPaName()
	{
		return paName;
	}

	String name; // 用户昵称
	String paName;
	String avatarUrl; // 用户头像地址

}
