/*
 * Sets the two public dependency fields of a DividendPresenter from outside, with one static
 * setter per field, so they can be filled before loadDividends runs.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import app.dividend.interaction.DividendInteraction;
import com.belmenex.dumrul.rest.services.DividendService;

public final class DividendPresenterInjector {

    /**
     * Overwrites any value already set; the type parameters only mirror the presenter's own.
     */
    public static <VC extends DividendView, RM extends LabelResources> void setDividendService(DividendPresenter<VC, RM> instance, DividendService dividendService){
        instance.dividendService = dividendService;
    }

    public static <VC extends DividendView, RM extends LabelResources> void setDividendInteraction(DividendPresenter<VC, RM> instance, DividendInteraction dividendInteraction){
        instance.dividendInteraction = dividendInteraction;
    }

}
