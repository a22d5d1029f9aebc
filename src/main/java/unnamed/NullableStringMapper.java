/*
 * Maps null to null and wraps any other value, which must be a String, in a StringValue.
 */
package unnamed;

public final class NullableStringMapper implements ValueMapper {

    public static final NullableStringMapper INSTANCE = new NullableStringMapper();

    @Override
    public final Object apply(Object obj) {
        String value = (String) obj;
        if (value == null) {
            return null;
        }
        return new StringValue(value);
    }
}
