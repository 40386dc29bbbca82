/*
 * Presenter contract for the news screen, adding date-pattern and refresh requests.
 */
package com.evrozo.mobileiq.view.news2;

import app.nav.Presenter;

public interface NewsPresenter extends Presenter<NewsMvpView> {
    void applyDatePattern();
    void refresh();
}
