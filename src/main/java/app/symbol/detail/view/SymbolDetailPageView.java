package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.BaseView;

import h.b.b.o_2;

/**
 * Gives callers its detail model and the index of its tab.
 */
public interface SymbolDetailPageView extends BaseView {
    o_2 getDetailModel();

    int getTabIndex();
}
