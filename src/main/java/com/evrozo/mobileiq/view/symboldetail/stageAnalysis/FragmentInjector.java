/*
 * A provider creates injectors, each of which supplies a presenter's dependencies.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

public interface FragmentInjector {

    void attachPresenter(MLABusinessPresenter presenter);

    interface InjectorProvider {

        FragmentInjector createInjector();

    }

}
