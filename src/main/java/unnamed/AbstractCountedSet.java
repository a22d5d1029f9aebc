/*
 * Set base class that answers size() from the abstract count() that subclasses supply.
 */
package unnamed;

import java.util.AbstractSet;

public abstract class AbstractCountedSet<E> extends AbstractSet<E> implements c62{
    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
