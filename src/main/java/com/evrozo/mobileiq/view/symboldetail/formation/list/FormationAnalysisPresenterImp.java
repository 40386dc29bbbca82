/*
 * Presenter for the formation list; its constructor asks the application component for a fresh
 * FormationListComponent and injects itself, so the application component must exist before any
 * presenter is created.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationPresenter;
import com.evrozo.mobile.mtxformationanalysis.view.list.ListView2;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class FormationAnalysisPresenterImp extends BaseFormationPresenter<ListView2, FormationAnalysisResourceManagerImp> {

    public FormationAnalysisPresenterImp() {
        BaseApplication.getAppComponent().formationListComponentProvider().provide().inject(this);
    }
}
