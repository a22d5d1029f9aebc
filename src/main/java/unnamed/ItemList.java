/*
 * Bare mutable holder for one raw, untyped ArrayList of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {

    public ArrayList items = new ArrayList();
}
