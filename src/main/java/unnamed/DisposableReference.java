/*
 * Holds a single Disposable in an AtomicReference: setResource installs it through
 * ListUtils.setOnce together with this class, and dispose delegates to DisposableHelper.dispose.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableReference implements Cancelable, Disposable {
    public final AtomicReference<Disposable> resource = new AtomicReference<>();

    @Override
    public final void setResource(Disposable disposable) {
        ListUtils.setOnce(this.resource, disposable, getClass());
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.resource);
    }
}
