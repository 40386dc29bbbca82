package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/** Generated protobuf messages of the TopOfTheBook schema, nested in their outer class. */
public final class TopOfTheBook {

    private TopOfTheBook() {
    }

    public static final class Order extends
            GeneratedMessageLite<TopOfTheBook.Order, TopOfTheBook.Order.Builder> implements
            RadixMessageOrBuilder {
        private Order() {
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

        public static TopOfTheBook.Order parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopOfTheBook.Order parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopOfTheBook.Order parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopOfTheBook.Order parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopOfTheBook.Order parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopOfTheBook.Order parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopOfTheBook.Order parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TopOfTheBook.Order parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TopOfTheBook.Order parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TopOfTheBook.Order parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TopOfTheBook.Order parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TopOfTheBook.Order parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(TopOfTheBook.Order prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TopOfTheBook.Order, Builder>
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
                    return new TopOfTheBook.Order();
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
                    com.google.protobuf.Parser<TopOfTheBook.Order> parser = PARSER;
                    if (parser == null) {
                        synchronized (TopOfTheBook.Order.class) {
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


        private static final TopOfTheBook.Order DEFAULT_INSTANCE;
        static {
            TopOfTheBook.Order defaultInstance = new TopOfTheBook.Order();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TopOfTheBook.Order.class, defaultInstance);
        }

        public static TopOfTheBook.Order getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<TopOfTheBook.Order> PARSER;

        public static com.google.protobuf.Parser<TopOfTheBook.Order> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class TopOfTheBookMessage extends
            GeneratedMessageLite<TopOfTheBook.TopOfTheBookMessage, TopOfTheBook.TopOfTheBookMessage.Builder> implements
            MessageLiteOrBuilder {
        private TopOfTheBookMessage() {
            symbol_ = "";
            asks_ = emptyProtobufList();
            bids_ = emptyProtobufList();
        }
        public enum Action
                implements Internal.EnumLite {
            I(0),
            U(1),
            D(2),
            ;

            public static final int I_VALUE = 0;
            public static final int U_VALUE = 1;
            public static final int D_VALUE = 2;


            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The value of the enum to get.
             * @return The enum for the value, or null if none exists.
             */
            public static Action forNumber(int value) {
                switch (value) {
                    case 0: return I;
                    case 1: return U;
                    case 2: return D;
                    default: return null;
                }
            }

            private static final Internal.EnumLiteMap<
                    Action> internalValueMap =
                    new Internal.EnumLiteMap<Action>() {
                        @Override
                        public Action findValueByNumber(int number) {
                            return Action.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier getVerifier() {
                return ActionVerifier.INSTANCE;
            }

            private static final class ActionVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ActionVerifier();
                @Override
                public boolean isInRange(int number) {
                    return Action.forNumber(number) != null;
                }
            };

            private final int value;

            private Action(int value) {
                this.value = value;
            }
        }

        public enum BidAsk
                implements Internal.EnumLite {
            A(0),
            B(1),
            ;

            public static final int A_VALUE = 0;
            public static final int B_VALUE = 1;


            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The value of the enum to get.
             * @return The enum for the value, or null if none exists.
             */
            public static BidAsk forNumber(int value) {
                switch (value) {
                    case 0: return A;
                    case 1: return B;
                    default: return null;
                }
            }

            private static final Internal.EnumLiteMap<
                    BidAsk> internalValueMap =
                    new Internal.EnumLiteMap<BidAsk>() {
                        @Override
                        public BidAsk findValueByNumber(int number) {
                            return BidAsk.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier getVerifier() {
                return BidAskVerifier.INSTANCE;
            }

            private static final class BidAskVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new BidAskVerifier();
                @Override
                public boolean isInRange(int number) {
                    return BidAsk.forNumber(number) != null;
                }
            };

            private final int value;

            private BidAsk(int value) {
                this.value = value;
            }
        }

        private int bitField0_;
        public static final int SYMBOL_FIELD_NUMBER = 1;
        private String symbol_;

        /**
         * @return Whether the symbol field is set.
         */
        public boolean hasSymbol() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * @return The symbol.
         */
        public String getSymbol() {
            return symbol_;
        }

        /**
         * @return The bytes for symbol.
         */
        public com.google.protobuf.ByteString
        getSymbolBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
        }

        /**
         * @param value The symbol to set.
         */
        private void setSymbol(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            symbol_ = value;
        }

        private void clearSymbol() {
            bitField0_ = (bitField0_ & ~0x00000001);
            symbol_ = getDefaultInstance().getSymbol();
        }

        /**
         * @param value The bytes for symbol to set.
         */
        private void setSymbolBytes(
                com.google.protobuf.ByteString value) {
            symbol_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int ASKS_FIELD_NUMBER = 2;
        private Internal.ProtobufList<TopOfTheBook.Order> asks_;

        public List<TopOfTheBook.Order> getAsksList() {
            return asks_;
        }

        public List<? extends RadixMessageOrBuilder>
        getAsksOrBuilderList() {
            return asks_;
        }

        public int getAsksCount() {
            return asks_.size();
        }
        public TopOfTheBook.Order getAsks(int index) {
            return asks_.get(index);
        }
        public RadixMessageOrBuilder getAsksOrBuilder(
                int index) {
            return asks_.get(index);
        }
        // Swaps a shared immutable list for a mutable copy before changing it.
        private void ensureAsksIsMutable() {
            Internal.ProtobufList<TopOfTheBook.Order> tmp = asks_;
            if (!tmp.isModifiable()) {
                asks_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setAsks(
                int index, TopOfTheBook.Order value) {
            value.getClass();
            ensureAsksIsMutable();
            asks_.set(index, value);
        }
        private void addAsks(TopOfTheBook.Order value) {
            value.getClass();
            ensureAsksIsMutable();
            asks_.add(value);
        }
        private void addAsks(
                int index, TopOfTheBook.Order value) {
            value.getClass();
            ensureAsksIsMutable();
            asks_.add(index, value);
        }

        private void addAllAsks(
                Iterable<? extends TopOfTheBook.Order> values) {
            ensureAsksIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, asks_);
        }

        private void clearAsks() {
            asks_ = emptyProtobufList();
        }
        private void removeAsks(int index) {
            ensureAsksIsMutable();
            asks_.remove(index);
        }

        public static final int BIDS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<TopOfTheBook.Order> bids_;

        public List<TopOfTheBook.Order> getBidsList() {
            return bids_;
        }

        public List<? extends RadixMessageOrBuilder>
        getBidsOrBuilderList() {
            return bids_;
        }

        public int getBidsCount() {
            return bids_.size();
        }
        public TopOfTheBook.Order getBids(int index) {
            return bids_.get(index);
        }
        public RadixMessageOrBuilder getBidsOrBuilder(
                int index) {
            return bids_.get(index);
        }
        // Swaps a shared immutable list for a mutable copy before changing it.
        private void ensureBidsIsMutable() {
            Internal.ProtobufList<TopOfTheBook.Order> tmp = bids_;
            if (!tmp.isModifiable()) {
                bids_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setBids(
                int index, TopOfTheBook.Order value) {
            value.getClass();
            ensureBidsIsMutable();
            bids_.set(index, value);
        }
        private void addBids(TopOfTheBook.Order value) {
            value.getClass();
            ensureBidsIsMutable();
            bids_.add(value);
        }
        private void addBids(
                int index, TopOfTheBook.Order value) {
            value.getClass();
            ensureBidsIsMutable();
            bids_.add(index, value);
        }

        private void addAllBids(
                Iterable<? extends TopOfTheBook.Order> values) {
            ensureBidsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, bids_);
        }

        private void clearBids() {
            bids_ = emptyProtobufList();
        }
        private void removeBids(int index) {
            ensureBidsIsMutable();
            bids_.remove(index);
        }

        public static final int ACTION_FIELD_NUMBER = 4;
        private int action_;

        /**
         * @return Whether the action field is set.
         */
        public boolean hasAction() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * @return The action.
         */
        public TopOfTheBook.TopOfTheBookMessage.Action getAction() {
            TopOfTheBook.TopOfTheBookMessage.Action result = TopOfTheBook.TopOfTheBookMessage.Action.forNumber(action_);
            return result == null ? TopOfTheBook.TopOfTheBookMessage.Action.I : result;
        }

        /**
         * @param value The action to set.
         */
        private void setAction(TopOfTheBook.TopOfTheBookMessage.Action value) {
            action_ = value.getNumber();
            bitField0_ |= 0x00000002;
        }

        private void clearAction() {
            bitField0_ = (bitField0_ & ~0x00000002);
            action_ = 0;
        }

        public static final int BIDASK_FIELD_NUMBER = 5;
        private int bidAsk_;

        /**
         * @return Whether the bidAsk field is set.
         */
        public boolean hasBidAsk() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * @return The bidAsk.
         */
        public TopOfTheBook.TopOfTheBookMessage.BidAsk getBidAsk() {
            TopOfTheBook.TopOfTheBookMessage.BidAsk result = TopOfTheBook.TopOfTheBookMessage.BidAsk.forNumber(bidAsk_);
            return result == null ? TopOfTheBook.TopOfTheBookMessage.BidAsk.A : result;
        }

        /**
         * @param value The bidAsk to set.
         */
        private void setBidAsk(TopOfTheBook.TopOfTheBookMessage.BidAsk value) {
            bidAsk_ = value.getNumber();
            bitField0_ |= 0x00000004;
        }

        private void clearBidAsk() {
            bitField0_ = (bitField0_ & ~0x00000004);
            bidAsk_ = 0;
        }

        public static final int AFFECTEDROW_FIELD_NUMBER = 6;
        private int affectedRow_;

        /**
         * @return Whether the affectedRow field is set.
         */
        public boolean hasAffectedRow() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * @return The affectedRow.
         */
        public int getAffectedRow() {
            return affectedRow_;
        }

        /**
         * @param value The affectedRow to set.
         */
        private void setAffectedRow(int value) {
            bitField0_ |= 0x00000008;
            affectedRow_ = value;
        }

        private void clearAffectedRow() {
            bitField0_ = (bitField0_ & ~0x00000008);
            affectedRow_ = 0;
        }

        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TopOfTheBook.TopOfTheBookMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static TopOfTheBook.TopOfTheBookMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(TopOfTheBook.TopOfTheBookMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TopOfTheBook.TopOfTheBookMessage, Builder>
                implements
                MessageLiteOrBuilder {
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
                    return new TopOfTheBook.TopOfTheBookMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "symbol_",
                            "asks_",
                            TopOfTheBook.Order.class,
                            "bids_",
                            TopOfTheBook.Order.class,
                            "action_",
                            TopOfTheBook.TopOfTheBookMessage.Action.getVerifier(),
                            "bidAsk_",
                            TopOfTheBook.TopOfTheBookMessage.BidAsk.getVerifier(),
                            "affectedRow_",
                    };
                    String info =
                            "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u1008\u0000" +
                                    "\u0002\u001b\u0003\u001b\u0004\u100c\u0001\u0005\u100c\u0002\u0006\u1004" +
                                    "\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<TopOfTheBook.TopOfTheBookMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (TopOfTheBook.TopOfTheBookMessage.class) {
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


        private static final TopOfTheBook.TopOfTheBookMessage DEFAULT_INSTANCE;
        static {
            TopOfTheBook.TopOfTheBookMessage defaultInstance = new TopOfTheBook.TopOfTheBookMessage();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TopOfTheBook.TopOfTheBookMessage.class, defaultInstance);
        }

        public static TopOfTheBook.TopOfTheBookMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<TopOfTheBook.TopOfTheBookMessage> PARSER;

        public static com.google.protobuf.Parser<TopOfTheBook.TopOfTheBookMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
