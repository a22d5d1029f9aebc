/*
 * Protocol-buffer lite message holding a repeated item list. A shared default instance is
 * registered with the base class when this class loads. The base reaches this class through
 * dynamicMethod, which returns the initialization flag, schema info, a new instance, a builder or
 * the default instance, depending on the method number. addItem copies the list on write before it
 * appends.
 */
package unnamed;

public final class ProtoMessageList extends BaseLiteMessage implements ProtoMessageMarker {
   private static final ProtoMessageList DEFAULT_INSTANCE = new ProtoMessageList();
   private int bitField;
   private ProtoPayloadMessage header;
   private int count;
   /**
    * Starts at 2 and is overwritten with 0 or 1 by dynamicMethod's default branch.
    */
   private byte memoizedIsInitialized = 2;
   private ProtoList items = ArrayProtoList.EMPTY;
   private BaseRange unknownFields = BaseRange.EMPTY;
   private BaseRange cachedUnknownFields = unknownFields;

   public static void addItem(ProtoMessageList message, ProtoListItem item) {
      ProtoList current = message.items;
      boolean copy = false;
      // An unmodifiable list, such as the shared EMPTY list, is replaced by a mutable copy first.
      // This keeps shared lists from ever being altered.
      if (!current.isModifiable()) {
         copy = true;
      }

      if (copy) {
         message.items = BaseLiteMessage.mutableCopy(current);
      }

      message.items.add(item);
   }

   public final Object dynamicMethod(int method, Object arg) {
      // Cases are selected by method minus one. For example, method 4 reaches case 3 and returns a
      // fresh instance. Method 2, and any number outside 1 to 6, falls to the default branch,
      // which sets the flag to 1 when arg is non-null, or to 0 otherwise, and returns null.
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            Object[] objects = {"", "", "", ProtoListItem.class, "", "", ""};
            return new RawMessageInfoFactory(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessageList();
         case 4:
            return new ProtoMessageListBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            byte initialized;
            if (arg == null) {
               initialized = 0;
            } else {
               initialized = 1;
            }

            this.memoizedIsInitialized = initialized;
            return null;
      }
   }

   public static ProtoMessageListBuilder newBuilder() {
      // Builders start from the shared default instance.
      return (ProtoMessageListBuilder) DEFAULT_INSTANCE.toBuilder();
   }

   public static ProtoMessageList getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      BaseLiteMessage.registerDefault(ProtoMessageList.class, DEFAULT_INSTANCE);
   }
}
