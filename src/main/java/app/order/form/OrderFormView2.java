/*
 * Updates the controller pushes to the order form: a label setter and an item-list setter for each
 * selection dialog, the search text, the day/night check state, and show/hide toggles for the
 * error, search and clear views.
 */
package app.order.form;

import com.belmenex.dumrul.rest.models.MarketViop;

import app.order.base.OrderEntryView;
import app.trading.codes.Direction;
import app.trading.codes.PriceSource;
import app.trading.codes.SessionType;

import java.util.List;

public interface OrderFormView2 extends OrderEntryView {

    void setMarketText(String market);

    void setMarkets(List<MarketViop> markets);


    void setUnderlyingText(String underlying);

    /**
     * ConditionalOrderFormPresenter ignores an empty list and keeps the previous items.
     */
    void setUnderlyings(List<String> alUnderlyings);


    /**
     * null clears the label; the presenter maps 0, 1 and 2 to text and leaves other values
     * unchanged.
     */
    void setSymbolTypeLabel(Integer selectedSymbolType);

    void setSymbolTypes(Integer[] symbolTypes);


    void setConditionalSymbolText(String selectedConditionalSymbol);

    void setConditionalSymbols(List<String> alConditionalSymbols);


    void setPriceTypeText(String priceTypeText);
    void setPriceTypes(PriceSource[] priceTypes);

    void setPriceTListItems(List<String> firstTItems);


    void setDirectionText(String directionText);
    void setPriceDirections(Direction[] types);


    void setSessionText(String sessionText);
    void setSessions(SessionType[] sessionTypes);

    void setSearchText(String searchText);

    void setCheckedState(boolean checked);


    void hideErrorView();
    void showErrorView();
    void showValidationError(OrderValidationError error);

    void hideSearchButton();
    void showSearchButton();

    void showClearButton();
    void hideClearButton();
}
