package com.evrozo.radix.messages;

import com.google.protobuf.AbstractMessageLite;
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

/** Generated protobuf messages of the Ranker schema, nested in their outer class. */
public final class Ranker {

    private Ranker() {
    }

    /** Read side of {@link Ranker.Symbol} and its builder. */
    public interface SymbolOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class RankMessage extends GeneratedMessageLite<Ranker.RankMessage, Ranker.RankMessage.RankMessageBuilder> implements MessageLiteOrBuilder {
      public static final int BIST100_FIELD_NUMBER = 3;
      public static final int BIST30_FIELD_NUMBER = 2;
      private static final Ranker.RankMessage DEFAULT_INSTANCE;
      private static volatile Parser<Ranker.RankMessage> PARSER;
      public static final int SYMBOLS_FIELD_NUMBER = 1;
      private byte memoizedIsInitialized;
      private Internal.ProtobufList<Ranker.Symbol> bist100_;
      private Internal.ProtobufList<Ranker.Symbol> bist30_;
      private Internal.ProtobufList<Ranker.Symbol> symbols_;

      static
      {
        Ranker.RankMessage defaultInstance = new Ranker.RankMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Ranker.RankMessage.class, defaultInstance);
      }

      private RankMessage()
      {
        memoizedIsInitialized = 2;
        symbols_ = emptyProtobufList();
        bist30_ = emptyProtobufList();
        bist100_ = emptyProtobufList();
      }

      private void addAllBist100(Iterable<? extends Ranker.Symbol> values)
      {
        ensureBist100IsMutable();
        AbstractMessageLite.addAll(values, bist100_);
      }

      private void addAllBist30(Iterable<? extends Ranker.Symbol> values)
      {
        ensureBist30IsMutable();
        AbstractMessageLite.addAll(values, bist30_);
      }

      private void addAllSymbols(Iterable<? extends Ranker.Symbol> values)
      {
        ensureSymbolsIsMutable();
        AbstractMessageLite.addAll(values, symbols_);
      }

      private void addBist100(int index, Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureBist100IsMutable();
        bist100_.add(index, value);
      }

      private void addBist100(Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureBist100IsMutable();
        bist100_.add(value);
      }

      private void addBist30(int index, Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureBist30IsMutable();
        bist30_.add(index, value);
      }

      private void addBist30(Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureBist30IsMutable();
        bist30_.add(value);
      }

      private void addSymbols(int index, Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureSymbolsIsMutable();
        symbols_.add(index, value);
      }

      private void addSymbols(Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureSymbolsIsMutable();
        symbols_.add(value);
      }

      private void clearBist100()
      {
        bist100_ = emptyProtobufList();
      }

      private void clearBist30()
      {
        bist30_ = emptyProtobufList();
      }

      private void clearSymbols()
      {
        symbols_ = emptyProtobufList();
      }

      private void ensureBist100IsMutable()
      {
        Internal.ProtobufList<Ranker.Symbol> list = bist100_;
        if (!list.isModifiable())
          bist100_ = GeneratedMessageLite.mutableCopy(list);
      }

      private void ensureBist30IsMutable()
      {
        Internal.ProtobufList<Ranker.Symbol> list = bist30_;
        if (!list.isModifiable())
          bist30_ = GeneratedMessageLite.mutableCopy(list);
      }

      private void ensureSymbolsIsMutable()
      {
        Internal.ProtobufList<Ranker.Symbol> list = symbols_;
        if (!list.isModifiable())
          symbols_ = GeneratedMessageLite.mutableCopy(list);
      }

      public static Ranker.RankMessage getDefaultInstance()
      {
        return DEFAULT_INSTANCE;
      }

      public static RankMessageBuilder newBuilder()
      {
        return (RankMessageBuilder)DEFAULT_INSTANCE.createBuilder();
      }

      public static RankMessageBuilder newBuilder(Ranker.RankMessage prototype)
      {
        return (RankMessageBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static Ranker.RankMessage parseDelimitedFrom(InputStream input)
        throws IOException
      {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Ranker.RankMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Ranker.RankMessage parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Ranker.RankMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Ranker.RankMessage parseFrom(com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Ranker.RankMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Ranker.RankMessage parseFrom(com.google.protobuf.CodedInputStream input)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Ranker.RankMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Ranker.RankMessage parseFrom(InputStream input)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Ranker.RankMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Ranker.RankMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Ranker.RankMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Parser<Ranker.RankMessage> parser()
      {
        return DEFAULT_INSTANCE.getParserForType();
      }

      private void removeBist100(int index)
      {
        ensureBist100IsMutable();
        bist100_.remove(index);
      }

      private void removeBist30(int index)
      {
        ensureBist30IsMutable();
        bist30_.remove(index);
      }

      private void removeSymbols(int index)
      {
        ensureSymbolsIsMutable();
        symbols_.remove(index);
      }

      private void setBist100(int index, Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureBist100IsMutable();
        bist100_.set(index, value);
      }

      private void setBist30(int index, Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureBist30IsMutable();
        bist30_.set(index, value);
      }

      private void setSymbols(int index, Ranker.Symbol value)
      {
        if (value == null)
          throw new NullPointerException();
        ensureSymbolsIsMutable();
        symbols_.set(index, value);
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
      {
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
          return new Ranker.RankMessage();
        case NEW_BUILDER:
          return new RankMessageBuilder();
        case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[6];
          objects[0] = "symbols_";
          objects[1] = Ranker.Symbol.class;
          objects[2] = "bist30_";
          objects[3] = Ranker.Symbol.class;
          objects[4] = "bist100_";
          objects[5] = Ranker.Symbol.class;
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\0\u0001\u0003\u0003\0\u0003\u0003\u0001\u041b\u0002\u041b\u0003\u041b", objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
        {
          Parser<Ranker.RankMessage> parser = PARSER;
          if (parser == null)
          {
            synchronized (Ranker.RankMessage.class)
            {
              parser = PARSER;
              if (parser == null)
              {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Ranker.RankMessage>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return Byte.valueOf(memoizedIsInitialized);
        case SET_MEMOIZED_IS_INITIALIZED:
          memoizedIsInitialized = (byte)(arg0 == null ? 0 : 1);
          return null;
        default:
          throw new UnsupportedOperationException();
        }
      }

      public Ranker.Symbol getBist100(int index)
      {
        return bist100_.get(index);
      }

      public int getBist100Count()
      {
        return bist100_.size();
      }

      public List<Ranker.Symbol> getBist100List()
      {
        return bist100_;
      }

      public SymbolOrBuilder getBist100OrBuilder(int index)
      {
        return bist100_.get(index);
      }

      public List<? extends SymbolOrBuilder> getBist100OrBuilderList()
      {
        return bist100_;
      }

      public Ranker.Symbol getBist30(int index)
      {
        return bist30_.get(index);
      }

      public int getBist30Count()
      {
        return bist30_.size();
      }

      public List<Ranker.Symbol> getBist30List()
      {
        return bist30_;
      }

      public SymbolOrBuilder getBist30OrBuilder(int index)
      {
        return bist30_.get(index);
      }

      public List<? extends SymbolOrBuilder> getBist30OrBuilderList()
      {
        return bist30_;
      }

      public Ranker.Symbol getSymbols(int index)
      {
        return symbols_.get(index);
      }

      public int getSymbolsCount()
      {
        return symbols_.size();
      }

      public List<Ranker.Symbol> getSymbolsList()
      {
        return symbols_;
      }

      public SymbolOrBuilder getSymbolsOrBuilder(int index)
      {
        return symbols_.get(index);
      }

      public List<? extends SymbolOrBuilder> getSymbolsOrBuilderList()
      {
        return symbols_;
      }

      public static final class RankMessageBuilder extends GeneratedMessageLite.Builder<Ranker.RankMessage, RankMessageBuilder> implements MessageLiteOrBuilder
      {
        private RankMessageBuilder()
        {
          super(Ranker.RankMessage.DEFAULT_INSTANCE);
        }
      }
    }

    public static final class Symbol extends GeneratedMessageLite<Ranker.Symbol, Ranker.Symbol.SymbolBuilder> implements SymbolOrBuilder {
      public static final int ADDITIONALVALUE_FIELD_NUMBER = 5;
      public static final int KEY_FIELD_NUMBER = 1;
      public static final int LAST_FIELD_NUMBER = 3;
      private static final Ranker.Symbol DEFAULT_INSTANCE;
      private static volatile Parser<Ranker.Symbol> PARSER;
      public static final int PRICECHANGE_FIELD_NUMBER = 4;
      public static final int VALUE_FIELD_NUMBER = 2;
      private double additionalValue_;
      private int bitField0_;
      private double last_;
      private byte memoizedIsInitialized;
      private double priceChange_;
      private String key_;
      private double value_;

      static
      {
        Ranker.Symbol defaultInstance = new Ranker.Symbol();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Ranker.Symbol.class, defaultInstance);
      }

      private Symbol()
      {
        memoizedIsInitialized = 2;
        key_ = "";
      }

      private void clearAdditionalValue()
      {
        bitField0_ = (0xFFFFFFEF & bitField0_);
        additionalValue_ = 0.0D;
      }

      private void clearKey()
      {
        bitField0_ = (0xFFFFFFFE & bitField0_);
        key_ = getDefaultInstance().getKey();
      }

      private void clearLast()
      {
        bitField0_ = (0xFFFFFFFB & bitField0_);
        last_ = 0.0D;
      }

      private void clearPriceChange()
      {
        bitField0_ = (0xFFFFFFF7 & bitField0_);
        priceChange_ = 0.0D;
      }

      private void clearValue()
      {
        bitField0_ = (0xFFFFFFFD & bitField0_);
        value_ = 0.0D;
      }

      public static Ranker.Symbol getDefaultInstance()
      {
        return DEFAULT_INSTANCE;
      }

      public static SymbolBuilder newBuilder()
      {
        return (SymbolBuilder)DEFAULT_INSTANCE.createBuilder();
      }

      public static SymbolBuilder newBuilder(Ranker.Symbol prototype)
      {
        return (SymbolBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static Ranker.Symbol parseDelimitedFrom(InputStream input)
        throws IOException
      {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Ranker.Symbol parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Ranker.Symbol parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Ranker.Symbol parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Ranker.Symbol parseFrom(com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Ranker.Symbol parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Ranker.Symbol parseFrom(com.google.protobuf.CodedInputStream input)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Ranker.Symbol parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Ranker.Symbol parseFrom(InputStream input)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Ranker.Symbol parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Ranker.Symbol parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Ranker.Symbol parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Parser<Ranker.Symbol> parser()
      {
        return DEFAULT_INSTANCE.getParserForType();
      }

      private void setAdditionalValue(double value)
      {
        bitField0_ |= 16;
        additionalValue_ = value;
      }

      private void setKey(String value)
      {
        if (value == null)
          throw new NullPointerException();
        bitField0_ |= 1;
        key_ = value;
      }

      private void setKeyBytes(com.google.protobuf.ByteString value)
      {
        key_ = value.toStringUtf8();
        bitField0_ |= 1;
      }

      private void setLast(double value)
      {
        bitField0_ |= 4;
        last_ = value;
      }

      private void setPriceChange(double value)
      {
        bitField0_ |= 8;
        priceChange_ = value;
      }

      private void setValue(double value)
      {
        bitField0_ |= 2;
        value_ = value;
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
      {
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
          return new Ranker.Symbol();
        case NEW_BUILDER:
          return new SymbolBuilder();
        case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[6];
          objects[0] = "bitField0_";
          objects[1] = "key_";
          objects[2] = "value_";
          objects[3] = "last_";
          objects[4] = "priceChange_";
          objects[5] = "additionalValue_";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\u0001\u0001\u1508\0\u0002\u1000\u0001\u0003\u1000\u0002\u0004\u1000\u0003\u0005\u1000\u0004", objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
        {
          Parser<Ranker.Symbol> parser = PARSER;
          if (parser == null)
          {
            synchronized (Ranker.Symbol.class)
            {
              parser = PARSER;
              if (parser == null)
              {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Ranker.Symbol>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return Byte.valueOf(memoizedIsInitialized);
        case SET_MEMOIZED_IS_INITIALIZED:
          memoizedIsInitialized = (byte)(arg0 == null ? 0 : 1);
          return null;
        default:
          throw new UnsupportedOperationException();
        }
      }

      public double getAdditionalValue()
      {
        return additionalValue_;
      }

      public String getKey()
      {
        return key_;
      }

      public com.google.protobuf.ByteString getKeyBytes()
      {
        return com.google.protobuf.ByteString.copyFromUtf8(key_);
      }

      public double getLast()
      {
        return last_;
      }

      public double getPriceChange()
      {
        return priceChange_;
      }

      public double getValue()
      {
        return value_;
      }

      public boolean hasAdditionalValue()
      {
        return (0x10 & bitField0_) != 0;
      }

      public boolean hasKey()
      {
        return (0x1 & bitField0_) != 0;
      }

      public boolean hasLast()
      {
        return (0x4 & bitField0_) != 0;
      }

      public boolean hasPriceChange()
      {
        return (0x8 & bitField0_) != 0;
      }

      public boolean hasValue()
      {
        return (0x2 & bitField0_) != 0;
      }

      public static final class SymbolBuilder extends GeneratedMessageLite.Builder<Ranker.Symbol, SymbolBuilder> implements SymbolOrBuilder
      {
        private SymbolBuilder()
        {
          super(Ranker.Symbol.DEFAULT_INSTANCE);
        }
      }
    }
}
