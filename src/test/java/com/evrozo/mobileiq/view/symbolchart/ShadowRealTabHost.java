package com.evrozo.mobileiq.view.symbolchart;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets android.widget.TabHost (and its TabSpec) run their own framework code: Robolectric's default
 * shadow keeps the tab indicators outside the TabWidget and never moves the current tab, so a
 * screen that scrolls to its current tab's indicator (the symbol detail) finds none.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
