package unnamed;

import java.io.IOException;

/**
 * Reads from an {@link InputSource} and can be moved to another position.
 */
public interface SeekableExtractor {

  /**
   * Returns the {@link SeekTable} of the current stream.
   */
  SeekTable getSeekMap();

  /**
   * Reads from the given input.
   */
  long read(InputSource input) throws IOException;

  /**
   * Moves to the given position.
   *
   * @param position The position to continue from.
   */
  void seekTo(long position);

}
