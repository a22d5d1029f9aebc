/*
 * A lite message with an int count and a string label, which default to zero and the empty string.
 * Its dynamicMethod serves runtime requests by number, and its schema entry carries a verifier for
 * the count field.
 */
package unnamed;

public final class StringCountMessage extends ProtoLiteMessage implements ProtoLiteMessageOrBuilder {
    private static final StringCountMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count_;
    private String label_ = "";
    static {
        StringCountMessage defaultInstance = new StringCountMessage();
        ProtoLiteMessage.registerDefaultInstance(StringCountMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj) {
        // Request numbers are shifted down by one, so request 1 gives the initialized flag, 4 a
        // fresh message and 6 the default, while request 2 and any number above 6 return null.
        switch (methodToInvoke - 1) {
            case 5: {
                return StringCountMessage.DEFAULT_INSTANCE;
            }
            case 2: {
                Object[] arr = {"", "", CountFieldVerifier.INSTANCE, ""};
                return new RawMessageInfoFactory(StringCountMessage.DEFAULT_INSTANCE, "", arr);
            }
            case 4: {
                return new ConfigBuilder(((DensityUtil)null));
            }
            case 3: {
                return new StringCountMessage();
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
        }
    }

    public static StringCountMessage getDefaultInstance() {
        return StringCountMessage.DEFAULT_INSTANCE;
    }
}
