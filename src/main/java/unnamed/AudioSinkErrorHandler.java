/*
 * Handles audio sink errors for an AudioRenderer by logging each one and posting a DispatchTask
 * that carries the exception to the renderer's event dispatcher.
 */
package unnamed;

import android.os.Handler;

public final class AudioSinkErrorHandler {
    public final AudioRenderer renderer;

    public final void onError(Exception exc) {
        Logger2.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        ResponseHolder dispatcher = this.renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        // When the dispatcher has no handler, the error is only logged and no event is posted.
        if (handler != null) {
            handler.post(new DispatchTask(dispatcher, exc, 7, null));
        }
    }

    public AudioSinkErrorHandler(AudioRenderer renderer) {
        this.renderer = renderer;
    }
}
