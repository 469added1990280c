// Stand-in for PopupClickListener of the Baidu map SDK (com.baidu.mapapi.map), written for this app's calls: told which
// part (index of its bitmap) of a PopupOverlay's bubble was tapped.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
