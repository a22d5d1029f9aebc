/*
 * Keeps one block of a segmented channel's slots in a single atomic array, with slot i's element
 * at cell 2i and its state at cell 2i+1. The small accessors read, compare-and-set and clear those
 * cells. onCancellation uses them to move a waiting slot into an interrupted state, drop its
 * element and report back to the owning channel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelBufferSegment<E> extends LinkedSegment<ChannelBufferSegment<E>> {
    public final SegmentedChannel<E> channel;
    /**
     * Twice SEGMENT_SIZE cells, because each slot takes an element cell and a state cell side by
     * side.
     */
    public final AtomicReferenceArray data;

    public ChannelBufferSegment(long j, ChannelBufferSegment<E> channelSegment, SegmentedChannel<E> channel, int i) {
        super(j, channelSegment, i);
        this.channel = channel;
        this.data = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);
    }

    /**
     * Counts slots rather than cells, so it is half the length of data.
     */
    @Override
    public final int getSlotCount() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    /**
     * Indexes from SEGMENT_SIZE upward mean a cancelled sender, so SEGMENT_SIZE + 3 is a sender on
     * slot 3. Lower indexes mean a cancelled receiver on that slot.
     */
    @Override
    public final void onCancellation(int i, CoroutineContext context) {
        int i2 = ChannelConstants.SEGMENT_SIZE;
        boolean z = i >= i2;
        if (z) {
            i -= i2;
        }
        // Read before the state changes, because a successful transition clears the element cell
        // and the sender branch at the end still needs the value.
        E element = getElement(i);
        while (true) {
            Object state = getState(i);
            if ((state instanceof SlotWaiter) || (state instanceof BufferExpandWaiter)) {
                // The CAS can lose to another thread changing the state, and then the loop rereads
                // the state and tries again.
                if (casState(i, state, z ? ChannelConstants.INTERRUPTED_SEND : ChannelConstants.INTERRUPTED_RCV)) {
                    clearSlot(i);
                    releaseSlot(i, !z);
                    break;
                }
            } else if (state == ChannelConstants.INTERRUPTED_SEND || state == ChannelConstants.INTERRUPTED_RCV) {
                clearSlot(i);
                break;
            } else if (state == ChannelConstants.RESUMING_EXPAND || state == ChannelConstants.RESUMING_RECEIVE) {
                // the slot is being resumed by another party; read its state again
                continue;
            } else {
                // A completed, buffered or closed slot is left as it is, and no
                // undelivered-element callback runs.
                if (state == ChannelConstants.DONE_RECEIVE || state == ChannelConstants.BUFFERED) {
                    return;
                }
                if (state == ChannelConstants.CHANNEL_CLOSED) {
                    return;
                } else {
                    throw new IllegalStateException(("unexpected state: " + state).toString());
                }
            }
        }
        // Only a cancelled sender hands its unsent element to the channel's onUndeliveredElement.
        if (z) {
            SegmentedChannel<E> channel = this.channel;
            Intrinsics.checkNotNull(channel);
            Function1<E, Unit> onUndelivered = channel.onUndeliveredElement;
            if (onUndelivered != null) {
                ListUtils.callUndeliveredElement(onUndelivered, element, context);
            }
        }
    }

    /**
     * For a receiver (z true) the global position is id * SEGMENT_SIZE + i, so segment 2, slot 3
     * gives 2 * SEGMENT_SIZE + 3; onSlotCleaned runs for both sides.
     */
    public final void releaseSlot(int i, boolean z) {
        if (z) {
            SegmentedChannel<E> channel = this.channel;
            Intrinsics.checkNotNull(channel);
            channel.onCancelledReceive(this.id * ChannelConstants.SEGMENT_SIZE + i);
        }
        onSlotCleaned();
    }

    public final boolean casState(int i, Object obj, Object obj2) {
        return this.data.compareAndSet((i * 2) + 1, obj, obj2);
    }

    public final void clearSlot(int i) {
        this.data.lazySet(i * 2, null);
    }

    public final E getElement(int i) {
        return (E) this.data.get(i * 2);
    }

    public final Object getState(int i) {
        return this.data.get((i * 2) + 1);
    }

    /**
     * Reads the element and then clears it, so a second call on the same slot returns null.
     */
    public final E retrieveElement(int i) {
        E e = getElement(i);
        clearSlot(i);
        return e;
    }

    public final void setState(int i, Object obj) {
        this.data.set((i * 2) + 1, obj);
    }
}
