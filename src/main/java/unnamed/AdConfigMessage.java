/*
 * Message type with a label string and an optional ConfigPayload, built on GeneratedMessageLite. A
 * single registered default instance serves as parse prototype, builder source and fallback.
 * dynamicMethod maps numeric requests to that instance, to new instances, to builders or to
 * message info, and the static setters write fields directly.
 */
package unnamed;

import java.util.Objects;

public final class AdConfigMessage extends GeneratedMessageLite implements ProtoMessage {
    private static final AdConfigMessage DEFAULT_INSTANCE = new AdConfigMessage();
    private int bitField;
    private ConfigPayload config;
    private String label_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(AdConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj) {
        // Requests are shifted down by one: methodToInvoke 4 gives 3 and yields a fresh
        // AdConfigMessage, while 2, 7 or any other unmatched value returns null.
        int iOrdinal = methodToInvoke - 1;
        if (iOrdinal == 0) {
            return (byte) 1;
        }
        if (iOrdinal == 2) {
            Object[] objArr = {"", "", ""};
            AdConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfoFactory(defaultInstance, "", objArr);
        }
        if (iOrdinal == 3) {
            return new AdConfigMessage();
        }
        if (iOrdinal == 4) {
            return new AdConfigMessageBuilder(null);
        }
        if (iOrdinal != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static AdConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdConfigMessage parseFrom(BaseRange baseRange, ExtensionLookup registry) {
        return (AdConfigMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, baseRange, registry);
    }

    public static void setLabel(AdConfigMessage message, String str) {
        // A null label throws NullPointerException and leaves the old label in place.
        Objects.requireNonNull(str);
        message.label_ = str;
    }

    public static void setConfig(AdConfigMessage message, ConfigPayload configPayload) {
        message.config = configPayload;
        // Bit 0 of bitField records that config was set; setLabel sets no bit.
        message.bitField |= 1;
    }

    public static AdConfigMessageBuilder newBuilder() {
        return (AdConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdConfigMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final ConfigPayload getConfig() {
        ConfigPayload config = this.config;
        // Never returns null: an unset config reads as ConfigPayload's default instance.
        return config == null ? ConfigPayload.getDefaultInstance() : config;
    }
}
