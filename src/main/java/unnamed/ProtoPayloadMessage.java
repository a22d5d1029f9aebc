/*
 * A lite message holding three byte-range payloads, each empty by default, plus a presence bit
 * field. Its dynamicMethod answers the runtime's numbered requests for the default instance, the
 * schema, a builder and new instances.
 */
package unnamed;

public final class ProtoPayloadMessage extends ProtoLiteMessage implements ProtoLiteMessageOrBuilder {
    private static final ProtoPayloadMessage DEFAULT_INSTANCE;
    private int bitField;
    private BaseRange secondaryPayload_ = BaseRange.EMPTY;
    private BaseRange tertiaryPayload_ = BaseRange.EMPTY;
    private BaseRange payload_ = BaseRange.EMPTY;
    static {
        ProtoPayloadMessage defaultInstance = new ProtoPayloadMessage();
        ProtoLiteMessage.registerDefaultInstance(ProtoPayloadMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj) {
        // Request numbers are shifted down by one: 1 gives the initialized flag, 3 the schema
        // info, 4 a new message, 5 a builder factory and 6 the default instance, and anything else
        // gives null.
        switch (methodToInvoke - 1) {
            case 5: {
                return ProtoPayloadMessage.DEFAULT_INSTANCE;
            }
            case 2: {
                Object[] arr = {"", "", "", ""};
                return new RawMessageInfoFactory(ProtoPayloadMessage.DEFAULT_INSTANCE, "", arr);
            }
            case 4: {
                return new MessageBuilderFactory();
            }
            case 3: {
                return new ProtoPayloadMessage();
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
        }
    }

    public static ProtoPayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
