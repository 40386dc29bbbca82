/*
 * Presenter for the formation analysis detail screen whose constructor injects its dependencies
 * through the app component, so they are in place before any other method runs.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.detail;

import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailPresenter;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailView;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

public class FormationAnalysisDetailPresenterImp extends
    FormationAnalysisDetailPresenter<FormationAnalysisDetailView, FormationAnalysisDetailColorSchemeImp> {

  public FormationAnalysisDetailPresenterImp() {
    BaseApplication.getAppComponent().formationAnalysisDetailProvider().getComponent().inject(this);
  }

  /**
   * Overridden only to declare it in this package, which lets the fragment call bindViewData after
   * toggling the info panel.
   */
  @Override
  protected void bindViewData() {
    super.bindViewData();
  }
}
