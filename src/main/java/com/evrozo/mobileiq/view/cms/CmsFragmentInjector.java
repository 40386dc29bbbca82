/*
 * Sets the fragment's package-private presenter field from outside the class, for dependency
 * injection.
 */
package com.evrozo.mobileiq.view.cms;

public final class CmsFragmentInjector {
    public static void injectPresenter(CmsFragment fragment, CmsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
