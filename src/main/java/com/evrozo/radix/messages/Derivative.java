package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Generated protobuf messages of the Derivative schema, nested in their outer class. */
public final class Derivative {

    private Derivative() {
    }

    /**
     * Protobuf type {@code DerivativeMessage}
     */
    public static final class DerivativeMessage extends GeneratedMessageLite<Derivative.DerivativeMessage, Derivative.DerivativeMessage.Builder> implements MessageLiteOrBuilder {

        private static final Derivative.DerivativeMessage DEFAULT_INSTANCE;

        private static volatile Parser<Derivative.DerivativeMessage> PARSER;
        public static final int SYMBOLID_FIELD_NUMBER = 1;
        public static final int SYMBOLCODE_FIELD_NUMBER = 2;
        public static final int SYMBOLDESC_FIELD_NUMBER = 3;
        public static final int UPDATEDATE_FIELD_NUMBER = 4;
        public static final int BID_FIELD_NUMBER = 5;
        public static final int ASK_FIELD_NUMBER = 6;
        public static final int LOW_FIELD_NUMBER = 7;
        public static final int HIGH_FIELD_NUMBER = 8;
        public static final int LAST_FIELD_NUMBER = 9;
        public static final int DAYCLOSE_FIELD_NUMBER = 10;
        public static final int FRACTIONCOUNT_FIELD_NUMBER = 11;
        public static final int STRIKEPRICE_FIELD_NUMBER = 12;
        public static final int MATURITY_FIELD_NUMBER = 13;
        public static final int UNDERLYING_FIELD_NUMBER = 14;
        public static final int OPTIONCLASS_FIELD_NUMBER = 15;
        public static final int DAILYLOW_FIELD_NUMBER = 16;
        public static final int DAILYHIGH_FIELD_NUMBER = 17;
        public static final int QUANTITY_FIELD_NUMBER = 18;
        public static final int VOLUME_FIELD_NUMBER = 19;
        public static final int DIFFERENCE_FIELD_NUMBER = 20;
        public static final int DIFFERENCEPERCENT_FIELD_NUMBER = 21;
        public static final int SEVENDAYSDIFPER_FIELD_NUMBER = 22;
        public static final int THIRTYDAYSDIFPER_FIELD_NUMBER = 23;
        public static final int FIFTYTWOWEEKDIFPER_FIELD_NUMBER = 24;
        public static final int MONTHHIGH_FIELD_NUMBER = 25;
        public static final int MONTHLOW_FIELD_NUMBER = 26;
        public static final int YEARHIGH_FIELD_NUMBER = 27;
        public static final int YEARLOW_FIELD_NUMBER = 28;
        public static final int PRICEMEAN_FIELD_NUMBER = 29;
        public static final int LIMITUP_FIELD_NUMBER = 30;
        public static final int LIMITDOWN_FIELD_NUMBER = 31;
        public static final int SETTLEMENT_FIELD_NUMBER = 32;
        public static final int SETTLEMENTPERDIF_FIELD_NUMBER = 33;
        public static final int OPENINTEREST_FIELD_NUMBER = 34;
        public static final int THEORICALPRICE_FIELD_NUMBER = 35;
        public static final int THEORICELPDIFPER_FIELD_NUMBER = 36;
        public static final int DAILYVOLUME_FIELD_NUMBER = 37;
        public static final int PRICESTEP_FIELD_NUMBER = 38;
        public static final int OPENFORTRADE_FIELD_NUMBER = 39;
        public static final int TRADEDATE_FIELD_NUMBER = 40;
        public static final int OPEN_FIELD_NUMBER = 41;
        public static final int DAILYQUANTITY_FIELD_NUMBER = 42;
        public static final int ACTIONTYPE_FIELD_NUMBER = 43;
        public static final int BRUTSWAP_FIELD_NUMBER = 44;
        public static final int TOTALTRADECOUNT_FIELD_NUMBER = 45;
        public static final int LASTQUANTITY_FIELD_NUMBER = 46;
        public static final int OPENINTERESTCHANGE_FIELD_NUMBER = 47;
        public static final int WEEKLOW_FIELD_NUMBER = 48;
        public static final int WEEKHIGH_FIELD_NUMBER = 49;
        public static final int WEEKCLOSE_FIELD_NUMBER = 50;
        public static final int MONTHCLOSE_FIELD_NUMBER = 51;
        public static final int YEARCLOSE_FIELD_NUMBER = 52;
        public static final int PRESETTLEMENT_FIELD_NUMBER = 53;
        public static final int ASKSIZE_FIELD_NUMBER = 54;
        public static final int BIDSIZE_FIELD_NUMBER = 55;
        public static final int RATE_FIELD_NUMBER = 56;
        public static final int MARKETMAKER_FIELD_NUMBER = 57;
        public static final int MARKETMAKERASK_FIELD_NUMBER = 58;
        public static final int MARKETMAKERBID_FIELD_NUMBER = 59;
        public static final int PREVYEARCLOSE_FIELD_NUMBER = 60;
        public static final int RISKLEVEL_FIELD_NUMBER = 61;
        public static final int MARKETMAKERASKCLOSE_FIELD_NUMBER = 62;
        public static final int MARKETMAKERBIDCLOSE_FIELD_NUMBER = 63;
        public static final int WEEKPRICEMEAN_FIELD_NUMBER = 64;
        public static final int MONTHPRICEMEAN_FIELD_NUMBER = 65;
        public static final int YEARPRICEMEAN_FIELD_NUMBER = 66;
        private int bitField0_;
        private int bitField1_;
        private int bitField2_;
        private int symbolId_;
        private String symbolCode_;
        private String symbolDesc_;
        private String updateDate_;
        private double bid_;
        private double ask_;
        private double low_;
        private double high_;
        private double last_;
        private double dayClose_;
        private int fractionCount_;
        private double strikePrice_;
        private String maturity_;
        private String underlying_;
        private int optionClass_;
        private double dailyLow_;
        private double dailyHigh_;
        private double quantity_;
        private double volume_;
        private double difference_;
        private double differencePercent_;
        private double sevenDaysDifPer_;
        private double thirtyDaysDifPer_;
        private double fiftytwoWeekDifPer_;
        private double monthHigh_;
        private double monthLow_;
        private double yearHigh_;
        private double yearLow_;
        private double priceMean_;
        private double limitUp_;
        private double limitDown_;
        private double settlement_;
        private double settlementPerDif_;
        private long openInterest_;
        private double theoricalPrice_;
        private double theoricelPDifPer_;
        private double dailyVolume_;
        private double priceStep_;
        private boolean openForTrade_;
        private String tradeDate_;
        private double open_;
        private double dailyQuantity_;
        private String actionType_;
        private int brutSwap_;
        private double totalTradeCount_;
        private double lastQuantity_;
        private double openInterestChange_;
        private double weekLow_;
        private double weekHigh_;
        private double weekClose_;
        private double monthClose_;
        private double yearClose_;
        private double preSettlement_;
        private long askSize_;
        private long bidSize_;
        private double rate_;
        private String marketMaker_;
        private double marketMakerAsk_;
        private double marketMakerBid_;
        private double prevYearClose_;
        private String riskLevel_;
        private double marketMakerAskClose_;
        private double marketMakerBidClose_;
        private double weekPriceMean_;
        private double monthPriceMean_;
        private double yearPriceMean_;
        private byte memoizedIsInitialized = 2;

        static {
            DEFAULT_INSTANCE = new Derivative.DerivativeMessage();
            GeneratedMessageLite.registerDefaultInstance(Derivative.DerivativeMessage.class, DEFAULT_INSTANCE);
        }

        private DerivativeMessage() {
            symbolCode_ = "";
            symbolDesc_ = "";
            updateDate_ = "";
            maturity_ = "";
            underlying_ = "";
            tradeDate_ = "";
            actionType_ = "";
            marketMaker_ = "";
            riskLevel_ = "";
        }

        private void clearActionType() {
            bitField1_ = (bitField1_ & ~0x00000400);
            actionType_ = getDefaultInstance().getActionType();
        }

        private void clearAsk() {
            bitField0_ = (bitField0_ & ~0x00000020);
            ask_ = 0D;
        }

        private void clearAskSize() {
            bitField1_ = (bitField1_ & ~0x00200000);
            askSize_ = 0L;
        }

        private void clearBid() {
            bitField0_ = (bitField0_ & ~0x00000010);
            bid_ = 0D;
        }

        private void clearBidSize() {
            bitField1_ = (bitField1_ & ~0x00400000);
            bidSize_ = 0L;
        }

        private void clearBrutSwap() {
            bitField1_ = (bitField1_ & ~0x00000800);
            brutSwap_ = 0;
        }

        private void clearDailyHigh() {
            bitField0_ = (bitField0_ & ~0x00010000);
            dailyHigh_ = 0D;
        }

        private void clearDailyLow() {
            bitField0_ = (bitField0_ & ~0x00008000);
            dailyLow_ = 0D;
        }

        private void clearDailyQuantity() {
            bitField1_ = (bitField1_ & ~0x00000200);
            dailyQuantity_ = 0D;
        }

        private void clearDailyVolume() {
            bitField1_ = (bitField1_ & ~0x00000010);
            dailyVolume_ = 0D;
        }

        private void clearDayClose() {
            bitField0_ = (bitField0_ & ~0x00000200);
            dayClose_ = 0D;
        }

        private void clearDifference() {
            bitField0_ = (bitField0_ & ~0x00080000);
            difference_ = 0D;
        }

        private void clearDifferencePercent() {
            bitField0_ = (bitField0_ & ~0x00100000);
            differencePercent_ = 0D;
        }

        private void clearFiftytwoWeekDifPer() {
            bitField0_ = (bitField0_ & ~0x00800000);
            fiftytwoWeekDifPer_ = 0D;
        }

        private void clearFractionCount() {
            bitField0_ = (bitField0_ & ~0x00000400);
            fractionCount_ = 0;
        }

        private void clearHigh() {
            bitField0_ = (bitField0_ & ~0x00000080);
            high_ = 0D;
        }

        private void clearLast() {
            bitField0_ = (bitField0_ & ~0x00000100);
            last_ = 0D;
        }

        private void clearLastQuantity() {
            bitField1_ = (bitField1_ & ~0x00002000);
            lastQuantity_ = 0D;
        }

        private void clearLimitDown() {
            bitField0_ = (bitField0_ & ~0x40000000);
            limitDown_ = 0D;
        }

        private void clearLimitUp() {
            bitField0_ = (bitField0_ & ~0x20000000);
            limitUp_ = 0D;
        }

        private void clearLow() {
            bitField0_ = (bitField0_ & ~0x00000040);
            low_ = 0D;
        }

        private void clearMarketMaker() {
            bitField1_ = (bitField1_ & ~0x01000000);
            marketMaker_ = getDefaultInstance().getMarketMaker();
        }

        private void clearMarketMakerAsk() {
            bitField1_ = (bitField1_ & ~0x02000000);
            marketMakerAsk_ = 0D;
        }

        private void clearMarketMakerAskClose() {
            bitField1_ = (bitField1_ & ~0x20000000);
            marketMakerAskClose_ = 0D;
        }

        private void clearMarketMakerBid() {
            bitField1_ = (bitField1_ & ~0x04000000);
            marketMakerBid_ = 0D;
        }

        private void clearMarketMakerBidClose() {
            bitField1_ = (bitField1_ & ~0x40000000);
            marketMakerBidClose_ = 0D;
        }

        private void clearMaturity() {
            bitField0_ = (bitField0_ & ~0x00001000);
            maturity_ = getDefaultInstance().getMaturity();
        }

        private void clearMonthClose() {
            bitField1_ = (bitField1_ & ~0x00040000);
            monthClose_ = 0D;
        }

        private void clearMonthHigh() {
            bitField0_ = (bitField0_ & ~0x01000000);
            monthHigh_ = 0D;
        }

        private void clearMonthLow() {
            bitField0_ = (bitField0_ & ~0x02000000);
            monthLow_ = 0D;
        }

        private void clearMonthPriceMean() {
            bitField2_ = (bitField2_ & ~0x00000001);
            monthPriceMean_ = 0D;
        }

        private void clearOpen() {
            bitField1_ = (bitField1_ & ~0x00000100);
            open_ = 0D;
        }

        private void clearOpenForTrade() {
            bitField1_ = (bitField1_ & ~0x00000040);
            openForTrade_ = false;
        }

        private void clearOpenInterest() {
            bitField1_ = (bitField1_ & ~0x00000002);
            openInterest_ = 0L;
        }

        private void clearOpenInterestChange() {
            bitField1_ = (bitField1_ & ~0x00004000);
            openInterestChange_ = 0D;
        }

        private void clearOptionClass() {
            bitField0_ = (bitField0_ & ~0x00004000);
            optionClass_ = 0;
        }

        private void clearPreSettlement() {
            bitField1_ = (bitField1_ & ~0x00100000);
            preSettlement_ = 0D;
        }

        private void clearPrevYearClose() {
            bitField1_ = (bitField1_ & ~0x08000000);
            prevYearClose_ = 0D;
        }

        private void clearPriceMean() {
            bitField0_ = (bitField0_ & ~0x10000000);
            priceMean_ = 0D;
        }

        private void clearPriceStep() {
            bitField1_ = (bitField1_ & ~0x00000020);
            priceStep_ = 0D;
        }

        private void clearQuantity() {
            bitField0_ = (bitField0_ & ~0x00020000);
            quantity_ = 0D;
        }

        private void clearRate() {
            bitField1_ = (bitField1_ & ~0x00800000);
            rate_ = 0D;
        }

        private void clearRiskLevel() {
            bitField1_ = (bitField1_ & ~0x10000000);
            riskLevel_ = getDefaultInstance().getRiskLevel();
        }

        private void clearSettlement() {
            bitField0_ = (bitField0_ & ~0x80000000);
            settlement_ = 0D;
        }

        private void clearSettlementPerDif() {
            bitField1_ = (bitField1_ & ~0x00000001);
            settlementPerDif_ = 0D;
        }

        private void clearSevenDaysDifPer() {
            bitField0_ = (bitField0_ & ~0x00200000);
            sevenDaysDifPer_ = 0D;
        }

        private void clearStrikePrice() {
            bitField0_ = (bitField0_ & ~0x00000800);
            strikePrice_ = 0D;
        }

        private void clearSymbolCode() {
            bitField0_ = (bitField0_ & ~0x00000002);
            symbolCode_ = getDefaultInstance().getSymbolCode();
        }

        private void clearSymbolDesc() {
            bitField0_ = (bitField0_ & ~0x00000004);
            symbolDesc_ = getDefaultInstance().getSymbolDesc();
        }

        private void clearSymbolId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            symbolId_ = 0;
        }

        private void clearTheoricalPrice() {
            bitField1_ = (bitField1_ & ~0x00000004);
            theoricalPrice_ = 0D;
        }

        private void clearTheoricelPDifPer() {
            bitField1_ = (bitField1_ & ~0x00000008);
            theoricelPDifPer_ = 0D;
        }

        private void clearThirtyDaysDifPer() {
            bitField0_ = (bitField0_ & ~0x00400000);
            thirtyDaysDifPer_ = 0D;
        }

        private void clearTotalTradeCount() {
            bitField1_ = (bitField1_ & ~0x00001000);
            totalTradeCount_ = 0D;
        }

        private void clearTradeDate() {
            bitField1_ = (bitField1_ & ~0x00000080);
            tradeDate_ = getDefaultInstance().getTradeDate();
        }

        private void clearUnderlying() {
            bitField0_ = (bitField0_ & ~0x00002000);
            underlying_ = getDefaultInstance().getUnderlying();
        }

        private void clearUpdateDate() {
            bitField0_ = (bitField0_ & ~0x00000008);
            updateDate_ = getDefaultInstance().getUpdateDate();
        }

        private void clearVolume() {
            bitField0_ = (bitField0_ & ~0x00040000);
            volume_ = 0D;
        }

        private void clearWeekClose() {
            bitField1_ = (bitField1_ & ~0x00020000);
            weekClose_ = 0D;
        }

        private void clearWeekHigh() {
            bitField1_ = (bitField1_ & ~0x00010000);
            weekHigh_ = 0D;
        }

        private void clearWeekLow() {
            bitField1_ = (bitField1_ & ~0x00008000);
            weekLow_ = 0D;
        }

        private void clearWeekPriceMean() {
            bitField1_ = (bitField1_ & ~0x80000000);
            weekPriceMean_ = 0D;
        }

        private void clearYearClose() {
            bitField1_ = (bitField1_ & ~0x00080000);
            yearClose_ = 0D;
        }

        private void clearYearHigh() {
            bitField0_ = (bitField0_ & ~0x04000000);
            yearHigh_ = 0D;
        }

        private void clearYearLow() {
            bitField0_ = (bitField0_ & ~0x08000000);
            yearLow_ = 0D;
        }

        private void clearYearPriceMean() {
            bitField2_ = (bitField2_ & ~0x00000002);
            yearPriceMean_ = 0D;
        }

        public static Derivative.DerivativeMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Derivative.DerivativeMessage.Builder newBuilder() {
            return ((Derivative.DerivativeMessage.Builder) DEFAULT_INSTANCE.createBuilder());
        }

        public static Derivative.DerivativeMessage.Builder newBuilder(Derivative.DerivativeMessage prototype) {
            return ((Derivative.DerivativeMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype));
        }

        public static Derivative.DerivativeMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Derivative.DerivativeMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Derivative.DerivativeMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Derivative.DerivativeMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Derivative.DerivativeMessage parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Derivative.DerivativeMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Derivative.DerivativeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Derivative.DerivativeMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Derivative.DerivativeMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Derivative.DerivativeMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Derivative.DerivativeMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Derivative.DerivativeMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Derivative.DerivativeMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setActionType(String value) {
            value.getClass();
            bitField1_ |= 0x00000400;
            actionType_ = value;
        }

        private void setActionTypeBytes(com.google.protobuf.ByteString value) {
            actionType_ = value.toStringUtf8();
            bitField1_ |= 0x00000400;
        }

        private void setAsk(double value) {
            bitField0_ |= 0x00000020;
            ask_ = value;
        }

        private void setAskSize(long value) {
            bitField1_ |= 0x00200000;
            askSize_ = value;
        }

        private void setBid(double value) {
            bitField0_ |= 0x00000010;
            bid_ = value;
        }

        private void setBidSize(long value) {
            bitField1_ |= 0x00400000;
            bidSize_ = value;
        }

        private void setBrutSwap(int value) {
            bitField1_ |= 0x00000800;
            brutSwap_ = value;
        }

        private void setDailyHigh(double value) {
            bitField0_ |= 0x00010000;
            dailyHigh_ = value;
        }

        private void setDailyLow(double value) {
            bitField0_ |= 0x00008000;
            dailyLow_ = value;
        }

        private void setDailyQuantity(double value) {
            bitField1_ |= 0x00000200;
            dailyQuantity_ = value;
        }

        private void setDailyVolume(double value) {
            bitField1_ |= 0x00000010;
            dailyVolume_ = value;
        }

        private void setDayClose(double value) {
            bitField0_ |= 0x00000200;
            dayClose_ = value;
        }

        private void setDifference(double value) {
            bitField0_ |= 0x00080000;
            difference_ = value;
        }

        private void setDifferencePercent(double value) {
            bitField0_ |= 0x00100000;
            differencePercent_ = value;
        }

        private void setFiftytwoWeekDifPer(double value) {
            bitField0_ |= 0x00800000;
            fiftytwoWeekDifPer_ = value;
        }

        private void setFractionCount(int value) {
            bitField0_ |= 0x00000400;
            fractionCount_ = value;
        }

        private void setHigh(double value) {
            bitField0_ |= 0x00000080;
            high_ = value;
        }

        private void setLast(double value) {
            bitField0_ |= 0x00000100;
            last_ = value;
        }

        private void setLastQuantity(double value) {
            bitField1_ |= 0x00002000;
            lastQuantity_ = value;
        }

        private void setLimitDown(double value) {
            bitField0_ |= 0x40000000;
            limitDown_ = value;
        }

        private void setLimitUp(double value) {
            bitField0_ |= 0x20000000;
            limitUp_ = value;
        }

        private void setLow(double value) {
            bitField0_ |= 0x00000040;
            low_ = value;
        }

        private void setMarketMaker(String value) {
            value.getClass();
            bitField1_ |= 0x01000000;
            marketMaker_ = value;
        }

        private void setMarketMakerAsk(double value) {
            bitField1_ |= 0x02000000;
            marketMakerAsk_ = value;
        }

        private void setMarketMakerAskClose(double value) {
            bitField1_ |= 0x20000000;
            marketMakerAskClose_ = value;
        }

        private void setMarketMakerBid(double value) {
            bitField1_ |= 0x04000000;
            marketMakerBid_ = value;
        }

        private void setMarketMakerBidClose(double value) {
            bitField1_ |= 0x40000000;
            marketMakerBidClose_ = value;
        }

        private void setMarketMakerBytes(com.google.protobuf.ByteString value) {
            marketMaker_ = value.toStringUtf8();
            bitField1_ |= 0x01000000;
        }

        private void setMaturity(String value) {
            value.getClass();
            bitField0_ |= 0x00001000;
            maturity_ = value;
        }

        private void setMaturityBytes(com.google.protobuf.ByteString value) {
            maturity_ = value.toStringUtf8();
            bitField0_ |= 0x00001000;
        }

        private void setMonthClose(double value) {
            bitField1_ |= 0x00040000;
            monthClose_ = value;
        }

        private void setMonthHigh(double value) {
            bitField0_ |= 0x01000000;
            monthHigh_ = value;
        }

        private void setMonthLow(double value) {
            bitField0_ |= 0x02000000;
            monthLow_ = value;
        }

        private void setMonthPriceMean(double value) {
            bitField2_ |= 0x00000001;
            monthPriceMean_ = value;
        }

        private void setOpen(double value) {
            bitField1_ |= 0x00000100;
            open_ = value;
        }

        private void setOpenForTrade(boolean value) {
            bitField1_ |= 0x00000040;
            openForTrade_ = value;
        }

        private void setOpenInterest(long value) {
            bitField1_ |= 0x00000002;
            openInterest_ = value;
        }

        private void setOpenInterestChange(double value) {
            bitField1_ |= 0x00004000;
            openInterestChange_ = value;
        }

        private void setOptionClass(Derivative.DerivativeMessage.OptionClass value) {
            optionClass_ = value.getNumber();
            bitField0_ |= 0x00004000;
        }

        private void setPreSettlement(double value) {
            bitField1_ |= 0x00100000;
            preSettlement_ = value;
        }

        private void setPrevYearClose(double value) {
            bitField1_ |= 0x08000000;
            prevYearClose_ = value;
        }

        private void setPriceMean(double value) {
            bitField0_ |= 0x10000000;
            priceMean_ = value;
        }

        private void setPriceStep(double value) {
            bitField1_ |= 0x00000020;
            priceStep_ = value;
        }

        private void setQuantity(double value) {
            bitField0_ |= 0x00020000;
            quantity_ = value;
        }

        private void setRate(double value) {
            bitField1_ |= 0x00800000;
            rate_ = value;
        }

        private void setRiskLevel(String value) {
            value.getClass();
            bitField1_ |= 0x10000000;
            riskLevel_ = value;
        }

        private void setRiskLevelBytes(com.google.protobuf.ByteString value) {
            riskLevel_ = value.toStringUtf8();
            bitField1_ |= 0x10000000;
        }

        private void setSettlement(double value) {
            bitField0_ |= 0x80000000;
            settlement_ = value;
        }

        private void setSettlementPerDif(double value) {
            bitField1_ |= 0x00000001;
            settlementPerDif_ = value;
        }

        private void setSevenDaysDifPer(double value) {
            bitField0_ |= 0x00200000;
            sevenDaysDifPer_ = value;
        }

        private void setStrikePrice(double value) {
            bitField0_ |= 0x00000800;
            strikePrice_ = value;
        }

        private void setSymbolCode(String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            symbolCode_ = value;
        }

        private void setSymbolCodeBytes(com.google.protobuf.ByteString value) {
            symbolCode_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        private void setSymbolDesc(String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            symbolDesc_ = value;
        }

        private void setSymbolDescBytes(com.google.protobuf.ByteString value) {
            symbolDesc_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        private void setSymbolId(int value) {
            bitField0_ |= 0x00000001;
            symbolId_ = value;
        }

        private void setTheoricalPrice(double value) {
            bitField1_ |= 0x00000004;
            theoricalPrice_ = value;
        }

        private void setTheoricelPDifPer(double value) {
            bitField1_ |= 0x00000008;
            theoricelPDifPer_ = value;
        }

        private void setThirtyDaysDifPer(double value) {
            bitField0_ |= 0x00400000;
            thirtyDaysDifPer_ = value;
        }

        private void setTotalTradeCount(double value) {
            bitField1_ |= 0x00001000;
            totalTradeCount_ = value;
        }

        private void setTradeDate(String value) {
            value.getClass();
            bitField1_ |= 0x00000080;
            tradeDate_ = value;
        }

        private void setTradeDateBytes(com.google.protobuf.ByteString value) {
            tradeDate_ = value.toStringUtf8();
            bitField1_ |= 0x00000080;
        }

        private void setUnderlying(String value) {
            value.getClass();
            bitField0_ |= 0x00002000;
            underlying_ = value;
        }

        private void setUnderlyingBytes(com.google.protobuf.ByteString value) {
            underlying_ = value.toStringUtf8();
            bitField0_ |= 0x00002000;
        }

        private void setUpdateDate(String value) {
            value.getClass();
            bitField0_ |= 0x00000008;
            updateDate_ = value;
        }

        private void setUpdateDateBytes(com.google.protobuf.ByteString value) {
            updateDate_ = value.toStringUtf8();
            bitField0_ |= 0x00000008;
        }

        private void setVolume(double value) {
            bitField0_ |= 0x00040000;
            volume_ = value;
        }

        private void setWeekClose(double value) {
            bitField1_ |= 0x00020000;
            weekClose_ = value;
        }

        private void setWeekHigh(double value) {
            bitField1_ |= 0x00010000;
            weekHigh_ = value;
        }

        private void setWeekLow(double value) {
            bitField1_ |= 0x00008000;
            weekLow_ = value;
        }

        private void setWeekPriceMean(double value) {
            bitField1_ |= 0x80000000;
            weekPriceMean_ = value;
        }

        private void setYearClose(double value) {
            bitField1_ |= 0x00080000;
            yearClose_ = value;
        }

        private void setYearHigh(double value) {
            bitField0_ |= 0x04000000;
            yearHigh_ = value;
        }

        private void setYearLow(double value) {
            bitField0_ |= 0x08000000;
            yearLow_ = value;
        }

        private void setYearPriceMean(double value) {
            bitField2_ |= 0x00000002;
            yearPriceMean_ = value;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Derivative.DerivativeMessage();
                }
                case NEW_BUILDER: {
                    return new Derivative.DerivativeMessage.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "bitField1_",
                            "bitField2_",
                            "symbolId_",
                            "symbolCode_",
                            "symbolDesc_",
                            "updateDate_",
                            "bid_",
                            "ask_",
                            "low_",
                            "high_",
                            "last_",
                            "dayClose_",
                            "fractionCount_",
                            "strikePrice_",
                            "maturity_",
                            "underlying_",
                            "optionClass_",
                            Derivative.DerivativeMessage.OptionClass.internalGetVerifier(),
                            "dailyLow_",
                            "dailyHigh_",
                            "quantity_",
                            "volume_",
                            "difference_",
                            "differencePercent_",
                            "sevenDaysDifPer_",
                            "thirtyDaysDifPer_",
                            "fiftytwoWeekDifPer_",
                            "monthHigh_",
                            "monthLow_",
                            "yearHigh_",
                            "yearLow_",
                            "priceMean_",
                            "limitUp_",
                            "limitDown_",
                            "settlement_",
                            "settlementPerDif_",
                            "openInterest_",
                            "theoricalPrice_",
                            "theoricelPDifPer_",
                            "dailyVolume_",
                            "priceStep_",
                            "openForTrade_",
                            "tradeDate_",
                            "open_",
                            "dailyQuantity_",
                            "actionType_",
                            "brutSwap_",
                            "totalTradeCount_",
                            "lastQuantity_",
                            "openInterestChange_",
                            "weekLow_",
                            "weekHigh_",
                            "weekClose_",
                            "monthClose_",
                            "yearClose_",
                            "preSettlement_",
                            "askSize_",
                            "bidSize_",
                            "rate_",
                            "marketMaker_",
                            "marketMakerAsk_",
                            "marketMakerBid_",
                            "prevYearClose_",
                            "riskLevel_",
                            "marketMakerAskClose_",
                            "marketMakerBidClose_",
                            "weekPriceMean_",
                            "monthPriceMean_",
                            "yearPriceMean_",
                    };
                    // Encoded field layout read by the protobuf runtime.
                    String info =
                            "\u0001B\u0000\u0003\u0001BB\u0000\u0000\u0001\u0001\u150f\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1000\u0004\u0006\u1000\u0005\u0007\u1000\u0006\b\u1000\u0007\t\u1000\b\n\u1000\t\u000b\u1004\n\f\u1000\u000b\r\u1008\f\u000e\u1008\r\u000f" +
                                    "\u100c\u000e\u0010\u1000\u000f\u0011\u1000\u0010\u0012\u1000\u0011\u0013\u1000\u0012\u0014\u1000\u0013\u0015\u1000\u0014\u0016\u1000\u0015\u0017\u1000\u0016\u0018\u1000\u0017\u0019\u1000\u0018\u001a\u1000\u0019\u001b\u1000\u001a\u001c\u1000\u001b\u001d\u1000\u001c\u001e\u1000\u001d\u001f\u1000\u001e" +
                                    " \u1000\u001f!\u1000 \"\u1002!#\u1000\"$\u1000#%\u1000$&\u1000%'\u1007&(\u1008')\u1000(*\u1000)+\u1008*,\u1004+-\u1000,.\u1000-/\u1000.0\u1000/1\u100002\u100013\u100024\u10003" +
                                    "5\u100046\u100257\u100268\u100079\u10088:\u10009;\u1000:<\u1000;=\u1008<>\u1000=?\u1000>@\u1000?A\u1000@B\u1000A";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Derivative.DerivativeMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (Derivative.DerivativeMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return memoizedIsInitialized;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    memoizedIsInitialized = (byte) ((arg0 == null ? (byte) 0 : (byte) 1));
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public String getActionType() {
            return actionType_;
        }

        public com.google.protobuf.ByteString getActionTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(actionType_);
        }

        public double getAsk() {
            return ask_;
        }

        public long getAskSize() {
            return askSize_;
        }

        public double getBid() {
            return bid_;
        }

        public long getBidSize() {
            return bidSize_;
        }

        @Deprecated
        public int getBrutSwap() {
            return brutSwap_;
        }

        public double getDailyHigh() {
            return dailyHigh_;
        }

        public double getDailyLow() {
            return dailyLow_;
        }

        public double getDailyQuantity() {
            return dailyQuantity_;
        }

        public double getDailyVolume() {
            return dailyVolume_;
        }

        public double getDayClose() {
            return dayClose_;
        }

        public double getDifference() {
            return difference_;
        }

        public double getDifferencePercent() {
            return differencePercent_;
        }

        public double getFiftytwoWeekDifPer() {
            return fiftytwoWeekDifPer_;
        }

        public int getFractionCount() {
            return fractionCount_;
        }

        public double getHigh() {
            return high_;
        }

        public double getLast() {
            return last_;
        }

        public double getLastQuantity() {
            return lastQuantity_;
        }

        public double getLimitDown() {
            return limitDown_;
        }

        public double getLimitUp() {
            return limitUp_;
        }

        public double getLow() {
            return low_;
        }

        public String getMarketMaker() {
            return marketMaker_;
        }

        public double getMarketMakerAsk() {
            return marketMakerAsk_;
        }

        public double getMarketMakerAskClose() {
            return marketMakerAskClose_;
        }

        public double getMarketMakerBid() {
            return marketMakerBid_;
        }

        public double getMarketMakerBidClose() {
            return marketMakerBidClose_;
        }

        public com.google.protobuf.ByteString getMarketMakerBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(marketMaker_);
        }

        public String getMaturity() {
            return maturity_;
        }

        public com.google.protobuf.ByteString getMaturityBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(maturity_);
        }

        public double getMonthClose() {
            return monthClose_;
        }

        public double getMonthHigh() {
            return monthHigh_;
        }

        public double getMonthLow() {
            return monthLow_;
        }

        public double getMonthPriceMean() {
            return monthPriceMean_;
        }

        public double getOpen() {
            return open_;
        }

        public boolean getOpenForTrade() {
            return openForTrade_;
        }

        public long getOpenInterest() {
            return openInterest_;
        }

        public double getOpenInterestChange() {
            return openInterestChange_;
        }

        public Derivative.DerivativeMessage.OptionClass getOptionClass() {
            Derivative.DerivativeMessage.OptionClass result = Derivative.DerivativeMessage.OptionClass.forNumber(optionClass_);
            return result == null ? Derivative.DerivativeMessage.OptionClass.P : result;
        }

        public double getPreSettlement() {
            return preSettlement_;
        }

        public double getPrevYearClose() {
            return prevYearClose_;
        }

        public double getPriceMean() {
            return priceMean_;
        }

        public double getPriceStep() {
            return priceStep_;
        }

        public double getQuantity() {
            return quantity_;
        }

        public double getRate() {
            return rate_;
        }

        public String getRiskLevel() {
            return riskLevel_;
        }

        public com.google.protobuf.ByteString getRiskLevelBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(riskLevel_);
        }

        public double getSettlement() {
            return settlement_;
        }

        public double getSettlementPerDif() {
            return settlementPerDif_;
        }

        public double getSevenDaysDifPer() {
            return sevenDaysDifPer_;
        }

        public double getStrikePrice() {
            return strikePrice_;
        }

        public String getSymbolCode() {
            return symbolCode_;
        }

        public com.google.protobuf.ByteString getSymbolCodeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(symbolCode_);
        }

        public String getSymbolDesc() {
            return symbolDesc_;
        }

        public com.google.protobuf.ByteString getSymbolDescBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(symbolDesc_);
        }

        public int getSymbolId() {
            return symbolId_;
        }

        public double getTheoricalPrice() {
            return theoricalPrice_;
        }

        public double getTheoricelPDifPer() {
            return theoricelPDifPer_;
        }

        public double getThirtyDaysDifPer() {
            return thirtyDaysDifPer_;
        }

        public double getTotalTradeCount() {
            return totalTradeCount_;
        }

        public String getTradeDate() {
            return tradeDate_;
        }

        public com.google.protobuf.ByteString getTradeDateBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(tradeDate_);
        }

        public String getUnderlying() {
            return underlying_;
        }

        public com.google.protobuf.ByteString getUnderlyingBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(underlying_);
        }

        public String getUpdateDate() {
            return updateDate_;
        }

        public com.google.protobuf.ByteString getUpdateDateBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(updateDate_);
        }

        public double getVolume() {
            return volume_;
        }

        public double getWeekClose() {
            return weekClose_;
        }

        public double getWeekHigh() {
            return weekHigh_;
        }

        public double getWeekLow() {
            return weekLow_;
        }

        public double getWeekPriceMean() {
            return weekPriceMean_;
        }

        public double getYearClose() {
            return yearClose_;
        }

        public double getYearHigh() {
            return yearHigh_;
        }

        public double getYearLow() {
            return yearLow_;
        }

        public double getYearPriceMean() {
            return yearPriceMean_;
        }

        public boolean hasActionType() {
            return (bitField1_ & 0x00000400) != 0;
        }

        public boolean hasAsk() {
            return (bitField0_ & 0x00000020) != 0;
        }

        public boolean hasAskSize() {
            return (bitField1_ & 0x00200000) != 0;
        }

        public boolean hasBid() {
            return (bitField0_ & 0x00000010) != 0;
        }

        public boolean hasBidSize() {
            return (bitField1_ & 0x00400000) != 0;
        }

        @Deprecated
        public boolean hasBrutSwap() {
            return (bitField1_ & 0x00000800) != 0;
        }

        public boolean hasDailyHigh() {
            return (bitField0_ & 0x00010000) != 0;
        }

        public boolean hasDailyLow() {
            return (bitField0_ & 0x00008000) != 0;
        }

        public boolean hasDailyQuantity() {
            return (bitField1_ & 0x00000200) != 0;
        }

        public boolean hasDailyVolume() {
            return (bitField1_ & 0x00000010) != 0;
        }

        public boolean hasDayClose() {
            return (bitField0_ & 0x00000200) != 0;
        }

        public boolean hasDifference() {
            return (bitField0_ & 0x00080000) != 0;
        }

        public boolean hasDifferencePercent() {
            return (bitField0_ & 0x00100000) != 0;
        }

        public boolean hasFiftytwoWeekDifPer() {
            return (bitField0_ & 0x00800000) != 0;
        }

        public boolean hasFractionCount() {
            return (bitField0_ & 0x00000400) != 0;
        }

        public boolean hasHigh() {
            return (bitField0_ & 0x00000080) != 0;
        }

        public boolean hasLast() {
            return (bitField0_ & 0x00000100) != 0;
        }

        public boolean hasLastQuantity() {
            return (bitField1_ & 0x00002000) != 0;
        }

        public boolean hasLimitDown() {
            return (bitField0_ & 0x40000000) != 0;
        }

        public boolean hasLimitUp() {
            return (bitField0_ & 0x20000000) != 0;
        }

        public boolean hasLow() {
            return (bitField0_ & 0x00000040) != 0;
        }

        public boolean hasMarketMaker() {
            return (bitField1_ & 0x01000000) != 0;
        }

        public boolean hasMarketMakerAsk() {
            return (bitField1_ & 0x02000000) != 0;
        }

        public boolean hasMarketMakerAskClose() {
            return (bitField1_ & 0x20000000) != 0;
        }

        public boolean hasMarketMakerBid() {
            return (bitField1_ & 0x04000000) != 0;
        }

        public boolean hasMarketMakerBidClose() {
            return (bitField1_ & 0x40000000) != 0;
        }

        public boolean hasMaturity() {
            return (bitField0_ & 0x00001000) != 0;
        }

        public boolean hasMonthClose() {
            return (bitField1_ & 0x00040000) != 0;
        }

        public boolean hasMonthHigh() {
            return (bitField0_ & 0x01000000) != 0;
        }

        public boolean hasMonthLow() {
            return (bitField0_ & 0x02000000) != 0;
        }

        public boolean hasMonthPriceMean() {
            return (bitField2_ & 0x00000001) != 0;
        }

        public boolean hasOpen() {
            return (bitField1_ & 0x00000100) != 0;
        }

        public boolean hasOpenForTrade() {
            return (bitField1_ & 0x00000040) != 0;
        }

        public boolean hasOpenInterest() {
            return (bitField1_ & 0x00000002) != 0;
        }

        public boolean hasOpenInterestChange() {
            return (bitField1_ & 0x00004000) != 0;
        }

        public boolean hasOptionClass() {
            return (bitField0_ & 0x00004000) != 0;
        }

        public boolean hasPreSettlement() {
            return (bitField1_ & 0x00100000) != 0;
        }

        public boolean hasPrevYearClose() {
            return (bitField1_ & 0x08000000) != 0;
        }

        public boolean hasPriceMean() {
            return (bitField0_ & 0x10000000) != 0;
        }

        public boolean hasPriceStep() {
            return (bitField1_ & 0x00000020) != 0;
        }

        public boolean hasQuantity() {
            return (bitField0_ & 0x00020000) != 0;
        }

        public boolean hasRate() {
            return (bitField1_ & 0x00800000) != 0;
        }

        public boolean hasRiskLevel() {
            return (bitField1_ & 0x10000000) != 0;
        }

        public boolean hasSettlement() {
            return (bitField0_ & 0x80000000) != 0;
        }

        public boolean hasSettlementPerDif() {
            return (bitField1_ & 0x00000001) != 0;
        }

        public boolean hasSevenDaysDifPer() {
            return (bitField0_ & 0x00200000) != 0;
        }

        public boolean hasStrikePrice() {
            return (bitField0_ & 0x00000800) != 0;
        }

        public boolean hasSymbolCode() {
            return (bitField0_ & 0x00000002) != 0;
        }

        public boolean hasSymbolDesc() {
            return (bitField0_ & 0x00000004) != 0;
        }

        public boolean hasSymbolId() {
            return (bitField0_ & 0x00000001) != 0;
        }

        public boolean hasTheoricalPrice() {
            return (bitField1_ & 0x00000004) != 0;
        }

        public boolean hasTheoricelPDifPer() {
            return (bitField1_ & 0x00000008) != 0;
        }

        public boolean hasThirtyDaysDifPer() {
            return (bitField0_ & 0x00400000) != 0;
        }

        public boolean hasTotalTradeCount() {
            return (bitField1_ & 0x00001000) != 0;
        }

        public boolean hasTradeDate() {
            return (bitField1_ & 0x00000080) != 0;
        }

        public boolean hasUnderlying() {
            return (bitField0_ & 0x00002000) != 0;
        }

        public boolean hasUpdateDate() {
            return (bitField0_ & 0x00000008) != 0;
        }

        public boolean hasVolume() {
            return (bitField0_ & 0x00040000) != 0;
        }

        public boolean hasWeekClose() {
            return (bitField1_ & 0x00020000) != 0;
        }

        public boolean hasWeekHigh() {
            return (bitField1_ & 0x00010000) != 0;
        }

        public boolean hasWeekLow() {
            return (bitField1_ & 0x00008000) != 0;
        }

        public boolean hasWeekPriceMean() {
            return (bitField1_ & 0x80000000) != 0;
        }

        public boolean hasYearClose() {
            return (bitField1_ & 0x00080000) != 0;
        }

        public boolean hasYearHigh() {
            return (bitField0_ & 0x04000000) != 0;
        }

        public boolean hasYearLow() {
            return (bitField0_ & 0x08000000) != 0;
        }

        public boolean hasYearPriceMean() {
            return (bitField2_ & 0x00000002) != 0;
        }

        public enum OptionClass implements Internal.EnumLite {
            P(0),
            C(1);

            public static final int C_VALUE = 1;
            public static final int P_VALUE = 0;
            private static final Internal.EnumLiteMap<Derivative.DerivativeMessage.OptionClass> internalValueMap = new Internal.EnumLiteMap<Derivative.DerivativeMessage.OptionClass>() {
                @Override
                public Derivative.DerivativeMessage.OptionClass findValueByNumber(int number) {
                    return Derivative.DerivativeMessage.OptionClass.forNumber(number);
                }
            };
            private final int value;

            OptionClass(int value) {
                this.value = value;
            }

            public static Derivative.DerivativeMessage.OptionClass forNumber(int value) {
                switch (value) {
                    case 0:
                        return P;
                    case 1:
                        return C;
                    default:
                        return null;
                }
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return OptionClassVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private static final class OptionClassVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new OptionClassVerifier();

                @Override
                public boolean isInRange(int number) {
                    return Derivative.DerivativeMessage.OptionClass.forNumber(number) != null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Derivative.DerivativeMessage, Derivative.DerivativeMessage.Builder> implements MessageLiteOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

    }
}
