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

/** Generated protobuf messages of the DepthStats schema, nested in their outer class. */
public final class DepthStats {

    private DepthStats() {
    }

    public static final class DepthStatsMessage extends GeneratedMessageLite<DepthStats.DepthStatsMessage, DepthStats.DepthStatsMessage.DepthStatsMessageBuilder> implements MessageLiteOrBuilder {

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int TOTALASKQUANTITY_FIELD_NUMBER = 5;
        public static final int TOTALASKWAVG_FIELD_NUMBER = 3;
        public static final int TOTALBIDQUANTITY_FIELD_NUMBER = 4;
        public static final int TOTALBIDWAVG_FIELD_NUMBER = 2;
        private static final DepthStats.DepthStatsMessage DEFAULT_INSTANCE;
        private static volatile Parser<DepthStats.DepthStatsMessage> PARSER;
        private long timestamp_;
        private double totalAskQuantity_;
        private double totalAskWAvg_;
        private double totalBidQuantity_;
        private double totalBidWAvg_;

        private DepthStatsMessage() {
        }

        private void clearTimestamp() {
            this.timestamp_ = 0L;
        }

        private void clearTotalAskQuantity() {
            this.totalAskQuantity_ = 0.0d;
        }

        private void clearTotalAskWAvg() {
            this.totalAskWAvg_ = 0.0d;
        }

        private void clearTotalBidQuantity() {
            this.totalBidQuantity_ = 0.0d;
        }

        private void clearTotalBidWAvg() {
            this.totalBidWAvg_ = 0.0d;
        }

        public static DepthStats.DepthStatsMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static DepthStatsMessageBuilder newBuilder() {
            return (DepthStatsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DepthStats.DepthStatsMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DepthStats.DepthStatsMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<DepthStats.DepthStatsMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setTimestamp(long timestamp) {
            this.timestamp_ = timestamp;
        }

        private void setTotalAskQuantity(double value) {
            this.totalAskQuantity_ = value;
        }

        private void setTotalAskWAvg(double value) {
            this.totalAskWAvg_ = value;
        }

        private void setTotalBidQuantity(double value) {
            this.totalBidQuantity_ = value;
        }

        private void setTotalBidWAvg(double value) {
            this.totalBidWAvg_ = value;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DepthStats.DepthStatsMessage();
                case NEW_BUILDER:
                    return new DepthStatsMessageBuilder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"timestamp_", "totalBidWAvg_", "totalAskWAvg_", "totalBidQuantity_", "totalAskQuantity_"};
                    // Encoded field layout read by the protobuf lite runtime
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0000\u0003\u0000\u0004\u0000\u0005\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DepthStats.DepthStatsMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public long getTimestamp() {
            return this.timestamp_;
        }

        public double getTotalAskQuantity() {
            return this.totalAskQuantity_;
        }

        public double getTotalAskWAvg() {
            return this.totalAskWAvg_;
        }

        public double getTotalBidQuantity() {
            return this.totalBidQuantity_;
        }

        public double getTotalBidWAvg() {
            return this.totalBidWAvg_;
        }

        static {
            DepthStats.DepthStatsMessage instance = new DepthStats.DepthStatsMessage();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(DepthStats.DepthStatsMessage.class, instance);
        }

        public static final class DepthStatsMessageBuilder extends Builder<DepthStats.DepthStatsMessage, DepthStatsMessageBuilder> implements MessageLiteOrBuilder {
            private DepthStatsMessageBuilder() {
                super(DepthStats.DepthStatsMessage.DEFAULT_INSTANCE);
            }
        }

        public static DepthStatsMessageBuilder newBuilder(DepthStats.DepthStatsMessage prototype) {
            return (DepthStatsMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DepthStats.DepthStatsMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static DepthStats.DepthStatsMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static DepthStats.DepthStatsMessage parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DepthStats.DepthStatsMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static DepthStats.DepthStatsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DepthStats.DepthStatsMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DepthStats.DepthStatsMessage parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DepthStats.DepthStatsMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static DepthStats.DepthStatsMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DepthStats.DepthStatsMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
