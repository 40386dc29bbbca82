/*
 * Drives a futures and options order form that can also carry a price condition on a second
 * contract. The user picks a market, an underlying, a symbol type and a trigger contract, then a
 * price source and a direction; the trigger price is fetched from market data and can be typed in
 * or stepped up and down by one tick. The fields hold that conditional state between the
 * asynchronous callbacks and the view handlers. A contract must be chosen first, because choosing
 * it fills the price, limits and tick that the stepping, the price list and the text checks need.
 * Validation then checks the form in a fixed order, and the order item copies the conditional
 * fields only while a stop order type is selected.
 */
package app.order.form;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeMarketData;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.MarketViop;

import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.auth.session.BridgeRequestService;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.ViopAfterHoursChecker;
import app.auth.session.UserSettings;
import app.auth.session.MarketDataRequester;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.OrderManager;
import app.order.base.OrderErrorType;
import app.order.base.BaseSharePresenter;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderType2;
import app.trading.codes.TimeInForce;
import app.trading.codes.SessionType;
import app.trading.codes.Side;
import app.trading.codes.PriceSource;
import app.trading.codes.Direction;
import app.trading.codes.PriceField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every view call casts getView() to OrderFormView2, so the generic VC only constrains which views
 * can be attached.
 */
public class ViopOrderPresenter<VC extends OrderFormView2> extends BaseSharePresenter<VC> implements OrderFormListener<VC> {

    /**
     * Supplies the market list used by onTopClicked and by setSelectedSymbol to find a symbol's
     * market.
     */
    private final DumrulDatabaseManager dumrulManager;
    /**
     * Null until a type is chosen; index 0 means symbol type "F", 1 means "O", and any other index
     * takes the snapshot path in onResetClicked.
     */
    private Integer symbolTypeIndex = null;
    private String underlying = null;
    private String contract = null;
    /**
     * Number of decimals used to format the trigger price and to round it after each step; taken
     * from the contract's fraction, otherwise 2.
     */
    private int scale = 2;
    private MAKSymbol symbol = null;
    /**
     * Trigger price sent as stopPx, separate from the order price returned by getPrice(); null
     * until market data or typed text supplies it.
     */
    private Double price = null;
    /**
     * Upper bound for buy-side increments in onSymbolConfirmed; both limits come from the same
     * market data reply as the price.
     */
    private Double limitUp = null;
    /**
     * Lower bound for buy-side decrements in onClearSearch.
     */
    private Double limitDown = null;
    private MarketViop selectedViopMarket;
    /**
     * Tick from market data, used for "F" and "O" contracts in place of the order service's
     * computed step.
     */
    private Double priceStep = null;
    /**
     * Tolerance for deciding whether a typed price lies on the tick grid, so tiny binary
     * remainders are not counted as off-grid.
     */
    private final Double priceEpsilon = 0.000000000001;
    /**
     * True while a stop order type is selected; it gates the conditional checks in isOrderValid
     * and the trigger fields in buildOrderItem, and stops the defaults from being applied twice.
     */
    private boolean conditionalSelected = false;
    /**
     * Null for single-session symbols; several paths fall back to Day when it is null.
     */
    private SessionType tradingSession = null;
    private PriceSource conditionPriceType = null;
    private Direction conditionPriceDirection = null;

    public ViopOrderPresenter(
            ViopAfterHoursChecker afterHoursChecker,
            Logger logger,
            DumrulDatabaseManager dumrulDatabaseManager,
            UserSettings userSettings,
            CompanyLoginManager bistVersion2,
            BridgeRequestService bridgeRequestService,
            LoginManager loginManager,
            OrderManager orderManager,
            MarketDataRequester marketDataRequester,
            MarketDataSubscriber marketDataSubscriber,
            OrderQuantitytBarProperty orderQuantitytBarProperty,
            LocaleFormatter localeFormatter,
            NumberFormatter numberFormatter) {

        // Every dependency except the database manager is handed to the base presenter.
        super(afterHoursChecker, logger, userSettings, bistVersion2, bridgeRequestService, loginManager, orderManager, marketDataRequester, marketDataSubscriber, orderQuantitytBarProperty, localeFormatter, numberFormatter);
        this.dumrulManager = dumrulDatabaseManager;
    }

    @Override
    protected List<MTXBridgeItem> getTransactionTypeItems() {
        // Transaction types come from the futures exchange entry of the bridge configuration.
        return this.getSession().getBridgeConfiguration().getExchangeList().getISEFutures().getTransactionTypeList();
    }

    @Override
    protected boolean isDepthEnabled() {
        return this.getAccountRepository().hasVd2License();
    }

    @Override
    protected boolean isPriceLadderEnabled() {
        return this.getAccountRepository().hasVdPoolLicense();
    }

    /**
     * Returns the i-th configured quantity parsed as an int, with the quantity step passed along
     * to the parser; e.g. with ["5","10"] and i=3 the index is out of range, so the step 1 is
     * returned.
     */
    @Override
    public int getSideIndex(int i) {
        List<String> sideList = this.getLotSizeProvider().getVOrderQuantities();
        if (sideList != null && i < sideList.size()) {
            return this.getDateFormatterLocal().parseInt(sideList.get(i), this.getQuantityStep());
        }

        return this.getQuantityStep();
    }
    /**
     * Changing market drops the underlying and, through resetState, the whole conditional
     * selection, because both depend on the market.
     */
    @Override
    public void onMarketSelected(MarketViop marketViop) {
        this.selectedViopMarket = marketViop;
        this.underlying = null;
        this.resetState();
        ((OrderFormView2)this.getView()).setUnderlyingText("");
        ((OrderFormView2)this.getView()).setPriceTypeText(selectedViopMarket.getDescription());

    }

    @Override
    public void onUnderlyingSelected(String underlying) {
        this.underlying = underlying;
        ((OrderFormView2)this.getView()).setUnderlyingText(underlying);

        // The market stays selected; only the symbol-level choices below the underlying are
        // cleared.
        this.resetState();
    }

    /**
     * Only stores and shows the direction; no trigger price is recomputed.
     */
    @Override
    public void onPriceDirectionSelected(Direction direction) {
        this.conditionPriceDirection = direction;
        ((OrderFormView2)this.getView()).setMarketText(direction.getDisplayName());

    }

    @Override
    public void onSymbolTypeSelected(Integer symbolTypeIndex) {
        // The reset must come first because it sets symbolTypeIndex to null; swapping the two
        // lines would lose the new choice.
        this.resetOrderState();
        this.symbolTypeIndex = symbolTypeIndex;
        ((OrderFormView2)this.getView()).setSymbolTypeLabel(this.symbolTypeIndex);

    }

    /**
     * Resolves the contract, sets scale from its fraction (e.g. fraction 3 gives scale 3, an
     * unknown contract gives 2), then requests market data asynchronously; the price arrives in
     * updatePriceFromMarketData, which also hides the loader.
     */
    @Override
    public void onConditionalSymbolSelected(String contract) {
        this.contract = contract;

        this.symbol = this.getSymbolRepository().getSymbol(contract);
        if (this.symbol != null && this.symbol.getFraction() != null) {
            this.scale = this.symbol.getFraction();
        } else {
            this.scale = 2;
        }

        ((OrderFormView2)this.getView()).setConditionalSymbolText(contract);
        ((OrderFormView2)this.getView()).showLoader();

        this.getMarketDataFeed().requestMarketData(contract, this::updatePriceFromMarketData);
    }

    /**
     * Fills price, limits and tick from one market data reply; with usesLastPrice false, a buy
     * takes the ask and a sell takes the bid.
     */
    private void updatePriceFromMarketData(MTXBridgeMarketData marketData) {
        if (marketData != null) {
            this.price = this.usesLastPrice() ? marketData.getLastPx() :
                    (this.getSide().equals(Side.Buy) ? marketData.getAskPx() : marketData.getBidPx());

            this.limitDown = marketData.getLimitDown();
            this.limitUp = marketData.getLimitUp();
            this.priceStep = marketData.getPriceStep();

            // A zero quote is replaced by the first entry of the computed price list, parsed with
            // a 0.0 fallback, so the field starts on a valid price.
            if (this.price == 0.0) {
                List<String> priceList = this.getOrderService().calculatePriceList(this.getMarketType(), this.symbol, this.price, this.limitUp, this.limitDown, this.priceStep);
                if (!priceList.isEmpty()) {
                    this.price = this.getDateFormatterLocal().parseDouble(priceList.get(0), this.getFractionDigits(), 0.0);
                }
            }

            // The reply can arrive after the view has gone, so the view is checked before it is
            // touched.
            if (this.getView() != null) {
                ((OrderFormView2)this.getView()).hideLoader();
                ((OrderFormView2)this.getView()).setSearchText(this.getDateFormatterLocal().formatFixed(this.price, this.scale));
            }
        } else if (this.getView() != null) {
            ((OrderFormView2)this.getView()).hideLoader();
        }

    }

    /**
     * Prefills the condition with the order's own contract when it is "F" (index 0) or "O" (index
     * 1), which also fetches its price; other symbol types leave the type and contract unset.
     */
    private void applyConditionDefaults() {
        MAKSymbol symbol = this.getSymbolRepository().getSymbol(this.getSelectedSymbol());
        if (symbol.getSymbolType().equals("F")) {
            this.symbolTypeIndex = 0;
            ((OrderFormView2)this.getView()).setSymbolTypeLabel(this.symbolTypeIndex);
            this.onConditionalSymbolSelected(this.getSelectedSymbol());
        } else if (symbol.getSymbolType().equals("O")) {
            this.symbolTypeIndex = 1;
            ((OrderFormView2)this.getView()).setSymbolTypeLabel(this.symbolTypeIndex);
            this.onConditionalSymbolSelected(this.getSelectedSymbol());
        }

        // The sell side triggers on the best bid going low, and the buy side on the best offer
        // going high. setSide applies the same pairing.
        if (this.getSide().equals(Side.Sell)) {
            this.conditionPriceType = PriceSource.BestBid;
            this.conditionPriceDirection = Direction.Low;
        } else {
            this.conditionPriceType = PriceSource.BestOffer;
            this.conditionPriceDirection = Direction.High;
        }

        ((OrderFormView2)this.getView()).setSessionText(this.conditionPriceType.getDisplayName());
        ((OrderFormView2)this.getView()).setMarketText(this.conditionPriceDirection.getDisplayName());
    }

    /**
     * Clears only the condition choices and their labels; limits, tick, scale and
     * conditionalSelected keep their values.
     */
    private void resetOrderState() {
        this.price = null;
        this.symbolTypeIndex = null;
        this.contract = null;
        this.symbol = null;
        this.conditionPriceType = null;
        this.conditionPriceDirection = null;
        ((OrderFormView2)this.getView()).setSymbolTypeLabel((Integer)null);
        ((OrderFormView2)this.getView()).setConditionalSymbolText("");
        ((OrderFormView2)this.getView()).setSessionText("");
        ((OrderFormView2)this.getView()).setMarketText("");
        ((OrderFormView2)this.getView()).setSearchText("");
        ((OrderFormView2)this.getView()).setDirectionText("");
    }

    @Override
    public void changeOrderType(OrderType orderType) {
        // The three stop codes (STP, STPLMT, STPMKTBEST) turn the conditional section on; any
        // other type clears it.
        super.changeOrderType(orderType);
        if (!orderType.getKey().equals(OrderType2.STP.getCode()) && !orderType.getKey().equals(OrderType2.STPLMT.getCode()) && !orderType.getKey().equals(OrderType2.STPMKTBEST.getCode())) {
            ((OrderFormView2)this.getView()).hideErrorView();
            this.resetOrderState();
            this.conditionalSelected = false;
        } else {
            ((OrderFormView2)this.getView()).showErrorView();
            // Defaults are applied only on entry into a stop type, so switching between two stop
            // types keeps the user's picks.
            if (!this.conditionalSelected) {
                this.applyConditionDefaults();
            }

            this.conditionalSelected = true;
        }

    }

    /**
     * Public and fixed at false here, so the bid/ask choice in updatePriceFromMarketData is always
     * taken.
     */
    public boolean usesLastPrice() {
        return false;
    }

    @Override
    public boolean isFirstRowVisible() {
        // This row and the second row are never shown together; for a single-session symbol
        // neither is shown.
        return this.getSettings().isMultiSessionSymbol(this.getSelectedSymbol()) && this.getSettings().isAfterHoursComboEnabled();
    }

    @Override
    public boolean isSecondRowVisible() {
        return this.getSettings().isMultiSessionSymbol(this.getSelectedSymbol()) && !this.getSettings().isAfterHoursComboEnabled();
    }

    @Override
    public RequestSymbolType getRequestSymbolType() {
        return RequestSymbolType.VIOP;
    }

    @Override
    public MarketSegment getMarketType() {
        return MarketSegment.ISE_Futures;
    }

    @Override
    protected int getQuantityStep() {
        // Also the fallback returned by getSideIndex.
        return 1;
    }

    @Override
    public boolean shouldAutoFillQuantity() {
        return false;
    }

    @Override
    protected void loadEditOrder() {
        super.loadEditOrder();
        // Only when getBistVersion is set is an edited order given a default Day session, and only
        // if none is stored yet.
        if (this.getSettings().getBistVersion() != null && this.tradingSession == null) {
            this.tradingSession = SessionType.Day;
        }

    }

    @Override
    protected String getScreenName() {
        return "ViopOrder";
    }

    @Override
    public void onTopClicked() {
        ((OrderFormView2)this.getView()).setMarkets(this.dumrulManager.getViopMarkets());
    }

    @Override
    public void loadSymbols() {
        // High/Low are offered only after a price source has been chosen.
        if (this.conditionPriceType != null) {
            ArrayList<Direction> directions = new ArrayList<>();
            directions.add(Direction.High);
            directions.add(Direction.Low);
            ((OrderFormView2)this.getView()).setPriceDirections(directions.toArray(new Direction[directions.size()]));
        }

    }

    @Override
    public void onCancelClicked() {
        // The three price sources are offered only after a trigger contract is chosen.
        if (this.contract != null) {
            ArrayList<PriceSource> priceSources = new ArrayList<>();
            priceSources.add(PriceSource.BestBid);
            priceSources.add(PriceSource.BestOffer);
            priceSources.add(PriceSource.LastTrade);
            ((OrderFormView2)this.getView()).setPriceTypes(priceSources.toArray(new PriceSource[priceSources.size()]));
        }

    }

    @Override
    public void onRefreshMarkets() {
        ((OrderFormView2)this.getView()).setSessions(SessionType.values());
    }

    @Override
    public void onDayNightChanged(SessionType tradingSession) {
        // Stores the session without updating the label; onSessionSelected adds the label update.
        this.tradingSession = tradingSession;
    }

    /**
     * Sets one of three states: multi-session with the combo (search button, session label, Day by
     * default), multi-session without it (clear button), or single-session (everything hidden and
     * the session cleared).
     */
    protected void updateTradingSessionState() {
        if (this.getSettings().isMultiSessionSymbol(this.getSelectedSymbol())) {
            if (this.getSettings().isAfterHoursComboEnabled()) {
                ((OrderFormView2)this.getView()).hideClearButton();
                ((OrderFormView2)this.getView()).showSearchButton();
                this.tradingSession = this.tradingSession == null ? SessionType.Day : this.tradingSession;
                ((OrderFormView2)this.getView()).setDirectionText(this.tradingSession.getDisplayName());
            } else {
                ((OrderFormView2)this.getView()).hideSearchButton();
                ((OrderFormView2)this.getView()).showClearButton();
            }
        } else {
            // With the session cleared, buildOrderItem falls back to Day if it sends a session at
            // all.
            this.tradingSession = null;
            ((OrderFormView2)this.getView()).setCheckedState(false);
            ((OrderFormView2)this.getView()).hideClearButton();
            ((OrderFormView2)this.getView()).hideSearchButton();
            ((OrderFormView2)this.getView()).setDirectionText("");
        }

    }

    @Override
    public void onSessionSelected(SessionType tradingSession) {
        this.onDayNightChanged(tradingSession);
        ((OrderFormView2)this.getView()).setDirectionText(this.tradingSession.getDisplayName());
    }

    @Override
    public void onPriceTypeSelected(PriceSource contractPricePrice) {
        this.conditionPriceType = contractPricePrice;
        ((OrderFormView2)this.getView()).setSessionText(contractPricePrice.getDisplayName());
    }

    @Override
    public void onSubmitClicked() {
        if (this.selectedViopMarket != null) {
            // Fetches the market's contracts asynchronously; showContracts then hands them to the
            // view as underlyings.
            this.getSymbolRepository().subscribeAccount(this.selectedViopMarket.getMarketCode(), this::showContracts);
        }

    }

    @Override
    public void onBackClicked() {
        ((OrderFormView2)this.getView()).setSymbolTypes(new Integer[]{0, 1, 2});
    }

    /**
     * Raises the trigger price by one tick; "F" and "O" use priceStep, other types ask the order
     * service, and a zero tick becomes 0.01.
     */
    @Override
    public void onSymbolConfirmed() {
        if (this.price != null && this.symbol != null) {
            double tickSize = !this.symbol.getSymbolType().equals("F") && !this.symbol.getSymbolType().equals("O") ?
                    this.getOrderService().getPriceStepAsDouble(this.price, this.symbol.getSymbolType(), false) : this.priceStep;

            if (tickSize == 0.0) {
                tickSize = 0.01;
            }

            if (!this.isSellSelected()) {
                // A buy moves up only within limitUp; e.g. price 10.25, tick 0.05 and limitUp
                // 10.28 give 10.30, which is above the limit, so the price stays 10.25.
                if (this.price + tickSize <= this.limitUp) {
                    this.price += tickSize;
                }
            } else if (0.0 < this.price + tickSize) {
                this.price += tickSize;
            }

            // Adding a decimal tick can leave a binary remainder; formatting at scale and parsing
            // back snaps the value to scale decimals, e.g. 10.30 at scale 2.
            this.price = this.getDateFormatterLocal().parseDouble(this.getDateFormatterLocal().formatFixed(this.price, this.scale), this.scale, 0.0);
            ((OrderFormView2)this.getView()).setSearchText(this.getDateFormatterLocal().formatFixed(this.price, this.scale));
        }
    }

    /**
     * Lowers the trigger price by one tick, using the same tick choice as onSymbolConfirmed.
     */
    @Override
    public void onClearSearch() {
        if (this.price != null && this.symbol != null) {
            double tickSize = !this.symbol.getSymbolType().equals("F") && !this.symbol.getSymbolType().equals("O") ?
                    this.getOrderService().getPriceStepAsDouble(this.price, this.symbol.getSymbolType(), false) : this.priceStep;

            if (tickSize == 0.0) {
                tickSize = 0.01;
            }

            // A buy may not go below limitDown; a sell may go anywhere above zero, e.g. a sell at
            // 0.05 with tick 0.05 would reach 0.0, so it is left unchanged.
            if (!this.isSellSelected()) {
                if (this.price - tickSize >= this.limitDown) {
                    this.price -= tickSize;
                }
            } else if (0.0 < this.price - tickSize) {
                this.price -= tickSize;
            }

            this.price = this.getDateFormatterLocal().parseDouble(this.getDateFormatterLocal().formatFixed(this.price, this.scale), this.scale, 0.0);
            ((OrderFormView2)this.getView()).setSearchText(this.getDateFormatterLocal().formatFixed(this.price, this.scale));
        }
    }

    /**
     * Lists the candidate trigger contracts for the chosen symbol type; nothing happens until a
     * type is chosen.
     */
    @Override
    public void onResetClicked() {
        if (this.symbolTypeIndex != null) {
            String currentBooSymbol = this.getSelectedSymbol();
            ArrayList<String> letterLimitB = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "İ"));
            ArrayList<String> letterLimitC = new ArrayList<>(Arrays.asList("J", "K", "L", "M", "N", "O", "Ö", "P", "R", "S", "Ş", "T", "U", "Ü", "V", "Y", "Z"));
            ArrayList<String> selectedLetterList = letterLimitB;
            // The group letter is the character after the first underscore, or the first character
            // if there is none; e.g. "F_GARAN" gives "G", which is in letterLimitB.
            String letter = currentBooSymbol.contains("_") ? currentBooSymbol.substring(currentBooSymbol.indexOf("_") + 1, currentBooSymbol.indexOf("_") + 2) : currentBooSymbol.substring(0, 1);
            // Any letter outside letterLimitB, even one found in neither list, selects
            // letterLimitC.
            if (!letterLimitB.contains(letter)) {
                selectedLetterList = letterLimitC;
            }

            // A fresh list is made on each call and filled inside the asynchronous callback.
            ArrayList<String> filteredConditionSymbolList = new ArrayList<>();
            // effectively final copy for the callbacks
            ArrayList<String> letterList = selectedLetterList;
            // Types 0 and 1 request trades of type "F" or "O" and filter by the code letter; any
            // other type loads the snapshot and filters by the first character.
            if (this.symbolTypeIndex != 0 && this.symbolTypeIndex != 1) {
                ((OrderFormView2)this.getView()).showLoader();
                this.getSymbolRepository().loadMarketSnapshot(symbols -> this.filterSymbolsByFirstLetter(letterList, filteredConditionSymbolList, symbols));
            } else {
                ((OrderFormView2)this.getView()).showLoader();
                String type = this.symbolTypeIndex == 0 ? "F" : "O";
                this.getSymbolRepository().subscribeTrades(type, symbols -> this.filterSymbolsByCodeLetter(letterList, filteredConditionSymbolList, symbols));
            }

        }
    }

    @Override
    public void onRefreshClicked() {
        // Requires selectedViopMarket to be set whenever an underlying is set, because its market
        // code is read here.
        if (this.underlying != null) {
            ((OrderFormView2)this.getView()).showLoader();
            this.getSymbolRepository().subscribeSymbolPair(this.underlying, this.selectedViopMarket.getMarketCode(), symbolCodes -> this.showUnderlyings(symbolCodes));
        }

    }

    @Override
    public void onSettingsClicked() {
        // The price list is built only once a non-empty contract, a price and both limits are
        // known.
        if (this.contract != null && this.contract.length() != 0 && this.price != null && this.limitDown != null && this.limitUp != null) {
            List<String> priceList = this.getOrderService().calculatePriceList(this.getMarketType(), this.symbol, this.price, this.limitUp, this.limitDown, this.priceStep);
            ((OrderFormView2)this.getView()).setPriceTListItems(priceList);
        }

    }

    /**
     * Uses the same underscore-aware letter rule as onResetClicked, appends the matches to the
     * given list and sorts it.
     */
    private void filterSymbolsByCodeLetter(ArrayList<String> selectedLetterList, ArrayList<String> filteredConditionSymbolList, List<String> symbolNames) {
        for(String symbolName : symbolNames) {
            String letter = symbolName.contains("_") ? symbolName.substring(symbolName.indexOf("_") + 1, symbolName.indexOf("_") + 2) : symbolName.substring(0, 1);
            if (selectedLetterList.contains(letter)) {
                filteredConditionSymbolList.add(symbolName);
            }
        }

        // String.compareTo sorts by UTF-16 code units, so names starting with letters such as "Ş"
        // or "Ü" sort after "Z".
        Collections.sort(filteredConditionSymbolList, String::compareTo);
        if (this.getView() != null) {
            ((OrderFormView2)this.getView()).hideLoader();
            ((OrderFormView2)this.getView()).setConditionalSymbols(filteredConditionSymbolList);
        }

    }

    /**
     * Unlike filterSymbolsByCodeLetter, this always takes the first character and ignores
     * underscores.
     */
    private void filterSymbolsByFirstLetter(ArrayList<String> selectedLetterList, ArrayList<String> filteredConditionSymbolList, List<String> symbolNames) {
        for(String symbolName : symbolNames) {
            String letter = symbolName.substring(0, 1);
            if (selectedLetterList.contains(letter)) {
                filteredConditionSymbolList.add(symbolName);
            }
        }

        Collections.sort(filteredConditionSymbolList, String::compareTo);
        if (this.getView() != null) {
            ((OrderFormView2)this.getView()).hideLoader();
            ((OrderFormView2)this.getView()).setConditionalSymbols(filteredConditionSymbolList);
        }

    }

    /**
     * Sorts the received list in place, and only when a view is attached.
     */
    private void showUnderlyings(List<String> underlyings) {
        if (this.getView() != null) {
            Collections.sort(underlyings);
            ((OrderFormView2)this.getView()).hideLoader();
            ((OrderFormView2)this.getView()).showSymbols(underlyings);
        }

    }

    /**
     * Unlike showUnderlyings, this neither sorts the list nor hides the loader.
     */
    private void showContracts(List<String> contracts) {
        if (this.getView() != null) {
            ((OrderFormView2)this.getView()).setUnderlyings(contracts);
        }

    }

    /**
     * Takes typed trigger price text, parsed at scale with a 0.0 fallback; nothing happens until a
     * symbol, a contract, a price and both limits exist.
     */
    @Override
    public void onSymbolTextChanged(String price, boolean isSettingPrice) {
        if (this.getSelectedSymbol() != null && this.contract != null && this.price != null && this.limitUp != null && this.limitDown != null) {
            double prc = this.getDateFormatterLocal().parseDouble(price, this.scale, 0.0);
            // Only a buy-side price entry is checked against the tick grid; sells and other
            // updates are stored as parsed.
            if (isSettingPrice && !this.isSellSelected()) {
                // For other symbol types the step is looked up with a flag telling whether the
                // typed price is above the current one.
                double tickSize = this.symbol.getSymbolType().equals("F") || this.symbol.getSymbolType().equals("O") ? this.priceStep : this.getOrderService().getPriceStepAsDouble(this.price, this.symbol.getSymbolType(), prc > this.price);
                // Off-grid when the distance to the nearest tick multiple is at least the
                // tolerance; e.g. tick 0.05 and 10.27 give 205 ticks = 10.25, a 0.02 gap, so it is
                // rejected, while 10.30 gives 206 ticks and passes.
                if (Math.abs(prc - tickSize * (double)Math.round(prc / tickSize)) >= this.priceEpsilon) {
                    ((OrderFormView2)this.getView()).showErrorType(OrderErrorType.WRONG_PRICE_ERROR, String.valueOf(tickSize));
                    ((OrderFormView2)this.getView()).setSearchText(this.getDateFormatterLocal().formatFixed(this.price, this.scale));
                    // On rejection the display reverts to the stored price, and the stored price
                    // is not changed.
                    return;
                }

                this.price = prc;
            } else {
                this.price = prc;
            }

            if (this.getView() != null) {
                ((OrderFormView2)this.getView()).setSearchText(this.getDateFormatterLocal().formatFixed(this.price, this.scale));
            }
        }

    }

    @Override
    public void setQuantityValueText(String quantity) {
        super.setQuantityValueText(quantity);
    }

    /**
     * Replays the stored selections into the view after the base refresh, only where each value is
     * set.
     */
    @Override
    protected void refreshView() {
        super.refreshView();
        if (this.selectedViopMarket != null) {
            ((OrderFormView2)this.getView()).setPriceTypeText(this.selectedViopMarket.getDescription());
        }

        if (this.underlying != null && this.underlying.length() > 0) {
            ((OrderFormView2)this.getView()).setUnderlyingText(this.underlying);
        }

        if (this.symbolTypeIndex != null) {
            ((OrderFormView2)this.getView()).setSymbolTypeLabel(this.symbolTypeIndex);
        }

        if (this.contract != null) {
            ((OrderFormView2)this.getView()).setConditionalSymbolText(this.contract);
        }

        if (this.price != null) {
            ((OrderFormView2)this.getView()).setSearchText(this.getDateFormatterLocal().formatFixed(this.price, this.scale));
        }

        if (this.conditionPriceType != null) {
            ((OrderFormView2)this.getView()).setSessionText(this.conditionPriceType.getDisplayName());
        }

        if (this.conditionPriceDirection != null) {
            ((OrderFormView2)this.getView()).setMarketText(this.conditionPriceDirection.getDisplayName());
        }

        // Matches updateTradingSessionState, except that without the combo the checked state is
        // set to show a non-Day session, and a single-session symbol keeps its stored session.
        if (this.getSettings().isMultiSessionSymbol(this.getSelectedSymbol())) {
            if (this.getSettings().isAfterHoursComboEnabled()) {
                ((OrderFormView2)this.getView()).showSearchButton();
                ((OrderFormView2)this.getView()).hideClearButton();
                this.tradingSession = this.tradingSession == null ? SessionType.Day : this.tradingSession;
                ((OrderFormView2)this.getView()).setDirectionText(this.tradingSession.getDisplayName());
            } else {
                ((OrderFormView2)this.getView()).showClearButton();
                ((OrderFormView2)this.getView()).hideSearchButton();
                if (this.tradingSession != null) {
                    ((OrderFormView2)this.getView()).setCheckedState(!this.tradingSession.equals(SessionType.Day));
                }
            }
        } else {
            ((OrderFormView2)this.getView()).hideClearButton();
            ((OrderFormView2)this.getView()).hideSearchButton();
        }

    }

    /**
     * Checks run in a fixed order and only the first failure is shown, so the user sees one error
     * at a time.
     */
    @Override
    protected boolean isOrderValid() {
        if (this.getAccountId() == null || this.getAccountId().length() == 0) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.NO_ACCOUNT_SELECTED);
            return false;
        }

        if (this.getSelectedTransactionType() == null) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.NO_TRANSACTION_TYPE_SELECTED);
            return false;
        }

        if (this.getSelectedSymbol() == null || this.getSelectedSymbol().length() == 0) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_CONTRACT);
            return false;
        }

        if (this.getOrderType() == null) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_ORDER_TYPE);
            return false;
        }

        // A GoodTillDate order needs an expiry date; a null order time passes here and is caught
        // later.
        if (this.getOrderTime() != null && this.getOrderTime().getKey().equals(TimeInForce.GoodTillDate.getStringValue()) && this.getExpireDate() == null) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_DATE);
            return false;
        }

        if (this.getQuantity() == null || this.getQuantity() <= 0.0) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_QUANTITY);
            return false;
        }

        // Market order types need no price; all others need a positive order price.
        if (!this.getOrderService().isMarketOrderType(this.getOrderType()) && (this.getPrice() == null || this.getPrice() <= 0.0)) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_PRICE);
            return false;
        }

        if (this.getOrderTime() == null) {
            ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_ORDER_TIME);
            return false;
        }

        // The condition checks apply only while a stop type is selected.
        if (this.conditionalSelected) {
            if (this.symbolTypeIndex == null) {
                ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_SYMBOL_TYPE);
                return false;
            }

            if (this.conditionPriceType == null) {
                ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_CONDITION_PRICE_TYPE);
                return false;
            }

            if (this.conditionPriceDirection == null) {
                ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_CONDITION_PRICE_DIRECTION);
                return false;
            }

            // A zero trigger price, which is also what unparsable text becomes, fails here.
            if (this.price == null || this.price <= 0.0) {
                ((OrderFormView2) this.getView()).showValidationError(OrderValidationError.MISSING_CONDITION_PRICE);
                return false;
            }
        }

        return true;
    }

    /**
     * Assumes isOrderValid passed, since the order type, order time and transaction type are read
     * without null checks.
     */
    @Override
    protected MTXBridgeOrderItem buildOrderItem() {
        MTXBridgeOrderItem item = new MTXBridgeOrderItem();
        // Any side other than Buy is sent as Sell.
        item.setSide(this.getSide() == Side.Buy ? Side.Buy.getStringValue() : Side.Sell.getStringValue());
        item.setSymbol(this.getSelectedSymbol());
        item.setOrderType(this.getOrderType().getKey());
        item.setLimitPrice(this.getOrderService().isMarketOrderType(this.getOrderType()) ? 0.0 : this.getPrice());
        item.setOrderQty(this.getQuantity());
        item.setTimeInForce(this.getOrderTime().getKey());
        item.setTransactionType(this.getSelectedTransactionType().getKey());
        item.setExpireDate(this.getExpireDate() == null ? "" : this.getExpireDate());
        if (this.getSettings().getBistVersion() != null) {
            // A trading session is sent only when getBistVersion is set, falling back to Day.
            item.setTradingSessionId((this.tradingSession == null ? SessionType.Day : this.tradingSession).getCode());
        }

        if (this.conditionalSelected) {
            item.setTriggerSymbol(this.contract);
            item.setStopPx(this.price);
            // Maps price source and direction to one of six trigger fields, e.g. BestOffer with
            // High gives AskHigh; a source outside the three stays None.
            PriceField tr = PriceField.None;
            if (this.conditionPriceType.equals(PriceSource.BestBid)) {
                tr = this.conditionPriceDirection == Direction.High ? PriceField.BidHigh : PriceField.BidLow;
            } else if (this.conditionPriceType.equals(PriceSource.BestOffer)) {
                tr = this.conditionPriceDirection == Direction.High ? PriceField.AskHigh : PriceField.AskLow;
            } else if (this.conditionPriceType.equals(PriceSource.LastTrade)) {
                tr = this.conditionPriceDirection == Direction.High ? PriceField.LastHigh : PriceField.LastLow;
            }

            item.setTriggerType(tr.getStringValue());
        }

        // The exchange id always comes from ISE_Futures, while the market code comes from the
        // selected symbol's data.
        item.setViopSymbol(true);
        item.setMarketCode(this.getSymbolData().getMarketCode());
        item.setExchangeId(this.getMarketType().getValue());
        item.setRiskMessageKey(this.getRiskMessageKey());
        return item;
    }

    @Override
    protected void updateTotalAmount() {
        // Notional = order price × quantity × contract multiplier, with missing parts taken as 0;
        // e.g. 10.5 × 3 × 10 shows 315.00 through showSizeError.
        double multiplier = this.getSelectedSymbol() != null ? this.getSymbolRepository().getSymbol(this.getSelectedSymbol()).getMultiplier() : 0.0;
        if (this.getView() != null) {
            ((OrderFormView2)this.getView()).showSizeError(this.getDateFormatterLocal().formatFixed((this.getPrice() != null ? this.getPrice() : 0.0) * (this.getQuantity() != null ? this.getQuantity() : 0.0) * multiplier, 2));
        }

    }

    /**
     * Finds the symbol's market by submarket code; only the first match is used, and if none
     * matches, the previous market and underlying stay.
     */
    @Override
    public void setSelectedSymbol(String selectedMarket) {
        super.setSelectedSymbol(selectedMarket);
        MAKSymbol selectedSymbol = this.getSymbolRepository().getSymbol(selectedMarket);

        for (MarketViop market : this.dumrulManager.getViopMarkets()) {
            if (market.getMarketCode().equals(selectedSymbol.getSubmarketCode())) {
                this.selectedViopMarket = market;
                this.underlying = selectedSymbol.getUnderlying();
                ((OrderFormView2)this.getView()).setPriceTypeText(market.getDescription());
                ((OrderFormView2)this.getView()).setUnderlyingText(this.underlying);
                break;
            }
        }

        this.updateTradingSessionState();
    }

    /**
     * The base reset runs first; clearing conditionalSelected lets the next stop type apply
     * defaults again.
     */
    @Override
    protected void resetState() {
        super.resetState();
        this.conditionalSelected = false;
        ((OrderFormView2)this.getView()).hideErrorView();
        this.resetOrderState();
        this.updateTradingSessionState();
    }

    /**
     * Goes through the selection handlers so the labels update; a side change overrides any source
     * or direction the user chose.
     */
    @Override
    public void setSide(Side side) {
        super.setSide(side);
        if (this.getSide().equals(Side.Sell)) {
            this.onPriceTypeSelected(PriceSource.BestBid);
            this.onPriceDirectionSelected(Direction.Low);
        } else {
            this.onPriceTypeSelected(PriceSource.BestOffer);
            this.onPriceDirectionSelected(Direction.High);
        }

    }
}
