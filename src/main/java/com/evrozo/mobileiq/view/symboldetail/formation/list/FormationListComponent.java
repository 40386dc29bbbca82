package com.evrozo.mobileiq.view.symboldetail.formation.list;

/**
 * One inject call fills each FormationAnalysisPresenterImp from its constructor.
 */
public interface FormationListComponent {
    void inject(FormationAnalysisPresenterImp presenter);

    interface ComponentProvider {
        FormationListComponent provide();
    }
}
