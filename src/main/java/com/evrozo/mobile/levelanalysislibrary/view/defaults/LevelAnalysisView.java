/*
 * Callbacks through which LevelAnalysisPresenter pushes formatted totals, averages, the row list,
 * loader visibility, errors and the step state to the screen.
 */
package com.evrozo.mobile.levelanalysislibrary.view.defaults;

import com.belmenex.dumrul.rest.models.PriceDistribution;

import h.d.d.d.h.business.BusinessView;

import java.util.List;

public interface LevelAnalysisView extends BusinessView {
    /**
     * Called with the rows reversed from fetched order, the symbol's fraction digits and the total
     * quantity including undirected quantity.
     */
    void setMLAData(List<PriceDistribution> list, int i, double d);

    void hideLoader();

    void notFoundSymbol();

    void showLoader();

    void setDiff(String value);

    void setTotalLot(String value);

    void setUndirectAort(String value);

    void setUndirectTotal(String value);

    void setBuyTotal(String value);

    void setSellTotal(String value);

    void setBuyAort(String value);

    void setSellAort(String value);

    void setTotalAort(String value);

    void setState(int state);
}
