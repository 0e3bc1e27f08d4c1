package com.activity.marcosapplite;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow looks the tab widget up in the activity, where a fragment's
 * tabs are not yet attached while it builds them; these let TabHost and its tabs run their real
 * code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
