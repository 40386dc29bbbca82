/*
 * Presenter contract for the summary view: attachView binds a SymbolDetailSummaryView, and the
 * nested factory creates new instances.
 */
package app.symbol.detail.presenter;

import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailSummaryView;

public interface SymbolDetailSummaryPresenter {
    void attachView(SymbolDetailSummaryView symbolDetailSummaryView);

    interface SymbolDetailSummaryPresenterFactory {
        SymbolDetailSummaryPresenter create();
    }
}
