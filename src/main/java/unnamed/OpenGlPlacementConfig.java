/*
 * A lite protobuf message with two fields named in its schema, openglGpuEnabled_ and
 * opportunityIdPlacementValidation_. Its dynamicMethod answers the runtime's requests for schema
 * info, new instances, builders, the shared default instance and a lazily created parser. The
 * static block registers the default instance before any of these can be asked for.
 */
package unnamed;

public final class OpenGlPlacementConfig extends BaseProtoMessage<OpenGlPlacementConfig, Builder> implements OpenGlPlacementConfigOrBuilder {

    public static final OpenGlPlacementConfig DEFAULT_INSTANCE;

    public static volatile DefaultParser PARSER;

    static {
        OpenGlPlacementConfig defaultInstance = new OpenGlPlacementConfig();
        BaseProtoMessage.registerDefaultInstance(OpenGlPlacementConfig.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke d) {
        switch (d) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returning 1 means the message always counts as initialized.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] arr = {"openglGpuEnabled_", "opportunityIdPlacementValidation_"};
                return new MessageSchemaInfo(OpenGlPlacementConfig.DEFAULT_INSTANCE, "", arr);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new OpenGlPlacementConfig();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return OpenGlPlacementConfig.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // This is double-checked locking: PARSER is volatile, so only one thread builds
                // the parser and the others see it once it is published.
                if (OpenGlPlacementConfig.PARSER == null) {
                    synchronized (OpenGlPlacementConfig.class) {
                        if (OpenGlPlacementConfig.PARSER == null) {
                            OpenGlPlacementConfig.PARSER = new DefaultParser(OpenGlPlacementConfig.DEFAULT_INSTANCE);
                        }
                        return OpenGlPlacementConfig.PARSER;
                    }
                }
                return OpenGlPlacementConfig.PARSER;
            }
        }
        // Any other kind of method request is unsupported.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends BaseBuilder<OpenGlPlacementConfig, Builder> implements OpenGlPlacementConfigOrBuilder {

        public Builder() {
            // Every builder starts from the shared default instance.
            super(OpenGlPlacementConfig.DEFAULT_INSTANCE);
        }
    }

}
