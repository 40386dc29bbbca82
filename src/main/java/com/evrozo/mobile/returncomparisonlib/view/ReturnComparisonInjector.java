/*
 * Static setters that put the wealth use case and the service into a presenter's public fields;
 * getWealthData needs wealthInteraction set before it runs.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import app.wealth.usecase.GetWealthUseCase;
import com.belmenex.dumrul.rest.services.WealthService;

public final class ReturnComparisonInjector {

    public static <VC extends ReturnComparisonView, RM extends ReturnComparisonModel> void setWealthInteraction(ReturnComparisonPresenter<VC, RM> object, GetWealthUseCase wealthInteraction) {
        object.wealthInteraction = wealthInteraction;
    }

    public static <VC extends ReturnComparisonView, RM extends ReturnComparisonModel> void setWealthService(ReturnComparisonPresenter<VC, RM> object, WealthService wealthService) {
        object.wealthService = wealthService;
    }
}
