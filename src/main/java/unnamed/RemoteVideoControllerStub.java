/*
 * Video controller that answers only a few calls. Lifecycle callbacks are written to and read from
 * the delegate under a private lock, and a null delegate makes the setter do nothing and the
 * getter return null. Duration and current time come from the timeline, or 0.0f when it is null.
 * Playback control, mute and the other state queries throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteVideoControllerStub extends VideoControllerBase {
    /**
     * Shared by the callback setter and getter, so a read through this stub can't overlap a write
     * through it.
     */
    public final Object lock;
    public final AdImageHolder delegate;
    public final VideoTimeline controllerInfo;
    public RemoteVideoControllerStub(AdImageHolder delegate, VideoTimeline controllerInfo) {
        this.lock = new Object();
        this.delegate = delegate;
        this.controllerInfo = controllerInfo;
    }

    @Override
    public void play() throws RemoteException {
        // Callers must be ready for RemoteException from every playback and state call except
        // duration, current time and the callbacks.
        throw new RemoteException();
    }

    @Override
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callback) throws RemoteException {
        synchronized(this.lock) {
            if(this.delegate != null) {
                this.delegate.setVideoLifecycleCallbacks(callback);
            }
        }
    }

    @Override
    public boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public float getAspectRatio() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public boolean isClickToExpandEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public float getDuration() {
        // A missing timeline gives 0.0f instead of throwing, unlike the queries that throw.
        return this.controllerInfo == null ? 0.0f : this.controllerInfo.getDuration();
    }

    @Override
    public void mute(boolean mute) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public float getCurrentTime() {
        return this.controllerInfo == null ? 0.0f : this.controllerInfo.getCurrentTime();
    }

    @Override
    public boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        Object lock = this.lock;
        synchronized(lock) {
            // Holds the same lock as setVideoLifecycleCallbacks while reading from the delegate.
            return this.delegate == null ? null : this.delegate.getVideoLifecycleCallbacks();
        }
    }
}
