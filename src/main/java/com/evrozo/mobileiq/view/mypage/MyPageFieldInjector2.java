/*
 * Sets the three package-private dependencies of MyPageFragment2 (presenter, feature flags and UI
 * helper) by direct field assignment, one static method per field, with no checks on the values.
 */
package com.evrozo.mobileiq.view.mypage;

import com.evrozo.mobileiq.settings.UnhandledEventsManager;
import com.evrozo.mobileiq.settings.UpdateChecker;

public final class MyPageFieldInjector2 {

    public static void setPresenter(MyPageFragment2 target, MyPageView value) {
        target.presenter = value;
    }

    public static void setFeatureFlags(MyPageFragment2 target, UnhandledEventsManager value) {
        target.featureFlags = value;
    }

    public static void setUiHelper(MyPageFragment2 target, UpdateChecker value) {
        target.uiHelper = value;
    }
}
