package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** Generated protobuf messages of the Tradedate schema, nested in their outer class. */
public final class Tradedate {

    private Tradedate() {
    }

    /**
     * Protobuf-lite message {@code TradeDateMessage}.
     */
    public static final class TradeDateMessage extends
        GeneratedMessageLite<
            Tradedate.TradeDateMessage, Tradedate.TradeDateMessage.Builder> implements
        MessageLiteOrBuilder {
      private TradeDateMessage() {
        symbol_ = "";
        tradedate_ = "";
      }
      private int bitField0_;
      private byte memoizedIsInitialized = 2;
      public static final int SYMBOL_FIELD_NUMBER = 1;
      private java.lang.String symbol_;
      /**
       * @return Whether the symbol field is set.
       */
      public boolean hasSymbol() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * @return The symbol.
       */
      public java.lang.String getSymbol() {
        return symbol_;
      }
      /**
       * @return The bytes for symbol.
       */
      public com.google.protobuf.ByteString getSymbolBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
      }
      /**
       * @param value The symbol to set.
       */
      private void setSymbol(
          java.lang.String value) {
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

      public static final int TRADEDATE_FIELD_NUMBER = 2;
      private java.lang.String tradedate_;
      /**
       * @return Whether the tradedate field is set.
       */
      public boolean hasTradedate() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * @return The tradedate.
       */
      public java.lang.String getTradedate() {
        return tradedate_;
      }
      /**
       * @return The bytes for tradedate.
       */
      public com.google.protobuf.ByteString getTradedateBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(tradedate_);
      }
      /**
       * @param value The tradedate to set.
       */
      private void setTradedate(
          java.lang.String value) {
        value.getClass();
      bitField0_ |= 0x00000002;
        tradedate_ = value;
      }
      private void clearTradedate() {
        bitField0_ = (bitField0_ & ~0x00000002);
        tradedate_ = getDefaultInstance().getTradedate();
      }
      /**
       * @param value The bytes for tradedate to set.
       */
      private void setTradedateBytes(
          com.google.protobuf.ByteString value) {
        tradedate_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }

      public static final int TIMESTAMP_FIELD_NUMBER = 3;
      private long timestamp_;
      /**
       * @return Whether the timestamp field is set.
       */
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000004) != 0);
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
        bitField0_ |= 0x00000004;
        timestamp_ = value;
      }
      private void clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000004);
        timestamp_ = 0L;
      }

      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }


      /**
       * Builder for {@code TradeDateMessage}.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            com.evrozo.radix.messages.Tradedate.TradeDateMessage, Builder> implements
          MessageLiteOrBuilder {
        // Construct using newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new com.evrozo.radix.messages.Tradedate.TradeDateMessage();
          }
          case NEW_BUILDER: {
            return new com.evrozo.radix.messages.Tradedate.TradeDateMessage.Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "symbol_",
                "tradedate_",
                "timestamp_",
              };
              java.lang.String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u1508\u0000" +
                  "\u0002\u1008\u0001\u0003\u1002\u0002";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.evrozo.radix.messages.Tradedate.TradeDateMessage> parser = PARSER;
            if (parser == null) {
              synchronized (com.evrozo.radix.messages.Tradedate.TradeDateMessage.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<com.evrozo.radix.messages.Tradedate.TradeDateMessage>(
                          DEFAULT_INSTANCE);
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
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      private static final com.evrozo.radix.messages.Tradedate.TradeDateMessage DEFAULT_INSTANCE;
      static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        Tradedate.TradeDateMessage defaultInstance = new Tradedate.TradeDateMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Tradedate.TradeDateMessage.class, defaultInstance);
      }

      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Tradedate.TradeDateMessage> PARSER;

      public static com.google.protobuf.Parser<Tradedate.TradeDateMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.evrozo.radix.messages.Tradedate.TradeDateMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static com.evrozo.radix.messages.Tradedate.TradeDateMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

    }
}
