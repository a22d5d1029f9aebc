package unnamed

/**
 * Wraps one ChannelFlow; every collect call targets that same flow.
 */
class CollectToFunCoroutine(
    private val flow: ChannelFlow<Any>
) {
    // 把协程的 ProducerScope 交给 ChannelFlow 收集
    suspend fun collect(scope: ProducerScope<Any>) {
        flow.collectTo(scope)
    }
}
