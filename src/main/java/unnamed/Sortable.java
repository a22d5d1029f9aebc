/*
 * Interface that only defines the two sort directions.
 */
package unnamed;

public interface Sortable {

    public enum SortOrder {
        ASCENDING, DESCENDING
    }
}
