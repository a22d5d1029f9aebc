/*
 * An immutable pair of TimePositions with value equality. Two pairs are equal when both elements
 * are equal; the hash combines both elements, and the string form collapses a pair whose elements
 * are equal.
 */
package unnamed;

public final class ValuePair {
    public final TimePosition first;
    public final TimePosition second;

    public ValuePair(TimePosition first, TimePosition second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ValuePair.class == o.getClass()) {
            ValuePair that = (ValuePair) o;
            return this.first.equals(that.first) && this.second.equals(that.second);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(first) + hash(second); for example, element hashes of 2 and 5 give
        // 67.
        int hash = this.first.hashCode();
        int result = 31 * hash;
        hash = this.second.hashCode();
        result += hash;
        return result;
    }

    @Override
    public final String toString() {
        // Prints "[a]" when the elements are equal and "[a, b]" otherwise.
        return StringConcat.join("[", this.first.toString(), this.first.equals(this.second) ? "" : ", " + this.second.toString(), "]");
    }
}
