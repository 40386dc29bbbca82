/*
 * Level analysis presenter typed to this package's string model, which pulls in its dependencies
 * at construction.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import com.evrozo.mobile.levelanalysislibrary.view.defaults.LevelAnalysisView;
import com.evrozo.mobile.levelanalysislibrary.view.defaults.LevelAnalysisPresenter;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class MLABusinessPresenter extends LevelAnalysisPresenter<LevelAnalysisView, MLAStringProvider> {

    /**
     * A new injector is created for each presenter, after super() has run.
     */
    public MLABusinessPresenter() {
        super();
        // Injects this presenter's dependencies.
        BaseApplication.getAppComponent().getInjectorProvider().createInjector().attachPresenter(this);
    }

}
