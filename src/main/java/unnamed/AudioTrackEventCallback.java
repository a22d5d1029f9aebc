/*
 * Forwards AudioTrack stream events to the listener of the owner's engine. A data request and a
 * tear-down both call the listener's onDataRequest, but only for the engine's current track, only
 * while the engine is enabled and has an error handler, and only when a listener is set.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventCallback
        extends AudioTrack.StreamEventCallback
{
    public final AudioPlayer owner;

    public AudioTrackEventCallback(AudioPlayer owner)
    {
        this.owner=owner;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int size)
    {
        // Events from any other AudioTrack are ignored.
        if(track.equals(owner.engine.track))
        {
            AudioEngine e=owner.engine;

            if(e.errorHandler!=null&&e.enabled)
            {
                AudioRequestListener listener=e.errorHandler.renderer.listener;

                if(listener!=null)
                    listener.onDataRequest();
            }
        }
    }

    @Override
    public final void onTearDown(AudioTrack track)
    {
        if(track.equals(owner.engine.track))
        {
            AudioEngine e=owner.engine;

            if(e.errorHandler!=null&&e.enabled)
            {
                AudioRequestListener listener=e.errorHandler.renderer.listener;

                if(listener!=null)
                    listener.onDataRequest();
            }
        }
    }
}
