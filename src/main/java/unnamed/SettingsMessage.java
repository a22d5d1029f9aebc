/*
 * Lite message type with a limit field that starts at 1000 and two sub-message fields. A single
 * default instance is built when the class loads and is registered with GeneratedMessageLite.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite implements ProtoMessageMarker {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0Y;
    private int limit_ = 1000;
    private HeaderMessage header_;
    private FooterMessage footer_;

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Dispatches on code i. Code 1 gives the byte 1, 3 gives message info over the default
     * instance, 4 a new empty message, 5 a builder and 6 the default instance. Code 2 and any
     * other code give null.
     */
    @Override
    public final Object s(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", FieldVerifier.INSTANCE, "", ""};
                return new RawMessageInfoFactory(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsMessage();
            case 4:
                return new MessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        SettingsMessage instance = new SettingsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, instance);
    }
}
