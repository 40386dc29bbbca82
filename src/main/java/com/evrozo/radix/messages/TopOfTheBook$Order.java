package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class TopOfTheBook$Order extends
        GeneratedMessageLite<TopOfTheBook$Order, TopOfTheBook$Order.Builder> implements
        RadixMessageOrBuilder {
    private TopOfTheBook$Order() {
    }

    private int bitField0_;

    public static final int ORDERID_FIELD_NUMBER = 1;
    private long orderID_;

    /**
     * @return Whether the orderID field is set.
     */
    public boolean hasOrderID() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * @return The orderID.
     */
    public long getOrderID() {
        return orderID_;
    }

    /**
     * @param value The orderID to set.
     */
    private void setOrderID(long value) {
        bitField0_ |= 0x00000001;
        orderID_ = value;
    }

    private void clearOrderID() {
        bitField0_ = (bitField0_ & ~0x00000001);
        orderID_ = 0L;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp_;

    /**
     * @return Whether the timestamp field is set.
     */
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * @return The timestamp.
     */
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
        bitField0_ |= 0x00000002;
        timestamp_ = value;
    }

    private void clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000002);
        timestamp_ = 0L;
    }

    public static final int QUANTITY_FIELD_NUMBER = 3;
    private double quantity_;

    /**
     * @return Whether the quantity field is set.
     */
    public boolean hasQuantity() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * @return The quantity.
     */
    public double getQuantity() {
        return quantity_;
    }

    /**
     * @param value The quantity to set.
     */
    private void setQuantity(double value) {
        bitField0_ |= 0x00000004;
        quantity_ = value;
    }

    private void clearQuantity() {
        bitField0_ = (bitField0_ & ~0x00000004);
        quantity_ = 0D;
    }

    public static final int PRICE_FIELD_NUMBER = 4;
    private double price_;

    /**
     * @return Whether the price field is set.
     */
    public boolean hasPrice() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * @return The price.
     */
    public double getPrice() {
        return price_;
    }

    /**
     * @param value The price to set.
     */
    private void setPrice(double value) {
        bitField0_ |= 0x00000008;
        price_ = value;
    }

    private void clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000008);
        price_ = 0D;
    }

    public static TopOfTheBook$Order parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TopOfTheBook$Order parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TopOfTheBook$Order parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TopOfTheBook$Order parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TopOfTheBook$Order parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TopOfTheBook$Order parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TopOfTheBook$Order parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TopOfTheBook$Order parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TopOfTheBook$Order parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TopOfTheBook$Order parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TopOfTheBook$Order parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TopOfTheBook$Order parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TopOfTheBook$Order prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TopOfTheBook$Order, Builder>
            implements
            RadixMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


    }
    // Answers the lite runtime's requests for instances, builders, schema and parser.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TopOfTheBook$Order();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "orderID_",
                        "timestamp_",
                        "quantity_",
                        "price_",
                };
                String info =
                        "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1002\u0000" +
                                "\u0002\u1002\u0001\u0003\u1000\u0002\u0004\u1000\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<TopOfTheBook$Order> parser = PARSER;
                if (parser == null) {
                    synchronized (TopOfTheBook$Order.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final TopOfTheBook$Order DEFAULT_INSTANCE;
    static {
        TopOfTheBook$Order defaultInstance = new TopOfTheBook$Order();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TopOfTheBook$Order.class, defaultInstance);
    }

    public static TopOfTheBook$Order getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TopOfTheBook$Order> PARSER;

    public static com.google.protobuf.Parser<TopOfTheBook$Order> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
