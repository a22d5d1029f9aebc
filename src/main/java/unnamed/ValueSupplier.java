/*
 * Supplier whose get always returns the ComponentModule.Entry passed to its constructor.
 */
package unnamed;

public final class ValueSupplier implements ObjectSupplier {
    public final ComponentModule.Entry value;

    public ValueSupplier(ComponentModule.Entry entry) {
        this.value = entry;
    }

    @Override
    public final Object get() {
        return value;
    }
}
