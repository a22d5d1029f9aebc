/*
 * Callers use the result only as a list's starting capacity; a Collection returns its actual size.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/** The list-capacity helper of WeekGiftFragment: Kotlin's collectionSizeOrDefault (10 for a plain Iterable). */
public final class ListHelper {
    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
