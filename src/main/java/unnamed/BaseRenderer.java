/*
 * Base for renderers that hold a listener and a playback session, build a stream from formats and
 * a source, and receive frames.
 */
package unnamed;

public abstract class BaseRenderer {

  public interface Listener {

  }

  public Listener listener;

  public PlaybackSession session;

  /**
   * Clears the listener and the session.
   */
  public void reset() {
    // Dropping both references lets the renderer be attached again from a blank state.
    listener = null;
    session = null;
  }

  public void onAttach(AttachTarget manager) {
  }

  /**
   * Implementations signal failure to build a stream by throwing RenderException.
   */
  public abstract StreamResult createStream(
          FormatInfo[] formats,
          StreamSource stream,
          MediaSourceInfo.Callback callback,
          PlayerState translatePlayer
  ) throws RenderException;

  public abstract void onFrame(Object frame);

}
