/*
 * Defines a lite protobuf-style message with four repeated fields: labels and entries hold
 * messages, and ids and timestamps hold longs. Each new instance starts with all four pointing at
 * shared EMPTY lists. The static addAll methods first replace any list that reports itself
 * unmodifiable with a mutable copy, then append; the clear methods point the field back at EMPTY.
 * dynamicMethod answers numbered requests for a new instance, a builder, schema info, the default
 * instance and the lazily built parser.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage3 extends LiteMessage<
        ProtoMessage3, ProtoMessage3.Builder> implements
        LiteMessageLike {
    public ProtoMessage3() {
        ids = timestamps = PrimitiveLongList.EMPTY;
        entries = (MessageList<EntryMessage>) (MessageList) ArrayMessageList.EMPTY;
        labels = (MessageList<LabelMessage>) (MessageList) ArrayMessageList.EMPTY;
    }

    private MessageList<LabelMessage> labels;

    /**
     * Getters hand out the internal list itself, not a copy. After an addAll replaces the field, a
     * list obtained earlier is no longer the one the message holds.
     */
    public final List<LabelMessage>
    getLabelsList() {
        return labels;
    }

    public final int getLabelsCount() {
        return labels.size();
    }

    private MessageList<EntryMessage> entries;

    public final List<EntryMessage>
    getEntriesList() {
        return entries;
    }

    public final int getEntriesCount() {
        return entries.size();
    }

    private LongReceiver ids;
    private LongReceiver timestamps;

    public final List<Long>
    getIdsList() {
        return ids;
    }

    /**
     * Casts ids to PrimitiveLongList to read its count field, so this works only while ids holds
     * that type. Any other LongReceiver makes it throw ClassCastException. The same applies to
     * getTimestampsCount.
     */
    public final int getIdsCount() {
        return ((PrimitiveLongList) ids).count;
    }

    public final List<Long>
    getTimestampsList() {
        return timestamps;
    }

    public final int getTimestampsCount() {
        return ((PrimitiveLongList) timestamps).count;
    }

    public static final class Builder extends
            LiteMessage.BaseBuilder<
                    ProtoMessage3, Builder> implements
            LiteMessageLike {
        public Builder() {
            // Calling getDefaultInstance triggers ProtoMessage3's static initializer if needed, so
            // the default instance exists before the builder is created from it.
            super(ProtoMessage3.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based because it is shifted by one to index SwitchMaps.methodIndex. A method
        // of 0 throws ArrayIndexOutOfBoundsException, and any value that maps outside cases 1 to 7
        // falls through to UnsupportedOperationException.
        switch (SwitchMaps.methodIndex[method - 1]) {
            case 1: {
                return new ProtoMessage3();
            }
            case 2: {
                return new Builder();
            }
            case 3: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        EntryMessage.class,
                        "",
                        LabelMessage.class
                };
                String info =
                        "";
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Lazily created parser, double-checked under the class lock.
                MessageParser<ProtoMessage3> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new LiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                // Cases 6 and 7 return fixed answers, the byte 1 and null, whatever the message
                // holds.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final ProtoMessage3 DEFAULT_INSTANCE;

    static {
        ProtoMessage3 defaultInstance =
                new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        // The registered object is the same one DEFAULT_INSTANCE holds, so getDefaultInstance,
        // getDefaultInstanceForType and case 4 all return that single instance.
        LiteMessage.registerDefaultInstance(
                ProtoMessage3.class, defaultInstance);
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser<ProtoMessage3> PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage3 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static void clearIds(ProtoMessage3 ProtoMessage3) {
        ProtoMessage3.ids = PrimitiveLongList.EMPTY;
    }

    public static void addAllIds(ProtoMessage3 ProtoMessage3, Iterable iterable) {
        LongReceiver LongReceiver = ProtoMessage3.ids;
        // The cast to BaseMessageList reads the modifiable flag. When it is false, ids is replaced
        // with mutableLongCopy of the old list before MessageHelpers.addAll appends the iterable,
        // so the old list object is not appended to.
        if (!((BaseMessageList) LongReceiver).modifiable) {
            ProtoMessage3.ids = LiteMessage.mutableLongCopy(LongReceiver);
        }
        MessageHelpers.addAll(iterable, ProtoMessage3.ids);
    }

    public static void clearTimestamps(ProtoMessage3 ProtoMessage3) {
        ProtoMessage3.timestamps = PrimitiveLongList.EMPTY;
    }

    public static void addAllTimestamps(ProtoMessage3 ProtoMessage3, Iterable iterable) {
        LongReceiver LongReceiver = ProtoMessage3.timestamps;
        if (!((BaseMessageList) LongReceiver).modifiable) {
            ProtoMessage3.timestamps = LiteMessage.mutableLongCopy(LongReceiver);
        }
        MessageHelpers.addAll(iterable, ProtoMessage3.timestamps);
    }

    /**
     * Resets to the shared EMPTY rather than a fresh list, so a later addAllEntries takes the copy
     * path again whenever EMPTY reports itself unmodifiable.
     */
    public static void clearEntries(ProtoMessage3 ProtoMessage3) {
        ProtoMessage3.entries = (MessageList<EntryMessage>) (MessageList) ArrayMessageList.EMPTY;
    }

    public static void addAllEntries(ProtoMessage3 ProtoMessage3, Iterable iterable) {
        MessageList<EntryMessage> list = ProtoMessage3.entries;
        // Same copy-before-add rule as ids, but the flag is read through isModifiable on
        // MessageList instead of a cast.
        if (!list.isModifiable()) {
            ProtoMessage3.entries = LiteMessage.mutableCopy(list);
        }
        MessageHelpers.addAll(iterable, ProtoMessage3.entries);
    }

    public static void clearLabels(ProtoMessage3 ProtoMessage3) {
        ProtoMessage3.labels = (MessageList<LabelMessage>) (MessageList) ArrayMessageList.EMPTY;
    }

    public static void addAllLabels(ProtoMessage3 ProtoMessage3, Iterable iterable) {
        MessageList<LabelMessage> list = ProtoMessage3.labels;
        if (!list.isModifiable()) {
            ProtoMessage3.labels = LiteMessage.mutableCopy(list);
        }
        MessageHelpers.addAll(iterable, ProtoMessage3.labels);
    }
}
