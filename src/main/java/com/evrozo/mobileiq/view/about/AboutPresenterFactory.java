package com.evrozo.mobileiq.view.about;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;

/**
 * Builds the presenter from its two dependencies through the package-private constructor.
 */
public final class AboutPresenterFactory implements dagger.internal.Factory<AboutPresenterImpl> {
    public static AboutPresenterImpl create(SelectedLanguageProperty languageProperty, ConfigManager config) {
        return new AboutPresenterImpl(languageProperty, config);
    }
}
