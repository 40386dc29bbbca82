package messages;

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

public final class QStatus extends GeneratedMessageLite<QStatus, QStatus.Builder> implements MessageLiteOrBuilder {
  private static final QStatus DEFAULT_INSTANCE;
  private static volatile Parser<QStatus> PARSER;
  public static final int QUERYID_FIELD_NUMBER = 2;
  public static final int STATUSTEXT_FIELD_NUMBER = 3;
  public static final int STATUS_FIELD_NUMBER = 1;
  private String queryId_ = "";
  private String statusText_ = "";
  private int status_;

  static {
    QStatus defaultInstance = new QStatus();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(QStatus.class, defaultInstance);
  }

  private QStatus() {
  }

  private void clearQueryId() {
    this.queryId_ = getDefaultInstance().getQueryId();
  }

  private void clearStatus() {
    this.status_ = 0;
  }

  private void clearStatusText() {
    this.statusText_ = getDefaultInstance().getStatusText();
  }

  public static QStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static QStatus.Builder newBuilder() {
    return ((QStatus.Builder)DEFAULT_INSTANCE.createBuilder());
  }

  public static QStatus.Builder newBuilder(QStatus prototype) {
    return ((QStatus.Builder)DEFAULT_INSTANCE.createBuilder(prototype));
  }

  public static QStatus parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static QStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static QStatus parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static QStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static QStatus parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static QStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static QStatus parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static QStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static QStatus parseFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static QStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static QStatus parseFrom(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static QStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<QStatus> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setQueryId(String value)
  {
    value.getClass();
    this.queryId_ = value;
  }

  private void setQueryIdBytes(ByteString value)
  {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.queryId_ = value.toStringUtf8();
  }

  private void setStatus(QStatus.Status value)
  {
    this.status_ = value.getNumber();
  }

  private void setStatusText(String value)
  {
    value.getClass();
    this.statusText_ = value;
  }

  private void setStatusTextBytes(ByteString value)
  {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.statusText_ = value.toStringUtf8();
  }

  private void setStatusValue(int value)
  {
    this.status_ = value;
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE:
      return new QStatus();
    case NEW_BUILDER:
      return new Builder();
    case BUILD_MESSAGE_INFO:
      Object[] objects = new Object[3];
      objects[0] = "status_";
      objects[1] = "queryId_";
      objects[2] = "statusText_";
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\f\u0002\u0208\u0003\u0208", objects);
    case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
    case GET_PARSER:
      Parser<QStatus> parser = PARSER;
      if (parser == null)
      {
        synchronized (QStatus.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<QStatus>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    case GET_MEMOIZED_IS_INITIALIZED:
      return Byte.valueOf((byte) 1);
    case SET_MEMOIZED_IS_INITIALIZED:
      return null;
    default:
      throw new UnsupportedOperationException();
    }
  }

  public String getQueryId()
  {
    return this.queryId_;
  }

  public ByteString getQueryIdBytes()
  {
    return ByteString.copyFromUtf8(this.queryId_);
  }

  public QStatus.Status getStatus()
  {
    QStatus.Status status = QStatus.Status.forNumber(this.status_);
    if (status == null)
      status = QStatus.Status.UNRECOGNIZED;
    return status;
  }

  public String getStatusText()
  {
    return this.statusText_;
  }

  public ByteString getStatusTextBytes()
  {
    return ByteString.copyFromUtf8(this.statusText_);
  }

  public int getStatusValue()
  {
    return this.status_;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<QStatus, Builder>
    implements MessageLiteOrBuilder
  {
    private Builder()
    {
      super(DEFAULT_INSTANCE);
    }
  }

  public enum Status
    implements Internal.EnumLite
  {
    START(0),
    END(1),
    PAUSED(2),
    RESUMED(3),
    CANCELED(4),
    INFO(5),
    WARNING(6),
    ERROR(7),
    UNRECOGNIZED(-1);

    public static final int CANCELED_VALUE = 4;
    public static final int END_VALUE = 1;
    public static final int ERROR_VALUE = 7;
    public static final int INFO_VALUE = 5;
    public static final int PAUSED_VALUE = 2;
    public static final int RESUMED_VALUE = 3;
    public static final int START_VALUE = 0;
    public static final int WARNING_VALUE = 6;
    private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>()
    {
      @Override
      public QStatus.Status findValueByNumber(int number)
      {
        return QStatus.Status.forNumber(number);
      }
    };
    private final int value;

    Status(int value)
    {
      this.value = value;
    }

    public static Status forNumber(int value)
    {
      switch (value)
      {
      case 0:
        return START;
      case 1:
        return END;
      case 2:
        return PAUSED;
      case 3:
        return RESUMED;
      case 4:
        return CANCELED;
      case 5:
        return INFO;
      case 6:
        return WARNING;
      case 7:
        return ERROR;
      default:
        return null;
      }
    }

    @Override
    public final int getNumber()
    {
      if (this == UNRECOGNIZED)
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      return this.value;
    }
  }
}
