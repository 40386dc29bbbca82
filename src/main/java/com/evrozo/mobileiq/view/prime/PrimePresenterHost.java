/*
 * Prime dashboard presenter whose dependencies are injected through the application's presenter
 * component when it is constructed.
 */
package com.evrozo.mobileiq.view.prime;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.prime.view.PrimeDashboardPresenter;
import com.evrozo.prime.view.PrimeScreenView;

import app.moneyflow.model.AnalysisType;

public class PrimePresenterHost extends PrimeDashboardPresenter<PrimeScreenView, PrimeStyleResources> {
    public PrimePresenterHost() {
        // Dependencies come from the presenter component of the application.
        BaseApplication.getAppComponent().getPresenterComponent().builder().inject(this);
    }

    /**
     * Returns a new empty array on every call, so no analysis types are supplied.
     */
    @Override
    protected AnalysisType[] getPrimeContainers() {
        return new AnalysisType[0];
    }

}
