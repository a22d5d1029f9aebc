/*
 * Protobuf-lite style message holding an optional config submessage and a repeated list of
 * ListEntry items. The base class drives creation, building and parsing by calling dynamicMethod
 * with an operation number. The default instance registered in the static block is the template
 * for builders and the parser. The read accessors never return null.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends GeneratedMessageBase<ItemListMessage, ItemListMessage.Builder> implements MessageOrBuilder {

    private static volatile Parser<ItemListMessage> PARSER;
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField;
    private ConfigMessage config;
    private ProtoList<ListEntry> items = (ProtoList<ListEntry>) (ProtoList) ProtoLists.EMPTY_LIST;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Operation numbers are one-based, so CASES is indexed with methodToInvoke - 1. An
        // unmapped result throws UnsupportedOperationException.
        switch (MethodSwitchMap.CASES[methodToInvoke - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new Builder();
            case 3:
                // ListEntry.class names the element type of the repeated items field.
                Object[] objects = new Object[]{"", "", ListEntry.class, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field creates the parser once, even when
                // first calls run concurrently.
                Parser<ItemListMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageBase.DefaultInstanceParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 always answers byte 1 and case 7 stores nothing, so no initialization
                // result is kept per instance.
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Must run before any Builder is made, because the Builder constructor starts from the
        // default instance.
        DEFAULT_INSTANCE = new ItemListMessage();
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config;
        // An unset config reads as the config default instance.
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    public final List<ListEntry> getItemsList() {
        // Returns the backing list itself; until items are set, that is the shared empty list.
        return this.items;
    }

    public static final class Builder extends GeneratedMessageBase.GeneratedBuilderBase<ItemListMessage, Builder> implements MessageOrBuilder {
        public Builder() {
            super(ItemListMessage.getDefaultInstance());
        }
    }
}
