package unnamed;

import java.util.ListIterator;

/**
 * Interface for modifying a ListIterator.
 */
public interface ListModifier {
    /**
     * Modify the list using the provided ListIterator.
     *
     * @param iterator the ListIterator to modify
     */
    void modify(ListIterator<ListEntry> iterator);
}
