/*
 * Turns position-list actions into order screens; each action first looks up the position's symbol
 * and does nothing when it is missing. Buy and reverse share placeOrder, which always opens the
 * order dialog. Sell and close choose between the order dialog and the order screen by whether the
 * symbol is Viop, and log which was pressed.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.nav.BasePresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.trading.codes.Side;

public class PortfolioPositionPresenter extends BasePresenter<PositionListRouter> implements PositionListPresenter {

    private final MarketDataRequester symbolRepository;
    private final Logger logger;

    public PortfolioPositionPresenter(MarketDataRequester symbolRepository, Logger logger) {
        this.symbolRepository = symbolRepository;
        this.logger = logger;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void buyPosition(MTXBridgePositionItem item) {
        placeOrder(item,false);
    }

    private void placeOrder(MTXBridgePositionItem item, boolean reverse) {
        MAKSymbol mScript = symbolRepository.getSymbol(item.getSymbol());
        if (mScript == null) {
            return;
        }
        // Quantity is the absolute net quantity, doubled for reverse: a net of -5 gives 5, or 10
        // when reversing, and a net of 3 when reversing gives 6.
        double quantity = reverse ? Math.abs(item.getQtyNet()) * 2 : Math.abs(item.getQtyNet());
        // The side opposes the position's sign. A negative net opens Buy, while zero or a positive
        // net opens Sell, so buyPosition can open a Sell order for a long position.
        Side side = item.getQtyNet() < 0 ? Side.Buy : Side.Sell;
        // Passes true as the last argument, where sell and close pass false for Viop symbols.
        getView().openOrderDialog(mScript.getSymbolCode(), side, quantity, true);
    }

    @Override
    public void sellPosition(MTXBridgePositionItem item) {

        MAKSymbol mScript = symbolRepository.getSymbol(item.getSymbol());
        if (mScript == null) {
            return;
        }
        if (mScript.isViop()) {
            logger.logMessage(LogLevel.INFO, PortfolioPositionPresenter.class.getSimpleName(), "(Viop) Portfoy List Detay Alış basıldı.");
            // sellPosition opens the Buy side with no quantity for both symbol kinds.
            getView().openOrderDialog(mScript.getSymbolCode(), Side.Buy, null, false);
        } else {
            logger.logMessage(LogLevel.INFO, PortfolioPositionPresenter.class.getSimpleName(), "(Hisse) Portfoy List Detay Alış basıldı.");
            getView().openOrder(mScript.getSymbolCode(), Side.Buy, null);
        }
    }

    @Override
    public void closePosition(MTXBridgePositionItem item) {
        MAKSymbol mScript = symbolRepository.getSymbol(item.getSymbol());
        if (mScript == null) {
            return;
        }
        if (mScript.isViop()) {
            logger.logMessage(LogLevel.INFO, PortfolioPositionPresenter.class.getSimpleName(), "(Viop) Portfoy List Detay Satış basıldı.");
            getView().openOrderDialog(mScript.getSymbolCode(), Side.Sell, null, false);
        } else {
            logger.logMessage(LogLevel.INFO, PortfolioPositionPresenter.class.getSimpleName(), "(Hisse) Portfoy List Detay Satış basıldı.");
            // Only this branch prefills a quantity, using the position's available quantity.
            Double quantity = item.getQtyAvailable();
            getView().openOrder(mScript.getSymbolCode(), Side.Sell, quantity);
        }
    }


    @Override
    public void reversePosition(MTXBridgePositionItem item) {

        placeOrder(item,true);
    }
}
