/*
 * The mapper is a static final instance, built when the class is first initialised and then shared
 * by every caller.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Holds the app's data-binding mapper. The image picker bindings read it before they inflate or
 * bind, so the mapper is built before its first use.
 */
public final class BinderMapperHolder {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private BinderMapperHolder() {
    }
}
