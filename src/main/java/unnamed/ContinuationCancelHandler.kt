/*
 * A job node that cancels a cancellable continuation when its job starts cancelling. For a
 * reusable continuation it first races on the dispatched continuation's state with
 * compare-and-set. It either stores the cause for the current claimer or clears the state. Cancel
 * and detach run only when no cause ended up stored.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.JobCancellingNode
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.REUSABLE_CLAIMED

internal class ContinuationCancelHandler(
    @JvmField val continuation: CancellableContinuationImpl<*>
) : JobCancellingNode() {
    override fun invoke(cause: Throwable?) {
        val originCause = continuation.getContinuationCancellationCause(job)
        // Postpone cancellation while a reusable continuation is claimed
        var done = false

        if (continuation.isReusable()) {
            val dispatchedContinuation = continuation.delegate as DispatchedContinuation<*>
            val updater = DispatchedContinuation.M

            while (true) {
                val state = updater.get(dispatchedContinuation)
                // The state is claimed, so swap in the cause, which the claimer then gets instead
                // of an immediate cancel. If the state changes during retries, it is re-read from
                // the top.
                if (state == REUSABLE_CLAIMED) {
                    var swapped = false
                    while (true) {
                        if (updater.compareAndSet(dispatchedContinuation, REUSABLE_CLAIMED, originCause)) {
                            swapped = true
                            break
                        }
                        if (updater.get(dispatchedContinuation) !== REUSABLE_CLAIMED) {
                            break
                        }
                    }
                    if (!swapped) {
                        continue
                    }
                } else if (state !is Throwable) {
                    var swapped = true
                    while (!updater.compareAndSet(dispatchedContinuation, state, null)) {
                        if (updater.get(dispatchedContinuation) !== state) {
                            swapped = false
                            break
                        }
                    }
                    if (swapped) {
                        break
                    }
                    continue
                }

                // This is reached after storing the cause or after finding a throwable already
                // stored, and in both cases cancel is skipped.
                done = true
                break
            }
        }

        if (!done) {
            continuation.cancel(originCause)
            continuation.detachChildIfNonResuable()
        }
    }
}
