/*
 * Sets the package-private rotationInfoState of a MoneyIncomesFragment, which the fragment reads
 * from its first onResume on.
 */
package com.evrozo.mobileiq.view.incomes;

import com.evrozo.mobileiq.data.property.LandscapeDialogProperty;

public final class MoneyIncomesFragmentInjector {

    public static void injectState(MoneyIncomesFragment fragment, LandscapeDialogProperty o) {
        fragment.rotationInfoState = o;
    }
}
