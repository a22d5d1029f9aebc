/*
 * A protocol-buffer lite message whose behaviour the base class reaches through dynamicMethod. The
 * static block builds the single default instance and registers it under this class so builders
 * and parsing can find it. Builder starts from that default instance, and the parser is made
 * lazily on first request.
 */
package unnamed;

public final class LoadRequestsMessage extends BaseProtoMessage<LoadRequestsMessage, LoadRequestsMessage.Builder> implements MessageOrBuilder {
  public static final LoadRequestsMessage defaultInstance;
  public static volatile BaseProtoMessage.DefaultParser defaultParser;

  static {
    LoadRequestsMessage obj = new LoadRequestsMessage();
    defaultInstance = obj;
    BaseProtoMessage.registerDefaultInstance(LoadRequestsMessage.class, obj);
  }

  public static final class Builder extends BaseProtoMessage.BaseBuilder<LoadRequestsMessage, LoadRequestsMessage.Builder> implements MessageOrBuilder {
    public Builder() {
      super(LoadRequestsMessage.defaultInstance);
    }
  }

  @Override
  public final Object dynamicMethod(BaseProtoMessage.MethodToInvoke method) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED:
        // Reports the message as initialized; the matching set request has nothing to store.
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case NEW_MUTABLE_INSTANCE:
        return new LoadRequestsMessage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        // Message info is built from the default instance and the two field names loadRequests_
        // and loadRequestsAdm_.
        return new RawMessageInfo(defaultInstance, "", new Object[]{"loadRequests_", "loadRequestsAdm_"});
      case GET_DEFAULT_INSTANCE:
        return defaultInstance;
      case GET_PARSER:
        // Double-checked locking on the volatile field: the value is read once, then rechecked
        // under the class lock, so concurrent first callers share one parser.
        BaseProtoMessage.DefaultParser parser = defaultParser;
        if (parser == null) {
          synchronized(LoadRequestsMessage.class) {
            parser = defaultParser;
            if (parser == null) {
              parser = new BaseProtoMessage.DefaultParser<>(defaultInstance);
              defaultParser = parser;
            }
          }

          return parser;
        }

        return parser;
      default:
        // Any other method kind is rejected.
        throw new UnsupportedOperationException();
    }
  }
}
