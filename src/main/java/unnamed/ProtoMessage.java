/*
 * Protobuf-lite message holding a payload and an integer value. The static block registers the
 * shared default instance, and dynamicMethod answers the runtime's method requests.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite implements ProtoMessageMarker {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0;
    private PayloadMessage payload;
    private int value;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // The request code is shifted down by one before matching. Code 1 returns byte 1, 3 the
        // schema info, 4 a new message, 5 a builder and 6 the default instance; 2 and any other
        // code return null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new RawMessageInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE, ""});
            } else if (i2 == 3) {
                return new ProtoMessage();
            } else {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoBuilder(1);
            }
        } else {
            return (byte) 1;
        }
    }
}
