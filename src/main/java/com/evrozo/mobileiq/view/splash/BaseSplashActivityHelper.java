/*
 * Sets the package-private logger3 field from outside the class, before onInitView uses it.
 */
package com.evrozo.mobileiq.view.splash;

import app.logging.Logger;

public final class BaseSplashActivityHelper
{
    /** Injects the referenced {@link Logger}. */
    public static <PC extends SplashPresenter<VC>, VC extends SplashView> void setLogger(BaseSplashActivity<PC, VC> self, Logger val)
    {
        self.logger3 = val;
    }
}
