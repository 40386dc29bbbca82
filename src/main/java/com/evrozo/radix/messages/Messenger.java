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

/** Generated protobuf messages of the Messenger schema, nested in their outer class. */
public final class Messenger {

    private Messenger() {
    }

    public static final class MessengerMessage extends GeneratedMessageLite<Messenger.MessengerMessage, Messenger.MessengerMessage.Builder> implements MessageLiteOrBuilder {
      public static final int CODE_FIELD_NUMBER = 1;
      private int bitField0_;
      private String code_ = "";

      public String getCode() {
        return this.code_;
      }

      public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
      }

      private void setCode(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.code_ = value;
      }

      private void clearCode() {
        this.bitField0_ &= -2;
        this.code_ = getDefaultInstance().getCode();
      }

      private void setCodeBytes(ByteString value) {
        this.code_ = value.toStringUtf8();
        this.bitField0_ |= 1;
      }

      public static final int FROM_FIELD_NUMBER = 2;

      private String from_ = "";

      public String getFrom() {
        return this.from_;
      }

      public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
      }

      private void setFrom(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.from_ = value;
      }

      private void clearFrom() {
        this.bitField0_ &= -3;
        this.from_ = getDefaultInstance().getFrom();
      }

      private void setFromBytes(ByteString value) {
        this.from_ = value.toStringUtf8();
        this.bitField0_ |= 2;
      }

      public static final int TIMESTAMP_FIELD_NUMBER = 3;

      private long timestamp_;

      public long getTimestamp() {
        return this.timestamp_;
      }

      private void setTimestamp(long value) {
        this.bitField0_ |= 4;
        this.timestamp_ = value;
      }

      private void clearTimestamp() {
        this.bitField0_ &= -5;
        this.timestamp_ = 0L;
      }

      public static final int CONTENTTYPE_FIELD_NUMBER = 4;

      private String contentType_ = "text/plain";

      public String getContentType() {
        return this.contentType_;
      }

      public ByteString getContentTypeBytes() {
        return ByteString.copyFromUtf8(this.contentType_);
      }

      private void setContentType(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.contentType_ = value;
      }

      private void clearContentType() {
        this.bitField0_ &= -9;
        this.contentType_ = getDefaultInstance().getContentType();
      }

      private void setContentTypeBytes(ByteString value) {
        this.contentType_ = value.toStringUtf8();
        this.bitField0_ |= 8;
      }

      public static final int SUBJECT_FIELD_NUMBER = 5;

      private String subject_ = "";

      public String getSubject() {
        return this.subject_;
      }

      public ByteString getSubjectBytes() {
        return ByteString.copyFromUtf8(this.subject_);
      }

      private void setSubject(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.subject_ = value;
      }

      private void clearSubject() {
        this.bitField0_ &= -17;
        this.subject_ = getDefaultInstance().getSubject();
      }

      private void setSubjectBytes(ByteString value) {
        this.subject_ = value.toStringUtf8();
        this.bitField0_ |= 16;
      }

      public static final int CONTENT_FIELD_NUMBER = 6;

      private String content_ = "";

      public String getContent() {
        return this.content_;
      }

      public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
      }

      private void setContent(String value) {
        value.getClass();
        this.bitField0_ |= 32;
        this.content_ = value;
      }

      private void clearContent() {
        this.bitField0_ &= -33;
        this.content_ = getDefaultInstance().getContent();
      }

      private void setContentBytes(ByteString value) {
        this.content_ = value.toStringUtf8();
        this.bitField0_ |= 32;
      }

      public static Messenger.MessengerMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Messenger.MessengerMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Messenger.MessengerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Messenger.MessengerMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Messenger.MessengerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Messenger.MessengerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Messenger.MessengerMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Messenger.MessengerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Messenger.MessengerMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Messenger.MessengerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Messenger.MessengerMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Messenger.MessengerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Builder newBuilder(Messenger.MessengerMessage prototype) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static Messenger.MessengerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static Parser<Messenger.MessengerMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      public boolean hasCode() {
        return ((this.bitField0_ & 0x1) != 0);
      }

      public boolean hasFrom() {
        return ((this.bitField0_ & 0x2) != 0);
      }

      public boolean hasTimestamp() {
        return ((this.bitField0_ & 0x4) != 0);
      }

      public boolean hasContentType() {
        return ((this.bitField0_ & 0x8) != 0);
      }

      public boolean hasSubject() {
        return ((this.bitField0_ & 0x10) != 0);
      }

      public boolean hasContent() {
        return ((this.bitField0_ & 0x20) != 0);
      }

      private static final Messenger.MessengerMessage DEFAULT_INSTANCE = new Messenger.MessengerMessage();

      static {
        GeneratedMessageLite.registerDefaultInstance(Messenger.MessengerMessage.class, DEFAULT_INSTANCE);
      }

      private MessengerMessage() {}

      public static final class Builder extends GeneratedMessageLite.Builder<Messenger.MessengerMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
          super(Messenger.MessengerMessage.DEFAULT_INSTANCE);
        }
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object newMessageInfo;
        Parser parser;
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Messenger.MessengerMessage();
          case NEW_BUILDER:
            return new Builder();
          case BUILD_MESSAGE_INFO:
            newMessageInfo = newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\u0001\u0001\u1508\0\u0002\u1008\u0001\u0003\u1002\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005", new Object[] { "bitField0_", "code_", "from_", "timestamp_", "contentType_", "subject_", "content_" });
            return newMessageInfo;
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            parser = PARSER;
            if (parser == null)
              synchronized (Messenger.MessengerMessage.class) {
                parser = PARSER;
                if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Messenger.MessengerMessage>(DEFAULT_INSTANCE);
                  PARSER = parser;
                } 
              }  
            return parser;
          case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf(this.memoizedIsInitialized);
          case SET_MEMOIZED_IS_INITIALIZED:
            this.memoizedIsInitialized = (byte)((arg0 == null) ? 0 : 1);
            return null;
        } 
        throw new UnsupportedOperationException();
      }

      private byte memoizedIsInitialized = 2;

      private static volatile Parser<Messenger.MessengerMessage> PARSER;
    }
}
