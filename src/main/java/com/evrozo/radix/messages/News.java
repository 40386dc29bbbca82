package com.evrozo.radix.messages;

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

/** Generated protobuf messages of the News schema, nested in their outer class. */
public final class News {

    private News() {
    }

    public static final class NewsMessage extends GeneratedMessageLite<News.NewsMessage, News.NewsMessage.NewsMessageBuilder> implements MessageLiteOrBuilder {
       public static final int ATTACHMENT_FIELD_NUMBER = 11;
       public static final int CATEGORY_FIELD_NUMBER = 8;
       public static final int CONTENT_FIELD_NUMBER = 6;
       public static final int DAILYNEWSNO_FIELD_NUMBER = 12;
       public static final int DELETED_FIELD_NUMBER = 3;
       private static final News.NewsMessage DEFAULT_INSTANCE;
       public static final int HEADLINE_FIELD_NUMBER = 5;
       public static final int ID_FIELD_NUMBER = 1;
       public static final int ISFLASH_FIELD_NUMBER = 2;
       public static final int LANGUAGE_FIELD_NUMBER = 10;
       private static volatile Parser<News.NewsMessage> PARSER;
       public static final int SOURCE_FIELD_NUMBER = 7;
       public static final int SYMBOL_FIELD_NUMBER = 9;
       public static final int TIMESTAMP_FIELD_NUMBER = 4;
       private int bitField0_;
       private boolean deleted_;
       private boolean isFlash_;
       private byte memoizedIsInitialized = (byte)2;
       private long timestamp_;
       private String id_ = "";
       private String headline_ = "";
       private String content_ = "";
       private Internal.ProtobufList<String> source_ = GeneratedMessageLite.emptyProtobufList();
       private Internal.ProtobufList<String> category_ = GeneratedMessageLite.emptyProtobufList();
       private Internal.ProtobufList<String> symbol_ = GeneratedMessageLite.emptyProtobufList();
       private String language_ = "TR";
       private Internal.ProtobufList<String> attachment_ = GeneratedMessageLite.emptyProtobufList();
       private String dailyNewsNo_ = "";

       static {
          News.NewsMessage defaultInstance = new News.NewsMessage();
          DEFAULT_INSTANCE = defaultInstance;
          GeneratedMessageLite.registerDefaultInstance(News.NewsMessage.class, defaultInstance);
       }

       private NewsMessage() {
       }

       private void addAllAttachment(Iterable<String> values) {
          this.ensureAttachmentIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(values, this.attachment_);
       }

       private void addAllCategory(Iterable<String> values) {
          this.ensureCategoryIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(values, this.category_);
       }

       private void addAllSource(Iterable<String> values) {
          this.ensureSourceIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(values, this.source_);
       }

       private void addAllSymbol(Iterable<String> values) {
          this.ensureSymbolIsMutable();
          com.google.protobuf.AbstractMessageLite.addAll(values, this.symbol_);
       }

       private void addAttachment(String value) {
          value.getClass();
          this.ensureAttachmentIsMutable();
          this.attachment_.add(value);
       }

       private void addAttachmentBytes(ByteString value) {
          this.ensureAttachmentIsMutable();
          this.attachment_.add(value.toStringUtf8());
       }

       private void addCategory(String value) {
          value.getClass();
          this.ensureCategoryIsMutable();
          this.category_.add(value);
       }

       private void addCategoryBytes(ByteString value) {
          this.ensureCategoryIsMutable();
          this.category_.add(value.toStringUtf8());
       }

       private void addSource(String value) {
          value.getClass();
          this.ensureSourceIsMutable();
          this.source_.add(value);
       }

       private void addSourceBytes(ByteString value) {
          this.ensureSourceIsMutable();
          this.source_.add(value.toStringUtf8());
       }

       private void addSymbol(String value) {
          value.getClass();
          this.ensureSymbolIsMutable();
          this.symbol_.add(value);
       }

       private void addSymbolBytes(ByteString value) {
          this.ensureSymbolIsMutable();
          this.symbol_.add(value.toStringUtf8());
       }

       private void clearAttachment() {
          this.attachment_ = GeneratedMessageLite.emptyProtobufList();
       }

       private void clearCategory() {
          this.category_ = GeneratedMessageLite.emptyProtobufList();
       }

       private void clearContent() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -33;
          this.content_ = getDefaultInstance().getContent();
       }

       private void clearDailyNewsNo() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -129;
          this.dailyNewsNo_ = getDefaultInstance().getDailyNewsNo();
       }

       private void clearDeleted() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -5;
          this.deleted_ = false;
       }

       private void clearHeadline() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -17;
          this.headline_ = getDefaultInstance().getHeadline();
       }

       private void clearId() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -2;
          this.id_ = getDefaultInstance().getId();
       }

       private void clearIsFlash() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -3;
          this.isFlash_ = false;
       }

       private void clearLanguage() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -65;
          this.language_ = getDefaultInstance().getLanguage();
       }

       private void clearSource() {
          this.source_ = GeneratedMessageLite.emptyProtobufList();
       }

       private void clearSymbol() {
          this.symbol_ = GeneratedMessageLite.emptyProtobufList();
       }

       private void clearTimestamp() {
          int bits = this.bitField0_;
          this.bitField0_ = bits & -9;
          this.timestamp_ = 0L;
       }

       private void ensureAttachmentIsMutable() {
          Internal.ProtobufList<String> list = this.attachment_;
          if (!list.isModifiable()) {
             this.attachment_ = GeneratedMessageLite.mutableCopy(list);
          }
       }

       private void ensureCategoryIsMutable() {
          Internal.ProtobufList<String> list = this.category_;
          if (!list.isModifiable()) {
             this.category_ = GeneratedMessageLite.mutableCopy(list);
          }
       }

       private void ensureSourceIsMutable() {
          Internal.ProtobufList<String> list = this.source_;
          if (!list.isModifiable()) {
             this.source_ = GeneratedMessageLite.mutableCopy(list);
          }
       }

       private void ensureSymbolIsMutable() {
          Internal.ProtobufList<String> list = this.symbol_;
          if (!list.isModifiable()) {
             this.symbol_ = GeneratedMessageLite.mutableCopy(list);
          }
       }

       public static News.NewsMessage getDefaultInstance() {
          return DEFAULT_INSTANCE;
       }

       public static News.NewsMessage.NewsMessageBuilder newBuilder() {
          return (News.NewsMessage.NewsMessageBuilder)DEFAULT_INSTANCE.createBuilder();
       }

       public static News.NewsMessage.NewsMessageBuilder newBuilder(News.NewsMessage prototype) {
          return (News.NewsMessage.NewsMessageBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
       }

       public static News.NewsMessage parseDelimitedFrom(InputStream input) throws IOException {
          return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
       }

       public static News.NewsMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static News.NewsMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
       }

       public static News.NewsMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
       }

       public static News.NewsMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
       }

       public static News.NewsMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
       }

       public static News.NewsMessage parseFrom(CodedInputStream input) throws IOException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
       }

       public static News.NewsMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static News.NewsMessage parseFrom(InputStream input) throws IOException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
       }

       public static News.NewsMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static News.NewsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
       }

       public static News.NewsMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
       }

       public static Parser<News.NewsMessage> parser() {
          return DEFAULT_INSTANCE.getParserForType();
       }

       private void setAttachment(int index, String value) {
          value.getClass();
          this.ensureAttachmentIsMutable();
          this.attachment_.set(index, value);
       }

       private void setCategory(int index, String value) {
          value.getClass();
          this.ensureCategoryIsMutable();
          this.category_.set(index, value);
       }

       private void setContent(String value) {
          value.getClass();
          this.bitField0_ |= 32;
          this.content_ = value;
       }

       private void setContentBytes(ByteString value) {
          this.content_ = value.toStringUtf8();
          this.bitField0_ |= 32;
       }

       private void setDailyNewsNo(String value) {
          value.getClass();
          this.bitField0_ |= 128;
          this.dailyNewsNo_ = value;
       }

       private void setDailyNewsNoBytes(ByteString value) {
          this.dailyNewsNo_ = value.toStringUtf8();
          this.bitField0_ |= 128;
       }

       private void setDeleted(boolean value) {
          this.bitField0_ |= 4;
          this.deleted_ = value;
       }

       private void setHeadline(String value) {
          value.getClass();
          this.bitField0_ |= 16;
          this.headline_ = value;
       }

       private void setHeadlineBytes(ByteString value) {
          this.headline_ = value.toStringUtf8();
          this.bitField0_ |= 16;
       }

       private void setId(String value) {
          value.getClass();
          this.bitField0_ |= 1;
          this.id_ = value;
       }

       private void setIdBytes(ByteString value) {
          this.id_ = value.toStringUtf8();
          this.bitField0_ |= 1;
       }

       private void setIsFlash(boolean value) {
          this.bitField0_ |= 2;
          this.isFlash_ = value;
       }

       private void setLanguage(String value) {
          value.getClass();
          this.bitField0_ |= 64;
          this.language_ = value;
       }

       private void setLanguageBytes(ByteString value) {
          this.language_ = value.toStringUtf8();
          this.bitField0_ |= 64;
       }

       private void setSource(int index, String value) {
          value.getClass();
          this.ensureSourceIsMutable();
          this.source_.set(index, value);
       }

       private void setSymbol(int index, String value) {
          value.getClass();
          this.ensureSymbolIsMutable();
          this.symbol_.set(index, value);
       }

       private void setTimestamp(long value) {
          this.bitField0_ |= 8;
          this.timestamp_ = value;
       }

       @Override
       protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
          int initialized = 1;
          switch (method) {
             case NEW_MUTABLE_INSTANCE:
                return new News.NewsMessage();
             case NEW_BUILDER:
                return new News.NewsMessage.NewsMessageBuilder();
             case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "id_", "isFlash_", "deleted_", "timestamp_", "headline_", "content_", "source_", "category_", "symbol_", "language_", "attachment_", "dailyNewsNo_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\f\0\u0001\u0001\f\f\0\u0004\u0001\u0001\u1508\0\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1002\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u001a\b\u001a\t\u001a\n\u1008\u0006\u000b\u001a\f\u1008\u0007", objects);
             case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
             case GET_PARSER:
                Parser<News.NewsMessage> parser = PARSER;
                if (parser == null) {
                   synchronized (News.NewsMessage.class) {
                      parser = PARSER;
                      if (parser == null) {
                         parser = new GeneratedMessageLite.DefaultInstanceBasedParser<News.NewsMessage>(DEFAULT_INSTANCE);
                         PARSER = parser;
                      }
                   }
                }

                return parser;
             case GET_MEMOIZED_IS_INITIALIZED:
                return this.memoizedIsInitialized;
             case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 == null) {
                   initialized = 0;
                }

                this.memoizedIsInitialized = (byte)initialized;
                return null;
             default:
                throw new UnsupportedOperationException();
          }
       }

       public String getAttachment(int index) {
          return this.attachment_.get(index);
       }

       public ByteString getAttachmentBytes(int index) {
          return ByteString.copyFromUtf8(this.attachment_.get(index));
       }

       public int getAttachmentCount() {
          return this.attachment_.size();
       }

       public List<String> getAttachmentList() {
          return this.attachment_;
       }

       public String getCategory(int index) {
          return this.category_.get(index);
       }

       public ByteString getCategoryBytes(int index) {
          return ByteString.copyFromUtf8(this.category_.get(index));
       }

       public int getCategoryCount() {
          return this.category_.size();
       }

       public List<String> getCategoryList() {
          return this.category_;
       }

       public String getContent() {
          return this.content_;
       }

       public ByteString getContentBytes() {
          return ByteString.copyFromUtf8(this.content_);
       }

       public String getDailyNewsNo() {
          return this.dailyNewsNo_;
       }

       public ByteString getDailyNewsNoBytes() {
          return ByteString.copyFromUtf8(this.dailyNewsNo_);
       }

       public boolean getDeleted() {
          return this.deleted_;
       }

       public String getHeadline() {
          return this.headline_;
       }

       public ByteString getHeadlineBytes() {
          return ByteString.copyFromUtf8(this.headline_);
       }

       public String getId() {
          return this.id_;
       }

       public ByteString getIdBytes() {
          return ByteString.copyFromUtf8(this.id_);
       }

       public boolean getIsFlash() {
          return this.isFlash_;
       }

       public String getLanguage() {
          return this.language_;
       }

       public ByteString getLanguageBytes() {
          return ByteString.copyFromUtf8(this.language_);
       }

       public String getSource(int index) {
          return this.source_.get(index);
       }

       public ByteString getSourceBytes(int index) {
          return ByteString.copyFromUtf8(this.source_.get(index));
       }

       public int getSourceCount() {
          return this.source_.size();
       }

       public List<String> getSourceList() {
          return this.source_;
       }

       public String getSymbol(int index) {
          return this.symbol_.get(index);
       }

       public ByteString getSymbolBytes(int index) {
          return ByteString.copyFromUtf8(this.symbol_.get(index));
       }

       public int getSymbolCount() {
          return this.symbol_.size();
       }

       public List<String> getSymbolList() {
          return this.symbol_;
       }

       public long getTimestamp() {
          return this.timestamp_;
       }

       public boolean hasContent() {
          boolean present;
          if ((this.bitField0_ & 32) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasDailyNewsNo() {
          boolean present;
          if ((this.bitField0_ & 128) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasDeleted() {
          boolean present;
          if ((this.bitField0_ & 4) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasHeadline() {
          boolean present;
          if ((this.bitField0_ & 16) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasId() {
          boolean present;
          if ((this.bitField0_ & 1) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasIsFlash() {
          boolean present;
          if ((this.bitField0_ & 2) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasLanguage() {
          boolean present;
          if ((this.bitField0_ & 64) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public boolean hasTimestamp() {
          boolean present;
          if ((this.bitField0_ & 8) != 0) {
             present = true;
          } else {
             present = false;
          }

          return present;
       }

       public static final class NewsMessageBuilder extends GeneratedMessageLite.Builder<News.NewsMessage, News.NewsMessage.NewsMessageBuilder> implements MessageLiteOrBuilder {
          private NewsMessageBuilder() {
             super(News.NewsMessage.DEFAULT_INSTANCE);
          }

       }
    }
}
