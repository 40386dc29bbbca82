/*
 * Sets the fragment's presenter and menu finder from outside the class, since both fields are
 * package-private.
 */
package com.evrozo.mobileiq.view.warrantmenu;

import app.menu.sort.MenuFinder;

public final class WarrantMenuFragmentInjector {
    public static void injectPresenter(WarrantMenuFragment fragment, WarrantMenuPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectFactory(WarrantMenuFragment fragment, MenuFinder factory) {
        fragment.factory = factory;
    }
}
