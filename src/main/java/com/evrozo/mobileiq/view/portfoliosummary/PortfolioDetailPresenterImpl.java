/*
 * Resolves the position's symbol through MarketDataRequester, decides which buttons the view
 * shows, and turns button presses into order-screen requests. setSymbol calls getView(), so a view
 * must already be attached. Buy and sell need a resolved symbol; close and reverse also need the
 * position from setPosition. Buy and sell open the Viop dialog for Viop symbols and the stock
 * order screen otherwise. Close and reverse always use the dialog, with a quantity taken from the
 * net position and a side opposite to its sign.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.Objects;

import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import app.trading.codes.Side;

public class PortfolioDetailPresenterImpl extends BasePresenter<PortfolioDetailView> implements PortfolioDetailPresenter {

    private final MarketDataRequester symbolRepository;

    private final SymbolTradeChecker marketChecker;

    private final Logger logger;

    /**
     * Null when the lookup in setSymbol finds nothing.
     */
    private MAKSymbol symbol;

    private MTXBridgePositionItem position;

    public PortfolioDetailPresenterImpl(final MarketDataRequester symbolRepository, final SymbolTradeChecker marketChecker, final Logger logger) {
        this.symbolRepository = symbolRepository;
        this.marketChecker = marketChecker;
        this.logger = logger;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2( ) {
    }

    @Override
    public void buy() {
        if (symbol.isViop()) {
            logger.logMessage(LogLevel.INFO, PortfolioDetailPresenterImpl.class.getSimpleName(), "(Viop) Portfoy List Detay Alış basıldı.");
            // A null quantity opens the order dialog with no preset amount; isEdit is false for a
            // plain buy.
            getView().openOrderDialog(symbol.getSymbolCode(), Side.Buy, null, false);
        } else {
            logger.logMessage(LogLevel.INFO, PortfolioDetailPresenterImpl.class.getSimpleName(), "(Hisse) Portfoy List Detay Alış basıldı.");
            getView().openOrder(symbol.getSymbolCode(), Side.Buy, null);
        }
    }

    @Override
    public void setSymbol(String symbol) {
        // There are four cases. No symbol hides buy/sell and the detail button. A symbol without
        // an exchange code hides only buy/sell. A Viop symbol shows buy/sell and the Viop buttons.
        // Any other symbol hides the Viop buttons and shows buy/sell only if marketChecker reports
        // it tradeable.
        this.symbol = symbolRepository.getSymbol(symbol);

        if (Objects.isNull(this.symbol)) {

            getView().hideBuySellButtons();
            getView().hideOpenDetailButton();

        } else if (Objects.isNull(this.symbol.getExchangeCode())) {
            getView().hideBuySellButtons();
        } else {
            if (this.symbol.isViop()) {

                getView().showBuySellButtons();
                getView().showViopButtons();

            } else {

                getView().hideViopButtons();

                if (marketChecker.isTradeable(this.symbol)) {

                    getView().showBuySellButtons();

                } else {
                    getView().hideBuySellButtons();
                }
            }
        }
    }

    @Override
    public void close() {
        // Closes with the absolute net quantity: a net of -40 gives 40 with side Buy in
        // submitOrder.
        submitOrder(Math.abs(position.getQtyNet()));
    }

    @Override
    public void reverseOrder() {
        // Doubles the absolute net quantity: a net of 25 gives 50 with side Sell, and a net of -10
        // gives 20 with side Buy.
        submitOrder(Math.abs(position.getQtyNet()) * 2);
    }

    @Override
    public void setPosition(MTXBridgePositionItem position) {
        this.position = position;
    }

    @Override
    public void sell() {
        if (symbol.isViop()) {
            logger.logMessage(LogLevel.INFO, PortfolioDetailPresenterImpl.class.getSimpleName(), "(Viop) Portfoy List Detay Satış basıldı.");
            getView().openOrderDialog(symbol.getSymbolCode(), Side.Sell, null, false);
        } else {
            logger.logMessage(LogLevel.INFO, PortfolioDetailPresenterImpl.class.getSimpleName(), "(Hisse) Portfoy List Detay Satış basıldı.");
            // A stock sell presets the available quantity when a position is set; otherwise it
            // sends null.
            getView().openOrder(symbol.getSymbolCode(), Side.Sell, this.position != null ? this.position.getQtyAvailable() : null);
        }
    }

    private void submitOrder(final double quantity) {
        // A negative net quantity gives Buy; zero or positive gives Sell. The dialog is opened
        // with isEdit true.
        final Side side = position.getQtyNet() < 0 ? Side.Buy : Side.Sell;
        getView().openOrderDialog(symbol.getSymbolCode(), side, quantity, true);
    }

}
