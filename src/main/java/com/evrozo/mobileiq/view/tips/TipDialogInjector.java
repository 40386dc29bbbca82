/*
 * Sets the package-private tipManager field of a TipDialogFragment from outside the class.
 */
package com.evrozo.mobileiq.view.tips;

public final class TipDialogInjector {

    public static void injectTipManager(TipDialogFragment instance, TipManager tipManager) {
        instance.tipManager = tipManager;
    }
}
