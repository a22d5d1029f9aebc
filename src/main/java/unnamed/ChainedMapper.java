/*
 * Bundles several unrelated callback and helper roles in one class: the constructor chosen sets
 * kind and fills the untyped slots stateA and stateB, and each method casts those slots to the
 * types its role needs. Instances built with a TimestampConverter scan a peeked window of media
 * input for pack headers to answer seek searches, reusing the PacketBuffer in stateA. Instances
 * built with DensityUtil act as a two-way map builder through put and build. A constructor given
 * kind 5 serves the chaining branches of onSuccess and onFailure. Methods that cast the slots fail
 * when called on an instance built for another role.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChainedMapper implements TimestampSearcher, ErrorCallback, ResultCallback, ObjectConsumer, ValueProvider {

    /**
     * Second slot; depending on the constructor it holds a PacketBuffer, EventHandler,
     * ChainTarget, ChainRunner, reverse map or a caller-supplied object, and clear sets it to
     * null.
     */
    public Object stateA;
    /**
     * First slot read by most methods; holds the TimestampConverter, callback, forward map, event
     * source or a caller-supplied object, depending on the constructor.
     */
    public Object stateB;

    /**
     * Role tag fixed by the constructor; onFailure and onSuccess branch on it.
     */
    public final int kind;

    public ChainedMapper() {
        kind = 1;
    }

    public ChainedMapper(Object a, Object b, int kind) {
        this.kind = kind;
        stateB = b;
        stateA = a;
    }

    /**
     * Swapped form of the two-slot constructor: a goes to stateB and b to stateA; marker only
     * selects this overload.
     */
    public ChainedMapper(Object a, Object b, int kind, SwapMarker marker) {
        this.kind = kind;
        stateB = a;
        stateA = b;
    }

    /**
     * a is not stored; b goes to stateB and c to stateA.
     */
    public ChainedMapper(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        stateB = b;
        stateA = c;
    }

    public ChainedMapper(EventSource eventSource, EventHandler eventHandler) {
        kind = 10;
        stateB = eventSource;
        stateA = eventHandler;
    }

    /**
     * Seek-search role: the converter maps raw pack timestamps onto the caller's timeline and the
     * new PacketBuffer holds each peeked window.
     */
    public ChainedMapper(TimestampConverter converter) {
        super();
        kind = 2;
        stateB = converter;
        stateA = new PacketBuffer();
    }

    /**
     * stateB stays null here.
     */
    public ChainedMapper(ChainTarget target) {
        kind = 14;
        stateA = target;
    }

    public ChainedMapper(SourceConfig config) {
        kind = 3;
        stateB = ObjectMap.EMPTY;
        ListCursor cursor = ArrayUtils.EMPTY_CURSOR;
        stateA = ObjectList.EMPTY;
    }

    /**
     * Map-builder role: stateB becomes the key-to-value map and stateA the value-to-key map that
     * put fills.
     */
    public ChainedMapper(DensityUtil densityUtil) {
        kind = 8;
        stateB = new HashMap<>();
        stateA = new HashMap<>();
    }

    /**
     * Only kind 5 reacts: the callback in stateB hears the failure first, then the ChainRunner in
     * stateA is completed; other kinds ignore it.
     */
    @Override
    public final void onFailure(final Throwable exception) {
        switch (kind) {
            case 5:
                ((ResultCallback) stateB).onFailure(exception);
                ChainRunner.complete((ChainRunner) stateA);
                return;
            default:
                return;
        }
    }

    /**
     * Points the shared PacketBuffer at an empty array with length 0, so no bytes from the
     * previous window reach the next search.
     */
    @Override
    public final void onSeekFinished() {
        byte[] empty = ByteArrays.EMPTY;
        int length = empty.length;
        ((PacketBuffer) stateA).setData(empty, 0);
    }

    /**
     * Peeks up to 20000 bytes without consuming them and walks the pack headers in that window.
     * The first converted timestamp above the target ends the search, one in the range
     * target-100000 exclusive to target inclusive wins at once, and smaller ones are remembered.
     * When the window runs out, the last smaller timestamp yields an underestimate at the end of
     * the last parsed pack, or NOT_FOUND if none was seen.
     */
    @Override
    public final SeekResult searchForTimestamp(final MediaInput input, final long targetTimestamp) {
        final long startPosition = input.getPosition();
        // Caps the window at what remains, e.g. 5000 bytes left gives a 5000-byte window.
        final int bytesToSearch = (int) Math.min(20000L, input.getLength() - startPosition);
        ((PacketBuffer) stateA).reset(bytesToSearch);
        byte[] data = ((PacketBuffer) stateA).data;
        ((PeekableMediaInput) input).peekFully(data, 0, bytesToSearch, false);
        // Offsets are relative to startPosition; the -9223372036854775807 sentinel, also compared
        // against readTimestamp's result, means no timestamp seen yet.
        int lastPackEnd = -1;
        int lastPackStart = -1;
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            PacketBuffer buffer = (PacketBuffer) stateA;
            int limit = buffer.limit;
            int position = buffer.position;
            // Fewer than 4 bytes cannot hold a start code, so the window is exhausted.
            if (limit - position < 4) {
                return lastTimestamp != -9223372036854775807L
                        ? SeekResult.underestimated(lastTimestamp, startPosition + lastPackEnd)
                        : SeekResult.NOT_FOUND;
            }
            // 442 marks the start of a pack
            if (StartCodes.peekInt(buffer.data, position) != 442) {
                // Not at a pack start: slide one byte forward and resynchronise.
                buffer.skip(1);
                continue;
            }
            buffer.skip(4);
            // A sentinel result means this pack has no usable timestamp; it is then only skipped.
            long timestamp = PackHeaderReader.readTimestamp(buffer);
            if (timestamp != -9223372036854775807L) {
                long converted = ((TimestampConverter) stateB).convert(timestamp);
                long offset;
                // Example with target 500000: converted 600000 after an earlier pack at 300000
                // returns that earlier pack's start; with no earlier pack it becomes an
                // overestimate at startPosition.
                if (converted > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return SeekResult.overestimated(converted, startPosition);
                    }
                    offset = lastPackStart;
                    return SeekResult.targetFound(startPosition + offset);
                }
                // Example: target 500000 and converted 450000 give 550000 > 500000, so this pack
                // is close enough and the position just after its timestamp is returned.
                if (100000L + converted > targetTimestamp) {
                    offset = buffer.position;
                    return SeekResult.targetFound(startPosition + offset);
                }
                lastPackStart = buffer.position;
                lastTimestamp = converted;
            }
            // Skips the rest of the pack; any truncation jumps to the window end so the next outer
            // check stops the loop.
            int end = buffer.limit;
            skipPack: {
                if (end - buffer.position < 10) {
                    buffer.setPosition(end);
                } else {
                    buffer.skip(9);
                    // After 9 more header bytes, the low 3 bits of the next byte give 0 to 7
                    // stuffing bytes to skip.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.limit - buffer.position < stuffingLength) {
                        buffer.setPosition(end);
                    } else {
                        buffer.skip(stuffingLength);
                        if (buffer.limit - buffer.position >= 4) {
                            // 443 marks a system header
                            if (StartCodes.peekInt(buffer.data, buffer.position) == 443) {
                                buffer.skip(4);
                                // A 16-bit length follows the system-header code; the body is
                                // skipped only when it lies wholly inside the window.
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.limit - buffer.position < headerLength) {
                                    buffer.setPosition(end);
                                    break skipPack;
                                }
                                buffer.skip(headerLength);
                            }
                            // Skips following packets whose start code has 1 in its top three
                            // bytes; 442, 441 or any other value ends this loop.
                            while (true) {
                                if (buffer.limit - buffer.position < 4) {
                                    break;
                                }
                                int startCode = StartCodes.peekInt(buffer.data, buffer.position);
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skip(4);
                                if (buffer.limit - buffer.position < 2) {
                                    buffer.setPosition(end);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Packet length is clamped to the window, so an overrunning packet
                                // leaves the position at the limit.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(end);
                        }
                    }
                }
            }
            // Used for the underestimate offset if the window ends before a match.
            lastPackEnd = buffer.position;
        }
    }

    /**
     * stateB must be a RemoteListener; a RemoteException from the call is logged and not rethrown.
     */
    @Override
    public final void onError(final ErrorInfo error) {
        try {
            ((RemoteListener) stateB).onFailedToLoad(error.toRemote());
            return;
        } catch (RemoteException e) {
            RemoteLog.error("", e);
            return;
        }
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 10:
                {
                    EventTarget target = (EventTarget) o;
                    return;
                }
            case 11:
                {
                    EventTarget target = (EventTarget) o;
                    return;
                }
            default:
                {
                    EventTarget target = (EventTarget) o;
                    return;
                }
        }
    }

    /**
     * Later calls that read the slots see null.
     */
    public final void clear() {
        stateB = null;
        stateA = null;
    }

    /**
     * Writes both directions and returns this for chaining. A repeated value overwrites the
     * reverse entry: put(A,1) then put(B,1) leaves forward {A=1, B=1} but reverse {1=B}.
     */
    public final ChainedMapper put(Enum key, Object value) {
        ((Map) stateB).put(key, value);
        ((Map) stateA).put(value, key);
        return this;
    }

    /**
     * The read-only views are backed by the live maps, so later put calls on this builder still
     * show through them.
     */
    public final BiMapping build() {
        return new BiMapping(Collections.unmodifiableMap((Map) stateB), Collections.unmodifiableMap((Map) stateA));
    }

    /**
     * Kind 5 treats obj as a ResultList; any other kind treats obj as an AdRequester and sends it
     * the String in stateB and the RequestParams in stateA.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 5:
                {
                    final List list = ((ResultList) obj).items;
                    final ResultCallback callback = (ResultCallback) stateB;
                    final ChainRunner runner = (ChainRunner) stateA;
                    // Starting from an immediate null, each item wraps the previous result in a
                    // FailureHandler catch and then a ChainStep transform on the runner's
                    // executor, so the steps nest in list order and a ChainCallback sees the final
                    // result. A null or empty list runs a CallbackTask on the executor instead.
                    if (list != null && !list.isEmpty()) {
                        PendingResult result = FutureUtils.immediate(null);
                        for (final PendingResult step : (List<PendingResult>) list) {
                            result = FutureUtils.transform(
                                    FutureUtils.catching(result, Throwable.class, new FailureHandler(callback, 0), runner.executor),
                                    new ChainStep(runner, callback, step, 1),
                                    runner.executor);
                        }
                        FutureUtils.addCallback(result, new ChainCallback(runner, callback, 0), runner.executor);
                    } else {
                        runner.executor.execute(new CallbackTask(callback, 1));
                    }
                    return;
                }
            default:
                ((AdRequester) obj).request((String) stateB, (RequestParams) stateA);
                return;
        }
    }

    /**
     * Builds a new ClockedFactory from the dependency in stateB and the default clock on each
     * call.
     */
    @Override
    public final Object get() {
        final Clock clock = Clocks.DEFAULT;
        Checks.checkNotNull(clock);
        return new ClockedFactory((FactoryDependency) stateB, clock);
    }

    public final boolean isActive() {
        return ((StateHolder) stateB).isActive();
    }
}
