// Stand-in for PlatformActionListener of ShareSDK (cn.sharesdk.framework), written for this app's calls: told how an
// action of a Platform (here: authorize) ended.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
