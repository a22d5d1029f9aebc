/*
 * A protobuf-lite message with a settings field and a timeoutMs_ field that starts at 1000 in each
 * new instance. One default instance is created and registered with GeneratedMessageLite when the
 * class loads.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessageLite implements ProtoMessageMarker {

    private static final ProtoConfig defaultInstance;
    private int bitField0_;
    private ProtoSettings settings_;
    private int timeoutMs_ = 1000;

    static {
        ProtoConfig protoConfig = new ProtoConfig();
        defaultInstance = protoConfig;
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig.class, protoConfig);
    }

    @Override
    public final Object dispatchMethod(int method, Object obj) {
        // Shifting by one maps method 1 to byte 1, 3 to the RawMessageInfoFactory, 4 to a new
        // ProtoConfig, 5 to a SchedulerAdapter and 6 to the default instance; 2 and any other
        // value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfoFactory(defaultInstance, "", new Object[]{"", "", ProtoInfo.NAMES, ""});
            case 3:
                return new ProtoConfig();
            case 4:
                return new SchedulerAdapter(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProtoConfig getDefaultInstance() {
        return defaultInstance;
    }
}
