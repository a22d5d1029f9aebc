package unnamed;

/**
 * Holds the lite extension schema and the full one, if that class can be loaded.
 */
public final class FullSchemaHolder {
    public static final LiteSchemaExtension liteSchema = new LiteSchemaExtension();

    public static final SchemaExtension<?> fullSchema;

    static {
        SchemaExtension<?> schema;
        try {
            schema = ((SchemaExtension) Class
                    .forName("com.google.protobuf.ExtensionSchemaFull")
                    .getDeclaredConstructor()
                    .newInstance());
        } catch (Exception e) {
            schema = null;
        }
        fullSchema = schema;
    }
}
