/*
 * Picks the About page address from the app configuration according to the selected language. Only
 * Turkish selects the Turkish URL; any other language value, including null, falls through to the
 * English URL. The URL is read from configuration each time it is asked for.
 */
package com.evrozo.mobileiq.view.about;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import javax.inject.Inject;

import app.nav.BasePresenter;
import app.nav.View2;
import app.auth.session.ConfigManager;

public class AboutPresenterImpl extends BasePresenter<View2>
        implements
        AboutPresenter {

    private SelectedLanguageProperty languageProperty;
    private ConfigManager config;

    @Inject
    AboutPresenterImpl(SelectedLanguageProperty languageProperty, ConfigManager config) {
        this.languageProperty = languageProperty;
        this.config = config;
    }

    @Override
    public String getAboutUrl() {
        if (languageProperty.getValue() == SelectedLanguageProperty.Language.TR) {
            return config.getAppConfig().getK002().getAbout().getTurkish();
        } else {
            return config.getAppConfig().getK002().getAbout().getEnglish();
        }
    }

    /**
     * Both view hooks are empty, so this presenter never touches the attached view.
     */
    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

}
