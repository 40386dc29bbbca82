package stubs.host;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Fills a gap of the host (Robolectric): its legacy ShadowTabHost keeps the tab specs in a list, adds
 * the tab indicators to the host instead of its TabWidget and never moves the current tab, so a tab
 * can't be tapped and getCurrentTabView() is null. This empty shadow takes its place, so the
 * framework's own android.widget.TabHost runs as on a device. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
@Implements(android.widget.TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The framework's own TabSpec too (the legacy shadow keeps the indicator from the host). */
    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
