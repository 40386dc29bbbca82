/*
 * Return-comparison presenter that uses the business style. Its constructor builds the RC business
 * subcomponent from the application component and injects itself, so the application component
 * must already exist.
 */
package com.evrozo.mobileiq.view.returncomparison.businessImp;

import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonPresenter;
import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonView;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class RCBusinessPresenter extends ReturnComparisonPresenter<ReturnComparisonView, RCBusinessStyle> {
    public RCBusinessPresenter() {
        BaseApplication.getAppComponent().rcBusinessComponentBuilder().build().inject(this);
    }
}
