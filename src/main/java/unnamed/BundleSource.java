/*
 * Wraps a Bundle as a data source at priority 30, whose load returns an already-completed task
 * holding a BundleTask built from it.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSource implements DataSource {
    public final Bundle bundle;

    public BundleSource(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final TaskFuture load() {
        return Tasks.immediate(new BundleTask(this.bundle, 1));
    }

    @Override
    public final int getPriority() {
        return 30;
    }
}
