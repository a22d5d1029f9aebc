package unnamed;

/**
 * A media item interface.
 */
public interface MediaItem {

    /**
     * Return an id of this item.
     *
     * @return an id of this item.
     */
    String getId();

    /**
     * Return a name of this item.
     *
     * @return a name of this item.
     */
    String getName();

    /**
     * Return a uri of this item.
     *
     * @return a uri of this item.
     */
    String getUri();

    /**
     * SizedMediaItem is a media item that has a size.
     */
    interface SizedMediaItem extends MediaItem {
        /**
         * Get the size of this item.
         *
         * @return size of the media item.
         */
        long getSize();
    }

    /**
     * TimedMediaItem is a media item that has a duration and a size.
     */
    interface TimedMediaItem extends MediaItem {
        /**
         * Get the duration of this item (milliseconds).
         *
         * @return duration of the media item.
         */
        long getDurationMillSeconds();

        /**
         * Get the size of this item.
         *
         * @return size of the media item.
         */
        long getSize();
    }

    /**
     * BitrateTimedMediaItem is a media item that has a bitrate, a duration and a size.
     */
    interface BitrateTimedMediaItem extends MediaItem {
        /**
         * Get the bitrate of this item.
         *
         * @return bitrate of the media item.
         */
        long getBitrate();

        /**
         * Get the duration of this item (milliseconds).
         *
         * @return duration of the media item.
         */
        long getDurationMillSeconds();

        /**
         * Get the size of this item.
         *
         * @return size of the media item.
         */
        long getSize();
    }
}
