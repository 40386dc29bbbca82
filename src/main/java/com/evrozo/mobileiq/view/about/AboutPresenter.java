/*
 * Presenter for View2 that supplies the address AboutFragment loads.
 */
package com.evrozo.mobileiq.view.about;

import app.nav.Presenter;
import app.nav.View2;

public interface AboutPresenter extends Presenter<View2> {
    String getAboutUrl();
}
