/*
 * Protocol buffer lite message whose shared default instance the runtime finds by class, and whose
 * s method answers the runtime's numbered requests.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLite implements ProtoMessageMarker {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private ProtoMessage2 zze;
    private int zzg;
    private ProtoMessage5 zzh;
    private MessageList zzf = MessageLists.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int method, Object arg0) {
        // Request numbers are reduced by 1 before the switch: 1 gives byte 1, 3 the message info,
        // 4 a new instance, 5 a builder and 6 the default instance. For example, 4 becomes case 3.
        // Any other number, including 2 and 7, returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ProtoListItem.class, "", EnumValueVerifier.INSTANCE, ""};
                ProtoMessage4 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
