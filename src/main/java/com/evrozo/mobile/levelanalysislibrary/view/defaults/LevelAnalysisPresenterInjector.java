/*
 * Static setters that place the interactor, number formatter and market data requester into a
 * presenter's public fields. All three must be set before a fetch runs, since fetchDistributions
 * and applyDistributions use them without null checks.
 */
package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import app.format.NumberFormatter;
import core.shared.common.levelanalysis.contract.ContractModel;
import app.feature.pricedistribution.PriceDistributionInteractor;
import app.auth.session.MarketDataRequester;

public final class LevelAnalysisPresenterInjector {

    public static <VC extends LevelAnalysisView, RM extends ContractModel> void injectInteractor(
            LevelAnalysisPresenter<VC, RM> changeColorPresenter, PriceDistributionInteractor interactor) {
        changeColorPresenter.mlaInteraction = interactor;
    }

    public static <VC extends LevelAnalysisView, RM extends ContractModel> void injectNumberFormatter(
            LevelAnalysisPresenter<VC, RM> presenter, NumberFormatter number) {
        presenter.numberFormatHelper = number;
    }

    public static <VC extends LevelAnalysisView, RM extends ContractModel> void injectMarketDataRequester
            (LevelAnalysisPresenter<VC, RM> changeColorPresenter, MarketDataRequester symbolManager) {
        changeColorPresenter.symbolManager = symbolManager;
    }


}
