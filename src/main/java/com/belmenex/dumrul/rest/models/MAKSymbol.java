/*
 * Represents one tradable symbol in two roles at once: the annotated fields map it to JSON keys
 * through Gson and to columns of a local table, while many further fields hold live market figures
 * only in memory. A MAKSymbol_Proxy is created in the constructor and paired with the instance.
 * Every column-backed getter reads its field and falls back to that proxy when the field is null,
 * every column-backed setter writes both the field and the proxy, and applyChanges hands control
 * to the proxy. Plain fields such as prices, volumes, option figures and status flags bypass the
 * proxy entirely. On top of the stored data sit derived views: a locale-dependent market name and
 * option label, the maturity string parsed into a timestamp or a count of days left, the inverse
 * of the ratio, and predicates that classify the symbol by exchange id and symbol type.
 */
package com.belmenex.dumrul.rest.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import app.storage.model.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import db.model.ColumnType;
import db.model.Column;
import db.model.Table;

@Table(name = "mak_symbol")
@Keep
public class MAKSymbol extends BaseModel<MAKSymbol_Proxy> {

    /**
     * Column-backed fields use boxed types so that null can mean "not loaded yet". Each getter
     * below treats a null field as a cue to ask the proxy, which a primitive with a default of 0
     * could not express.
     */
    @SerializedName("symbolId")
    @Column(name = "symbolId", dataType = ColumnType.INTEGER)
    private Integer symbolId;

    /**
     * symbolCode is the only column here flagged isUnique.
     */
    @SerializedName("symbolCode")
    @Column(name = "symbolCode", isUnique = true)
    private String symbolCode;

    /**
     * The names cross here: this field is stored in column "symbolDesc" but its SerializedName key is
     * "description". Keep both names when renaming.
     */
    @SerializedName("description")
    @Column(name = "symbolDesc")
    private String symbolDesc;

    @SerializedName("symbolType")
    @Column(name = "symbolType")
    private String symbolType;

    @SerializedName("symbolGroup")
    @Column(name = "symbolGroup")
    private String symbolGroup;

    /**
     * exchangeId drives every is... classification predicate below. Those predicates compare it
     * against int literals, which unboxes it, so it must be non-null by the time they run.
     */
    @SerializedName("exchangeId")
    @Column(name = "exchangeId", dataType = ColumnType.INTEGER)
    private Integer exchangeId;

    @SerializedName("exchangeCode")
    @Column(name = "exchangeCode")
    private String exchangeCode;

    @SerializedName("deleted")
    @Column(name = "deleted", dataType = ColumnType.BOOLEAN)
    private Boolean deleted;

    @SerializedName("modifiedAt")
    @Column(name = "modifiedAt", dataType = ColumnType.REAL)
    private Double modifiedAt;

    @SerializedName("actionType")
    @Column(name = "actionType")
    private String actionType;

    /**
     * The column named "description" belongs to this field, not to symbolDesc. Its SerializedName key is
     * "altDescription", which differs from the column name.
     */
    @SerializedName("altDescription")
    @Column(name = "description")
    private String description;

    /**
     * lastTradeDate is kept as text and, unlike maturity, no method in this class parses it.
     */
    @SerializedName("lastTradeDate")
    @Column(name = "lastTradeDate")
    private String lastTradeDate;

    @SerializedName("marketId")
    @Column(name = "marketId", dataType = ColumnType.INTEGER)
    private Integer marketId;

    @SerializedName("marketCode")
    @Column(name = "marketCode")
    private String marketCode;

    @SerializedName("submarketId")
    @Column(name = "submarketId", dataType = ColumnType.INTEGER)
    private Integer submarketId;

    @SerializedName("submarketCode")
    @Column(name = "submarketCode")
    private String submarketCode;

    @SerializedName("sectorId")
    @Column(name = "sectorId", dataType = ColumnType.INTEGER)
    private Integer sectorId;

    @SerializedName("sectorCode")
    @Column(name = "sectorCode")
    private String sectorCode;

    @SerializedName("tradeStatus")
    @Column(name = "tradeStatus", dataType = ColumnType.INTEGER)
    private Integer tradeStatus;

    @SerializedName("tradeableStatus")
    @Column(name = "tradeableStatus", dataType = ColumnType.INTEGER)
    private Integer tradeableStatus;

    @SerializedName("tradeFraction")
    @Column(name = "tradeFraction", dataType = ColumnType.INTEGER)
    private Integer tradeFraction;

    @SerializedName("fraction")
    @Column(name = "fraction", dataType = ColumnType.INTEGER)
    private Integer fraction;

    /**
     * The field is named isProxy, but its accessors are getProxy and setProxy, which call proxy
     * methods of the same names. The flag they store is separate from the paired proxy object
     * itself.
     */
    @SerializedName("isProxy")
    @Column(name = "isProxy", dataType = ColumnType.BOOLEAN)
    private Boolean isProxy;

    @SerializedName("stockSymbolCode")
    @Column(name = "stockSymbolCode")
    private String stockSymbolCode;

    /**
     * maturity is kept as a string. getMaturityTimestamp and getRemainingMaturity expect the
     * yyyy-MM-dd form and fall back to null or 0 for anything they cannot parse.
     */
    @SerializedName("maturity")
    @Column(name = "maturity")
    private String maturity;

    @SerializedName("swapType")
    @Column(name = "swapType")
    private String swapType;

    @SerializedName("issuer")
    @Column(name = "issuer")
    private String issuer;

    /**
     * This field has a column but no SerializedName key, unlike its neighbours. Its value only arrives
     * through setIssuerName or the proxy.
     */
    @Column(name = "issuerName")
    private String issuerName;

    /**
     * ratio feeds getRatioMultiplier, which stores its inverse in ratioMultiplier each time a
     * non-null ratio is available.
     */
    @SerializedName("ratio")
    @Column(name = "ratio", dataType = ColumnType.REAL)
    private Double ratio;

    @SerializedName("multiplier")
    @Column(name = "multiplier", dataType = ColumnType.REAL)
    private Double multiplier;

    @SerializedName("strikePrice")
    @Column(name = "strikePrice", dataType = ColumnType.REAL)
    private Double strikePrice;

    @SerializedName("optionType")
    @Column(name = "optionType")
    private String optionType;

    @SerializedName("optionClass")
    @Column(name = "optionClass")
    private String optionClass;

    @SerializedName("multiSession")
    @Column(name = "multiSession", dataType = ColumnType.BOOLEAN)
    private Boolean multiSession;

    @SerializedName("underlying")
    @Column(name = "underlying")
    private String underlying;

    /**
     * Neither market name field has a SerializedName key or a setter. Their getters read them from the proxy.
     */
    @Column(name = "marketNameTr")
    private String marketNameTr;

    @Column(name = "marketNameEn")
    private String marketNameEn;

    private String symbol;

    private double ask;

    /**
     * askSize, bidSize, openInterest and changeTime are long while most other figures are double,
     * so callers must convert when feeding them from double sources.
     */
    private long askSize;

    private double bid;

    private long bidSize;

    private double low;

    private double high;

    private double last;

    private double lastQuantity;

    private double open;

    private double preSettlement;

    private double quantity;

    private double price;

    private double rate;

    private double difference;

    private double differencePercent;

    private double breakEven;

    /**
     * priceDifference is an int, unlike the neighbouring difference fields. Any fractional value
     * has to be converted before it is set.
     */
    private int priceDifference;

    private double limitUp;

    private double limitDown;

    private double monthPriceMean;

    private double dailyQuantity;

    private double dailyLow;

    private double dailyHigh;

    private double dailyVolume;

    private double weekPriceMean;

    private double weekLow;

    private double weekHigh;

    private double priceMean;

    private double yearLow;

    private double yearHigh;

    private double yearPriceMean;

    private double prevYearClose;

    private double settlement;

    private double settlementPerDif;

    private long changeTime;

    private String settlementType;

    private String period;

    private double equity;

    private double capital;

    private double marketValue;

    private double days30DifPer;

    private double days7DifPer;

    private double week52DifPer;

    private double marketValueUsd;

    private double volume;

    private double yearDifPer;

    private double volumeDiff;

    private double theoricelPdifPer;

    private double eqPrice;

    private double eqQuantity;

    private String updateDate;

    private double circulationShare;

    private double circulationSharePer;

    private double bookValue;

    private double eqPriceDifPer;

    private double eqRemainingBidQuantity;

    private double eqRemainingAskQuantity;

    private double eqRemainingQuantity;

    private double totalTradeCount;

    private double leverage;

    private double marketMakerAsk;

    private double marketMakerBid;

    private double marketMakerAskClose;

    private double marketMakerBidClose;

    private double marketMakerDifPer;

    @SerializedName("marketMaker")
    @Column(name = "marketMaker")
    private String marketMaker;

    private double basePrice;

    private double weekClose;

    private double monthHigh;

    private double monthLow;

    private double monthClose;

    private double yearClose;

    private double dayClose;

    private String tradeDate;

    private long openInterest;

    private double openInterestChange;

    private double delta;

    private double gamma;

    private double rho;

    private double vega;

    private double omega;

    private double theta;

    private double sensitivity;

    private double instrinsicValue;

    private double timeValue;

    private double theoricalPrice;

    private double impliedVolatility;

    /**
     * ratioMultiplier has no setter; getRatioMultiplier is the only place in this class that
     * writes it.
     */
    private double ratioMultiplier;

    private String riskLevel;

    /**
     * setIndexes keeps the given list itself and getIndexes returns that same list. Changes a
     * caller makes to it afterwards are therefore visible here too.
     */
    private List<String> indexes;

    private String openingDate;

    private double marValBookVal;

    private double netProceeds;

    private double priceProceeds;

    private double shiftedNetProceed;

    private double priceStep;

    /**
     * The five flags are set to false explicitly, which is also Java's default. They are plain
     * in-memory state and nothing in this class reads them.
     */
    private boolean initialData = false;

    private boolean priceUpdate = false;

    private boolean realTime = false;

    private boolean sessionIsOpen = false;

    private boolean openForTrade = false;

    private int sideArrow;

    /**
     * Each instance builds its own proxy and passes itself in, so the lazy getters and the setters
     * always have a proxy to call. Gson creates instances through this no-arg constructor when one
     * exists, so deserialized symbols get a proxy too. However, Gson writes JSON values straight
     * into the fields and skips the setters' calls to it.
     */
    public MAKSymbol() {
        dataBaseProxy = new MAKSymbol_Proxy(this);
    }

    /**
     * Picks the Turkish market name only when the default locale's language is "tr"; every other
     * language gets the English name. For example, a device set to "de" returns getMarketNameEn.
     * The locale is read afresh on each call, so a locale change shows up on the next one.
     */
    public String getMarketName() {
        String locale = Locale.getDefault().getLanguage();
        // Locale.getLanguage returns the lowercase language code, so "tr" matches a Turkish device
        // whatever its country part is.
        if (locale.equals("tr")) {
            return getMarketNameTr();
        } else {
            return getMarketNameEn();
        }
    }

    /**
     * Turns the option class code into a label. Exactly "C" yields the call label, and any other
     * non-empty value yields the put label, not only a put code. Null or empty yields "-".
     */
    public String getOptionClassDescription() {
        if (getOptionClass() != null && !getOptionClass().isEmpty()) {
            // equals is case-sensitive, so a lowercase "c" falls through to the put label.
            if (getOptionClass().equals("C")) {
                return getCallString();
            } else {
                return getPutString();
            }
        } else {
            return "-";
        }
    }

    /**
     * Parses maturity as yyyy-MM-dd in the device's default time zone and returns epoch
     * milliseconds for that day's midnight. A null maturity, an empty string or text that fails to
     * parse all give null rather than an exception, so callers must handle a null Long.
     */
    public Long getMaturityTimestamp() {
        String maturityDate = getMaturity();
        if (maturityDate != null && !maturityDate.isEmpty()) {
            // A fresh formatter per call keeps instances unshared, which matters because
            // SimpleDateFormat is not thread-safe. Parsing is lenient by default, so a month of 13
            // rolls into January of the next year instead of failing. parse(String) also ignores
            // any text after the matched pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
            try {
                Date date = dateFormat.parse(maturityDate);
                return date.getTime();
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Counts days from now until the parsed maturity via calculateDayDiff. A missing or
     * unparseable maturity gives 0, which cannot be told apart from a maturity that is today or
     * already past.
     */
    public int getRemainingMaturity() {
        String maturityDate = getMaturity();
        if (maturityDate != null && !maturityDate.isEmpty()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
            try {
                Date date = dateFormat.parse(maturityDate);
                // new Date() carries the current time of day while the parsed maturity sits at
                // midnight, so partial days round up in the count; see calculateDayDiff.
                return calculateDayDiff(new Date(), date);
            } catch (ParseException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    // Counts whole days from currentDate until targetDate is reached
    private int calculateDayDiff(Date currentDate, Date targetDate) {
        // Steps the current time forward one day at a time until it is no longer before the
        // target, counting each step. Example: now is day 1 at 10:00 and the target is day 3 at
        // 00:00. After one step it is day 2 at 10:00, still before; after two steps it is day 3 at
        // 10:00, not before. The result is 2, though only 38 hours remain. A target at or before
        // now returns 0, never a negative number.
        int diff = 0;
        Calendar calendarActual = Calendar.getInstance();
        Calendar calendarTarget = Calendar.getInstance();
        calendarActual.setTime(currentDate);
        calendarTarget.setTime(targetDate);
        while (calendarActual.before(calendarTarget)) {
            diff++;
            // Adding to DAY_OF_YEAR moves the whole date, rolling over month and year ends while
            // keeping the time of day. The loop runs once per day, so its cost grows with the
            // distance to the target.
            calendarActual.add(Calendar.DAY_OF_YEAR, 1);
        }
        return diff;
    }

    /**
     * Returns the Turkish label for "tr", "Buy" for "en", and "-" for any other language. On such
     * a device a call and a put therefore render the same as a missing class.
     */
    private String getCallString() {
        String locale = Locale.getDefault().getLanguage();
        if (locale.equals("tr")) {
            return "Alım";
        } else if (locale.equals("en")) {
            return "Buy";
        }
        return "-";
    }

    /**
     * Mirrors getCallString with "Sell" for English. The two language checks must be changed
     * together to keep the labels paired.
     */
    private String getPutString() {
        String locale = Locale.getDefault().getLanguage();
        if (locale.equals("tr")) {
            return "Satım";
        } else if (locale.equals("en")) {
            return "Sell";
        }
        return "-";
    }

    /**
     * Delegates wholly to the proxy, which has received every value passed through the column
     * setters. The in-memory market fields never go through the proxy from this class.
     */
    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }

    /**
     * This is the lazy pattern used by every column getter: the field wins when non-null;
     * otherwise the proxy's value is read and cached in the field. If the proxy also returns null,
     * the field stays null and the next call asks the proxy again. Once the field is non-null,
     * later proxy values are not seen unless set through setSymbolId.
     */
    public Integer getSymbolId() {
        if (symbolId == null) {
            symbolId = dataBaseProxy.getSymbolId();
        }
        return symbolId;
    }

    /**
     * Every column setter writes the field first and then the proxy, so the two agree. Setting
     * null clears the cache, so the next get falls back to the proxy.
     */
    public void setSymbolId(Integer symbolId) {
        this.symbolId = symbolId;
        dataBaseProxy.setSymbolId(symbolId);
    }

    public String getSymbolCode() {
        if (symbolCode == null) {
            symbolCode = dataBaseProxy.getSymbolCode();
        }
        return symbolCode;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
        dataBaseProxy.setSymbolCode(symbolCode);
    }

    public String getSymbolDesc() {
        if (symbolDesc == null) {
            symbolDesc = dataBaseProxy.getSymbolDesc();
        }
        return symbolDesc;
    }

    public void setSymbolDesc(String symbolDesc) {
        this.symbolDesc = symbolDesc;
        dataBaseProxy.setSymbolDesc(symbolDesc);
    }

    public String getSymbolType() {
        if (symbolType == null) {
            symbolType = dataBaseProxy.getSymbolType();
        }
        return symbolType;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
        dataBaseProxy.setSymbolType(symbolType);
    }

    public String getSymbolGroup() {
        if (symbolGroup == null) {
            symbolGroup = dataBaseProxy.getSymbolGroup();
        }
        return symbolGroup;
    }

    public void setSymbolGroup(String symbolGroup) {
        this.symbolGroup = symbolGroup;
        dataBaseProxy.setSymbolGroup(symbolGroup);
    }

    public Integer getExchangeId() {
        if (exchangeId == null) {
            exchangeId = dataBaseProxy.getExchangeId();
        }
        return exchangeId;
    }

    public void setExchangeId(Integer exchangeId) {
        this.exchangeId = exchangeId;
        dataBaseProxy.setExchangeId(exchangeId);
    }

    public String getExchangeCode() {
        if (exchangeCode == null) {
            exchangeCode = dataBaseProxy.getExchangeCode();
        }
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
        dataBaseProxy.setExchangeCode(exchangeCode);
    }

    /**
     * The result may be null when neither the field nor the proxy holds a value. Unboxing it into
     * a boolean at the call site would then throw NullPointerException.
     */
    public Boolean getDeleted() {
        if (deleted == null) {
            deleted = dataBaseProxy.getDeleted();
        }
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
        dataBaseProxy.setDeleted(deleted);
    }

    public Double getModifiedAt() {
        if (modifiedAt == null) {
            modifiedAt = dataBaseProxy.getModifiedAt();
        }
        return modifiedAt;
    }

    public void setModifiedAt(Double modifiedAt) {
        this.modifiedAt = modifiedAt;
        dataBaseProxy.setModifiedAt(modifiedAt);
    }

    public String getActionType() {
        if (actionType == null) {
            actionType = dataBaseProxy.getActionType();
        }
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
        dataBaseProxy.setActionType(actionType);
    }

    /**
     * getDescription and getSymbolDesc return different fields. Choose by the column wanted,
     * because the JSON key "description" belongs to the other one.
     */
    public String getDescription() {
        if (description == null) {
            description = dataBaseProxy.getDescription();
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public String getLastTradeDate() {
        if (lastTradeDate == null) {
            lastTradeDate = dataBaseProxy.getLastTradeDate();
        }
        return lastTradeDate;
    }

    public void setLastTradeDate(String lastTradeDate) {
        this.lastTradeDate = lastTradeDate;
        dataBaseProxy.setLastTradeDate(lastTradeDate);
    }

    public Integer getMarketId() {
        if (marketId == null) {
            marketId = dataBaseProxy.getMarketId();
        }
        return marketId;
    }

    public void setMarketId(Integer marketId) {
        this.marketId = marketId;
        dataBaseProxy.setMarketId(marketId);
    }

    public String getMarketCode() {
        if (marketCode == null) {
            marketCode = dataBaseProxy.getMarketCode();
        }
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
        dataBaseProxy.setMarketCode(marketCode);
    }

    public Integer getSubmarketId() {
        if (submarketId == null) {
            submarketId = dataBaseProxy.getSubmarketId();
        }
        return submarketId;
    }

    public void setSubmarketId(Integer submarketId) {
        this.submarketId = submarketId;
        dataBaseProxy.setSubmarketId(submarketId);
    }

    public String getSubmarketCode() {
        if (submarketCode == null) {
            submarketCode = dataBaseProxy.getSubmarketCode();
        }
        return submarketCode;
    }

    public void setSubmarketCode(String submarketCode) {
        this.submarketCode = submarketCode;
        dataBaseProxy.setSubmarketCode(submarketCode);
    }

    public Integer getSectorId() {
        if (sectorId == null) {
            sectorId = dataBaseProxy.getSectorId();
        }
        return sectorId;
    }

    public void setSectorId(Integer sectorId) {
        this.sectorId = sectorId;
        dataBaseProxy.setSectorId(sectorId);
    }

    public String getSectorCode() {
        if (sectorCode == null) {
            sectorCode = dataBaseProxy.getSectorCode();
        }
        return sectorCode;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
        dataBaseProxy.setSectorCode(sectorCode);
    }

    public Integer getTradeStatus() {
        if (tradeStatus == null) {
            tradeStatus = dataBaseProxy.getTradeStatus();
        }
        return tradeStatus;
    }

    public void setTradeStatus(Integer tradeStatus) {
        this.tradeStatus = tradeStatus;
        dataBaseProxy.setTradeStatus(tradeStatus);
    }

    public Integer getTradeableStatus() {
        if (tradeableStatus == null) {
            tradeableStatus = dataBaseProxy.getTradeableStatus();
        }
        return tradeableStatus;
    }

    public void setTradeableStatus(Integer tradeableStatus) {
        this.tradeableStatus = tradeableStatus;
        dataBaseProxy.setTradeableStatus(tradeableStatus);
    }

    public Integer getTradeFraction() {
        if (tradeFraction == null) {
            tradeFraction = dataBaseProxy.getTradeFraction();
        }
        return tradeFraction;
    }

    public void setTradeFraction(Integer tradeFraction) {
        this.tradeFraction = tradeFraction;
        dataBaseProxy.setTradeFraction(tradeFraction);
    }

    public Integer getFraction() {
        if (fraction == null) {
            fraction = dataBaseProxy.getFraction();
        }
        return fraction;
    }

    public void setFraction(Integer fraction) {
        this.fraction = fraction;
        dataBaseProxy.setFraction(fraction);
    }

    /**
     * Despite the name, this returns the isProxy flag, loaded lazily like the other columns, not
     * the paired proxy object.
     */
    public Boolean getProxy() {
        if (isProxy == null) {
            isProxy = dataBaseProxy.getProxy();
        }
        return isProxy;
    }

    public void setProxy(Boolean isProxy) {
        this.isProxy = isProxy;
        dataBaseProxy.setProxy(isProxy);
    }

    public String getStockSymbolCode() {
        if (stockSymbolCode == null) {
            stockSymbolCode = dataBaseProxy.getStockSymbolCode();
        }
        return stockSymbolCode;
    }

    public void setStockSymbolCode(String stockSymbolCode) {
        this.stockSymbolCode = stockSymbolCode;
        dataBaseProxy.setStockSymbolCode(stockSymbolCode);
    }

    /**
     * Both maturity helpers read through this getter, so whichever runs first loads the value from
     * the proxy and caches it.
     */
    public String getMaturity() {
        if (maturity == null) {
            maturity = dataBaseProxy.getMaturity();
        }
        return maturity;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
        dataBaseProxy.setMaturity(maturity);
    }

    public String getSwapType() {
        if (swapType == null) {
            swapType = dataBaseProxy.getSwapType();
        }
        return swapType;
    }

    public void setSwapType(String swapType) {
        this.swapType = swapType;
        dataBaseProxy.setSwapType(swapType);
    }

    public String getIssuer() {
        if (issuer == null) {
            issuer = dataBaseProxy.getIssuer();
        }
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
        dataBaseProxy.setIssuer(issuer);
    }

    public String getIssuerName() {
        if (issuerName == null) {
            issuerName = dataBaseProxy.getIssuerName();
        }
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
        dataBaseProxy.setIssuerName(issuerName);
    }

    /**
     * getRatioMultiplier calls this up to three times per call. After the first non-null result
     * the proxy is no longer asked.
     */
    public Double getRatio() {
        if (ratio == null) {
            ratio = dataBaseProxy.getRatio();
        }
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
        dataBaseProxy.setRatio(ratio);
    }

    public Double getMultiplier() {
        if (multiplier == null) {
            multiplier = dataBaseProxy.getMultiplier();
        }
        return multiplier;
    }

    public void setMultiplier(Double multiplier) {
        this.multiplier = multiplier;
        dataBaseProxy.setMultiplier(multiplier);
    }

    public Double getStrikePrice() {
        if (strikePrice == null) {
            strikePrice = dataBaseProxy.getStrikePrice();
        }
        return strikePrice;
    }

    public void setStrikePrice(Double strikePrice) {
        this.strikePrice = strikePrice;
        dataBaseProxy.setStrikePrice(strikePrice);
    }

    public String getOptionType() {
        if (optionType == null) {
            optionType = dataBaseProxy.getOptionType();
        }
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
        dataBaseProxy.setOptionType(optionType);
    }

    public String getOptionClass() {
        if (optionClass == null) {
            optionClass = dataBaseProxy.getOptionClass();
        }
        return optionClass;
    }

    public void setOptionClass(String optionClass) {
        this.optionClass = optionClass;
        dataBaseProxy.setOptionClass(optionClass);
    }

    public Boolean getMultiSession() {
        if (multiSession == null) {
            multiSession = dataBaseProxy.getMultiSession();
        }
        return multiSession;
    }

    public void setMultiSession(Boolean multiSession) {
        this.multiSession = multiSession;
        dataBaseProxy.setMultiSession(multiSession);
    }

    /**
     * last is an in-memory field placed among the column accessors; its setter never reaches the
     * proxy.
     */
    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public String getUnderlying() {
        if (underlying == null) {
            underlying = dataBaseProxy.getUnderlying();
        }
        return underlying;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
        dataBaseProxy.setUnderlying(underlying);
    }

    /**
     * Requires isViop first, so type "O" with any other exchange id is not an option. The
     * literal-first equals is null-safe for the symbol type.
     */
    public boolean isOption() {
        return isViop() && "O".equals(getSymbolType());
    }

    /**
     * The Integer is unboxed for the comparison with the int literal, so it compares by value, not
     * by reference. A null exchange id from both the field and the proxy throws
     * NullPointerException here and in every predicate built on the exchange id.
     */
    public boolean isViop() {
        return getExchangeId() == 9;
    }

    public boolean isFuture() {
        return isViop() && "F".equals(getSymbolType());
    }

    /**
     * Repeats the exchange-id test of isBistShareMarket rather than calling it, so a change to
     * that id must be made in both places.
     */
    public boolean isShare() {
        return getExchangeId() == 4 && "S".equals(getSymbolType());
    }

    /**
     * Shares its exchange with isShare; the two are told apart only by symbol type "V" versus "S".
     */
    public boolean isWarrant() {
        return isBistShareMarket() && "V".equals(getSymbolType());
    }

    /**
     * Needs exchange 3 and type "X". Like the other typed predicates, it returns false for a null
     * symbol type but needs a non-null exchange id.
     */
    public boolean isParity() {
        return getExchangeId() == 3 && "X".equals(getSymbolType());
    }

    public boolean isBistShareMarket() {
        return getExchangeId() == 4;
    }

    /**
     * isBistIndex, isOpenMarket, isWorldIndex and isCryptoCurrency test the exchange id alone and
     * ignore the symbol type.
     */
    public boolean isBistIndex() {
        return getExchangeId() == 27;
    }

    public boolean isOpenMarket() {
        return getExchangeId() == 26;
    }

    public boolean isWorldIndex() {
        return getExchangeId() == 23;
    }

    public boolean isCryptoCurrency() {
        return getExchangeId() == 65;
    }

    /**
     * Once read, the value is cached for the life of the object, and nothing in this class clears
     * it to force a reload; getMarketNameEn behaves the same.
     */
    public String getMarketNameTr() {
        if (marketNameTr == null) {
            marketNameTr = dataBaseProxy.getMarketNameTr();
        }
        return marketNameTr;
    }

    public String getMarketNameEn() {
        if (marketNameEn == null) {
            marketNameEn = dataBaseProxy.getMarketNameEn();
        }
        return marketNameEn;
    }

    /**
     * symbol is in-memory text, separate from the stored symbolCode column; setting one does not
     * change the other.
     */
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public long getAskSize() {
        return askSize;
    }

    public void setAskSize(long askSize) {
        this.askSize = askSize;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public long getBidSize() {
        return bidSize;
    }

    public void setBidSize(long bidSize) {
        this.bidSize = bidSize;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLastQuantity() {
        return lastQuantity;
    }

    public void setLastQuantity(double lastQuantity) {
        this.lastQuantity = lastQuantity;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getPreSettlement() {
        return preSettlement;
    }

    public void setPreSettlement(double preSettlement) {
        this.preSettlement = preSettlement;
    }

    /**
     * openInterest is a long while openInterestChange is a double, so the two cannot share a
     * setter path without conversion.
     */
    public long getOpenInterest() {
        return openInterest;
    }

    public void setOpenInterest(long openInterest) {
        this.openInterest = openInterest;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getDifference() {
        return difference;
    }

    public void setDifference(double difference) {
        this.difference = difference;
    }

    public double getDifferencePercent() {
        return differencePercent;
    }

    public void setDifferencePercent(double differencePercent) {
        this.differencePercent = differencePercent;
    }

    public double getBreakEven() {
        return breakEven;
    }

    public void setBreakEven(double breakEven) {
        this.breakEven = breakEven;
    }

    public int getPriceDifference() {
        return priceDifference;
    }

    public void setPriceDifference(int priceDifference) {
        this.priceDifference = priceDifference;
    }

    public double getYearPriceMean() {
        return yearPriceMean;
    }

    public void setYearPriceMean(double yearPriceMean) {
        this.yearPriceMean = yearPriceMean;
    }

    public double getPriceMean() {
        return priceMean;
    }

    public void setPriceMean(double priceMean) {
        this.priceMean = priceMean;
    }

    public double getYearHigh() {
        return yearHigh;
    }

    public void setYearHigh(double yearHigh) {
        this.yearHigh = yearHigh;
    }

    public double getYearLow() {
        return yearLow;
    }

    public void setYearLow(double yearLow) {
        this.yearLow = yearLow;
    }

    public double getWeekPriceMean() {
        return weekPriceMean;
    }

    public void setWeekPriceMean(double weekPriceMean) {
        this.weekPriceMean = weekPriceMean;
    }

    public double getWeekHigh() {
        return weekHigh;
    }

    public void setWeekHigh(double weekHigh) {
        this.weekHigh = weekHigh;
    }

    public double getWeekLow() {
        return weekLow;
    }

    public void setWeekLow(double weekLow) {
        this.weekLow = weekLow;
    }

    public double getDailyVolume() {
        return dailyVolume;
    }

    public void setDailyVolume(double dailyVolume) {
        this.dailyVolume = dailyVolume;
    }

    public double getDailyHigh() {
        return dailyHigh;
    }

    public void setDailyHigh(double dailyHigh) {
        this.dailyHigh = dailyHigh;
    }

    public double getDailyLow() {
        return dailyLow;
    }

    public void setDailyLow(double dailyLow) {
        this.dailyLow = dailyLow;
    }

    public double getDailyQuantity() {
        return dailyQuantity;
    }

    public void setDailyQuantity(double dailyQuantity) {
        this.dailyQuantity = dailyQuantity;
    }

    public double getMonthPriceMean() {
        return monthPriceMean;
    }

    public void setMonthPriceMean(double monthPriceMean) {
        this.monthPriceMean = monthPriceMean;
    }

    public double getPrevYearClose() {
        return prevYearClose;
    }

    public void setPrevYearClose(double prevYearClose) {
        this.prevYearClose = prevYearClose;
    }

    public double getSettlement() {
        return settlement;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }

    public double getSettlementPerDif() {
        return settlementPerDif;
    }

    public void setSettlementPerDif(double settlementPerDif) {
        this.settlementPerDif = settlementPerDif;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getEquity() {
        return equity;
    }

    public void setEquity(double equity) {
        this.equity = equity;
    }

    public double getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(double limitUp) {
        this.limitUp = limitUp;
    }

    public double getLimitDown() {
        return limitDown;
    }

    public void setLimitDown(double limitDown) {
        this.limitDown = limitDown;
    }

    public double getCapital() {
        return capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getDays30DifPer() {
        return days30DifPer;
    }

    public void setDays30DifPer(double days30DifPer) {
        this.days30DifPer = days30DifPer;
    }

    public double getDays7DifPer() {
        return days7DifPer;
    }

    public void setDays7DifPer(double days7DifPer) {
        this.days7DifPer = days7DifPer;
    }

    public double getWeek52DifPer() {
        return week52DifPer;
    }

    public void setWeek52DifPer(double week52DifPer) {
        this.week52DifPer = week52DifPer;
    }

    public double getMarketValueUsd() {
        return marketValueUsd;
    }

    public void setMarketValueUsd(double marketValueUsd) {
        this.marketValueUsd = marketValueUsd;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getYearDifPer() {
        return yearDifPer;
    }

    public void setYearDifPer(double yearDifPer) {
        this.yearDifPer = yearDifPer;
    }

    public double getVolumeDiff() {
        return volumeDiff;
    }

    public void setVolumeDiff(double volumeDiff) {
        this.volumeDiff = volumeDiff;
    }

    public double getTheoricelPdifPer() {
        return theoricelPdifPer;
    }

    public void setTheoricelPdifPer(double theoricelPdifPer) {
        this.theoricelPdifPer = theoricelPdifPer;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public double getEqQuantity() {
        return eqQuantity;
    }

    public void setEqQuantity(double eqQuantity) {
        this.eqQuantity = eqQuantity;
    }

    /**
     * updateDate, tradeDate and openingDate are kept as raw text; unlike maturity, no method here
     * parses them.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public double getCirculationShare() {
        return circulationShare;
    }

    public void setCirculationShare(double circulationShare) {
        this.circulationShare = circulationShare;
    }

    public double getCirculationSharePer() {
        return circulationSharePer;
    }

    public void setCirculationSharePer(double circulationSharePer) {
        this.circulationSharePer = circulationSharePer;
    }

    public double getBookValue() {
        return bookValue;
    }

    public void setBookValue(double bookValue) {
        this.bookValue = bookValue;
    }

    public double getEqPriceDifPer() {
        return eqPriceDifPer;
    }

    public void setEqPriceDifPer(double eqPriceDifPer) {
        this.eqPriceDifPer = eqPriceDifPer;
    }

    public double getEqRemainingBidQuantity() {
        return eqRemainingBidQuantity;
    }

    public void setEqRemainingBidQuantity(double eqRemainingBidQuantity) {
        this.eqRemainingBidQuantity = eqRemainingBidQuantity;
    }

    public double getEqRemainingAskQuantity() {
        return eqRemainingAskQuantity;
    }

    public void setEqRemainingAskQuantity(double eqRemainingAskQuantity) {
        this.eqRemainingAskQuantity = eqRemainingAskQuantity;
    }

    public double getEqRemainingQuantity() {
        return eqRemainingQuantity;
    }

    public void setEqRemainingQuantity(double eqRemainingQuantity) {
        this.eqRemainingQuantity = eqRemainingQuantity;
    }

    public double getTotalTradeCount() {
        return totalTradeCount;
    }

    public void setTotalTradeCount(double totalTradeCount) {
        this.totalTradeCount = totalTradeCount;
    }

    public double getLeverage() {
        return leverage;
    }

    public void setLeverage(double leverage) {
        this.leverage = leverage;
    }

    public double getMarketMakerAsk() {
        return marketMakerAsk;
    }

    public void setMarketMakerAsk(double marketMakerAsk) {
        this.marketMakerAsk = marketMakerAsk;
    }

    public double getMarketMakerBid() {
        return marketMakerBid;
    }

    public void setMarketMakerBid(double marketMakerBid) {
        this.marketMakerBid = marketMakerBid;
    }

    public double getMarketMakerAskClose() {
        return marketMakerAskClose;
    }

    public void setMarketMakerAskClose(double marketMakerAskClose) {
        this.marketMakerAskClose = marketMakerAskClose;
    }

    public double getMarketMakerBidClose() {
        return marketMakerBidClose;
    }

    public void setMarketMakerBidClose(double marketMakerBidClose) {
        this.marketMakerBidClose = marketMakerBidClose;
    }

    public double getMarketMakerDifPer() {
        return marketMakerDifPer;
    }

    public void setMarketMakerDifPer(double marketMakerDifPer) {
        this.marketMakerDifPer = marketMakerDifPer;
    }

    /**
     * Loaded lazily from the proxy like the other column getters, even though its field sits among
     * the in-memory ones.
     */
    public String getMarketMaker() {
        if (marketMaker == null) {
            marketMaker = dataBaseProxy.getMarketMaker();
        }
        return marketMaker;
    }

    public void setMarketMaker(String marketMaker) {
        this.marketMaker = marketMaker;
        dataBaseProxy.setMarketMaker(marketMaker);
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public double getWeekClose() {
        return weekClose;
    }

    public void setWeekClose(double weekClose) {
        this.weekClose = weekClose;
    }

    public double getMonthHigh() {
        return monthHigh;
    }

    public void setMonthHigh(double monthHigh) {
        this.monthHigh = monthHigh;
    }

    public double getMonthLow() {
        return monthLow;
    }

    public void setMonthLow(double monthLow) {
        this.monthLow = monthLow;
    }

    public double getMonthClose() {
        return monthClose;
    }

    public void setMonthClose(double monthClose) {
        this.monthClose = monthClose;
    }

    public double getYearClose() {
        return yearClose;
    }

    public void setYearClose(double yearClose) {
        this.yearClose = yearClose;
    }

    public double getDayClose() {
        return dayClose;
    }

    public void setDayClose(double dayClose) {
        this.dayClose = dayClose;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getOpenInterestChange() {
        return openInterestChange;
    }

    public void setOpenInterestChange(double openInterestChange) {
        this.openInterestChange = openInterestChange;
    }

    public double getDelta() {
        return delta;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public double getGamma() {
        return gamma;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public double getRho() {
        return rho;
    }

    public void setRho(double rho) {
        this.rho = rho;
    }

    public double getVega() {
        return vega;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    public double getOmega() {
        return omega;
    }

    public void setOmega(double omega) {
        this.omega = omega;
    }

    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public double getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    public double getInstrinsicValue() {
        return instrinsicValue;
    }

    public void setInstrinsicValue(double instrinsicValue) {
        this.instrinsicValue = instrinsicValue;
    }

    public double getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(double timeValue) {
        this.timeValue = timeValue;
    }

    public double getTheoricalPrice() {
        return theoricalPrice;
    }

    public void setTheoricalPrice(double theoricalPrice) {
        this.theoricalPrice = theoricalPrice;
    }

    public double getImpliedVolatility() {
        return impliedVolatility;
    }

    public void setImpliedVolatility(double impliedVolatility) {
        this.impliedVolatility = impliedVolatility;
    }

    // Recomputed from the ratio whenever one is available
    public double getRatioMultiplier() {
        // When the ratio is null, the last computed value is returned, which is 0.0 if none was
        // ever computed. Example: ratio 4.0 gives 0.25 and ratio 0.5 gives 2.0. Ratio 0 gives 0.0
        // instead of the infinity that plain division would yield.
        if (getRatio() != null) {
            // getRatio returns a Double, so != 0 unboxes it and compares by value; both 0.0 and
            // -0.0 count as zero here.
            if (getRatio() != 0) {
                ratioMultiplier = (1.0 / getRatio());
            } else {
                ratioMultiplier = 0.0;
            }
        }
        return ratioMultiplier;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public List<String> getIndexes() {
        return indexes;
    }

    /**
     * The list is stored as given, with no copy, so callers sharing it see each other's changes.
     */
    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public double getMarValBookVal() {
        return marValBookVal;
    }

    public void setMarValBookVal(double marValBookVal) {
        this.marValBookVal = marValBookVal;
    }

    public double getNetProceeds() {
        return netProceeds;
    }

    public void setNetProceeds(double netProceeds) {
        this.netProceeds = netProceeds;
    }

    public double getPriceProceeds() {
        return priceProceeds;
    }

    public void setPriceProceeds(double priceProceeds) {
        this.priceProceeds = priceProceeds;
    }

    public double getShiftedNetProceed() {
        return shiftedNetProceed;
    }

    public void setShiftedNetProceed(double shiftedNetProceed) {
        this.shiftedNetProceed = shiftedNetProceed;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    /**
     * initialData, priceUpdate, realTime, sessionIsOpen and openForTrade are set and read only by
     * callers; no method in this class depends on them.
     */
    public boolean isInitialData() {
        return initialData;
    }

    public void setInitialData(boolean initialData) {
        this.initialData = initialData;
    }

    public boolean isPriceUpdate() {
        return priceUpdate;
    }

    public void setPriceUpdate(boolean priceUpdate) {
        this.priceUpdate = priceUpdate;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public boolean isSessionIsOpen() {
        return sessionIsOpen;
    }

    public void setSessionIsOpen(boolean sessionIsOpen) {
        this.sessionIsOpen = sessionIsOpen;
    }

    public boolean isOpenForTrade() {
        return openForTrade;
    }

    public void setOpenForTrade(boolean openForTrade) {
        this.openForTrade = openForTrade;
    }

    /**
     * sideArrow is an int set and read only by callers; this class attaches no rule or range to
     * its values.
     */
    public int getSideArrow() {
        return sideArrow;
    }

    public void setSideArrow(int sideArrow) {
        this.sideArrow = sideArrow;
    }
}
