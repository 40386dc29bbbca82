package com.evrozo.radix.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DepthTable$DepthCell extends GeneratedMessageLite<DepthTable$DepthCell, DepthTable$DepthCell.CellBuilder> implements com.evrozo.radix.messages.DepthCellOrBuilder {
    public static final int ORDERCOUNT_FIELD_NUMBER = 4;
    private static final DepthTable$DepthCell DEFAULT_INSTANCE;
    public static final int PRICE_FIELD_NUMBER = 1;
    private static volatile Parser<DepthTable$DepthCell> PARSER = null;
    public static final int QUANTITY_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private int bitField0_;
    private byte memoizedIsInitialized;
    private long orderCount_;
    private double price_;
    private long quantity_;
    private long timestamp_;

    static {
        DepthTable$DepthCell defaultInstance = new DepthTable$DepthCell();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DepthTable$DepthCell.class, defaultInstance);
    }

    private DepthTable$DepthCell() {
        this.memoizedIsInitialized = (byte) 2;
    }

    private void clearOrderCount() {
        this.bitField0_ &= -9;
        this.orderCount_ = 0L;
    }

    private void clearPrice() {
        this.bitField0_ &= -2;
        this.price_ = 0.0;
    }

    private void clearQuantity() {
        this.bitField0_ &= -3;
        this.quantity_ = 0L;
    }

    private void clearTimestamp() {
        this.bitField0_ &= -5;
        this.timestamp_ = 0L;
    }

    public static DepthTable$DepthCell getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CellBuilder newBuilder() {
        return (CellBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DepthTable$DepthCell parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DepthTable$DepthCell parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<DepthTable$DepthCell> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOrderCount(long value) {
        this.bitField0_ |= 8;
        this.orderCount_ = value;
    }

    private void setPrice(double value) {
        this.bitField0_ |= 1;
        this.price_ = value;
    }

    private void setQuantity(long value) {
        this.bitField0_ |= 2;
        this.quantity_ = value;
    }

    private void setTimestamp(long value) {
        this.bitField0_ |= 4;
        this.timestamp_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DepthTable$DepthCell();
            }
            case NEW_BUILDER: {
                return new CellBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "price_", "quantity_", "timestamp_", "orderCount_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u1500\u0000\u0002\u1502\u0001\u0003\u1502\u0002\u0004\u1502\u0003", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DepthTable$DepthCell.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return this.memoizedIsInitialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public long getOrderCount() {
        return this.orderCount_;
    }

    public double getPrice() {
        return this.price_;
    }

    public long getQuantity() {
        return this.quantity_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public boolean hasOrderCount() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasPrice() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasQuantity() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasTimestamp() {
        return (this.bitField0_ & 4) != 0;
    }

    public static DepthTable$DepthCell.CellBuilder newBuilder(DepthTable$DepthCell prototype) {
        return (DepthTable$DepthCell.CellBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DepthTable$DepthCell parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DepthTable$DepthCell parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DepthTable$DepthCell parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DepthTable$DepthCell parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DepthTable$DepthCell parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DepthTable$DepthCell parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DepthTable$DepthCell parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DepthTable$DepthCell parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DepthTable$DepthCell parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DepthTable$DepthCell parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class CellBuilder extends GeneratedMessageLite.Builder<DepthTable$DepthCell, CellBuilder> implements com.evrozo.radix.messages.DepthCellOrBuilder {
        private CellBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
