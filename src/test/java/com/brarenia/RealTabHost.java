package com.brarenia;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost (and the app's FragmentTabHost) run the platform's own code, as on a device. Robolectric's
 * built-in ShadowTabHost keeps its own tab list and finds the TabWidget only through the activity, so a
 * tab host inflated in a fragment's onCreateView has no TabWidget and never shows its tab's fragment.
 * Use with @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	/** The tab spec's own indicator code, which the real addTab needs. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
