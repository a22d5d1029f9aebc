/*
 * Base for property references whose invoke returns a property's value by calling the reflected
 * property's getter on the given receiver.
 */
package unnamed;

import java.util.Objects;

public abstract class ReflectivePropertyBase extends PropertyReferenceBase implements ReflectiveProperty {
    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // The concrete subclass must implement GetterProvider, or this cast throws
        // ClassCastException.
        return ((GetterProvider) this).getGetter().call(obj);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        Objects.requireNonNull(ReflectionSupport.factory);
        // Checks the reflection factory is set, then serves as its own reflected form.
        return this;
    }

    @Override
    public final PropertyAccessor.Getter getGetter() {
        return ((ReflectiveProperty) getReflected()).getGetter();
    }
}
