package com.evrozo.mobileiq.view.mypage;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run in place of Robolectric's legacy ShadowTabHost, which adds
 * tab indicators to the host instead of its TabWidget (so a tab can't be tapped and
 * getCurrentTabView() is null).
 */
@Implements(android.widget.TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The framework's own TabSpec too (the legacy shadow keeps the indicator from the host). */
    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
