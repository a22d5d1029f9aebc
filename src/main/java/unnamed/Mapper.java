/*
 * Single-method function mapping one object to another, with no type constraints.
 */
package unnamed;

public interface Mapper {
    Object apply(Object arg);
}
