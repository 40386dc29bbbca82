/*
 * Holds one order as exchanged in JSON through Gson: the wire fields map to bean fields, and
 * several local-only fields carry UI state such as the cancel and edit flags and the resolved
 * contract items. The constructor seeds a fresh client order ID, the session account and default
 * position effect and expiry. The *Desc methods turn stored codes into display text. They read the
 * shared BridgeSession singleton for the language and for lookup maps, so their output depends on
 * that session being set up before they run. getCancelOrEdit must run after modifyOption is filled
 * for the flags to reflect it.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import app.bridge.BridgeSession;
import app.request.ids.OrderIdGenerator;
import app.trading.codes.Direction;
import app.trading.codes.Language;
import app.trading.codes.OrderStatus;
import app.trading.codes.OrderType2;
import app.trading.codes.PositionEffect;
import app.trading.codes.PriceField;
import app.trading.codes.PriceSource;
import app.trading.codes.SessionType;
import app.trading.codes.ShortSaleType;
import app.trading.codes.Side;
import app.trading.codes.TimeInForce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeOrderItem implements Serializable {
    @SerializedName("MaxFloor")
    @Expose
    private double maxFloor;
    @SerializedName("OCOOrderID")
    @Expose
    private String oCOOrderID;
    @SerializedName("Slippage")
    @Expose
    private double slippage;
    @SerializedName("FilledAmount")
    @Expose
    private double filledAmount;
    @SerializedName("TPPrice")
    @Expose
    private double tPPrice;
    /**
     * Defaults to an empty string rather than null, so the trigger description methods pass "" to
     * PriceField.fromCode when no trigger type was received.
     */
    @SerializedName("TriggerType")
    @Expose
    private String triggerType = "";
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    /**
     * Neither flag has a serialized name; both start false and only change through getCancelOrEdit
     * or their setters.
     */
    private boolean isCancelable = false;
    private boolean isEditable = false;
    private MTXBridgeContractItem contractItemSymbol;
    private MTXBridgeContractItem contractItemTriggerSymbol;
    private String notificationParam;
    @SerializedName("ValidDate")
    @Expose
    private String validDate;
    @SerializedName("marketCode")
    private String marketCode;
    @SerializedName("riskMessageKey")
    private String riskMessageKey;
    @SerializedName("LeavesQty")
    @Expose
    private double leavesQty;
    @SerializedName("ChainLevel")
    @Expose
    private String chainLevel = "";
    @SerializedName("SessionsExecuted")
    private double sessionsExecuted;
    @SerializedName("SLPrice")
    @Expose
    private double sLPrice;
    @SerializedName("ModifyOption")
    @Expose
    private String modifyOption = "";
    @SerializedName("exchangeId")
    private String exchangeId;
    @SerializedName("OrderSourceID")
    @Expose
    private String orderSourceID;
    @SerializedName("SymbolDesc")
    private String symbolDesc;
    @SerializedName("TransactionType")
    @Expose
    private String transactionType;
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("TriggerSymbol")
    @Expose
    private String triggerSymbol = "";
    @SerializedName("Symbol")
    @Expose
    private String symbol;
    @SerializedName("SymbolID")
    @Expose
    private int symbolID;
    @SerializedName("CumQty")
    @Expose
    private double cumQty;
    @SerializedName("SessionCount")
    private double sessionCount;
    @SerializedName("StopPx")
    @Expose
    private double stopPx;
    /**
     * Local-only value with no serialized name; zero means "not set", which getNewLimitPrice
     * relies on to fall back to limitPrice.
     */
    private double newLimitPrice;
    @SerializedName("ExpireDate")
    @Expose
    private String expireDate;
    @SerializedName("TimeInForce")
    @Expose
    private String timeInForce;
    @SerializedName("ExtDescription")
    @Expose
    private String extDescription;
    @SerializedName("AvgPx")
    @Expose
    private double avgPx;
    @SerializedName("Side")
    @Expose
    private String side;
    @SerializedName("SubType")
    private Integer subType;
    /**
     * Nested orders of this same type, read from the "SubItemList" key; no setter is declared, so
     * deserialization is what fills it, and it stays null when the key is absent.
     */
    @SerializedName("SubItemList")
    private MTXBridgeOrderItem[] subOrderItems;
    @SerializedName("ProcessingDate")
    @Expose
    private String processingDate;
    @SerializedName("OrderStatusOrig")
    @Expose
    private String orderStatusOrig;
    @SerializedName("ClosePositionID")
    @Expose
    private String closePositionID;
    /**
     * Every accessor that reads order or parent IDs goes through this object, so it must not be
     * null; the constructor always installs one.
     */
    @SerializedName("ID")
    @Expose
    private MTXBridgeOrderID iD;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Created")
    private String created;
    @SerializedName("OrderQty")
    @Expose
    private double orderQty;
    @SerializedName("ScreenPrice")
    @Expose
    private double screenPrice;
    @SerializedName("LastQty")
    @Expose
    private double lastQty;
    @SerializedName("PositionEffect")
    @Expose
    private String positionEffect;
    private boolean isShortSell;
    private boolean isViopSymbol;
    private boolean isViopTriggerSymbol;
    @SerializedName("CancelReason")
    @Expose
    private String cancelReason;
    /**
     * Starts null; the getter and setter both turn null or empty into the Day session code, so
     * readers never see an empty value.
     */
    @SerializedName("TradingSessionId")
    private String tradingSessionId = null;
    @SerializedName("OrderType")
    @Expose
    private String orderType;
    @SerializedName("LimitPrice")
    @Expose
    private double limitPrice;
    /**
     * The "0" initializer is overwritten right away by the constructor with the session account
     * ID.
     */
    @SerializedName("AccountID")
    @Expose
    private String accountID = "0";
    @SerializedName("AccountID2")
    @Expose
    private String accountID2 = "";
    @SerializedName("LastPx")
    @Expose
    private double lastPx;
    @SerializedName("RecordType")
    @Expose
    private String recordType;

    /**
     * Gson uses a no-args constructor when one exists, so these defaults also apply to
     * deserialized orders, and JSON keys that are present then overwrite them.
     */
    public MTXBridgeOrderItem() {
        MTXBridgeOrderID id = new MTXBridgeOrderID();
        // A new client order ID is generated for each instance, including ones later filled from
        // JSON, whose "ID" object then replaces this one whole.
        id.setClOrdID(OrderIdGenerator.generate(""));
        setID(id);

        // Reads the account from the BridgeSession singleton, which must already be set up before
        // any order is built.
        setAccountID(BridgeSession.getInstance().getAccountId());
        setPositionEffect(PositionEffect.Default.getValue());
        // An empty string rather than null, so the expiry is a known value when the order is built
        // locally.
        setExpireDate("");
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountID2() {
        return accountID2;
    }

    public void setAccountID2(String accountID2) {
        this.accountID2 = accountID2;
    }

    /**
     * Yields the Yes/No text: "No" (or "Hayır" when the session language equals Language.TR's
     * value) for the Day session code, "Yes" or "Evet" for any other code; for example, the Night
     * code gives "Yes" in a non-TR session.
     */
    public String getAfterHoursDesc() {
        String desc = BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Hayır" : "No";
        if (this.getTradingSessionId() == null) {
            return desc;
        }

        if (!this.getTradingSessionId().equals(SessionType.Day.getCode())) {
            desc = BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Evet" : "Yes";
        }

        return desc;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAvgPx() {
        return avgPx;
    }

    public void setAvgPx(double avgPx) {
        this.avgPx = avgPx;
    }

    // Sets the cancel/edit flags from the modify option code.
    public void getCancelOrEdit() {
        // Any value not listed, including the initial "", falls to default and leaves both flags
        // unchanged.
        switch (this.getModifyOption()) {
            case "-1":
            case "2":
            case "3":
                this.setCancelable(true);
                this.setEditable(true);
                break;
            // Only turns cancelable on; editable keeps whatever value it already had, which is
            // false unless set elsewhere.
            case "1":
                this.setCancelable(true);
                break;
            // The only case that clears the flags, so it undoes earlier true values from a
            // previous call.
            case "0":
                this.setEditable(false);
                this.setCancelable(false);
                break;
            default:
                break;
        }
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getChainLevel() {
        return chainLevel;
    }

    public void setChainLevel(String chainLevel) {
        this.chainLevel = chainLevel;
    }

    public String getClosePositionID() {
        return closePositionID;
    }

    public void setClosePositionID(String closePositionID) {
        this.closePositionID = closePositionID;
    }

    public MTXBridgeContractItem getContractItemSymbol() {
        return contractItemSymbol;
    }

    public void setContractItemSymbol(MTXBridgeContractItem contractItemSymbol) {
        this.contractItemSymbol = contractItemSymbol;
    }

    public MTXBridgeContractItem getContractItemTriggerSymbol() {
        return contractItemTriggerSymbol;
    }

    public void setContractItemTriggerSymbol(MTXBridgeContractItem contractItemTriggerSymbol) {
        this.contractItemTriggerSymbol = contractItemTriggerSymbol;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public double getCumQty() {
        return cumQty;
    }

    public void setCumQty(double cumQty) {
        this.cumQty = cumQty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getExtDescription() {
        return extDescription;
    }

    public void setExtDescription(String extDescription) {
        this.extDescription = extDescription;
    }

    public double getFilledAmount() {
        return filledAmount;
    }

    public void setFilledAmount(double filledAmount) {
        this.filledAmount = filledAmount;
    }

    public MTXBridgeOrderID getID() {
        return iD;
    }

    public void setID(MTXBridgeOrderID ID) {
        this.iD = ID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getLastPx() {
        return lastPx;
    }

    public void setLastPx(double lastPx) {
        this.lastPx = lastPx;
    }

    public double getLastQty() {
        return lastQty;
    }

    public void setLastQty(double lastQty) {
        this.lastQty = lastQty;
    }

    public double getLeavesQty() {
        return leavesQty;
    }

    public void setLeavesQty(double leavesQty) {
        this.leavesQty = leavesQty;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public double getMaxFloor() {
        return maxFloor;
    }

    public void setMaxFloor(double maxFloor) {
        this.maxFloor = maxFloor;
    }

    public String getModifyOption() {
        return modifyOption;
    }

    public void setModifyOption(String modifyOption) {
        this.modifyOption = modifyOption;
    }

    // Falls back to the limit price while no new limit price has been set.
    public double getNewLimitPrice() {
        // Copies limitPrice in on first read and keeps it; with limitPrice 12.5 the first call
        // stores and returns 12.5, and if limitPrice later changes to 13 this still returns 12.5
        // unless newLimitPrice is set back to 0.
        if (this.newLimitPrice == 0) {
            this.newLimitPrice = limitPrice;
        }
        return newLimitPrice;
    }

    public void setNewLimitPrice(double newLimitPrice) {
        this.newLimitPrice = newLimitPrice;
    }

    public String getNotificationParam() {
        return notificationParam;
    }

    public void setNotificationParam(String notificationParam) {
        this.notificationParam = notificationParam;
    }

    /**
     * Reads the same field as getOCOOrderID; the two spellings are interchangeable.
     */
    public String getoCOOrderID() {
        return oCOOrderID;
    }

    public String getOCOOrderID() {
        return oCOOrderID;
    }

    public void setOCOOrderID(String OCOOrderID) {
        this.oCOOrderID = OCOOrderID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Delegates to the ID object, as getRefOrderID does.
     */
    public String getOrderID() {
        return getID().getOrderID();
    }

    public double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(double orderQty) {
        this.orderQty = orderQty;
    }

    public String getOrderSourceID() {
        return orderSourceID;
    }

    public void setOrderSourceID(String orderSourceID) {
        this.orderSourceID = orderSourceID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps the stored code through OrderStatus.fromCode and returns that entry's display name.
     */
    public String getOrderStatusDesc() {
        return OrderStatus.fromCode(this.getOrderStatus()).getDisplayName();
    }

    public String getOrderStatusOrig() {
        return orderStatusOrig;
    }

    public void setOrderStatusOrig(String orderStatusOrig) {
        this.orderStatusOrig = orderStatusOrig;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Looks up the order type code in the session's order type map first, then falls back to the
     * OrderType2 enum.
     */
    public String getOrderTypeDesc() {

        MTXBridgeItem item = BridgeSession.getInstance().getOrderTypeMap().get(this.getOrderType());
        if (item == null) {
            // With no map entry, the enum's "None" display name is shown as "-" instead.
            String description = OrderType2.fromCode(this.getOrderType()).getDisplayName();
            if (description.equals("None")) {
                description = "-";
            }
            return description;
        }

        // A title wins over long text and yields its TR or EN text, chosen by the session
        // language.
        if (item.getTitle() != null) {
            return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? item.getTitle().getTr() : item.getTitle().getEn();
        }

        if (item.getLongText() != null && !item.getLongText().isEmpty()) {
            return item.getLongText();
        } else {
            // The enum fallback on this path returns the display name as it is, without the "None"
            // to "-" swap above.
            return OrderType2.fromCode(this.getOrderType()).getDisplayName();
        }
    }


    public String getPositionEffect() {
        return positionEffect;
    }

    public void setPositionEffect(String positionEffect) {
        this.positionEffect = positionEffect;
    }

    public String getProcessingDate() {
        return processingDate;
    }

    public void setProcessingDate(String processingDate) {
        this.processingDate = processingDate;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getRefOrderID() {
        return getID().getRefOrderID();
    }

    public String getRiskMessageKey() {
        return riskMessageKey;
    }

    public void setRiskMessageKey(String riskMessageKey) {
        this.riskMessageKey = riskMessageKey;
    }

    public double getSLPrice() {
        return sLPrice;
    }

    public void setSLPrice(double sLPrice) {
        this.sLPrice = sLPrice;
    }

    public double getScreenPrice() {
        return screenPrice;
    }

    public void setScreenPrice(double screenPrice) {
        this.screenPrice = screenPrice;
    }

    public double getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(double sessionCount) {
        this.sessionCount = sessionCount;
    }

    /**
     * Starts from the Day wording ("Normal", or "Günİçi" when the language equals Language.TR's
     * value); the Night code gives the after-hours text, DayNight gives the combined text, and any
     * other non-Day code falls back to the Day wording.
     */
    public String getSessionDesc() {
        String desc = "Normal";
        if (BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())) {
            desc = "Günİçi";
        }

        if (this.getTradingSessionId() == null) {
            return desc;
        }

        // The getter turns a null or empty ID into the Day code, so a missing session lands in the
        // Day wording.
        if (!this.getTradingSessionId().equals(SessionType.Day.getCode())) {
            if (this.getTradingSessionId().equals(SessionType.Night.getCode())) {
                desc = BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Akşam" : "AfterHours";
            } else if (this.getTradingSessionId().equals(SessionType.DayNight.getCode())) {
                desc = BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Günİçi + Akşam" : "Normal + AfterHours";
            } else {
                desc = "Normal";
                if (BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())) {
                    desc = "Günİçi";
                }
            }
        }

        return desc;
    }

    public double getSessionsExecuted() {
        return sessionsExecuted;
    }

    /**
     * Takes an Integer and widens it to the double field by unboxing.
     */
    public void setSessionsExecuted(Integer sessionsExecuted) {
        this.sessionsExecuted = sessionsExecuted;
    }


    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    /**
     * Prefixes the side name when the order has a non-empty parent ID: with parent "42" and a TR
     * session the result is "Z." followed by Side.fromCode(side)'s display name, "C." for other
     * languages, and no prefix for top-level orders.
     */
    public String getSideDesc() {
        String memberSide = "";
        if (this.getID().getParentID() != null && !this.getID().getParentID().isEmpty()) {
            if (BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())) {
                memberSide = "Z.";
            } else {
                memberSide = "C.";
            }
        }
        return memberSide + Side.fromCode(this.getSide()).getDisplayName();
    }

    public double getSlippage() {
        return slippage;
    }

    public void setSlippage(double slippage) {
        this.slippage = slippage;
    }

    public double getStopPx() {
        return stopPx;
    }

    public void setStopPx(double stopPx) {
        this.stopPx = stopPx;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public MTXBridgeOrderItem[] getSubOrderItems() {
        return subOrderItems;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbolDesc() {
        return symbolDesc;
    }

    public void setSymbolDesc(String symbolDesc) {
        this.symbolDesc = symbolDesc;
    }

    public int getSymbolID() {
        return symbolID;
    }

    public void setSymbolID(int symbolID) {
        this.symbolID = symbolID;
    }

    /**
     * Same field as getTPPrice and setTPPrice; both spellings read and write tPPrice.
     */
    public double gettPPrice() {
        return tPPrice;
    }

    public void settPPrice(double tPPrice) {
        this.tPPrice = tPPrice;
    }

    public double getTPPrice() {
        return tPPrice;
    }

    public void setTPPrice(double tPPrice) {
        this.tPPrice = tPPrice;
    }

    public String getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(String timeInForce) {
        this.timeInForce = timeInForce;
    }

    /**
     * Same lookup order as getOrderTypeDesc, but uses the session's time-in-force map and the
     * TimeInForce enum.
     */
    public String getTimeInForceDesc() {
        MTXBridgeItem item = BridgeSession.getInstance().getTimeInForceMap().get(this.getTimeInForce());
        if (item == null) {
            String description = TimeInForce.fromCode(this.getTimeInForce()).getDisplayName();
            if (description.equals("None")) {
                description = "-";
            }
            return description;
        }

        if (item.getTitle() != null) {
            return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? item.getTitle().getTr() : item.getTitle().getEn();
        }

        if (item.getLongText() != null && !item.getLongText().isEmpty()) {
            return item.getLongText();
        } else {
            return TimeInForce.fromCode(this.getTimeInForce()).getDisplayName();
        }
    }

    /**
     * Writes the Day code back into the field when it is null or empty, so after the first call
     * the field itself holds that code.
     */
    public String getTradingSessionId() {
        if (tradingSessionId == null || tradingSessionId.isEmpty()) {
            tradingSessionId = SessionType.Day.getCode();
        }

        return tradingSessionId;
    }

    /**
     * Applies the same null or empty rule as the getter, so the Day code is stored instead.
     */
    public void setTradingSessionId(String tradingSessionId) {
        if (tradingSessionId == null || tradingSessionId.isEmpty()) {
            this.tradingSessionId = SessionType.Day.getCode();
        } else {
            this.tradingSessionId = tradingSessionId;
        }
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Same lookup order as getOrderTypeDesc, but uses the transaction type map and falls back to
     * ShortSaleType codes.
     */
    public String getTransactionTypeDesc() {
        MTXBridgeItem item = BridgeSession.getInstance().getTransactionTypeMap().get(this.getTransactionType());
        if (item == null) {
            String description = ShortSaleType.fromCode(this.getTransactionType()).getDisplayName();
            if (description.equals("None")) {
                description = "-";
            }
            return description;
        }

        if (item.getTitle() != null) {
            return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? item.getTitle().getTr() : item.getTitle().getEn();
        }

        if (item.getLongText() != null && !item.getLongText().isEmpty()) {
            return item.getLongText();
        } else {
            return ShortSaleType.fromCode(this.getTransactionType()).getDisplayName();
        }
    }

    /**
     * Derives the price source from the trigger type in two steps: the code becomes a PriceField,
     * and PriceSource.fromPriceField maps that to the text shown.
     */
    public String getTriggerPriceTypeDesc() {
        PriceSource priceSource = PriceSource.fromPriceField(PriceField.fromCode(this.getTriggerType()));
        return priceSource.getDisplayName();
    }

    /**
     * Reads the same trigger type code as getTriggerPriceTypeDesc, but maps the PriceField to a
     * Direction instead.
     */
    public String getTriggerSideDesc() {
        Direction direction = Direction.fromPriceField(PriceField.fromCode(this.getTriggerType()));
        return direction.getDisplayName();
    }

    public String getTriggerSymbol() {
        return triggerSymbol;
    }

    public void setTriggerSymbol(String triggerSymbol) {
        this.triggerSymbol = triggerSymbol;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * A null order type returns false here and in the other type checks below; only the MLM and
     * MPY codes count.
     */
    public boolean isMidPoint() {
        String orderType = this.getOrderType();
        if (orderType == null) {
            return false;
        }
        if (this.getOrderType().equals(OrderType2.MLM.getCode()) || this.getOrderType().equals(OrderType2.MPY.getCode())) {
            return true;
        }
        return false;
    }

    /**
     * True only for the MKT code, which isTypeMarket also accepts.
     */
    public boolean isPYS() {
        String orderType = this.getOrderType();
        if (orderType == null) {
            return false;
        }
        if (this.getOrderType().equals(OrderType2.MKT.getCode())) {
            return true;
        }
        return false;
    }

    public boolean isShortSell() {
        return isShortSell;
    }

    public void setShortSell(boolean shortSell) {
        isShortSell = shortSell;
    }

    /**
     * STP and STPMKTBEST also appear in isTypeMarket, so such orders answer true to both checks.
     */
    public boolean isStop() {
        String orderType = this.getOrderType();
        if (orderType == null) {
            return false;
        }
        if (this.getOrderType().equals(OrderType2.STP.getCode()) ||
                this.getOrderType().equals(OrderType2.STPLMT.getCode()) ||
                this.getOrderType().equals(OrderType2.STPMKTBEST.getCode())
        ) {
            return true;
        }
        return false;
    }

    /**
     * Accepts the seven codes listed; MPY is also accepted by isMidPoint, and STP and STPMKTBEST
     * by isStop.
     */
    public boolean isTypeMarket() {
        String orderType = this.getOrderType();
        if (orderType == null) {
            return false;
        }
        if (this.getOrderType().equals(OrderType2.MKT.getCode()) ||
                this.getOrderType().equals(OrderType2.MPY.getCode()) ||
                this.getOrderType().equals(OrderType2.MKTBEST.getCode()) ||
                this.getOrderType().equals(OrderType2.STP.getCode()) ||
                this.getOrderType().equals(OrderType2.MOC.getCode()) ||
                this.getOrderType().equals(OrderType2.IO.getCode()) ||
                this.getOrderType().equals(OrderType2.STPMKTBEST.getCode())
        ) {
            return true;
        }
        return false;
    }

    public boolean isViopSymbol() {
        return isViopSymbol;
    }

    public void setViopSymbol(boolean viopSymbol) {
        isViopSymbol = viopSymbol;
    }

    public boolean isViopTriggerSymbol() {
        return isViopTriggerSymbol;
    }

    public void setViopTriggerSymbol(boolean viopTriggerSymbol) {
        isViopTriggerSymbol = viopTriggerSymbol;
    }

    public void setoCOOrderID(String oCOOrderID) {
        this.oCOOrderID = oCOOrderID;
    }

    /**
     * Same field as getSLPrice and setSLPrice.
     */
    public double getsLPrice() {
        return sLPrice;
    }

    public void setsLPrice(double sLPrice) {
        this.sLPrice = sLPrice;
    }
}
