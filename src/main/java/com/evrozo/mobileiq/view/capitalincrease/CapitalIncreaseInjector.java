/*
 * Dagger module that creates a new CapitalIncreasePresenterImpl each time a
 * CapitalIncreasePresenter is injected.
 */
package com.evrozo.mobileiq.view.capitalincrease;

import dagger.Module;
import dagger.Provides;

@Module
final class CapitalIncreaseInjector {

    @Provides
    public static CapitalIncreasePresenter presenterProvider() {
        return new CapitalIncreasePresenterImpl();
    }

}
