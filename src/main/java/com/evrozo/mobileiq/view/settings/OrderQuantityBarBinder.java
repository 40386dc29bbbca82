package com.evrozo.mobileiq.view.settings;

// Sets the presenter on the fragment.
public final class OrderQuantityBarBinder {
    /**
     * Must run before onFragmentViewCreated, which uses presenter directly.
     */
    public static void injectPresenter(OrderQuantityBarFragment target, SettingsDialogPresenter presenter) {
        target.presenter = presenter;
    }
}
