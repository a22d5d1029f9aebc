package unnamed;

/**
 * Contract for a progress source that reports its direction, its current progress, and an
 * interpolation mapping.
 */
public interface ProgressInterpolator {
    boolean isReversed();

    float getProgress();

    float getInterpolation(float f);
}
