/*
 * Static constants for an AES-GCM key: a key format built from the proto classes, a template bound
 * to the Tink AesGcmKey type URL, a primitive constructor and the shared key type registry.
 */
package unnamed;

public final class AeadKeyTemplates {
   public static final KeyTypeRegistry keyTypeRegistry;

   public static final KeyFormat aesGcmKeyFormat = new KeyFormat(KeyFormatProto.class, KeyProto.class, ProtoParser.DEFAULT);
   public static final lt9 aesGcmKeyTemplate;
   public static final rq9 primitiveConstructor;

   static {
      aesGcmKeyTemplate = new lt9("type.googleapis.com/google.crypto.tink.AesGcmKey", KeyProto.class, ky9.SYMMETRIC, OutputPrefixes.create());
      primitiveConstructor = rq9.a;
      keyTypeRegistry = KeyTypeRegistry.INSTANCE;
   }
}
