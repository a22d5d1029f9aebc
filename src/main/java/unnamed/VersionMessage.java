/*
 * Lite message with one int field, version_, and a single default instance created and registered
 * when the class loads. newBuilder starts from that default instance, and setVersion writes the
 * field directly on a given message.
 */
package unnamed;

public final class VersionMessage extends GeneratedMessageLite implements ProtoMessageMarker {
    private static final VersionMessage DEFAULT_INSTANCE;
    private int version_;

    public static VersionMessageBuilder newBuilder() {
        return (VersionMessageBuilder) DEFAULT_INSTANCE.e();
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the field with no checks, so any int, including 0 or a negative value, is stored as
     * given.
     */
    public static void setVersion(VersionMessage message, int i) {
        message.version_ = i;
    }

    /**
     * Code 1 gives the byte 1, 3 gives message info over the default instance, 4 a new message, 5
     * a builder and 6 the default instance. Code 2 and any other code give null.
     */
    @Override
    public final Object s(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfoFactory(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new VersionMessage();
            case 4:
                return new VersionMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        VersionMessage instance = new VersionMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(VersionMessage.class, instance);
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static VersionMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return version_;
    }
}
