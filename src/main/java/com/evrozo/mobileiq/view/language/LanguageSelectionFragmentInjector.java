/*
 * Writes the presenter into the fragment's field. This must run before the fragment's view is
 * created.
 */
package com.evrozo.mobileiq.view.language;

public final class LanguageSelectionFragmentInjector {

    public static void injectPresenter(LanguageSelectionFragment instance, LanguageSelectionPresenter obj) {
        instance.presenter = obj;
    }
}
