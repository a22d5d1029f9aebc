/*
 * Merges the flows emitted by `sources` into one channel-backed flow, with at most `concurrency`
 * inner flows being collected at once. `collectTo` makes a semaphore with `concurrency` permits
 * and a `SendingCollector` over the producer scope. It then collects `sources` through
 * `MergeCollector`, which takes a permit for each inner flow before launching that flow's
 * collection as a child of the producer scope. Because the children belong to the produce
 * coroutine, the output channel closes only after `sources` completes and every launched child has
 * finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * `concurrency` becomes the semaphore's permit count, so it must be at least 1 or creating the
 * `Semaphore` throws.
 */
@OptIn(InternalCoroutinesApi::class)
class ConcurrentMergeFlow<T>(
    val sources: Flow<Flow<T>>,
    val concurrency: Int,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun additionalToStringProps(): String = "concurrency=$concurrency"

    /**
     * Called by `ChannelFlow` when operators such as `buffer` or `flowOn` fuse into this flow; it
     * keeps `sources` and `concurrency` and swaps in the new channel settings.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ConcurrentMergeFlow(sources, concurrency, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        super.produceImpl(scope)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        val semaphore = Semaphore(concurrency)
        val collector = SendingCollector(scope)
        // The job of the producer coroutine, captured so each emit can fail fast once that
        // coroutine is cancelled.
        val parentJob = coroutineContext[Job]
        sources.collect(MergeCollector(parentJob, semaphore, scope, collector))
    }

    class MergeCollector<T>(
        val parentJob: Job?,
        val semaphore: Semaphore,
        val scope: ProducerScope<T>,
        val collector: SendingCollector<T>
    ) : FlowCollector<Flow<T>> {
        /**
         * With a `concurrency` of 2, the third inner flow waits in `acquire` until one of the
         * first two finishes, which also pauses collection of `sources`.
         */
        override suspend fun emit(value: Flow<T>) {
            // 关键：这里会在 sources 被收集时挂起等待 permit
            parentJob?.ensureActive()
            semaphore.acquire() // 关键：挂起在这里来限制并发
            scope.launch {
                try {
                    // Every value is sent into the producer channel, so a full buffer with SUSPEND
                    // overflow slows the inner collectors.
                    value.collect(collector) // 内层收集数据，不阻塞外层 upstream 收集
                } finally {
                    // Released in `finally` so a failed or cancelled inner flow still frees its
                    // permit for the next one.
                    semaphore.release()
                }
            }
        }
    }
}
