/*
 * Assigns the given logger directly to the logger field of a NewsSearchView.
 */
package com.evrozo.mobile.newslibrary.ui;

import app.logging.Logger;

public final class NewsSearchViewMembersInjector {
    public static void injectLogger(NewsSearchView fragment, Logger logger) {
        fragment.logger = logger;
    }

}
