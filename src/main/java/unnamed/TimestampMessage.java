/*
 * Protocol-buffer-style message with a single Timestamp field, built on a lite message runtime.
 * dynamicMethod answers the runtime's requests for a new instance, a builder, schema info, the
 * default instance and the parser. One default instance is created and registered in the static
 * block, and one parser is created on first request and shared after that.
 */
package unnamed;

public final class TimestampMessage extends BaseProtoMessage<TimestampMessage, TimestampMessage.Builder> implements MessageOrBuilder {
    public static final TimestampMessage DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked creation in GET_PARSER hands a fully built parser to other
     * threads.
     */
    public static volatile DefaultParser<TimestampMessage> PARSER;
    public Timestamp timestamp_;

    static {
        TimestampMessage defaultInstance = new TimestampMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registered so the runtime can look up the default instance by class.
        BaseProtoMessage.registerDefaultInstance(TimestampMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(BaseProtoMessage.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TimestampMessage();
            case NEW_BUILDER:
                return new TimestampMessage.Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"timestamp_", "sessionTimestamp_"};
                // Schema info built from the default instance and the listed field names.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                DefaultParser<TimestampMessage> parser = PARSER;
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the locked re-read stops two threads creating separate parsers.
                if (parser == null) {
                    synchronized (TimestampMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultParser<TimestampMessage> newParser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            return newParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so the set request is ignored.
                return null;
            default:
                // Any other request throws.
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        // Builders start from the shared default instance.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends BaseBuilder<TimestampMessage, Builder> implements MessageOrBuilder {
        public Builder() {
            super(TimestampMessage.DEFAULT_INSTANCE);
        }
    }
}
