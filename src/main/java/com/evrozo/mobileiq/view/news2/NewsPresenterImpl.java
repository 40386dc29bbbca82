/*
 * News presenter that sends a fixed day/month/year date pattern to its view and relays refresh
 * requests back to it.
 */
package com.evrozo.mobileiq.view.news2;

import app.auth.session.ConfigManager;
import app.nav.BasePresenter;

public class NewsPresenterImpl extends BasePresenter<NewsMvpView> implements NewsPresenter {


    public NewsPresenterImpl(ConfigManager configManager) {
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void applyDatePattern() {
        // With no view attached the call is dropped.
        if (getView() != null) {
            getView().setDatePattern("dd/MM/yyyy");
        }
    }

    @Override
    public void refresh() {
        // There is no null check here, so a view must be attached.
        getView().refresh();
    }
}
