/*
 * Message holding an optional header, an optional body and an integer revision, with the
 * lite-message base class driving parsing and building through dispatch. A single default instance
 * is created and registered when the class loads. Parser, builder, new-instance and metadata
 * requests all route through dispatch by numeric code. The static setters record each field in
 * presenceBits, so a set field can be told apart from a default one.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite implements ProtoMessageMarker {
    private static final ConfigMessage defaultInstance;
    private static volatile MessageParser parser;
    private MessageBody body_;
    private MessageHeader header_;
    /**
     * Bit 1 marks the header as set and bit 2 marks the body as set; the setters here only add
     * bits and never clear them.
     */
    private int presenceBits;
    private int revision_;

    static {
        ConfigMessage confMsg = new ConfigMessage();
        defaultInstance = confMsg;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, confMsg);
    }

    public static MessageParser getParser() {
        // Code 7 returns the lazily created shared parser.
        return (MessageParser) defaultInstance.dispatch(7, null);
    }

    // Codes: 1 memoized-initialized flag, 3 message info, 4 new instance, 5 builder, 6 default instance, 7 parser.
    @Override
    public final Object dispatch(int method, Object arg) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] pb = {"", "", "", ""};
                ConfigMessage metaBuilder = defaultInstance;
                return new RawMessageInfoFactory(metaBuilder, "", pb);
            case 4:
                return new ConfigMessage();
            case 5:
                return new ConfigMessageBuilder(null);
            case 6:
                return defaultInstance;
            case 7:
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second read inside the lock stops two threads from each
                // creating one.
                MessageParser parser = ConfigMessage.parser;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageParser();
                            ConfigMessage.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static ConfigMessage parseFrom(BaseRange base, ExtensionRegistry extensionRegistry) {
        // Parses using the default instance as the prototype, with the given extension registry.
        return (ConfigMessage) GeneratedMessageLite.parsePartialFrom(defaultInstance, base, extensionRegistry);
    }

    public static void setHeader(ConfigMessage obj, MessageHeader value) {
        obj.header_ = value;
        obj.presenceBits |= 1;
    }

    public static void setBody(ConfigMessage obj, MessageBody value) {
        obj.body_ = value;
        obj.presenceBits |= 2;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) defaultInstance.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final MessageHeader getHeader() {
        MessageHeader header = this.header_;
        // An unset header reads as MessageHeader's default instance and never as null, so a null
        // check on the result cannot detect absence.
        return header == null ? MessageHeader.getDefaultInstance() : header;
    }

    public final MessageBody getBody() {
        MessageBody body = this.body_;
        // Same rule as getHeader: an unset body yields MessageBody's default instance.
        return body == null ? MessageBody.getDefaultInstance() : body;
    }

    public final int getRevision() {
        return this.revision_;
    }
}
