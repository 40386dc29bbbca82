package com.evrozo.mobileiq.view.symboldetail.formation.list;

/**
 * Fills the formation list presenter's dependencies; a new one comes from provide() for each
 * presenter (FormationAnalysisPresenterImp asks for it in its constructor).
 */
public interface FormationListComponent {
    void inject(FormationAnalysisPresenterImp presenter);

    interface Provider {
        FormationListComponent provide();
    }
}
