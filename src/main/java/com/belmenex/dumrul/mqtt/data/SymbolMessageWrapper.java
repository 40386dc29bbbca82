/*
 * Wraps exactly one market data message, a Symbol, a Derivative or a ComputedValues message,
 * behind one flat set of getters, so consumers read a price update the same way whatever its
 * source. Each public constructor stores its message in one field, leaves the other two null and
 * records a matching UpdateType. Every getter tests the fields in a fixed order, symbol then
 * derivative then computed, skipping any that lacks the accessor. It returns 0, an empty string or
 * false when none of its sources is set. Each hasX method reads the same sources as its getter.
 */
package com.belmenex.dumrul.mqtt.data;

import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Symbol;

/**
 * One price update for a symbol, from a Symbol, Derivative or ComputedValues message. Each has*
 * tells whether the wrapped message carries the field; a field the message type does not have
 * reads as absent.
 */
public class SymbolMessageWrapper {

    /**
     * These are set only through the private constructor. For an instance built by a public
     * constructor with a non-null message, exactly one of the three is non-null, which lets the
     * getters test them in turn without ambiguity.
     */
    private final Symbol.SymbolMessage symbol;
    private final Derivative.DerivativeMessage derivative;
    private final ComputedValues.ComputedValuesMessage computed;
    /**
     * Fixed at construction and matched to the non-null field: SYMBOL with symbol, DERIVATIVE with
     * derivative, COMPUTED_VALUES with computed. Branching on it tells a caller in advance which
     * getters can return real data.
     */
    private final UpdateType updateType;

    /**
     * A Symbol update serves the Symbol-only and shared fields, while Derivative-only and
     * computed-only fields read 0, empty or false.
     */
    public SymbolMessageWrapper(Symbol.SymbolMessage message) {
        this(message, null, null, UpdateType.SYMBOL);
    }

    /**
     * A Derivative update serves the shared fields plus the derivative-only ones, such as
     * settlement, open interest and the market maker quotes.
     */
    public SymbolMessageWrapper(Derivative.DerivativeMessage message) {
        this(null, message, null, UpdateType.DERIVATIVE);
    }

    /**
     * A ComputedValues update serves only the computed measures, strike price, update date and
     * symbol code; every price, size and volume getter returns its default.
     */
    public SymbolMessageWrapper(ComputedValues.ComputedValuesMessage message) {
        this(null, null, message, UpdateType.COMPUTED_VALUES);
    }

    /**
     * All public constructors delegate here with two nulls, so no path sets two message fields at
     * once or pairs a message with the wrong update type.
     */
    private SymbolMessageWrapper(Symbol.SymbolMessage symbol, Derivative.DerivativeMessage derivative,
                                 ComputedValues.ComputedValuesMessage computed, UpdateType updateType) {
        this.symbol = symbol;
        this.derivative = derivative;
        this.computed = computed;
        this.updateType = updateType;
    }

    public UpdateType getUpdateType() { return updateType; }

    /**
     * Has no default: every message type supplies a symbol code, through getSymbolCode on Symbol
     * and Derivative messages and through getSymbol on a ComputedValues message.
     */
    public String getSymbolCode() { return symbol != null ? symbol.getSymbolCode() : derivative != null ? derivative.getSymbolCode() : computed.getSymbol(); }

    /**
     * ComputedValues messages have no action type, so a computed update returns an empty string
     * here and hasActionType returns false.
     */
    public String getActionType() { return symbol != null ? symbol.getActionType() : derivative != null ? derivative.getActionType() : ""; }
    /**
     * Fields shared by Symbol and Derivative read from whichever one is set. For a ComputedValues
     * update the getter returns 0: getAsk() is 0 and hasAsk() is false, so a zero price and a
     * missing one look the same unless hasAsk is checked.
     */
    public double getAsk() { return symbol != null ? symbol.getAsk() : derivative != null ? derivative.getAsk() : 0; }
    /**
     * Returned as a long. The 0 fallback for a ComputedValues update cannot be told from a real
     * zero size without hasAskSize.
     */
    public long getAskSize() { return symbol != null ? symbol.getAskSize() : derivative != null ? derivative.getAskSize() : 0; }
    /**
     * A Symbol-only field: for Derivative and ComputedValues updates it is always 0, whatever
     * those messages contain, and hasBasePrice is false.
     */
    public double getBasePrice() { return symbol != null ? symbol.getBasePrice() : 0; }
    public double getBid() { return symbol != null ? symbol.getBid() : derivative != null ? derivative.getBid() : 0; }
    public long getBidSize() { return symbol != null ? symbol.getBidSize() : derivative != null ? derivative.getBidSize() : 0; }
    /**
     * Break-even and the option measures below (delta, gamma, omega, rho, theta, vega and similar)
     * come only from a ComputedValues message; Symbol and Derivative updates return 0 for them.
     */
    public double getBreakEven() { return computed != null ? computed.getBreakEven() : 0; }
    /**
     * Capital, circulation share, equity, the eq values and the market-value fields are read only
     * from a Symbol message.
     */
    public double getCapital() { return symbol != null ? symbol.getCapital() : 0; }
    public double getCirculationShare() { return symbol != null ? symbol.getCirculationShare() : 0; }
    public double getCirculationSharePer() { return symbol != null ? symbol.getCirculationSharePer() : 0; }
    public double getDailyHigh() { return symbol != null ? symbol.getDailyHigh() : derivative != null ? derivative.getDailyHigh() : 0; }
    public double getDailyLow() { return symbol != null ? symbol.getDailyLow() : derivative != null ? derivative.getDailyLow() : 0; }
    /**
     * Quantities and volumes are returned as double, even though the bid and ask sizes above are
     * long.
     */
    public double getDailyQuantity() { return symbol != null ? symbol.getDailyQuantity() : derivative != null ? derivative.getDailyQuantity() : 0; }
    public double getDailyVolume() { return symbol != null ? symbol.getDailyVolume() : derivative != null ? derivative.getDailyVolume() : 0; }
    public double getDayClose() { return symbol != null ? symbol.getDayClose() : derivative != null ? derivative.getDayClose() : 0; }
    public double getDelta() { return computed != null ? computed.getDelta() : 0; }
    public double getDifference() { return symbol != null ? symbol.getDifference() : derivative != null ? derivative.getDifference() : 0; }
    public double getDifferencePercent() { return symbol != null ? symbol.getDifferencePercent() : derivative != null ? derivative.getDifferencePercent() : 0; }
    /**
     * The eq values exist only on Symbol messages; a Derivative update reports 0 here even while
     * it carries bid, ask and last prices.
     */
    public double getEqPrice() { return symbol != null ? symbol.getEqPrice() : 0; }
    public double getEqQuantity() { return symbol != null ? symbol.getEqQuantity() : 0; }
    public double getEqRemainingAskQuantity() { return symbol != null ? symbol.getEqRemainingAskQuantity() : 0; }
    public double getEqRemainingBidQuantity() { return symbol != null ? symbol.getEqRemainingBidQuantity() : 0; }
    public double getEquity() { return symbol != null ? symbol.getEquity() : 0; }
    /**
     * Reads only the Derivative's 52-week change. A Symbol message keeps its own 52-week change
     * under getWeek52DifPer near the end of the class, and neither getter falls back to the other.
     * For a Symbol update this returns 0 while getWeek52DifPer carries the value.
     */
    public double getFiftytwoWeekDifPer() { return derivative != null ? derivative.getFiftytwoWeekDifPer() : 0; }
    public double getGamma() { return computed != null ? computed.getGamma() : 0; }
    public double getHigh() { return symbol != null ? symbol.getHigh() : derivative != null ? derivative.getHigh() : 0; }
    public double getImpliedVolatility() { return computed != null ? computed.getImpliedVolatility() : 0; }
    public double getInstrinsicValue() { return computed != null ? computed.getInstrinsicValue() : 0; }
    public double getLast() { return symbol != null ? symbol.getLast() : derivative != null ? derivative.getLast() : 0; }
    public double getLastQuantity() { return symbol != null ? symbol.getLastQuantity() : derivative != null ? derivative.getLastQuantity() : 0; }
    public double getLeverage() { return computed != null ? computed.getLeverage() : 0; }
    public double getLimitDown() { return symbol != null ? symbol.getLimitDown() : derivative != null ? derivative.getLimitDown() : 0; }
    public double getLimitUp() { return symbol != null ? symbol.getLimitUp() : derivative != null ? derivative.getLimitUp() : 0; }
    public double getLow() { return symbol != null ? symbol.getLow() : derivative != null ? derivative.getLow() : 0; }
    public double getMarValBookVal() { return symbol != null ? symbol.getMarValBookVal() : 0; }
    /**
     * String fields fall back to an empty string rather than null when their source is absent, so
     * callers can compare them without a null check; hasMarketMaker tells an empty value from a
     * missing one.
     */
    public String getMarketMaker() { return derivative != null ? derivative.getMarketMaker() : ""; }
    public double getMarketMakerAsk() { return derivative != null ? derivative.getMarketMakerAsk() : 0; }
    public double getMarketMakerAskClose() { return derivative != null ? derivative.getMarketMakerAskClose() : 0; }
    public double getMarketMakerBid() { return derivative != null ? derivative.getMarketMakerBid() : 0; }
    public double getMarketMakerBidClose() { return derivative != null ? derivative.getMarketMakerBidClose() : 0; }
    public double getMarketValue() { return symbol != null ? symbol.getMarketValue() : 0; }
    public double getMarketValueUsd() { return symbol != null ? symbol.getMarketValueUsd() : 0; }
    /**
     * Maturity is Derivative-only and returns an empty string for Symbol and ComputedValues
     * updates.
     */
    public String getMaturity() { return derivative != null ? derivative.getMaturity() : ""; }
    public double getMonthClose() { return symbol != null ? symbol.getMonthClose() : derivative != null ? derivative.getMonthClose() : 0; }
    public double getMonthHigh() { return symbol != null ? symbol.getMonthHigh() : derivative != null ? derivative.getMonthHigh() : 0; }
    public double getMonthLow() { return symbol != null ? symbol.getMonthLow() : derivative != null ? derivative.getMonthLow() : 0; }
    public double getMonthPriceMean() { return symbol != null ? symbol.getMonthPriceMean() : derivative != null ? derivative.getMonthPriceMean() : 0; }
    public double getNetProceeds() { return symbol != null ? symbol.getNetProceeds() : 0; }
    public double getOmega() { return computed != null ? computed.getOmega() : 0; }
    public double getOpen() { return symbol != null ? symbol.getOpen() : derivative != null ? derivative.getOpen() : 0; }
    /**
     * Falls back to false for a ComputedValues update, the same answer as an instrument closed for
     * trading; check hasOpenForTrade before treating false as closed.
     */
    public boolean getOpenForTrade() { return symbol != null ? symbol.getOpenForTrade() : derivative != null ? derivative.getOpenForTrade() : false; }
    /**
     * Open interest is a long read only from Derivative messages, while its change on the next
     * line is a double.
     */
    public long getOpenInterest() { return derivative != null ? derivative.getOpenInterest() : 0; }
    public double getOpenInterestChange() { return derivative != null ? derivative.getOpenInterestChange() : 0; }
    /**
     * Period comes only from a Symbol message; other update types give an empty string.
     */
    public String getPeriod() { return symbol != null ? symbol.getPeriod() : ""; }
    public double getPreSettlement() { return derivative != null ? derivative.getPreSettlement() : 0; }
    public double getPrevYearClose() { return symbol != null ? symbol.getPrevYearClose() : derivative != null ? derivative.getPrevYearClose() : 0; }
    public double getPriceMean() { return symbol != null ? symbol.getPriceMean() : derivative != null ? derivative.getPriceMean() : 0; }
    public double getPriceProceeds() { return symbol != null ? symbol.getPriceProceeds() : 0; }
    public double getPriceStep() { return symbol != null ? symbol.getPriceStep() : derivative != null ? derivative.getPriceStep() : 0; }
    public double getQuantity() { return symbol != null ? symbol.getQuantity() : derivative != null ? derivative.getQuantity() : 0; }
    /**
     * Rate reads only the Derivative message; Symbol and ComputedValues updates return 0.
     */
    public double getRate() { return derivative != null ? derivative.getRate() : 0; }
    public double getRho() { return computed != null ? computed.getRho() : 0; }
    public String getRiskLevel() { return derivative != null ? derivative.getRiskLevel() : ""; }
    public double getSensitivity() { return computed != null ? computed.getSensitivity() : 0; }
    /**
     * Only Symbol messages carry session state, so a Derivative update returns false here even
     * though it can still report getOpenForTrade.
     */
    public boolean getSessionIsOpen() { return symbol != null ? symbol.getSessionIsOpen() : false; }
    public double getSettlement() { return derivative != null ? derivative.getSettlement() : 0; }
    public double getSettlementPerDif() { return derivative != null ? derivative.getSettlementPerDif() : 0; }
    /**
     * The Derivative-only seven-day change. Symbol messages expose theirs through getDays7DifPer
     * instead, so a caller that wants the value for either type must pick the getter by
     * getUpdateType.
     */
    public double getSevenDaysDifPer() { return derivative != null ? derivative.getSevenDaysDifPer() : 0; }
    public double getShiftedNetProceed() { return symbol != null ? symbol.getShiftedNetProceed() : 0; }
    /**
     * The one getter that reads Derivative and ComputedValues but not Symbol: a Derivative or
     * ComputedValues update supplies a strike, and a Symbol update returns 0.
     */
    public double getStrikePrice() { return derivative != null ? derivative.getStrikePrice() : computed != null ? computed.getStrikePrice() : 0; }
    /**
     * These two read only Derivative messages; other types return 0.
     */
    public double getTheoricalPrice() { return derivative != null ? derivative.getTheoricalPrice() : 0; }
    public double getTheoricelPDifPer() { return derivative != null ? derivative.getTheoricelPDifPer() : 0; }
    public double getTheta() { return computed != null ? computed.getTheta() : 0; }
    /**
     * Like the seven-day change, the thirty-day change has a Derivative getter here and a separate
     * Symbol getter, getDays30DifPer, with no fallback between them.
     */
    public double getThirtyDaysDifPer() { return derivative != null ? derivative.getThirtyDaysDifPer() : 0; }
    public double getTimeValue() { return computed != null ? computed.getTimeValue() : 0; }
    /**
     * Returned as a double; ComputedValues updates give 0.
     */
    public double getTotalTradeCount() { return symbol != null ? symbol.getTotalTradeCount() : derivative != null ? derivative.getTotalTradeCount() : 0; }
    public String getTradeDate() { return symbol != null ? symbol.getTradeDate() : derivative != null ? derivative.getTradeDate() : ""; }
    /**
     * Besides getSymbolCode, the only getter with a source for all three types. It tries Symbol,
     * then Derivative, then ComputedValues, and returns an empty string only when none is set.
     */
    public String getUpdateDate() { return symbol != null ? symbol.getUpdateDate() : derivative != null ? derivative.getUpdateDate() : computed != null ? computed.getUpdateDate() : ""; }
    public double getVega() { return computed != null ? computed.getVega() : 0; }
    public double getVolume() { return symbol != null ? symbol.getVolume() : derivative != null ? derivative.getVolume() : 0; }
    public double getWeekClose() { return symbol != null ? symbol.getWeekClose() : derivative != null ? derivative.getWeekClose() : 0; }
    public double getWeekHigh() { return symbol != null ? symbol.getWeekHigh() : derivative != null ? derivative.getWeekHigh() : 0; }
    public double getWeekLow() { return symbol != null ? symbol.getWeekLow() : derivative != null ? derivative.getWeekLow() : 0; }
    public double getWeekPriceMean() { return symbol != null ? symbol.getWeekPriceMean() : derivative != null ? derivative.getWeekPriceMean() : 0; }
    public double getYearClose() { return symbol != null ? symbol.getYearClose() : derivative != null ? derivative.getYearClose() : 0; }
    public double getYearHigh() { return symbol != null ? symbol.getYearHigh() : derivative != null ? derivative.getYearHigh() : 0; }
    public double getYearLow() { return symbol != null ? symbol.getYearLow() : derivative != null ? derivative.getYearLow() : 0; }
    public double getYearPriceMean() { return symbol != null ? symbol.getYearPriceMean() : derivative != null ? derivative.getYearPriceMean() : 0; }
    /**
     * From here each hasX is false whenever its getter would use the fallback default. Otherwise
     * it returns the wrapped message's own presence flag, so a field can still be absent on a
     * matching update type.
     */
    public boolean hasActionType() { return symbol != null ? symbol.hasActionType() : derivative != null ? derivative.hasActionType() : false; }
    public boolean hasAsk() { return symbol != null ? symbol.hasAsk() : derivative != null ? derivative.hasAsk() : false; }
    public boolean hasAskSize() { return symbol != null ? symbol.hasAskSize() : derivative != null ? derivative.hasAskSize() : false; }
    public boolean hasBasePrice() { return symbol != null ? symbol.hasBasePrice() : false; }
    public boolean hasBid() { return symbol != null ? symbol.hasBid() : derivative != null ? derivative.hasBid() : false; }
    public boolean hasBidSize() { return symbol != null ? symbol.hasBidSize() : derivative != null ? derivative.hasBidSize() : false; }
    /**
     * For Symbol and Derivative updates every computed-only has method returns false, so code that
     * shows option measures can gate on these without first checking the update type.
     */
    public boolean hasBreakEven() { return computed != null ? computed.hasBreakEven() : false; }
    public boolean hasCapital() { return symbol != null ? symbol.hasCapital() : false; }
    public boolean hasCirculationShare() { return symbol != null ? symbol.hasCirculationShare() : false; }
    public boolean hasCirculationSharePer() { return symbol != null ? symbol.hasCirculationSharePer() : false; }
    public boolean hasDailyHigh() { return symbol != null ? symbol.hasDailyHigh() : derivative != null ? derivative.hasDailyHigh() : false; }
    public boolean hasDailyLow() { return symbol != null ? symbol.hasDailyLow() : derivative != null ? derivative.hasDailyLow() : false; }
    public boolean hasDailyQuantity() { return symbol != null ? symbol.hasDailyQuantity() : derivative != null ? derivative.hasDailyQuantity() : false; }
    public boolean hasDailyVolume() { return symbol != null ? symbol.hasDailyVolume() : derivative != null ? derivative.hasDailyVolume() : false; }
    public boolean hasDayClose() { return symbol != null ? symbol.hasDayClose() : derivative != null ? derivative.hasDayClose() : false; }
    public boolean hasDelta() { return computed != null ? computed.hasDelta() : false; }
    public boolean hasDifference() { return symbol != null ? symbol.hasDifference() : derivative != null ? derivative.hasDifference() : false; }
    public boolean hasDifferencePercent() { return symbol != null ? symbol.hasDifferencePercent() : derivative != null ? derivative.hasDifferencePercent() : false; }
    public boolean hasEqPrice() { return symbol != null ? symbol.hasEqPrice() : false; }
    public boolean hasEqQuantity() { return symbol != null ? symbol.hasEqQuantity() : false; }
    public boolean hasEqRemainingAskQuantity() { return symbol != null ? symbol.hasEqRemainingAskQuantity() : false; }
    public boolean hasEqRemainingBidQuantity() { return symbol != null ? symbol.hasEqRemainingBidQuantity() : false; }
    public boolean hasEquity() { return symbol != null ? symbol.hasEquity() : false; }
    public boolean hasFiftytwoWeekDifPer() { return derivative != null ? derivative.hasFiftytwoWeekDifPer() : false; }
    public boolean hasGamma() { return computed != null ? computed.hasGamma() : false; }
    public boolean hasHigh() { return symbol != null ? symbol.hasHigh() : derivative != null ? derivative.hasHigh() : false; }
    public boolean hasImpliedVolatility() { return computed != null ? computed.hasImpliedVolatility() : false; }
    public boolean hasInstrinsicValue() { return computed != null ? computed.hasInstrinsicValue() : false; }
    public boolean hasLast() { return symbol != null ? symbol.hasLast() : derivative != null ? derivative.hasLast() : false; }
    public boolean hasLastQuantity() { return symbol != null ? symbol.hasLastQuantity() : derivative != null ? derivative.hasLastQuantity() : false; }
    public boolean hasLeverage() { return computed != null ? computed.hasLeverage() : false; }
    public boolean hasLimitDown() { return symbol != null ? symbol.hasLimitDown() : derivative != null ? derivative.hasLimitDown() : false; }
    public boolean hasLimitUp() { return symbol != null ? symbol.hasLimitUp() : derivative != null ? derivative.hasLimitUp() : false; }
    public boolean hasLow() { return symbol != null ? symbol.hasLow() : derivative != null ? derivative.hasLow() : false; }
    public boolean hasMarValBookVal() { return symbol != null ? symbol.hasMarValBookVal() : false; }
    public boolean hasMarketMaker() { return derivative != null ? derivative.hasMarketMaker() : false; }
    public boolean hasMarketMakerAsk() { return derivative != null ? derivative.hasMarketMakerAsk() : false; }
    public boolean hasMarketMakerAskClose() { return derivative != null ? derivative.hasMarketMakerAskClose() : false; }
    public boolean hasMarketMakerBid() { return derivative != null ? derivative.hasMarketMakerBid() : false; }
    public boolean hasMarketMakerBidClose() { return derivative != null ? derivative.hasMarketMakerBidClose() : false; }
    public boolean hasMarketValue() { return symbol != null ? symbol.hasMarketValue() : false; }
    public boolean hasMarketValueUsd() { return symbol != null ? symbol.hasMarketValueUsd() : false; }
    public boolean hasMaturity() { return derivative != null ? derivative.hasMaturity() : false; }
    public boolean hasMonthClose() { return symbol != null ? symbol.hasMonthClose() : derivative != null ? derivative.hasMonthClose() : false; }
    public boolean hasMonthHigh() { return symbol != null ? symbol.hasMonthHigh() : derivative != null ? derivative.hasMonthHigh() : false; }
    public boolean hasMonthLow() { return symbol != null ? symbol.hasMonthLow() : derivative != null ? derivative.hasMonthLow() : false; }
    public boolean hasMonthPriceMean() { return symbol != null ? symbol.hasMonthPriceMean() : derivative != null ? derivative.hasMonthPriceMean() : false; }
    public boolean hasNetProceeds() { return symbol != null ? symbol.hasNetProceeds() : false; }
    public boolean hasOmega() { return computed != null ? computed.hasOmega() : false; }
    public boolean hasOpen() { return symbol != null ? symbol.hasOpen() : derivative != null ? derivative.hasOpen() : false; }
    /**
     * Pairs with getOpenForTrade: false here means the value is not reported, not that trading is
     * closed.
     */
    public boolean hasOpenForTrade() { return symbol != null ? symbol.hasOpenForTrade() : derivative != null ? derivative.hasOpenForTrade() : false; }
    public boolean hasOpenInterest() { return derivative != null ? derivative.hasOpenInterest() : false; }
    public boolean hasOpenInterestChange() { return derivative != null ? derivative.hasOpenInterestChange() : false; }
    public boolean hasPeriod() { return symbol != null ? symbol.hasPeriod() : false; }
    public boolean hasPreSettlement() { return derivative != null ? derivative.hasPreSettlement() : false; }
    public boolean hasPrevYearClose() { return symbol != null ? symbol.hasPrevYearClose() : derivative != null ? derivative.hasPrevYearClose() : false; }
    public boolean hasPriceMean() { return symbol != null ? symbol.hasPriceMean() : derivative != null ? derivative.hasPriceMean() : false; }
    public boolean hasPriceProceeds() { return symbol != null ? symbol.hasPriceProceeds() : false; }
    public boolean hasPriceStep() { return symbol != null ? symbol.hasPriceStep() : derivative != null ? derivative.hasPriceStep() : false; }
    public boolean hasQuantity() { return symbol != null ? symbol.hasQuantity() : derivative != null ? derivative.hasQuantity() : false; }
    public boolean hasRate() { return derivative != null ? derivative.hasRate() : false; }
    public boolean hasRho() { return computed != null ? computed.hasRho() : false; }
    public boolean hasRiskLevel() { return derivative != null ? derivative.hasRiskLevel() : false; }
    public boolean hasSensitivity() { return computed != null ? computed.hasSensitivity() : false; }
    /**
     * Always false for Derivative and ComputedValues updates, since only Symbol messages are
     * consulted.
     */
    public boolean hasSessionIsOpen() { return symbol != null ? symbol.hasSessionIsOpen() : false; }
    public boolean hasSettlement() { return derivative != null ? derivative.hasSettlement() : false; }
    public boolean hasSettlementPerDif() { return derivative != null ? derivative.hasSettlementPerDif() : false; }
    public boolean hasSevenDaysDifPer() { return derivative != null ? derivative.hasSevenDaysDifPer() : false; }
    public boolean hasShiftedNetProceed() { return symbol != null ? symbol.hasShiftedNetProceed() : false; }
    /**
     * Consults Derivative, then ComputedValues, the same order as getStrikePrice; a Symbol update
     * always reports no strike.
     */
    public boolean hasStrikePrice() { return derivative != null ? derivative.hasStrikePrice() : computed != null ? computed.hasStrikePrice() : false; }
    public boolean hasTheoricalPrice() { return derivative != null ? derivative.hasTheoricalPrice() : false; }
    public boolean hasTheoricelPDifPer() { return derivative != null ? derivative.hasTheoricelPDifPer() : false; }
    public boolean hasTheta() { return computed != null ? computed.hasTheta() : false; }
    public boolean hasThirtyDaysDifPer() { return derivative != null ? derivative.hasThirtyDaysDifPer() : false; }
    public boolean hasTimeValue() { return computed != null ? computed.hasTimeValue() : false; }
    public boolean hasTotalTradeCount() { return symbol != null ? symbol.hasTotalTradeCount() : derivative != null ? derivative.hasTotalTradeCount() : false; }
    public boolean hasTradeDate() { return symbol != null ? symbol.hasTradeDate() : derivative != null ? derivative.hasTradeDate() : false; }
    /**
     * True as long as the message that is set reports an update date, whichever of the three types
     * it is.
     */
    public boolean hasUpdateDate() { return symbol != null ? symbol.hasUpdateDate() : derivative != null ? derivative.hasUpdateDate() : computed != null ? computed.hasUpdateDate() : false; }
    public boolean hasVega() { return computed != null ? computed.hasVega() : false; }
    public boolean hasVolume() { return symbol != null ? symbol.hasVolume() : derivative != null ? derivative.hasVolume() : false; }
    public boolean hasWeekClose() { return symbol != null ? symbol.hasWeekClose() : derivative != null ? derivative.hasWeekClose() : false; }
    public boolean hasWeekHigh() { return symbol != null ? symbol.hasWeekHigh() : derivative != null ? derivative.hasWeekHigh() : false; }
    public boolean hasWeekLow() { return symbol != null ? symbol.hasWeekLow() : derivative != null ? derivative.hasWeekLow() : false; }
    public boolean hasWeekPriceMean() { return symbol != null ? symbol.hasWeekPriceMean() : derivative != null ? derivative.hasWeekPriceMean() : false; }
    public boolean hasYearClose() { return symbol != null ? symbol.hasYearClose() : derivative != null ? derivative.hasYearClose() : false; }
    public boolean hasYearHigh() { return symbol != null ? symbol.hasYearHigh() : derivative != null ? derivative.hasYearHigh() : false; }
    public boolean hasYearLow() { return symbol != null ? symbol.hasYearLow() : derivative != null ? derivative.hasYearLow() : false; }
    public boolean hasYearPriceMean() { return symbol != null ? symbol.hasYearPriceMean() : derivative != null ? derivative.hasYearPriceMean() : false; }
    /**
     * These are the Symbol-side period changes. A Derivative update gives 0 and false here and
     * must be read through getSevenDaysDifPer, getThirtyDaysDifPer and getFiftytwoWeekDifPer
     * instead. For example, a Derivative whose seven-day change is 2.5 shows 2.5 only in
     * getSevenDaysDifPer.
     */
    public double getDays7DifPer() { return symbol != null ? symbol.getDays7DifPer() : 0; }
    public boolean hasDays7DifPer() { return symbol != null ? symbol.hasDays7DifPer() : false; }
    /**
     * Symbol-only thirty-day change; Derivative and ComputedValues updates return 0.
     */
    public double getDays30DifPer() { return symbol != null ? symbol.getDays30DifPer() : 0; }
    public boolean hasDays30DifPer() { return symbol != null ? symbol.hasDays30DifPer() : false; }
    /**
     * The Symbol counterpart of getFiftytwoWeekDifPer; it returns 0 for Derivative and
     * ComputedValues updates.
     */
    public double getWeek52DifPer() { return symbol != null ? symbol.getWeek52DifPer() : 0; }
    public boolean hasWeek52DifPer() { return symbol != null ? symbol.hasWeek52DifPer() : false; }
}
