package com.evrozo.mobileiq.view.about;

import app.nav.Presenter;

public interface AboutPresenter extends Presenter<Object> {
    /**
     * URL loaded into the about web view when it opens and on refresh.
     */
    String getAboutUrl();
}
