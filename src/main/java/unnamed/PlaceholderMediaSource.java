/*
 * Wraps one child PlayableSource and reports a one-window, one-period placeholder timeline until
 * the child's real timeline is in use. Periods created before then are held in pendingMediaPeriod,
 * and the child is prepared on that first call when preparation is lazy. ReplacingTimeline wraps
 * each timeline and maps the child's window id and first period uid to fixed placeholder ids. Ids
 * handed out before the real timeline arrived therefore stay valid. createPeriod translates
 * placeholder uids back to real ones once timelineUpdated is set.
 */
package unnamed;

import java.util.Objects;

public final class PlaceholderMediaSource extends CompositeSource<Void> {
    /**
     * Scratch Period that updatePlaybackPosition reuses to read durations without allocating.
     */
    public final MediaTimeline.Period period;
    /**
     * The most recently created period whose child period waits for the real timeline; cleared
     * when that period is released.
     */
    public PlaceholderMediaPeriod pendingMediaPeriod;
    /**
     * Starts as a placeholder wrapped in ReplacingTimeline with ids that map to themselves.
     */
    public PlaceholderMediaSource.ReplacingTimeline timeline;
    public final MediaTimeline.Window window;
    public final PlayableSource mediaSource;
    /**
     * Ensures prepareChildSource runs at most once per preparation, whether it is triggered
     * eagerly or by the first createPeriod.
     */
    public boolean prepareCalled;
    public boolean released;
    /**
     * When true, prepareSourceInternal skips preparing the child and the first createPeriod does
     * it.
     */
    public final boolean useLazyPreparation;
    public boolean timelineUpdated;

    /**
     * Timeline with exactly one window and one period and no known duration, built from the
     * child's media item.
     */
    public static final class PlaceholderTimeline extends MediaTimeline {
        public final MediaItemInfo timelineData;

        public PlaceholderTimeline(MediaItemInfo mediaItem) {
            this.timelineData = mediaItem;
        }

        @Override
        public final int getIndexOfPeriod(Object obj) {
            // Compares by identity, so only the shared PLACEHOLDER_UID object itself gives index
            // 0.
            return obj == PlaceholderMediaSource.ReplacingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public final MediaTimeline.Period getPeriod(int i, MediaTimeline.Period period, boolean z) {
            // Ids are filled only when z asks for them; the duration is the value
            // updatePlaybackPosition treats as unknown.
            period.set(z ? 0 : null, z ? PlaceholderMediaSource.ReplacingTimeline.PLACEHOLDER_UID : null, 0, -9223372036854775807L, 0L, AdState.NONE, true);
            return period;
        }

        @Override
        public final int getPeriodCount() {
            return 1;
        }

        @Override
        public final Object getUidOfPeriod(int i) {
            return PlaceholderMediaSource.ReplacingTimeline.PLACEHOLDER_UID;
        }

        @Override
        public final MediaTimeline.Window getWindow(int i, MediaTimeline.Window window, long defaultPositionProjectionUs) {
            // Marked as placeholder, so readers can tell this window does not describe real
            // content yet.
            window.set(MediaTimeline.Window.SINGLE_WINDOW_UID, this.timelineData, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
            window.isPlaceholder = true;
            return window;
        }

        @Override
        public final int getWindowCount() {
            return 1;
        }
    }

    /**
     * Forwards to a wrapped timeline but reports the window whose uid equals replacedId as
     * SINGLE_WINDOW_UID. It reports the period whose uid equals replacementId as PLACEHOLDER_UID,
     * so uids from the placeholder phase keep matching.
     */
    public static final class ReplacingTimeline extends ForwardingMediaTimeline {
        public static final Object PLACEHOLDER_UID = new Object();
        public final Object replacedId;
        public final Object replacementId;

        public ReplacingTimeline(MediaTimeline mediaTimeline, Object obj, Object obj2) {
            super(mediaTimeline);
            this.replacedId = obj;
            this.replacementId = obj2;
        }

        @Override
        public final int getIndexOfPeriod(Object obj) {
            MediaTimeline wrapped = this.timeline;
            // Turns the placeholder uid back into the real uid before the lookup; with no
            // replacementId the placeholder is looked up as is.
            if (PLACEHOLDER_UID.equals(obj) && this.replacementId != null) {
                obj = this.replacementId;
            }
            return wrapped.getIndexOfPeriod(obj);
        }

        @Override
        public final MediaTimeline.Period getPeriod(int i, MediaTimeline.Period period, boolean z) {
            this.timeline.getPeriod(i, period, z);
            // The uid is only rewritten when z asked for ids, since otherwise the period carries
            // no uid to map.
            if (MediaUtil.areEqual(period.uid, this.replacementId) && z) {
                period.uid = PLACEHOLDER_UID;
            }
            return period;
        }

        @Override
        public final Object getUidOfPeriod(int i) {
            Object object = this.timeline.getUidOfPeriod(i);
            if (MediaUtil.areEqual(object, this.replacementId)) {
                object = PLACEHOLDER_UID;
            }
            return object;
        }

        @Override
        public final MediaTimeline.Window getWindow(int i, MediaTimeline.Window window, long l) {
            this.timeline.getWindow(i, window, l);
            if (MediaUtil.areEqual(window.uid, this.replacedId)) {
                window.uid = MediaTimeline.Window.SINGLE_WINDOW_UID;
            }
            return window;
        }

        /**
         * Wraps a new timeline while keeping the same id mapping, so placeholder ids stay stable
         * across timeline updates.
         */
        public final ReplacingTimeline withTimeline(MediaTimeline mediaTimeline) {
            return new ReplacingTimeline(mediaTimeline, this.replacedId, this.replacementId);
        }
    }

    public PlaceholderMediaSource(PlayableSource source, boolean z) {
        mediaSource = source;
        boolean lazy;
        if (z) {
            source.isSingleWindow();
            lazy = true;
        } else {
            lazy = false;
        }
        useLazyPreparation = lazy;
        window = new MediaTimeline.Window();
        period = new MediaTimeline.Period();
        source.getInitialTimeline();
        MediaItemInfo mediaItem = source.getMediaItem();
        // Starts with ids that map onto themselves, so placeholder uids pass through unchanged
        // until a real timeline replaces this one.
        timeline = new PlaceholderMediaSource.ReplacingTimeline(new PlaceholderMediaSource.PlaceholderTimeline(mediaItem), MediaTimeline.Window.SINGLE_WINDOW_UID, ReplacingTimeline.PLACEHOLDER_UID);
    }

    @Override
    public final void releasePeriod(PlayablePeriod mediaPeriod) {
        // Only a period that has created a child period needs releasing in the child, and the
        // pending slot is cleared when it refers to this period.
        PlaceholderMediaPeriod placeholderPeriod = (PlaceholderMediaPeriod) mediaPeriod;
        if (placeholderPeriod.mediaPeriod != null) {
            PlayableSource source = placeholderPeriod.mediaSource;
            Objects.requireNonNull(source);
            source.releasePeriod(placeholderPeriod.mediaPeriod);
        }
        if (mediaPeriod == pendingMediaPeriod) {
            pendingMediaPeriod = null;
        }
    }

    @Override
    public final void prepareSourceInternal(DataTransferListener listener) {
        // Stores the listener and creates the event handler before the child is prepared, so both
        // exist whenever preparation happens.
        this.transferListener = listener;
        eventHandler = MediaUtil.createHandler(null);
        if (!useLazyPreparation) {
            prepareCalled = true;
            prepareChildSource(mediaSource);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        timelineUpdated = false;
        prepareCalled = false;
        // Each child is released and its listeners removed, then the map is emptied so a later
        // prepare starts fresh.
        for (CompositeSource.ChildSource<Void> child : childSources.values()) {
            child.source.releaseSource(child.caller);
            child.source.removeEventListener(child.eventListener);
            child.source.removeDrmEventListener(child.eventListener);
        }
        childSources.clear();
    }

    @Override
    public final PlaceholderMediaPeriod createPeriod(PlayableSource.PeriodId id, BufferAllocator allocator, long l) {
        // checkState fails if the new period already has a source, and the wrapped child becomes
        // its only source.
        PlaceholderMediaPeriod mediaPeriod = new PlaceholderMediaPeriod(id, allocator, l);
        PlayableSource source = this.mediaSource;
        com.google.common.base.Preconditions.checkState(mediaPeriod.mediaSource == null);
        mediaPeriod.mediaSource = source;
        if (timelineUpdated) {
            Object periodUid = id.periodUid;
            // Once the real timeline is in use, a placeholder uid is swapped for replacementId
            // before the child period is made; for example, an id made from PLACEHOLDER_UID gets
            // the child's real first-period uid.
            mediaPeriod.createPeriod(id.copyWithPeriodUid(timeline.replacementId != null && periodUid.equals(ReplacingTimeline.PLACEHOLDER_UID) ? timeline.replacementId : periodUid));
        } else {
            // Before that, creation of the child period is deferred, and lazy preparation begins
            // on this first request.
            pendingMediaPeriod = mediaPeriod;
            if (!prepareCalled) {
                prepareCalled = true;
                prepareChildSource(mediaSource);
            }
        }
        return mediaPeriod;
    }

    @Override
    public final MediaItemInfo getMediaItem() {
        return mediaSource.getMediaItem();
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    /**
     * Needs a non-null pendingMediaPeriod. If its period uid is not in the current timeline, no
     * override is set.
     */
    public final void updatePlaybackPosition(long j) {
        PlaceholderMediaPeriod mediaPeriod = pendingMediaPeriod;
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (periodIndex == -1) {
            return;
        }
        MediaTimeline.Period currentPeriod = timeline.getPeriod(periodIndex, period, false);
        long durationUs = currentPeriod.durationUs;
        // keep the position inside the period when its duration is known
        if (durationUs != -9223372036854775807L && j >= durationUs) {
            j = Math.max(0L, durationUs - 1);
        }
        mediaPeriod.preparePositionOverrideUs = j;
    }
}
