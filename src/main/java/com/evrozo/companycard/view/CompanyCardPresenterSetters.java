/*
 * Static helpers that inject a presenter's collaborators by assigning its public fields, with one
 * setter per dependency, for any view and model type pair. Each setter just overwrites its field
 * with no null check. A null passed here only shows up later: getLogger throws when a failed load
 * is logged, and a load fails at once on a null symbol manager or interaction.
 */
package com.evrozo.companycard.view;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.companycard.CompanyCardInteraction;
import app.format.NumberFormatter;
import app.logging.Logger;

public final class CompanyCardPresenterSetters {

    public static <VC extends CompanyCardView, RM extends PositionColumnProvider> void setLogger(
            CompanyCardBusinessPresenter<VC, RM> p, Logger logger) {
        p.logger = logger;
    }

    public static <VC extends CompanyCardView, RM extends PositionColumnProvider> void setNumberFormatter(
            CompanyCardBusinessPresenter<VC, RM> p, NumberFormatter formatter) {
        p.numberFormatter = formatter;
    }

    public static <VC extends CompanyCardView, RM extends PositionColumnProvider> void setSymbolManager(
            CompanyCardBusinessPresenter<VC, RM> p, MarketDataRequester manager) {
        p.symbolManager = manager;
    }

    public static <VC extends CompanyCardView, RM extends PositionColumnProvider> void setCompanyCardInteraction(
            CompanyCardBusinessPresenter<VC, RM> p, CompanyCardInteraction itx) {
        p.companyCardInteraction = itx;
    }

    public static <VC extends CompanyCardView, RM extends PositionColumnProvider> void setLoginManager(
            CompanyCardBusinessPresenter<VC, RM> p, LoginManager lm) {
        p.loginManager = lm;
    }
}
