/*
 * Injection component for the formation detail presenter; ComponentProvider exposes it from the
 * application component.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.detail;

public interface FormationAnalysisDetailComponent {

  interface ComponentProvider {
    FormationAnalysisDetailComponent getComponent();
  }

  void inject(FormationAnalysisDetailPresenterImp formationAnalysisDetailPresenter);
}
