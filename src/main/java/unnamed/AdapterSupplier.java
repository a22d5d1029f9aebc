/*
 * Looks up the owner's current source on every call and returns its value, or null when no source
 * is set.
 */
package unnamed;

public final class AdapterSupplier implements AdLoaderTypeSource {
    public final AdLoaderHost owner;

    public AdapterSupplier(AdLoaderHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        AdSource source = this.owner.source;
        return source == null ? null : source.getValue();
    }
}
