package com.evrozo.radix.messages;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Ranker$Symbol extends GeneratedMessageLite<Ranker$Symbol, Ranker$Symbol.SymbolBuilder> implements SymbolOrBuilder {
  public static final int ADDITIONALVALUE_FIELD_NUMBER = 5;
  public static final int KEY_FIELD_NUMBER = 1;
  public static final int LAST_FIELD_NUMBER = 3;
  private static final Ranker$Symbol DEFAULT_INSTANCE;
  private static volatile Parser<Ranker$Symbol> PARSER;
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
    Ranker$Symbol defaultInstance = new Ranker$Symbol();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Ranker$Symbol.class, defaultInstance);
  }

  private Ranker$Symbol()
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

  public static Ranker$Symbol getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static SymbolBuilder newBuilder()
  {
    return (SymbolBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  public static SymbolBuilder newBuilder(Ranker$Symbol prototype)
  {
    return (SymbolBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Ranker$Symbol parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Ranker$Symbol parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Ranker$Symbol parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ranker$Symbol parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Ranker$Symbol parseFrom(com.google.protobuf.ByteString data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ranker$Symbol parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Ranker$Symbol parseFrom(com.google.protobuf.CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Ranker$Symbol parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Ranker$Symbol parseFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Ranker$Symbol parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Ranker$Symbol parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Ranker$Symbol parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<Ranker$Symbol> parser()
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
      return new Ranker$Symbol();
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
      Parser<Ranker$Symbol> parser = PARSER;
      if (parser == null)
      {
        synchronized (Ranker$Symbol.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Ranker$Symbol>(DEFAULT_INSTANCE);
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

  public static final class SymbolBuilder extends GeneratedMessageLite.Builder<Ranker$Symbol, SymbolBuilder> implements SymbolOrBuilder
  {
    private SymbolBuilder()
    {
      super(Ranker$Symbol.DEFAULT_INSTANCE);
    }
  }
}
