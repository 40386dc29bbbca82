/*
 * Static setters that inject the presenter and update checker into a MainActivity's fields;
 * setPresenter casts its argument to MainPresenterContract, so any other type throws
 * ClassCastException.
 */
package com.evrozo.mobileiq.view.main;

import com.evrozo.mobileiq.settings.UpdateChecker;

public final class MainActivityBinder {

    public static void setPresenter(MainActivity view, Object presenterObject) {
        MainPresenterContract presenter = (MainPresenterContract) presenterObject;
        view.presenter = presenter;
    }

    public static void setUpdateChecker(MainActivity view, UpdateChecker updateChecker) {
        view.updateChecker = updateChecker;
    }
}
