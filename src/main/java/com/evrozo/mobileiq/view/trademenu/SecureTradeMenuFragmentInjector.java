/*
 * Static setter filling SecureTradeMenuFragment's package-private tradeNavigator field.
 */
package com.evrozo.mobileiq.view.trademenu;

import com.evrozo.mobileiq.settings.UpdateChecker;

public final class SecureTradeMenuFragmentInjector {

    public static void injectTradeNavigator(SecureTradeMenuFragment instance, UpdateChecker tradeNavigator) {
        instance.tradeNavigator = tradeNavigator;
    }
}
