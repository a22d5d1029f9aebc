/*
 * Holds the nine stores and controllers taken from a ComponentBuilder and runs three operations
 * over them: clearing tells every data-source listener to release, refreshData refreshes playback
 * and then notifies the scheduler's listeners, and resetSession broadcasts null to the watchlist.
 */
package unnamed;

import java.util.Objects;

public class ComponentHolder implements ClearableComponent {
    public final CacheStore cacheStore;
    public final DataSource dataSource;
    public final PlaybackController playback;
    public final PlayerState playerState;
    public final SessionStore sessionStore;
    public final TaskSchedulerImpl taskScheduler;
    public final TrackerStore trackerStore;
    public final UserStore userStore;
    public final WatchlistStore watchlist;

    /**
     * Copies references only; nothing is checked for null here, so a missing builder value fails
     * later, in whichever method uses it.
     */
    public ComponentHolder(ComponentBuilder builder) {
        this.userStore = builder.userStore;
        this.sessionStore = builder.sessionStore;
        this.watchlist = builder.watchlist;
        this.playback = builder.playback;
        this.playerState = builder.playerState;
        this.trackerStore = builder.trackerStore;
        this.cacheStore = builder.cacheStore;
        this.taskScheduler = builder.taskScheduler;
        this.dataSource = builder.dataSource;
    }

    @Override
    public final void onCleared() {
        this.dataSource.notifyListeners(listener -> ((ComponentListener) listener).release());
    }

    public void refreshData() {
        this.playback.refresh();
        TaskScheduler scheduler = this.taskScheduler;
        Objects.requireNonNull(scheduler);
        // Runs only after playback.refresh() has returned; ComponentCallback receives this holder
        // and 5.
        scheduler.notifyListeners(new ComponentCallback(this, 5));
    }

    public void resetSession() {
        // The whole reset is this null broadcast; no other store is touched.
        this.watchlist.broadcast(null);
    }
}
