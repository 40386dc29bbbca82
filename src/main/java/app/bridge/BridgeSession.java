/*
 * Holds the login and account state for a trading bridge connection in one shared instance, which
 * getInstance creates on first use. Login handlers store tokens, session identifiers and account
 * items through the setters. loadConfiguration fills three key-indexed lookups from the
 * configuration's share and futures lists. The account helpers search the stored account items to
 * pick the account number for an exchange or market segment. Several getters turn a null or empty
 * value into "0" or "", and reset clears one of two groups of fields depending on the login type.
 */
package app.bridge;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.trading.codes.Direction;
import app.trading.codes.MarketSegment;
import app.trading.codes.PriceField;
import app.trading.codes.PriceSource;
import app.trading.codes.SourceChannel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BridgeSession {
    /**
     * Created by the first call to getInstance and returned unchanged by every later call.
     */
    private static BridgeSession instance;
    private String userName;
    private String customerName;
    private String language;
    private String sessionKey;
    private String pendingToken;
    private String dateFormat;
    private String channelCode;
    private String marketName;
    private String pendingMessage;
    /**
     * Epoch milliseconds of the last message that recordActivity counted; stays 0 until such a
     * message arrives.
     */
    private long lastActivityTime;
    private boolean demo;
    private String sourceId;
    private String secondaryToken;
    private ArrayList<MTXBridgeAccountItem> accountItems;
    /**
     * The three lookups are keyed by MTXBridgeItem.getKey() and filled only by loadConfiguration;
     * their getters return these same map objects.
     */
    private Map<String, MTXBridgeItem> orderTypeLookup;
    private Map<String, MTXBridgeItem> timeInForceLookup;
    private Map<String, MTXBridgeItem> transactionTypeLookup;
    private String selectedAccount;
    private String customerCode;
    private String subAccountId;
    private String clientId;
    private String sessionId;
    private String ticketKey;
    private String marketDataToken;
    private String streamToken;
    private boolean connected;
    private String accountId;
    private String exchangeCode;
    private String marketSessionId;
    private MTXBridgeLoginData mainLoginData;
    private MTXBridgeLoginData loginData;

    public MTXBridgeLoginData getMainLoginData() {
        return this.mainLoginData;
    }

    /**
     * A null name comes back as "" so callers can concatenate or compare without a null check.
     */
    public String getCustomerName() {
        if (this.customerName == null)
            return "";
        return this.customerName;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getPendingMessage() {
        return this.pendingMessage;
    }

    /**
     * Null, empty or expired-marker values are ignored and the previous ID is kept, so passing ""
     * after a login leaves the earlier ID in place.
     */
    public void setSessionId(String sessionId) {
        if (sessionId != null && sessionId.length() > 0 && !sessionId.contains("session_expired_do_not_use_this_key"))
            this.sessionId = sessionId;
    }

    /**
     * Sets defaults so the session ID, message, account, token, customer code and market name are
     * non-null strings before any login, and starts with empty lookups and the Android source ID.
     */
    public BridgeSession() {
        this.language = "tr";
        this.dateFormat = "yyyyMMdd";
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.sessionId = "0";
        this.lastActivityTime = 0L;
        this.orderTypeLookup = new HashMap<>();
        this.timeInForceLookup = new HashMap<>();
        this.transactionTypeLookup = new HashMap<>();
        this.pendingMessage = "";
        this.selectedAccount = "";
        this.sourceId = SourceChannel.MTKBRSourceIDAndroid.getStringValue();
        this.secondaryToken = "";
        this.customerCode = "";
        this.demo = false;
        this.marketName = "";
    }

    public MTXBridgeLoginData getLoginData() {
        return this.loginData;
    }

    public Map<String, MTXBridgeItem> getOrderTypeMap() {
        return this.orderTypeLookup;
    }

    /**
     * Replaces a null key with "0" and stores it, so later calls agree; the "" that reset writes
     * directly is returned as is.
     */
    public String getSessionKey() {
        if (this.sessionKey == null)
            this.sessionKey = "0";
        return this.sessionKey;
    }

    public ArrayList<MTXBridgeAccountItem> getAccountItems() {
        return this.accountItems;
    }

    /**
     * A null or empty client ID is replaced by "0" and stored, so for example after
     * setClientId("") this returns "0".
     */
    public String getClientId() {
        if (this.clientId == null || this.clientId.length() == 0)
            this.clientId = "0";
        return this.clientId;
    }

    public String getTicketKey() {
        return this.ticketKey;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getPendingToken() {
        return this.pendingToken;
    }

    public String getSecondaryToken() {
        if (this.secondaryToken == null)
            return "";
        return this.secondaryToken;
    }

    public String getMarketName() {
        return this.marketName;
    }

    public String getMarketDataToken() {
        return this.marketDataToken;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public String getMarketSessionId() {
        return this.marketSessionId;
    }

    public String getCustomerCode() {
        return this.customerCode;
    }

    public long getLastActivityTime() {
        return this.lastActivityTime;
    }

    public void setSubAccountId(String subAccountStringValue) {
        this.subAccountId = subAccountStringValue;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }

    public String getSelectedAccount() {
        return this.selectedAccount;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getUserName() {
        if (this.userName == null)
            return "";
        return this.userName;
    }

    public String getStreamToken() {
        return this.streamToken;
    }

    /**
     * A null or empty account ID becomes "0" and is stored; the account helpers below compare
     * against this value.
     */
    public String getAccountId() {
        if (this.accountId == null || this.accountId.length() == 0)
            this.accountId = "0";
        return this.accountId;
    }

    public void setDemo(boolean isDemo) {}

    public void setAccounts(ArrayList<String> accounts) {}

    public void setPositions(ArrayList<String> strings) {}

    public void setOrders(ArrayList<String> strings) {}

    public void setBalances(ArrayList<String> strings) {}

    public void setLoginType(LoginType kurum) {}

    public void setOrderTypes(ArrayList<MTXBridgeItem> items) {}

    public static BridgeSession getInstance() {
        if (instance == null)
            instance = new BridgeSession();
        return instance;
    }

    /**
     * Uses the same filter as setSessionId: null, empty or expired-marker keys leave the current
     * key unchanged.
     */
    public void setSessionKey(String streamKey) {
        if (streamKey != null && streamKey.length() > 0 && !streamKey.contains("session_expired_do_not_use_this_key"))
            this.sessionKey = streamKey;
    }

    /**
     * With LoginType.KURUM, clears the user, customer, account, channel and ticket fields and the
     * session key, and stores an empty account-item list. Any other type clears the pending token,
     * market session, client ID, session ID, channel and stream token instead. Session key and
     * session ID are assigned directly because their setters refuse empty values.
     */
    public void reset(LoginType bistKrediKapanik) {
        if (bistKrediKapanik == LoginType.KURUM) {
            setUserName("");
            setCustomerName("");
            setSubAccountId("0");
            setAccountId("0");
            this.sessionKey = "";
            setChannelCode("");
            setTicketKey("");
            setPositions(new ArrayList<>());
            setBalances(new ArrayList<>());
            setOrderTypes(new ArrayList<>());
            setAccountItems(new ArrayList<>());
            setOrders(new ArrayList<>());
            setAccounts(new ArrayList<>());
            setDemo(false);
        } else {
            setPendingToken("");
            setMarketSessionId("");
            setClientId("0");
            this.sessionId = "";
            setChannelCode("");
            setStreamToken("");
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Every type not listed below, including unknown ones, stamps the current time; a null
     * messageType throws NullPointerException from the string switch.
     */
    public void recordActivity(String messageType) {
        // These message types do not update the last activity time.
        switch (messageType) {
            case "C1":
            case "C5":
            case "C8":
            case "D3":
            case "D4":
            case "A7":
            case "L3":
            case "L4":
            case "D1":
            case "N2":
            case "N4":
            case "N5":
            case "N6":
            case "N0":
            case "N1":
            case "PM2":
            case "x2":
            case "x1":
            case "echo":
            case "t9":
            case "USERNEW":
            case "t8":
                break;
            default:
                setLastActivityTime((new Date()).getTime());
                break;
        }
    }

    public void setTicketKey(String ticket) {
        this.ticketKey = ticket;
    }

    /**
     * Also copies the login's market data token into the stream token; passing null clears
     * loginData but leaves the stream token as it was.
     */
    public void setLoginData(MTXBridgeLoginData loginData) {
        this.loginData = loginData;
        if (loginData != null)
            setStreamToken(loginData.getMarketDataToken());
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setConnected(boolean eqWSConnected) {
        this.connected = eqWSConnected;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLastActivityTime(long l) {
        this.lastActivityTime = l;
    }

    public void setPendingToken(String token) {
        this.pendingToken = token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPendingMessage(String pendingOrderMessage) {
        this.pendingMessage = pendingOrderMessage;
    }

    public String getExchangeCode() {
        return this.exchangeCode;
    }

    public void setClientId(String clientID) {
        this.clientId = clientID;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * A null or empty sub-account becomes "0" and is stored, matching how reset sets it.
     */
    public String getSubAccountId() {
        if (this.subAccountId == null || this.subAccountId.length() == 0)
            this.subAccountId = "0";
        return this.subAccountId;
    }

    public void setAccountItems(ArrayList<MTXBridgeAccountItem> bridgeAccountItems) {
        this.accountItems = bridgeAccountItems;
    }

    public void setMarketDataToken(String marketDataToken) {
        this.marketDataToken = marketDataToken;
    }

    public boolean isDemo() {
        return this.demo;
    }

    public Map<String, MTXBridgeItem> getTimeInForceMap() {
        return this.timeInForceLookup;
    }

    /**
     * Expects the exchange list and both of its segments to be present; a null at any step throws
     * NullPointerException.
     */
    public void loadConfiguration(MTXBridgeConfiguration bridgeConfiguration) {
        // Clearing first keeps keys from an earlier configuration from surviving a reload.
        this.orderTypeLookup.clear();
        this.timeInForceLookup.clear();
        this.transactionTypeLookup.clear();
        // Share items are added before futures items, so when both lists hold the same key the
        // futures item overwrites it in the map.
        ArrayList<MTXBridgeItem> newList = new ArrayList<>(bridgeConfiguration.getExchangeList().getISEShares().getOrderTypeList());
        newList.addAll(bridgeConfiguration.getExchangeList().getISEFutures().getOrderTypeList());
        for (MTXBridgeItem item : newList)
            this.orderTypeLookup.put(item.getKey(), item);
        newList = new ArrayList<>(bridgeConfiguration.getExchangeList().getISEShares().getTimeInForceTypeList());
        newList.addAll(bridgeConfiguration.getExchangeList().getISEFutures().getTimeInForceTypeList());
        for (MTXBridgeItem item : newList)
            this.timeInForceLookup.put(item.getKey(), item);
        newList = new ArrayList<>(bridgeConfiguration.getExchangeList().getISEShares().getTransactionTypeList());
        newList.addAll(bridgeConfiguration.getExchangeList().getISEFutures().getTransactionTypeList());
        for (MTXBridgeItem item : newList)
            this.transactionTypeLookup.put(item.getKey(), item);
    }

    /**
     * Uses only the side of the price field and ignores high or low; for example BidLow and
     * BidHigh both give BestBid, and any other field gives None.
     */
    public PriceSource toPriceType(String priceTypeStr) {
        PriceField priceType = PriceField.fromCode(priceTypeStr);
        if (priceType.equals(PriceField.LastLow) || priceType.equals(PriceField.LastHigh))
            return PriceSource.LastTrade;
        if (priceType.equals(PriceField.BidHigh) || priceType.equals(PriceField.BidLow))
            return PriceSource.BestBid;
        if (priceType.equals(PriceField.AskHigh) || priceType.equals(PriceField.AskLow))
            return PriceSource.BestOffer;
        return PriceSource.None;
    }

    /**
     * The counterpart of toPriceType: it keeps only high or low, so AskHigh, BidHigh and LastHigh
     * all give High.
     */
    public Direction toPriceLevel(String priceTypeStr) {
        PriceField priceType = PriceField.fromCode(priceTypeStr);
        if (priceType.equals(PriceField.AskHigh) || priceType.equals(PriceField.BidHigh) || priceType.equals(PriceField.LastHigh))
            return Direction.High;
        if (priceType.equals(PriceField.AskLow) || priceType.equals(PriceField.BidLow) || priceType.equals(PriceField.LastLow))
            return Direction.Low;
        return Direction.None;
    }

    // Prefers an entry of the exchange that holds the current account ID, else the last entry found for the exchange.
    public String resolveExchangeAccount(String exchangeCode) {
        // Set when the first pass finds an entry for the exchange whose value equals the current
        // account ID.
        boolean isEquity = false;
        // Stays "0" when there are no account items or no item has an entry for the exchange.
        String accountID = "0";
        if (getAccountItems() != null) {
            for (MTXBridgeAccountItem item : getAccountItems()) {
                if (item.getExchangeAccountID() != null)
                    for (Map.Entry<String, String> entry : item.getExchangeAccountID().entrySet()) {
                        if (entry.getKey().equals(exchangeCode) && entry.getValue().equals(getAccountId())) {
                            accountID = entry.getValue();
                            isEquity = true;
                            break;
                        }
                    }
            }
            // Example: items {X:"5"} and {X:"7"} with current account "7" give "7" from the first
            // pass. With current account "9", this pass overwrites on each item and ends with "7".
            if (!isEquity)
                for (MTXBridgeAccountItem item : getAccountItems()) {
                    if (item.getExchangeAccountID() != null)
                        for (Map.Entry<String, String> entry : item.getExchangeAccountID().entrySet()) {
                            if (entry.getKey().equals(exchangeCode)) {
                                accountID = entry.getValue();
                                break;
                            }
                        }
                }
        }
        // Covers an entry whose stored value is null.
        if (accountID != null)
            return accountID;
        return "0";
    }

    /**
     * Example: decimalPlaces 3 builds "0.000" and 1 builds "0.0". Zero gives "0", and a negative
     * count also gives "0.0" because the loop never runs. The decimal separator is always '.',
     * while the other symbols come from the default locale.
     */
    public static DecimalFormat createPriceFormat(int decimalPlaces) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        String pattern = "0.0";
        for (int i = 1; i < decimalPlaces; i++)
            pattern = pattern + "0";
        if (decimalPlaces == 0)
            pattern = "0";
        return new DecimalFormat(pattern, symbols);
    }

    /**
     * With no account items, every account is accepted. Otherwise the result is true only if some
     * item maps market.getValue() to exactly this account string.
     */
    public boolean isAccountForExchange(MarketSegment market, String account) {
        if (getAccountItems() == null || getAccountItems().size() == 0)
            return true;
        for (MTXBridgeAccountItem item : getAccountItems()) {
            if (item.getExchangeAccountID() == null)
                continue;
            String accountID = item.getExchangeAccountID().get(market.getValue());
            if (accountID != null && accountID.equals(account))
                return true;
        }
        return false;
    }

    public void setSecondaryToken(String token) {
        this.secondaryToken = token;
    }

    /**
     * Stops at the first item whose own ID, or any of whose exchange values, equals the current
     * account, and returns that item's entry for the exchange. For example, current "7" and item
     * {X:"7", Y:"8"} give "8" for "Y". A missing entry or no matching item falls back to
     * getAccountId().
     */
    public String getExchangeAccountValue(String exchange) {
        if (getAccountItems() == null)
            return getAccountId();
        String accountNumber = null;
        for (MTXBridgeAccountItem item : getAccountItems()) {
            if (item.getExchangeAccountID() == null)
                continue;
            if (item.getAccountID().equals(getAccountId()) || item.getExchangeAccountID().containsValue(getAccountId())) {
                accountNumber = item.getExchangeAccountID().get(exchange);
                break;
            }
        }
        if (accountNumber != null)
            return accountNumber;
        return getAccountId();
    }

    public void setStreamToken(String streamToken) {
        this.streamToken = streamToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    /**
     * Also copies the login's market data token into marketDataToken; null leaves that token
     * unchanged.
     */
    public void setMainLoginData(MTXBridgeLoginData mainLoginData) {
        this.mainLoginData = mainLoginData;
        if (mainLoginData != null)
            setMarketDataToken(mainLoginData.getMarketDataToken());
    }

    public void setMarketSessionId(String cookie) {
        this.marketSessionId = cookie;
    }

    public void setSelectedAccount(String account) {
        this.selectedAccount = account;
    }

    public Map<String, MTXBridgeItem> getTransactionTypeMap() {
        return this.transactionTypeLookup;
    }
}
