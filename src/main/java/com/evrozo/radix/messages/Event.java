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

/** Generated protobuf messages of the Event schema, nested in their outer class. */
public final class Event {

    private Event() {
    }

    public static final class EventMessage extends GeneratedMessageLite<Event.EventMessage, Event.EventMessage.EventMessageBuilder> implements MessageLiteOrBuilder {

        public static final int CATEGORY_FIELD_NUMBER = 3;
        public static final int CONTENT_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        private static final Event.EventMessage DEFAULT_INSTANCE;
        private static volatile Parser<Event.EventMessage> PARSER;
        public static final int SYMBOL_FIELD_NUMBER = 2;
        private int bitField0_;
        private String category_;
        private String content_;
        private long id_;
        private byte memoizedIsInitialized;
        private Internal.ProtobufList<String> symbol_;

        private EventMessage() {
            this.memoizedIsInitialized = (byte) 2;
            this.symbol_ = GeneratedMessageLite.emptyProtobufList();
            this.category_ = "";
            this.content_ = "";
        }

        private void addAllSymbol(Iterable<String> iterable) {
            ensureSymbolIsMutable();
            AbstractMessageLite.addAll(iterable, this.symbol_);
        }

        private void addSymbol(String value) {
            value.getClass();
            ensureSymbolIsMutable();
            this.symbol_.add(value);
        }

        private void addSymbolBytes(ByteString bytes) {
            ensureSymbolIsMutable();
            this.symbol_.add(bytes.toStringUtf8());
        }

        private void clearCategory() {
            this.bitField0_ &= -3;
            this.category_ = getDefaultInstance().getCategory();
        }

        private void clearContent() {
            this.bitField0_ &= -5;
            this.content_ = getDefaultInstance().getContent();
        }

        private void clearId() {
            this.bitField0_ &= -2;
            this.id_ = 0L;
        }

        private void clearSymbol() {
            this.symbol_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensureSymbolIsMutable() {
            Internal.ProtobufList<String> symbol = this.symbol_;
            if (!symbol.isModifiable()) {
                this.symbol_ = GeneratedMessageLite.mutableCopy(symbol);
            }
        }

        public static Event.EventMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static EventMessageBuilder newBuilder() {
            return (EventMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Event.EventMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Event.EventMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Event.EventMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCategory(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.category_ = value;
        }

        private void setCategoryBytes(ByteString bytes) {
            this.category_ = bytes.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setContent(String value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.content_ = value;
        }

        private void setContentBytes(ByteString bytes) {
            this.content_ = bytes.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void setId(long id) {
            this.bitField0_ |= 1;
            this.id_ = id;
        }

        private void setSymbol(int i, String value) {
            value.getClass();
            ensureSymbolIsMutable();
            this.symbol_.set(i, value);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Event.EventMessage();
                case NEW_BUILDER:
                    return new EventMessageBuilder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"bitField0_", "id_", "symbol_", "category_", "content_"};
                    // Encoded field layout read by the protobuf lite runtime
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0001\u0001\u1502\u0000\u0002\u001a\u0003\u1008\u0001\u0004\u1008\u0002", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Event.EventMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return this.memoizedIsInitialized;
                case SET_MEMOIZED_IS_INITIALIZED:
                    int i = 1;
                    if (arg0 == null) {
                        i = 0;
                    }
                    this.memoizedIsInitialized = (byte) i;
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getCategory() {
            return this.category_;
        }

        public ByteString getCategoryBytes() {
            return ByteString.copyFromUtf8(this.category_);
        }

        public String getContent() {
            return this.content_;
        }

        public ByteString getContentBytes() {
            return ByteString.copyFromUtf8(this.content_);
        }

        public long getId() {
            return this.id_;
        }

        public String getSymbol(int i) {
            return this.symbol_.get(i);
        }

        public ByteString getSymbolBytes(int i) {
            return ByteString.copyFromUtf8(this.symbol_.get(i));
        }

        public int getSymbolCount() {
            return this.symbol_.size();
        }

        public List<String> getSymbolList() {
            return this.symbol_;
        }

        public boolean hasCategory() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasContent() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        static {
            Event.EventMessage instance = new Event.EventMessage();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(Event.EventMessage.class, instance);
        }

        public static final class EventMessageBuilder extends Builder<Event.EventMessage, EventMessageBuilder> implements MessageLiteOrBuilder {
            private EventMessageBuilder() {
                super(Event.EventMessage.DEFAULT_INSTANCE);
            }
        }

        public static EventMessageBuilder newBuilder(Event.EventMessage prototype) {
            return (EventMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Event.EventMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Event.EventMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Event.EventMessage parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static Event.EventMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static Event.EventMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Event.EventMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Event.EventMessage parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Event.EventMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Event.EventMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Event.EventMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
