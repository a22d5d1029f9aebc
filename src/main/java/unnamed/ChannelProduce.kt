/*
 * Reimplements channel production over kotlinx internals, which the file-level suppression makes
 * reachable. produce builds a channel, wraps it in a ProducerCoroutine whose context combines the
 * scope with the given context, starts the block and returns the coroutine itself as the
 * ReceiveChannel. awaitClose lets that block suspend until the channel closes, then runs cleanup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// 挂起直到通道关闭，结束时（包括异常）执行 block
suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The producer coroutine is its own Job, so this identity check passes only when called
    // directly in the produce block, not from a child coroutine.
    if (coroutineContext[Job] !== this) error("awaitClose() can only be invoked from the producer context")
    // The finally runs block on normal close, cancellation or exception alike.
    try { suspendCancellableCoroutine<Unit> { cont -> invokeOnClose { cont.resume(Unit)} }} finally { block() }
}

// 创建通道并启动生产者协程，返回该协程作为接收通道
fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((throwable: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    // Registered before start so the handler is attached even if the block finishes at once.
    onCompletion?.let { coroutine.invokeOnCompletion(it) }
    coroutine.start(start, coroutine, block)
    return coroutine
}
