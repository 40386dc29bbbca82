/*
 * Builds AboutPresenterImpl instances for dependency injection. On each call, get() takes a
 * SelectedLanguageProperty and a ConfigManager from the two providers and passes them to the
 * static create. Callers that already hold both values can call create directly. No instance is
 * kept in this factory.
 */
package com.evrozo.mobileiq.view.about;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.ConfigManager;

import javax.inject.Provider;

public final class AboutPresenterFactory implements dagger.internal.Factory<AboutPresenterImpl> {
    private final Provider<SelectedLanguageProperty> languagePropertyProvider;
    private final Provider<ConfigManager> configProvider;

    public AboutPresenterFactory(Provider<SelectedLanguageProperty> languagePropertyProvider, Provider<ConfigManager> configProvider) {
        this.languagePropertyProvider = languagePropertyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public AboutPresenterImpl get() {
        return create(languagePropertyProvider.get(), configProvider.get());
    }

    public static AboutPresenterImpl create(SelectedLanguageProperty languageProperty, ConfigManager config) {
        return new AboutPresenterImpl(languageProperty, config);
    }
}
