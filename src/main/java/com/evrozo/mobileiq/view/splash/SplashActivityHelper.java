/*
 * Sets the package-private presenter field from outside the class, before view initialization
 * attaches it.
 */
package com.evrozo.mobileiq.view.splash;

public final class SplashActivityHelper
{
    /** Injects the referenced {@link SplashActivityPresenter}. */
    public static void setPresenter(SplashActivity self, SplashActivityPresenter val)
    {
        self.presenter = val;
    }
}
