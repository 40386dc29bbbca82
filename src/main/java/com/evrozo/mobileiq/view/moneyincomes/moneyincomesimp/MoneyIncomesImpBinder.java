/*
 * Gives a money-incomes fragment its number formatter by writing the fragment's field directly.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp;

import app.format.NumberFormatter;

public final class MoneyIncomesImpBinder {

    public static void bindDialog(MoneyIncomesBusinessFragmentImp fragment, NumberFormatter numberFormatHelper) {
        fragment.numberFormatHelper = numberFormatHelper;
    }

}
