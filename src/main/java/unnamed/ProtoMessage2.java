/*
 * Protobuf-lite message with one config field, whose presence is recorded in bit 0 of bitField. A
 * shared default instance is built and registered with GeneratedMessageLite when the class loads,
 * and newBuilder() starts from it. dispatch() answers the runtime's numbered method requests.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage2 extends GeneratedMessageLite implements ProtoMessageMarker {

    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField;
    private ConfigMessage config;

    public static void setConfig(ProtoMessage2 message, ConfigMessage config) {
        Objects.requireNonNull(config);

        message.config = config;
        // Marks config as present; requireNonNull above rejects null before either field changes.
        message.bitField |= 1;
    }

    public static ProtoMessage2 getDefaultInstance() {
        return ProtoMessage2.DEFAULT_INSTANCE;
    }
    @Override
    public final Object dispatch(int method, Object arg) {
        // Cases are offset by one. Method 1 returns byte 1, 3 returns message info, 4 returns a
        // new empty instance, 5 returns a builder and 6 returns the shared default. Method 2 and
        // every other number return null.
        switch(method-1) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                return new RawMessageInfoFactory(ProtoMessage2.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 4: {
                return new ProtoMessage2Builder(null);
            }
            case 5: {
                return ProtoMessage2.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage2.class, ProtoMessage2.DEFAULT_INSTANCE);
    }

    public static ProtoMessage2Builder newBuilder() {
        // The builder is made by the shared default instance, so it starts with no config set.
        return (ProtoMessage2Builder)ProtoMessage2.DEFAULT_INSTANCE.createBuilder();
    }
}
