/*
 * Hands the application object to the AppComponent, which injects its members.
 */
package com.evrozo.mobileiq.infrastructure.app;

import com.evrozo.mobileiq.di.AppComponent;

public class MatriksIqApplication extends BaseApplication {

    @Override
    public void injectComponent(AppComponent component) {
        component.inject(this);
    }

}
