/*
 * A callback that takes two values of independent types and returns nothing.
 */
package unnamed;

public interface ValueAction<T, U> {
    void accept(T t, U u);
}
