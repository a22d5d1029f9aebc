/*
 * Base validator that accepts null and any value of the type given as its generic argument, and
 * formats valid values with toString.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;

public abstract class TypedValidator<V> implements ValueValidator<V> {

    public ValueValidator.ValueKind valueKind;

    @Override
    public String format(V element) {
        if (element == null) return "";
        if (!isValid(element))
            throw new InvalidValueException("Value is not valid: " + element);
        return element.toString();
    }

    public String toString() {
        return "(" + getClass().getSimpleName() + ")";
    }

    @Override
    public boolean isValid(V value) {
        return value == null || valueType().isAssignableFrom(value.getClass());
    }

    public Class<V> valueType() {
        // Works only when the concrete class directly extends TypedValidator with a plain class;
        // for example, IntValidator extends TypedValidator<Integer> gives Integer.class, and any
        // other shape makes a cast here throw.
        ParameterizedType superType =
                (ParameterizedType) getClass().getGenericSuperclass();

        @SuppressWarnings("unchecked") Class<V> clazz =
                (Class<V>) superType.getActualTypeArguments()[0];

        return clazz;
    }

}
