/*
 * Injects the formatter and market data requester into a CompanyCardBusinessFragment by writing
 * its public fields directly, with one static setter per field.
 */
package com.evrozo.companycard.view;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

public final class CompanyCardFragmentInjector {

    /**
     * Must run before setCompanyCardUI formats a capital, which reads this field unchecked.
     */
    public static <RM extends PositionColumnProvider,
            VH extends CompanyCardViewBase, VC extends CompanyCardView, BP
    extends CompanyCardBusinessPresenter<VC, RM>,
            VE extends CompanyCardMessageView> void setSymbolManager(
        CompanyCardBusinessFragment<RM, VH, VC, BP, VE> compinate,
        MarketDataRequester symbolStore) {
        compinate.symbolManager = symbolStore;
    }


    public static <RM extends PositionColumnProvider,
            VH extends CompanyCardViewBase, VC extends CompanyCardView, BP extends CompanyCardBusinessPresenter<VC,
            RM>,
            VE extends CompanyCardMessageView> void setNumberFormatHelper(
        CompanyCardBusinessFragment<RM, VH, VC, BP, VE> compinate,
        NumberFormatter numberFormatHelper) {
        compinate.numberFormatHelper = numberFormatHelper;
    }

}
