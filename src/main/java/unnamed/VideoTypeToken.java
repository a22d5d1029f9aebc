package unnamed;

/**
 * Carries the generic Video type so Gson can parse video JSON.
 */
public final class VideoTypeToken extends fc5<Video> {
}
