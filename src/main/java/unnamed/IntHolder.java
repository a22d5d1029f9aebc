/*
 * Mutable box for a single int that holders share and update in place.
 */
package unnamed;

public final class IntHolder {
    public int value;
}
