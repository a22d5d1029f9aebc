/*
 * Bundles four lists into a holder whose fields cannot be reassigned. A Builder supplies the
 * lists, and each of them starts out empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListHolder {
    public final ArrayList callbacks;
    public final ArrayList listeners;
    public final ArrayList pending;
    public final ArrayList history;

    /**
     * The holder takes the builder's list objects themselves, not copies, so later changes made
     * through the builder's lists also show up here.
     */
    public ArrayListHolder(Builder builder) {
        this.callbacks = builder.callbacks;
        this.listeners = builder.listeners;
        this.pending = builder.pending;
        this.history = builder.history;
    }

    public static final class Builder {
        public ArrayList callbacks = new ArrayList();
        public ArrayList listeners = new ArrayList();
        public ArrayList pending = new ArrayList();
        public ArrayList history = new ArrayList();
    }
}
