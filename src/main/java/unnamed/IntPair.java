/*
 * Holds two int slots picked by index: index 1 selects second, and any other index (0, 2 or
 * negative) selects first, both when setting and when clearing.
 */
package unnamed;

public final class IntPair {
    public final void setValue(int value, int index) {
        if (index == 1) {
            this.second = value;
            return;
        }
        this.first = value;
    }

    public final void clearValue(int index) {
        if (index == 1) {
            this.second = 0;
        } else {
            this.first = 0;
        }
    }

    public int first;
    public int second;

}
