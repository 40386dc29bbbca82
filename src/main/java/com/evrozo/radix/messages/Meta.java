package com.evrozo.radix.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Generated protobuf messages of the Meta schema, nested in their outer class. */
public final class Meta {

    private Meta() {
    }

    public static final class MetaMessage extends GeneratedMessageLite<Meta.MetaMessage, Meta.MetaMessage.Builder> implements MessageLiteOrBuilder {
        public static final int ACTIONTYPE_FIELD_NUMBER = 39;
        public static final int CLONEID_FIELD_NUMBER = 25;
        public static final int CONTRACTGROUPID_FIELD_NUMBER = 21;
        public static final int CONTRACTGROUPNAME_FIELD_NUMBER = 20;
        private static final Meta.MetaMessage DEFAULT_INSTANCE;
        public static final int DELETED_FIELD_NUMBER = 3;
        public static final int DESCRIPTION_FIELD_NUMBER = 5;
        public static final int EXCHANGECODE_FIELD_NUMBER = 9;
        public static final int EXCHANGEID_FIELD_NUMBER = 8;
        public static final int FRACTION_FIELD_NUMBER = 12;
        public static final int FXSYMBOLID_FIELD_NUMBER = 38;
        public static final int INDEXES_FIELD_NUMBER = 14;
        public static final int ISINCODE_FIELD_NUMBER = 41;
        public static final int ISPROXY_FIELD_NUMBER = 35;
        public static final int ISSUER_FIELD_NUMBER = 26;
        public static final int MARKETCODE_FIELD_NUMBER = 10;
        public static final int MARKETID_FIELD_NUMBER = 31;
        public static final int MARKETMAKER_FIELD_NUMBER = 36;
        public static final int MATURITY_FIELD_NUMBER = 17;
        public static final int MODIFIEDAT_FIELD_NUMBER = 4;
        public static final int MULTIPLIER_FIELD_NUMBER = 22;
        public static final int OPENINGDATE_FIELD_NUMBER = 27;
        public static final int OPTIONCLASS_FIELD_NUMBER = 18;
        public static final int OPTIONTYPE_FIELD_NUMBER = 16;
        private static volatile Parser<Meta.MetaMessage> PARSER = null;
        public static final int PRESETTLEMENTCODE_FIELD_NUMBER = 24;
        public static final int RATIO_FIELD_NUMBER = 37;
        public static final int SECTORCODE_FIELD_NUMBER = 7;
        public static final int SECTORID_FIELD_NUMBER = 6;
        public static final int SETTLEMENTTYPE_FIELD_NUMBER = 23;
        public static final int STOCKSYMBOLCODE_FIELD_NUMBER = 30;
        public static final int STRIKEPRICE_FIELD_NUMBER = 19;
        public static final int SUBMARKETCODE_FIELD_NUMBER = 11;
        public static final int SUBMARKETID_FIELD_NUMBER = 34;
        public static final int SWAPTYPE_FIELD_NUMBER = 40;
        public static final int SYMBOLCODE_FIELD_NUMBER = 2;
        public static final int SYMBOLGROUP_FIELD_NUMBER = 28;
        public static final int SYMBOLID_FIELD_NUMBER = 1;
        public static final int SYMBOLTYPE_FIELD_NUMBER = 29;
        public static final int TRADEABLESTATUS_FIELD_NUMBER = 33;
        public static final int TRADEFRACTION_FIELD_NUMBER = 13;
        public static final int TRADESTATUS_FIELD_NUMBER = 32;
        public static final int UNDERLYING_FIELD_NUMBER = 15;
        // presence bits of the optional fields
        private int bitField0_;
        private int bitField1_;
        private int cloneId_;
        private boolean deleted_;
        private int exchangeId_;
        private int fraction_;
        private int fxSymbolId_;
        private boolean isProxy_;
        private int marketId_;
        private long modifiedAt_;
        private double multiplier_;
        private double ratio_;
        private int sectorId_;
        private double strikePrice_;
        private int submarketId_;
        private int symbolId_;
        private int tradeFraction_;
        private int tradeStatus_;
        private int tradeableStatus_;
        private String symbolCode_ = "";
        private String description_ = "";
        private String sectorCode_ = "";
        private String exchangeCode_ = "";
        private String marketCode_ = "";
        private String submarketCode_ = "";
        private Internal.ProtobufList<String> indexes_ = GeneratedMessageLite.emptyProtobufList();
        private String underlying_ = "";
        private String optionType_ = "";
        private String maturity_ = "";
        private String optionClass_ = "";
        private String contractGroupName_ = "";
        private String contractGroupId_ = "";
        private String settlementType_ = "";
        private String preSettlementCode_ = "";
        private String issuer_ = "";
        private String openingDate_ = "";
        private String symbolGroup_ = "";
        private String symbolType_ = "";
        private String stockSymbolCode_ = "";
        private String marketMaker_ = "";
        private String actionType_ = "";
        private String swapType_ = "";
        private String isinCode_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Meta.MetaMessage, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Meta.MetaMessage.DEFAULT_INSTANCE);
            }

        }

        static {
            Meta.MetaMessage defaultInstance = new Meta.MetaMessage();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Meta.MetaMessage.class, defaultInstance);
        }

        private MetaMessage() {
        }

        private void addAllIndexes(Iterable<String> iterable) {
            ensureIndexesIsMutable();
            AbstractMessageLite.addAll(iterable, this.indexes_);
        }

        private void addIndexes(String str) {
            str.getClass();
            ensureIndexesIsMutable();
            this.indexes_.add(str);
        }

        private void addIndexesBytes(ByteString bytes) {
            ensureIndexesIsMutable();
            this.indexes_.add(bytes.toStringUtf8());
        }

        private void clearActionType() {
            this.bitField1_ &= -33;
            this.actionType_ = getDefaultInstance().getActionType();
        }

        private void clearCloneId() {
            this.bitField0_ &= -8388609;
            this.cloneId_ = 0;
        }

        private void clearContractGroupId() {
            this.bitField0_ &= -524289;
            this.contractGroupId_ = getDefaultInstance().getContractGroupId();
        }

        private void clearContractGroupName() {
            this.bitField0_ &= -262145;
            this.contractGroupName_ = getDefaultInstance().getContractGroupName();
        }

        private void clearDeleted() {
            this.bitField0_ &= -5;
            this.deleted_ = false;
        }

        private void clearDescription() {
            this.bitField0_ &= -17;
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearExchangeCode() {
            this.bitField0_ &= -257;
            this.exchangeCode_ = getDefaultInstance().getExchangeCode();
        }

        private void clearExchangeId() {
            this.bitField0_ &= -129;
            this.exchangeId_ = 0;
        }

        private void clearFraction() {
            this.bitField0_ &= -2049;
            this.fraction_ = 0;
        }

        private void clearFxSymbolId() {
            this.bitField1_ &= -17;
            this.fxSymbolId_ = 0;
        }

        private void clearIndexes() {
            this.indexes_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearIsProxy() {
            this.bitField1_ &= -3;
            this.isProxy_ = false;
        }

        private void clearIsinCode() {
            this.bitField1_ &= -129;
            this.isinCode_ = getDefaultInstance().getIsinCode();
        }

        private void clearIssuer() {
            this.bitField0_ &= -16777217;
            this.issuer_ = getDefaultInstance().getIssuer();
        }

        private void clearMarketCode() {
            this.bitField0_ &= -513;
            this.marketCode_ = getDefaultInstance().getMarketCode();
        }

        private void clearMarketId() {
            this.bitField0_ &= -536870913;
            this.marketId_ = 0;
        }

        private void clearMarketMaker() {
            this.bitField1_ &= -5;
            this.marketMaker_ = getDefaultInstance().getMarketMaker();
        }

        private void clearMaturity() {
            this.bitField0_ &= -32769;
            this.maturity_ = getDefaultInstance().getMaturity();
        }

        private void clearModifiedAt() {
            this.bitField0_ &= -9;
            this.modifiedAt_ = 0;
        }

        private void clearMultiplier() {
            this.bitField0_ &= -1048577;
            this.multiplier_ = 0.0d;
        }

        private void clearOpeningDate() {
            this.bitField0_ &= -33554433;
            this.openingDate_ = getDefaultInstance().getOpeningDate();
        }

        private void clearOptionClass() {
            this.bitField0_ &= -65537;
            this.optionClass_ = getDefaultInstance().getOptionClass();
        }

        private void clearOptionType() {
            this.bitField0_ &= -16385;
            this.optionType_ = getDefaultInstance().getOptionType();
        }

        private void clearPreSettlementCode() {
            this.bitField0_ &= -4194305;
            this.preSettlementCode_ = getDefaultInstance().getPreSettlementCode();
        }

        private void clearRatio() {
            this.bitField1_ &= -9;
            this.ratio_ = 0.0d;
        }

        private void clearSectorCode() {
            this.bitField0_ &= -65;
            this.sectorCode_ = getDefaultInstance().getSectorCode();
        }

        private void clearSectorId() {
            this.bitField0_ &= -33;
            this.sectorId_ = 0;
        }

        private void clearSettlementType() {
            this.bitField0_ &= -2097153;
            this.settlementType_ = getDefaultInstance().getSettlementType();
        }

        private void clearStockSymbolCode() {
            this.bitField0_ &= -268435457;
            this.stockSymbolCode_ = getDefaultInstance().getStockSymbolCode();
        }

        private void clearStrikePrice() {
            this.bitField0_ &= -131073;
            this.strikePrice_ = 0.0d;
        }

        private void clearSubmarketCode() {
            this.bitField0_ &= -1025;
            this.submarketCode_ = getDefaultInstance().getSubmarketCode();
        }

        private void clearSubmarketId() {
            this.bitField1_ &= -2;
            this.submarketId_ = 0;
        }

        private void clearSwapType() {
            this.bitField1_ &= -65;
            this.swapType_ = getDefaultInstance().getSwapType();
        }

        private void clearSymbolCode() {
            this.bitField0_ &= -3;
            this.symbolCode_ = getDefaultInstance().getSymbolCode();
        }

        private void clearSymbolGroup() {
            this.bitField0_ &= -67108865;
            this.symbolGroup_ = getDefaultInstance().getSymbolGroup();
        }

        private void clearSymbolId() {
            this.bitField0_ &= -2;
            this.symbolId_ = 0;
        }

        private void clearSymbolType() {
            this.bitField0_ &= -134217729;
            this.symbolType_ = getDefaultInstance().getSymbolType();
        }

        private void clearTradeFraction() {
            this.bitField0_ &= -4097;
            this.tradeFraction_ = 0;
        }

        private void clearTradeStatus() {
            this.bitField0_ &= -1073741825;
            this.tradeStatus_ = 0;
        }

        private void clearTradeableStatus() {
            this.bitField0_ &= Integer.MAX_VALUE;
            this.tradeableStatus_ = 0;
        }

        private void clearUnderlying() {
            this.bitField0_ &= -8193;
            this.underlying_ = getDefaultInstance().getUnderlying();
        }

        private void ensureIndexesIsMutable() {
            Internal.ProtobufList<String> indexes = this.indexes_;
            if (!indexes.isModifiable()) {
                this.indexes_ = GeneratedMessageLite.mutableCopy(indexes);
            }
        }

        public static Meta.MetaMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Meta.MetaMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Meta.MetaMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Meta.MetaMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setActionType(String str) {
            str.getClass();
            this.bitField1_ |= 32;
            this.actionType_ = str;
        }

        private void setActionTypeBytes(ByteString bytes) {
            this.actionType_ = bytes.toStringUtf8();
            this.bitField1_ |= 32;
        }

        private void setCloneId(int value) {
            this.bitField0_ |= 8388608;
            this.cloneId_ = value;
        }

        private void setContractGroupId(String str) {
            str.getClass();
            this.bitField0_ |= 524288;
            this.contractGroupId_ = str;
        }

        private void setContractGroupIdBytes(ByteString bytes) {
            this.contractGroupId_ = bytes.toStringUtf8();
            this.bitField0_ |= 524288;
        }

        private void setContractGroupName(String str) {
            str.getClass();
            this.bitField0_ |= 262144;
            this.contractGroupName_ = str;
        }

        private void setContractGroupNameBytes(ByteString bytes) {
            this.contractGroupName_ = bytes.toStringUtf8();
            this.bitField0_ |= 262144;
        }

        private void setDeleted(boolean value) {
            this.bitField0_ |= 4;
            this.deleted_ = value;
        }

        private void setDescription(String str) {
            str.getClass();
            this.bitField0_ |= 16;
            this.description_ = str;
        }

        private void setDescriptionBytes(ByteString bytes) {
            this.description_ = bytes.toStringUtf8();
            this.bitField0_ |= 16;
        }

        private void setExchangeCode(String str) {
            str.getClass();
            this.bitField0_ |= 256;
            this.exchangeCode_ = str;
        }

        private void setExchangeCodeBytes(ByteString bytes) {
            this.exchangeCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 256;
        }

        private void setExchangeId(int value) {
            this.bitField0_ |= 128;
            this.exchangeId_ = value;
        }

        private void setFraction(int value) {
            this.bitField0_ |= 2048;
            this.fraction_ = value;
        }

        private void setFxSymbolId(int value) {
            this.bitField1_ |= 16;
            this.fxSymbolId_ = value;
        }

        private void setIndexes(int index, String str) {
            str.getClass();
            ensureIndexesIsMutable();
            this.indexes_.set(index, str);
        }

        private void setIsProxy(boolean value) {
            this.bitField1_ |= 2;
            this.isProxy_ = value;
        }

        private void setIsinCode(String str) {
            str.getClass();
            this.bitField1_ |= 128;
            this.isinCode_ = str;
        }

        private void setIsinCodeBytes(ByteString bytes) {
            this.isinCode_ = bytes.toStringUtf8();
            this.bitField1_ |= 128;
        }

        private void setIssuer(String str) {
            str.getClass();
            this.bitField0_ |= 16777216;
            this.issuer_ = str;
        }

        private void setIssuerBytes(ByteString bytes) {
            this.issuer_ = bytes.toStringUtf8();
            this.bitField0_ |= 16777216;
        }

        private void setMarketCode(String str) {
            str.getClass();
            this.bitField0_ |= 512;
            this.marketCode_ = str;
        }

        private void setMarketCodeBytes(ByteString bytes) {
            this.marketCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 512;
        }

        private void setMarketId(int value) {
            this.bitField0_ |= 536870912;
            this.marketId_ = value;
        }

        private void setMarketMaker(String str) {
            str.getClass();
            this.bitField1_ |= 4;
            this.marketMaker_ = str;
        }

        private void setMarketMakerBytes(ByteString bytes) {
            this.marketMaker_ = bytes.toStringUtf8();
            this.bitField1_ |= 4;
        }

        private void setMaturity(String str) {
            str.getClass();
            this.bitField0_ |= 32768;
            this.maturity_ = str;
        }

        private void setMaturityBytes(ByteString bytes) {
            this.maturity_ = bytes.toStringUtf8();
            this.bitField0_ |= 32768;
        }

        private void setModifiedAt(long value) {
            this.bitField0_ |= 8;
            this.modifiedAt_ = value;
        }

        private void setMultiplier(double value) {
            this.bitField0_ |= 1048576;
            this.multiplier_ = value;
        }

        private void setOpeningDate(String str) {
            str.getClass();
            this.bitField0_ |= 33554432;
            this.openingDate_ = str;
        }

        private void setOpeningDateBytes(ByteString bytes) {
            this.openingDate_ = bytes.toStringUtf8();
            this.bitField0_ |= 33554432;
        }

        private void setOptionClass(String str) {
            str.getClass();
            this.bitField0_ |= 65536;
            this.optionClass_ = str;
        }

        private void setOptionClassBytes(ByteString bytes) {
            this.optionClass_ = bytes.toStringUtf8();
            this.bitField0_ |= 65536;
        }

        private void setOptionType(String str) {
            str.getClass();
            this.bitField0_ |= 16384;
            this.optionType_ = str;
        }

        private void setOptionTypeBytes(ByteString bytes) {
            this.optionType_ = bytes.toStringUtf8();
            this.bitField0_ |= 16384;
        }

        private void setPreSettlementCode(String str) {
            str.getClass();
            this.bitField0_ |= 4194304;
            this.preSettlementCode_ = str;
        }

        private void setPreSettlementCodeBytes(ByteString bytes) {
            this.preSettlementCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 4194304;
        }

        private void setRatio(double value) {
            this.bitField1_ |= 8;
            this.ratio_ = value;
        }

        private void setSectorCode(String str) {
            str.getClass();
            this.bitField0_ |= 64;
            this.sectorCode_ = str;
        }

        private void setSectorCodeBytes(ByteString bytes) {
            this.sectorCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 64;
        }

        private void setSectorId(int value) {
            this.bitField0_ |= 32;
            this.sectorId_ = value;
        }

        private void setSettlementType(String str) {
            str.getClass();
            this.bitField0_ |= 2097152;
            this.settlementType_ = str;
        }

        private void setSettlementTypeBytes(ByteString bytes) {
            this.settlementType_ = bytes.toStringUtf8();
            this.bitField0_ |= 2097152;
        }

        private void setStockSymbolCode(String str) {
            str.getClass();
            this.bitField0_ |= 268435456;
            this.stockSymbolCode_ = str;
        }

        private void setStockSymbolCodeBytes(ByteString bytes) {
            this.stockSymbolCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 268435456;
        }

        private void setStrikePrice(double value) {
            this.bitField0_ |= 131072;
            this.strikePrice_ = value;
        }

        private void setSubmarketCode(String str) {
            str.getClass();
            this.bitField0_ |= 1024;
            this.submarketCode_ = str;
        }

        private void setSubmarketCodeBytes(ByteString bytes) {
            this.submarketCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 1024;
        }

        private void setSubmarketId(int value) {
            this.bitField1_ |= 1;
            this.submarketId_ = value;
        }

        private void setSwapType(String str) {
            str.getClass();
            this.bitField1_ |= 64;
            this.swapType_ = str;
        }

        private void setSwapTypeBytes(ByteString bytes) {
            this.swapType_ = bytes.toStringUtf8();
            this.bitField1_ |= 64;
        }

        private void setSymbolCode(String str) {
            str.getClass();
            this.bitField0_ |= 2;
            this.symbolCode_ = str;
        }

        private void setSymbolCodeBytes(ByteString bytes) {
            this.symbolCode_ = bytes.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setSymbolGroup(String str) {
            str.getClass();
            this.bitField0_ |= 67108864;
            this.symbolGroup_ = str;
        }

        private void setSymbolGroupBytes(ByteString bytes) {
            this.symbolGroup_ = bytes.toStringUtf8();
            this.bitField0_ |= 67108864;
        }

        private void setSymbolId(int value) {
            this.bitField0_ |= 1;
            this.symbolId_ = value;
        }

        private void setSymbolType(String str) {
            str.getClass();
            this.bitField0_ |= 134217728;
            this.symbolType_ = str;
        }

        private void setSymbolTypeBytes(ByteString bytes) {
            this.symbolType_ = bytes.toStringUtf8();
            this.bitField0_ |= 134217728;
        }

        private void setTradeFraction(int value) {
            this.bitField0_ |= 4096;
            this.tradeFraction_ = value;
        }

        private void setTradeStatus(int value) {
            this.bitField0_ |= 1073741824;
            this.tradeStatus_ = value;
        }

        private void setTradeableStatus(int value) {
            this.bitField0_ |= Integer.MIN_VALUE;
            this.tradeableStatus_ = value;
        }

        private void setUnderlying(String str) {
            str.getClass();
            this.bitField0_ |= 8192;
            this.underlying_ = str;
        }

        private void setUnderlyingBytes(ByteString bytes) {
            this.underlying_ = bytes.toStringUtf8();
            this.bitField0_ |= 8192;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Meta.MetaMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] fields = {"bitField0_", "bitField1_", "symbolId_", "symbolCode_", "deleted_", "modifiedAt_", "description_", "sectorId_", "sectorCode_", "exchangeId_", "exchangeCode_", "marketCode_", "submarketCode_", "fraction_", "tradeFraction_", "indexes_", "underlying_", "optionType_", "maturity_", "optionClass_", "strikePrice_", "contractGroupName_", "contractGroupId_", "multiplier_", "settlementType_", "preSettlementCode_", "cloneId_", "issuer_", "openingDate_", "symbolGroup_", "symbolType_", "stockSymbolCode_", "marketId_", "tradeStatus_", "tradeableStatus_", "submarketId_", "isProxy_", "marketMaker_", "ratio_", "fxSymbolId_", "actionType_", "swapType_", "isinCode_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001)\0\u0002\u0001))\0\u0001\0\u0001\u100f\0\u0002\u1008\u0001\u0003\u1007\u0002\u0004\u1002\u0003\u0005\u1008\u0004\u0006\u1004\u0005\u0007\u1008\u0006\b\u1004\u0007\t\u1008\b\n\u1008\t\u000b\u1008\n\f\u1004\u000b\r\u1004\f\u000e\u001a\u000f\u1008\r\u0010\u1008\u000e\u0011\u1008\u000f\u0012\u1008\u0010\u0013\u1000\u0011\u0014\u1008\u0012\u0015\u1008\u0013\u0016\u1000\u0014\u0017\u1008\u0015\u0018\u1008\u0016\u0019\u1004\u0017\u001a\u1008\u0018\u001b\u1008\u0019\u001c\u1008\u001a\u001d\u1008\u001b\u001e\u1008\u001c\u001f\u1004\u001d \u1004\u001e!\u1004\u001f\"\u1004 #\u1007!$\u1008\"%\u1000#&\u1004$'\u1008%(\u1008&)\u1008'", fields);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Meta.MetaMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (Meta.MetaMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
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

        public int getCloneId() {
            return this.cloneId_;
        }

        public String getContractGroupId() {
            return this.contractGroupId_;
        }

        public ByteString getContractGroupIdBytes() {
            return ByteString.copyFromUtf8(this.contractGroupId_);
        }

        public String getContractGroupName() {
            return this.contractGroupName_;
        }

        public ByteString getContractGroupNameBytes() {
            return ByteString.copyFromUtf8(this.contractGroupName_);
        }

        public boolean getDeleted() {
            return this.deleted_;
        }

        public String getDescription() {
            return this.description_;
        }

        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        public String getExchangeCode() {
            return this.exchangeCode_;
        }

        public ByteString getExchangeCodeBytes() {
            return ByteString.copyFromUtf8(this.exchangeCode_);
        }

        public int getExchangeId() {
            return this.exchangeId_;
        }

        public int getFraction() {
            return this.fraction_;
        }

        public int getFxSymbolId() {
            return this.fxSymbolId_;
        }

        public String getIndexes(int index) {
            return this.indexes_.get(index);
        }

        public ByteString getIndexesBytes(int index) {
            return ByteString.copyFromUtf8(this.indexes_.get(index));
        }

        public int getIndexesCount() {
            return this.indexes_.size();
        }

        public List<String> getIndexesList() {
            return this.indexes_;
        }

        public boolean getIsProxy() {
            return this.isProxy_;
        }

        public String getIsinCode() {
            return this.isinCode_;
        }

        public ByteString getIsinCodeBytes() {
            return ByteString.copyFromUtf8(this.isinCode_);
        }

        public String getIssuer() {
            return this.issuer_;
        }

        public ByteString getIssuerBytes() {
            return ByteString.copyFromUtf8(this.issuer_);
        }

        public String getMarketCode() {
            return this.marketCode_;
        }

        public ByteString getMarketCodeBytes() {
            return ByteString.copyFromUtf8(this.marketCode_);
        }

        public int getMarketId() {
            return this.marketId_;
        }

        public String getMarketMaker() {
            return this.marketMaker_;
        }

        public ByteString getMarketMakerBytes() {
            return ByteString.copyFromUtf8(this.marketMaker_);
        }

        public String getMaturity() {
            return this.maturity_;
        }

        public ByteString getMaturityBytes() {
            return ByteString.copyFromUtf8(this.maturity_);
        }

        public long getModifiedAt() {
            return this.modifiedAt_;
        }

        public double getMultiplier() {
            return this.multiplier_;
        }

        public String getOpeningDate() {
            return this.openingDate_;
        }

        public ByteString getOpeningDateBytes() {
            return ByteString.copyFromUtf8(this.openingDate_);
        }

        public String getOptionClass() {
            return this.optionClass_;
        }

        public ByteString getOptionClassBytes() {
            return ByteString.copyFromUtf8(this.optionClass_);
        }

        public String getOptionType() {
            return this.optionType_;
        }

        public ByteString getOptionTypeBytes() {
            return ByteString.copyFromUtf8(this.optionType_);
        }

        public String getPreSettlementCode() {
            return this.preSettlementCode_;
        }

        public ByteString getPreSettlementCodeBytes() {
            return ByteString.copyFromUtf8(this.preSettlementCode_);
        }

        public double getRatio() {
            return this.ratio_;
        }

        public String getSectorCode() {
            return this.sectorCode_;
        }

        public ByteString getSectorCodeBytes() {
            return ByteString.copyFromUtf8(this.sectorCode_);
        }

        public int getSectorId() {
            return this.sectorId_;
        }

        public String getSettlementType() {
            return this.settlementType_;
        }

        public ByteString getSettlementTypeBytes() {
            return ByteString.copyFromUtf8(this.settlementType_);
        }

        public String getStockSymbolCode() {
            return this.stockSymbolCode_;
        }

        public ByteString getStockSymbolCodeBytes() {
            return ByteString.copyFromUtf8(this.stockSymbolCode_);
        }

        public double getStrikePrice() {
            return this.strikePrice_;
        }

        public String getSubmarketCode() {
            return this.submarketCode_;
        }

        public ByteString getSubmarketCodeBytes() {
            return ByteString.copyFromUtf8(this.submarketCode_);
        }

        public int getSubmarketId() {
            return this.submarketId_;
        }

        public String getSwapType() {
            return this.swapType_;
        }

        public ByteString getSwapTypeBytes() {
            return ByteString.copyFromUtf8(this.swapType_);
        }

        public String getSymbolCode() {
            return this.symbolCode_;
        }

        public ByteString getSymbolCodeBytes() {
            return ByteString.copyFromUtf8(this.symbolCode_);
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

        public int getTradeFraction() {
            return this.tradeFraction_;
        }

        public int getTradeStatus() {
            return this.tradeStatus_;
        }

        public int getTradeableStatus() {
            return this.tradeableStatus_;
        }

        public String getUnderlying() {
            return this.underlying_;
        }

        public ByteString getUnderlyingBytes() {
            return ByteString.copyFromUtf8(this.underlying_);
        }

        public boolean hasActionType() {
            return (this.bitField1_ & 32) != 0;
        }

        public boolean hasCloneId() {
            return (this.bitField0_ & 8388608) != 0;
        }

        public boolean hasContractGroupId() {
            return (this.bitField0_ & 524288) != 0;
        }

        public boolean hasContractGroupName() {
            return (this.bitField0_ & 262144) != 0;
        }

        public boolean hasDeleted() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasDescription() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasExchangeCode() {
            return (this.bitField0_ & 256) != 0;
        }

        public boolean hasExchangeId() {
            return (this.bitField0_ & 128) != 0;
        }

        public boolean hasFraction() {
            return (this.bitField0_ & 2048) != 0;
        }

        public boolean hasFxSymbolId() {
            return (this.bitField1_ & 16) != 0;
        }

        public boolean hasIsProxy() {
            return (this.bitField1_ & 2) != 0;
        }

        public boolean hasIsinCode() {
            return (this.bitField1_ & 128) != 0;
        }

        public boolean hasIssuer() {
            return (this.bitField0_ & 16777216) != 0;
        }

        public boolean hasMarketCode() {
            return (this.bitField0_ & 512) != 0;
        }

        public boolean hasMarketId() {
            return (this.bitField0_ & 536870912) != 0;
        }

        public boolean hasMarketMaker() {
            return (this.bitField1_ & 4) != 0;
        }

        public boolean hasMaturity() {
            return (this.bitField0_ & 32768) != 0;
        }

        public boolean hasModifiedAt() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasMultiplier() {
            return (this.bitField0_ & 1048576) != 0;
        }

        public boolean hasOpeningDate() {
            return (this.bitField0_ & 33554432) != 0;
        }

        public boolean hasOptionClass() {
            return (this.bitField0_ & 65536) != 0;
        }

        public boolean hasOptionType() {
            return (this.bitField0_ & 16384) != 0;
        }

        public boolean hasPreSettlementCode() {
            return (this.bitField0_ & 4194304) != 0;
        }

        public boolean hasRatio() {
            return (this.bitField1_ & 8) != 0;
        }

        public boolean hasSectorCode() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean hasSectorId() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasSettlementType() {
            return (this.bitField0_ & 2097152) != 0;
        }

        public boolean hasStockSymbolCode() {
            return (this.bitField0_ & 268435456) != 0;
        }

        public boolean hasStrikePrice() {
            return (this.bitField0_ & 131072) != 0;
        }

        public boolean hasSubmarketCode() {
            return (this.bitField0_ & 1024) != 0;
        }

        public boolean hasSubmarketId() {
            return (this.bitField1_ & 1) != 0;
        }

        public boolean hasSwapType() {
            return (this.bitField1_ & 64) != 0;
        }

        public boolean hasSymbolCode() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasSymbolGroup() {
            return (this.bitField0_ & 67108864) != 0;
        }

        public boolean hasSymbolId() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasSymbolType() {
            return (this.bitField0_ & 134217728) != 0;
        }

        public boolean hasTradeFraction() {
            return (this.bitField0_ & 4096) != 0;
        }

        public boolean hasTradeStatus() {
            return (this.bitField0_ & 1073741824) != 0;
        }

        public boolean hasTradeableStatus() {
            return (this.bitField0_ & Integer.MIN_VALUE) != 0;
        }

        public boolean hasUnderlying() {
            return (this.bitField0_ & 8192) != 0;
        }

        public static Builder newBuilder(Meta.MetaMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Meta.MetaMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Meta.MetaMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Meta.MetaMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Meta.MetaMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Meta.MetaMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Meta.MetaMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Meta.MetaMessage parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Meta.MetaMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Meta.MetaMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Meta.MetaMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
