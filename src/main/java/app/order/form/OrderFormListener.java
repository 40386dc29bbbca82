/*
 * Callbacks the order form sends to its controller: a selection from each dialog, clicks on form
 * rows and buttons, search-text changes and the day/night session toggle. Two queries supply the
 * initial row visibility; OrderFormView2 is the channel back.
 */
package app.order.form;

import com.belmenex.dumrul.rest.models.MarketViop;

import app.order.base.OrderEntryPresenter2;
import app.trading.codes.Direction;
import app.trading.codes.PriceSource;
import app.trading.codes.SessionType;

public interface OrderFormListener<VC extends OrderFormView2> extends OrderEntryPresenter2<VC> {

    void onMarketSelected(MarketViop marketViop);

    void onUnderlyingSelected(String selectedUnderlying);

    void onSymbolTypeSelected(Integer symbolType);

    void onConditionalSymbolSelected(String symbolName);

    void onPriceTypeSelected(PriceSource priceSource);

    /**
     * clearSearch is true when the text comes from the typed search field and false when it comes
     * from a price list pick.
     */
    void onSymbolTextChanged(String symbolText, boolean clearSearch);

    void onPriceDirectionSelected(Direction direction);

    boolean isFirstRowVisible();

    boolean isSecondRowVisible();

    void onSubmitClicked();

    void onSymbolConfirmed();

    void onBackClicked();

    void onCancelClicked();

    void onTopClicked();

    void onResetClicked();

    void onClearSearch();

    void onSessionSelected(SessionType selectedItem);

    void onDayNightChanged(SessionType sessionType);

    void onRefreshClicked();

    void onRefreshMarkets();

    void onSettingsClicked();
}
