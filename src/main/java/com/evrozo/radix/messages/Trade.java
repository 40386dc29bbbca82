package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** Generated protobuf messages of the Trade schema, nested in their outer class. */
public final class Trade {

    private Trade() {
    }

    /**
     * Protobuf-lite message {@code TradeMessage}.
     */
    public static final class TradeMessage extends
        GeneratedMessageLite<
            Trade.TradeMessage, Trade.TradeMessage.Builder> implements
        MessageLiteOrBuilder {
      private TradeMessage() {
        symbol_ = "";
        orderNo_ = "";
        activeBidOrAsk_ = "";
        buyer_ = "";
        seller_ = "";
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

      public static final int ORDERNO_FIELD_NUMBER = 2;
      private java.lang.String orderNo_;
      /**
       * @return Whether the orderNo field is set.
       */
      public boolean hasOrderNo() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * @return The orderNo.
       */
      public java.lang.String getOrderNo() {
        return orderNo_;
      }
      /**
       * @return The bytes for orderNo.
       */
      public com.google.protobuf.ByteString getOrderNoBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(orderNo_);
      }
      /**
       * @param value The orderNo to set.
       */
      private void setOrderNo(
          java.lang.String value) {
        value.getClass();
      bitField0_ |= 0x00000002;
        orderNo_ = value;
      }
      private void clearOrderNo() {
        bitField0_ = (bitField0_ & ~0x00000002);
        orderNo_ = getDefaultInstance().getOrderNo();
      }
      /**
       * @param value The bytes for orderNo to set.
       */
      private void setOrderNoBytes(
          com.google.protobuf.ByteString value) {
        orderNo_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }

      public static final int PRICE_FIELD_NUMBER = 3;
      private float price_;
      /**
       * @return Whether the price field is set.
       */
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * @return The price.
       */
      public float getPrice() {
        return price_;
      }
      /**
       * @param value The price to set.
       */
      private void setPrice(float value) {
        bitField0_ |= 0x00000004;
        price_ = value;
      }
      private void clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000004);
        price_ = 0F;
      }

      public static final int QUANTITY_FIELD_NUMBER = 4;
      private long quantity_;
      /**
       * @return Whether the quantity field is set.
       */
      public boolean hasQuantity() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * @return The quantity.
       */
      public long getQuantity() {
        return quantity_;
      }
      /**
       * @param value The quantity to set.
       */
      private void setQuantity(long value) {
        bitField0_ |= 0x00000008;
        quantity_ = value;
      }
      private void clearQuantity() {
        bitField0_ = (bitField0_ & ~0x00000008);
        quantity_ = 0L;
      }

      public static final int ACTIVEBIDORASK_FIELD_NUMBER = 5;
      private java.lang.String activeBidOrAsk_;
      /**
       * @return Whether the activeBidOrAsk field is set.
       */
      public boolean hasActiveBidOrAsk() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * @return The activeBidOrAsk.
       */
      public java.lang.String getActiveBidOrAsk() {
        return activeBidOrAsk_;
      }
      /**
       * @return The bytes for activeBidOrAsk.
       */
      public com.google.protobuf.ByteString getActiveBidOrAskBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(activeBidOrAsk_);
      }
      /**
       * @param value The activeBidOrAsk to set.
       */
      private void setActiveBidOrAsk(
          java.lang.String value) {
        value.getClass();
      bitField0_ |= 0x00000010;
        activeBidOrAsk_ = value;
      }
      private void clearActiveBidOrAsk() {
        bitField0_ = (bitField0_ & ~0x00000010);
        activeBidOrAsk_ = getDefaultInstance().getActiveBidOrAsk();
      }
      /**
       * @param value The bytes for activeBidOrAsk to set.
       */
      private void setActiveBidOrAskBytes(
          com.google.protobuf.ByteString value) {
        activeBidOrAsk_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
      }

      public static final int TIMESTAMP_FIELD_NUMBER = 6;
      private long timestamp_;
      /**
       * @return Whether the timestamp field is set.
       */
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000020) != 0);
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
        bitField0_ |= 0x00000020;
        timestamp_ = value;
      }
      private void clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000020);
        timestamp_ = 0L;
      }

      public static final int BUYER_FIELD_NUMBER = 7;
      private java.lang.String buyer_;
      /**
       * @return Whether the buyer field is set.
       */
      public boolean hasBuyer() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * @return The buyer.
       */
      public java.lang.String getBuyer() {
        return buyer_;
      }
      /**
       * @return The bytes for buyer.
       */
      public com.google.protobuf.ByteString getBuyerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(buyer_);
      }
      /**
       * @param value The buyer to set.
       */
      private void setBuyer(
          java.lang.String value) {
        value.getClass();
      bitField0_ |= 0x00000040;
        buyer_ = value;
      }
      private void clearBuyer() {
        bitField0_ = (bitField0_ & ~0x00000040);
        buyer_ = getDefaultInstance().getBuyer();
      }
      /**
       * @param value The bytes for buyer to set.
       */
      private void setBuyerBytes(
          com.google.protobuf.ByteString value) {
        buyer_ = value.toStringUtf8();
        bitField0_ |= 0x00000040;
      }

      public static final int SELLER_FIELD_NUMBER = 8;
      private java.lang.String seller_;
      /**
       * @return Whether the seller field is set.
       */
      public boolean hasSeller() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * @return The seller.
       */
      public java.lang.String getSeller() {
        return seller_;
      }
      /**
       * @return The bytes for seller.
       */
      public com.google.protobuf.ByteString getSellerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(seller_);
      }
      /**
       * @param value The seller to set.
       */
      private void setSeller(
          java.lang.String value) {
        value.getClass();
      bitField0_ |= 0x00000080;
        seller_ = value;
      }
      private void clearSeller() {
        bitField0_ = (bitField0_ & ~0x00000080);
        seller_ = getDefaultInstance().getSeller();
      }
      /**
       * @param value The bytes for seller to set.
       */
      private void setSellerBytes(
          com.google.protobuf.ByteString value) {
        seller_ = value.toStringUtf8();
        bitField0_ |= 0x00000080;
      }

      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }


      /**
       * Builder for {@code TradeMessage}.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            com.evrozo.radix.messages.Trade.TradeMessage, Builder> implements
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
            return new com.evrozo.radix.messages.Trade.TradeMessage();
          }
          case NEW_BUILDER: {
            return new com.evrozo.radix.messages.Trade.TradeMessage.Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "symbol_",
                "orderNo_",
                "price_",
                "quantity_",
                "activeBidOrAsk_",
                "timestamp_",
                "buyer_",
                "seller_",
              };
              java.lang.String info =
                  "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0000\u0001\u0001\u1508\u0000\u0002\u1008" +
                  "\u0001\u0003\u1001\u0002\u0004\u1002\u0003\u0005\u1008\u0004\u0006\u1002\u0005" +
                  "\u0007\u1008\u0006\b\u1008\u0007";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<com.evrozo.radix.messages.Trade.TradeMessage> parser = PARSER;
            if (parser == null) {
              synchronized (com.evrozo.radix.messages.Trade.TradeMessage.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<com.evrozo.radix.messages.Trade.TradeMessage>(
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


      private static final com.evrozo.radix.messages.Trade.TradeMessage DEFAULT_INSTANCE;
      static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        Trade.TradeMessage defaultInstance = new Trade.TradeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Trade.TradeMessage.class, defaultInstance);
      }

      public static com.evrozo.radix.messages.Trade.TradeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Trade.TradeMessage> PARSER;

      public static com.google.protobuf.Parser<Trade.TradeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(com.evrozo.radix.messages.Trade.TradeMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static com.evrozo.radix.messages.Trade.TradeMessage parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static com.evrozo.radix.messages.Trade.TradeMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

    }
}
