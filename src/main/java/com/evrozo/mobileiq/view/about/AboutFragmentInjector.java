/*
 * Puts the presenter into the fragment's package-private injected field.
 */
package com.evrozo.mobileiq.view.about;

public final class AboutFragmentInjector {
    public static void injectPresenter(AboutFragment fragment, AboutPresenter presenter) {
        fragment.presenter = presenter;
    }
}
