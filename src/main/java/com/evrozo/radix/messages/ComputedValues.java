package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Generated protobuf messages of the ComputedValues schema, nested in their outer class. */
public final class ComputedValues {

    private ComputedValues() {
    }

    public static final class ComputedValuesMessage
            extends GeneratedMessageLite<ComputedValues.ComputedValuesMessage, ComputedValues.ComputedValuesMessage.Builder>
            implements MessageLiteOrBuilder {
        public static final int BREAKEVEN_FIELD_NUMBER = 14;
        public static final int DELTA_FIELD_NUMBER = 9;
        public static final int GAMMA_FIELD_NUMBER = 10;
        public static final int IMPLIEDVOLATILITY_FIELD_NUMBER = 5;
        public static final int INSTRINSICVALUE_FIELD_NUMBER = 6;
        public static final int LEVERAGE_FIELD_NUMBER = 8;
        public static final int OMEGA_FIELD_NUMBER = 15;
        public static final int OPTIONCLASS_FIELD_NUMBER = 3;
        private static volatile Parser<ComputedValues.ComputedValuesMessage> PARSER;
        public static final int RHO_FIELD_NUMBER = 13;
        public static final int SENSITIVITY_FIELD_NUMBER = 16;
        public static final int STRIKEPRICE_FIELD_NUMBER = 4;
        public static final int SYMBOL_FIELD_NUMBER = 1;
        public static final int THETA_FIELD_NUMBER = 11;
        public static final int TIMEVALUE_FIELD_NUMBER = 7;
        public static final int UPDATEDATE_FIELD_NUMBER = 2;
        public static final int VEGA_FIELD_NUMBER = 12;
        private static final ComputedValues.ComputedValuesMessage DEFAULT_INSTANCE = new ComputedValues.ComputedValuesMessage();
        private int bitField0_;
        private double breakEven_;
        private double delta_;
        private double gamma_;
        private double impliedVolatility_;
        private double instrinsicValue_;
        private double leverage_;
        private double omega_;
        private double rho_;
        private double sensitivity_;
        private double strikePrice_;
        private double theta_;
        private double timeValue_;
        private double vega_;
        private byte memoizedIsInitialized = 2;
        private String symbol_ = "";
        private String updateDate_ = "";
        private String optionClass_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(ComputedValues.ComputedValuesMessage.class, DEFAULT_INSTANCE);
        }

        private ComputedValuesMessage() {
        }

        private void clearBreakEven() {
            bitField0_ = (bitField0_ & 0xFFFFDFFF);
            breakEven_ = 0.0D;
        }

        private void clearDelta() {
            bitField0_ = (bitField0_ & 0xFFFFFEFF);
            delta_ = 0.0D;
        }

        private void clearGamma() {
            bitField0_ = (bitField0_ & 0xFFFFFDFF);
            gamma_ = 0.0D;
        }

        private void clearImpliedVolatility() {
            bitField0_ = (bitField0_ & 0xFFFFFFEF);
            impliedVolatility_ = 0.0D;
        }

        private void clearInstrinsicValue() {
            bitField0_ = (bitField0_ & 0xFFFFFFDF);
            instrinsicValue_ = 0.0D;
        }

        private void clearLeverage() {
            bitField0_ = (bitField0_ & 0xFFFFFF7F);
            leverage_ = 0.0D;
        }

        private void clearOmega() {
            bitField0_ = (bitField0_ & 0xFFFFBFFF);
            omega_ = 0.0D;
        }

        private void clearOptionClass() {
            bitField0_ = (bitField0_ & 0xFFFFFFFB);
            optionClass_ = getDefaultInstance().getOptionClass();
        }

        private void clearRho() {
            bitField0_ = (bitField0_ & 0xFFFFEFFF);
            rho_ = 0.0D;
        }

        private void clearSensitivity() {
            bitField0_ = (bitField0_ & 0xFFFF7FFF);
            sensitivity_ = 0.0D;
        }

        private void clearStrikePrice() {
            bitField0_ = (bitField0_ & 0xFFFFFFF7);
            strikePrice_ = 0.0D;
        }

        private void clearSymbol() {
            bitField0_ = (bitField0_ & 0xFFFFFFFE);
            symbol_ = getDefaultInstance().getSymbol();
        }

        private void clearTheta() {
            bitField0_ = (bitField0_ & 0xFFFFFBFF);
            theta_ = 0.0D;
        }

        private void clearTimeValue() {
            bitField0_ = (bitField0_ & 0xFFFFFFBF);
            timeValue_ = 0.0D;
        }

        private void clearUpdateDate() {
            bitField0_ = (bitField0_ & 0xFFFFFFFD);
            updateDate_ = getDefaultInstance().getUpdateDate();
        }

        private void clearVega() {
            bitField0_ = (bitField0_ & 0xFFFFF7FF);
            vega_ = 0.0D;
        }

        public static ComputedValues.ComputedValuesMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ComputedValues.ComputedValuesMessage.Builder newBuilder() {
            return (ComputedValues.ComputedValuesMessage.Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ComputedValues.ComputedValuesMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ComputedValues.ComputedValuesMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBreakEven(double value) {
            bitField0_ = (bitField0_ | 0x2000);
            breakEven_ = value;
        }

        private void setDelta(double value) {
            bitField0_ = (bitField0_ | 0x100);
            delta_ = value;
        }

        private void setGamma(double value) {
            bitField0_ = (bitField0_ | 0x200);
            gamma_ = value;
        }

        private void setImpliedVolatility(double value) {
            bitField0_ = (bitField0_ | 0x10);
            impliedVolatility_ = value;
        }

        private void setInstrinsicValue(double value) {
            bitField0_ = (bitField0_ | 0x20);
            instrinsicValue_ = value;
        }

        private void setLeverage(double value) {
            bitField0_ = (bitField0_ | 0x80);
            leverage_ = value;
        }

        private void setOmega(double value) {
            bitField0_ = (bitField0_ | 0x4000);
            omega_ = value;
        }

        private void setOptionClass(String value) {
            value.getClass();
            bitField0_ = (bitField0_ | 0x4);
            optionClass_ = value;
        }

        private void setOptionClassBytes(com.google.protobuf.ByteString value) {
            optionClass_ = value.toStringUtf8();
            bitField0_ = (bitField0_ | 0x4);
        }

        private void setRho(double value) {
            bitField0_ = (bitField0_ | 0x1000);
            rho_ = value;
        }

        private void setSensitivity(double value) {
            bitField0_ = (bitField0_ | 0x8000);
            sensitivity_ = value;
        }

        private void setStrikePrice(double value) {
            bitField0_ = (bitField0_ | 0x8);
            strikePrice_ = value;
        }

        private void setSymbol(String value) {
            value.getClass();
            bitField0_ = (bitField0_ | 0x1);
            symbol_ = value;
        }

        private void setSymbolBytes(com.google.protobuf.ByteString value) {
            symbol_ = value.toStringUtf8();
            bitField0_ = (bitField0_ | 0x1);
        }

        private void setTheta(double value) {
            bitField0_ = (bitField0_ | 0x400);
            theta_ = value;
        }

        private void setTimeValue(double value) {
            bitField0_ = (bitField0_ | 0x40);
            timeValue_ = value;
        }

        private void setUpdateDate(String value) {
            value.getClass();
            bitField0_ = (bitField0_ | 0x2);
            updateDate_ = value;
        }

        private void setUpdateDateBytes(com.google.protobuf.ByteString value) {
            updateDate_ = value.toStringUtf8();
            bitField0_ = (bitField0_ | 0x2);
        }

        private void setVega(double value) {
            bitField0_ = (bitField0_ | 0x800);
            vega_ = value;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ComputedValues.ComputedValuesMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] arrayOfObject = {"bitField0_", "symbol_", "updateDate_", "optionClass_", "strikePrice_", "impliedVolatility_", "instrinsicValue_", "timeValue_", "leverage_", "delta_", "gamma_", "theta_", "vega_", "rho_", "breakEven_", "omega_", "sensitivity_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0010\0\u0001\u0001\u0010\u0010\0\0\u0001\u0001\u1508\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1000\u0003\u0005\u1000\u0004\u0006\u1000\u0005\u0007\u1000\u0006\b\u1000\u0007\t\u1000\b\n\u1000\t\u000b\u1000\n\f\u1000\u000b\r\u1000\f\u000e\u1000\r\u000f\u1000\u000e\u0010\u1000\u000f", arrayOfObject);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<ComputedValues.ComputedValuesMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (ComputedValues.ComputedValuesMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public double getBreakEven() {
            return breakEven_;
        }

        public double getDelta() {
            return delta_;
        }

        public double getGamma() {
            return gamma_;
        }

        public double getImpliedVolatility() {
            return impliedVolatility_;
        }

        public double getInstrinsicValue() {
            return instrinsicValue_;
        }

        public double getLeverage() {
            return leverage_;
        }

        public double getOmega() {
            return omega_;
        }

        public String getOptionClass() {
            return optionClass_;
        }

        public com.google.protobuf.ByteString getOptionClassBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(optionClass_);
        }

        public double getRho() {
            return rho_;
        }

        public double getSensitivity() {
            return sensitivity_;
        }

        public double getStrikePrice() {
            return strikePrice_;
        }

        public String getSymbol() {
            return symbol_;
        }

        public com.google.protobuf.ByteString getSymbolBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
        }

        public double getTheta() {
            return theta_;
        }

        public double getTimeValue() {
            return timeValue_;
        }

        public String getUpdateDate() {
            return updateDate_;
        }

        public com.google.protobuf.ByteString getUpdateDateBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(updateDate_);
        }

        public double getVega() {
            return vega_;
        }

        public boolean hasBreakEven() {
            int i = bitField0_;
            boolean bool = true;
            if ((i & 0x2000) == 0)
                bool = false;
            return bool;
        }

        public boolean hasDelta() {
            return ((bitField0_ & 0x100) != 0);
        }

        public boolean hasGamma() {
            return ((bitField0_ & 0x200) != 0);
        }

        public boolean hasImpliedVolatility() {
            return ((bitField0_ & 0x10) != 0);
        }

        public boolean hasInstrinsicValue() {
            return ((bitField0_ & 0x20) != 0);
        }

        public boolean hasLeverage() {
            return ((bitField0_ & 0x80) != 0);
        }

        public boolean hasOmega() {
            return ((bitField0_ & 0x4000) != 0);
        }

        public boolean hasOptionClass() {
            return ((bitField0_ & 0x4) != 0);
        }

        public boolean hasRho() {
            return ((bitField0_ & 0x1000) != 0);
        }

        public boolean hasSensitivity() {
            return ((bitField0_ & 0x8000) != 0);
        }

        public boolean hasStrikePrice() {
            return ((bitField0_ & 0x8) != 0);
        }

        public boolean hasSymbol() {
            return ((bitField0_ & 0x1) != 0);
        }

        public boolean hasTheta() {
            return ((bitField0_ & 0x400) != 0);
        }

        public boolean hasTimeValue() {
            return ((bitField0_ & 0x40) != 0);
        }

        public boolean hasUpdateDate() {
            return ((bitField0_ & 0x2) != 0);
        }

        public boolean hasVega() {
            return ((bitField0_ & 0x800) != 0);
        }

        public static ComputedValues.ComputedValuesMessage.Builder newBuilder(ComputedValues.ComputedValuesMessage prototype) {
            return (ComputedValues.ComputedValuesMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ComputedValues.ComputedValuesMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ComputedValues.ComputedValuesMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ComputedValues.ComputedValuesMessage, ComputedValues.ComputedValuesMessage.Builder>
                implements MessageLiteOrBuilder {
            private Builder() {
                super(ComputedValues.ComputedValuesMessage.DEFAULT_INSTANCE);
            }
        }
    }
}
