/*
 * Presenter contract that attaches a SymbolDetailView, with a nested factory that creates
 * presenters.
 */
package app.symbol.detail.presenter;

import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView;

public interface SymbolDetailPresenter {
    void attachView(SymbolDetailView symbolDetailView);

    interface SymbolDetailPresenterFactory {
        SymbolDetailPresenter create();
    }
}
