package unnamed;

import java.util.List;

/**
 * Repository for tag data.
 */
public interface TagRepository {
    /**
     * Get all values for a key.
     *
     * @param key the tag key
     */
    List<String> getValues(String key);

    /**
     * Check if a key exists.
     *
     * @param key the tag key
     */
    boolean hasKey(String key);

    /**
     * Apply a tag edit.
     *
     * @param edit the TagEdit to apply
     */
    void apply(TagEdit edit);

    /**
     * Check if the repository contains a key.
     *
     * @param key the tag key
     */
    boolean contains(String key);
}
