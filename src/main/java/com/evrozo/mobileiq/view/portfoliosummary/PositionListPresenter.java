/*
 * Row actions PositionListFragment forwards for one position item; the presenter answers through
 * the attached PositionListRouter.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import app.nav.Presenter;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

public interface PositionListPresenter extends Presenter<PositionListRouter> {

    void sellPosition(MTXBridgePositionItem item);

    void buyPosition(MTXBridgePositionItem item);

    void closePosition(MTXBridgePositionItem item);

    void reversePosition(MTXBridgePositionItem item);
}
