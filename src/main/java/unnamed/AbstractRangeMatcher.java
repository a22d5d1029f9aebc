/*
 * Base range whose subclasses always report support with flags 0 and supply their own matchRange
 * test.
 */
package unnamed;

public abstract class AbstractRangeMatcher extends BaseRange {
    @Override
    public final boolean isSupported() { return true; }
    @Override
    public final int getFlags() { return 0; }
    public abstract boolean matchRange(BaseRange r, int mi, int ri);
}
