package com.evrozo.radix.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Generated protobuf messages of the Symbol schema, nested in their outer class. */
public final class Symbol {

    private Symbol() {
    }

    public static final class SymbolMessage extends
    		GeneratedMessageLite<Symbol.SymbolMessage, Symbol.SymbolMessage.SymbolMessageBuilder> implements MessageLiteOrBuilder {
    	public static final int ACTIONTYPE_FIELD_NUMBER = 49;
    	public static final int ASKSIZE_FIELD_NUMBER = 60;
    	public static final int ASK_FIELD_NUMBER = 6;
    	public static final int BASEPRICE_FIELD_NUMBER = 42;
    	public static final int BIDSIZE_FIELD_NUMBER = 61;
    	public static final int BID_FIELD_NUMBER = 5;
    	public static final int BRUTSWAP_FIELD_NUMBER = 50;
    	public static final int CAPITAL_FIELD_NUMBER = 34;
    	public static final int CIRCULATIONSHAREPER_FIELD_NUMBER = 36;
    	public static final int CIRCULATIONSHARE_FIELD_NUMBER = 35;
    	public static final int DAILYHIGH_FIELD_NUMBER = 13;
    	public static final int DAILYLOW_FIELD_NUMBER = 12;
    	public static final int DAILYQUANTITY_FIELD_NUMBER = 48;
    	public static final int DAILYVOLUME_FIELD_NUMBER = 38;
    	public static final int DAYCLOSE_FIELD_NUMBER = 10;
    	public static final int DAYS30DIFPER_FIELD_NUMBER = 19;
    	public static final int DAYS7DIFPER_FIELD_NUMBER = 18;
    	public static final int DIFFERENCEPERCENT_FIELD_NUMBER = 17;
    	public static final int DIFFERENCE_FIELD_NUMBER = 16;
    	public static final int DIRECTION_FIELD_NUMBER = 67;
    	public static final int EQPRICE_FIELD_NUMBER = 62;
    	public static final int EQQUANTITY_FIELD_NUMBER = 63;
    	public static final int EQREMAININGASKQUANTITY_FIELD_NUMBER = 65;
    	public static final int EQREMAININGBIDQUANTITY_FIELD_NUMBER = 64;
    	public static final int EQUITY_FIELD_NUMBER = 33;
    	public static final int FRACTIONCOUNT_FIELD_NUMBER = 11;
    	public static final int HIGH_FIELD_NUMBER = 8;
    	public static final int LASTQUANTITY_FIELD_NUMBER = 52;
    	public static final int LAST_FIELD_NUMBER = 9;
    	public static final int LIMITDOWN_FIELD_NUMBER = 27;
    	public static final int LIMITUP_FIELD_NUMBER = 26;
    	public static final int LOW_FIELD_NUMBER = 7;
    	public static final int MARKETVALUEUSD_FIELD_NUMBER = 31;
    	public static final int MARKETVALUE_FIELD_NUMBER = 30;
    	public static final int MARVALBOOKVAL_FIELD_NUMBER = 32;
    	public static final int MONTHCLOSE_FIELD_NUMBER = 56;
    	public static final int MONTHHIGH_FIELD_NUMBER = 21;
    	public static final int MONTHLOW_FIELD_NUMBER = 22;
    	public static final int MONTHPRICEMEAN_FIELD_NUMBER = 69;
    	public static final int NETPROCEEDS_FIELD_NUMBER = 28;
    	public static final int OPENFORTRADE_FIELD_NUMBER = 40;
    	public static final int OPEN_FIELD_NUMBER = 47;
    	private static volatile Parser<Symbol.SymbolMessage> PARSER;
    	public static final int PERIOD_FIELD_NUMBER = 58;
    	public static final int PREVYEARCLOSE_FIELD_NUMBER = 66;
    	public static final int PRICEMEAN_FIELD_NUMBER = 25;
    	public static final int PRICEPROCEEDS_FIELD_NUMBER = 29;
    	public static final int PRICESTEP_FIELD_NUMBER = 41;
    	public static final int QUANTITY_FIELD_NUMBER = 14;
    	public static final int SESSIONISOPEN_FIELD_NUMBER = 39;
    	public static final int SHIFTEDNETPROCEED_FIELD_NUMBER = 59;
    	public static final int STOCKSYMBOLCODE_FIELD_NUMBER = 45;
    	public static final int SYMBOLCODE_FIELD_NUMBER = 2;
    	public static final int SYMBOLDESC_FIELD_NUMBER = 3;
    	public static final int SYMBOLGROUP_FIELD_NUMBER = 37;
    	public static final int SYMBOLID_FIELD_NUMBER = 1;
    	public static final int SYMBOLTYPE_FIELD_NUMBER = 43;
    	public static final int TOTALTRADECOUNT_FIELD_NUMBER = 51;
    	public static final int TRADEDATE_FIELD_NUMBER = 46;
    	public static final int TRADEFRACTION_FIELD_NUMBER = 44;
    	public static final int UPDATEDATE_FIELD_NUMBER = 4;
    	public static final int VOLUME_FIELD_NUMBER = 15;
    	public static final int WEEK52DIFPER_FIELD_NUMBER = 20;
    	public static final int WEEKCLOSE_FIELD_NUMBER = 55;
    	public static final int WEEKHIGH_FIELD_NUMBER = 54;
    	public static final int WEEKLOW_FIELD_NUMBER = 53;
    	public static final int WEEKPRICEMEAN_FIELD_NUMBER = 68;
    	public static final int YEARCLOSE_FIELD_NUMBER = 57;
    	public static final int YEARHIGH_FIELD_NUMBER = 23;
    	public static final int YEARLOW_FIELD_NUMBER = 24;
    	public static final int YEARPRICEMEAN_FIELD_NUMBER = 70;

    	private static final Symbol.SymbolMessage DEFAULT_INSTANCE = new Symbol.SymbolMessage();
    	private String actionType_;
    	private double ask_;
    	private long askSize_;
    	private double basePrice_;
    	private double bid_;
    	private long bidSize_;
    	private int brutSwap_;
    	private double capital_;
    	private double circulationShare_;
    	private double circulationSharePer_;
    	private double dailyHigh_;
    	private double dailyLow_;
    	private double dailyQuantity_;
    	private double dailyVolume_;
    	private double dayClose_;
    	private double days30DifPer_;
    	private double days7DifPer_;
    	private double differencePercent_;
    	private double difference_;
    	private int direction_;
    	private double eqPrice_;
    	private double eqQuantity_;
    	private double eqRemainingAskQuantity_;
    	private double eqRemainingBidQuantity_;
    	private double equity_;
    	private int fractionCount_;
    	private double high_;
    	private double lastQuantity_;
    	private double last_;
    	private double limitDown_;
    	private double limitUp_;
    	private double low_;
    	private double marketValueUsd_;
    	private double marketValue_;
    	private double marValBookVal_;
    	private double monthClose_;
    	private double monthHigh_;
    	private double monthLow_;
    	private double monthPriceMean_;
    	private double netProceeds_;
    	private boolean openForTrade_;
    	private double open_;
    	private String period_;
    	private double prevYearClose_;
    	private double priceMean_;
    	private double priceProceeds_;
    	private double priceStep_;
    	private double quantity_;
    	private boolean sessionIsOpen_;
    	private double shiftedNetProceed_;
    	private String stockSymbolCode_;
    	private String symbolCode_;
    	private String symbolDesc_;
    	private String symbolGroup_;
    	private int symbolId_;
    	private String symbolType_;
    	private double totalTradeCount_;
    	private String tradeDate_;
    	private int tradeFraction_;
    	private String updateDate_;
    	private double volume_;
    	private double week52DifPer_;
    	private double weekClose_;
    	private double weekHigh_;
    	private double weekLow_;
    	private double weekPriceMean_;
    	private double yearClose_;
    	private double yearHigh_;
    	private double yearLow_;
    	private double yearPriceMean_;
    	private int bitField0_;
    	private int bitField1_;
    	private int bitField2_;
    	private byte memoizedIsInitialized;

    	static {
    		GeneratedMessageLite.registerDefaultInstance(Symbol.SymbolMessage.class, DEFAULT_INSTANCE);
    	}

    	private SymbolMessage() {
    		memoizedIsInitialized = (byte) (2);
    		this.symbolCode_ = "";
    		this.symbolDesc_ = "";
    		this.updateDate_ = "";
    		this.symbolGroup_ = "";
    		this.symbolType_ = "";
    		this.stockSymbolCode_ = "";
    		this.tradeDate_ = "";
    		this.actionType_ = "";
    		this.period_ = "";
    	}

    	private void clearActionType() {
    		this.bitField1_ &= -65537;
    		this.actionType_ = getDefaultInstance().getActionType();
    	}

    	private void clearAsk() {
    		this.bitField0_ &= -33;
    		this.ask_ = 0.0D;
    	}

    	private void clearAskSize() {
    		this.bitField1_ &= -134217729;
    		this.askSize_ = 0L;
    	}

    	private void clearBasePrice() {
    		this.bitField1_ &= -513;
    		this.basePrice_ = 0.0D;
    	}

    	private void clearBid() {
    		this.bitField0_ &= -17;
    		this.bid_ = 0.0D;
    	}

    	private void clearBidSize() {
    		this.bitField1_ &= -268435457;
    		this.bidSize_ = 0L;
    	}

    	private void clearBrutSwap() {
    		this.bitField1_ &= -131073;
    		this.brutSwap_ = 0;
    	}

    	private void clearCapital() {
    		this.bitField1_ &= -3;
    		this.capital_ = 0.0D;
    	}

    	private void clearCirculationShare() {
    		this.bitField1_ &= -5;
    		this.circulationShare_ = 0.0D;
    	}

    	private void clearCirculationSharePer() {
    		this.bitField1_ &= -9;
    		this.circulationSharePer_ = 0.0D;
    	}

    	private void clearDailyHigh() {
    		this.bitField0_ &= -4097;
    		this.dailyHigh_ = 0.0D;
    	}

    	private void clearDailyLow() {
    		this.bitField0_ &= -2049;
    		this.dailyLow_ = 0.0D;
    	}

    	private void clearDailyQuantity() {
    		this.bitField1_ &= -32769;
    		this.dailyQuantity_ = 0.0D;
    	}

    	private void clearDailyVolume() {
    		this.bitField1_ &= -33;
    		this.dailyVolume_ = 0.0D;
    	}

    	private void clearDayClose() {
    		this.bitField0_ &= -513;
    		this.dayClose_ = 0.0D;
    	}

    	private void clearDays30DifPer() {
    		this.bitField0_ &= -262145;
    		this.days30DifPer_ = 0.0D;
    	}

    	private void clearDays7DifPer() {
    		this.bitField0_ &= -131073;
    		this.days7DifPer_ = 0.0D;
    	}

    	private void clearDifference() {
    		this.bitField0_ &= -32769;
    		this.difference_ = 0.0D;
    	}

    	private void clearDifferencePercent() {
    		this.bitField0_ &= -65537;
    		this.differencePercent_ = 0.0D;
    	}

    	private void clearDirection() {
    		this.bitField2_ &= -5;
    		this.direction_ = 0;
    	}

    	private void clearEqPrice() {
    		this.bitField1_ &= -536870913;
    		this.eqPrice_ = 0.0D;
    	}

    	private void clearEqQuantity() {
    		this.bitField1_ &= -1073741825;
    		this.eqQuantity_ = 0.0D;
    	}

    	private void clearEqRemainingAskQuantity() {
    		this.bitField2_ &= -2;
    		this.eqRemainingAskQuantity_ = 0.0D;
    	}

    	private void clearEqRemainingBidQuantity() {
    		this.bitField1_ &= 0x7fffffff;
    		this.eqRemainingBidQuantity_ = 0.0D;
    	}

    	private void clearEquity() {
    		this.bitField1_ &= -2;
    		this.equity_ = 0.0D;
    	}

    	private void clearFractionCount() {
    		this.bitField0_ &= -1025;
    		this.fractionCount_ = 0;
    	}

    	private void clearHigh() {
    		this.bitField0_ &= -129;
    		this.high_ = 0.0D;
    	}

    	private void clearLast() {
    		this.bitField0_ &= -257;
    		this.last_ = 0.0D;
    	}

    	private void clearLastQuantity() {
    		this.bitField1_ &= -524289;
    		this.lastQuantity_ = 0.0D;
    	}

    	private void clearLimitDown() {
    		this.bitField0_ &= -67108865;
    		this.limitDown_ = 0.0D;
    	}

    	private void clearLimitUp() {
    		this.bitField0_ &= -33554433;
    		this.limitUp_ = 0.0D;
    	}

    	private void clearLow() {
    		this.bitField0_ &= -65;
    		this.low_ = 0.0D;
    	}

    	private void clearMarValBookVal() {
    		this.bitField0_ &= 2147483647;
    		this.marValBookVal_ = 0.0D;
    	}

    	private void clearMarketValue() {
    		this.bitField0_ &= -536870913;
    		this.marketValue_ = 0.0D;
    	}

    	private void clearMarketValueUsd() {
    		this.bitField0_ &= -1073741825;
    		this.marketValueUsd_ = 0.0D;
    	}

    	private void clearMonthClose() {
    		this.bitField1_ &= -8388609;
    		this.monthClose_ = 0.0D;
    	}

    	private void clearMonthHigh() {
    		this.bitField0_ &= -1048577;
    		this.monthHigh_ = 0.0D;
    	}

    	private void clearMonthLow() {
    		this.bitField0_ &= -2097153;
    		this.monthLow_ = 0.0D;
    	}

    	private void clearMonthPriceMean() {
    		this.bitField2_ &= -17;
    		this.monthPriceMean_ = 0.0D;
    	}

    	private void clearNetProceeds() {
    		this.bitField0_ &= -134217729;
    		this.netProceeds_ = 0.0D;
    	}

    	private void clearOpen() {
    		this.bitField1_ &= -16385;
    		this.open_ = 0.0D;
    	}

    	private void clearOpenForTrade() {
    		this.bitField1_ &= -129;
    		this.openForTrade_ = false;
    	}

    	private void clearPeriod() {
    		this.bitField1_ &= -33554433;
    		this.period_ = getDefaultInstance().getPeriod();
    	}

    	private void clearPrevYearClose() {
    		this.bitField2_ &= -3;
    		this.prevYearClose_ = 0.0D;
    	}

    	private void clearPriceMean() {
    		this.bitField0_ &= -16777217;
    		this.priceMean_ = 0.0D;
    	}

    	private void clearPriceProceeds() {
    		this.bitField0_ &= -268435457;
    		this.priceProceeds_ = 0.0D;
    	}

    	private void clearPriceStep() {
    		this.bitField1_ &= -257;
    		this.priceStep_ = 0.0D;
    	}

    	private void clearQuantity() {
    		this.bitField0_ &= -8193;
    		this.quantity_ = 0.0D;
    	}

    	private void clearSessionIsOpen() {
    		this.bitField1_ &= -65;
    		this.sessionIsOpen_ = false;
    	}

    	private void clearShiftedNetProceed() {
    		this.bitField1_ &= -67108865;
    		this.shiftedNetProceed_ = 0.0D;
    	}

    	private void clearStockSymbolCode() {
    		this.bitField1_ &= -4097;
    		this.stockSymbolCode_ = getDefaultInstance().getStockSymbolCode();
    	}

    	private void clearSymbolCode() {
    		this.bitField0_ &= -3;
    		this.symbolCode_ = getDefaultInstance().getSymbolCode();
    	}

    	private void clearSymbolDesc() {
    		this.bitField0_ &= -5;
    		this.symbolDesc_ = getDefaultInstance().getSymbolDesc();
    	}

    	private void clearSymbolGroup() {
    		this.bitField1_ &= -17;
    		this.symbolGroup_ = getDefaultInstance().getSymbolGroup();
    	}

    	private void clearSymbolId() {
    		this.bitField0_ &= -2;
    		this.symbolId_ = 0;
    	}

    	private void clearSymbolType() {
    		this.bitField1_ &= -1025;
    		this.symbolType_ = getDefaultInstance().getSymbolType();
    	}

    	private void clearTotalTradeCount() {
    		this.bitField1_ &= -262145;
    		this.totalTradeCount_ = 0.0D;
    	}

    	private void clearTradeDate() {
    		this.bitField1_ &= -8193;
    		this.tradeDate_ = getDefaultInstance().getTradeDate();
    	}

    	private void clearTradeFraction() {
    		this.bitField1_ &= -2049;
    		this.tradeFraction_ = 0;
    	}

    	private void clearUpdateDate() {
    		this.bitField0_ &= -9;
    		this.updateDate_ = getDefaultInstance().getUpdateDate();
    	}

    	private void clearVolume() {
    		this.bitField0_ &= -16385;
    		this.volume_ = 0.0D;
    	}

    	private void clearWeek52DifPer() {
    		this.bitField0_ &= -524289;
    		this.week52DifPer_ = 0.0D;
    	}

    	private void clearWeekClose() {
    		this.bitField1_ &= -4194305;
    		this.weekClose_ = 0.0D;
    	}

    	private void clearWeekHigh() {
    		this.bitField1_ &= -2097153;
    		this.weekHigh_ = 0.0D;
    	}

    	private void clearWeekLow() {
    		this.bitField1_ &= -1048577;
    		this.weekLow_ = 0.0D;
    	}

    	private void clearWeekPriceMean() {
    		this.bitField2_ &= -9;
    		this.weekPriceMean_ = 0.0D;
    	}

    	private void clearYearClose() {
    		this.bitField1_ &= -16777217;
    		this.yearClose_ = 0.0D;
    	}

    	private void clearYearHigh() {
    		this.bitField0_ &= -4194305;
    		this.yearHigh_ = 0.0D;
    	}

    	private void clearYearLow() {
    		this.bitField0_ &= -8388609;
    		this.yearLow_ = 0.0D;
    	}

    	private void clearYearPriceMean() {
    		this.bitField2_ &= -33;
    		this.yearPriceMean_ = 0.0D;
    	}

    	public static Symbol.SymbolMessage getDefaultInstance() {
    		return DEFAULT_INSTANCE;
    	}

    	public static SymbolMessageBuilder newBuilder() {
    		return (SymbolMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    	}

    	public static Symbol.SymbolMessage parseDelimitedFrom(InputStream input) throws IOException {
    		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    	}

    	public static Symbol.SymbolMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    	}

    	public static Parser<Symbol.SymbolMessage> parser() {
    		return DEFAULT_INSTANCE.getParserForType();
    	}

    	private void setActionType(String value) {
    		value.getClass();
    		this.bitField1_ |= 65536;
    		this.actionType_ = value;
    	}

    	private void setActionTypeBytes(ByteString bytes) {
    		this.actionType_ = bytes.toStringUtf8();
    		this.bitField1_ |= 65536;
    	}

    	private void setAsk(double value) {
    		this.bitField0_ |= 32;
    		this.ask_ = value;
    	}

    	private void setAskSize(long value) {
    		this.bitField1_ |= 134217728;
    		this.askSize_ = value;
    	}

    	private void setBasePrice(double value) {
    		this.bitField1_ |= 512;
    		this.basePrice_ = value;
    	}

    	private void setBid(double value) {
    		this.bitField0_ |= 16;
    		this.bid_ = value;
    	}

    	private void setBidSize(long value) {
    		this.bitField1_ |= 268435456;
    		this.bidSize_ = value;
    	}

    	private void setBrutSwap(int value) {
    		this.bitField1_ |= 131072;
    		this.brutSwap_ = value;
    	}

    	private void setCapital(double value) {
    		this.bitField1_ |= 2;
    		this.capital_ = value;
    	}

    	private void setCirculationShare(double value) {
    		this.bitField1_ |= 4;
    		this.circulationShare_ = value;
    	}

    	private void setCirculationSharePer(double value) {
    		this.bitField1_ |= 8;
    		this.circulationSharePer_ = value;
    	}

    	private void setDailyHigh(double value) {
    		this.bitField0_ |= 4096;
    		this.dailyHigh_ = value;
    	}

    	private void setDailyLow(double value) {
    		this.bitField0_ |= 2048;
    		this.dailyLow_ = value;
    	}

    	private void setDailyQuantity(double value) {
    		this.bitField1_ |= 32768;
    		this.dailyQuantity_ = value;
    	}

    	private void setDailyVolume(double value) {
    		this.bitField1_ |= 32;
    		this.dailyVolume_ = value;
    	}

    	private void setDayClose(double value) {
    		this.bitField0_ |= 512;
    		this.dayClose_ = value;
    	}

    	private void setDays30DifPer(double value) {
    		this.bitField0_ |= 262144;
    		this.days30DifPer_ = value;
    	}

    	private void setDays7DifPer(double value) {
    		this.bitField0_ |= 131072;
    		this.days7DifPer_ = value;
    	}

    	private void setDifference(double value) {
    		this.bitField0_ |= 32768;
    		this.difference_ = value;
    	}

    	private void setDifferencePercent(double value) {
    		this.bitField0_ |= 65536;
    		this.differencePercent_ = value;
    	}

    	private void setDirection(int value) {
    		this.bitField2_ |= 4;
    		this.direction_ = value;
    	}

    	private void setEqPrice(double value) {
    		this.bitField1_ |= 536870912;
    		this.eqPrice_ = value;
    	}

    	private void setEqQuantity(double value) {
    		this.bitField1_ |= 1073741824;
    		this.eqQuantity_ = value;
    	}

    	private void setEqRemainingAskQuantity(double value) {
    		this.bitField2_ |= 1;
    		this.eqRemainingAskQuantity_ = value;
    	}

    	private void setEqRemainingBidQuantity(double value) {
    		this.bitField1_ |= -2147483648;
    		this.eqRemainingBidQuantity_ = value;
    	}

    	private void setEquity(double value) {
    		this.bitField1_ |= 1;
    		this.equity_ = value;
    	}

    	private void setFractionCount(int value) {
    		this.bitField0_ |= 1024;
    		this.fractionCount_ = value;
    	}

    	private void setHigh(double value) {
    		this.bitField0_ |= 128;
    		this.high_ = value;
    	}

    	private void setLast(double value) {
    		this.bitField0_ |= 256;
    		this.last_ = value;
    	}

    	private void setLastQuantity(double value) {
    		this.bitField1_ |= 524288;
    		this.lastQuantity_ = value;
    	}

    	private void setLimitDown(double value) {
    		this.bitField0_ |= 67108864;
    		this.limitDown_ = value;
    	}

    	private void setLimitUp(double value) {
    		this.bitField0_ |= 33554432;
    		this.limitUp_ = value;
    	}

    	private void setLow(double value) {
    		this.bitField0_ |= 64;
    		this.low_ = value;
    	}

    	private void setMarValBookVal(double value) {
    		this.bitField0_ |= -2147483648;
    		this.marValBookVal_ = value;
    	}

    	private void setMarketValue(double value) {
    		this.bitField0_ |= 536870912;
    		this.marketValue_ = value;
    	}

    	private void setMarketValueUsd(double value) {
    		this.bitField0_ |= 1073741824;
    		this.marketValueUsd_ = value;
    	}

    	private void setMonthClose(double value) {
    		this.bitField1_ |= 8388608;
    		this.monthClose_ = value;
    	}

    	private void setMonthHigh(double value) {
    		this.bitField0_ |= 1048576;
    		this.monthHigh_ = value;
    	}

    	private void setMonthLow(double value) {
    		this.bitField0_ |= 2097152;
    		this.monthLow_ = value;
    	}

    	private void setMonthPriceMean(double value) {
    		this.bitField2_ |= 16;
    		this.monthPriceMean_ = value;
    	}

    	private void setNetProceeds(double value) {
    		this.bitField0_ |= 134217728;
    		this.netProceeds_ = value;
    	}

    	private void setOpen(double value) {
    		this.bitField1_ |= 16384;
    		this.open_ = value;
    	}

    	private void setOpenForTrade(boolean value) {
    		this.bitField1_ |= 128;
    		this.openForTrade_ = value;
    	}

    	private void setPeriod(String value) {
    		value.getClass();
    		this.bitField1_ |= 33554432;
    		this.period_ = value;
    	}

    	private void setPeriodBytes(ByteString bytes) {
    		this.period_ = bytes.toStringUtf8();
    		this.bitField1_ |= 33554432;
    	}

    	private void setPrevYearClose(double value) {
    		this.bitField2_ |= 2;
    		this.prevYearClose_ = value;
    	}

    	private void setPriceMean(double value) {
    		this.bitField0_ |= 16777216;
    		this.priceMean_ = value;
    	}

    	private void setPriceProceeds(double value) {
    		this.bitField0_ |= 268435456;
    		this.priceProceeds_ = value;
    	}

    	private void setPriceStep(double value) {
    		this.bitField1_ |= 256;
    		this.priceStep_ = value;
    	}

    	private void setQuantity(double value) {
    		this.bitField0_ |= 8192;
    		this.quantity_ = value;
    	}

    	private void setSessionIsOpen(boolean value) {
    		this.bitField1_ |= 64;
    		this.sessionIsOpen_ = value;
    	}

    	private void setShiftedNetProceed(double value) {
    		this.bitField1_ |= 67108864;
    		this.shiftedNetProceed_ = value;
    	}

    	private void setStockSymbolCode(String value) {
    		value.getClass();
    		this.bitField1_ |= 4096;
    		this.stockSymbolCode_ = value;
    	}

    	private void setStockSymbolCodeBytes(ByteString bytes) {
    		this.stockSymbolCode_ = bytes.toStringUtf8();
    		this.bitField1_ |= 4096;
    	}

    	private void setSymbolCode(String value) {
    		value.getClass();
    		this.bitField0_ |= 2;
    		this.symbolCode_ = value;
    	}

    	private void setSymbolCodeBytes(ByteString bytes) {
    		this.symbolCode_ = bytes.toStringUtf8();
    		this.bitField0_ |= 2;
    	}

    	private void setSymbolDesc(String value) {
    		value.getClass();
    		this.bitField0_ |= 4;
    		this.symbolDesc_ = value;
    	}

    	private void setSymbolDescBytes(ByteString bytes) {
    		this.symbolDesc_ = bytes.toStringUtf8();
    		this.bitField0_ |= 4;
    	}

    	private void setSymbolGroup(String value) {
    		value.getClass();
    		this.bitField1_ |= 16;
    		this.symbolGroup_ = value;
    	}

    	private void setSymbolGroupBytes(ByteString bytes) {
    		this.symbolGroup_ = bytes.toStringUtf8();
    		this.bitField1_ |= 16;
    	}

    	private void setSymbolId(int value) {
    		this.bitField0_ |= 1;
    		this.symbolId_ = value;
    	}

    	private void setSymbolType(String value) {
    		value.getClass();
    		this.bitField1_ |= 1024;
    		this.symbolType_ = value;
    	}

    	private void setSymbolTypeBytes(ByteString bytes) {
    		this.symbolType_ = bytes.toStringUtf8();
    		this.bitField1_ |= 1024;
    	}

    	private void setTotalTradeCount(double value) {
    		this.bitField1_ |= 262144;
    		this.totalTradeCount_ = value;
    	}

    	private void setTradeDate(String value) {
    		value.getClass();
    		this.bitField1_ |= 8192;
    		this.tradeDate_ = value;
    	}

    	private void setTradeDateBytes(ByteString bytes) {
    		this.tradeDate_ = bytes.toStringUtf8();
    		this.bitField1_ |= 8192;
    	}

    	private void setTradeFraction(int value) {
    		this.bitField1_ |= 2048;
    		this.tradeFraction_ = value;
    	}

    	private void setUpdateDate(String value) {
    		value.getClass();
    		this.bitField0_ |= 8;
    		this.updateDate_ = value;
    	}

    	private void setUpdateDateBytes(ByteString bytes) {
    		this.updateDate_ = bytes.toStringUtf8();
    		this.bitField0_ |= 8;
    	}

    	private void setVolume(double value) {
    		this.bitField0_ |= 16384;
    		this.volume_ = value;
    	}

    	private void setWeek52DifPer(double value) {
    		this.bitField0_ |= 524288;
    		this.week52DifPer_ = value;
    	}

    	private void setWeekClose(double value) {
    		this.bitField1_ |= 4194304;
    		this.weekClose_ = value;
    	}

    	private void setWeekHigh(double value) {
    		this.bitField1_ |= 2097152;
    		this.weekHigh_ = value;
    	}

    	private void setWeekLow(double value) {
    		this.bitField1_ |= 1048576;
    		this.weekLow_ = value;
    	}

    	private void setWeekPriceMean(double value) {
    		this.bitField2_ |= 8;
    		this.weekPriceMean_ = value;
    	}

    	private void setYearClose(double value) {
    		this.bitField1_ |= 16777216;
    		this.yearClose_ = value;
    	}

    	private void setYearHigh(double value) {
    		this.bitField0_ |= 4194304;
    		this.yearHigh_ = value;
    	}

    	private void setYearLow(double value) {
    		this.bitField0_ |= 8388608;
    		this.yearLow_ = value;
    	}

    	private void setYearPriceMean(double value) {
    		this.bitField2_ |= 32;
    		this.yearPriceMean_ = value;
    	}

    	@Override
    	protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    		switch (method) {
    		case BUILD_MESSAGE_INFO:
    			return newMessageInfo(DEFAULT_INSTANCE, "\u0001F\0\u0003\u0001FF\0\0\u0001\u0001\u150f\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1000\u0004\u0006\u1000\u0005\u0007\u1000\u0006\b\u1000\u0007\t\u1000\b\n\u1000\t\u000b\u1004\n\f\u1000\u000b\r\u1000\f\u000e\u1000\r\u000f\u1000\u000e\u0010\u1000\u000f\u0011\u1000\u0010\u0012\u1000\u0011\u0013\u1000\u0012\u0014\u1000\u0013\u0015\u1000\u0014\u0016\u1000\u0015\u0017\u1000\u0016\u0018\u1000\u0017\u0019\u1000\u0018\u001a\u1000\u0019\u001b\u1000\u001a\u001c\u1000\u001b\u001d\u1000\u001c\u001e\u1000\u001d\u001f\u1000\u001e \u1000\u001f!\u1000 \"\u1000!#\u1000\"$\u1000#%\u1008$&\u1000%'\u1007&(\u1007')\u1000(*\u1000)+\u1008*,\u1004+-\u1008,.\u1008-/\u1000.0\u1000/1\u100802\u100413\u100024\u100035\u100046\u100057\u100068\u100079\u10008:\u10089;\u1000:<\u1002;=\u1002<>\u1000=?\u1000>@\u1000?A\u1000@B\u1000AC\u1004BD\u1000CE\u1000DF\u1000E", new Object[] { "bitField0_", "bitField1_", "bitField2_", "symbolId_", "symbolCode_", "symbolDesc_", "updateDate_", "bid_", "ask_", "low_", "high_", "last_", "dayClose_", "fractionCount_", "dailyLow_", "dailyHigh_", "quantity_", "volume_", "difference_", "differencePercent_", "days7DifPer_", "days30DifPer_", "week52DifPer_", "monthHigh_", "monthLow_", "yearHigh_", "yearLow_", "priceMean_", "limitUp_", "limitDown_", "netProceeds_", "priceProceeds_", "marketValue_", "marketValueUsd_", "marValBookVal_", "equity_", "capital_", "circulationShare_", "circulationSharePer_", "symbolGroup_", "dailyVolume_", "sessionIsOpen_", "openForTrade_", "priceStep_", "basePrice_", "symbolType_", "tradeFraction_", "stockSymbolCode_", "tradeDate_", "open_", "dailyQuantity_", "actionType_", "brutSwap_", "totalTradeCount_", "lastQuantity_", "weekLow_", "weekHigh_", "weekClose_", "monthClose_", "yearClose_", "period_", "shiftedNetProceed_", "askSize_", "bidSize_", "eqPrice_", "eqQuantity_", "eqRemainingBidQuantity_", "eqRemainingAskQuantity_", "prevYearClose_", "direction_", "weekPriceMean_", "monthPriceMean_", "yearPriceMean_" });
    		case NEW_BUILDER:
    			return new SymbolMessageBuilder();
    		case NEW_MUTABLE_INSTANCE:
    			return new Symbol.SymbolMessage();
    		case GET_MEMOIZED_IS_INITIALIZED:
    			return memoizedIsInitialized;
    		case SET_MEMOIZED_IS_INITIALIZED:
    			this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
    			return null;
    		case GET_DEFAULT_INSTANCE:
    			return DEFAULT_INSTANCE;
    		case GET_PARSER:
    			Parser<Symbol.SymbolMessage> parser = PARSER;
    			if (parser == null) {
    				synchronized (Symbol.SymbolMessage.class) {
    					parser = PARSER;
    					if (parser == null) {
    						parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Symbol.SymbolMessage>(DEFAULT_INSTANCE);
    						PARSER = parser;
    					}
    				}
    			}
    			return parser;
    		default:
    			throw new UnsupportedOperationException();
    		}
    	}

    	public String getActionType() {
    		return this.actionType_;
    	}

    	public ByteString getActionTypeBytes() {
    		return ByteString.copyFromUtf8(this.actionType_);
    	}

    	public double getAsk() {
    		return this.ask_;
    	}

    	public long getAskSize() {
    		return this.askSize_;
    	}

    	public double getBasePrice() {
    		return this.basePrice_;
    	}

    	public double getBid() {
    		return this.bid_;
    	}

    	public long getBidSize() {
    		return this.bidSize_;
    	}

    	@Deprecated
    	public int getBrutSwap() {
    		return this.brutSwap_;
    	}

    	public double getCapital() {
    		return this.capital_;
    	}

    	public double getCirculationShare() {
    		return this.circulationShare_;
    	}

    	public double getCirculationSharePer() {
    		return this.circulationSharePer_;
    	}

    	public double getDailyHigh() {
    		return this.dailyHigh_;
    	}

    	public double getDailyLow() {
    		return this.dailyLow_;
    	}

    	public double getDailyQuantity() {
    		return this.dailyQuantity_;
    	}

    	public double getDailyVolume() {
    		return this.dailyVolume_;
    	}

    	public double getDayClose() {
    		return this.dayClose_;
    	}

    	public double getDays30DifPer() {
    		return this.days30DifPer_;
    	}

    	public double getDays7DifPer() {
    		return this.days7DifPer_;
    	}

    	public double getDifference() {
    		return this.difference_;
    	}

    	public double getDifferencePercent() {
    		return this.differencePercent_;
    	}

    	public int getDirection() {
    		return this.direction_;
    	}

    	public double getEqPrice() {
    		return this.eqPrice_;
    	}

    	public double getEqQuantity() {
    		return this.eqQuantity_;
    	}

    	public double getEqRemainingAskQuantity() {
    		return this.eqRemainingAskQuantity_;
    	}

    	public double getEqRemainingBidQuantity() {
    		return this.eqRemainingBidQuantity_;
    	}

    	public double getEquity() {
    		return this.equity_;
    	}

    	public int getFractionCount() {
    		return this.fractionCount_;
    	}

    	public double getHigh() {
    		return this.high_;
    	}

    	public double getLast() {
    		return this.last_;
    	}

    	public double getLastQuantity() {
    		return this.lastQuantity_;
    	}

    	public double getLimitDown() {
    		return this.limitDown_;
    	}

    	public double getLimitUp() {
    		return this.limitUp_;
    	}

    	public double getLow() {
    		return this.low_;
    	}

    	public double getMarValBookVal() {
    		return this.marValBookVal_;
    	}

    	public double getMarketValue() {
    		return this.marketValue_;
    	}

    	public double getMarketValueUsd() {
    		return this.marketValueUsd_;
    	}

    	public double getMonthClose() {
    		return this.monthClose_;
    	}

    	public double getMonthHigh() {
    		return this.monthHigh_;
    	}

    	public double getMonthLow() {
    		return this.monthLow_;
    	}

    	public double getMonthPriceMean() {
    		return this.monthPriceMean_;
    	}

    	public double getNetProceeds() {
    		return this.netProceeds_;
    	}

    	public double getOpen() {
    		return this.open_;
    	}

    	public boolean getOpenForTrade() {
    		return this.openForTrade_;
    	}

    	public String getPeriod() {
    		return this.period_;
    	}

    	public ByteString getPeriodBytes() {
    		return ByteString.copyFromUtf8(this.period_);
    	}

    	public double getPrevYearClose() {
    		return this.prevYearClose_;
    	}

    	public double getPriceMean() {
    		return this.priceMean_;
    	}

    	public double getPriceProceeds() {
    		return this.priceProceeds_;
    	}

    	public double getPriceStep() {
    		return this.priceStep_;
    	}

    	public double getQuantity() {
    		return this.quantity_;
    	}

    	public boolean getSessionIsOpen() {
    		return this.sessionIsOpen_;
    	}

    	public double getShiftedNetProceed() {
    		return this.shiftedNetProceed_;
    	}

    	public String getStockSymbolCode() {
    		return this.stockSymbolCode_;
    	}

    	public ByteString getStockSymbolCodeBytes() {
    		return ByteString.copyFromUtf8(this.stockSymbolCode_);
    	}

    	public String getSymbolCode() {
    		return this.symbolCode_;
    	}

    	public ByteString getSymbolCodeBytes() {
    		return ByteString.copyFromUtf8(this.symbolCode_);
    	}

    	public String getSymbolDesc() {
    		return this.symbolDesc_;
    	}

    	public ByteString getSymbolDescBytes() {
    		return ByteString.copyFromUtf8(this.symbolDesc_);
    	}

    	public String getSymbolGroup() {
    		return this.symbolGroup_;
    	}

    	public ByteString getSymbolGroupBytes() {
    		return ByteString.copyFromUtf8(this.symbolGroup_);
    	}

    	public int getSymbolId() {
    		return this.symbolId_;
    	}

    	public String getSymbolType() {
    		return this.symbolType_;
    	}

    	public ByteString getSymbolTypeBytes() {
    		return ByteString.copyFromUtf8(this.symbolType_);
    	}

    	public double getTotalTradeCount() {
    		return this.totalTradeCount_;
    	}

    	public String getTradeDate() {
    		return this.tradeDate_;
    	}

    	public ByteString getTradeDateBytes() {
    		return ByteString.copyFromUtf8(this.tradeDate_);
    	}

    	public int getTradeFraction() {
    		return this.tradeFraction_;
    	}

    	public String getUpdateDate() {
    		return this.updateDate_;
    	}

    	public ByteString getUpdateDateBytes() {
    		return ByteString.copyFromUtf8(this.updateDate_);
    	}

    	public double getVolume() {
    		return this.volume_;
    	}

    	public double getWeek52DifPer() {
    		return this.week52DifPer_;
    	}

    	public double getWeekClose() {
    		return this.weekClose_;
    	}

    	public double getWeekHigh() {
    		return this.weekHigh_;
    	}

    	public double getWeekLow() {
    		return this.weekLow_;
    	}

    	public double getWeekPriceMean() {
    		return this.weekPriceMean_;
    	}

    	public double getYearClose() {
    		return this.yearClose_;
    	}

    	public double getYearHigh() {
    		return this.yearHigh_;
    	}

    	public double getYearLow() {
    		return this.yearLow_;
    	}

    	public double getYearPriceMean() {
    		return this.yearPriceMean_;
    	}

    	public boolean hasActionType() {
    		return 0x0 != (this.bitField1_ & 0x10000);
    	}

    	public boolean hasAsk() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x20))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasAskSize() {
    		return 0x0 != (this.bitField1_ & 0x8000000);
    	}

    	public boolean hasBasePrice() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x200))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasBid() {
    		return 0x0 != (this.bitField0_ & 0x10);
    	}

    	public boolean hasBidSize() {
    		return 0x0 != (this.bitField1_ & 0x10000000);
    	}

    	@Deprecated
    	public boolean hasBrutSwap() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x20000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasCapital() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x2))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasCirculationShare() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x4))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasCirculationSharePer() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x8))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasDailyHigh() {
    		return 0x0 != (this.bitField0_ & 0x1000);
    	}

    	public boolean hasDailyLow() {
    		return 0x0 != (this.bitField0_ & 0x800);
    	}

    	public boolean hasDailyQuantity() {
    		return 0x0 != (this.bitField1_ & 0x8000);
    	}

    	public boolean hasDailyVolume() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x20))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasDayClose() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x200))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasDays30DifPer() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x40000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasDays7DifPer() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x20000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasDifference() {
    		return 0x0 != (this.bitField0_ & 0x8000);
    	}

    	public boolean hasDifferencePercent() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x10000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasDirection() {
    		return 0x0 != (this.bitField2_ & 4);
    	}

    	public boolean hasEqPrice() {
    		return 0x0 != (this.bitField1_ & 0x20000000);
    	}

    	public boolean hasEqQuantity() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x40000000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasEqRemainingAskQuantity() {
    		return 0x0 != (this.bitField2_ & 1);
    	}

    	public boolean hasEqRemainingBidQuantity() {
    		return (this.bitField1_ & 0x80000000) != 0x0;
    	}

    	public boolean hasEquity() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x1))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasFractionCount() {
    		return 0x0 != (this.bitField0_ & 0x400);
    	}

    	public boolean hasHigh() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x80))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasLast() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x100))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasLastQuantity() {
    		return 0x0 != (this.bitField1_ & 0x80000);
    	}

    	public boolean hasLimitDown() {
    		return 0x0 != (this.bitField0_ & 0x4000000);
    	}

    	public boolean hasLimitUp() {
    		return 0x0 != (this.bitField0_ & 0x2000000);
    	}

    	public boolean hasLow() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x40))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasMarValBookVal() {
    		return (this.bitField0_ & -2147483648) != 0x0;
    	}

    	public boolean hasMarketValue() {
    		return 0x0 != (this.bitField0_ & 0x20000000);
    	}

    	public boolean hasMarketValueUsd() {
    		return 0x0 != (this.bitField0_ & 0x40000000);
    	}

    	public boolean hasMonthClose() {
    		return 0x0 != (this.bitField1_ & 0x800000);
    	}

    	public boolean hasMonthHigh() {
    		return 0x0 != (this.bitField0_ & 0x100000);
    	}

    	public boolean hasMonthLow() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x200000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasMonthPriceMean() {
    		return 0x0 != (this.bitField2_ & 16);
    	}

    	public boolean hasNetProceeds() {
    		return 0x0 != (this.bitField0_ & 0x8000000);
    	}

    	public boolean hasOpen() {
    		return 0x0 != (this.bitField1_ & 0x4000);
    	}

    	public boolean hasOpenForTrade() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x80))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasPeriod() {
    		return 0x0 != (this.bitField1_ & 0x2000000);
    	}

    	public boolean hasPrevYearClose() {
    		boolean bool;
    		if (0x0 != (this.bitField2_ & 2))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasPriceMean() {
    		return 0x0 != (this.bitField0_ & 0x1000000);
    	}

    	public boolean hasPriceProceeds() {
    		return 0x0 != (this.bitField0_ & 0x10000000);
    	}

    	public boolean hasPriceStep() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x100))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasQuantity() {
    		return 0x0 != (this.bitField0_ & 0x2000);
    	}

    	public boolean hasSessionIsOpen() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x40))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasShiftedNetProceed() {
    		return 0x0 != (this.bitField1_ & 0x4000000);
    	}

    	public boolean hasStockSymbolCode() {
    		return 0x0 != (this.bitField1_ & 0x1000);
    	}

    	public boolean hasSymbolCode() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x2))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasSymbolDesc() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x4))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasSymbolGroup() {
    		return 0x0 != (this.bitField1_ & 0x10);
    	}

    	public boolean hasSymbolId() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x1))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasSymbolType() {
    		return 0x0 != (this.bitField1_ & 0x400);
    	}

    	public boolean hasTotalTradeCount() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x40000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasTradeDate() {
    		return 0x0 != (this.bitField1_ & 0x2000);
    	}

    	public boolean hasTradeFraction() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x800))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasUpdateDate() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x8))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasVolume() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x4000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasWeek52DifPer() {
    		boolean bool;
    		if (0x0 != (this.bitField0_ & 0x80000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasWeekClose() {
    		return 0x0 != (this.bitField1_ & 0x400000);
    	}

    	public boolean hasWeekHigh() {
    		return 0x0 != (this.bitField1_ & 0x200000);
    	}

    	public boolean hasWeekLow() {
    		boolean bool;
    		if (0x0 != (this.bitField1_ & 0x100000))
    			bool = true;
    		else
    			bool = false;
    		return bool;
    	}

    	public boolean hasWeekPriceMean() {
    		return 0x0 != (this.bitField2_ & 8);
    	}

    	public boolean hasYearClose() {
    		return 0x0 != (this.bitField1_ & 0x1000000);
    	}

    	public boolean hasYearHigh() {
    		return (this.bitField0_ & 0x400000) != 0x0;
    	}

    	public boolean hasYearLow() {
    		return (this.bitField0_ & 0x800000) != 0x0;
    	}

    	public boolean hasYearPriceMean() {
    		return 0x0 != (this.bitField2_ & 32);
    	}

    	public static SymbolMessageBuilder newBuilder(Symbol.SymbolMessage prototype) {
    		return (SymbolMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    	}

    	public static Symbol.SymbolMessage parseDelimitedFrom(InputStream input,
    			ExtensionRegistryLite extensionRegistry) throws IOException {
    		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    	}

    	public static Symbol.SymbolMessage parseFrom(ByteBuffer data,
    			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    	}

    	public static Symbol.SymbolMessage parseFrom(ByteString data)
    			throws InvalidProtocolBufferException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    	}

    	public static Symbol.SymbolMessage parseFrom(ByteString data,
    			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    	}

    	public static Symbol.SymbolMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    	}

    	public static Symbol.SymbolMessage parseFrom(byte[] data,
    			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    	}

    	public static Symbol.SymbolMessage parseFrom(InputStream input) throws IOException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    	}

    	public static Symbol.SymbolMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    			throws IOException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    	}

    	public static Symbol.SymbolMessage parseFrom(CodedInputStream input)
    			throws IOException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    	}

    	public static Symbol.SymbolMessage parseFrom(CodedInputStream input,
    			ExtensionRegistryLite extensionRegistry) throws IOException {
    		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    	}

    	public static final class SymbolMessageBuilder extends GeneratedMessageLite.Builder<Symbol.SymbolMessage, SymbolMessageBuilder>
    			implements MessageLiteOrBuilder {
    		private SymbolMessageBuilder() {
    			super(Symbol.SymbolMessage.DEFAULT_INSTANCE);
    		}
    	}
    }
}
