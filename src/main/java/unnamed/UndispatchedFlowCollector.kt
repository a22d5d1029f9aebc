/*
 * Passes the collector straight to flowCollect, adding nothing.
 */
package unnamed

/**
 * 将此运算符的值收集到给定的 [collector]。
 */
internal suspend fun <T> unnamed.ChannelFlowOperator<*, T>.unsafeFlowCollect(collector: unnamed.FlowCollector<T>) {
    flowCollect(collector)
}
