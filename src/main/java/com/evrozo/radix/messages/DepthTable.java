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

/** Generated protobuf messages of the DepthTable schema, nested in their outer class. */
public final class DepthTable {

    private DepthTable() {
    }

    public static final class DepthCell extends GeneratedMessageLite<DepthTable.DepthCell, DepthTable.DepthCell.CellBuilder> implements com.evrozo.radix.messages.DepthCellOrBuilder {
        public static final int ORDERCOUNT_FIELD_NUMBER = 4;
        private static final DepthTable.DepthCell DEFAULT_INSTANCE;
        public static final int PRICE_FIELD_NUMBER = 1;
        private static volatile Parser<DepthTable.DepthCell> PARSER = null;
        public static final int QUANTITY_FIELD_NUMBER = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private long orderCount_;
        private double price_;
        private long quantity_;
        private long timestamp_;

        static {
            DepthTable.DepthCell defaultInstance = new DepthTable.DepthCell();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(DepthTable.DepthCell.class, defaultInstance);
        }

        private DepthCell() {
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

        public static DepthTable.DepthCell getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static CellBuilder newBuilder() {
            return (CellBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DepthTable.DepthCell parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthTable.DepthCell parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<DepthTable.DepthCell> parser() {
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
                    return new DepthTable.DepthCell();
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
                        synchronized (DepthTable.DepthCell.class) {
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

        public static DepthTable.DepthCell.CellBuilder newBuilder(DepthTable.DepthCell prototype) {
            return (DepthTable.DepthCell.CellBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DepthTable.DepthCell parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DepthTable.DepthCell parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthTable.DepthCell parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DepthTable.DepthCell parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthTable.DepthCell parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DepthTable.DepthCell parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthTable.DepthCell parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthTable.DepthCell parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DepthTable.DepthCell parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthTable.DepthCell parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class CellBuilder extends GeneratedMessageLite.Builder<DepthTable.DepthCell, CellBuilder> implements com.evrozo.radix.messages.DepthCellOrBuilder {
            private CellBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public static final class DepthTableMessage extends GeneratedMessageLite<DepthTable.DepthTableMessage, DepthTable.DepthTableMessage.TableMessageBuilder> implements MessageLiteOrBuilder {
        public static final int ACTIONORDERCOUNT_FIELD_NUMBER = 11;
        public static final int ACTIONPRICE_FIELD_NUMBER = 9;
        public static final int ACTIONQUANTITY_FIELD_NUMBER = 10;
        public static final int ACTION_FIELD_NUMBER = 6;
        public static final int ASKS_FIELD_NUMBER = 4;
        public static final int BIDASK_FIELD_NUMBER = 7;
        public static final int BIDS_FIELD_NUMBER = 5;
        public static final int DATESYMBOL_FIELD_NUMBER = 2;
        private static final DepthTable.DepthTableMessage DEFAULT_INSTANCE;
        private static volatile Parser<DepthTable.DepthTableMessage> PARSER = null;
        public static final int ROW_FIELD_NUMBER = 8;
        public static final int SYMBOL_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        private long actionOrderCount_;
        private double actionPrice_;
        private long actionQuantity_;
        private int action_;
        private int bidAsk_;
        private int bitField0_;
        private Internal.ProtobufList<DepthTable.DepthCell> asks_;
        private Internal.ProtobufList<DepthTable.DepthCell> bids_;
        private byte memoizedIsInitialized;
        private int row_;
        private long timestamp_;
        private String symbol_;
        private String dateSymbol_;

        static {
            DepthTable.DepthTableMessage defaultInstance = new DepthTable.DepthTableMessage();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(DepthTable.DepthTableMessage.class, defaultInstance);
        }

        private DepthTableMessage() {
            this.memoizedIsInitialized = 2;
            this.symbol_ = "";
            this.dateSymbol_ = "";
            this.asks_ = GeneratedMessageLite.emptyProtobufList();
            this.bids_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addAllAsks(Iterable<? extends DepthTable.DepthCell> values) {
            this.ensureAsksIsMutable();
            AbstractMessageLite.addAll(values, this.asks_);
        }

        private void addAllBids(Iterable<? extends DepthTable.DepthCell> values) {
            this.ensureBidsIsMutable();
            AbstractMessageLite.addAll(values, this.bids_);
        }

        private void addAsks(DepthTable.DepthCell cell) {
            cell.getClass();
            this.ensureAsksIsMutable();
            this.asks_.add(cell);
        }

        private void addAsks(int index, DepthTable.DepthCell cell) {
            cell.getClass();
            this.ensureAsksIsMutable();
            this.asks_.add(index, cell);
        }

        private void addBids(DepthTable.DepthCell cell) {
            cell.getClass();
            this.ensureBidsIsMutable();
            this.bids_.add(cell);
        }

        private void addBids(int index, DepthTable.DepthCell cell) {
            cell.getClass();
            this.ensureBidsIsMutable();
            this.bids_.add(index, cell);
        }

        private void clearAction() {
            this.bitField0_ &= -9;
            this.action_ = 0;
        }

        private void clearActionOrderCount() {
            this.bitField0_ &= -257;
            this.actionOrderCount_ = 0L;
        }

        private void clearActionPrice() {
            this.bitField0_ &= -65;
            this.actionPrice_ = 0.0;
        }

        private void clearActionQuantity() {
            this.bitField0_ &= -129;
            this.actionQuantity_ = 0L;
        }

        private void clearAsks() {
            this.asks_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearBidAsk() {
            this.bitField0_ &= -17;
            this.bidAsk_ = 0;
        }

        private void clearBids() {
            this.bids_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDateSymbol() {
            this.bitField0_ &= -3;
            this.dateSymbol_ = getDefaultInstance().getDateSymbol();
        }

        private void clearRow() {
            this.bitField0_ &= -33;
            this.row_ = 0;
        }

        private void clearSymbol() {
            this.bitField0_ &= -2;
            this.symbol_ = getDefaultInstance().getSymbol();
        }

        private void clearTimestamp() {
            this.bitField0_ &= -5;
            this.timestamp_ = 0L;
        }

        private void ensureAsksIsMutable() {
            Internal.ProtobufList<DepthTable.DepthCell> asks = this.asks_;
            if (!asks.isModifiable()) {
                this.asks_ = GeneratedMessageLite.mutableCopy(asks);
            }

        }

        private void ensureBidsIsMutable() {
            Internal.ProtobufList<DepthTable.DepthCell> bids = this.bids_;
            if (!bids.isModifiable()) {
                this.bids_ = GeneratedMessageLite.mutableCopy(bids);
            }

        }

        public static DepthTable.DepthTableMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TableMessageBuilder newBuilder() {
            return (TableMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DepthTable.DepthTableMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthTable.DepthTableMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<DepthTable.DepthTableMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeAsks(int index) {
            this.ensureAsksIsMutable();
            this.asks_.remove(index);
        }

        private void removeBids(int index) {
            this.ensureBidsIsMutable();
            this.bids_.remove(index);
        }

        private void setAction(ActionType value) {
            this.action_ = value.getNumber();
            this.bitField0_ |= 8;
        }

        private void setActionOrderCount(long value) {
            this.bitField0_ |= 256;
            this.actionOrderCount_ = value;
        }

        private void setActionPrice(double value) {
            this.bitField0_ |= 64;
            this.actionPrice_ = value;
        }

        private void setActionQuantity(long value) {
            this.bitField0_ |= 128;
            this.actionQuantity_ = value;
        }

        private void setAsks(int index, DepthTable.DepthCell cell) {
            cell.getClass();
            this.ensureAsksIsMutable();
            this.asks_.set(index, cell);
        }

        private void setBidAsk(BidAskSide value) {
            this.bidAsk_ = value.getNumber();
            this.bitField0_ |= 16;
        }

        private void setBids(int index, DepthTable.DepthCell cell) {
            cell.getClass();
            this.ensureBidsIsMutable();
            this.bids_.set(index, cell);
        }

        private void setDateSymbol(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.dateSymbol_ = value;
        }

        private void setDateSymbolBytes(ByteString value) {
            this.dateSymbol_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setRow(int value) {
            this.bitField0_ |= 32;
            this.row_ = value;
        }

        private void setSymbol(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.symbol_ = value;
        }

        private void setSymbolBytes(ByteString value) {
            this.symbol_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setTimestamp(long value) {
            this.bitField0_ |= 4;
            this.timestamp_ = value;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DepthTable.DepthTableMessage();
                case NEW_BUILDER:
                    return new TableMessageBuilder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"bitField0_", "symbol_", "dateSymbol_", "timestamp_", "asks_", DepthTable.DepthCell.class, "bids_", DepthTable.DepthCell.class, "action_", ActionType.getVerifier(), "bidAsk_", BidAskSide.getVerifier(), "row_", "actionPrice_", "actionQuantity_", "actionOrderCount_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0002\u0003\u0001\u1508\u0000\u0002\u1008\u0001\u0003\u1002\u0002\u0004\u041b\u0005\u041b\u0006\u100c\u0003\u0007\u100c\u0004\b\u1004\u0005\t\u1000\u0006\n\u1002\u0007\u000b\u1002\b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized(DepthTable.DepthTableMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public ActionType getAction() {
            ActionType action = ActionType.forNumber(this.action_);
            return action == null ? ActionType.I : action;
        }

        public long getActionOrderCount() {
            return this.actionOrderCount_;
        }

        public double getActionPrice() {
            return this.actionPrice_;
        }

        public long getActionQuantity() {
            return this.actionQuantity_;
        }

        public DepthTable.DepthCell getAsks(int index) {
            return this.asks_.get(index);
        }

        public int getAsksCount() {
            return this.asks_.size();
        }

        public List<DepthTable.DepthCell> getAsksList() {
            return this.asks_;
        }

        public DepthCellOrBuilder getAsksOrBuilder(int index) {
            return this.asks_.get(index);
        }

        public List<? extends DepthCellOrBuilder> getAsksOrBuilderList() {
            return this.asks_;
        }

        public BidAskSide getBidAsk() {
            BidAskSide side = BidAskSide.forNumber(this.bidAsk_);
            return side == null ? BidAskSide.A : side;
        }

        public DepthTable.DepthCell getBids(int index) {
            return this.bids_.get(index);
        }

        public int getBidsCount() {
            return this.bids_.size();
        }

        public List<DepthTable.DepthCell> getBidsList() {
            return this.bids_;
        }

        public DepthCellOrBuilder getBidsOrBuilder(int index) {
            return this.bids_.get(index);
        }

        public List<? extends DepthCellOrBuilder> getBidsOrBuilderList() {
            return this.bids_;
        }

        public String getDateSymbol() {
            return this.dateSymbol_;
        }

        public ByteString getDateSymbolBytes() {
            return ByteString.copyFromUtf8(this.dateSymbol_);
        }

        public int getRow() {
            return this.row_;
        }

        public String getSymbol() {
            return this.symbol_;
        }

        public ByteString getSymbolBytes() {
            return ByteString.copyFromUtf8(this.symbol_);
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public boolean hasAction() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasActionOrderCount() {
            return (this.bitField0_ & 256) != 0;
        }

        public boolean hasActionPrice() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean hasActionQuantity() {
            return (this.bitField0_ & 128) != 0;
        }

        public boolean hasBidAsk() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasDateSymbol() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasRow() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasSymbol() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 4) != 0;
        }

        public static TableMessageBuilder newBuilder(DepthTable.DepthTableMessage prototype) {
            return (TableMessageBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DepthTable.DepthTableMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DepthTable.DepthTableMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthTable.DepthTableMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DepthTable.DepthTableMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthTable.DepthTableMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DepthTable.DepthTableMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthTable.DepthTableMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthTable.DepthTableMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DepthTable.DepthTableMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthTable.DepthTableMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class TableMessageBuilder extends GeneratedMessageLite.Builder<DepthTable.DepthTableMessage, TableMessageBuilder> implements MessageLiteOrBuilder {
            private TableMessageBuilder() {
                super(DepthTable.DepthTableMessage.DEFAULT_INSTANCE);
            }
        }

        public static enum ActionType implements Internal.EnumLite {
            I(0),
            U(1),
            D(2);

            public static final int D_VALUE = 2;
            public static final int I_VALUE = 0;
            public static final int U_VALUE = 1;
            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override
                public ActionType findValueByNumber(int number) {
                    return ActionType.forNumber(number);
                }
            };
            private final int value;

            private ActionType(int value) {
                this.value = value;
            }

            public static ActionType forNumber(int number) {
                if (number != 0) {
                    if (number != 1) {
                        return number != 2 ? null : D;
                    }

                    return U;
                } else {
                    return I;
                }
            }

            public static Internal.EnumVerifier getVerifier() {
                return DepthTable.DepthTableMessage.ActionType.ActionVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private static final class ActionVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ActionVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ActionType.forNumber(number) != null;
                }
            }
        }

        public static enum BidAskSide implements Internal.EnumLite {
            A(0),
            B(1);

            public static final int A_VALUE = 0;
            public static final int B_VALUE = 1;
            private static final Internal.EnumLiteMap<BidAskSide> internalValueMap = new Internal.EnumLiteMap<BidAskSide>() {
                @Override
                public BidAskSide findValueByNumber(int number) {
                    return BidAskSide.forNumber(number);
                }
            };
            private final int value;

            private BidAskSide(int value) {
                this.value = value;
            }

            public static BidAskSide forNumber(int number) {
                if (number != 0) {
                    return number != 1 ? null : B;
                } else {
                    return A;
                }
            }

            public static Internal.EnumVerifier getVerifier() {
                return DepthTable.DepthTableMessage.BidAskSide.BidAskVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private static final class BidAskVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new BidAskVerifier();

                @Override
                public boolean isInRange(int number) {
                    return BidAskSide.forNumber(number) != null;
                }
            }
        }
    }
}
