package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/** Generated protobuf messages of the Timestamp schema, nested in their outer class. */
public final class Timestamp {

    private Timestamp() {
    }

    public static final class TimeMessage extends GeneratedMessageLite<
        Timestamp.TimeMessage, Timestamp.TimeMessage.TimeMessageBuilder> implements
        MessageLiteOrBuilder {
      private TimeMessage() {
      }
      public static final int TIMESTAMP_FIELD_NUMBER = 1;
      private long timestamp_;
      public long getTimestamp() {
        return timestamp_;
      }
      private void setTimestamp(long value) {
    
        timestamp_ = value;
      }
      private void clearTimestamp() {
    
        timestamp_ = 0L;
      }

      public static final int SOURCE_FIELD_NUMBER = 2;
      private String source_ = "";
      public String getSource() {
        return source_;
      }
      public com.google.protobuf.ByteString
          getSourceBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(source_);
      }
      private void setSource(
          String value) {
        value.getClass();
  
        source_ = value;
      }
      private void clearSource() {
    
        source_ = getDefaultInstance().getSource();
      }
      private void setSourceBytes(
          com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        source_ = value.toStringUtf8();
      }

      public static final int ISBISTPPHOLIDAY_FIELD_NUMBER = 3;
      private boolean isBistPPHoliday_;
      public boolean getIsBistPPHoliday() {
        return isBistPPHoliday_;
      }
      private void setIsBistPPHoliday(boolean value) {
    
        isBistPPHoliday_ = value;
      }
      private void clearIsBistPPHoliday() {
    
        isBistPPHoliday_ = false;
      }

      public static final int ISBISTPPOPEN_FIELD_NUMBER = 4;
      private boolean isBistPPOpen_;
      public boolean getIsBistPPOpen() {
        return isBistPPOpen_;
      }
      private void setIsBistPPOpen(boolean value) {
    
        isBistPPOpen_ = value;
      }
      private void clearIsBistPPOpen() {
    
        isBistPPOpen_ = false;
      }

      public static Timestamp.TimeMessage parseFrom(
          java.nio.ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Timestamp.TimeMessage parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Timestamp.TimeMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Timestamp.TimeMessage parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Timestamp.TimeMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Timestamp.TimeMessage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Timestamp.TimeMessage parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Timestamp.TimeMessage parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Timestamp.TimeMessage parseDelimitedFrom(InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Timestamp.TimeMessage parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Timestamp.TimeMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static Timestamp.TimeMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static TimeMessageBuilder newBuilder() {
        return (TimeMessageBuilder) DEFAULT_INSTANCE.createBuilder();
      }
      public static TimeMessageBuilder newBuilder(Timestamp.TimeMessage prototype) {
        return (TimeMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class TimeMessageBuilder extends
          GeneratedMessageLite.Builder<
            Timestamp.TimeMessage, TimeMessageBuilder> implements
          MessageLiteOrBuilder {
        private TimeMessageBuilder() {
          super(DEFAULT_INSTANCE);
        }

      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Timestamp.TimeMessage();
          }
          case NEW_BUILDER: {
            return new TimeMessageBuilder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "timestamp_",
                "source_",
                "isBistPPHoliday_",
                "isBistPPOpen_",
              };
              // Encoded field layout read by the lite runtime.
              String info =
                  "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002" +
                  "\u0208\u0003\u0007\u0004\u0007";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            Parser<Timestamp.TimeMessage> parser = PARSER;
            if (parser == null) {
              synchronized (Timestamp.TimeMessage.class) {
                parser = PARSER;
                if (parser == null) {
                  parser = 
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Timestamp.TimeMessage>(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
            return Byte.valueOf((byte)1);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
        }
        }
        throw new UnsupportedOperationException();
      }


      private static final Timestamp.TimeMessage DEFAULT_INSTANCE;
      static {
        Timestamp.TimeMessage defaultInstance = new Timestamp.TimeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Timestamp.TimeMessage.class, defaultInstance);
      }

      public static Timestamp.TimeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Timestamp.TimeMessage> PARSER;

      public static Parser<Timestamp.TimeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
}
