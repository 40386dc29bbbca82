/*
 * Actions the portfolio detail screen forwards: four order buttons, plus setSymbol and
 * setPosition, which supply the data those buttons use.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import app.nav.Presenter;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

public interface PortfolioDetailPresenter extends Presenter<PortfolioDetailView> {

    void buy();

    void setSymbol(String symbol);

    void close();

    void reverseOrder();

    void setPosition(MTXBridgePositionItem item);

    void sell();
}
