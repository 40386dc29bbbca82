package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Generated protobuf messages of the Session schema, nested in their outer class. */
public final class Session {

    private Session() {
    }

    public static final class SessionMessage extends GeneratedMessageLite<
        Session.SessionMessage, Session.SessionMessage.SessionMessageBuilder> implements
        MessageLiteOrBuilder {
      private SessionMessage() {
      }
      // One presence bit per field, in field-number order.
      private int bitField0_;
      public static final int DATE_FIELD_NUMBER = 1;
      private int date_;
      public int getDate() {
        return date_;
      }
      public boolean hasDate() {
        return (bitField0_ & 0x00000001) != 0;
      }
      private void setDate(int value) {
        bitField0_ |= 0x00000001;
        date_ = value;
      }
      private void clearDate() {
        bitField0_ &= ~0x00000001;
        date_ = 0;
      }

      public static final int FIRST_SESSION_START_FIELD_NUMBER = 2;
      private int firstSessionStart_;
      public int getFirstSessionStart() {
        return firstSessionStart_;
      }
      public boolean hasFirstSessionStart() {
        return (bitField0_ & 0x00000002) != 0;
      }
      private void setFirstSessionStart(int value) {
        bitField0_ |= 0x00000002;
        firstSessionStart_ = value;
      }
      private void clearFirstSessionStart() {
        bitField0_ &= ~0x00000002;
        firstSessionStart_ = 0;
      }

      public static final int FIRST_SESSION_END_FIELD_NUMBER = 3;
      private int firstSessionEnd_;
      public int getFirstSessionEnd() {
        return firstSessionEnd_;
      }
      public boolean hasFirstSessionEnd() {
        return (bitField0_ & 0x00000004) != 0;
      }
      private void setFirstSessionEnd(int value) {
        bitField0_ |= 0x00000004;
        firstSessionEnd_ = value;
      }
      private void clearFirstSessionEnd() {
        bitField0_ &= ~0x00000004;
        firstSessionEnd_ = 0;
      }

      public static final int SECOND_SESSION_START_FIELD_NUMBER = 4;
      private int secondSessionStart_;
      public int getSecondSessionStart() {
        return secondSessionStart_;
      }
      public boolean hasSecondSessionStart() {
        return (bitField0_ & 0x00000008) != 0;
      }
      private void setSecondSessionStart(int value) {
        bitField0_ |= 0x00000008;
        secondSessionStart_ = value;
      }
      private void clearSecondSessionStart() {
        bitField0_ &= ~0x00000008;
        secondSessionStart_ = 0;
      }

      public static final int SECOND_SESSION_END_FIELD_NUMBER = 5;
      private int secondSessionEnd_;
      public int getSecondSessionEnd() {
        return secondSessionEnd_;
      }
      public boolean hasSecondSessionEnd() {
        return (bitField0_ & 0x00000010) != 0;
      }
      private void setSecondSessionEnd(int value) {
        bitField0_ |= 0x00000010;
        secondSessionEnd_ = value;
      }
      private void clearSecondSessionEnd() {
        bitField0_ &= ~0x00000010;
        secondSessionEnd_ = 0;
      }

      public static final int EXCHANGE_ID_FIELD_NUMBER = 6;
      private int exchangeId_;
      public int getExchangeId() {
        return exchangeId_;
      }
      public boolean hasExchangeId() {
        return (bitField0_ & 0x00000020) != 0;
      }
      private void setExchangeId(int value) {
        bitField0_ |= 0x00000020;
        exchangeId_ = value;
      }
      private void clearExchangeId() {
        bitField0_ &= ~0x00000020;
        exchangeId_ = 0;
      }

      public static final int MARKET_ID_FIELD_NUMBER = 7;
      private int marketId_;
      public int getMarketId() {
        return marketId_;
      }
      public boolean hasMarketId() {
        return (bitField0_ & 0x00000040) != 0;
      }
      private void setMarketId(int value) {
        bitField0_ |= 0x00000040;
        marketId_ = value;
      }
      private void clearMarketId() {
        bitField0_ &= ~0x00000040;
        marketId_ = 0;
      }

      public static Session.SessionMessage parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Session.SessionMessage parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Session.SessionMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Session.SessionMessage parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Session.SessionMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Session.SessionMessage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Session.SessionMessage parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Session.SessionMessage parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Session.SessionMessage parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Session.SessionMessage parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Session.SessionMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Session.SessionMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static SessionMessageBuilder newBuilder() {
        return (SessionMessageBuilder) DEFAULT_INSTANCE.createBuilder();
      }
      public static SessionMessageBuilder newBuilder(Session.SessionMessage prototype) {
        return (SessionMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class SessionMessageBuilder extends
          GeneratedMessageLite.Builder<
            Session.SessionMessage, SessionMessageBuilder> implements
          MessageLiteOrBuilder {
        private SessionMessageBuilder() {
          super(DEFAULT_INSTANCE);
        }

      }
      private byte memoizedIsInitialized = 2;
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Session.SessionMessage();
          }
          case NEW_BUILDER: {
            return new SessionMessageBuilder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "date_",
                "firstSessionStart_",
                "firstSessionEnd_",
                "secondSessionStart_",
                "secondSessionEnd_",
                "exchangeId_",
                "marketId_",
              };
              // Encoded field layout read by the lite runtime.
              String info =
                  "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0007\u0001\u1504\u0000\u0002" +
                  "\u1504\u0001\u0003\u1504\u0002\u0004\u1504\u0003\u0005\u1504\u0004\u0006\u1504\u0005\u0007" +
                  "\u1504\u0006";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Session.SessionMessage> parser = PARSER;
            if (parser == null) {
              synchronized (Session.SessionMessage.class) {
                parser = PARSER;
                if (parser == null) {
                  parser = 
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Session.SessionMessage>(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
            return Byte.valueOf(memoizedIsInitialized);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
            memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
            return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      private static final Session.SessionMessage DEFAULT_INSTANCE;
      static {
        Session.SessionMessage defaultInstance = new Session.SessionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Session.SessionMessage.class, defaultInstance);
      }

      public static Session.SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Session.SessionMessage> PARSER;

      public static Parser<Session.SessionMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
}
